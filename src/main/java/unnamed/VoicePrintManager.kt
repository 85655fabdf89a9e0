package unnamed

/** The in-meeting settings panel's name of [VoicePrintController]. */
typealias VoicePrintManager = VoicePrintController
