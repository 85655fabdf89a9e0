package unnamed

/**
 * 聊天页顶栏的动作
 */
class ChatTopAction
