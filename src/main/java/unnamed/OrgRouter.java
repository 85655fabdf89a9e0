package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;

import java.util.Map;

/** The pages the work tab opens for an organisation. */
public final class OrgRouter {
    /** The app center's page. */
    public static final String APP_CENTER_URL = "https://qr.app.example/page/app_center";
    /** The page that creates an organisation. */
    public static final String CREATE_ORG_URL = "https://qr.app.example/page/create_org";

    private OrgRouter() {
    }

    public static void createOrg(Activity activity) {
        WebViewInterface.getInstance().openUrl(activity, CREATE_ORG_URL, null);
    }

    /** The app center of the organisation, with its parameters. */
    public static void openAppCenter(Activity activity, long orgId, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(APP_CENTER_URL).buildUpon().appendQueryParameter("orgId", String.valueOf(orgId));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        WebViewInterface.getInstance().openUrl(activity, builder.build().toString(), null);
    }

    /** The organisation's management, through the contacts module. */
    public static void openOrgManage(Activity activity, OrgMicroAPPObject org) {
        if (activity == null || org == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("orgId", org.orgId);
        ContactInterface.getInstance().openOrgManager(activity, bundle);
    }
}
