package unnamed

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.android.user.settings.dingtalkx.biz.plugin.standard.my.v2.BenefitsListPlugin

/**
 * What the Me page's benefits entry opens: the benefits page while the benefits switch of the
 * config is on (or forced for the realm), none otherwise. Read again on reload().
 */
class BenefitDataManager private constructor() {
    @Volatile
    var entryUrl: String? = null
        private set

    init {
        entryUrl = null
        reload()
    }

    fun reload() {
        val config = GaeaConfigInterface.getInstance()
        val enabled = config.getBooleanConfig("contact", "enable_mine_benefits_android", false, true) ||
            ContactFeatureFlags.isRealmBenefitsEntranceForced()
        val url = if (enabled) PageNavigator.PAGE_BASE + "benefits" else null
        if (url != entryUrl) {
            entryUrl = url
            BenefitsListPlugin.RefreshNotifier.notifyRefresh()
        }
    }

    companion object {
        private val INSTANCE by lazy { BenefitDataManager() }

        @JvmStatic
        fun getInstance(): BenefitDataManager = INSTANCE
    }
}

/** Reloads what the Me page's sections read when the page's switches change. */
class MinePluginManager private constructor() {
    fun refresh() {
        BenefitDataManager.getInstance().reload()
    }

    companion object {
        private val INSTANCE = MinePluginManager()

        @JvmStatic
        fun getInstance(): MinePluginManager = INSTANCE
    }
}
