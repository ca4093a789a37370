/*
 * Maps progress onto a piecewise-linear curve through the values, spaced evenly over 0 to 1.
 */
package app.expandable.interpolator;

import android.view.animation.Interpolator;

/** Interpolates linearly between evenly spaced values. */
public abstract class FloatArrayInterpolator implements Interpolator {

  public final float[] values;
  public final float step;

  public FloatArrayInterpolator( float[] values) {
    this.values = values;
    step = 1f / (values.length - 1);
  }

  @Override
  public float getInterpolation(float t) {
    if (t >= 1f) {
      return 1f;
    }

    if (t <= 0f) {
      return 0f;
    }

    // Five values give step 0.25; t 0.6 gives startIndex 2 and localProgress 0.4, mixing values[2]
    // and values[3].
    int startIndex = Math.min((int) (t * (values.length - 1)), values.length - 2);
    float localProgress = (t - startIndex * step) / step;
    return (values[startIndex + 1] - values[startIndex]) * localProgress + values[startIndex];
  }
}
