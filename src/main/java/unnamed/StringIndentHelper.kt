/*
 * Opens StringsKt__IndentKt for subclassing without adding any members.
 */
package unnamed

open class StringIndentHelper : StringsKt__IndentKt()
