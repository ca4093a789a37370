package app.fortune.model;

import java.util.ArrayList;
import java.util.List;

import app.fortune2.ApiResponse;
import app.fortune.model.FalItem;

import m.d0;
import m.v;

import p.b_2;
import p.t.c_2;
import p.t.e_2;
import p.t.l_2;
import p.t.o_2;
import p.t.q;

/**
 * Form-encoded posts except uploadFal, which is multipart.
 */
public interface FalApi {
    @e_2
    @o_2("fal/sendFalciContactForm/")
    b_2<ApiResponse<Boolean>> sendFalciContactForm(@c_2("name") String name,
                                                   @c_2("mail") String mail,
                                                   @c_2("phone") String phone,
                                                   @c_2("experience") String experience,
                                                   @c_2("bio") String bio);

    /**
     * The status value is sent as a plain int.
     */
    @e_2
    @o_2("fal/updateStatus/")
    b_2<ApiResponse<Boolean>> updateFalStatus(@c_2("falID") int falID, @c_2("status") int status);

    @e_2
    @o_2("fal/unreadFalCountForDevice/")
    b_2<ApiResponse<Integer>> getUnreadFalCount(@c_2("token") String deviceToken);

    /**
     * Token and falType go as request-body parts beside the file parts.
     */
    @l_2
    @o_2("fal")
    b_2<ApiResponse<FalItem>> uploadFal(@q("token") d0 token,
                                        @q("falType") d0 falType,
                                        @q List<v.b_2> partList);

    @e_2
    @o_2("fal/getAllFalsForDevice/")
    b_2<ApiResponse<ArrayList<KahveFali>>> getAllFals(@c_2("token") String token);
}
