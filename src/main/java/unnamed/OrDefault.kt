package unnamed

/** The value, or the default when it is null. */
fun Boolean?.orDefault(default: Boolean): Boolean = this ?: default
