/*
 * Handles full-screen events of the interstitial ad in YildizFaliActivity: after a dismissal or a
 * failure to show, it clears the activity's stored ad and then calls onInterstitialFinished, so
 * the activity continues in both cases; a successful show is only logged.
 */
package app.yildiz.ui;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import dortadex.asktesti.views.fals.yildiz_fali.YildizFaliActivity;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final YildizFaliActivity activity;

    @Override
    public void onAdDismissedFullScreenContent() {
        {
            Log.d("InterstitialAd", "Ad was dismissed.");
            // Drop the reference to the ad once it is finished
           activity.interstitialAd = null;
           activity.onInterstitialFinished();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        {
            Log.d("InterstitialAd", "Ad failed to show.");
            // Same order as on dismissal: clear the stored ad, then let the activity continue.
            activity.interstitialAd = null;
            activity.onInterstitialFinished();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        {
            Log.d("InterstitialAd", "Ad showed fullscreen content.");
        }
    }

    public FullScreenAdCallback(YildizFaliActivity activity) {
       this.activity = activity;
    }
}
