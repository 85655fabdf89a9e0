/*
 * Keeps the contact home page's ads and red dots current. initAds resets the admin red-dot
 * preference and requests an ad update for the contact home widget. It sets up default local
 * entries when the page config does not cover the entry list, then refreshes the ads manager and
 * the red-dot managers whose features are enabled. updatesFlow is cold: each collector registers
 * its own local broadcast receiver for the org homepage red-dot action, gets one Unit straight
 * away, and unregisters when collection ends. The shared instance is built lazily with the default
 * config and runs initAds once.
 */
package com.alibaba.android.user.contact.homepage.v4.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.dingtalk.ads.base.AdsInterface
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.config.ContactPageConfig
import com.alibaba.android.user.contact.homepage.v3.ads.ContactAdsManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.AdWidgetIds
import unnamed.AppContextHolder
import unnamed.ContactEntryPrefs
import unnamed.ContactFeatureFlags
import unnamed.DefaultContactPageConfig
import unnamed.EcologicalRedDotManager
import unnamed.Logger
import unnamed.OrgHomeRedDotManager
import unnamed.PreferenceStore

/**
 * 联系人首页广告仓库
 * 负责广告及红点的更新
 */
class ContactHomeAdsRepository(pageConfig: ContactPageConfig?) {
  val pageConfig: ContactPageConfig

  /**
   * A null config falls back to the default config, so pageConfig is never null.
   */
  init {
    this.pageConfig = pageConfig ?: DefaultContactPageConfig()
  }

  /**
   * 组织首页红点变化时发出通知的更新流，订阅时会先发出一次
   */
  val updatesFlow: Flow<Unit> = callbackFlow {
    Logger.info("AdsRepository", "register receiver")
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context?, intent: Intent) {
        val action: String? = intent.getAction()
        if ("action_user_org_homepage_reddot_changed" == action) {
          Logger.log(
            "AdsRepository onReceive, action = $action, will emit"
          )
          // trySend does not suspend, so it can be called from the receiver callback.
          trySend(Unit)
        }
      }
    }
    // 注册广播接收器
    val intentFilter = IntentFilter()
    intentFilter.addAction("action_user_org_homepage_reddot_changed")
    LocalBroadcastManager
      .getInstance(AppContextHolder.appContext)
      .registerReceiver(receiver, intentFilter)
    // An immediate emit lets a new collector load once without waiting for a broadcast.
    trySend(Unit)

    awaitClose {
      LocalBroadcastManager
        .getInstance(AppContextHolder.appContext)
        .unregisterReceiver(receiver)
      Logger.info("AdsRepository", "unregister receiver")
    }
  }

  fun initAds() {
    Logger.info("AdsRepository", "initAds")
    // 重置联系人管理员红点标记
    PreferenceStore.putBoolean("pref_key_is_show_contact_admin_reddot", false)

    // 更新广告
    AdsInterface.getInterfaceImpl().update(AdWidgetIds.CONTACT_HOME)

    // 页面未覆盖入口列表时，根据默认入口配置初始化本地入口
    if (!pageConfig.isCoverEntryList) {
      // Example: new-friend hidden and my-friend shown gives true, so the group is enabled and
      // entries are not hidden; if both are false, entries are hidden and the group is left as is.
      val enable: Boolean =
        pageConfig.isShowDefaultEntryNewFriend || pageConfig.isShowDefaultEntryMyFriend
      if (enable) {
        ContactEntryPrefs.getInstance().enableDefaultEntryGroup()
      }
      ContactEntryPrefs.getInstance().setDefaultEntryHidden(!enable)
    }

    ContactAdsManager.getInstance().refresh()

    if(ContactFeatureFlags.isEcologicalRequestRedDotEnabled()){
      EcologicalRedDotManager.getInstance().refresh()
    }

    if (ContactInterface.getInstance().isOrgHomeRedDotEnabled()) {
      OrgHomeRedDotManager.getInstance().refresh()
    }
  }

  companion object {
    /**
     * SYNCHRONIZED makes concurrent first accesses share one instance and a single initAds run.
     */
    private val INSTANCE_LAZY: Lazy<ContactHomeAdsRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED){
      ContactHomeAdsRepository(DefaultContactPageConfig()).apply {
        initAds()
      }
    }

    val instance: ContactHomeAdsRepository
      get() = INSTANCE_LAZY.value
  }
}
