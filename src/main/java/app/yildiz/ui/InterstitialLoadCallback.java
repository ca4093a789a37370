/*
 * Receives the result of loading an interstitial ad for YildizFaliActivity and stores it in the
 * activity's interstitialAd field: the loaded ad on success, or null after logging the error
 * message on failure.
 */
package app.yildiz.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

import dortadex.asktesti.views.fals.yildiz_fali.YildizFaliActivity;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final YildizFaliActivity activity;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        Log.i("InterstitialAd", loadAdError.getMessage());
        // Set to null so a failed load leaves no earlier ad stored.
        this.activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        this.activity.interstitialAd = interstitialAd;
        Log.i("InterstitialAd", "onAdLoaded");
    }

    public InterstitialLoadCallback(YildizFaliActivity activity) {
       this.activity = activity;
    }
}
