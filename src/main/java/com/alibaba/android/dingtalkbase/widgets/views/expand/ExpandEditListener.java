package com.alibaba.android.dingtalkbase.widgets.views.expand;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

/**
 * Told when an expandable edit box opens its input connection or gets a private IME command.
 */
public interface ExpandEditListener {
    void onCreateInputConnection(EditorInfo info);

    void onPrivateIMECommand(String action, Bundle data);
}
