package com.alibaba.android.dingtalk.userbase;

import android.text.TextUtils;

/**
 * How a person's name is shown: the first name given, in the order alias (the name the user gave
 * them), nick, org name, remark.
 */
public class NameInterface {
    private static final NameInterface INSTANCE = new NameInterface();

    public static NameInterface getInstance() {
        return INSTANCE;
    }

    public String getDisplayName(String alias, String nick, String orgName, String remark) {
        for (String name : new String[]{alias, nick, orgName, remark}) {
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return null;
    }
}
