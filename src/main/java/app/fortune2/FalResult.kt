/*
 * A serializable result with mutable sonuc, emoji and id properties.
 */
package app.fortune2;

import java.io.Serializable;

interface FalResult : Serializable {
    var sonuc: String

    var emoji: FalEmoji

    var id: String
}
