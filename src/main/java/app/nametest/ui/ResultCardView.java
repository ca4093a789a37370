/*
 * Custom LinearLayout that inflates layout_nametestresultview into itself and wraps its three
 * required child views in an IconPairLayoutBinding. Setting emojiImage or sonucImage shows the
 * drawable on the left or right icon and records the id, and the getters return that recorded id
 * rather than reading the views.
 */
package app.nametest.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.IconPairLayoutBinding;

import dortadex.asktesti.R;

public final class ResultCardView extends LinearLayout {
    public IconPairLayoutBinding binding;
    public int emojiImage;
    public int sonucImage;

    public
    int getEmojiImage() {
        return emojiImage;
    }

    public
    int getSonucImage() {
        return sonucImage;
    }

    public ResultCardView( Context context, AttributeSet attrs, int i) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated without attaching, then added, so the layout root becomes a child of this view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_nametestresultview, this, false);
        addView(view);
        // id always holds the id of the lookup in progress, so after a failed lookup the error
        // below names that view.
        int  id;

            id = R.id.emoji;
            ImageView emoji = (ImageView)view.findViewById(id);
            if (emoji != null) {
                id = R.id.sonucImage;
                ImageView sonucImage = (ImageView)view.findViewById(id);
                if (sonucImage != null) {
                    id = R.id.textView2;
                    TextView textView2 = (TextView)view.findViewById(id);
                    if (textView2 != null) {
                        this.binding = new IconPairLayoutBinding((LinearLayout)view, emoji, sonucImage, textView2);
                        // Only records default ids; the image views are not updated until a setter
                        // runs.
                        this.emojiImage = R.drawable.aglak;
                        this.sonucImage = R.drawable.az_uyumlu;
                        return;
                    }
                }
            }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private
    IconPairLayoutBinding getBinding() {
        IconPairLayoutBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    public
    void setEmojiImage(int value) {
            // If the binding is missing, getBinding throws before the field changes.
            getBinding().leftIcon.setImageResource(value);
            this.emojiImage = value;
    }

    public
    void setSonucImage(int value) {
            getBinding().rightIcon.setImageResource(value);
            this.sonucImage = value;
    }
}
