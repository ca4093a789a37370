/*
 * Five constants, Aglak to Uzgun, each paired with a fixed string from 1 to 5.
 */
package app.fortune2;

public enum FalEmoji {
    Aglak("1"),
    Asik("2"),
    IdareEder("3"),
    Mutlu("4"),
    Uzgun("5");

    private final String value;

    FalEmoji(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
