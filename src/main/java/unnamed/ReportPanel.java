package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;

/**
 * Reports a group or a message: opens the report page with what is reported (its source and
 * business ids); a released panel opens nothing more.
 */
public class ReportPanel {
    public static final String REPORT_URL = "https://nav.example/report.html";

    private boolean released;

    public void c(Activity activity, JSONObject param) {
        if (released || activity == null || param == null) {
            return;
        }
        String url = Uri.parse(REPORT_URL).buildUpon().appendQueryParameter("param", param.toJSONString()).build().toString();
        ChatNavigator.openUrl(activity, url);
    }

    public void a() {
        released = true;
    }
}
