package unnamed

/** A config listener that can be written as a lambda; told of each change of its key. */
fun interface ConfigChangeListener : ConfigListener
