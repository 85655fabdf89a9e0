package com.alibaba.android.dingtalkbase.skin;

import java.util.List;
import java.util.Map;

/**
 * A group of skins, with its title by language and whether it comes from the skin config service.
 */
public class SkinGroup {
    public String id;
    public Map<String, String> i18Title;
    public boolean isNvWaData;
    public List<SkinItem> items;
}
