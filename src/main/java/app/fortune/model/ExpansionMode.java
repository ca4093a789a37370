/*
 * Two constants, Auto and Manual, each carrying a fixed int, 1 and 2.
 */
package app.fortune.model;

public enum ExpansionMode {
    Auto(1),
    Manual(2);

    private final int value;

    ExpansionMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
