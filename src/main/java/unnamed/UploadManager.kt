package unnamed

import com.alibaba.android.flash.home.upload.IUploadChangeListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The uploads of minutes recordings under way, and the pages that show their number. Nothing in
 * this build starts an upload, so the number stays 0.
 */
class UploadManager private constructor() {
    private val listeners = CopyOnWriteArrayList<IUploadChangeListener>()
    private var count = 0

    fun uploadCount(): Int = count

    fun addListener(listener: IUploadChangeListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: IUploadChangeListener) {
        listeners.remove(listener)
    }

    /** Uploads a recording of the badge to the device file server. */
    fun upload(entry: com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject) {
        UploadTaskManager.getInstance().startUpload(entry)
    }

    companion object {
        @JvmStatic
        val instance: UploadManager = UploadManager()
    }
}
