package unnamed;

import android.view.View;

import com.alibaba.android.dingtalkim.chat.svcgrp.SvcGrpPresenter;
import com.alibaba.wukong.im.Message;

/**
 * Shows a service group answer's buttons by its flags; the row keeps the message for the buttons'
 * clicks. Feedback is given once: its button is off after that.
 */
public final class SvcGrpLayoutBinder {
    private SvcGrpLayoutBinder() {
    }

    public static void bind(View itemView, Message message, int flags, View layout, View checkAnswer, View feedback, View createTicket) {
        if (itemView != null) {
            itemView.setTag(IdRes5.item_message_data, message);
        }
        if (layout == null) {
            return;
        }
        layout.setVisibility(flags > 0 ? View.VISIBLE : View.GONE);
        show(checkAnswer, (flags & SvcGrpPresenter.FLAG_CHECK_ANSWER) != 0);
        show(feedback, (flags & SvcGrpPresenter.FLAG_FEEDBACK) != 0);
        show(createTicket, (flags & SvcGrpPresenter.FLAG_CREATE_TICKET) != 0);
        if (feedback != null && message != null && message.localExtras() != null) {
            feedback.setEnabled(!"1".equals(message.localExtras().get(SvcGrpPresenter.KEY_FEEDBACK_GIVEN)));
        }
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
