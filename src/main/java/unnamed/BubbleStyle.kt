package unnamed

/**
 * How a row's bubble is styled for its sender: a member's VIP bubble (rounder, with its own
 * foreground) or the plain one.
 */
class BubbleStyle(private val vip: Boolean) {
    fun isVip(): Boolean = vip
}
