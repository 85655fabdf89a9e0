/*
 * Stand-in for the language-model translation server's language config
 * (TranslateLanguageConfigIService, reached through ServiceLocator), in the app's process: it holds
 * one config in memory, starting at version 1 with no languages; publish puts a new one in (the
 * server's side), raising the version. Answers come on the caller's thread.
 */
package com.alibaba.android.dingtalkim.server;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.i18n.aiautotranslate.languageconfig.idl.service.TranslateLanguageConfigIService;
import com.alibaba.android.dingtalkim.models.idl.TranslateLanguageConfigModel;
import com.alibaba.android.dingtalkim.models.idl.TranslateLanguageConfigVersionModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TranslateLanguageConfigServiceStandIn implements TranslateLanguageConfigIService {
    private static long version = 1L;
    private static Map<String, Map<String, String>> languages = Collections.emptyMap();

    /** The server's side: a new language config, one version up. */
    public static synchronized void publish(Map<String, Map<String, String>> newLanguages) {
        version++;
        languages = new HashMap<>(newLanguages);
    }

    @Override
    public void getConfigVersion(String cid, ApiEventListener<TranslateLanguageConfigVersionModel> listener) {
        TranslateLanguageConfigVersionModel model = new TranslateLanguageConfigVersionModel();
        synchronized (TranslateLanguageConfigServiceStandIn.class) {
            model.version = version;
        }
        listener.onDataReceived(model);
    }

    @Override
    public void getConfig(String cid, ApiEventListener<TranslateLanguageConfigModel> listener) {
        TranslateLanguageConfigModel model = new TranslateLanguageConfigModel();
        synchronized (TranslateLanguageConfigServiceStandIn.class) {
            model.version = version;
            model.languages = new HashMap<>(languages);
        }
        listener.onDataReceived(model);
    }
}
