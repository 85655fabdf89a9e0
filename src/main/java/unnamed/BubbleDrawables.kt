package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * The backgrounds, colours and corner radii of chat message bubbles. A bubble is a rounded shape
 * in the sent (To) or received (From) colour, darker while pressed or selected; a bubble with
 * content that cannot be rendered, or that asks for it, gets a border; a card bubble is drawn in
 * the card colour. The holders reach the same drawing under several names.
 */
object BubbleDrawables {

    /** Every bubble is drawn in the rounded card style. */
    private const val NEW_STYLE = true

    private fun bubble(context: Context, isTo: Boolean, pressed: Boolean, params: BubbleParams?): Drawable {
        val selected = pressed || params?.selected == true
        val colorRes = when {
            params?.isCard == true -> R.color.chat_card_bg_solid
            isTo -> if (selected) R.color.chat_bubble_to_pressed else R.color.chat_bubble_to
            else -> if (selected) R.color.chat_bubble_from_pressed else R.color.chat_bubble_from
        }
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(context.resources.getColor(colorRes, context.theme))
        drawable.cornerRadius = context.resources.getDimension(R.dimen.chat_bubble_corner_radius)
        if (!isTo || params?.unsupported == true || params?.showBorder == true) {
            val stroke = Math.max(1, (context.resources.displayMetrics.density + 0.5f).toInt())
            drawable.setStroke(stroke, context.resources.getColor(R.color.chat_bubble_stroke, context.theme))
        }
        return drawable
    }

    // Drawables of a bubble

    @JvmStatic
    fun bubbleBackground(context: Context): Drawable = bubble(context, false, false, null)

    @JvmStatic
    fun bubbleBackground(context: Context, isTo: Boolean, pressed: Boolean, params: BubbleParams?): Drawable =
        bubble(context, isTo, pressed, params)

    @JvmStatic
    fun createBackground(context: Context, isTo: Boolean, pressed: Boolean, params: BubbleParams?): Drawable =
        bubble(context, isTo, pressed, params)

    @JvmStatic
    fun createBackground(context: Context, isTo: Boolean, pressed: Boolean): Drawable =
        bubble(context, isTo, pressed, null)

    @JvmStatic
    fun createBackgroundWithParams(context: Context, isTo: Boolean, pressed: Boolean, params: BubbleParams?): Drawable =
        bubble(context, isTo, pressed, params)

    @JvmStatic
    fun createBubbleBackground(context: Context, isTo: Boolean, pressed: Boolean, params: BubbleParams?): Drawable =
        bubble(context, isTo, pressed, params)

    @JvmStatic
    fun createBubble(context: Context, isTo: Boolean, pressed: Boolean, params: BubbleParams?): Drawable =
        bubble(context, isTo, pressed, params)

    @JvmStatic
    fun createBubble(context: Context, isTo: Boolean): Drawable = bubble(context, isTo, false, null)

    @JvmStatic
    fun createCardBubble(context: Context, isTo: Boolean, pressed: Boolean, params: BubbleParams?): Drawable {
        params?.isCard = true
        return bubble(context, isTo, pressed, params ?: BubbleParams().also { it.isCard = true })
    }

    @JvmStatic
    fun create(context: Context, isTo: Boolean, pressed: Boolean, params: BubbleParams?): Drawable? =
        bubble(context, isTo, pressed, params)

    @JvmStatic
    fun getReplyBubble(context: Context, isTo: Boolean, pressed: Boolean, params: BubbleParams?): Drawable =
        bubble(context, isTo, pressed, params)

    /** A text bubble; maxWidth is the widest the bubble may grow, which a shape does not need. */
    @JvmStatic
    fun getBubbleBackground(context: Context, maxWidth: Int, pressed: Boolean, params: BubbleParams?): Drawable =
        bubble(context, true, pressed, params)

    @JvmStatic
    fun getBubbleBackground(context: Context, isTo: Boolean, pressed: Boolean): Drawable =
        bubble(context, isTo, pressed, null)

    @JvmStatic
    fun getBubbleBackgroundWithParams(context: Context, isTo: Boolean, pressed: Boolean, params: BubbleParams?): Drawable =
        bubble(context, isTo, pressed, params)

    @JvmStatic
    fun getBubbleDrawable(context: Context, isTo: Boolean, pressed: Boolean, params: BubbleParams?): Drawable =
        bubble(context, isTo, pressed, params)

    @JvmStatic
    fun getBubbleDrawable(context: Context, isTo: Boolean): Drawable = bubble(context, isTo, false, null)

    @JvmStatic
    fun getBackground(context: Context, pressed: Boolean): Drawable = bubble(context, false, pressed, null)

    @JvmStatic
    fun getDefaultBackground(context: Context, isTo: Boolean, pressed: Boolean): Drawable =
        bubble(context, isTo, pressed, null)

    /** The avatar decoration's ring. */
    @JvmStatic
    fun drawableFor(context: Context): Drawable = bubble(context, false, false, null)

    /** The page background under a screenshot of messages. */
    @JvmStatic
    fun getDrawable(context: Context): Drawable =
        GradientDrawable().also { it.setColor(context.resources.getColor(R.color.chat_toolbar_bg, context.theme)) }

    // Resources

    @JvmStatic
    fun tipsBackgroundRes(): Int = R.drawable.im_chat_system_tip_bg

    /**
     * Background of the time label over a row: the system tip's
     */
    fun getBackgroundResource(msgContext: MsgContext): Int = R.drawable.im_chat_system_tip_bg

    @JvmStatic
    fun getRecallTextBackground(): Int = R.drawable.im_chat_system_tip_bg

    @JvmStatic
    fun getSenderViewBackground(): Int = R.drawable.im_chat_system_tip_bg

    @JvmStatic
    fun getBubbleBackground(): Int = R.drawable.im_chat_bubble_from

    @JvmStatic
    fun getBubbleBackgroundRes(isTo: Boolean): Int =
        if (isTo) R.drawable.im_chat_bubble_to else R.drawable.im_chat_bubble_from

    @JvmStatic
    fun defaultBackgroundRes(): Int = R.drawable.im_chat_bubble_from

    @JvmStatic
    fun backgroundRes(): Int = R.drawable.im_chat_card_stroke_fg

    /** The same card background on every chat page. */
    @JvmStatic
    fun backgroundRes(msgContext: MsgContext?): Int = backgroundRes()

    @JvmStatic
    fun getContentBackground(): Int = R.drawable.im_chat_bubble_from

    @JvmStatic
    fun getCardBackground(): Int = R.drawable.im_chat_bubble_from

    @JvmStatic
    fun getPictureBackground(isLeft: Boolean): Int =
        if (isLeft) R.drawable.im_chat_bubble_from else R.drawable.im_chat_bubble_to

    @JvmStatic
    fun getForegroundRes(bordered: Boolean): Int = R.drawable.im_chat_card_stroke_fg

    @JvmStatic
    fun getForeground(bordered: Boolean): Int = R.drawable.im_chat_card_stroke_fg

    @JvmStatic
    fun cardForeground(hasTail: Boolean): Int = R.drawable.im_chat_card_stroke_fg

    // Colours

    @JvmStatic
    fun textColor(context: Context): Int = context.resources.getColor(R.color.chat_system_text, context.theme)

    /** The tip text in the sender's colour; the system text colour when the sender has none. */
    @JvmStatic
    fun textColor(senderColor: Int?): Int = senderColor ?: ResourceUtils.getColor(R.color.chat_system_text)

    @JvmStatic
    fun getRecallTextColor(context: Context): Int = textColor(context)

    @JvmStatic
    fun getSystemTextColor(context: Context): Int = textColor(context)

    @JvmStatic
    fun getToolbarBackgroundColor(context: Context): Int =
        context.resources.getColor(R.color.chat_toolbar_bg, context.theme)

    @JvmStatic
    fun getStatusBarColor(context: Context): Int = getToolbarBackgroundColor(context)

    /** The card's fill, as the drawable that the card takes for its background. */
    @JvmStatic
    fun cardColor(): Int = R.drawable.im_chat_bubble_from

    // Sizes

    @JvmStatic
    fun cornerRadius(): Float = ResourceUtils.getDimension(R.dimen.chat_bubble_corner_radius)

    @JvmStatic
    fun cornerRadius(hasTail: Boolean): Float = cornerRadius()

    @JvmStatic
    fun getCornerRadius(): Float = cornerRadius()

    @JvmStatic
    fun getCornerRadius(bordered: Boolean): Float = cornerRadius()

    @JvmStatic
    fun getCardRadius(): Float = cornerRadius()

    @JvmStatic
    fun getPictureRadius(isLeft: Boolean): Float = cornerRadius()

    @JvmStatic
    fun getMaxWidth(): Float = ResourceUtils.getDimension(R.dimen.chat_bubble_max_width)

    /** The height of the system status bar, 0 where the system gives none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    // Style switches: all one style

    @JvmStatic
    fun isNewStyle(): Boolean = NEW_STYLE

    @JvmStatic
    fun isNewBubbleStyle(): Boolean = NEW_STYLE

    @JvmStatic
    fun isV2Bubble(): Boolean = NEW_STYLE

    @JvmStatic
    fun isCornerEnabled(): Boolean = NEW_STYLE

    @JvmStatic
    fun isEnabled(): Boolean = NEW_STYLE

    @JvmStatic
    fun isNewLayout(): Boolean = NEW_STYLE

    @JvmStatic
    fun isNewUi(): Boolean = NEW_STYLE
}
