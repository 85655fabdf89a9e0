/*
 * Stand-in for the app server's brand-realm service (EnterpriseRealmIService), in this process. No
 * organisation has a brand configuration here, so each answer is empty: no brand model and no
 * brand trial.
 */
package com.alibaba.android.rimet.server;

import com.alibaba.android.rimet.realm.idl.EnterpriseRealmIService;
import com.alibaba.android.rimet.realm.theme.model.EntRealmBrandModelResult;
import com.laiwang.idl.client.RequestHandler;

public class EnterpriseRealmServiceStandIn implements EnterpriseRealmIService {

    @Override
    public void getRealmBrandConfig(long orgId, RequestHandler<EntRealmBrandModelResult> handler) {
        handler.onLoadSuccess(new EntRealmBrandModelResult());
    }
}
