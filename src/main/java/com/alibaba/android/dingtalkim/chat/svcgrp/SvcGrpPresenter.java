package com.alibaba.android.dingtalkim.chat.svcgrp;

import android.app.Activity;

import com.alibaba.android.dingtalkbase.utils.ISupplyListener;
import com.alibaba.wukong.im.Message;

import unnamed.ChatNavigator;
import unnamed.NumberUtils2;

/**
 * The buttons a service group's answer carries (see its extension "svc_flags": 1 check the
 * answer, 2 give feedback, 4 open a ticket) and what they do.
 */
public final class SvcGrpPresenter {
    public static final int FLAG_CHECK_ANSWER = 1;
    public static final int FLAG_FEEDBACK = 2;
    public static final int FLAG_CREATE_TICKET = 4;
    public static final String KEY_FEEDBACK_GIVEN = "svc_feedback_given";

    private SvcGrpPresenter() {
    }

    public static int getSvcFlags(Message message) {
        return message == null ? 0 : NumberUtils2.parseInt(message.extension("svc_flags"), 0);
    }

    /** Opens the full answer (the extension "svc_answer_url"). */
    public static void checkAnswer(Activity activity, Message message) {
        String url = message == null ? null : message.extension("svc_answer_url");
        if (url != null) {
            ChatNavigator.openUrl(activity, url);
        }
    }

    /** Records on this device that the answer got feedback; the listener hears it once done. */
    public static void feedback(Activity activity, Message message, ISupplyListener<Void> listener) {
        if (message == null) {
            return;
        }
        message.updateLocalExtension(KEY_FEEDBACK_GIVEN, "1");
        if (listener != null) {
            listener.onGetResult(null);
        }
    }

    /** Opens the page that files a ticket (the extension "svc_ticket_url"). */
    public static void createTicket(Activity activity, Message message) {
        String url = message == null ? null : message.extension("svc_ticket_url");
        if (url != null) {
            ChatNavigator.openUrl(activity, url);
        }
    }
}
