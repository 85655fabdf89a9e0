/*
 * Builds the personal section from two entries, red packets and favorites, and adds it with a 10
 * dp gap only when the interceptors leave at least one entry. VisibilityInterceptor runs before
 * FavoriteEntryInterceptor, both here and in bindView.
 */
package com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v2

import com.aliaba.android.dingtalk.redpackets.base.RedPacketInterface
import com.alibaba.android.user.settings.dingtalkx.biz.createFavoriteCube
import com.alibaba.android.user.settings.dingtalkx.biz.createFavoriteEntryCube
import com.alibaba.android.user.settings.dingtalkx.biz.createRedPacketCube
import com.alibaba.android.user.settings.dingtalkx.framework.ICubeDataInterceptor
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.EmptyDivider
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.ItemListPlugin
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import com.alibaba.dingtalk.globaltag.base.GlobalTagInterface
import unnamed.FavoriteEntryInterceptor
import unnamed.R
import unnamed.VisibilityInterceptor

/** The personal section of the older Me list: red packets and favorites. */
class PersonalListPlugin : ItemListPlugin() {

    override fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>) {
        if (interceptors.fold(getCubeData()) { models, interceptor -> interceptor.onIntercept(models) }.isNotEmpty()) {
            items.add(this)
            items.add(EmptyDivider(10f))
        }
    }

    /**
     * The favorites entry follows the global tag switch, createFavoriteCube while favorite tags
     * are enabled and createFavoriteEntryCube otherwise; the choice is made again on each call.
     */
    override fun getCubeData(): List<CubeModel> = listOf(
        createRedPacketCube(RedPacketInterface.getInstance().getEntryInfo()),
        if (GlobalTagInterface.getInstance().isFavoriteTagEnabled()) createFavoriteCube() else createFavoriteEntryCube())

    /**
     * Order matters: each interceptor receives what the one before it returned.
     */
    override val interceptors: List<ICubeDataInterceptor>
        get() = listOf(VisibilityInterceptor, FavoriteEntryInterceptor)

    override val layoutId: Int
        get() = R.layout.layout_dt_item_group_v3
}
