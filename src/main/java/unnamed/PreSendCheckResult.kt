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
    /** The tip shown when the check fails: its title and message. */
    @JvmField
    var title: String? = null
    @JvmField
    var message: String? = null
}
