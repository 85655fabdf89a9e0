package unnamed

import android.content.Context

public object AppContextHolder {
    /**
     * Reads the application on every access rather than caching it.
     */
    public val appContext: Context
        get() {
            return RuntimeEnvironment.get().application
        }

    /**
     * The app's context holder, for callers that reach it as AppContextHolder.getInstance().
     */
    @JvmStatic
    fun getInstance(): AppContextHolder2 = AppContextHolder2.getInstance()

    /** The holder itself, for callers that read the app's configuration through it. */
    @JvmStatic
    fun get(): AppContextHolder = this

    /** The app's current configuration (its locale, screen, ...). */
    public val config: android.content.res.Configuration
        get() = appContext.resources.configuration
}
