package app.yildiz.ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ad listener that logs the error message of every failed ad load.
 */
public final class AdLoadFailureLogger extends AdListener {

    /**
     * Called on every failed load; it only logs and changes no state.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "error");
        Log.i("onAdFailedToLoad()", adError.getMessage());
    }
}
