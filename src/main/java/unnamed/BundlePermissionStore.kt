/*
 * Stores per-bundle permission ints and free string entries in the private "_bundle"
 * SharedPreferences of the BundleManager context. Permission keys take the form
 * "@P@<bundleId>@<permission>", so bundle "a" with permission "cam" becomes "@P@a@cam".
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.android.rimet.bundle.BundleManager

object BundlePermissionStore {

    fun getPermission(bundleId: String, permission: String, def: Int): Int {
        return getPreferences()?.getInt("@P@$bundleId@$permission", def) ?: def
    }

    fun putPermissions(bundleId: String, permission: List<String>, value: Int) {
        // With no context nothing is written; the whole list shares one editor and one apply.
        val p = getPreferences() ?: return
        p.edit().apply {
            permission.forEach {
                putInt("@P@$bundleId@$it", value)
            }
        }.apply()
    }

    fun getPreference(key: String): String? {
        return getPreferences()?.getString(key, null)
    }

    fun putPreference(key: String, value: String?) {
        getPreferences()?.edit()?.putString(key, value)?.apply()
    }

    fun getPreferences(): SharedPreferences? {
        return BundleManager.getInstance().context?.getSharedPreferences("_bundle", Context.MODE_PRIVATE)
    }
}
