package unnamed

/**
 * The running-row animation under the name the older meeting home row uses.
 */
typealias AnimationController = LiveAnimator
