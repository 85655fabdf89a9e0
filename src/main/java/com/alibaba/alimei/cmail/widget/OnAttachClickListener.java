/*
 * Declares the callbacks for taps, long presses and deletions of attachments; in the tap
 * callbacks, tag is an extra value the caller picks, such as the mail's header.
 */
package com.alibaba.alimei.cmail.widget;

import android.view.View;

import com.alibaba.alimei.sdk.model.AttachmentModel;

import java.util.List;

/** What a mail's attachment list tells of taps on its attachments. */
public interface OnAttachClickListener {
    void onAttachmentItemClick(String accountName, View view, int position, String mailId, AttachmentModel attachment, Object tag);

    void onAttachmentItemLongClick(String accountName, View view, int position, String mailId, AttachmentModel attachment, Object tag);

    /**
     * Gets no view or mail id, only the account, index and attachment.
     */
    void onAttachDelete(String accountName, int position, AttachmentModel attachment);

    /**
     * Also gets the full attachment list beside the tapped attachment.
     */
    void onImageAttachmentItemClick(String accountName, View view, int position, String mailId,
            AttachmentModel attachment, List<AttachmentModel> attachments, Object tag);
}
