package unnamed

import com.alibaba.android.dingtalk.userbase.config.model.EntryType
import com.alibaba.android.user.settings.dingtalkx.framework.ICubeDataInterceptor
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel

/** Keeps the entries that have something to show: a title, and a page or click action to open. */
object VisibilityInterceptor : ICubeDataInterceptor {
    override fun onIntercept(models: List<CubeModel>): List<CubeModel> = models.filter {
        val entry = it.discovery
        entry != null && !entry.title.isNullOrEmpty() && (!entry.url.isNullOrEmpty() || entry.clickAction != null)
    }
}

/** Takes the red dot off the entries whose ad the user has opened already. */
object ReadInterceptor : ICubeDataInterceptor {
    private const val KEY_PREFIX = "mine_entry_ads_read_"

    @JvmStatic
    fun markRead(adsId: String) {
        PrefUtils2.putBoolean(KEY_PREFIX + adsId, true)
    }

    override fun onIntercept(models: List<CubeModel>): List<CubeModel> {
        for (model in models) {
            val entry = model.discovery ?: continue
            val adsId = entry.adsId ?: continue
            if (PrefUtils2.getBoolean(KEY_PREFIX + adsId, false)) {
                entry.adData = null
            }
        }
        return models
    }
}

/**
 * Leaves out the entries that the user switched off on the Me layout page (discovery, benefits),
 * and the entries with nothing to show.
 */
object HideEntryInterceptor : ICubeDataInterceptor {
    override fun onIntercept(models: List<CubeModel>): List<CubeModel> = VisibilityInterceptor.onIntercept(models).filter {
        val entry = it.discovery!!
        when {
            entry.mineItemType == MineItemType.mine_item_discovery ->
                PrefUtils2.getBoolean("pre_key_setting_discover_entry_switch", true)
            entry.jsonKey == "benefits" -> PrefUtils2.getBoolean("pre_key_setting_benefits_entry_switch", true)
            else -> true
        }
    }
}

/** Leaves out the favorites entries while the user has them switched off on the Me layout page. */
object FavoriteEntryInterceptor : ICubeDataInterceptor {
    override fun onIntercept(models: List<CubeModel>): List<CubeModel> {
        if (PrefUtils2.getBoolean("pre_key_setting_favorite_entry_switch", true)) {
            return models
        }
        return models.filter {
            val key = it.discovery?.jsonKey
            key != EntryType.STATE_FAVORITE.jsonKey && key != EntryType.STATE_GLOBAL_TAG.jsonKey
        }
    }
}
