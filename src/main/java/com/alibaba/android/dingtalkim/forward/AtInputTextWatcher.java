package com.alibaba.android.dingtalkim.forward;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.wukong.im.Conversation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps the members mentioned in a text typed for a conversation: uid to the mention's text
 * ("@name") and uid to the name. A mention whose text the user deleted is dropped. (No member
 * picker opens from the forward dialog in this build, so its maps stay empty there.)
 */
public class AtInputTextWatcher implements TextWatcher {
    private EditText editText;
    private final HashMap<Long, String> atUserMap = new HashMap<>();
    private final HashMap<Long, String> atNameMap = new HashMap<>();

    public AtInputTextWatcher(DingtalkBaseActivity activity, DingtalkBaseActivity host, Conversation conversation, EditText editText) {
        this.editText = editText;
    }

    public HashMap getAtUserMap() {
        return atUserMap;
    }

    public HashMap getAtNameMap() {
        return atNameMap;
    }

    public void destroy() {
        atUserMap.clear();
        atNameMap.clear();
        editText = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        for (Iterator<Map.Entry<Long, String>> it = atUserMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Long, String> entry = it.next();
            if (!text.contains(entry.getValue())) {
                atNameMap.remove(entry.getKey());
                it.remove();
            }
        }
    }
}
