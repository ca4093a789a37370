/*
 * Checks KonfettiEmitter's defaults and the Particle constructor under Robolectric at xhdpi. The
 * particle helper fixes every argument and takes a mask whose set bits make the matching arguments
 * fall back to their defaults. The last test checks the pixel radius and the wiggle amplitude that
 * the constructor derives from its arguments.
 */
package app.confetti;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.confetti.model.ConfettiShape;
import app.confetti.model.ConfettiSize;
import app.confetti.model.Vector2D;
import nl.dionsegijn.konfetti.KonfettiView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ConfettiTest {

    @Test
    public void anEmittersDefaults() {
        KonfettiEmitter emitter = new KonfettiEmitter(new KonfettiView(RuntimeEnvironment.getApplication()));
        assertArrayEquals(new int[] {0xFFFF0000}, emitter.colors);
        assertEquals(16, emitter.sizes[0].sizeDp);
        assertSame(ConfettiShape.DefaultShape.INSTANCE, emitter.shapes[0]);
        assertEquals(0.01f, emitter.acceleration.y, 0f);
        assertTrue(emitter.emitterConfig.fadeOut && emitter.emitterConfig.rotate && emitter.emitterConfig.oscillate);
        assertEquals(-1L, emitter.emitterConfig.timeToLive);
        // The angle and position generators hold the emitter's own Random object, not separate
        // ones.
        assertSame(emitter.random, emitter.angleGenerator.random);
        assertSame(emitter.random, emitter.positionGenerator.random);
    }

    private static Particle particle(boolean oscillates, float scaleFactor, int mask) {
        Vector2D some = new Vector2D(3f, 4f);
        return new Particle(some, 0xFF00FF00, new ConfettiSize(8, 2f), ConfettiShape.DefaultShape.INSTANCE, 500L, false,
                some, some, oscillates, false, 5f, scaleFactor, false, mask);
    }

    @Test
    public void maskedArgumentsTakeTheirDefaults() {
        Particle given = particle(false, 2f, 0);
        assertEquals(500L, given.lifetime);
        // With mask 0 every argument is kept, so the four flags passed as false stay false.
        assertFalse(given.fadeOut || given.oscillates || given.rotates || given.randomizeRotation);
        // The x of 3 comes from the shared Vector2D(3, 4) passed in.
        assertEquals(3f, given.velocity.x, 0f);

        // 0x1FF0 sets bits 4 through 12, the nine arguments from lifetime to the last flag, so
        // each of them takes its default while the earlier ones stay as given.
        Particle defaults = particle(false, 2f, 0x1FF0);
        assertEquals(-1L, defaults.lifetime);
        assertTrue(defaults.fadeOut && defaults.oscillates && defaults.rotates && defaults.randomizeRotation);
        assertEquals(0f, defaults.velocity.x, 0f);
        assertEquals(0f, defaults.acceleration.y, 0f);
        assertEquals(-1f, defaults.rotationSpeed, 0f);
        assertEquals(1f, defaults.scaleFactor, 0f);
    }

    @Test
    public void radiusFollowsDensityAndWiggleStaysInItsRange() {
        // xhdpi: density 2, so 8 dp is 16 px; the wiggle lies in (0.58 .. 0.58 + 1.74) times the scale factor
        for (int i = 0; i < 50; i++) {
            // Each pass builds a new particle, so fifty amplitudes are checked against the range
            // rather than one.
            Particle p = particle(true, 2f, 0);
            assertEquals(16f, p.radius, 0.001f);
            // sizeX is the ConfettiSize's second value, 2, with no density scaling.
            assertEquals(2f, p.sizeX, 0f);
            assertTrue(p.wiggleAmplitude >= 0.58f * 2 && p.wiggleAmplitude <= (0.58f + 1.74f) * 2);
        }
        // A particle that does not oscillate gets no wiggle.
        assertEquals(0f, particle(false, 2f, 0).wiggleAmplitude, 0f);
    }
}
