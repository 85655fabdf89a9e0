package com.alibaba.android.teleconf.org;

/** A session's service that tells of changes of the user's current organisation. */
public interface CurrentOrgService {
    void addOnCurrentOrgChangeListener(OnCurrentOrgChangeListener listener);

    void removeOnCurrentOrgChangeListener(OnCurrentOrgChangeListener listener);
}
