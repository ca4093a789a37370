/*
 * Turns a user's name and their mother's name into a star-sign fortune. begin upper-cases both
 * names with Turkish rules and sums per-letter values from letterValues for each. It reduces the
 * total modulo 12 to a zodiac sign and stores gender-specific text, read from an asset file, in
 * yildizFaliResult. getResult, getShareText, getResultView and drawShareImage all read that stored
 * result, so begin must succeed first; getResultView instead falls back to an empty layout. Every
 * method that reaches getContext needs setContext called beforehand. Companion.getInstance hands
 * out one shared, mutable instance, and startOver clears its names and result between runs.
 */
package app.fortune;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import app.fortune2.FalEmoji;
import app.fortune2.ZodiacSign;
import app.fortune.model.FalResult;
import app.yildiz.ui.FortuneResultView;

import common.fortune.helpers.FortuneHelpersKt;

import java.io.Serializable;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import dortadex.asktesti.R;

public final class StarFortune implements QuizEngine {
    public static final Companion Companion = new Companion();
    /**
     * Built on the first getValue call through InstanceFactory, which returns SingletonHolder's
     * instance, so Companion.getInstance and SingletonHolder.getINSTANCE give the same object.
     */
    private static final Lazy<StarFortune> instanceDelegate = LazyKt.lazy(InstanceFactory.INSTANCE);
    /**
     * Transient, so Java serialization skips it; reading it through getContext before setContext
     * throws.
     */
    public transient Context context;
    /**
     * 0 selects the kadin text files; null or any other value selects erkek, as decided in
     * findResult.
     */
    private Integer gender;
    /**
     * Display labels used by the share text, the result view and the share image.
     */
    private Map<ZodiacSign, String> horoscopeSignNames = MapsKt.mapOf(
            new Pair(ZodiacSign.balik, "BALIK"), new Pair(ZodiacSign.koc, "KOÇ"),
            new Pair(ZodiacSign.boga, "BOĞA"), new Pair(ZodiacSign.ikizler, "İKİZLER"),
            new Pair(ZodiacSign.yengec, "YENGEÇ"), new Pair(ZodiacSign.aslan, "ASLAN"),
            new Pair(ZodiacSign.basak, "BAŞAK"), new Pair(ZodiacSign.terazi, "TERAZİ"),
            new Pair(ZodiacSign.akrep, "AKREP"), new Pair(ZodiacSign.yay, "YAY"),
            new Pair(ZodiacSign.oglak, "OĞLAK"), new Pair(ZodiacSign.kova, "KOVA"));
    private String motherName;
    /**
     * Keys are single upper-case Turkish letters; characters without a key, such as Q, W, X,
     * digits, spaces or lower-case letters, add nothing, and S and Ş count 0.
     */
    private Map<String, Integer> letterValues = MapsKt.mapOf(
            new Pair("A", 1), new Pair("B", 2), new Pair("C", 3), new Pair("Ç", 3), new Pair("D", 4),
            new Pair("E", 5), new Pair("F", 8), new Pair("G", 8), new Pair("Ğ", 4), new Pair("H", 8),
            new Pair("I", 10), new Pair("İ", 10), new Pair("J", 3), new Pair("K", 4), new Pair("L", 6),
            new Pair("M", 4), new Pair("N", 2), new Pair("O", 7), new Pair("Ö", 7), new Pair("P", 2),
            new Pair("R", 8), new Pair("S", 0), new Pair("Ş", 0), new Pair("T", 4), new Pair("U", 7),
            new Pair("Ü", 7), new Pair("V", 6), new Pair("Y", 10), new Pair("Z", 7));
    /**
     * Keys 0 to 11 are the only remainders findResult can produce, so the entry for 12 is never
     * looked up there.
     */
    private Map<Integer, ? extends ZodiacSign> yildizFaliData = MapsKt.mapOf(
            new Pair(0, ZodiacSign.balik), new Pair(1, ZodiacSign.koc), new Pair(2, ZodiacSign.boga),
            new Pair(3, ZodiacSign.ikizler), new Pair(4, ZodiacSign.yengec), new Pair(5, ZodiacSign.aslan),
            new Pair(6, ZodiacSign.basak), new Pair(7, ZodiacSign.terazi), new Pair(8, ZodiacSign.akrep),
            new Pair(9, ZodiacSign.yay), new Pair(10, ZodiacSign.oglak), new Pair(11, ZodiacSign.kova),
            new Pair(12, ZodiacSign.balik));
    /**
     * Null until begin succeeds, and set back to null by startOver.
     */
    private FalResult yildizFaliResult;
    private String yourName;

    public static final class SingletonHolder implements Serializable {
        public static final SingletonHolder INSTANCE = new SingletonHolder();
        private static final StarFortune instance = new StarFortune();

        private SingletonHolder() {
        }

        public final StarFortune getINSTANCE() {
            return instance;
        }
    }

    public static final class Companion implements Serializable {
        private Companion() {
        }

        public final StarFortune getInstance() {
            return StarFortune.instanceDelegate.getValue();
        }
    }

    public final String getYourName() {
        return this.yourName;
    }

    public final void setYourName(String yourName) {
        this.yourName = yourName;
    }

    public final String getMotherName() {
        return this.motherName;
    }

    public final void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public final FalResult getYildizFaliResult() {
        return this.yildizFaliResult;
    }

    public final void setYildizFaliResult(FalResult falResult) {
        this.yildizFaliResult = falResult;
    }

    public final Map<ZodiacSign, String> getHoroscopeSignNames() {
        return this.horoscopeSignNames;
    }

    public final Integer getGender() {
        return this.gender;
    }

    public final void setGender(Integer gender) {
        this.gender = gender;
    }

    /**
     * Throws UninitializedPropertyAccessException while context is unset; the throw null after it
     * is never reached because that call always throws.
     */
    @Override
    public Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    @Override
    public void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    /**
     * Splits on single spaces and adds up each character's letter value, e.g. "ALİ" gives 1 + 6 +
     * 10 = 17; empty words from repeated spaces add 0.
     */
    private final int calculateNameValue(String name) {
        int value = 0;
        for (String word : StringsKt.split(name, new String[]{" "}, false, 0)) {
            int wordValue = 0;
            int index = 0;
            int length = word.length();
            while (index < length) {
                char ch = word.charAt(index);
                // Each key is one letter, so contains matches only the equal key and each
                // character adds at most one value.
                for (Map.Entry<String, Integer> entry : this.letterValues.entrySet()) {
                    String key = entry.getKey();
                    String letter = String.valueOf(ch);
                    if (key.contains(letter)) {
                        wordValue += entry.getValue().intValue();
                    }
                }
                index++;
            }
            value += wordValue;
        }
        return value;
    }

    /**
     * Maps two name values to a sign and reads that sign's text for the current gender; the id "1"
     * and the Aglak emoji are fixed for every result.
     */
    private final FalResult findResult(int yourNameValue, int motherNameValue) {
        // The index is the remainder of the summed name values by 12, so every sum maps to an
        // index from 0 to 11; 0 gives balik, e.g. 100 + 60 = 160 gives index 4.
        int index = (yourNameValue + motherNameValue) % 12;
        ZodiacSign zodiac = this.yildizFaliData.get(Integer.valueOf(index));
        // Every index from 0 to 11 has an entry, so with the map as built this branch is not
        // taken.
        if (zodiac == null) {
            return null;
        }
        // The sign's string form names the asset, e.g. gender 0 and index 1 give "kadin_" plus
        // koc's string form plus ".txt".
        String zodiacFileName = String.valueOf(zodiac);
        Integer num = this.gender;
        String text = "";
        if (num == null || num.intValue() != 0) {
            text = "erkek";
        } else {
            text = "kadin";
        }
        String file = text + "_" + zodiacFileName + ".txt";
        String sonuc = null;
        try {
            sonuc = loadJSONFromAsset(file);
        } catch (Throwable th) {
            // A missing asset leaves the text empty.
        }
        // Both a failed read and a null read leave empty text, so a result is still returned.
        if (sonuc == null) {
            sonuc = "";
        }
        return new FalResult("1", sonuc, FalEmoji.Aglak, zodiac);
    }

    /**
     * Checks your name first and then your mother's name; if either is null or empty it throws an
     * Exception carrying the localized prompt. On success it replaces any earlier result.
     */
    @Override
    public void begin() {
        CharSequence yourNameText = this.yourName;
        boolean isNameEmpty = true;
        if (yourNameText != null) {
            if (!(yourNameText.length() == 0)) {
                isNameEmpty = false;
            }
        }
        if (!isNameEmpty) {
            CharSequence motherNameText = this.motherName;
            boolean isMotherNameEmpty = true;
            if (motherNameText != null) {
                if (!(motherNameText.length() == 0)) {
                    isMotherNameEmpty = false;
                }
            }
            if (!isMotherNameEmpty) {
                // Upper-casing is needed first because letterValues has only upper-case keys, so
                // lower-case letters would count 0.
                int yourNameVal = calculateNameValue(FortuneHelpersKt.toUpperCaseTr(this.yourName));
                FalResult result = findResult(yourNameVal, calculateNameValue(FortuneHelpersKt.toUpperCaseTr(this.motherName)));
                // findResult finds a sign for every combined value.
                Intrinsics.checkNotNull(result);
                this.yildizFaliResult = result;
                return;
            }
            // sneakyThrow throws the Exception itself, which reaches callers even though begin
            // declares no checked exception; the outer throw only satisfies the compiler.
            throw sneakyThrow(new Exception(getContext().getString(R.string.pls_enter_mother_name)));
        }
        throw sneakyThrow(new Exception(getContext().getString(R.string.pls_enter_name)));
    }

    @Override
    public String loadJSONFromAsset(String filename) {
        // Any exception from the read reaches findResult, which catches it.
        return FortuneHelpersKt.readAssetJson(this, filename);
    }

    @Override
    public Integer getHoroscopeImage(ZodiacSign horoscope) {
        return FortuneHelpersKt.horoscopeImage(this, horoscope);
    }

    @Override
    public int getLoveMeter(FalEmoji emoji) {
        return FortuneHelpersKt.loveMeter(this, emoji);
    }

    /**
     * Throws "No result" before begin succeeds or after startOver.
     */
    @Override
    public app.fortune2.FalResult getResult() {
        FalResult falResult = this.yildizFaliResult;
        if (falResult != null) {
            return falResult;
        }
        throw sneakyThrow(new Exception("No result"));
    }

    /**
     * The names become empty rather than null, so begin fails with the name prompt until they are
     * set again; gender and context are kept.
     */
    @Override
    public void startOver() {
        this.yourName = "";
        this.motherName = "";
        this.yildizFaliResult = null;
    }

    @Override
    public String getShareText() {
        StringBuilder sb = new StringBuilder();
        sb.append("Yıldız Falına göre sonuç \"");
        Map<ZodiacSign, String> map = this.horoscopeSignNames;
        FalResult falResult = this.yildizFaliResult;
        // Throws NullPointerException if no result has been computed yet.
        Intrinsics.checkNotNull(falResult);
        sb.append(map.get(falResult.getHoroscope()));
        sb.append("\" çıktı, sen de kendi yıldız falına bakmak ister misin? @exampleaccount #asktesti");
        return sb.toString();
    }

    @Override
    public ViewGroup getResultView() {
        // A missing result or a result of another FalResult type both end in an empty LinearLayout
        // instead of an exception.
        FalResult result;
        try {
            app.fortune2.FalResult res = getResult();
            if (res instanceof FalResult) {
                result = (FalResult) res;
            } else {
                result = null;
            }
        } catch (Throwable th) {
            result = null;
        }
        FalResult falResult = result;
        if (falResult == null) {
            return new LinearLayout(getContext());
        }
        FortuneResultView resultView = new FortuneResultView(getContext(), (AttributeSet) null, 2);
        resultView.setResult(falResult);
        // Read more is handled by the view's own readMore.
        resultView.setReadMoreClickListener(resultView::readMore);
        Integer horoscopeImage = getHoroscopeImage(falResult.getHoroscope());
        // The sign must have an image, otherwise this check throws.
        Intrinsics.checkNotNull(horoscopeImage);
        resultView.setHoroscopeImage(horoscopeImage.intValue());
        resultView.setHoroscopeText(String.valueOf(this.horoscopeSignNames.get(falResult.getHoroscope())));
        return resultView;
    }

    /**
     * Paints onto a bitmap of the given size at fixed pixel offsets: the logo at y 50, the sign
     * image at y 420, then text blocks at y 860, 1050, 1350 and 1500. Text sizes scale with
     * display density but positions do not, so a short bitmap crops the lower blocks. Requires a
     * stored result.
     */
    @Override
    public Bitmap drawShareImage(int width, int height) {
        int halfW = width / 2;
        float roundPx = 8.0f;
        float x = 30.0f;
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint maskPaint = new Paint();
        Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
        RectF rectF = new RectF(rect);
        maskPaint.setAntiAlias(true);
        // Starts fully transparent, then fills a black rectangle whose corners are rounded by 8
        // px.
        canvas.drawARGB(0, 0, 0, 0);
        maskPaint.setColor(Color.rgb(0, 0, 0));
        canvas.drawRoundRect(rectF, roundPx, roundPx, maskPaint);
        // Only this self-draw uses SRC_IN; the later drawing uses opaquePaint or the text paint,
        // so their blending is unaffected.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(output, rect, rect, maskPaint);
        // The logo is scaled to 272 by 292 and centered; e.g. width 1080 puts its left edge at 540
        // - 136 = 404.
        Bitmap overlay = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.logo_small_share), 272, 292, false);
        Paint opaquePaint = new Paint();
        opaquePaint.setAntiAlias(true);
        opaquePaint.setFilterBitmap(true);
        opaquePaint.setDither(true);
        canvas.drawBitmap(overlay, (float) (halfW - (overlay.getWidth() / 2)), 50.0f, opaquePaint);
        Context context = getContext();
        FalResult falResult = this.yildizFaliResult;
        ZodiacSign horoscope = falResult == null ? null : falResult.getHoroscope();
        Intrinsics.checkNotNull(horoscope);
        Integer horoscopeImage = FortuneHelpersKt.horoscopeImage(this, horoscope);
        Intrinsics.checkNotNull(horoscopeImage);
        // The sign image is scaled to 386 by 394 and centered; e.g. width 1080 puts it at x 540 -
        // 193 = 347.
        Bitmap horoscopeBitmap = Bitmap.createScaledBitmap(FortuneHelpersKt.decodeBitmap(context, horoscopeImage.intValue()), 386, 394, false);
        canvas.drawBitmap(horoscopeBitmap, (float) (halfW - (horoscopeBitmap.getWidth() / 2)), 420.0f, opaquePaint);
        Typeface nunitoSemibold = ResourcesCompat.getFont(getContext(), R.font.nunito_semibold);
        float scale = getContext().getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(252, 226, 5));
        // 28 scaled by density, e.g. 84 px at density 3; it is reused for the account line.
        float scaledDensity = ((float) 28) * scale;
        paint.setTextSize(scaledDensity);
        paint.setTypeface(nunitoSemibold);
        // The layout is width - 30 wide and is shifted right by 30, so its centered text sits 15
        // px right of the bitmap's middle.
        StaticLayout sonucLayout = new StaticLayout("SONUÇ:", new TextPaint(paint), output.getWidth() - 30,
                Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        // Saving and restoring around each translate keeps the offsets from adding up across the
        // text blocks.
        canvas.save();
        canvas.translate(x, 860.0f);
        sonucLayout.draw(canvas);
        canvas.restore();
        FalResult falResult2 = this.yildizFaliResult;
        ZodiacSign horoscope2 = falResult2 == null ? null : falResult2.getHoroscope();
        Intrinsics.checkNotNull(horoscope2);
        String zodiacLabel = this.horoscopeSignNames.get(horoscope2);
        paint.setColor(Color.rgb(255, 255, 255));
        paint.setTextSize(((float) 35) * scale);
        paint.setTypeface(nunitoSemibold);
        StaticLayout zodiacLayout = new StaticLayout(zodiacLabel, new TextPaint(paint), output.getWidth() - 30,
                Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        canvas.save();
        canvas.translate(x, 1050.0f);
        zodiacLayout.draw(canvas);
        canvas.restore();
        paint.setTextSize(scaledDensity);
        paint.setColor(Color.rgb(252, 226, 5));
        StaticLayout accountLayout = new StaticLayout("@exampleaccount", new TextPaint(paint), output.getWidth() - 30,
                Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        canvas.save();
        canvas.translate(x, 1350.0f);
        accountLayout.draw(canvas);
        canvas.restore();
        paint.setTextSize(((float) 14) * scale);
        paint.setColor(Color.rgb(255, 255, 255));
        StaticLayout promoLayout = new StaticLayout("Sen de Aşk Testi uygulamasını indir, sen de testi yap, sen de aşkının durumunu gör. #asktesti",
                new TextPaint(paint), output.getWidth() - 30, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        canvas.save();
        canvas.translate(x, 1500.0f);
        promoLayout.draw(canvas);
        canvas.restore();
        Intrinsics.checkNotNullExpressionValue(output, "bitmap");
        return output;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original exception object is thrown unchanged and
        // the method never returns.
        throw (T) thrown;
    }
}
