package unnamed

/** Lets a card start its sound once: request succeeds until the card releases what it started. */
class PlayGate {
    private var held = false

    fun request(): Boolean {
        if (held) {
            return false
        }
        held = true
        return true
    }

    fun release() {
        held = false
    }
}
