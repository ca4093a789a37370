package app.di

import app.fortune.model.FalApi
import app.fortune2.DeviceApi
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** One Retrofit for the fortune server at baseUrl, giving its two APIs. */
class NetworkModule(baseUrl: String) {
    /**
     * Both APIs share this Retrofit, and with it the base URL and date format.
     */
    private val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat(DATE_FORMAT).create()))
            .build()

    val deviceApi: DeviceApi = retrofit.create(DeviceApi::class.java)
    val falApi: FalApi = retrofit.create(FalApi::class.java)

    companion object {
        /** How the server writes a fal's dates. */
        const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    }
}
