package dortadex.asktesti.views.question_test;

import android.util.Log;

import d.b.b.b.a.c_2;
import d.b.b.b.a.l_2;

/**
 * Only logs a banner's load error; the screen keeps working without the ad.
 */
public final class AdErrorLogger extends c_2 {

    @Override
    public void c(l_2 adError) {
        Log.i("onAdFailedToLoad()", adError.b);
    }
}
