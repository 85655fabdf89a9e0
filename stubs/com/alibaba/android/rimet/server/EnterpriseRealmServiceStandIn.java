/*
 * Stand-in for the app server's brand-realm service (EnterpriseRealmIService), in this process. No
 * organisation has a brand configuration here, so each brand answer is empty: no brand model and
 * no brand trial. The apps a realm gives each organisation are kept in memory, none at start; its
 * store is filled through its own putRealmApps.
 */
package com.alibaba.android.rimet.server;

import com.alibaba.android.rimet.realm.idl.EnterpriseRealmIService;
import com.alibaba.android.rimet.realm.model.RealmAppOrgModel;
import com.alibaba.android.rimet.realm.theme.model.EntRealmBrandModelResult;
import com.laiwang.idl.client.RequestHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EnterpriseRealmServiceStandIn implements EnterpriseRealmIService {
    private final Map<Long, RealmAppOrgModel> realmApps = new ConcurrentHashMap<>();

    @Override
    public void getRealmBrandConfig(long orgId, RequestHandler<EntRealmBrandModelResult> handler) {
        handler.onLoadSuccess(new EntRealmBrandModelResult());
    }

    @Override
    public void getRealmAppOrg(long orgId, RequestHandler<RealmAppOrgModel> handler) {
        handler.onLoadSuccess(realmApps.get(orgId));
    }

    /** Sets the apps the realm gives the organisation. */
    public void putRealmApps(long orgId, RealmAppOrgModel apps) {
        realmApps.put(orgId, apps);
    }
}
