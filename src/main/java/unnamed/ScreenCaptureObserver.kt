/*
 * Watches media-store changes and reports screen captures taken while the app is in the
 * foreground. onChange queries the newest row of the changed image or video uri, then lowercases
 * its file path and reads its timestamp. It reports the capture only if isValidCapture passes
 * (non-empty path, timestamp within ten seconds of now, path containing a configured storage
 * keyword) and recordPath passes (path not pending and not seen recently). recordPath keeps its
 * history in the companion's recentPaths list, so every observer instance dedupes against the same
 * paths.
 */
package unnamed

import android.content.ContentResolver
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import android.text.TextUtils

import com.alibaba.android.dingtalkbase.ScreenCaptureReportManager
import com.alibaba.android.rimet.realm.RealmInterface
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.lifecycle.LifecycleMonitor
import com.alibaba.fastjson.JSON
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

import java.io.File
import java.util.LinkedList

import org.json.JSONArray
import org.json.JSONObject

open class ScreenCaptureObserver : ContentObserver(null) {
    /**
     * Columns requested by the bundle-based query; the older sort-string query passes a null
     * projection and so gets every column.
     */
    @JvmField
    val projection = arrayOf<String?>(
        "_data",
        "date_added",
        "width",
        "height",
        "date_modified"
    )

    // Remembers recent paths so one capture is reported only once
    @Synchronized
    fun recordPath(path: String): Boolean {
        val change = Companion.ipChange
        if (AndroidInstantRuntime.support(
                change,
                "1178798463"
            )
        ) {
            return (change!!.`ipc$dispatch`(
                "1178798463",
                arrayOf<Any?>(this, path)
            ) as Boolean)
        } else if (!path.contains(".pending")) {
            // Returns true only for a path not already in the list; a duplicate, or any path
            // containing ".pending", returns false and is not stored.
            val recentPathArr = recentPaths
            AppLogger.log("ScreenCapture", "isPathInvalid " + JSON.toJSONString(recentPathArr))
            if (!recentPathArr.contains(path)) {
                val size = recentPathArr.size
                // Trimming happens in batches: at 20 stored paths the five oldest are dropped,
                // leaving 15, and adding the new path makes 16, so the list never exceeds 20.
                if (size >= 20) {
                    var i = 0
                    while (i < 5) {
                        recentPathArr.removeFirst()
                        i++
                    }
                }
                recentPathArr.add(path)
                return true
            }
        } else {
            AppLogger.log("ScreenCapture", "$path isPathInvalid")
        }
        return false
    }

    fun isValidCapture(path: String, dateAdd: Long): Boolean {
        val change = Companion.ipChange
        if (AndroidInstantRuntime.support(
                change,
                "-1769599417"
            )
        ) {
            return (change!!.`ipc$dispatch`(
                "-1769599417",
                arrayOf<Any?>(this, path, dateAdd)
            ) as Boolean)
        }
        // An empty path fails at once, before the time and path checks and their log line.
        if (TextUtils.isEmpty(path)) {
            return false
        }
        // Both checks are evaluated before they are combined, so matchesStoragePath and its
        // tracking run for every non-empty path, even a stale one.
        val timeCheck = isRecentTime(dateAdd)
        val pathCheck = matchesStoragePath(path)
        AppLogger.log(
            "ScreenCapture",
            "timeCheck\uFF1A $timeCheck dateAdd\uFF1A$dateAdd  pathCheck\uFF1A $pathCheck"
        )
        return timeCheck && pathCheck
    }

    /**
     * Parses the configured keywords as a JSON object whose "value" array lists path fragments,
     * and matches when any fragment is a substring of path; the first hit is tracked and returns
     * true, and an empty array matches nothing.
     */
    fun matchesStoragePath(path: String): Boolean {
        val change = Companion.ipChange
        if (AndroidInstantRuntime.support(
                change,
                "-1795063548"
            )
        ) {
            return (change!!.`ipc$dispatch`(
                "-1795063548",
                arrayOf<Any?>(this, path)
            ) as Boolean)
        } else {
            try {
                val jsonArr: JSONArray =
                    JSONObject(ScreenCaptureConfig.getScreenCaptureStorageKeywords()).getJSONArray("value")
                for (i in 0 until jsonArr.length()) {
                    val internalStoragePath = jsonArr.getString(i)
                    if (path.contains(internalStoragePath)) {
                        MediaPathTracker.trackMatch("media_path")
                        return true
                    }
                }
            } catch (e: Exception) {
                // Malformed or missing config lands here and falls through to the mismatch path
                // below, so a parse error counts as no match.
                AppLogger.log(
                    "ScreenCapture",
                    "screen capture detect, path check failed, error detail is " + e.message
                )
            }
            AppLogger.log(
                "ScreenCapture",
                "media data changed, but file path not match: path = $path"
            )
            // The mismatch record carries the file's parent directory, which File(path).parent
            // gives as null for a path with no separator.
            MediaPathTracker.trackMismatch(
                "media_path",
                "0",
                File(path).parent
            )
            return false
        }
    }

    fun isRecentTime(dateAdd: Long): Boolean {
        val change = Companion.ipChange
        return if (AndroidInstantRuntime.support(
                change,
                "469156650"
            )
        ) {
            (change!!.`ipc$dispatch`(
                "469156650",
                arrayOf<Any?>(this, dateAdd)
            ) as Boolean)
        } else {
            // Compares media-store seconds with the current time in seconds, in either direction:
            // with now at 1000 s, a dateAdd of 992 differs by 8 and passes, while 1011 differs by
            // 11 and fails.
            Math.abs((System.currentTimeMillis() / 1000) - dateAdd) <= 10L
        }
    }

    /**
     * Does its work only for a change seen while the app is in the foreground, with a non-null uri
     * and both the realm and config switches on; every other call returns after at most one log
     * line.
     */
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        val change = Companion.ipChange
        if (AndroidInstantRuntime.support(
                change,
                "-2042336619"
            )
        ) {
            change!!.`ipc$dispatch`(
                "-2042336619",
                arrayOf<Any?>(this, selfChange, uri)
            )
        } else {
            val mLifecycle = Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor
            if (mLifecycle.isBackgroundCompat) {
                AppLogger.log("ScreenCapture", "screen capture not in app, ignore")
            } else if (uri != null && RealmInterface.getInstance().isScreenCaptureCheckEnabled()
                && ScreenCaptureConfig.isScreenCaptureDetectEnabled()
            ) {
                val uriPath = uri.getPath()
                val cursor: Cursor?
                var path = ""
                // The uri path is lowercased so the later "video" and "image" substring checks
                // ignore case; a null path stays empty, matches neither, and ends at the image
                // check.
                if (uriPath != null) {
                    path = com.alibaba.wireless.security.aopsdk.replace.java.lang.String.toLowerCase(
                        uriPath
                    )
                }
                try {
                    // On Android 10 and later, when the config allows it, sorting and the one-row
                    // limit go through query-argument bundle keys on date modified. Otherwise they
                    // are appended to the sort-order string as "desc limit 1" on date added.
                    cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ScreenCaptureConfig.useBundleQuery()) {
                        val queryArgs = Bundle().apply {
                            putStringArray(
                                ContentResolver.QUERY_ARG_SORT_COLUMNS,
                                arrayOf(MediaStore.MediaColumns.DATE_MODIFIED)
                            )
                            putInt(
                                ContentResolver.QUERY_ARG_SORT_DIRECTION,
                                ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                            )
                            putInt(ContentResolver.QUERY_ARG_LIMIT, 1)
                        }
                        com.alibaba.wireless.security.aopsdk.replace.android.content.ContentResolver.query(
                            ResourceUtils.getContext().getContentResolver(),
                            uri,
                            projection,
                            queryArgs,
                            null as CancellationSignal?
                        )
                    } else com.alibaba.wireless.security.aopsdk.replace.android.content.ContentResolver.query(
                        ResourceUtils.getContext().getContentResolver(),
                        uri,
                        null,
                        null,
                        null,
                        "${if (path.contains("video")) MediaStore.Video.Media.DATE_ADDED else MediaStore.Images.Media.DATE_ADDED} desc limit 1"
                    )
                } catch (e: Exception) {
                    // Any query failure is logged and ends this change without a report.
                    AppLogger.log("ScreenCapture", e.message)
                    return
                }
                if (cursor == null) {
                    AppLogger.log("ScreenCapture", "query media uri failed, cursor is null")
                } else {
                    // use closes the cursor on every exit, including the early returns inside the
                    // block.
                    cursor.use {
                        if (!cursor.moveToFirst()) {
                            AppLogger.log("ScreenCapture", "query media uri, no data")
                            return
                        }
                        val captureType: Int
                        val capturePath: String
                        val captureTime: Long
                        if (path.contains("video")) {
                            // Video rows read date_modified while image rows read date_added;
                            // isRecentTime treats either value as seconds.
                            val pathIdx = cursor.getColumnIndex("_data")
                            val dateIdx = cursor.getColumnIndex("date_modified")
                            val videoPath = cursor.getString(pathIdx)
                            capturePath =
                                com.alibaba.wireless.security.aopsdk.replace.java.lang.String.toLowerCase(
                                    videoPath
                                )
                            captureTime = cursor.getLong(dateIdx)
                            // The reported capture type is 2 for a video and 1 for an image.
                            captureType = 2
                        } else {
                            // A uri whose path names neither video nor image is dropped after the
                            // query has already run.
                            if (!path.contains("image")) {
                                AppLogger.log(
                                    "ScreenCapture",
                                    "screen capture detect finish, uri path = $path"
                                )
                                return
                            }

                            val pathIdx = cursor.getColumnIndex("_data")
                            val dateIdx = cursor.getColumnIndex("date_added")
                            val imagePath = cursor.getString(pathIdx)
                            capturePath =
                                com.alibaba.wireless.security.aopsdk.replace.java.lang.String.toLowerCase(
                                    imagePath
                                )
                            captureTime = cursor.getLong(dateIdx)
                            captureType = 1
                        }

                        // isValidCapture runs first, so a stale or out-of-storage capture never
                        // enters recentPaths; recordPath then blocks repeated reports for the same
                        // file.
                        if (isValidCapture(capturePath, captureTime) && recordPath(capturePath)) {
                            AppLogger.log(
                                "ScreenCapture",
                                "start reportScreenCaptureBehavior  $path"
                            )
                            ScreenCaptureReportManager.instance.reportScreenCaptureBehavior(captureType, capturePath)
                        }
                    }
                }
            }
        }
    }

    companion object {
        @Transient
        private var ipChange: IpChange? = null

        /**
         * Lives in the companion, so it persists across observer instances and holds at most 20
         * lowercased capture paths.
         */
        @kotlin.jvm.JvmField
        val recentPaths: LinkedList<String> = LinkedList<String>()
    }
}
