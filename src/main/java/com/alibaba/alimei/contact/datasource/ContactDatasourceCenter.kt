/*
 * Gives static access to the contact datasource and to change notices for contact categories, both
 * through the shared FrameworkDatasourceCenter instance.
 */
package com.alibaba.alimei.contact.datasource

import com.alibaba.alimei.contact.datasource.impl.ContactDatasourceImpl
import com.alibaba.alimei.contact.model.ContactCategoryGroupModel
import com.alibaba.alimei.framework.datasource.FrameworkDatasourceCenter
import com.alibaba.alimei.framework.datasource.IDatasource

object ContactDatasourceCenter {
    @JvmStatic
    fun getContactDatasource(): ContactDatasource {
        val datasourceInstance: IDatasource = FrameworkDatasourceCenter.getInstance().getDatasourceInstance(
            ContactDatasourceImpl::class.java
        )
        // The unchecked cast throws ClassCastException if the registered instance does not
        // implement ContactDatasource.
        return datasourceInstance as ContactDatasource
    }

    @JvmStatic
    fun notifyContactCategoryChanged(model: ContactCategoryGroupModel) {
        FrameworkDatasourceCenter.getInstance().postContentChanged(
            ContactCategoryGroupModel::class.java,
            model
        )
    }
}
