/*
 * Contract for a serializable quiz engine: it loads quiz data from assets, tracks a run that begin
 * or startOver resets, and turns the outcome into a result model, a result view, a share bitmap
 * and share text.
 */
package app.fortune;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import app.fortune2.FalEmoji;
import app.fortune2.FalResult;
import app.fortune2.ZodiacSign;

import java.io.Serializable;

public interface QuizEngine extends Serializable {
    void startOver();

    void setContext(Context context);

    Context getContext();

    FalResult getResult();

    String loadJSONFromAsset(String fileName);

    void begin();

    int getLoveMeter(FalEmoji emojiType);

    Integer getHoroscopeImage(ZodiacSign signType);

    ViewGroup getResultView();

    Bitmap drawShareImage(int width, int height);

    String getShareText();
}
