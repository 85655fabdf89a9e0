package unnamed

/**
 * The interaction state of a message row, refreshed from the row's parameters on each bind.
 */
class InteractionView {
    var isInteractionEnabled: Boolean = true
        private set

    fun refreshInteractionView(params: InteractionParams) {
        isInteractionEnabled = params.interactionEnabled
    }
}
