package com.alibaba.dingtalk.oabase.models;

import java.io.Serializable;

/**
 * An organisation's extra work tab settings, sent by its work bench page over the OA channel: the
 * header's colours (as written and parsed), whether the default colour is used, the work bench
 * settings page (with the red dot count of its entry) and the search page.
 */
public class OrgExtConfig implements Serializable {
    public String startColor;
    public String middleColor;
    public transient int startColorInt;
    public transient int middleColorInt;
    public boolean useDefaultColor;
    public String workbenchSettingUrl;
    public int workbenchRedDotCount;
    public String searchUrl;
}
