package com.alibaba.alimei.sdk.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.server.MailServer;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder2;
import unnamed.MailSignatureWrapperModel;

/**
 * The signatures of one account: the one written on this device, the web mail's (kept on the
 * server), and which of them the account uses for new mail.
 */
public class SignatureApi {

    private static final String PREFS = "mail_signatures";

    private final String accountName;

    public SignatureApi(String accountName) {
        this.accountName = accountName;
    }

    private static SharedPreferences prefs() {
        return AppContextHolder2.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String key(String name) {
        return String.valueOf(accountName).toLowerCase() + "." + name;
    }

    /** Which signature the account uses (the device's own unless chosen otherwise). */
    public int getSignatureSelect() {
        return prefs().getInt(key("select"), MailSignatureWrapperModel.SELECT_LOCAL);
    }

    public void setSignatureSelect(int selectType) {
        prefs().edit().putInt(key("select"), selectType).apply();
    }

    /** The signature written on this device ("" when none). */
    public String getLocalSignature() {
        return prefs().getString(key("local"), "");
    }

    public void setLocalSignature(String text) {
        prefs().edit().putString(key("local"), text == null ? "" : text).apply();
    }

    /** The web mail's signature for new mail, as the server keeps it (null when none). */
    public String getWebMailSignature() {
        return MailServer.get().setting(accountName, "webmail_signature");
    }

    /** The text of the signature the account uses (null when it is empty). */
    public String getSignature(boolean forReply, boolean html) {
        String text = getSignatureSelect() == MailSignatureWrapperModel.SELECT_WEB ? getWebMailSignature() : getLocalSignature();
        return TextUtils.isEmpty(text) ? null : text;
    }

    /** The pictures the signature shows, sent along as attachments (the signatures here have none). */
    public List<AttachmentModel> getSignatureResAttachments(boolean forReply) {
        return new ArrayList<>();
    }
}
