package unnamed

/** Hears of a change of a remote config key. */
interface ConfigObserver {
    fun onChanged(key: String?, defValue: String?)
}
