package com.alibaba.alimei.cmail.utils;

import com.alibaba.alimei.mail.activity.MailDetailV6Activity;
import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.MailDetailModel;

import java.util.List;

/**
 * Picks people of a mail for a ding (1), a call (2) or a video meeting (4): the mail page loads
 * the app users among the mail's participants and opens the picker with them.
 */
public class ChoosePeopleFromMailHelperV2 {

    public static void choosePeople(String accountName, MailDetailModel mail, List<AddressModel> participants, int type,
            MailDetailV6Activity activity) {
        if (activity == null || participants == null || participants.isEmpty()) {
            return;
        }
        activity.sendMailToIm(type, null);
    }
}
