package com.alibaba.android.user.contact.organization.impl;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The people a contact list picks from in its choose modes: those that may not be picked, those
 * asked for already, and those picked.
 */
public class OrgPersonChooseControl {
    private final Set<Long> disabled = new HashSet<>();
    private final Set<Long> requested = new HashSet<>();
    private final List<UserIdentityObject> chosen = new ArrayList<>();

    public boolean isDisable(UserIdentityObject user) {
        return user != null && disabled.contains(user.uid);
    }

    public boolean isRequestSelect(UserIdentityObject user) {
        return user != null && requested.contains(user.uid);
    }

    /** Picks the one person; true once picked. */
    public boolean onSingleChoose(UserIdentityObject user) {
        if (user == null || isDisable(user)) {
            return false;
        }
        chosen.clear();
        chosen.add(user);
        return true;
    }

    public List<UserIdentityObject> getChosen() {
        return chosen;
    }
}
