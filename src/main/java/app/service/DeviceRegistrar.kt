package app.service

import android.content.Context

import app.fortune2.APIResponse
import app.fortune2.FalStatus
import app.fortune2.FortuneException
import app.fortune2.FortuneResult

import dortadex.asktesti.utils.AskTestiApp

import java.io.IOException

import retrofit2.Call

/**
 * Registers the device with the fortune server and keeps its push token, the device's identity there; call runs
 * every server call, registration's and the coffee fortune's.
 */
class DeviceRegistrar {
    private val deviceApi = AskTestiApp.component.networkModule.deviceApi

    fun registerDevice(token: String): FortuneResult<Void?, FortuneException> {
        // Saved before the call, so the token stays stored even when registration fails.
        prefs().edit().putString(TOKEN, token).apply()
        return call(deviceApi.registerDevice(token, "android"))
    }

    companion object {
        private const val TOKEN = "token"

        /**
         * Uses the application context, so it works anywhere once AskTestiApp.onCreate has run.
         */
        private fun prefs() = AskTestiApp.appContext.getSharedPreferences("device", Context.MODE_PRIVATE)

        /** The token the device registered with, or null before the push service handed one. */
        @JvmStatic
        val token: String?
            get() = prefs().getString(TOKEN, null)

        /** Runs a server call, telling a missing connection, a failing server and any other refusal apart. */
        @JvmStatic
        fun <T> call(call: Call<T>): FortuneResult<T?, FortuneException> = try {
            val response = call.execute()
            when {
                // the server refusing the call in its answer is met as a refusal too
                (response.body() as? APIResponse<*>)?.status == FalStatus.Failure ->
                    FortuneResult.Failure(FortuneException.RetryLaterException.INSTANCE)
                response.isSuccessful -> FortuneResult.Success(response.body())
                // A 5xx code means the server is unavailable; any other non-2xx code asks to retry
                // later.
                response.code() >= 500 -> FortuneResult.Failure(FortuneException.ServerUnavailableException.INSTANCE)
                else -> FortuneResult.Failure(FortuneException.RetryLaterException.INSTANCE)
            }
        } catch (e: IOException) {
            // Only an IOException counts as no connection; other exceptions reach the caller.
            FortuneResult.Failure(FortuneException.NoConnectionException.INSTANCE)
        }
    }
}
