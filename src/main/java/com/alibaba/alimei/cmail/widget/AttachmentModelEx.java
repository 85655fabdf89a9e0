package com.alibaba.alimei.cmail.widget;

import com.alibaba.alimei.sdk.model.AttachmentModel;

/**
 * An attachment with the kind of file it is (1 picture, 2 document, 0 other).
 */
public class AttachmentModelEx {

    public final AttachmentModel attachmentModel;
    private int attachmentType;

    public AttachmentModelEx(AttachmentModel attachmentModel) {
        this.attachmentModel = attachmentModel;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    public boolean isImageAttachment() {
        return attachmentType == 1;
    }
}
