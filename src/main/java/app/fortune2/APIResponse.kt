/*
 * Wraps one API reply: operation, status, message, affected row count and a Serializable payload.
 */
package app.fortune2

import java.io.Serializable

data class APIResponse<T : Serializable> (
    var ops: String = "",
    var status: FalStatus,
    var message: String,
    var payload: T,
    var affectedRows: Int
) : Serializable
