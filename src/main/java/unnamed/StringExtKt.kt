/*
 * Returns true only for a non-null string with at least one character.
 */
package unnamed

fun String?.isNotNullOrEmpty() = (this?.isNotEmpty() ?: false)
