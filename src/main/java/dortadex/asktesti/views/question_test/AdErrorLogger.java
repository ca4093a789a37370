/*
 * Ad listener whose only override logs the message of a failed ad load at info level.
 */
package dortadex.asktesti.views.question_test;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdErrorLogger extends AdListener {

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.i("onAdFailedToLoad()", adError.getMessage());
    }
}
