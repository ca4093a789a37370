/*
 * Implements the imported BaseFalResult with mutable id, sonuc and emoji, plus a ZodiacSign
 * horoscope.
 */
package app.fortune.model

import app.fortune2.FalResult as BaseFalResult
import app.fortune2.FalEmoji
import app.fortune2.ZodiacSign

data class FalResult(
        override var id: String,
        override var sonuc: String,
        override var emoji: FalEmoji,
        var horoscope: ZodiacSign
):BaseFalResult{
}
