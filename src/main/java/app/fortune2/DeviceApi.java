/*
 * Retrofit service that POSTs a device token and OS name as form fields to devices, discarding any
 * response body.
 */
package app.fortune2;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DeviceApi {
    @POST("devices")
    @FormUrlEncoded
    Call<Void> registerDevice(@Field("token") String token, @Field("device_os") String deviceOs);
}
