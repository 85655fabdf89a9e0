/*
 * Handles a tap on the best-practices entry: it logs the click, opens the builder's url with the
 * tapped view's context, and clears the red-dot badge. It always returns true.
 */
package com.alibaba.android.user.settings.dingtalkx.biz

import android.view.View
import com.alibaba.android.user.settings.dingtalkx.framework.widget.CubeAdsListItemView
import unnamed.DiscoveryModelBuilder
import unnamed.PageNavigator
import unnamed.PrefUtils2
import unnamed.SpmTracker

class BestPracticesMineClickAction(private val builder: DiscoveryModelBuilder) : (View?) -> Boolean {

    override fun invoke(v: View?): Boolean {
        SpmTracker.instance().ctrlClicked("mine_bestPractice")
        PageNavigator.openPage(v?.context, builder.url)
        // BestPracticesModel reads this same key, so once it is set, later builds no longer create
        // the red-dot ad data.
        PrefUtils2.putBoolean("has_click_my_best_practice_entrance", true)
        if (v is CubeAdsListItemView) {
            v.adsView?.clearAds()
        }
        return true
    }
}
