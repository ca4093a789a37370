package app.expandable.interpolator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FloatArrayInterpolatorTest {

    @Test
    public void interpolatesBetweenEvenlySpacedValues() {
        // The four values sit evenly at inputs 0, 1/3, 2/3 and 1. The class is abstract, hence the
        // empty body.
        FloatArrayInterpolator curve = new FloatArrayInterpolator(new float[] {0f, 0.8f, 0.4f, 1f}) { };
        assertEquals(0f, curve.getInterpolation(0f), 0f);
        assertEquals(1f, curve.getInterpolation(1f), 0f);
        // Inputs outside 0..1 are clamped to the first or the last value.
        assertEquals(0f, curve.getInterpolation(-0.5f), 0f);
        assertEquals(1f, curve.getInterpolation(1.5f), 0f);
        // a third of the way lands on the second value, half-way is between the second and the third
        assertEquals(0.8f, curve.getInterpolation(1f / 3), 1e-6f);
        assertEquals(0.6f, curve.getInterpolation(0.5f), 1e-6f);
        // 5/6 lies halfway between 2/3 and 1, so (0.4 + 1) / 2 = 0.7; likewise 0.5 gives (0.8 +
        // 0.4) / 2 = 0.6.
        assertEquals(0.7f, curve.getInterpolation(5f / 6), 1e-6f);
    }
}
