/*
 * Builds the extra start-up arguments for an engine as a flag followed by a JSON string. One
 * shared instance is reachable through INSTANCE or getInstance.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DartInitArgsProvider {
    private static transient IpChange $ipChange;
    public static final DartInitArgsProvider INSTANCE = new DartInitArgsProvider();

    private DartInitArgsProvider() {
    }

    public static DartInitArgsProvider getInstance() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1130470451") ? (DartInitArgsProvider) ipChange.ipc$dispatch("-1130470451", new Object[0]) : INSTANCE;
    }

    /**
     * Each call returns a new list containing "--dutter_extra_data" and then
     * {"gray_values":{"enable_dutter_lib_unite_common":"1"}}, with "0" instead when GrayConfig
     * reports the feature off. If a failure occurs before the adds, the list comes back empty,
     * because the throwable is only printed.
     */
    public List<String> getDartInitArgs() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1631019986")) {
            return (List) ipChange.ipc$dispatch("1631019986", new Object[]{this});
        }
        List<String> arrayList = new ArrayList<>();
        try {
            JSONObject jSONObject = new JSONObject();
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("enable_dutter_lib_unite_common", GrayConfig.isLibUniteCommonEnabled() ? "1" : "0");
            jSONObject.put("gray_values", jSONObject2);
            arrayList.add("--dutter_extra_data");
            arrayList.add(jSONObject.toString());
            DtLogger.info("DTEngineGroupFactory#getDartInitArgs, json: " + jSONObject.toString());
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return arrayList;
    }
}
