/*
 * Keeps a registry of floating-window helpers keyed by tag, and resolves a null tag to "default"
 * before every lookup. createFloat registers a helper only after its create callback reports
 * success. A config whose tag is already in the map is rejected: failure goes to both callback
 * styles and to a log call. Visibility, dismissal and removal all go through the same tag lookup,
 * so an unknown tag makes them return null and do nothing.
 */
package unnamed

import android.content.Context
import android.view.View
import com.lzf.easyfloat.core.FloatingWindowHelper
import com.lzf.easyfloat.data.FloatConfig
import java.util.concurrent.ConcurrentHashMap

object FloatWindowManager {
    val floatHelpers = ConcurrentHashMap<String, FloatingWindowHelper>()

    private fun normalizeTag(tag: String?): String {
        return tag ?: "default"
    }

    fun setVisibility(
        isShow: Boolean,
        tag: String? = null,
        needShow: Boolean = floatHelpers[normalizeTag(tag)]?.q()?.needShow ?: true
    ) = getHelper(tag)?.E(if (isShow) View.VISIBLE else View.GONE, needShow)

    private fun isTagUsed(config: FloatConfig): Boolean {
        // The normalized tag is written back into the config, which is why the later non-null
        // assertions on config.floatTag cannot fail.
        config.floatTag = normalizeTag(config.floatTag)
        return floatHelpers.containsKey(config.floatTag!!)
    }

    fun createFloat(context: Context, config: FloatConfig) {
        if (!isTagUsed(config)) {
            val helper = FloatingWindowHelper(context, config)
            helper.k(object : FloatingWindowHelper.CreateCallback {
                override fun onCreate(created: Boolean) {
                    // A failed creation leaves the tag unregistered, so the same tag can be used
                    // again.
                    if (created) floatHelpers[config.floatTag!!] = helper
                }
            })
        } else {
            config.callbacks?.createdResult(
                false,
                "Tag exception. You need to set different EasyFloat tag.",
                null
            )
            config.floatCallbacks?.a()
                ?.c()?.invoke(false, "Tag exception. You need to set different EasyFloat tag.", null)
            ppd.f("Tag exception. You need to set different EasyFloat tag.")
        }
    }

    fun dismissFloat(tag: String?, force: Boolean) = getHelper(tag)?.run {
        if (force) y(force)
        else o()
    }

    fun getHelper(tag: String?): FloatingWindowHelper? = floatHelpers[normalizeTag(tag)]

    /**
     * Returns the removed helper, or null if the tag had none.
     */
    fun removeHelper(floatTag: String?): FloatingWindowHelper? = floatHelpers.remove(normalizeTag(floatTag))

}
