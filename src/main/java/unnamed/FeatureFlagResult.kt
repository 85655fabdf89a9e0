package unnamed

/**
 * Whether a server-controlled feature may be used, and the message to show when it may not.
 */
class FeatureFlagResult(@JvmField val enabled: Boolean, @JvmField val message: String?, @JvmField val handled: Boolean = false)
