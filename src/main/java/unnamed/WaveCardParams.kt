package unnamed

/**
 * How a card is to be drawn: its width limits and height (fixed, or adapting to its content), its
 * kind (2 a card message), and which card it is (id, key, template, extra data).
 */
class WaveCardParams {
    var isAdaptive: Boolean = false
    var maxWidth: Float = 0f
    var minWidth: Int = 0
    var height: Float = 0f
    var type: Int = 0
    var cardId: String? = null
    var cardKey: String? = null
    var templateId: String? = null
    var extraData: String? = null
}
