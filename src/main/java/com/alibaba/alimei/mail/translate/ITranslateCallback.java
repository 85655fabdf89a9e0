/*
 * Lets a translator drive the page that shows a mail: it runs script there and passes back the
 * detected language, the translated body and subject, the chosen languages and an undone
 * translation.
 */
package com.alibaba.alimei.mail.translate;

import com.alibaba.alimei.framework.exception.AlimeiSdkException;

import unnamed.LanguageDetectResult;

/** What a translator tells the page that shows the mail. */
public interface ITranslateCallback {
    void executeJs(String js);

    void onLanguageModelLoadEnd();

    void onRevokeTranslate();

    void onTranslateLanSelect(String srcLanguageType, String destLanguageType);

    void showTranslateResult(String data);

    void showSubjectTranslateResult(String result);

    void onDetectLanguage(LanguageDetectResult detectResult, AlimeiSdkException exception);
}
