package com.alibaba.alimei.cmail.richeditor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.alimei.cmail.widget.mail.MailWebViewWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The text editor of a mail reply: its content is the typed text, in which inline images stand
 * as image marks; tells its listener of each change.
 */
public class RichEditor extends EditText {

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getContent() {
        return getText().toString();
    }

    public void setContent(String content) {
        setText(content);
        setSelection(getText().length());
    }

    public void setPlaceholder(String placeholder) {
        setHint(placeholder);
    }

    public void setOnTextChangeListener(final MailWebViewWrapper.OnTextChangeListener listener) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChange(s.toString(), start, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Puts an image (a local file uri) at the cursor, with its alt text. */
    public void insertImage(String url, String alt, Object options) {
        Drawable drawable = Drawable.createFromPath(Uri.parse(url).getPath());
        SpannableString mark = new SpannableString(alt == null || alt.isEmpty() ? "\uFFFC" : alt);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mark.setSpan(new ImageSpan(drawable, url), 0, mark.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        getText().insert(Math.max(getSelectionStart(), 0), mark);
    }

    /** The sources of the images in the content, in order. */
    public List<String> getImageSources() {
        List<String> sources = new ArrayList<>();
        for (ImageSpan span : getText().getSpans(0, getText().length(), ImageSpan.class)) {
            if (span.getSource() != null) {
                sources.add(span.getSource());
            }
        }
        return sources;
    }

    /** The view that takes the focus and the keys: the editor itself. */
    public View getCoreView() {
        return this;
    }

    public void setCursorPosition(int position) {
        setSelection(Math.max(0, Math.min(position, getText().length())));
    }

    /** The editor took the focus: the cursor goes to the end when it has none. */
    public void focusEditor() {
        if (getSelectionStart() < 0) {
            setSelection(getText().length());
        }
    }

    /** The editor lost the focus: the keyboard goes. */
    public void blurEditor() {
        hideKeyboard();
    }

    public void reqFocus() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public void showKeyboard() {
        reqFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }
}
