/*
 * Feeds each animation frame's value into an ExpandableLayout as its expansion, so a ValueAnimator
 * drives the layout.
 */
package app.expandable;

import android.animation.ValueAnimator;

import net.cachapa.expandablelayout.ExpandableLayout;

/** An expansion update listener that adjusts an ExpandableLayout's expansion. */
public class ExpansionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  
  public final ExpandableLayout layout;

  public ExpansionUpdateListener( ExpandableLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onAnimationUpdate( ValueAnimator animator) {
    // The cast needs Float values, such as those from ValueAnimator.ofFloat.
    layout.setExpansion((float) animator.getAnimatedValue());
  }
}
