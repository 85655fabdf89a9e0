package com.alibaba.alimei.framework;

import com.alibaba.alimei.framework.datasource.DataGroupModel;

/**
 * Told when the rows of a data group (mails, settings, contact categories...) change.
 */
public interface AlimeiContentObserver {

    void onChanged(Class<? extends DataGroupModel> groupModelClass, DataGroupModel model);
}
