package unnamed

import com.alibaba.android.dingtalkim.adapters.continuity.MessageSequence

/**
 * What the message list hands a row when it binds it: how far the row is slid sideways (select
 * mode), where the message stands in a run from one sender, whether the row is selected and any
 * extra bind data.
 */
class ViewBindParams(
    @JvmField val translation: Float,
    @JvmField val sequence: MessageSequence
) {
    private var selected: Boolean = false
    private var extra: Any? = null

    fun isSelected(): Boolean = selected

    fun extra(): Any? = extra
}
