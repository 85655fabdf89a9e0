/*
 * Singleton cache that stores Boolean and String values under a scene, a tag and an optional corp
 * id, passing the value's class to the inherited put.
 */
package unnamed

import android.annotation.SuppressLint

@SuppressLint("StaticFieldLeak")
object ConfigTempCache : TempCache() {

    override fun getCacheName(): String {
        return "ConfigTempCache"
    }

    fun putBoolean(
        scene: String?, tag: String?, bizCorpId: Long?, isMatch: Boolean,
    ) {
        // A null or blank scene or tag drops the write silently, so nothing is stored and the
        // caller gets no signal.
        if (scene == null || Base64Utils.isBlank(scene) || tag == null || Base64Utils.isBlank(
                tag
            )
        ) {
            return
        }
        put(scene, tag, bizCorpId, isMatch, Boolean::class.java)
    }

    fun putString(
        scene: String?, tag: String?, bizCorpId: Long?, content: String,
    ) {
        if (scene == null || Base64Utils.isBlank(scene) || tag == null || Base64Utils.isBlank(
                tag
            )
        ) {
            return
        }
        put(scene, tag, bizCorpId, content, String::class.java)
    }

}
