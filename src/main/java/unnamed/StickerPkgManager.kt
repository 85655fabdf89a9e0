package unnamed

import com.alibaba.android.dingtalkim.sticker.objects.StickerSyncObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The sticker packages the user has, by id, as the sync pushes them.
 */
object StickerPkgManager {
    private val packages = ConcurrentHashMap<String, StickerSyncObject>()

    @JvmStatic
    fun handleSyncObjects(objects: List<StickerSyncObject>) {
        objects.forEach { obj -> obj.packageId?.let { packages[it] = obj } }
    }
}
