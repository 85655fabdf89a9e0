package com.alibaba.alimei.contact.api;

import android.text.TextUtils;

import com.alibaba.alimei.contact.datasource.ContactDatasourceCenter;
import com.alibaba.alimei.contact.model.ContactCategoryGroupModel;
import com.alibaba.alimei.contact.model.ContactCategoryItemModel;
import com.alibaba.alimei.contact.model.UserSelfContactModel;
import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.restfulapi.data.contact.PopAccounts;
import com.alibaba.alimei.restfulapi.data.contact.SmtpAccounts;
import com.alibaba.alimei.sdk.api.SdkCalls;
import com.alibaba.alimei.server.MailServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ContactCategoryResult;

/**
 * The contacts of one account: the owner's own contact (default sender, aliases, POP and SMTP
 * accounts) as the mail server keeps it, and the contact categories.
 */
public class ContactApi {

    /** The own contact as last fetched from the server, by account. */
    private static final Map<String, UserSelfContactModel> LOCAL = new ConcurrentHashMap<>();

    private final String accountName;

    public ContactApi(String accountName) {
        this.accountName = accountName;
    }

    /** The own contact as last fetched (null before the first fetch). */
    public void getUserSelfContactFromLocal(SDKListener<UserSelfContactModel> listener) {
        SdkCalls.success(listener, LOCAL.get(key()));
    }

    /** Fetches the own contact from the mail server (null when the account is not on it). */
    public void getUserSelfContactFromServer(SDKListener<UserSelfContactModel> listener) {
        MailServer server = MailServer.get();
        if (!server.hasMailbox(accountName)) {
            SdkCalls.success(listener, null);
            return;
        }
        UserSelfContactModel model = new UserSelfContactModel();
        String def = server.setting(accountName, "def_send_mail");
        model.defSendMail = TextUtils.isEmpty(def) ? accountName : def;
        model.aliases = split(server.setting(accountName, "aliases"));
        model.popAccounts = new ArrayList<>();
        for (String pop : split(server.setting(accountName, "pop_accounts"))) {
            model.popAccounts.add(new PopAccounts(pop));
        }
        model.smtpAccounts = new ArrayList<>();
        for (String smtp : split(server.setting(accountName, "smtp_accounts"))) {
            model.smtpAccounts.add(new SmtpAccounts(smtp));
        }
        LOCAL.put(key(), model);
        SdkCalls.success(listener, model);
    }

    /** Stores the owner's name (when given) and default sender address on the server. */
    public void updateSelfInfo(String name, String defSendMail, SDKListener<Boolean> listener) {
        MailServer server = MailServer.get();
        boolean ok = defSendMail == null || server.putSetting(accountName, "def_send_mail", defSendMail);
        if (name != null) {
            ok &= server.hasMailbox(accountName) && server.login(accountName, name);
        }
        UserSelfContactModel local = LOCAL.get(key());
        if (ok && local != null && defSendMail != null) {
            local.defSendMail = defSendMail;
        }
        SdkCalls.success(listener, ok);
    }

    /** Fetches the contact categories from the server into the device (the server keeps none). */
    public void syncContactCategoris(SDKListener<Boolean> listener) {
        List<ContactCategoryItemModel> categories = new ArrayList<>();
        ContactDatasourceCenter.getContactDatasource().saveCategories(accountName, categories);
        ContactCategoryGroupModel group = new ContactCategoryGroupModel();
        group.accountName = accountName;
        group.categories = categories;
        ContactDatasourceCenter.notifyContactCategoryChanged(group);
        SdkCalls.success(listener, true);
    }

    /** The contact categories kept on the device. */
    public void queryContactCategoris(SDKListener<ContactCategoryResult> listener) {
        SdkCalls.success(listener, new ContactCategoryResult(ContactDatasourceCenter.getContactDatasource().queryCategories(accountName)));
    }

    private String key() {
        return String.valueOf(accountName).toLowerCase();
    }

    private static List<String> split(String value) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            for (String item : value.split(",")) {
                if (!item.trim().isEmpty()) {
                    list.add(item.trim());
                }
            }
        }
        return list;
    }
}
