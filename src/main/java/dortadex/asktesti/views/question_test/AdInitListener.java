/*
 * Stateless callback for MobileAds.initialize that ignores the completion status. The shared
 * INSTANCE lets callers pass it without allocating a new listener.
 */
package dortadex.asktesti.views.question_test;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {

    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {

    }

}
