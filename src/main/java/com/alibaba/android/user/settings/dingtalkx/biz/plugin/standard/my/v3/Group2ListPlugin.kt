/*
 * Builds one group of entry tiles for the "my" page and keeps it current while it is attached.
 * getCubeData decides which entries to build (red packet, benefits, circle, favorites and
 * discover), based on MyFragment.showAllEntries, user-type checks, feature flags and a preference.
 * add2Adapter then runs that list through the interceptors and adds this plugin only if something
 * is left. Between onAttached and onDetached, a local broadcast receiver and config listeners for
 * four "contact" keys are registered. Every trigger ends in a BenefitDataManager reload and
 * notifyDataSetChange, and the benefit-related triggers also update the ads no-entry id.
 */
package com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v3

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.aliaba.android.dingtalk.redpackets.base.RedPacketInterface
import com.alibaba.android.dingtalk.ads.base.AdsInterface
import com.alibaba.android.dingtalk.circlebase.CircleInterface
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.user.contact.utils.UserUtils
import com.alibaba.android.user.settings.dingtalkx.biz.createBenefitsCube
import com.alibaba.android.user.settings.dingtalkx.biz.createCircleCube
import com.alibaba.android.user.settings.dingtalkx.biz.createEntryCube
import com.alibaba.android.user.settings.dingtalkx.biz.createFavoriteCube
import com.alibaba.android.user.settings.dingtalkx.biz.createFavoriteEntryCube
import com.alibaba.android.user.settings.dingtalkx.biz.createRedPacketCube
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.MyFragment
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v2.BenefitsListPlugin
import com.alibaba.android.user.settings.dingtalkx.framework.ICubeDataInterceptor
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.EmptyDivider
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.ItemListPlugin
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import com.alibaba.android.user.settings.utils.SettingsUtils
import com.alibaba.dingtalk.globaltag.base.GlobalTagInterface
import com.alibaba.dingtalk.launcherbase.MainModuleInterface

import unnamed.AppContextHolder2
import unnamed.BenefitDataManager
import unnamed.CircleEntryHelper
import unnamed.ConfigChangeListener
import unnamed.ContactFeatureFlags
import unnamed.HideEntryInterceptor
import unnamed.MinePageHelper
import unnamed.PrefUtils2
import unnamed.R
import unnamed.RestrictedUserCheck
import unnamed.SpmTracker
import unnamed.ToastUtils
import unnamed.UiThreadRunner

class Group2ListPlugin : ItemListPlugin() {

    /**
     * Copied from the current user profile in onAttached; they keep these initial values when no
     * profile is returned.
     */
    private var mUid: Long? = 0L
    private var mMobile: String? = ""
    private var mUidCipher: String? = ""

    /**
     * One listener instance is registered for every key, so unregisterConfigListener can match the
     * same object; any change on those keys goes to onBenefitEntryVisibilityChanged.
     */
    private val configChangeListener = ConfigChangeListener { _, _ ->
        onBenefitEntryVisibilityChanged()
    }

    /**
     * The circle module is asked about visibility only when UserUtils reports circles enabled,
     * because the first check short-circuits.
     */
    private fun isShowEntryCircle(): Boolean {
        if (!UserUtils.isCircleEnabled()) return false
        return CircleInterface.getInstance().isCircleEntryVisible()
    }

    /**
     * Registers once per key under the "contact" namespace; onDetached must pass the same keys so
     * that none stay registered.
     */
    private fun registerBenefitsConfigListeners(vararg key: String) {
        for (k in key) {
            GaeaConfigInterface.getInstance().registerConfigListener("contact", k, this.configChangeListener)
        }
    }

    private fun unregisterBenefitsConfigListeners(vararg key: String) {
        for (k in key) {
            GaeaConfigInterface.getInstance().unregisterConfigListener("contact", k, this.configChangeListener)
        }
    }

    /**
     * Each interceptor receives the previous one's output, and the filtered list is used only to
     * decide visibility. For example, if HideEntryInterceptor removes every cube, neither the
     * plugin nor its 16f divider is added.
     */
    override fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>) {
        var data = getCubeData()
        for (interceptor in interceptors) {
            data = interceptor.onIntercept(data)
        }
        if (data.isNotEmpty()) {
            items.add(this)
            items.add(EmptyDivider(16f))
        }
    }

    /**
     * Cubes are appended in a fixed order: red packet, benefits, circle, favorites, discover.
     * showAllEntries bypasses most gates, but discover still needs isDiscoverEntryEnabled.
     */
    override fun getCubeData(): List<CubeModel> {
        val cubeData: MutableList<CubeModel> = ArrayList()
        // 红包
        if (MyFragment.showAllEntries || !RestrictedUserCheck.isRestrictedUser()) {
            cubeData.add(createRedPacketCube(RedPacketInterface.getInstance().getEntryInfo()))
        }
        // 福利中心
        if (MyFragment.showAllEntries || RestrictedUserCheck.isSpecialUser()) {
            // The ads id is passed only when the red-dot flag is on, otherwise an empty string is
            // passed, matching the addNoEntryId call in onBenefitEntryVisibilityChanged.
            cubeData.add(createBenefitsCube(
                BenefitsListPlugin.BenefitsEntry.getEntryData(),
                if (ContactFeatureFlags.isDingBenefitReddotEnabled()) "ADS_0273" else ""))
        }
        // 圈子
        if (!MyFragment.showAllEntries && (RestrictedUserCheck.isRestrictedUser() || !RestrictedUserCheck.isNormalUser() || SettingsUtils.isCircleEntryDisabled())) {
            MinePageHelper.getInstance().setAllHidden(true)
        } else if (!MyFragment.showAllEntries && (UserUtils.shouldHideCircleEntry() || !isShowEntryCircle())) {
            MinePageHelper.getInstance().setAllHidden(true)
        } else {
            // The click handler ignores a null view, records the click, and acts only if
            // canEnterCircle. A pending URL takes precedence over openCircle. The handler returns
            // true in every case.
            cubeData.add(createCircleCube { view: View? ->
                if (view != null) {
                    SpmTracker.getInstance().uploadClickPropsWithSpmD("Cycle")
                    if (CircleInterface.getInstance().canEnterCircle()) {
                        val circleJsonData = Bundle()
                        circleJsonData.putString("key_circle_enter_from", "mine")
                        val circleUrl: String? = CircleEntryHelper.getPendingUrl()
                        if (!circleUrl.isNullOrEmpty()) {
                            val intent = Intent()
                            intent.putExtras(circleJsonData)
                            // The safe cast passes null when the view's context is not an
                            // Activity.
                            MainModuleInterface.getInstance().openUri(
                                view.context as? Activity,
                                Uri.parse(circleUrl),
                                intent)
                            // Cleared after use so the pending URL opens once and the next tap
                            // falls back to openCircle.
                            CircleEntryHelper.setPendingUrl(null)
                        } else {
                            CircleInterface.getInstance().openCircle(view.context as? Activity, circleJsonData)
                        }
                        MinePageHelper.getInstance().refresh()
                    }
                }
                true
            })
        }
        // 收藏
        if (MyFragment.showAllEntries || PrefUtils2.getBoolean(
                "pre_key_setting_favorite_entry_switch", true)) {
            // With showAllEntries both favorite cubes are added; otherwise exactly one is added,
            // chosen by the favorite tag switch.
            if (MyFragment.showAllEntries) {
                cubeData.add(createFavoriteCube())
                cubeData.add(createFavoriteEntryCube())
            } else {
                cubeData.add(if (GlobalTagInterface.getInstance().isFavoriteTagEnabled()) createFavoriteCube() else createFavoriteEntryCube())
            }
        }
        // 发现
        if ((MyFragment.showAllEntries || RestrictedUserCheck.isEnterpriseUser() && !ContactFeatureFlags.isRemoveMinePageDiscoveryEnabled())
            && ToastUtils.isDiscoverEntryEnabled()) {
            cubeData.add(createEntryCube())
        }
        return cubeData
    }

    // 全部展示时不使用拦截器
    override val interceptors: List<ICubeDataInterceptor>
        get() {
        // With showAllEntries no interceptor runs, so every built cube reaches add2Adapter's
        // check.
        return if (MyFragment.showAllEntries) emptyList() else listOf(HideEntryInterceptor)
    }

    override fun onAttached(adapter: BaseRecyclerViewAdapter) {
        super.onAttached(adapter)
        val user: UserProfileObject? = UserEngineInterface.getInstance().getCurrentUserProfile()
        // With no profile, the fields keep their previous values.
        if (user != null) {
            mUid = user.uid
            mMobile = user.mobile ?: ""
            mUidCipher = user.uidCipher ?: ""
        }

        // 注册广播
        val intentFilter = IntentFilter()
        // These five actions are split by the receiver into a plain refresh path and a
        // benefit-visibility path.
        intentFilter.addAction("action_config_switch_favorite_entry_changed")
        intentFilter.addAction("action_config_switch_discover_entry_changed")
        intentFilter.addAction("action_mine_page_plugin_refresh")
        intentFilter.addAction("action_config_switch_benefits_entry_changed")
        intentFilter.addAction("action_parental_control_mode_changed")
        LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getContext())
            .registerReceiver(this.mBroadcastReceiver, intentFilter)

        // Keys must match the list in onDetached exactly.
        registerBenefitsConfigListeners(
            "enable_mine_benefits_android",
            "enable_ding_benefit_reddot_android",
            "enable_hide_benefits_entrance_in_setting_android",
            "force_enable_realm_benefits_entrance_android")
    }

    override fun onDetached() {
        // Teardown runs before super.onDetached, mirroring onAttached, which calls super first.
        unregisterBenefitsConfigListeners(
            "enable_mine_benefits_android",
            "enable_ding_benefit_reddot_android",
            "enable_hide_benefits_entrance_in_setting_android",
            "force_enable_realm_benefits_entrance_android")
        // 取消注册
        LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getContext())
            .unregisterReceiver(this.mBroadcastReceiver)

        super.onDetached()
    }

    /**
     * Both config callbacks and two broadcast actions arrive here. The work is posted through
     * UiThreadRunner rather than run inline. addNoEntryId receives true exactly when the red-dot
     * flag is off.
     */
    private fun onBenefitEntryVisibilityChanged() {
        UiThreadRunner.post {
            BenefitDataManager.getInstance().reload()
            notifyDataSetChange()
            AdsInterface.getInterfaceImpl()
                .addNoEntryId("ADS_0273", !ContactFeatureFlags.isDingBenefitReddotEnabled())
        }
    }

    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The first three actions reload and notify inline; the last two take the posted path,
            // which also updates ads. Any other action, or a null intent, is ignored.
            if ("action_config_switch_favorite_entry_changed" == intent?.action || "action_config_switch_discover_entry_changed" == intent?.action || "action_mine_page_plugin_refresh" == intent?.action) {
                BenefitDataManager.getInstance().reload()
                notifyDataSetChange()
            } else if ("action_config_switch_benefits_entry_changed" == intent?.action || "action_parental_control_mode_changed" == intent?.action) {
                onBenefitEntryVisibilityChanged()
            }
        }
    }

    override val layoutId: Int
        get() {
        // The same layout is used by Group3ListPlugin.
        return R.layout.layout_dt_item_group_v3
    }

}
