/*
 * A mutable holder of integer bounds and a float width and position, all defaulting to zero and
 * exposed to Java as plain fields.
 */
package unnamed

import kotlin.jvm.JvmField

class ClassroomRect(
    @JvmField
    var start: Int = 0,
    @JvmField
    var end: Int = 0,
    @JvmField
    var width: Float = 0f,
    @JvmField
    var x: Float = 0f,
    @JvmField
    var y: Float = 0f,
    @JvmField
    var top: Int = 0,
    @JvmField
    var bottom: Int = 0
)
