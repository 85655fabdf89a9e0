/*
 * Loads the account's contact categories into the displayer's list and reloads them whenever a
 * ContactCategoryGroupModel change is reported through EventCenter2. executeLoad registers the
 * observer once, requests a category sync and then queries. Each query result is filtered through
 * filterCategory, replaces mListDatas and is announced with notifyDataChanged, while a failure
 * clears the list and reports the error. onRelease drops the observer, so later changes no longer
 * start queries. Subclasses supply the ContactApi and may narrow the filter.
 */
package com.alibaba.alimei.contact.displayer

import com.alibaba.alimei.contact.api.ContactApi
import com.alibaba.alimei.contact.model.ContactCategoryGroupModel
import com.alibaba.alimei.contact.model.ContactCategoryItemModel
import com.alibaba.alimei.framework.AlimeiContentObserver
import com.alibaba.alimei.framework.SDKListener
import com.alibaba.alimei.framework.datasource.DataGroupModel
import com.alibaba.alimei.framework.displayer.Displayer
import com.alibaba.alimei.framework.exception.AlimeiSdkException

import unnamed.ContactCategoryResult
import unnamed.EventCenter2
import unnamed.LogUtils

abstract class AbsContactCategoryDisplayer : Displayer<ContactCategoryItemModel> {
    private var mContentObserver: AlimeiContentObserver? = null
    constructor(accountName: String) : super(accountName)

    private fun initContentOberver() {
        // The null check stops repeated executeLoad calls from registering a second observer.
        if (mContentObserver == null) {
            mContentObserver = object : AlimeiContentObserver {
                override fun onChanged(clazz: Class<out DataGroupModel>?, model: DataGroupModel?) {
                    loadData()
                }
            }
            EventCenter2.registerContentObserver(
                ContactCategoryGroupModel::class.java,
                mContentObserver as AlimeiContentObserver
            )
        }
    }

    override fun onRelease() {
        mContentObserver?.let { EventCenter2.unregisterContentObserver(ContactCategoryGroupModel::class.java, it) }
        // Clearing the field lets a later executeLoad register a fresh observer.
        mContentObserver = null
    }

    override fun executeLoad() {
        initContentOberver()
        val contactApi = getContactApi(mAccountName)
        // The sync is requested with no listener. If getContactApi returns null, neither the sync
        // nor the query runs, and no data or error notice is sent.
        contactApi?.syncContactCategoris(null)
        loadData()
    }

    abstract fun getContactApi(accountName: String?): ContactApi?

    private fun loadData() {
        val contactApi = getContactApi(mAccountName)
        contactApi?.queryContactCategoris(object : SDKListener<ContactCategoryResult?> {
            override fun onSuccess(result: ContactCategoryResult?) {
                // Clearing first makes each result replace the list. A null result leaves the list
                // empty but still sends a notice.
                mListDatas.clear()
                if (result != null) {
                    val iterable = result.getCategories()
                    val list: MutableList<ContactCategoryItemModel> = ArrayList()
                    for (obj in iterable) {
                        val model = obj
                        if (filterCategory(model)) {
                            list.add(model)
                        }
                    }
                    mListDatas.addAll(list)
                }
                notifyDataChanged()
            }

            override fun onException(exception: AlimeiSdkException?) {
                LogUtils.error(TAG, exception)
                mListDatas.clear()
                notifyLoadError(exception)
            }
        })
    }

    open fun filterCategory(itemModel: ContactCategoryItemModel?): Boolean {
        return itemModel != null
    }

    companion object {
        private const val TAG = "AbsContactCategoryDisplayer"
    }
}
