/*
 * Wraps a zodiac sign and a quiz engine as a no-argument Kotlin function whose result is a
 * drawable resource id named after the sign's string form.
 */
package app.fortune;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.fortune2.ZodiacSign;

public final class DrawableIdLookup extends Lambda implements Function0 {

    public final ZodiacSign sign;
    public final QuizEngine engine;

    public DrawableIdLookup(ZodiacSign sign, QuizEngine engine) {
        super(0);
        this.sign = sign;
        this.engine = engine;
    }

    public final int getDrawableId() {
        String drawableName = "" + sign;
        // getIdentifier returns 0 when the package has no drawable of that name, so callers must
        // treat 0 as missing.
        return engine.getContext().getResources().getIdentifier(drawableName, "drawable", engine.getContext().getPackageName());
    }

    @Override
    public Object invoke() {
        return getDrawableId();
    }
}
