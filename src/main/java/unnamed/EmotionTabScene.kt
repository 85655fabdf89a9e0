package unnamed

/**
 * Where an emotion board is shown.
 */
enum class EmotionTabScene {
    CHAT
}
