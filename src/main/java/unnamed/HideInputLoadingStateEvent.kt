package unnamed

/** The input dialogs' name for the one event that closes the input and its loading mask. */
typealias HideInputLoadingStateEvent = HideLoadingEvent
