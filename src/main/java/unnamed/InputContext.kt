package unnamed

/**
 * What the chat input is typing into: the conversation and its scene.
 */
class InputContext private constructor(val conversationId: String?, val scene: ChatScene) {

    class Builder {
        private var conversationId: String? = null
        private var scene: ChatScene = ChatScene.Default

        fun conversationId(conversationId: String?) = apply { this.conversationId = conversationId }

        fun scene(scene: ChatScene) = apply { this.scene = scene }

        fun build() = InputContext(conversationId, scene)
    }
}
