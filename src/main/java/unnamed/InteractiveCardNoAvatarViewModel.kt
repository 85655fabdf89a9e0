package unnamed

/**
 * An interactive card shown across the row, without the sender's avatar.
 */
class InteractiveCardNoAvatarViewModel(param: MsgParam) : CardViewModel(param)
