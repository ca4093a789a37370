/*
 * Click handler for an answer text that passes its stored FaqItem to the adapter's listener. The
 * listener is read at click time, and the call is skipped while it is null.
 */
package app.fortune.model;

import android.view.View;

public final class FaqClickListener implements View.OnClickListener {
    public final FaqAdapter adapter;
    public final FaqItem faqItem;

    public final void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onFaqClick(faqItem);
        }
    }

    public FaqClickListener(FaqAdapter adapter, FaqItem faqItem) {
        this.adapter = adapter;
        this.faqItem = faqItem;
    }

}
