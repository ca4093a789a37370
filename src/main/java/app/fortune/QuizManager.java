/*
 * Runs the quiz as one process-wide engine: begin loads questions and results from JSON assets,
 * nextQuestion walks questions by id starting at 1, and answer adds to three tallies. getResult
 * turns those tallies into an id and finds the matching result model, which the result view, share
 * image and share text then show. setContext must come before begin, because asset loading and
 * drawing both read the stored context. The context is transient, and deserializing yields the
 * shared instance, so screens that pass the engine along keep the same tallies.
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
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import com.google.gson.GsonBuilder;
import common.fortune.helpers.FortuneHelpersKt;

import app.data.ItemListTypeToken;
import app.data.ResultListTypeToken;
import app.fortune2.FalEmoji;
import app.fortune2.FalResultModel;
import app.fortune2.Question;
import app.fortune2.ZodiacSign;
import app.questiontest.ui.ResultView;
import app.util.MoodAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

import dortadex.asktesti.R;

public class QuizManager implements QuizEngine {
    /**
     * Built eagerly; the constructor is private, so getInstance and readResolve are the only ways
     * to reach an engine.
     */
    private static final QuizManager ourInstance = new QuizManager();
    private transient Context mContext;
    /**
     * Both lists stay null until begin runs, and getQuestion, getQuestionCount and getResult
     * iterate or size them.
     */
    private Collection<Question> questionList;
    private Collection<FalResultModel> resultList;
    /**
     * Assigned only in drawShareImage and read by getShareText, so the share image must be drawn
     * before the share text is built.
     */
    private FalResultModel result;

    /**
     * Tallies for answer codes 1, 2 and 3; only their values modulo 3 decide the result.
     */
    private int evetCount = 0;
    private int hayirCount = 0;
    private int bilmiyorumCount = 0;

    /**
     * Id of the question the next nextQuestion call returns; begin sets it to 1, so question ids
     * are expected to start at 1.
     */
    public int currentQuestion = 0;

    public static QuizManager getInstance() {
        return ourInstance;
    }

    private Collection<Question> loadQuestions() {
        String jsonStr = this.loadJSONFromAsset("question.json");
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Gson builds typed elements from the token's Type; a null jsonStr from a failed asset
        // read makes fromJson return null.
        return ((Collection<Question>) gsonBuilder.create().fromJson(jsonStr, new ItemListTypeToken().getType()));
    }

    private Collection<FalResultModel> loadResults() {
        String jsonStr = this.loadJSONFromAsset("result.json");
        GsonBuilder gsonBuilder = new GsonBuilder();
        // FalEmoji values in result.json are parsed through MoodAdapter instead of Gson's default
        // mapping.
        gsonBuilder.registerTypeAdapter(FalEmoji.class, new MoodAdapter());
        return ((Collection<FalResultModel>) gsonBuilder.create().fromJson(jsonStr, new ResultListTypeToken().getType()));
    }

    private QuizManager() {
    }

    /** A copy read back from a Parcel is the shared instance, so the test screens and the result share one engine. */
    private Object readResolve() {
        return ourInstance;
    }

    private Question getQuestion(int question_id) {
        Log.i("getQuestion", "Returning question number: #" + question_id);

        Question single = null;
        // Linear search by id that returns null when no question matches, for example once
        // currentQuestion passes the last id.
        for (Question q : questionList) {
            Log.i("getQuestion", "Looking for " + question_id + ", question id: " + q.getId());
            if (q.getId() == question_id) {
                single = q;
                Log.i("getQuestion", "Found it");
                break;
            }
        }

        return single;
    }

    public Question nextQuestion() {
        // Fetches the current id and then advances, so the first call after begin returns question
        // 1 and leaves currentQuestion at 2.
        Question q = getQuestion(currentQuestion);
        currentQuestion++;
        return q;
    }

    public int getQuestionCount() {
        return questionList.size();
    }

    public void answer(int answer) {
        // Any code other than 1, 2 or 3 is ignored and changes no tally.
        switch (answer) {
            case 1:
                evetCount++;
                break;
            case 2:
                hayirCount++;
                break;
            case 3:
                bilmiyorumCount++;
                break;
        }
    }

    @Override
    public void begin() {
        // Rereads both assets on every call and restarts question ids, but leaves the tallies
        // alone; startOver clears them first.
        questionList = loadQuestions();
        resultList = loadResults();
        currentQuestion = 1;
    }

    @Override
    public void startOver() {
        evetCount = 0;
        hayirCount = 0;
        bilmiyorumCount = 0;
        begin();
    }

    @Override
    public Bitmap drawShareImage(int width, int height) {
        Bitmap sonuc;
        // Refreshes the stored result from the current tallies; the badge drawing below calls
        // getEmojiImage on it.
        result = getResult();

        // Images are centred on this x; for a width of 1080 the 272 px wide logo starts at 540 -
        // 136 = 404.
        int halfWidth = width / 2;

        sonuc = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(sonuc);

        Paint paint = new Paint();

        // Arka plan
        final Rect rect = new Rect(0, 0, sonuc.getWidth(), sonuc.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = 8;
        paint.setAntiAlias(true);
        c.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.rgb(0, 0, 0));
        // Fills the whole bitmap with a black rounded rectangle with 8 px corners as the
        // background.
        c.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawBitmap(sonuc, rect, rect, paint);

        Bitmap logo = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.logo_small_share);
        Bitmap source = Bitmap.createScaledBitmap(logo, 272, 292, false);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setFilterBitmap(true);
        p.setDither(true);
        c.drawBitmap(source, halfWidth - (source.getWidth() / 2), 50f, p);

        Bitmap badgeImage = FortuneHelpersKt.decodeBitmap(this.mContext, result.getEmojiImage());
        Bitmap badgeBitmap = Bitmap.createScaledBitmap(badgeImage, 300, 394, false);
        c.drawBitmap(badgeBitmap, halfWidth - (badgeBitmap.getWidth() / 2), 420.0f, p);

        Typeface font = ResourcesCompat.getFont(this.mContext, R.font.nunito_semibold);

        // Scale for different resolutions
        float scale = this.mContext.getResources().getDisplayMetrics().density;

        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.rgb(252, 226, 5));
        mPaint.setTextSize((int) (24 * scale));
        mPaint.setTypeface(font);

        // Sonuc Yapısı
        TextPaint textPaint = new TextPaint(mPaint);
        String sonucYapisi = "SONUÇ:";
        StaticLayout sl_sonucYapisi = new StaticLayout(sonucYapisi, textPaint, sonuc.getWidth() - 30, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

        // save, translate and restore keep one block's offset from carrying into the next; every
        // block is laid out centred in width - 30 and drawn from x 30.
        c.save();
        c.translate(30, 860.0f);
        sl_sonucYapisi.draw(c);
        c.restore();

        // Sonuc
        String sonucText = result.getSonuc();
        // mPaint is reused, so each block sets colour and size again before its TextPaint copy is
        // made.
        mPaint.setColor(Color.rgb(255, 255, 255));
        mPaint.setTextSize((int) (35 * scale));
        mPaint.setTypeface(font);

        TextPaint textPaint2 = new TextPaint(mPaint);
        StaticLayout sl_sonuc = new StaticLayout(sonucText, textPaint2, sonuc.getWidth() - 30, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        c.save();
        c.translate(30, 950.0f);
        sl_sonuc.draw(c);
        c.restore();

        mPaint.setTextSize((int) (28 * scale));
        mPaint.setColor(Color.rgb(252, 226, 5));
        TextPaint textPaint3 = new TextPaint(mPaint);

        StaticLayout sl_asktesti = new StaticLayout("@sampleshareaccount", textPaint3, sonuc.getWidth() - 30, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        c.save();
        c.translate(30, 1350f);
        sl_asktesti.draw(c);
        c.restore();

        mPaint.setTextSize((int) (14 * scale));
        mPaint.setColor(Color.rgb(255, 255, 255));
        TextPaint textPaint4 = new TextPaint(mPaint);
        StaticLayout sl_asktestiTitle = new StaticLayout("Sen de Aşk Testi uygulamasını indir, sen de testi yap, sen de aşkının durumunu gör. #asktesti", textPaint4, sonuc.getWidth() - 30, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        c.save();
        // The last block starts at y 1500, so the layout needs a bitmap taller than that for this
        // text to appear.
        c.translate(30, 1500f);
        sl_asktestiTitle.draw(c);
        c.restore();

        return sonuc;
    }

    @Override
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public FalResultModel getResult() {
        // Joins each tally modulo 3 into a three-digit id: an evetCount of 4, hayirCount of 2 and
        // bilmiyorumCount of 3 give 1, 2 and 0, so "120".
        String resultId = evetCount % 3 + "" + (hayirCount % 3) + (bilmiyorumCount % 3);
        Log.i("Result", resultId); 

        FalResultModel resultModel = null;
        // Returns the first model with that id, or null when none matches; resultList must already
        // be loaded by begin.
        for (FalResultModel model : resultList) {
            if (model.getId().equals(resultId)) {
                resultModel = model;
                break;
            }
        }

        return resultModel;
    }

    @Override
    public int getLoveMeter(FalEmoji emojiType) {
        return 0;
    }

    @Override
    public Integer getHoroscopeImage(ZodiacSign signType) {
        return null;
    }

    @Override
    public ViewGroup getResultView() {
        ResultView resultView = new ResultView(this.mContext, null);
        FalResultModel resultModel;
        // An exception from getResult, such as iterating a list that begin never loaded, yields an
        // empty LinearLayout instead of a result view.
        try {
            resultModel = getResult();
        } catch (Exception e) {
            return new LinearLayout(mContext);
        }
        resultView.setEmojiImage(resultModel.getEmojiImage());

        resultView.setSonucText(resultModel.getSonuc());

        return resultView;
    }

    @Override
    public String getShareText() {
        // Uses the result stored by drawShareImage rather than calling getResult again.
        return "Aşk Testine göre sonuç " + result.getSonuc() + " çıktı, sen de kendi aşkını test etmek ister misin? @sampleshareaccount #asktesti";
    }

    @Override
    public String loadJSONFromAsset(String fileName) {
        String json = null;
        try {

            // Relies on mContext from setContext and opens the named file from the app's assets.
            InputStream is = this.mContext.getAssets().open(fileName);

            // The whole file is read into one buffer sized by available() and decoded as UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            // On an IOException the caller gets null, which both loaders pass on to Gson.
            return null;
        }
        return json;
    }
}
