package unnamed

/**
 * Told when a config value it was registered for (by namespace and key) changes.
 */
interface ConfigListener {
    fun onChanged(namespace: String?, key: String?)
}
