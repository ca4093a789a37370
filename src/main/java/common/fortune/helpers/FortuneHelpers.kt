package common.fortune.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import app.fortune.DrawableIdLookup
import app.fortune.QuizEngine
import app.fortune2.FalEmoji
import app.fortune2.ZodiacSign

import dortadex.asktesti.R

import java.util.Locale

/** The engines' shared behaviour: the whole asset as UTF-8 text. */
fun readAssetJson(engine: QuizEngine, fileName: String): String =
        engine.context.assets.open(fileName).use { it.readBytes().toString(Charsets.UTF_8) }

/** The sign's drawable, named as the sign, or null when there is none. */
fun horoscopeImage(engine: QuizEngine, sign: ZodiacSign): Int? =
        (DrawableIdLookup(sign, engine).invoke() as Int).takeIf { it != 0 }

/** The love meter shown beside each emoji. */
fun loveMeter(engine: QuizEngine, emoji: FalEmoji): Int = when (emoji) {
    // This when has no else, so a new FalEmoji value will not compile until it is given a love
    // meter here.
    FalEmoji.Asik -> R.drawable.cok_uyumlu
    FalEmoji.Mutlu -> R.drawable.uyumlu
    FalEmoji.IdareEder -> R.drawable.orta_uyumlu
    FalEmoji.Aglak -> R.drawable.az_uyumlu
    FalEmoji.Uzgun -> R.drawable.uyumsuz
}

/** A drawable resource as a bitmap. */
fun decodeBitmap(context: Context, resId: Int): Bitmap = BitmapFactory.decodeResource(context.resources, resId)

/** Upper case by Turkish rules: "i" becomes "İ" and "ı" becomes "I". */
fun toUpperCaseTr(text: String): String = text.uppercase(Locale("tr", "TR"))
