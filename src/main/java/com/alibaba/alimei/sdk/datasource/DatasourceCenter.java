/*
 * Gives the mail SDK one shared entry point to its data. A static lookup fetches the mailbox
 * datasource from the framework's class-keyed registry. The single instance passes observer
 * registration straight to EventCenter2, so removing an observer needs the same group class and
 * the same observer object that registered it.
 */
package com.alibaba.alimei.sdk.datasource;

import com.alibaba.alimei.framework.AlimeiContentObserver;
import com.alibaba.alimei.framework.datasource.DataGroupModel;
import com.alibaba.alimei.framework.datasource.FrameworkDatasourceCenter;

import unnamed.EventCenter2;

/**
 * The mail SDK's entry to its data: the mailbox store, and who is told when a data group changes.
 */
public class DatasourceCenter {

    private static final DatasourceCenter INSTANCE = new DatasourceCenter();

    public static DatasourceCenter getInstance() {
        return INSTANCE;
    }

    public static MailboxDatasource getMailboxDatasource() {
        // The registry is looked up by class; the cast throws ClassCastException if it hands back
        // any other type.
        return (MailboxDatasource) FrameworkDatasourceCenter.getInstance().getDatasourceInstance(MailboxDatasource.class);
    }

    public void registerContentObserver(Class<? extends DataGroupModel> groupModelClass, AlimeiContentObserver observer) {
        EventCenter2.registerContentObserver(groupModelClass, observer);
    }

    public void unregisterContentObserver(Class<? extends DataGroupModel> groupModelClass, AlimeiContentObserver observer) {
        EventCenter2.unregisterContentObserver(groupModelClass, observer);
    }
}
