package unnamed

import kotlin.jvm.JvmField

open class TextHolder {
    @JvmField
    var text: CharSequence? = null
    @JvmField
    var label: String? = null
    @JvmField
    var count: Int = 0

    /** Rich text read from the clipboard: its payload and the clipboard type it came as. */
    @JvmField
    var richText: String? = null
    @JvmField
    var type: Int = 0
}
