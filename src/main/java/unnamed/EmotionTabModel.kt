package unnamed

/** The chat input names the emotion panel's tabs by this name as well. */
typealias EmotionTabModel = WwTabModel
