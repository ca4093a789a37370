package dortadex.asktesti.views.question_test;

import d.b.b.b.a.x.b_2;
import d.b.b.b.a.x.c_2;

/**
 * Stateless and ignores the result, so one INSTANCE serves every caller.
 */
public final class AdInitListener implements c_2 {

    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void a(b_2 initializationStatus) {

    }

}
