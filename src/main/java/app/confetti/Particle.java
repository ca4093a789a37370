/*
 * Builds one confetti particle from its motion and appearance settings, swapping in defaults
 * picked by a bit mask, then derives pixel sizes from the system display density. A Paint is given
 * the particle's color, the current size starts at the radius, and an oscillating particle gets a
 * random wiggle amplitude. Position, velocity, lifetime, rotation, size, fall speed and alpha stay
 * mutable for code that advances the particle.
 */
package app.confetti;

import android.content.res.Resources;
import android.graphics.Paint;

import kotlin.jvm.internal.Intrinsics;

import app.confetti.model.ConfettiShape;
import app.confetti.model.ConfettiSize;
import app.confetti.model.Vector2D;

public final class Particle {
    public Vector2D location;
    public final int color;
    public final ConfettiSize size;
    public final ConfettiShape shape;
    public long lifetime;
    public final boolean fadeOut;
    public Vector2D acceleration;
    public Vector2D velocity;
    public final boolean oscillates;
    public final boolean rotates;
    public final float rotationSpeed;
    public final float scaleFactor;
    public final boolean randomizeRotation;
    public float rotation;
    public final float density;
    public final float sizeX;
    public float radius;
    public final Paint paint;
    public float currentSize;
    public float fallSpeed;
    public int alpha;

    public float wiggleAmplitude;

    /**
     * Each set bit in mask replaces one argument with a default: 0x10 lifetime -1, 0x20 fadeOut
     * true, 0x40 acceleration zero, 0x80 velocity zero, 0x100 oscillates true, 0x200 rotates true,
     * 0x400 rotationSpeed -1, 0x800 scaleFactor 1, 0x1000 randomizeRotation true; bits below 0x10
     * do nothing here.
     */
    public Particle(Vector2D location, int color, ConfettiSize size, ConfettiShape shape, long lifetime, boolean fadeOut, Vector2D acceleration, Vector2D velocity, boolean oscillates, boolean rotates, float rotationSpeed, float scaleFactor, boolean randomizeRotation,int mask) {
        super();
        // Initialize parameters with defaults.
         acceleration = (mask & 0x40) != 0 ? new Vector2D(0f, 0f) : acceleration;
         velocity = (mask & 0x80) != 0 ? new Vector2D(0f, 0f) : velocity;
         oscillates = (mask & 0x100) != 0 ? true : oscillates;
        // Set properties
        this.location = location;
        this.color = color;
        this.size = size;
        this.shape = shape;
        this.lifetime = (mask & 0x10) != 0 ? (long) -1 : lifetime;
        this.fadeOut = (mask & 0x20) != 0 ? true : fadeOut;
        this.acceleration = acceleration;
        this.velocity = velocity;
        this.oscillates = oscillates;
        this.rotates = (mask & 0x200) != 0 ? true : rotates;
        this.rotationSpeed = (mask & 0x400) != 0 ? -1f : rotationSpeed;
        this.scaleFactor = (mask & 0x800) != 0 ? 1f : scaleFactor;
        this.randomizeRotation = (mask & 0x1000) != 0 ? true : randomizeRotation;

        // Do some initial setup
         Resources resources = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(resources, "Resources.getSystem()");
        this.density = resources.getDisplayMetrics().density;
        this.sizeX = this.size.sizeX;
        float radiusDp = this.size.sizeDp;
        Resources resources2 = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(resources2, "Resources.getSystem()");
        // Scales sizeDp by the display density; for example sizeDp 16 at density 2 gives a radius
        // of 32.
        this.radius = radiusDp * resources2.getDisplayMetrics().density;
        this.paint = new Paint();
        this.currentSize = this.radius;
        this.fallSpeed = 60f;
        this.alpha = 255;

        // Random wiggle amplitude, scaled by density and scale factor
        if (this.oscillates) {
            float min = 0.29f * this.density;
            float max = 3 * min;
            // nextFloat lies in [0, 1), so the amplitude falls in [min, 4 × min) times
            // scaleFactor; at density 2 and scale 1 that is 0.58 up to just under 2.32.
            this.wiggleAmplitude = (min + kotlin.random.Random.Default.nextFloat() * max) * this.scaleFactor;
        }
        this.paint.setColor(this.color);
    }
}
