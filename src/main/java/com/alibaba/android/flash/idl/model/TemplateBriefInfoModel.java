package com.alibaba.android.flash.idl.model;

import java.io.Serializable;

/**
 * A minutes template as the home strip shows it: name, short intro, icon and the page it opens.
 */
public class TemplateBriefInfoModel implements Serializable {
    public String templateId;
    public String templateName;
    public String templateBriefIntro;
    public String templateIconUrl;
    public String jumpUrl;
}
