package app.fortune2;

/**
 * Sends the device token and OS name as form fields.
 */
public interface DeviceApi {
    @retrofit2.http.POST("devices")
    @retrofit2.http.FormUrlEncoded
    retrofit2.Call<Void> registerDevice(@retrofit2.http.Field("token") String token, @retrofit2.http.Field("device_os") String deviceOs);
}
