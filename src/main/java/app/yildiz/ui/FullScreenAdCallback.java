package app.yildiz.ui;

import android.util.Log;

import d.b.b.b.a.k_2;

import dortadex.asktesti.views.fals.yildiz_fali.YildizFaliActivity;

public final class FullScreenAdCallback extends k_2 {
    public final YildizFaliActivity activity;

    @Override
    public void a() {
        {
            Log.d("InterstitialAd", "Ad was dismissed.");
            // Drop the reference to the ad once it is finished
           activity.interstitialAd = null;
           activity.onInterstitialFinished();
        }
    }

    @Override
    public void b(d.b.b.b.a.a adError) {
        {
            Log.d("InterstitialAd", "Ad failed to show.");
            activity.interstitialAd = null;
            activity.onInterstitialFinished();
        }
    }

    @Override
    public void c() {
        {
            Log.d("InterstitialAd", "Ad showed fullscreen content.");
        }
    }

    public FullScreenAdCallback(YildizFaliActivity activity) {
       this.activity = activity;
    }
}
