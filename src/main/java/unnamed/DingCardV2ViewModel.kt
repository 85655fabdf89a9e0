package unnamed

/**
 * A ding message in the second card style (bordered, with the ding logo).
 */
class DingCardV2ViewModel(param: MsgParam) : DingCardViewModel(param)
