/*
 * Stand-in for GiraffePlayer2 (com.github.tcking:giraffeplayer2), which no registry serves:
 * one player option (category, name, value).
 */
package tcking.github.com.giraffeplayer2;

public class Option {

    private final int category;
    private final String name;
    private final Object value;

    private Option(int category, String name, Object value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }

    public static Option create(int category, String name, long value) {
        return new Option(category, name, value);
    }
}
