package unnamed

import kotlin.jvm.JvmField

open class TextHolder {
    @JvmField
    var text: CharSequence? = null
    @JvmField
    var label: String? = null
    @JvmField
    var count: Int = 0
}
