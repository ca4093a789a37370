/*
 * Three constants, each paired with a fixed int from 1 to 3.
 */
package app.fortune.model;

public enum FalStage {
    Gonderildi(1),
    FalaBakildi(2),
    FalOkundu(3),
    ;

    private final int value;

    FalStage(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
