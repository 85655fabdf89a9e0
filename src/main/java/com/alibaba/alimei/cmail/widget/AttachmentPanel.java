/*
 * Builds one text row per attachment, showing its name and formatted size. Taps and long presses
 * go to the listener with the row's index, the mail id, the attachment and the header. Each bind
 * removes the old rows first, so rebinding replaces them.
 */
package com.alibaba.alimei.cmail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.sdk.model.MailHeaderModel;

import java.util.List;

import unnamed.FileSizeFormatter2;

/**
 * The attachments of a mail below its body, one row each (name and size); taps and long presses
 * go to the listener with the mail's header as the tag (it tells whether the mail is confidential).
 */
public class AttachmentPanel extends LinearLayout {

    private OnAttachClickListener onAttachClickListener;

    public AttachmentPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnAttachClickListener(OnAttachClickListener listener) {
        this.onAttachClickListener = listener;
    }

    public void bindAttachments(final String accountName, final String mailId, List<AttachmentModel> attachments,
            final MailHeaderModel header) {
        // Clearing first means a null list leaves the panel empty.
        removeAllViews();
        if (attachments == null) {
            return;
        }
        for (int i = 0; i < attachments.size(); i++) {
            final AttachmentModel attachment = attachments.get(i);
            final int position = i;
            TextView row = new TextView(getContext());
            row.setText(attachment.name + "  " + FileSizeFormatter2.formatSize(attachment.size));
            // The listener is read at tap time, so one set after binding still gets the taps;
            // position copies i because the lambda needs an effectively final value.
            row.setOnClickListener(v -> {
                if (onAttachClickListener != null) {
                    onAttachClickListener.onAttachmentItemClick(accountName, v, position, mailId, attachment, header);
                }
            });
            row.setOnLongClickListener(v -> {
                if (onAttachClickListener != null) {
                    onAttachClickListener.onAttachmentItemLongClick(accountName, v, position, mailId, attachment, header);
                }
                // Returning true consumes the long press even without a listener, so the tap
                // handler does not also fire.
                return true;
            });
            addView(row);
        }
    }
}
