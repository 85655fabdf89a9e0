/*
 * Shows the discovery entries as one list section. The activity's content is a bare RecyclerView
 * whose adapter holds a single plugin; that plugin adds itself as the only item and builds one
 * entry per configuration block, in list order, from which the section's layout is filled.
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.user.UserBaseActivity
import com.alibaba.android.user.settings.dingtalkx.framework.ICubeDataInterceptor
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.ItemListPlugin
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import unnamed.DiscoveryModelBuilder
import unnamed.R
import unnamed.StringRes5
import unnamed.VisibilityInterceptor

/** The discovery page that the Me page's discovery entry opens: one section of the discovery entries. */
class DiscoveryActivity : UserBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(StringRes5.dt_setting_discovery_title)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = BaseRecyclerViewAdapter(listOf(DiscoveryListPlugin()))
        setContentView(list)
    }

    class DiscoveryListPlugin : ItemListPlugin() {

        /**
         * Each block sets fields on a fresh DiscoveryModelBuilder; the order here is the order the
         * sixteen entries are built in.
         */
        private val configs: List<(DiscoveryModelBuilder) -> Unit> = listOf(
            BestPracticesModel, DingtalkCollegeModel, MedalModelConfig, EappModelConfig, HeadlineMineModelConfig,
            ActivitySquareModel, DigitalShowCaseModel, CertificateCenterModel, CarbonEmissionsModel, AliTransModel,
            AliAuctionModel, AlibabaCloudModel, DingtalkProModelConfig, DingtalkExclusiveModelConfig,
            DingtalkSpecificModelConfig, DingtalkMoreServiceModelConfig)

        override fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>) {
            items.add(this)
        }

        /**
         * Builds new models from the blocks on every call rather than caching them.
         */
        override fun getCubeData(): List<CubeModel> = configs.map { buildDiscoveryModel(it) }

        /**
         * The getter returns a new list each time it is read, holding only VisibilityInterceptor.
         */
        override val interceptors: List<ICubeDataInterceptor>
            get() = listOf(VisibilityInterceptor)

        override val layoutId: Int
            get() = R.layout.layout_dt_item_group_v3
    }
}
