package com.alibaba.android.dingtalkbase.models.dos;

import com.alibaba.android.dingtalkbase.models.dos.mail.MailDo;

import java.io.Serializable;

/**
 * A float dialog that posts something into a conversation: the message it sends.
 */
public class FloatDialogDo implements Serializable {

    public MailDo sendMsgObject;
}
