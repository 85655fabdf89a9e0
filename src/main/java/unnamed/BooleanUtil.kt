/*
 * Unwraps a nullable Boolean, falling back to the given default on null.
 */
package unnamed

/** Reads optional booleans. */
object BooleanUtil {
    @JvmStatic
    fun orDefault(value: Boolean?, default: Boolean): Boolean = value ?: default
}
