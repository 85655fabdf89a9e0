package com.alibaba.android.encrypt;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Message;

import unnamed.ResourceUtils;
import unnamed.StringResources;

/**
 * The open crypto module: decrypts messages that an organisation encrypts with its own keys. The
 * module is not installed in this build, so it decrypts nothing and knows no organisation.
 */
public class OpenEncryptModule {
    private static final OpenEncryptModule INSTANCE = new OpenEncryptModule();

    public static OpenEncryptModule getInstance() {
        return INSTANCE;
    }

    public boolean isInstalled() {
        return false;
    }

    /** Whether decrypting the message may be tried (again). */
    public boolean canTryDecrypt(Message message, boolean retry) {
        return isInstalled();
    }

    public void tryDecryptTextMessage(Message message, Callback<Message> callback) {
        if (callback != null) {
            callback.onException("not_installed", "open crypto module not installed");
        }
    }

    /** Why the message's text could not be decrypted. */
    public String getTextDecryptErrorDesc(Message message) {
        return ResourceUtils.getString(StringResources.dt_no_open_crypto_function);
    }

    /** The name of the organisation whose keys the message is encrypted with; null when unknown. */
    public String getOrgName(Message message) {
        return null;
    }
}
