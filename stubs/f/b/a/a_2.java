package f.b.a;

/**
 * Stand-in for the hidden-strings runtime, which is outside code that can't be had. It decodes
 * nothing: each hidden string stays unknown and is given as its id in decimal.
 */
public final class a_2 {

    private a_2() {
    }

    public static String a(long id) {
        return String.valueOf(id);
    }
}
