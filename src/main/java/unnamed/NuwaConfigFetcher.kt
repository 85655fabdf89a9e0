package unnamed

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface

/**
 * Fetches the configuration of the create-organisation guide cards (a JSON document of entries by
 * user purpose) from the remote config.
 */
object NuwaConfigFetcher {
    @JvmStatic
    fun fetch(): ApiResult<String> {
        val config = GaeaConfigInterface.getInstance().getString("contact", "org_create_guide_card_config", null)
        return if (config.isNullOrEmpty()) {
            ApiResult.failure("empty", "no guide card configuration")
        } else {
            ApiResult.success(config)
        }
    }
}
