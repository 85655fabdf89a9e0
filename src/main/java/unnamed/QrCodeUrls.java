/*
 * Builds URLs for a fixed QR base address by appending a path and, optionally, query parameters;
 * the two tag constants are taken once from QrConstants when the class loads.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUrls {
    private static transient IpChange $ipChange;

    public static final String qrTagPrimary = QrConstants.primaryTag();

    public static final String qrTagSecondary = QrConstants.secondaryTag();

    public static String buildQrUrlWithParams(String path, HashMap<String, Object> params) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1335180867")) {
            return (String) ipChange.ipc$dispatch("-1335180867", new Object[]{path, params});
        }
        String str = "https://qr.example" + path;
        if (params != null) {
            // The caller's map is changed: "_r" is set to the current time in milliseconds,
            // replacing any earlier "_r", so every parameterized URL includes it.
            params.put("_r", String.valueOf(System.currentTimeMillis()));
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                if (value == null || key == null) {
                    continue;
                }
                // The first parameter appended gets "?" and later ones "&"; a path already holding
                // "?" gets "&" from the start. Order follows HashMap iteration, and null keys or
                // values are skipped.
                if (!str.contains("?")) {
                    str = str + "?" + key.toString() + "=" + value.toString();
                } else {
                    str = str + "&" + key.toString() + "=" + value.toString();
                }
            }
        }
        return str;
    }

    public static String buildQrUrl(String path) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-839415760")) {
            return (String) ipChange.ipc$dispatch("-839415760", new Object[]{path});
        }
        return buildQrUrlWithParams(path, null);
    }
}
