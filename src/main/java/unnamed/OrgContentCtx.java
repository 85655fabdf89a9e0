package unnamed;

import android.text.TextUtils;

import com.alibaba.dingtalk.oabase.OAContext;
import com.alibaba.dingtalk.oabase.models.OrgMicroAPPObject;

import java.util.HashMap;
import java.util.Map;

/**
 * What the work tab shows now: the organisation's workspace (or the personal space), the header's
 * colour state, the app center tip and the last load error.
 */
public class OrgContentCtx extends CurrentOrg implements OAContext {

    /** The app center's tip bubble. */
    public static class AppCenterTips {
        public final String text;

        public AppCenterTips(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public OrgMicroAPPObject orgObject;
    public boolean inPersonalSpace;
    public boolean hasImmersiveStatusBar;
    public int customColor;
    public boolean customColorEnabled;
    public float headerColorFraction;
    public boolean orgSwitching;
    public boolean selfChange;
    public AppCenterTips appCenterTips;
    /** The code and tip of the last failed load, reported again by the refresh button. */
    public Map<String, String> errorData;

    /** Brings the header's organisation up to the workspace shown. */
    public void refreshData() {
        orgMicroApp = orgObject;
        if (orgObject != null) {
            orgId = orgObject.orgId;
        }
    }

    @Override
    public long currentOrgId() {
        return inPersonalSpace ? 0 : orgId;
    }

    @Override
    public String getCorpId() {
        return orgObject == null ? null : orgObject.corpId;
    }

    public boolean shouldShowAppCenterTips() {
        return appCenterTips != null && !TextUtils.isEmpty(appCenterTips.getText());
    }

    /** The parameters the app center opens with: the organisation's corp id. */
    public Map<String, String> getAppCenterParams() {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(getCorpId())) {
            params.put("corpId", getCorpId());
        }
        return params;
    }
}
