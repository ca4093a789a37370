/*
 * Keeps final references to a result layout's views: a LinearLayout root, an icon, a label and a
 * second text view. All of them are set once in the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of layout_questiontestresultview. */
public final class IconLabelLayoutBinding {
    public final LinearLayout rootView;
    public final ImageView icon;
    public final TextView label;
    public final TextView textView2;

    public IconLabelLayoutBinding(LinearLayout rootView, ImageView icon, TextView label, TextView textView2) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.textView2 = textView2;
    }
}
