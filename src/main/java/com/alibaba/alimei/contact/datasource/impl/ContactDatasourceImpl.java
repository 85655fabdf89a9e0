/*
 * Keeps each account's contact categories in a concurrent map keyed by account name. Lists are
 * copied on save and on query, so callers never hold the stored list itself.
 */
package com.alibaba.alimei.contact.datasource.impl;

import com.alibaba.alimei.contact.datasource.ContactDatasource;
import com.alibaba.alimei.contact.model.ContactCategoryItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the contact categories of each account in memory; none until synced.
 */
public class ContactDatasourceImpl implements ContactDatasource {

    /**
     * Keys are account names as given, with case kept; String.valueOf turns a null name into the
     * key "null".
     */
    private final Map<String, List<ContactCategoryItemModel>> categories = new ConcurrentHashMap<>();

    @Override
    public List<ContactCategoryItemModel> queryCategories(String accountName) {
        // An account with nothing saved gets an empty list, never null.
        List<ContactCategoryItemModel> list = categories.get(String.valueOf(accountName));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    @Override
    public void saveCategories(String accountName, List<ContactCategoryItemModel> list) {
        // A null list is saved as empty. Each save replaces the account's earlier list whole.
        categories.put(String.valueOf(accountName), list == null ? new ArrayList<>() : new ArrayList<>(list));
    }
}
