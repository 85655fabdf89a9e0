package unnamed

import android.content.Context

/**
 * The tenant that the feed service is asked for: the production tenant, or the test tenant when
 * the debug sheet switched to it. The choice is kept in the app's preferences.
 */
object TenantProvider {
    private const val PREFS = "odyssey_tenant"
    private const val KEY_PRODUCTION = "is_production"
    const val PRODUCTION_TENANT = "production"
    const val TEST_TENANT = "test"

    private fun prefs() = ResourceUtils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun isProduction(): Boolean = prefs().getBoolean(KEY_PRODUCTION, true)

    @JvmStatic
    fun setIsProduction(production: Boolean) {
        prefs().edit().putBoolean(KEY_PRODUCTION, production).commit()
    }

    @JvmStatic
    fun getTenantId(): String = if (isProduction()) PRODUCTION_TENANT else TEST_TENANT

    @JvmStatic
    fun tenantId(): String = getTenantId()
}
