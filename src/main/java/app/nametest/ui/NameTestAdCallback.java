/*
 * Handles full-screen events of the interstitial ad in NameTestActivity: on dismissal or on
 * failure to show, it clears the activity's stored ad and calls onInterstitialFinished, so the
 * activity continues the same way either way; a successful show is only logged.
 */
package app.nametest.ui;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import dortadex.asktesti.views.name_test.NameTestActivity;

public final class NameTestAdCallback extends FullScreenContentCallback {
    public final NameTestActivity activity;

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("InterstitialAd", "Ad was dismissed.");
        // Drop the reference to the ad once it is finished
        this.activity.interstitialAd = null;
        this.activity.onInterstitialFinished();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("InterstitialAd", "Ad failed to show.");
        // Cleared before the activity continues, as on dismissal.
        this.activity.interstitialAd = null;
        this.activity.onInterstitialFinished();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("InterstitialAd", "Ad showed fullscreen content.");
    }

    public NameTestAdCallback( NameTestActivity activity) {
       this.activity = activity;
    }
}
