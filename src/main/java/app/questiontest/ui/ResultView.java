/*
 * Custom LinearLayout for a question-test result: it inflates layout_questiontestresultview, binds
 * the emoji image, sonucText label and a second text view in an IconLabelLayoutBinding, and
 * exposes the image and label text as properties. Each setter writes to the view first and then
 * records the value, which the getters return.
 */
package app.questiontest.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.IconLabelLayoutBinding;

import dortadex.asktesti.R;

public final class ResultView extends LinearLayout {
    public IconLabelLayoutBinding binding;
    public int emojiImage;
    public String sonucText;

    public
    int getEmojiImage() {
        return emojiImage;
    }

    public
    String getSonucText() {
        return sonucText;
    }

    public ResultView( Context context, AttributeSet attrs) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        View view = LayoutInflater.from(context).inflate(R.layout.layout_questiontestresultview, this, false);
        addView(view);
        int  id;
        {
            // Each lookup stores its id first, so a null result lets the code after this block
            // report which view is missing.
            id = R.id.emoji;
            ImageView emoji = (ImageView)view.findViewById(id);
            if (emoji != null) {
                id = R.id.sonucText;
                TextView sonucText = (TextView)view.findViewById(id);
                if (sonucText != null) {
                    id = R.id.textView2;
                    TextView textView2 = (TextView)view.findViewById(id);
                    if (textView2 != null) {
                        this.binding = new IconLabelLayoutBinding((LinearLayout)view, emoji, sonucText, textView2);
                        this.emojiImage = R.drawable.asik;
                        // Defaults are only recorded here; the views show the layout's own content
                        // until a setter runs.
                        this.sonucText = "";
                        return;
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private
    IconLabelLayoutBinding getBinding() {
        IconLabelLayoutBinding binding = this.binding;
        // Fails fast if binding was never set or has been cleared, since the field is public.
        Intrinsics.checkNotNull(binding);

        return binding;
    }

    public
    void setEmojiImage(int value) {
        this.getBinding().icon.setImageResource(value);
        this.emojiImage = value;
    }

    public
    void setSonucText( String value) {
        // Null text is rejected before the label changes.
        Intrinsics.checkNotNullParameter(value, "value");

        this.getBinding().label.setText(value);
        this.sonucText = value;
    }
}
