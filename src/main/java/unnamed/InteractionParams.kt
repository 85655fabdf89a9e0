package unnamed

/** What a message row allows members to do with it: interaction (reactions) on or off. */
class InteractionParams {
    var interactionEnabled: Boolean = true
}
