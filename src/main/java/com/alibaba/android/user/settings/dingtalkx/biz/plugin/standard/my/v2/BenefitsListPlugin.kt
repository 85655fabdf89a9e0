/*
 * Builds the benefits section of the older Me list from one entry whose target comes from
 * BenefitDataManager, with ad slot "ADS_0273" only while the red-dot flag is on. add2Adapter runs
 * that entry through HideEntryInterceptor in advance and adds the section, plus a 10 dp gap, only
 * when the entry survives. RefreshNotifier keeps at most one redraw callback for the page.
 */
package com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v2

import com.alibaba.android.user.settings.dingtalkx.biz.createBenefitsCube
import com.alibaba.android.user.settings.dingtalkx.framework.ICubeDataInterceptor
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.EmptyDivider
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.ItemListPlugin
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import unnamed.BenefitDataManager
import unnamed.ContactFeatureFlags
import unnamed.HideEntryInterceptor
import unnamed.R

/** The benefits section of the older Me list: the benefits entry while there is one to open. */
class BenefitsListPlugin : ItemListPlugin() {

    /** What the benefits entry opens. */
    object BenefitsEntry {
        fun getEntryData(): String? = BenefitDataManager.getInstance().entryUrl
    }

    /** The Me page's redraw when the benefits entry changes; the page registers it while shown. */
    object RefreshNotifier {
        /**
         * Volatile so a callback set on one thread is seen by notifyRefresh on another; a later
         * register replaces the earlier callback.
         */
        @Volatile
        private var callback: (() -> Unit)? = null

        fun register(callback: () -> Unit) {
            this.callback = callback
        }

        fun unregister(callback: () -> Unit) {
            // Identity check, so a page unregistering late cannot clear a newer page's callback.
            if (this.callback === callback) {
                this.callback = null
            }
        }

        fun notifyRefresh() {
            // Does nothing while no callback is registered.
            callback?.invoke()
        }
    }

    override fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>) {
        // The same interceptor fold that ItemListPlugin.bindView applies; when it leaves nothing,
        // neither the section nor its divider is added.
        if (interceptors.fold(getCubeData()) { models, interceptor -> interceptor.onIntercept(models) }.isNotEmpty()) {
            items.add(this)
            items.add(EmptyDivider(10f))
        }
    }

    override fun getCubeData(): List<CubeModel> = listOf(createBenefitsCube(
        BenefitsEntry.getEntryData(),
        if (ContactFeatureFlags.isDingBenefitReddotEnabled()) "ADS_0273" else ""))

    override val interceptors: List<ICubeDataInterceptor>
        get() = listOf(HideEntryInterceptor)

    override val layoutId: Int
        get() = R.layout.layout_dt_item_group_v3
}
