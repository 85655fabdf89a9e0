package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.alibaba.odyssey.bean.WebFeedItemModel
import java.io.File
import java.io.FileOutputStream

/**
 * Takes a picture of a loaded feed web card, so the card can be shown before its page loads again.
 * The picture is drawn on the calling (main) thread and written as a PNG named after the feed item
 * in the app cache ("odyssey_snapshot/<itemId>.png") on a background thread. A view that has not
 * been laid out yet, or an item without id, gives no picture.
 */
object SnapshotHelper {
    private const val TAG = "SnapshotHelper"
    private const val DIR = "odyssey_snapshot"

    @JvmStatic
    fun takeSnapshot(view: View, model: WebFeedItemModel) {
        val itemId = model.itemId
        if (itemId.isNullOrEmpty() || view.width <= 0 || view.height <= 0) {
            return
        }
        val bitmap = try {
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also {
                view.draw(Canvas(it))
            }
        } catch (t: Throwable) {
            Log3.log(TAG, "snapshot draw failed: ", t.toString())
            return
        }
        val dir = File(view.context.cacheDir, DIR)
        Thread({
            try {
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                FileOutputStream(File(dir, "$itemId.png")).use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            } catch (t: Throwable) {
                Log3.log(TAG, "snapshot write failed: ", t.toString())
            } finally {
                bitmap.recycle()
            }
        }, "odyssey-snapshot").start()
    }
}
