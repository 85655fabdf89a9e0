package com.alibaba.android.user.contact.tags;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject;
import com.alibaba.android.user.widget.certification.CertificationStyle;
import com.alibaba.android.user.widget.certification.OrgCertificationView;
import com.alibaba.android.user.widget.certification.SceneCertificationStyle;

import unnamed.ColorRes2;

/**
 * Shows an organisation's tags: its certification badge (in the page's style) and its industry.
 */
public class OrgTagManager {

    /** The certification glyph and its colour for a level. */
    public static class AuthStyle {
        public final int textRes;
        public final int colorRes;

        AuthStyle(int textRes, int colorRes) {
            this.textRes = textRes;
            this.colorRes = colorRes;
        }
    }

    /** The glyph for the certification level, or null when the level shows none. */
    public static AuthStyle getAuthStyle(int level, boolean allowNoAuth) {
        CertificationStyle.StyleSpec spec = OrgCertificationView.pickStyle(new SceneCertificationStyle(), level, allowNoAuth);
        return spec == null ? null : new AuthStyle(spec.icon, spec.iconColor);
    }

    /** Replaces the container's tags by those of the organisation. */
    public void renderTags(ViewGroup container, OrgTagObject tagObject) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        if (tagObject == null || tagObject.employee == null) {
            return;
        }
        OrgInfoObject org = tagObject.employee.orgDetail;
        if (org == null) {
            return;
        }
        SceneCertificationStyle style = new SceneCertificationStyle();
        style.scene = tagObject.scene.value;
        OrgCertificationView certification = new OrgCertificationView(container.getContext(), null, 0, style);
        certification.updateLevel(org.authLevel, true, true);
        container.addView(certification);
        if (!TextUtils.isEmpty(org.industryDesc)) {
            TextView industry = new TextView(container.getContext());
            industry.setText(org.industryDesc);
            industry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            industry.setTextColor(container.getResources().getColor(ColorRes2.ui_common_level2_base_color));
            container.addView(industry);
        }
    }
}
