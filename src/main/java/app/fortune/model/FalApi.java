/*
 * Retrofit service interface whose methods each build a Call that POSTs to a path relative to the
 * client's base URL and decodes the body into an APIResponse wrapper of the stated type. Four
 * methods send form-encoded fields, while uploadFal sends a multipart body. No request is sent
 * until the caller executes or enqueues the returned Call.
 */
package app.fortune.model;

import java.util.ArrayList;
import java.util.List;

import app.fortune2.APIResponse;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FalApi {
    @FormUrlEncoded
    @POST("fal/sendFalciContactForm/")
    Call<APIResponse<Boolean>> sendFalciContactForm(@Field("name") String name,
                                                   @Field("mail") String mail,
                                                   @Field("phone") String phone,
                                                   @Field("experience") String experience,
                                                   @Field("bio") String bio);

    @FormUrlEncoded
    @POST("fal/updateStatus/")
    Call<APIResponse<Boolean>> updateFalStatus(@Field("falID") int falID, @Field("status") int status);

    @FormUrlEncoded
    @POST("fal/unreadFalCountForDevice/")
    Call<APIResponse<Integer>> getUnreadFalCount(@Field("token") String deviceToken);

    /**
     * token and falType travel as named parts, while every MultipartBody.Part in partList is added
     * as given, so each must carry its own name and content.
     */
    @Multipart
    @POST("fal")
    Call<APIResponse<KahveFali>> uploadFal(@Part("token") RequestBody token,
                                        @Part("falType") RequestBody falType,
                                        @Part List<MultipartBody.Part> partList);

    @FormUrlEncoded
    @POST("fal/getAllFalsForDevice/")
    Call<APIResponse<ArrayList<KahveFali>>> getAllFals(@Field("token") String token);
}
