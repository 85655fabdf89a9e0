package unnamed

import android.net.Uri
import com.alibaba.android.mozisdk.utils.DDCallback

/**
 * Imports audio and video files (picked in the album or the system's file chooser) as new minutes.
 * This build has no file upload service to hand them to, so an import is refused.
 */
class FlashFileImporter private constructor() {

    fun importUris(uris: ArrayList<Uri>, callback: DDCallback<Void>) {
        refuse(callback)
    }

    fun importUrls(urls: List<String>, callback: DDCallback<Void>) {
        refuse(callback)
    }

    private fun refuse(callback: DDCallback<Void>) {
        callback.onFail(ApiError("501", "file upload not available"))
    }

    companion object {
        private val INSTANCE = FlashFileImporter()

        @JvmStatic
        fun getInstance(): FlashFileImporter = INSTANCE
    }
}
