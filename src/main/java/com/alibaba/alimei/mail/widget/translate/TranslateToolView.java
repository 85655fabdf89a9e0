package com.alibaba.alimei.mail.widget.translate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.alimei.mail.translate.ITranslate;

import unnamed.StringRes3;

/**
 * The translate button that floats over the mail body: a tap asks the translator for its
 * language choice; it is shown once the page tells that translating is offered.
 */
public class TranslateToolView extends TextView implements View.OnClickListener {

    private ITranslate translateImpl;
    private String accountName;
    private boolean translated;

    public TranslateToolView(Context context) {
        super(context);
        setText(StringRes3.dt_cmail_translate_mail);
        setOnClickListener(this);
    }

    public void setTranslateImpl(ITranslate translateImpl) {
        this.translateImpl = translateImpl;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /** Shows the button (the page may be translated). */
    public void showTranslateTips() {
        setVisibility(View.VISIBLE);
    }

    /** The body is shown translated. */
    public void I() {
        translated = true;
        setSelected(true);
    }

    /** The body is shown as written. */
    public void K() {
        translated = false;
        setSelected(false);
    }

    @Override
    public void onClick(View v) {
        if (translateImpl == null) {
            return;
        }
        if (translated) {
            translateImpl.revokeTranslate();
            return;
        }
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            translateImpl.showTranslateDialog((Activity) context);
        }
    }
}
