/*
 * Maps each wording key to a string resource and reads it through the application context held by
 * AppContextHolder2. fromSession, from and of ignore their argument and all return the one shared
 * template, so getString and getText read the same resource whichever conference asks.
 */
package com.alibaba.android.teleconf.mozi.template;

import com.alibaba.android.mozisdk.conf.IConfSession;

import unnamed.AppContextHolder2;
import unnamed.R;

/**
 * The wording of a conference's screens and notices, by key. Every conference, whatever its
 * session or extension info, takes the meeting wording.
 */
public class UiTemplate {

    public enum UiTemplateKey {
        STRING_ADD_MEMBER(R.string.conf_template_add_member),
        STRING_CREATE_CONF(R.string.conf_template_create_conf),
        STRING_DIRECT_ENTER(R.string.conf_template_direct_enter),
        STRING_ENTER_ROOM(R.string.conf_template_enter_room),
        STRING_INCOMING_INFO(R.string.conf_template_incoming_info),
        STRING_JOIN_CONF(R.string.conf_template_join_conf),
        STRING_LEAVE_CONF(R.string.conf_template_leave_conf),
        STRING_NOTIFY_SET_TO_SPEAK(R.string.conf_template_notify_set_to_speak),
        STRING_NOTIFY_CANCEL_SET_TO_SPEAK(R.string.conf_template_notify_cancel_set_to_speak);

        /**
         * The string resource the key reads, fixed when each constant is made.
         */
        final int resId;

        UiTemplateKey(int resId) {
            this.resId = resId;
        }
    }

    /**
     * The only template handed out; it has no fields, so every caller sharing it gets the same
     * wording.
     */
    private static final UiTemplate MEETING = new UiTemplate();

    public static UiTemplate fromSession(IConfSession session) {
        return MEETING;
    }

    public static UiTemplate from(String extInfo) {
        return MEETING;
    }

    public static UiTemplate of(String extInfo) {
        return MEETING;
    }

    public String getString(UiTemplateKey key) {
        // Returns the resource as written, with any format placeholders left unfilled.
        return AppContextHolder2.getInstance().getContext().getString(key.resId);
    }

    /**
     * Fills the resource's format placeholders from args in order, as Context.getString does;
     * extra args are ignored.
     */
    public String getText(UiTemplateKey key, Object... args) {
        return AppContextHolder2.getInstance().getContext().getString(key.resId, args);
    }
}
