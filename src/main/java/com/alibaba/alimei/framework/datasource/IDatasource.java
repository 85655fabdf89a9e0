package com.alibaba.alimei.framework.datasource;

/**
 * A store of the mail SDK's data, handed out once per class by FrameworkDatasourceCenter.
 */
public interface IDatasource {
}
