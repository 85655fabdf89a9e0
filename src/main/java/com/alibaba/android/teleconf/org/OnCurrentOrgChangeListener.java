package com.alibaba.android.teleconf.org;

/** Told when the user's current organisation changes. */
public interface OnCurrentOrgChangeListener {
    void onCurrentOrgChanged(long orgId);
}
