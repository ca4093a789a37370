/*
 * Keeps final references to a result layout's LinearLayout root, its left and right image views,
 * and one text view. All of them are set once in the constructor and never reassigned.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of layout_nametestresultview. */
public final class IconPairLayoutBinding {
    public final LinearLayout rootView;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView textView2;

    public IconPairLayoutBinding(LinearLayout rootView, ImageView leftIcon, ImageView rightIcon, TextView textView2) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.textView2 = textView2;
    }
}
