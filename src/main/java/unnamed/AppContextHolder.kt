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
}
