/*
 * Bundles an Int value, four ArrayList<Int> harmony groups and a description into one Serializable
 * record.
 */
package app.fortune2

import java.io.Serializable

data class NameTestData (
    var yourValue: Int,
    var highHarmony: ArrayList<Int>,
    var medHarmony: ArrayList<Int>,
    var notrHarmony: ArrayList<Int>,
    var lowHarmony: ArrayList<Int>,
    var description: String
) : Serializable
