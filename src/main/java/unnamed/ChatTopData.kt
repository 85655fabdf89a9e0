package unnamed

/**
 * 聊天页顶栏显示的内容
 */
class ChatTopData(@JvmField val text: String?)
