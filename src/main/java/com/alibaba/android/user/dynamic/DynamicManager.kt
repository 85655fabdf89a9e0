/*
 * Keeps in-memory caches of dynamic organization data, keyed by DataType ordinal, and fills them
 * from an RPC. init or resetCaches has to run before a load, because storeData only writes into a
 * cache that is already in the array; after clear(), responses are dropped until the caches are
 * reset. fetchIfNeeded sends one CONTACT_ORG request unless data is already loaded, and the
 * requesting flag drops overlapping requests until the listener answers. getOrgIds reads the
 * stored list and collects the org ids, and getInstance hands out one shared instance.
 */
package com.alibaba.android.user.dynamic

import android.util.SparseArray
import com.alibaba.android.dingtalk.userbase.UserBaseManager
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.user.dynamic.data.DynamicBaseData
import com.alibaba.android.user.dynamic.data.DynamicContactOrgObject
import unnamed.CollectionUtils4
import unnamed.DynamicDataCache
import unnamed.DynamicRpcProvider
import unnamed.Logger11

class DynamicManager {

    private var dataCaches = SparseArray<DynamicDataCache>()
    /**
     * True from sending the RPC until onDataReceived or onException runs; while it is set,
     * requestDynamicData returns without sending anything.
     */
    private var requesting = false

    /**
     * Set on any response, even a null one, and cleared on exception, so fetchIfNeeded retries
     * only after a failure.
     */
    var isDataLoaded = false
        private set

    fun fetchIfNeeded() {
        if (isDataLoaded) return
        loadData(DataType.CONTACT_ORG)
    }

    fun getOrgIds(): Set<Long> {
        // LinkedHashSet keeps first-seen order and drops duplicates, so org ids 5, 7, 5 give {5,
        // 7}.
        val orgIdSet = LinkedHashSet<Long>()
        val baseCache = getCache(DataType.CONTACT_ORG.ordinal)
        // Returns an empty set when no cache exists for the type, for example before init or after
        // clear.
        val list = baseCache?.getDataList() ?: return orgIdSet
        if (CollectionUtils4.isEmpty(list)) return orgIdSet
        for (baseData in list) {
            val dataObject = baseData?.dataObject
            if (dataObject is DynamicContactOrgObject) {
                orgIdSet.add(dataObject.orgId)
            }
        }
        return orgIdSet
    }

    private fun clearCaches() {
        dataCaches.clear()
    }

    fun resetCaches() {
        clearCaches()
        // One fresh cache per enum constant, keyed by ordinal, so with only CONTACT_ORG the array
        // holds key 0.
        for (type in DataType.values()) dataCaches.put(type.ordinal, DynamicDataCache(type.ordinal))
    }

    fun reload() {
        // Cached data is discarded, but isDataLoaded keeps its value, and the load is skipped
        // while an earlier request is still in flight.
        resetCaches()
        loadData(DataType.CONTACT_ORG)
    }

    private fun getCache(ordinal: Int): DynamicDataCache? {
        return dataCaches.get(ordinal)
    }

    fun init() {
        resetCaches()
    }

    private fun requestDynamicData(listener: ApiEventListener<List<DynamicBaseData>?>) {
        if (requesting) return
        requesting = true
        Logger11.v(TAG, "rpcDynamicData, uid=" + UserBaseManager.getInstance().getCurrentUid())
        DynamicRpcProvider.getService().getDynamicOrgInfoList(listener)
    }

    private fun loadData(type: DataType) {
        when (type) {
            DataType.CONTACT_ORG -> {
                requestDynamicData(object : ApiEventListener<List<DynamicBaseData>?> {
                    override fun onDataReceived(data: List<DynamicBaseData>?) {
                        // Reset before anything else so that a later fetch or reload can send a
                        // new request.
                        requesting = false
                        isDataLoaded = true

                        when {
                            data == null -> {
                                // A null response is stored as an empty list, so getOrgIds returns
                                // an empty set while isDataLoaded is true and fetchIfNeeded will
                                // not ask again.
                                storeData(type.ordinal, ArrayList<DynamicBaseData>())
                                Logger11.v(TAG, "rpcDynamicData response null")
                            }
                            else -> {
                                Logger11.v(TAG, "rpcDynamicData response size:" + data.size)
                                storeData(type.ordinal, data)
                            }
                        }
                    }

                    override fun onException(errorCode: String?, errorMsg: String?) {
                        requesting = false
                        isDataLoaded = false
                        Logger11.v(TAG, "rpcDynamicData error$errorCode$errorMsg")
                    }

                    override fun onProgress(data: Any?, progress: Int) {}
                })
            }
            else -> {}
        }
    }

    /**
     * 存数据
     *
     * @param cacheType 数据类型
     * @param data      数据
     */
    private fun storeData(cacheType: Int, data: List<DynamicBaseData>?) {
        // Does nothing when no cache exists for this key.
        getCache(cacheType)?.updateData(cacheType, data)
    }

    fun clear() {
        clearCaches()
    }

    /**
     * 遇到需要解析并保存的数据类型，在下面增加
     */
    enum class DataType {
        CONTACT_ORG
    }

    companion object {
        private const val TAG = "DynamicDataCache"

        /**
         * The SYNCHRONIZED lazy creates the one instance only once, even when first calls arrive
         * at the same time.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DynamicManager() }

        fun getInstance(): DynamicManager {
            return instanceLazy.value
        }
    }
}
