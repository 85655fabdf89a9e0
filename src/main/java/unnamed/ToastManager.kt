package unnamed

/** The settings builder's name of the meeting notices, [CommonNotifier]. */
typealias ToastManager = CommonNotifier
