package com.alibaba.android.rimet.realm.idl;

import com.alibaba.android.rimet.realm.model.RealmAppOrgModel;
import com.alibaba.android.rimet.realm.theme.model.EntRealmBrandModelResult;
import com.laiwang.idl.client.RequestHandler;

/**
 * The app server's brand-realm service.
 */
public interface EnterpriseRealmIService {

    /** The brand configuration of the organisation (0: the user's current one). */
    void getRealmBrandConfig(long orgId, RequestHandler<EntRealmBrandModelResult> handler);

    /** The apps the realm gives the organisation (null: none). */
    void getRealmAppOrg(long orgId, RequestHandler<RealmAppOrgModel> handler);
}
