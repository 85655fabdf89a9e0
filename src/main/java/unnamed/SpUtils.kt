package unnamed

/**
 * The app's preference store as an object to read and write through.
 */
class SpUtils private constructor(private val file: String) {

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        PreferenceStore.prefs(null, file).getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        PreferenceStore.prefs(null, file).edit().putBoolean(key, value).apply()
    }

    fun getLong(key: String, defaultValue: Long): Long = PreferenceStore.prefs(null, file).getLong(key, defaultValue)

    fun getFloat(key: String, defaultValue: Float): Float = PreferenceStore.prefs(null, file).getFloat(key, defaultValue)

    fun putFloat(key: String, value: Float) {
        PreferenceStore.prefs(null, file).edit().putFloat(key, value).apply()
    }

    companion object {
        @JvmField
        val DEFAULT = SpUtils(PreferenceStore.FILE)

        @JvmStatic
        val instance: SpUtils
            get() = DEFAULT
    }
}
