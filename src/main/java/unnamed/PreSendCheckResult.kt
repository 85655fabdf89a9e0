package unnamed

/**
 * Whether a text may be sent, and why not.
 */
class PreSendCheckResult
