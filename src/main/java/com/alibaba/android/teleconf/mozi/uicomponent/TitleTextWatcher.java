package com.alibaba.android.teleconf.mozi.uicomponent;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;


/** Watches the meeting title field (editText) as it is typed: the line under it follows the text's width. */
public class TitleTextWatcher implements TextWatcher {
    private final EditText editText;
    private final CreateConfTitleUiComponent component;

    public TitleTextWatcher(EditText editText, CreateConfTitleUiComponent component) {
        this.editText = editText;
        this.component = component;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        component.updateTitleWidth();
    }
}
