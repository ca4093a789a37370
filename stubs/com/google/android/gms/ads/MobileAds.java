// Stand-in for the Google Mobile Ads SDK (not served, ad services are not rebuilt): serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Where every answer of the stand-in is delivered: later, on the main looper, as the SDK does. */
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (listener != null) {
            MAIN.post(() -> listener.onInitializationComplete(new InitializationStatus() { }));
        }
    }

    /** The "no fill" answer every load gets. */
    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }
}
