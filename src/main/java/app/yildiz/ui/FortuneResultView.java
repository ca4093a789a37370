/*
 * Custom LinearLayout that inflates layout_yildizfaliresultview, binds its read-more button,
 * image, title and second text view in an ItemLayoutBinding, and holds a FalResult used to open
 * ReadMoreActivity. The image and text setters update the views and record the values the getters
 * return. getResult needs setResult to have run first, while readMore checks the field itself and
 * does nothing when no result is set.
 */
package app.yildiz.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.fortune.model.FalResult;
import app.ui.binding.ItemLayoutBinding;

import dortadex.asktesti.R;
import dortadex.asktesti.views.fals.yildiz_fali.ReadMoreActivity;

public final class FortuneResultView extends LinearLayout {
    public FalResult result;
    public ItemLayoutBinding binding;
    public int horoscopeImage;
    public String horoscopeText;

    public
    int getHoroscopeImage() {
        return horoscopeImage;
    }

    public
    String getHoroscopeText() {
        return horoscopeText;
    }

    public FortuneResultView(Context context, AttributeSet attrs, int i) {
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        View view = LayoutInflater.from(context).inflate(R.layout.layout_yildizfaliresultview, this, false);
        addView(view);
        int  id;
        // id is set before every lookup so a missing view can be named by the code after the
        // checks.
        id = R.id.btnReadMore;
        Button btnReadMore = (Button)view.findViewById(id);
        if (btnReadMore != null) {
            id = R.id.horoscopeImage;
            ImageView horoscopeImage = (ImageView)view.findViewById(id);
            if (horoscopeImage != null) {
                id = R.id.horoscopeText;
                TextView horoscopeText = (TextView)view.findViewById(id);
                if (horoscopeText != null) {
                    id = R.id.textView2;
                    TextView textView2 = (TextView)view.findViewById(id);
                    if (textView2 != null) {
                        this.binding = new ItemLayoutBinding((LinearLayout)view, btnReadMore, horoscopeImage, horoscopeText, textView2);
                        this.horoscopeImage = R.drawable.koc;
                        // Default id and text are only recorded; the views are untouched until a
                        // setter runs.
                        this.horoscopeText = "";
                        return;
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private
    ItemLayoutBinding getBinding() {
        ItemLayoutBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    public
    void setReadMoreClickListener( OnClickListener o) {
        Intrinsics.checkNotNullParameter(o, "o");
            // Each call replaces the button's previous listener.
            this.getBinding().actionButton.setOnClickListener(o);
    }

    public
    FalResult getResult() {
        FalResult result = this.result;
        if (result != null) {
            return result;
        } else {
            // Throws when result is still null, so the line after is not reached.
            Intrinsics.throwUninitializedPropertyAccessException("result");
            throw null;
        }
    }

    public
    void readMore( View view) {
        // Checks the field directly so a call before setResult is ignored instead of throwing from
        // getResult.
        if (this.result != null) {
            Intent intent = new Intent(this.getContext(), ReadMoreActivity.class);
                    // The result is stored under the extra key "manager".
                    intent.putExtra("manager", this.getResult());
            this.getContext().startActivity(intent);
        }

    }

    public
    void setHoroscopeImage(int value) {
        this.getBinding().image.setImageResource(value);
        this.horoscopeImage = value;

    }

    public
    void setHoroscopeText( String value) {
        Intrinsics.checkNotNullParameter(value, "value");

            this.getBinding().title.setText(value);
            this.horoscopeText = value;
    }

    public
    void setResult( FalResult result) {
        // Null is rejected, so result can only become null again through the public field.
        Intrinsics.checkNotNullParameter(result, "<set-?>");
        this.result = result;
    }
}
