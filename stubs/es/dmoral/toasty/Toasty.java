// Replacement for the Toasty library (not served): a toast whose text sits on a tinted background.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Builds the toast from one padded TextView with any icon as its left compound drawable, not from
 * Toasty's inflated icon-and-text layout.
 */
public class Toasty {
    private static Typeface currentTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);

    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor, int textColor,
                               int duration, boolean withIcon, boolean shouldTint) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(textColor);
        text.setTypeface(currentTypeface);
        text.setPadding(32, 16, 32, 16);
        if (shouldTint) text.setBackgroundColor(tintColor);
        if (withIcon) text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(text);
        return toast;
    }
}
