package com.alibaba.android.dingtalkim.views.menu;

import com.alibaba.android.dingtalkbase.tools.MenuObject;
import com.alibaba.wukong.im.Message;

/**
 * Asked first when a message menu's entry is clicked; true when it carried out the click itself.
 */
public interface MenuOnPreClickListener {
    boolean onPreClick(Message message, MenuObject menuObject);
}
