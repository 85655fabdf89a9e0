/*
 * A category displayer that takes its ContactApi from ContactSDK for the given account and hides
 * categories whose id is in FILTER_CATEGORY_IDS.
 */
package com.alibaba.alimei.contact.displayer

import com.alibaba.alimei.contact.ContactSDK
import com.alibaba.alimei.contact.api.ContactApi
import com.alibaba.alimei.contact.model.ContactCategoryItemModel

class ContactCategoryDisplayer : AbsContactCategoryDisplayer {
    private val FILTER_CATEGORY_IDS: MutableList<String> = ArrayList()

    init {
        // Categories with these ids are left out of the list
        FILTER_CATEGORY_IDS.add("100000004")
    }

    constructor(accountName: String) : super(accountName)

    override fun filterCategory(itemModel: ContactCategoryItemModel?): Boolean {
        // For example, an item with categoryId "100000004" returns false and is dropped, and so is
        // a null item; an item with any other id is kept.
        return itemModel != null && !FILTER_CATEGORY_IDS.contains(itemModel.categoryId)
    }

    override fun getContactApi(accountName: String?): ContactApi? {
        return ContactSDK.getContactApi(accountName)
    }
}
