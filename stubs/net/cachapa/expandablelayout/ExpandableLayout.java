// Replacement for the ExpandableLayout library (not served): a layout that shows the given fraction of its
// children's size, expanding and collapsing with an animation. Built on the project's app.expandable pieces.
package net.cachapa.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.expandable.ExpandableAttrs;
import app.expandable.ExpansionUpdateListener;

public class ExpandableLayout extends FrameLayout {
    public static final int COLLAPSED = 0;
    public static final int COLLAPSING = 1;
    /**
     * Here EXPANDED is 2 and EXPANDING is 3, the reverse of the library's State values (EXPANDING
     * 2, EXPANDED 3), so code that compares raw numbers sees them swapped.
     */
    public static final int EXPANDED = 2;
    public static final int EXPANDING = 3;

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private final int orientation;
    private final int duration;
    private final float parallax;
    private float expansion;
    private Interpolator interpolator;
    private OnExpansionUpdateListener listener;
    private ValueAnimator animator;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ExpandableAttrs.attrIds);
        orientation = a.getInt(0, LinearLayout.VERTICAL);
        duration = a.getInt(1, 300);
        expansion = a.getBoolean(2, false) ? 1f : 0f;
        parallax = a.getFloat(3, 1f);
        a.recycle();
        if (expansion == 0f) setVisibility(GONE);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public void setExpanded(boolean expand, boolean animate) {
        float target = expand ? 1f : 0f;
        if (animator != null) animator.cancel();
        if (!animate || target == expansion) {
            setExpansion(target);
            return;
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(duration);
        if (interpolator != null) animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ExpansionUpdateListener(this));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setExpansion(target);
            }
        });
        animator.start();
    }

    /** Shows this fraction of the children; 0 hides the layout. */
    public void setExpansion(float expansion) {
        // Unlike the library, which returns early when the fraction is unchanged, this stub still
        // requests layout and calls the listener, even when setExpanded targets the side it is
        // already on.
        float delta = expansion - this.expansion;
        this.expansion = expansion;
        int state = expansion <= 0f ? COLLAPSED : expansion >= 1f ? EXPANDED : delta > 0 ? EXPANDING : COLLAPSING;
        setVisibility(state == COLLAPSED ? GONE : VISIBLE);
        requestLayout();
        if (listener != null) listener.onExpansionUpdate(expansion, state);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        boolean vertical = orientation == LinearLayout.VERTICAL;
        int size = vertical ? getMeasuredHeight() : getMeasuredWidth();
        // the children slide in as the layout opens, by the parallax share of the hidden part
        float offset = size * (1 - expansion) * parallax;
        for (int i = 0; i < getChildCount(); i++) {
            if (vertical) getChildAt(i).setTranslationY(-offset);
            else getChildAt(i).setTranslationX(-offset);
        }
        int shown = Math.round(size * expansion);
        if (vertical) setMeasuredDimension(getMeasuredWidth(), shown);
        else setMeasuredDimension(shown, getMeasuredHeight());
    }
}
