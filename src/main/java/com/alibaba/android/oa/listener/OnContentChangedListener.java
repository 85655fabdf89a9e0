package com.alibaba.android.oa.listener;

import com.alibaba.dingtalk.oabase.models.OrgExtConfig;

/** Told when the work tab's content or its header theme changes. */
public interface OnContentChangedListener {
    void onContentChanged();

    void onOrgLoadFinished(long orgId);

    /** The header's colour: off duty, the custom colour and the default one. */
    void onOAThemeChanged(boolean offduty, int customColor, int defaultColor);

    /** The header's theme from an organisation's extra settings. */
    void onOAThemeChanged(boolean offduty, OrgExtConfig config, int defaultColor);
}
