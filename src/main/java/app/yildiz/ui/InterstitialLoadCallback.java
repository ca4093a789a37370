package app.yildiz.ui;

import android.util.Log;

import d.b.b.b.a.l_2;

import i.l.c.i_2;

import dortadex.asktesti.views.fals.yildiz_fali.YildizFaliActivity;

public final class InterstitialLoadCallback extends d.b.b.b.a.z.b_2 {
    public final YildizFaliActivity activity;

    @Override
    public void a(l_2 loadAdError) {
        i_2.d(loadAdError, "loadAdError");
        Log.i("InterstitialAd", loadAdError.b);
        // Clear the ad on failure so the activity never shows an ad left over from an earlier
        // load.
        this.activity.interstitialAd = null;
    }

    @Override
    public void b(Object loadedAd) {
        // The cast throws ClassCastException if anything other than this ad type is delivered
        // here.
        d.b.b.b.a.z.a interstitialAd = (d.b.b.b.a.z.a) loadedAd;
        i_2.d(interstitialAd, "interstitialAd");
        this.activity.interstitialAd = interstitialAd;
        Log.i("InterstitialAd", "onAdLoaded");
    }

    public InterstitialLoadCallback(YildizFaliActivity activity) {
       this.activity = activity;
    }
}
