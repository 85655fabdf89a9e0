package com.alibaba.android.flash.record.behavior;

import com.alibaba.android.teleconf.sdk.idl.MinutesLanguageModel;

import java.util.List;

/**
 * The translation language of a minutes recording: the chosen language key, the languages to choose
 * from (none until they are loaded) and a listener told of changes.
 */
public class FlashLanguageSettingBehavior {
    public interface LangChangeListener {
        void onTranslateChanged(MinutesLanguageModel model);

        void onGetLanguageList();
    }

    private String currentLangKey = "source_lang";
    private List<MinutesLanguageModel> languageList;
    private LangChangeListener listener;

    public String currentLangKey() {
        return currentLangKey;
    }

    public List<MinutesLanguageModel> languageList() {
        return languageList;
    }

    public void setLangChangeListener(LangChangeListener listener) {
        this.listener = listener;
    }
}
