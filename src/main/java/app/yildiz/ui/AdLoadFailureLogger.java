package app.yildiz.ui;

import android.util.Log;

import d.b.b.b.a.c_2;
import d.b.b.b.a.l_2;

import i.l.c.i_2;

/**
 * Ad listener that logs the error message of every failed ad load.
 */
public final class AdLoadFailureLogger extends c_2 {

    /**
     * Called on every failed load; it only logs and changes no state.
     */
    @Override
    public void c(l_2 adError) {
        i_2.d(adError, "error");
        Log.i("onAdFailedToLoad()", adError.b);
    }
}
