package com.alibaba.alimei.mail.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalkim.base.model.MessageRecipientDataObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.MainHandler;

/**
 * Turns the people picked to be mentioned in a mail into mail addresses: a contact gives its
 * organization mail (else its mail); a contact without one, and a group, give none.
 */
public class MailAtConversationHelper {

    /** Why some picked people gave no address. */
    public static class ContactConvert2MailFailReason {
        public final int noAddressCount;

        public ContactConvert2MailFailReason(int noAddressCount) {
            this.noAddressCount = noAddressCount;
        }

        @Override
        public String toString() {
            return noAddressCount + " of the people picked have no mail address";
        }
    }

    public interface ResultListenerV2 {
        /** The addresses found; failReason is null when every pick gave one. */
        void onDataReceived(List<AddressModel> addressModels, ContactConvert2MailFailReason failReason, int errorCode);

        void onException(String code, String msg);
    }

    private static final MailAtConversationHelper INSTANCE = new MailAtConversationHelper();

    public static MailAtConversationHelper getInstance() {
        return INSTANCE;
    }

    public void convertToAddresses(Activity activity, List<MessageRecipientDataObject> recipients, int identify,
            ResultListenerV2 listener) {
        List<AddressModel> addresses = new ArrayList<>();
        int missing = 0;
        for (MessageRecipientDataObject recipient : recipients) {
            String address = null;
            String name = null;
            if (recipient != null && recipient.getData() instanceof UserIdentityObject) {
                UserIdentityObject user = (UserIdentityObject) recipient.getData();
                address = !TextUtils.isEmpty(user.orgMail) ? user.orgMail : user.email;
                name = user.nick;
            }
            if (TextUtils.isEmpty(address)) {
                missing++;
            } else {
                addresses.add(new AddressModel(name, address));
            }
        }
        final ContactConvert2MailFailReason reason = missing == 0 ? null : new ContactConvert2MailFailReason(missing);
        MainHandler.get().post(() -> listener.onDataReceived(addresses, reason, 0));
    }
}
