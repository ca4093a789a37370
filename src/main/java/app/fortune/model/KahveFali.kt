/*
 * Data class extending FortuneBase whose constructor fields all have defaults, so KahveFali() with
 * no arguments builds an instance.
 */
package app.fortune.model

import app.fortune2.FortuneBase
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * FalID maps to the JSON key "ID"; RequestDate defaults to the time of construction and Status to
 * Gonderildi.
 */
data class KahveFali(
        @SerializedName("ID")
        val FalID: Int = 0,
        val DeviceID: Int? = null,
        val Status: FalStage = FalStage.Gonderildi,
        val RequestDate: Date = Date(),
        val FalciID: Int? = null,
        val ResponseDate: Date? = null,
        val FalType: ExpansionMode = ExpansionMode.Auto,
        val Analiz:String? = null
): FortuneBase() {

}
