/*
 * Every getter returns 0 unless a subclass overrides it.
 */
package unnamed

/**
 * 群类型在会话列表里的样式：类型值、强调色与类型标签
 */
abstract class BaseChannelType {
    open fun getGroupType(): Int = 0

    open fun getAccentColor(): Int = 0

    open fun getLabelResId(): Int = 0
}
