package com.alibaba.android.dingtalkim.menu;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;

import java.util.EnumMap;
import java.util.Map;

/**
 * The handlers of the message menus that a conversation offers, by menu entry. No entry has a
 * handler installed in this build, so the map a conversation gets is empty and menu actions do
 * nothing.
 */
public class ChatMenuManager {

    public static Map<ChatMenusGenerator.Menus, ChatMenuHandler> getHandler(Activity activity, Conversation conversation) {
        return new EnumMap<>(ChatMenusGenerator.Menus.class);
    }
}
