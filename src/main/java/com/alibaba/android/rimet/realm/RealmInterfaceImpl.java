package com.alibaba.android.rimet.realm;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.rimet.realm.idl.EnterpriseRealmIService;
import com.alibaba.android.rimet.realm.model.RealmAppOrgModel;

import unnamed.BaseRpcCallback;
import unnamed.ServiceLocator;

/**
 * The realm module's implementation of {@link RealmInterface}: the apps of an organisation's realm
 * come from the realm service; the other members answer their defaults.
 */
public class RealmInterfaceImpl extends RealmInterface {

    /** The seat of the home tab bar is the organisation's: the realm service answers its apps. */
    @Override
    public void loadRealmAppOrg(long seatId, final ApiEventListener<RealmAppOrgModel> listener) {
        ServiceLocator.get(EnterpriseRealmIService.class).getRealmAppOrg(seatId, new BaseRpcCallback<RealmAppOrgModel>() {
            @Override
            public void onLoadSuccess(RealmAppOrgModel result) {
                listener.onDataReceived(result);
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
                listener.onException(code, reason);
            }
        });
    }
}
