package com.alibaba.android.user.contact.organization.base;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.dingtalk.userbase.IChooseControl;

import java.util.HashMap;
import java.util.Map;

/** A people picker page: it keeps the choice controls of its pages, by their kind. */
public class BaseContactActivity extends AppCompatActivity {
    private final Map<Class<?>, IChooseControl> chooseControls = new HashMap<>();

    public void setChooseControl(Class<?> kind, IChooseControl control) {
        chooseControls.put(kind, control);
    }

    /** The control of this kind; null when the picker has none. */
    public IChooseControl getChooseControl(Class<?> kind) {
        return chooseControls.get(kind);
    }
}
