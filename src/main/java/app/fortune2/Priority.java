/*
 * Four constants, HIGH, MED, NOTR and LOW, with no data; their ordinals follow that order.
 */
package app.fortune2;

public enum Priority {
    HIGH,
    MED,
    NOTR,
    LOW
}
