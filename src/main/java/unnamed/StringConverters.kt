/*
 * Extension that wraps the receiver String in a new StringHolder.
 */
package unnamed

fun String.toStringHolder(): StringHolder = StringHolder(this)
