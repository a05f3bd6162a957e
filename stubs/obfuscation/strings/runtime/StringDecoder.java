package obfuscation.strings.runtime;

/**
 * Stand-in for the hidden-strings runtime, which is outside code that can't be had. It decodes
 * nothing: each hidden string stays unknown and is given as its id in decimal.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(long id) {
        return String.valueOf(id);
    }
}
