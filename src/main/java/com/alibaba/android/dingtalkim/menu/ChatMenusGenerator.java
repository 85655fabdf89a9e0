package com.alibaba.android.dingtalkim.menu;

/**
 * The message menus of the chat page.
 */
public class ChatMenusGenerator {

    /** A menu entry; DEFAULT is what sliding a message aside does. */
    public enum Menus {
        DEFAULT,
        TEXT_EMOTION
    }
}
