/*
 * An immutable pair of float coordinates, x and y.
 */
package app.confetti.model;

public final class Vector2D {
    public final float x;
    public final float y;

    public Vector2D(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
