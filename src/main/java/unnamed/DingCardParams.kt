package unnamed

import android.view.View

/**
 * How the ding module is asked to make a ding card: the view it puts under the card (the topic
 * interaction bar) and whether the card draws its own border.
 */
class DingCardParams {
    var contentView: View? = null
    var showBorder: Boolean = false
}
