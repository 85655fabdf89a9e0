package com.alibaba.alimei.mail.translate;

import android.app.Activity;

/** Translates a mail shown in the detail page, and finds the language it is written in. */
public interface ITranslate {
    void onCreate();

    void onDestroy();

    boolean canTranslate();

    boolean isTranslating();

    /** Finds the language of the body; the callback is told through onDetectLanguage. */
    void doDetect(String content, boolean isHtml);

    /** Detection asked for by the page's script. */
    void detectLanguage(String message);

    void doTranslate(String content, String destLanguage);

    void translateSubject(String subject, String destLanguage);

    /** A translation asked for by the page's script. */
    void translate(String message);

    /** The answer of the page's script to a translation step. */
    void handleTranslateResult(String message);

    void revokeTranslate();

    void showTranslateDialog(Activity activity);
}
