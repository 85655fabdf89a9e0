package unnamed

/**
 * The configuration of a conversation's sub conversations, as the server gives it for one conversation.
 */
class SubConversationConfig
