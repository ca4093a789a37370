/*
 * Pairs a description with a Priority harmony value as one Serializable object.
 */
package app.fortune2

import java.io.Serializable

data class NameTestResult (
    var description: String,
    var harmony: Priority
) : Serializable
