package unnamed

/** The call settings page's name of [VoicePrintManager]. */
typealias VoicePrintController = VoicePrintManager
