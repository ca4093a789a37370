package app.nametest.ui;

import android.util.Log;

import d.b.b.b.a.k_2;

import dortadex.asktesti.views.name_test.NameTestActivity;

public final class NameTestAdCallback extends k_2 {
    public final NameTestActivity activity;

    @Override
    public void a() {
        Log.d("InterstitialAd", "Ad was dismissed.");
        // Drop the reference to the ad once it is finished
        this.activity.interstitialAd = null;
        this.activity.onInterstitialFinished();
    }

    @Override
    public void b(d.b.b.b.a.a adError) {
        Log.d("InterstitialAd", "Ad failed to show.");
        this.activity.interstitialAd = null;
        this.activity.onInterstitialFinished();
    }

    @Override
    public void c() {
        Log.d("InterstitialAd", "Ad showed fullscreen content.");
    }

    public NameTestAdCallback( NameTestActivity activity) {
       this.activity = activity;
    }
}
