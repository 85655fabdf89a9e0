package unnamed

/**
 * The rows' view model base as the row holders and filters name it.
 */
typealias ChatMsgViewModel = BaseMsgViewModel
