package unnamed

/**
 * The kind of chat a page shows, as the input and the unread count tell them apart.
 */
sealed class ChatScene {
    object Default : ChatScene()

    object Secret : ChatScene()

    object SubDomain : ChatScene()
}
