package unnamed;

/** The badge module's device-side helper, made when the module starts. */
public class DeviceHelper {
    public void init() {
        DingerLog.log("DeviceHelper", "init");
    }
}
