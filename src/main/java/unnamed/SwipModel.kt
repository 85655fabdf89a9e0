package unnamed

/**
 * What a swipe-action card shows: which side it is, the action, its icon and colours, and the
 * picture of the swipe.
 */
interface SwipModel {
    fun getTitle(): String

    fun getDescription(): String

    fun showAction(): Boolean

    fun getActionIconRes(): Int

    fun getActionText(): String

    fun getActionBackgroundColor(): Int

    fun getActionImageRes(): Int
}

/** The card of one side's swipe action. */
class SwipCardModel(
    private val title: String,
    private val content: String,
    private val hasAction: Boolean,
    private val icon: Int,
    private val actionDesc: String,
    private val iconColor: Int,
    private val drawRes: Int
) : SwipModel {
    override fun getTitle(): String = title

    override fun getDescription(): String = content

    override fun showAction(): Boolean = hasAction

    override fun getActionIconRes(): Int = icon

    override fun getActionText(): String = actionDesc

    override fun getActionBackgroundColor(): Int = iconColor

    override fun getActionImageRes(): Int = drawRes
}

/** A swipe action to pick: its name, its place in the list and its setting value. */
class SwipActionItem(val title: String, val index: Int, val value: Int)
