/*
 * Runs a name-compatibility test: two names are validated, each is turned into one digit by
 * summing per-letter values, and the pair of digits picks a harmony tier from a table of
 * NameTestData. begin drives this path through calculateNameValue and findResult, stores the
 * NameTestResult, and maps its priority to a FalResultModel through getResult. getResultView,
 * getShareText and drawShareImage then present that stored result, so setContext and begin have to
 * run before them. One instance is shared through Companion.getInstance, so names and results stay
 * set until startOver clears them.
 */
package app.fortune;

import android.content.Context;
import android.content.res.Resources;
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
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import common.fortune.helpers.FortuneHelpersKt;

import app.fortune2.FalEmoji;
import app.fortune2.FalResultModel;
import app.fortune2.NameTestData;
import app.fortune2.NameTestResult;
import app.fortune2.Priority;
import app.fortune2.ZodiacSign;
import app.nametest.ui.ResultCardView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import dortadex.asktesti.R;

public final class LoveNameTest
  implements QuizEngine
{
  public static final Companion Companion = new Companion();
  /**
   * Filled on the first getValue by Initializer, which hands back SingletonHolder's instance, so
   * every getInstance call returns the same object.
   */
  private static final Lazy<LoveNameTest> instanceDelegate = LazyKt.lazy(Initializer.INSTANCE);
  /**
   * The constructor leaves this unset, so setContext must come first: begin needs it for its error
   * messages, and the view and image methods need it for resources. Being transient, it is left
   * out of Java serialization.
   */
  public transient Context context;
  /**
   * Both names start empty, and begin rejects empty names.
   */
  private String yourName = "";
  private String lovedOneName = "";
  /**
   * Maps each digit 1 to 9 to the upper-case letters worth that digit. Letters in no list, such as
   * W, Q or X, add nothing to a name.
   */
  private Map<Integer, ? extends ArrayList<String>> letterValues = MapsKt.emptyMap();
  /**
   * One entry per value of the first name, each listing which values of the second name count as
   * high, medium or neutral harmony. findResult never reads the fourth list: any value missing
   * from the first three lists gets LOW.
   */
  private ArrayList<NameTestData> nameTestDatas = new ArrayList<>();
  private NameTestResult nameTestResult;
  private FalResultModel resultModel;
  
  public LoveNameTest()
  {
    // Replaces the empty map set at the declaration.
    this.letterValues = MapsKt.mapOf(new Pair[] {
        new Pair<>(1, CollectionsKt.arrayListOf(new String[] { "A", "J", "S", "Ş" })),
        new Pair<>(2, CollectionsKt.arrayListOf(new String[] { "B", "K", "T" })),
        new Pair<>(3, CollectionsKt.arrayListOf(new String[] { "C", "L", "U", "Ç", "Ü" })),
        new Pair<>(4, CollectionsKt.arrayListOf(new String[] { "D", "M", "V" })),
        new Pair<>(5, CollectionsKt.arrayListOf(new String[] { "E", "N" })),
        new Pair<>(6, CollectionsKt.arrayListOf(new String[] { "F", "O", "Ö" })),
        new Pair<>(7, CollectionsKt.arrayListOf(new String[] { "G", "P", "Y", "Ğ" })),
        new Pair<>(8, CollectionsKt.arrayListOf(new String[] { "H", "Z" })),
        new Pair<>(9, CollectionsKt.arrayListOf(new String[] { "I", "İ", "R" })) });
    // Example: entry 4 makes a second-name value of 8 HIGH and 6 MED. Its neutral list is empty,
    // so every other value is LOW.
    this.nameTestDatas = CollectionsKt.arrayListOf(new NameTestData[] {
        new NameTestData(1, CollectionsKt.arrayListOf(new Integer[] { 1, 5, 7 }), CollectionsKt.arrayListOf(new Integer[] { 3, 9 }),
            CollectionsKt.arrayListOf(new Integer[] { 8 }), CollectionsKt.arrayListOf(new Integer[] { 2, 4, 6 }), "you are 1"),
        new NameTestData(2, CollectionsKt.arrayListOf(new Integer[] { 2, 4, 8 }), CollectionsKt.arrayListOf(new Integer[] { 3, 6 }),
            CollectionsKt.arrayListOf(new Integer[] { 9 }), CollectionsKt.arrayListOf(new Integer[] { 1, 5, 7 }), "you are 2"),
        new NameTestData(3, CollectionsKt.arrayListOf(new Integer[] { 3, 6, 9 }), CollectionsKt.arrayListOf(new Integer[] { 1, 2, 5 }),
            new ArrayList<>(), CollectionsKt.arrayListOf(new Integer[] { 4, 7, 8 }), "you are 3"),
        new NameTestData(4, CollectionsKt.arrayListOf(new Integer[] { 2, 4, 8 }), CollectionsKt.arrayListOf(new Integer[] { 6, 7 }),
            new ArrayList<>(), CollectionsKt.arrayListOf(new Integer[] { 1, 3, 5, 9 }), "you are 4"),
        new NameTestData(5, CollectionsKt.arrayListOf(new Integer[] { 1, 5, 7 }), CollectionsKt.arrayListOf(new Integer[] { 3, 9 }),
            CollectionsKt.arrayListOf(new Integer[] { 8 }), CollectionsKt.arrayListOf(new Integer[] { 2, 4, 6 }), "you are 5"),
        new NameTestData(6, CollectionsKt.arrayListOf(new Integer[] { 3, 6, 9 }), CollectionsKt.arrayListOf(new Integer[] { 2, 4, 8 }),
            new ArrayList<>(), CollectionsKt.arrayListOf(new Integer[] { 1, 5, 7 }), "you are 6"),
        new NameTestData(7, CollectionsKt.arrayListOf(new Integer[] { 1, 5, 7 }), CollectionsKt.arrayListOf(new Integer[] { 4 }),
            CollectionsKt.arrayListOf(new Integer[] { 9 }), CollectionsKt.arrayListOf(new Integer[] { 2, 3, 6, 8 }), "you are 7"),
        new NameTestData(8, CollectionsKt.arrayListOf(new Integer[] { 2, 4, 8 }), CollectionsKt.arrayListOf(new Integer[] { 6 }),
            CollectionsKt.arrayListOf(new Integer[] { 1, 5 }), CollectionsKt.arrayListOf(new Integer[] { 3, 7, 9 }), "you are 8"),
        new NameTestData(9, CollectionsKt.arrayListOf(new Integer[] { 3, 6, 9 }), CollectionsKt.arrayListOf(new Integer[] { 1, 5 }),
            CollectionsKt.arrayListOf(new Integer[] { 2, 7 }), CollectionsKt.arrayListOf(new Integer[] { 4, 8 }), "you are 9") });
  }
  
  // Sums the letter values of each word, reduces each word to its digit sum, then reduces the total.
  private final int calculateNameValue(String name)
  {
    // Splitting on single spaces means two spaces in a row yield an empty word that adds 0. The
    // map holds only upper-case letters, so the caller must pass an upper-cased name, as begin
    // does.
    Iterator iterator = StringsKt.split(name, new String[] { " " }, false, 0).iterator();
    int total = 0;
    while (iterator.hasNext())
    {
      String word = (String)iterator.next();
      int wordValue = 0;
      for (int k = 0; k < word.length(); k++)
      {
        char letter = word.charAt(k);
        // Each letter is checked against every list, so a letter listed under two digits would add
        // both. Example: ALI gives 1 + 3 + 9 = 13.
        for (Map.Entry<Integer, ArrayList<String>> entry : getLetterValues().entrySet())
        {
          if (entry.getValue().contains(String.valueOf(letter))) {
            wordValue += entry.getKey();
          }
        }
      }
      // Each word gets a single digit-sum pass: a word worth 13 adds 4, and one worth 99 adds 18,
      // which the loop below reduces further.
      total += digitSum(wordValue);
    }
    // The total is reduced until one digit is left, so a total of 19 yields 10 and then 1. A name
    // with no known letters yields 0, which matches no NameTestData, so findResult returns null.
    while (total > 9) total = digitSum(total);
    return total;
  }
  
  /**
   * Returns 0 for zero or negative input. It makes one pass only, so 138 gives 12, not 3.
   */
  private final int digitSum(int value)
  {
    int sum = 0;
    while (value > 0)
    {
      sum += value % 10;
      value /= 10;
    }
    return sum;
  }
  
  /**
   * Takes the first NameTestData whose own value equals yourValue, then tests the tiers in the
   * order high, medium, neutral, so a value found in more than one list gets the higher tier.
   * Example: findResult(4, 8) reaches entry 4, whose high list holds 8, and returns HIGH.
   */
  private final NameTestResult findResult(int yourValue, int lovedOneValue)
  {
    Iterator<NameTestData> iterator = this.nameTestDatas.iterator();
    NameTestData data = null;
    while (iterator.hasNext())
    {
      NameTestData candidate = iterator.next();
      if (candidate.getYourValue() == yourValue)
      {
        data = candidate;
        break;
      }
    }
    if (data != null)
    {
      if (data.getHighHarmony().contains(Integer.valueOf(lovedOneValue))) {
        return new NameTestResult(data.getDescription(), Priority.HIGH);
      }
      if (data.getMedHarmony().contains(Integer.valueOf(lovedOneValue))) {
        return new NameTestResult(data.getDescription(), Priority.MED);
      }
      if (data.getNotrHarmony().contains(Integer.valueOf(lovedOneValue))) {
        return new NameTestResult(data.getDescription(), Priority.NOTR);
      }
      // Any loved-one value outside the three lists, including 0, ends up here as LOW.
      return new NameTestResult(data.getDescription(), Priority.LOW);
    }
    return null;
  }
  
  @Override
  public void begin()
  {
    // The Exceptions thrown below are rethrown unchanged through sneakyThrow, so callers receive
    // the localized message even though begin declares no checked exception.
    try
    {
      // The order of checks decides which message the caller sees: the first name is checked, then
      // the second, and equality last.
      if (this.yourName == null || this.yourName.length() == 0) {
        throw new Exception(getContext().getString(R.string.pls_enter_name));
      }
      if (this.lovedOneName == null || this.lovedOneName.length() == 0) {
        throw new Exception(getContext().getString(R.string.pls_enter_loved_one_name));
      }
      // The comparison ignores letter case, so "ali" and "ALI" are the same name.
      if (this.yourName.equalsIgnoreCase(this.lovedOneName)) {
        throw new Exception(getContext().getString(R.string.two_names_same));
      }
      String yourUpper = this.yourName.toUpperCase();
      String lovedOneUpper = this.lovedOneName.toUpperCase();
      // These name pairs always get the best match
      if ("ONUR".equals(yourUpper) || "ONUR KARTAL".equals(yourUpper) || "ELA".equals(yourUpper)
          || "ELA KARTAL".equals(yourUpper) || "ELA TOKER".equals(yourUpper))
      {
        if ("ELA".equals(lovedOneUpper) || "ELA KARTAL".equals(lovedOneUpper) || "ELA TOKER".equals(lovedOneUpper)
            || "ONUR".equals(lovedOneUpper) || "ONUR KARTAL".equals(lovedOneUpper))
        {
          // findResult(1, 1) lands in entry 1, whose high list contains 1, so these pairs come out
          // HIGH.
          this.nameTestResult = findResult(1, 1);
          this.resultModel = getResult();
          return;
        }
      }
      // Example: ALI gives 4 and AY gives 1 + 7 = 8, so findResult(4, 8) yields HIGH. When a first
      // name reduces to 0, findResult returns null, getResult then throws, and begin fails with
      // "No result".
      int yourValue = calculateNameValue(yourUpper);
      this.nameTestResult = findResult(yourValue, calculateNameValue(lovedOneUpper));
      // The model is cached in a field because getShareText and drawShareImage read the field, not
      // getResult.
      this.resultModel = getResult();
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  @Override
  public Context getContext()
  {
    return this.context;
  }
  
  @Override
  public Integer getHoroscopeImage(ZodiacSign zodiacSign)
  {
    return FortuneHelpersKt.horoscopeImage(this, zodiacSign);
  }
  
  /**
   * The unchecked cast only changes the static type. The same map object is returned, so changes
   * made through it affect later name calculations.
   */
  public final Map<Integer, ArrayList<String>> getLetterValues()
  {
    return (Map<Integer, ArrayList<String>>)(Map)this.letterValues;
  }
  
  @Override
  public int getLoveMeter(FalEmoji emoji)
  {
    return FortuneHelpersKt.loveMeter(this, emoji);
  }
  
  public final String getLovedOneName()
  {
    return this.lovedOneName;
  }
  
  public final ArrayList<NameTestData> getNameTestDatas()
  {
    return this.nameTestDatas;
  }
  
  public final NameTestResult getNameTestResult()
  {
    return this.nameTestResult;
  }
  
  /**
   * Builds the model anew from the stored nameTestResult on each call. It throws when begin has
   * not produced a result, and returns null when the result carries no harmony.
   */
  @Override
  public FalResultModel getResult()
  {
    try
    {
      NameTestResult nameTestResult = this.nameTestResult;
      if (nameTestResult == null) {
        throw new Exception("No result");
      }
      Priority harmony = nameTestResult.getHarmony();
      if (harmony == null) {
        return null;
      }
      switch (harmony)
      {
        case HIGH:
          return new FalResultModel("1", "RUH EŞİ", FalEmoji.Asik);
        case MED:
          return new FalResultModel("1", "GERÇEK AŞK", FalEmoji.Mutlu);
        case NOTR:
          return new FalResultModel("1", "AYRI DÜNYALAR", FalEmoji.IdareEder);
        case LOW:
          return new FalResultModel("1", "UMUTSUZ VAKA", FalEmoji.Uzgun);
        default:
          return null;
      }
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  public final FalResultModel getResultModel()
  {
    return this.resultModel;
  }
  
  /**
   * Any failure in getResult, including a missing result, is swallowed here and yields an empty
   * LinearLayout instead of the card.
   */
  @Override
  public ViewGroup getResultView()
  {
    FalResultModel result = null;
    ResultCardView resultCardView = new ResultCardView(getContext(), null, 2);
    try
    {
      result = getResult();
    }
    catch (Throwable e) {}
    if (result == null) {
      return new LinearLayout(getContext());
    }
    Integer emojiImage = result.getEmojiImage();
    resultCardView.setEmojiImage(emojiImage.intValue());
    FalEmoji emoji = result.getEmoji();
    // The love-meter drawable is chosen from the result's emoji through
    // FortuneHelpersKt.loveMeter.
    resultCardView.setSonucImage(getLoveMeter(emoji));
    return resultCardView;
  }
  
  @Override
  public String getShareText()
  {
    // When begin has not set resultModel, StringBuilder appends the text "null" where the result
    // would go.
    StringBuilder builder = new StringBuilder("Aşk Testine göre sonuç ");
    FalResultModel resultModel = this.resultModel;
    return builder.append(resultModel == null ? null : resultModel.getSonuc())
        .append(" çıktı, sen de kendi aşkını test etmek ister misin? @kalptestiapp #asktesti")
        .toString();
  }
  
  /**
   * Places every element at a fixed pixel offset from the top: logo at 50, emoji at 420, title at
   * 860, meter at 1000, handle at 1350 and promo text at 1500. The height must reach well past
   * 1500 for all of them to show. Text sizes scale with screen density, while images keep fixed
   * pixel sizes. resultModel must be set by a successful begin, or requireNonNull throws.
   */
  @Override
  public Bitmap drawShareImage(int width, int height)
  {
    int centerX = width / 2;
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    RectF rectF = new RectF(rect);
    paint.setAntiAlias(true);
    // Clears the bitmap to fully transparent before the black rounded rectangle, with 8-pixel
    // corners, is painted as the background.
    canvas.drawARGB(0, 0, 0, 0);
    paint.setColor(Color.rgb(0, 0, 0));
    canvas.drawRoundRect(rectF, 8.0F, 8.0F, paint);
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    canvas.drawBitmap(bitmap, rect, rect, paint);
    // The logo is forced to 272 × 292 px whatever its own proportions are.
    Bitmap logo = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getContext().getResources(),
        R.drawable.logo_small_share), 272, 292, false);
    Paint bitmapPaint = new Paint();
    bitmapPaint.setAntiAlias(true);
    bitmapPaint.setFilterBitmap(true);
    bitmapPaint.setDither(true);
    // Centered horizontally at width / 2 minus half the scaled width. Example: a width of 1080
    // gives 540 - 136 = 404.
    canvas.drawBitmap(logo, centerX - logo.getWidth() / 2, 50.0F, bitmapPaint);
    Context context = getContext();
    FalResultModel resultModel = this.resultModel;
    Integer emojiImage = resultModel == null ? null : resultModel.getEmojiImage();
    Objects.requireNonNull(emojiImage);
    Bitmap emojiBitmap = Bitmap.createScaledBitmap(FortuneHelpersKt.decodeBitmap(context, emojiImage), 300, 394, false);
    canvas.drawBitmap(emojiBitmap, centerX - emojiBitmap.getWidth() / 2, 420.0F, bitmapPaint);
    Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.nunito_semibold);
    float density = getContext().getResources().getDisplayMetrics().density;
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setColor(Color.rgb(252, 226, 5));
    // Scales with density: at density 3.0 the text size is 84 px.
    float titleSize = 28 * density;
    textPaint.setTextSize(titleSize);
    textPaint.setTypeface(typeface);
    // TextPaint copies textPaint's current settings, so later size and color changes on textPaint
    // leave this layout as it is.
    TextPaint titleTextPaint = new TextPaint(textPaint);
    StaticLayout titleLayout = new StaticLayout("SONUÇ:", titleTextPaint, bitmap.getWidth() - 30,
        Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
    // The save, translate and restore sequence keeps each layout's offset from shifting the
    // drawing that follows.
    canvas.save();
    canvas.translate(30.0F, 860.0F);
    titleLayout.draw(canvas);
    canvas.restore();
    Resources resources = getContext().getResources();
    FalEmoji emoji = resultModel == null ? null : resultModel.getEmoji();
    Objects.requireNonNull(emoji);
    Bitmap loveMeter = BitmapFactory.decodeResource(resources, getLoveMeter(emoji));
    // Shrinks the meter by a factor of 2.5 on each side: 500 × 250 becomes 200 × 100.
    Bitmap scaledLoveMeter = Bitmap.createScaledBitmap(loveMeter, (int)(loveMeter.getWidth() / 2.5),
        (int)(loveMeter.getHeight() / 2.5), false);
    canvas.drawBitmap(scaledLoveMeter, centerX - scaledLoveMeter.getWidth() / 2, 1000.0F, bitmapPaint);
    // The handle reuses the title's size and yellow color.
    textPaint.setTextSize(titleSize);
    textPaint.setColor(Color.rgb(252, 226, 5));
    TextPaint handleTextPaint = new TextPaint(textPaint);
    StaticLayout handleLayout = new StaticLayout("@kalptestiapp", handleTextPaint, bitmap.getWidth() - 30,
        Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
    canvas.save();
    canvas.translate(30.0F, 1350.0F);
    handleLayout.draw(canvas);
    canvas.restore();
    // The promo text is half the title size (42 px at density 3.0) and white.
    textPaint.setTextSize(14 * density);
    textPaint.setColor(Color.rgb(255, 255, 255));
    TextPaint promoTextPaint = new TextPaint(textPaint);
    StaticLayout promoLayout = new StaticLayout("Sen de Aşk Testi uygulamasını indir, sen de testi yap, sen de aşkının durumunu gör. #asktesti",
        promoTextPaint, bitmap.getWidth() - 30, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
    canvas.save();
    canvas.translate(30.0F, 1500.0F);
    promoLayout.draw(canvas);
    canvas.restore();
    return bitmap;
  }
  
  @Override
  public String loadJSONFromAsset(String asset)
  {
    return FortuneHelpersKt.readAssetJson(this, asset);
  }
  
  @Override
  public void setContext(Context context)
  {
    this.context = context;
  }
  
  /**
   * Replaces the whole letter table. calculateNameValue reads the table anew on each call, so the
   * change applies to the next begin.
   */
  public final void setLetterValues(Map<Integer, ? extends ArrayList<String>> letterValues)
  {
    this.letterValues = letterValues;
  }
  
  public final void setLovedOneName(String lovedOneName)
  {
    this.lovedOneName = lovedOneName;
  }
  
  public final void setNameTestDatas(ArrayList<NameTestData> nameTestDatas)
  {
    this.nameTestDatas = nameTestDatas;
  }
  
  public final void setNameTestResult(NameTestResult nameTestResult)
  {
    this.nameTestResult = nameTestResult;
  }
  
  public final void setResultModel(FalResultModel resultModel)
  {
    this.resultModel = resultModel;
  }
  
  public final void setYourName(String yourName)
  {
    this.yourName = yourName;
  }
  
  /**
   * Clears the names and results but keeps the context and both tables, so the shared instance is
   * ready for a new pair. begin rejects the empty names until new ones are set.
   */
  @Override
  public void startOver()
  {
    this.yourName = "";
    this.lovedOneName = "";
    this.resultModel = null;
    this.nameTestResult = null;
  }
  
  // Lets checked exceptions pass through methods that do not declare them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // T is inferred as RuntimeException at each call site, so the compiler accepts a checked
    // exception the method does not declare. This method always throws and never returns a value.
    throw (T)thrown;
  }
  
  /**
   * getInstance goes through the lazy instanceDelegate, so its first call is what loads
   * SingletonHolder and creates the shared instance.
   */
  public static final class Companion
    implements Serializable
  {
    private Companion() {}

    public final LoveNameTest getInstance()
    {
      return instanceDelegate.getValue();
    }
  }
  
  public static final class SingletonHolder
    implements Serializable
  {
    /**
     * Created when this class is initialized, before INSTANCE. A plain new LoveNameTest()
     * elsewhere makes a separate object that getInstance never returns.
     */
    private static final LoveNameTest loveNameTest = new LoveNameTest();
    public static final SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {}

    public final LoveNameTest getINSTANCE()
    {
      return loveNameTest;
    }
  }
}
