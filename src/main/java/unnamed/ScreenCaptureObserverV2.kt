/*
 * Reacts to media store change notifications and reports a newly captured image or video while the
 * app is in the foreground. onChange filters by lifecycle and switches, queries the changed uri
 * for its newest row, and reads the path and time from it. It drops captures inside the configured
 * time window and passes the rest through the inherited isValidCapture and through addRecentPath
 * before recording them. The recent-path list lives in the companion, so all instances share it.
 */
package unnamed

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import com.alibaba.android.rimet.realm.RealmInterface
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.lifecycle.LifecycleMonitor
import com.alibaba.wireless.security.aopsdk.replace.android.content.ContentResolver
import java.util.LinkedList
import java.util.Locale

class ScreenCaptureObserverV2 : ScreenCaptureObserver() {

    /**
     * Projection used only by the query for Android Q and later; the older query passes null and
     * gets all columns.
     */
    private val mediaColumns = arrayOf(
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.WIDTH,
        MediaStore.Images.Media.HEIGHT,
        MediaStore.Images.Media.DATE_MODIFIED
    )

    fun isInCaptureWindow(creationTime: Long): Boolean {
        // The media times are in seconds and the range bounds are divided by 1000, so the bounds
        // are taken as milliseconds. The window includes the start and excludes the end.
        return creationTime >= CaptureTimeRange.startTime / 1000 && creationTime < CaptureTimeRange.endTime / 1000
    }

    @Synchronized
    fun addRecentPath(path: String): Boolean {
        // Paths containing .pending are rejected before the duplicate check, so they are never
        // stored.
        if (path.contains(".pending")) {
            AppLogger.log(TAG, "$path isPathInvalid")
            return false
        }
        // Returning false for a path that was already reported stops onChange from reporting it
        // again.
        if (reportedPaths.contains(path)) {
            return false
        }
        // Once 20 paths are held, the oldest 5 are dropped before the add, so the list never
        // exceeds 20; for example, 20 entries become 15, then 16.
        if (reportedPaths.size >= 20) {
            val toRemove = 5
            for (i in 0 until toRemove) {
                reportedPaths.removeFirst()
            }
        }
        reportedPaths.add(path)
        return true
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        AppLogger.log(TAG, "screen capture onChange")
        val lifecycle = Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor
        if (lifecycle.isBackgroundCompat) {
            AppLogger.log(TAG, "screen capture not in app, ignore")
            return
        }
        if (uri == null || !RealmInterface.getInstance().isScreenCaptureEnabled() || !ForegroundActivityObserver.isScreenCaptureDetectEnabled()) {
            AppLogger.log(TAG, "screen capture not need record")
            return
        }
        // Lowercased so that the later video and image checks ignore case. A uri without a path
        // gives an empty string, which reaches the final branch and returns.
        val path = uri.path?.lowercase(Locale.getDefault()) ?: ""
        val cursor = try {
            // From Android Q the sort order and limit go in a query bundle; older versions put
            // "limit 1" into the sort-order string instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val queryArgs = Bundle().apply {
                    putStringArray(
                        android.content.ContentResolver.QUERY_ARG_SORT_COLUMNS,
                        arrayOf(MediaStore.Images.Media.DATE_MODIFIED)
                    )
                    putInt(
                        android.content.ContentResolver.QUERY_ARG_SORT_DIRECTION,
                        android.content.ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                    )
                    putInt(android.content.ContentResolver.QUERY_ARG_LIMIT, 1)
                }
                ContentResolver.query(
                    ResourceUtils.getAppContext().contentResolver,
                    uri,
                    this.mediaColumns,
                    queryArgs,
                    null
                )
            } else {
                ContentResolver.query(
                    ResourceUtils.getAppContext().contentResolver,
                    uri,
                    null,
                    null,
                    null,
                    if (path.contains("video")) {
                        "${MediaStore.Video.Media.DATE_ADDED} desc limit 1"
                    } else {
                        "${MediaStore.MediaColumns.DATE_ADDED} desc limit 1"
                    }
                )
            }
        } catch (e: Exception) {
            // Any query failure is logged and the change is ignored.
            AppLogger.log(TAG, e.message)
            return
        }

        if (cursor == null) {
            AppLogger.log(TAG, "query media uri failed, cursor is null")
            return
        }

        cursor.use {
            if (!it.moveToFirst()) {
                AppLogger.log(TAG, "query media uri, no data")
                return
            }

            // Chooses the path, time and type code from the uri path: 2 for video, using the
            // modified column, and 1 for image, using the added column.
            val (data, creationTime, mediasType) = when {
                path.contains("video") -> {
                    val idxData = it.getColumnIndex(MediaStore.Video.Media.DATA)
                    val idxDateModify = it.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)
                    val idxDateAdd = it.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)
                    val ts = it.getLong(idxDateAdd)
                    println(ts)
                    Triple(
                        it.getString(idxData).lowercase(Locale.getDefault()),
                        it.getLong(idxDateModify),
                        2
                    )
                }

                path.contains("image") -> {
                    val idxData = it.getColumnIndex(MediaStore.Images.Media.DATA)
                    val idxDateAdd = it.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)
                    Triple(
                        it.getString(idxData).lowercase(Locale.getDefault()),
                        it.getLong(idxDateAdd),
                        1
                    )
                }

                else -> {
                    AppLogger.log(TAG, "screen capture detect finish, uri path = $path")
                    return
                }
            }

            // When the filter switch is on, a capture created inside the window is treated as
            // taken outside the app and dropped.
            if (ForegroundActivityObserver.isBackgroundCaptureFilterEnabled() && isInCaptureWindow(creationTime)) {
                AppLogger.log(TAG, "screen capture not in app, ignore")
                return
            }

            // Because && short-circuits, addRecentPath runs only after isValidCapture passes, so
            // invalid captures are never stored.
            if (isValidCapture(data, creationTime) && addRecentPath(data)) {
                AppLogger.log(TAG, "start recordScreenBehavior  $path")
                LiveEventFinder.recordScreenBehavior(mediasType, data)
            }
        }
    }

    companion object {

        private const val TAG = "MediaUriObserverV2"

        /**
         * Kept in insertion order, so removeFirst always drops the oldest paths.
         */
        private val reportedPaths = LinkedList<String>()
    }
}
