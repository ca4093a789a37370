/*
 * Keeps final references to a result layout's LinearLayout root, its action button, image, title
 * and second text view. All of them are set once in the constructor, and nothing here inflates the
 * layout or looks the views up.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of layout_yildizfaliresultview. */
public final class ItemLayoutBinding {
    public final LinearLayout rootView;
    public final Button actionButton;
    public final ImageView image;
    public final TextView title;
    public final TextView textView2;

    public ItemLayoutBinding(LinearLayout rootView, Button actionButton, ImageView image, TextView title, TextView textView2) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.image = image;
        this.title = title;
        this.textView2 = textView2;
    }
}
