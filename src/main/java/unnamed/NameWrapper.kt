/*
 * Wraps one nullable name; isValid needs it non-null and non-empty.
 */
package unnamed

/**
 * 一个人在某个会话里显示的名字（按会话的命名规则取到的备注、群昵称或姓名）
 */
class NameWrapper(private val displayName: String?) {
    fun displayName(): String? = displayName

    fun getName(): String? = displayName

    fun isValid(): Boolean = !displayName.isNullOrEmpty()
}
