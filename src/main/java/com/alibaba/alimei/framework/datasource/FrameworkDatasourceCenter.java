/*
 * Keeps one lazily built instance per datasource class in a concurrent map, so callers on any
 * thread share it. Change notices are passed straight on to the event center.
 */
package com.alibaba.alimei.framework.datasource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.EventCenter2;

/**
 * Hands out one instance of each datasource class, and tells the content observers of a data
 * group when its rows changed.
 */
public class FrameworkDatasourceCenter {

    private static final FrameworkDatasourceCenter INSTANCE = new FrameworkDatasourceCenter();

    private final Map<Class<?>, IDatasource> datasources = new ConcurrentHashMap<>();

    public static FrameworkDatasourceCenter getInstance() {
        return INSTANCE;
    }

    public IDatasource getDatasourceInstance(Class<? extends IDatasource> datasourceClass) {
        // computeIfAbsent builds each class at most once. If reflection cannot call a no-argument
        // constructor, the failure is rethrown unchecked and nothing is stored, so a later call
        // tries again.
        return datasources.computeIfAbsent(datasourceClass, cls -> {
            try {
                return (IDatasource) cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make datasource " + cls.getName(), e);
            }
        });
    }

    /**
     * Keeps no observers itself; the event center reaches them.
     */
    public void postContentChanged(Class<? extends DataGroupModel> groupModelClass, DataGroupModel model) {
        EventCenter2.notifyContentChanged(groupModelClass, model);
    }
}
