/*
 * Per-row click handler that passes its stored KahveFali to the adapter's listener. It reads
 * adapter.listener at click time, so a replaced listener takes effect.
 */
package app.fortune.model;

import android.view.View;

public final class FalClickListener implements View.OnClickListener {
    public final FalResultAdapter adapter;
    public final KahveFali fal;

    public final void onClick(View view) {
        adapter.listener.onFalClick(fal);
    }

    public FalClickListener(FalResultAdapter adapter, KahveFali fal) {
        this.adapter = adapter;
        this.fal = fal;
    }

}
