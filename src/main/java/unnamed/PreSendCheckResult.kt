package unnamed

/**
 * Whether a text may be sent, and why not.
 */
class PreSendCheckResult {
    @JvmField
    var passed = true
    @JvmField
    var errorCode: String? = null
    @JvmField
    var errorMessage: String? = null
}
