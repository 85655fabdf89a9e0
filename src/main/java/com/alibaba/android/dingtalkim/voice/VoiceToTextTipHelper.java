package com.alibaba.android.dingtalkim.voice;

import android.text.TextUtils;

import com.alibaba.android.rimet.R;

import unnamed.ResourceUtils;
import unnamed.TranslateHelper;

/** The words of the tip under a voice row's text. */
public final class VoiceToTextTipHelper {
    private static final VoiceToTextTipHelper INSTANCE = new VoiceToTextTipHelper();

    private VoiceToTextTipHelper() {
    }

    public static VoiceToTextTipHelper getInstance() {
        return INSTANCE;
    }

    /** "Audio to text", followed by the language it is translated into when one is chosen (withLanguage). */
    public String getTipText(boolean withLanguage) {
        String text = ResourceUtils.getString(R.string.dt_im_audio_to_text);
        String language = TranslateHelper.getTranslateLanguage();
        if (withLanguage && !TextUtils.isEmpty(language)) {
            return text + " · " + language;
        }
        return text;
    }
}
