/*
 * Binds a banner image from the first entry of a delivery model's renderJson, which is parsed as
 * JSON into an AdsBannerObject. The banner is hidden when that list is null or empty, or when
 * parsing yields null. A banner that is shown records an exposure statistic, loads its image by
 * media id and opens actionUrl on tap.
 */
package com.alibaba.android.user.contact.orgmanager.viewholder

import android.view.View
import android.widget.ImageView

import com.alibaba.android.dingtalk.userbase.idl.DeliveryContentJsonModel
import com.alibaba.android.user.contact.utils.UserUtils
import com.alibaba.android.user.model.AdsBannerObject
import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel
import com.alibaba.android.user.settings.dingtalkx.framework.viewholder.BaseViewHolder
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface
import unnamed.IdRes3
import unnamed.JsonUtils
import unnamed.Layouts
import unnamed.Logger11

/**
 * 广告banner
 */
class AdsBannerViewHolder(itemView: View) : BaseViewHolder<DeliveryContentJsonModel>(itemView) {
    private val bannerView: ImageView?

    init {
        // The view is nullable, so a layout without iv_banner makes every later banner call a
        // no-op through the safe calls.
        bannerView = itemView.findViewById<ImageView?>(IdRes3.iv_banner) as ImageView?
    }

    override fun bind(model: DeliveryContentJsonModel?) {
        val jsonList: List<Any?> = model?.renderJson?:arrayListOf()
        if (jsonList.isNullOrEmpty()) {
            bannerView?.visibility = View.GONE
            return
        }
        // Only the first element is read; any further renderJson entries are ignored.
        val jsonStr: String? = jsonList.get(0) as String?
        val bannerObj = JsonUtils.fromJson(jsonStr, AdsBannerObject::class.java)
        if (bannerObj != null) {
            // Every path through bind sets visibility explicitly, so a banner hidden by an earlier
            // bind shows again once new data parses.
            bannerView?.visibility = View.VISIBLE
            itemView?.let { model?.let { m -> Logger11.trackStatistics(it, StatisticsModel("", m.expoUTParams)) } }
            UserUtils.loadMediaImage(bannerView, bannerObj.bannerMediaId)
            bannerView?.setOnClickListener {
                WebViewInterface.getInstance().openUrl(getContext(), bannerObj.actionUrl, null)
                // One tap records two statistics: a fixed "Banner" entry and one built from
                // clickUTParams.
                Logger11.trackStatistics(itemView, StatisticsModel("", "Banner"))
                Logger11.trackStatistics(itemView, StatisticsModel("", bannerObj.clickUTParams))
            }
        } else {
            bannerView?.visibility = View.GONE
        }
    }

    companion object {

        fun getLayoutRes(): Int = Layouts.layout_ads_banner

    }

    override fun recycle() {
    }

}
