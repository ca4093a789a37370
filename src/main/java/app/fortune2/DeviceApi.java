package app.fortune2;

/**
 * Sends the device token and OS name as form fields.
 */
public interface DeviceApi {
    @p.t.o_2("devices")
    @p.t.e_2
    p.b_2<Void> registerDevice(@p.t.c_2("token") String token, @p.t.c_2("device_os") String deviceOs);
}
