package unnamed

/**
 * What a message row allows members to do with it: interaction (reactions) on or off, and the view
 * the interaction bar is drawn in when the row brings its own (interactionViewId, useCustomerView).
 */
class InteractionParams {
    var interactionEnabled: Boolean = true
    var interactionViewId: Int = 0
    var useCustomerView: Boolean = false
}
