package com.alibaba.android.dingtalkim.imtools;

import com.alibaba.wukong.im.Conversation;

/**
 * Education groups: conversations whose plug-in business code is "education".
 */
public class EduGroupUtils {

    public static boolean isEducationGroup(Conversation conversation) {
        return conversation != null && "education".equals(conversation.extension("pluginBizCode"));
    }
}
