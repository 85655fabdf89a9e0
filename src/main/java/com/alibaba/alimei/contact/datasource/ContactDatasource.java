package com.alibaba.alimei.contact.datasource;

import com.alibaba.alimei.contact.model.ContactCategoryItemModel;
import com.alibaba.alimei.framework.datasource.IDatasource;

import java.util.List;

/**
 * The contact data of the accounts kept on this device: their contact categories.
 */
public interface ContactDatasource extends IDatasource {

    List<ContactCategoryItemModel> queryCategories(String accountName);

    void saveCategories(String accountName, List<ContactCategoryItemModel> categories);
}
