package com.alibaba.android.teleconf.mozi;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;

import java.util.List;
import java.util.Map;

/**
 * Hears the people chosen to call into a meeting being created: with the mode of the choice (3
 * adds them to those chosen before, any other replaces them) and the booking attributes the
 * chooser gives, if any.
 */
public interface SelectCallbackWithParams {
    void onSelect(List<UserIdentityObject> users);

    void onSelect(List<UserIdentityObject> users, int mode, Map<String, String> bookAttributes);
}
