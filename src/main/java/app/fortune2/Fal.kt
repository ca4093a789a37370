/*
 * Pairs an image and title with an Activity class; badgeCount defaults to 0.
 */
package app.fortune2

import android.app.Activity
import android.graphics.Bitmap
import java.io.Serializable

data class Fal (
    val image: Bitmap,
    val title: String,
    val activity: Class<out Activity>,
    val badgeCount: Int = 0
) : Serializable
