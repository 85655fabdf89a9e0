package unnamed

/**
 * Open base of the string helper classes.
 */
open class StringsBase
