/*
 * Adds a StringBuilder.clear extension that truncates length to zero, returning the builder.
 */
package unnamed

import kotlin.SinceKotlin

open class StringBuilderExt : StringsBase() {

    companion object {
        @SinceKotlin("1.3")
        @JvmStatic
        public inline fun StringBuilder.clear(): StringBuilder {
            setLength(0)
            return this
        }
    }

}
