package unnamed

/**
 * A card drawn by the app itself (a conversation card).
 */
class NativeCardViewModel(param: MsgParam) : CardViewModel(param)
