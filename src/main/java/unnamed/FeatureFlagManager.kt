package unnamed

/**
 * The server's switches of single features. None is set in this build, so each feature keeps
 * the default its caller gives.
 */
object FeatureFlagManager {
    private val switches = HashMap<String, Boolean>()

    @JvmStatic
    fun checkEnabled(key: String, defaultValue: Boolean): FeatureFlagResult {
        val enabled = switches[key] ?: defaultValue
        return FeatureFlagResult(enabled, if (enabled) null else "$key is off")
    }

    /** An error of the feature's call: handled when the feature is off (its message says so). */
    @JvmStatic
    fun handleError(key: String, defaultValue: Boolean, code: String?): FeatureFlagResult {
        val enabled = switches[key] ?: defaultValue
        return FeatureFlagResult(enabled, if (enabled) null else "$key is off", !enabled)
    }
}
