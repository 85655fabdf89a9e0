package com.alibaba.android.dingtalkim.i18n.aiautotranslate.languageconfig.idl.service;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.models.idl.TranslateLanguageConfigModel;
import com.alibaba.android.dingtalkim.models.idl.TranslateLanguageConfigVersionModel;

/**
 * The language-model translation server's language config, asked for a conversation.
 */
public interface TranslateLanguageConfigIService {
    /** The version of the config the server holds. */
    void getConfigVersion(String cid, ApiEventListener<TranslateLanguageConfigVersionModel> listener);

    /** The server's config. */
    void getConfig(String cid, ApiEventListener<TranslateLanguageConfigModel> listener);
}
