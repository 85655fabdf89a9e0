/*
 * Lists images and videos from external MediaStore storage as LocalFile entries, newest
 * modification first. Each public loader builds a projection whose column order fixes the
 * positions its query function reads, so the two must change together. The query functions keep
 * only rows whose path names an existing, non-empty file. On an exception they log it and return
 * what they have collected so far, which may be empty. The cursor is closed in finally whenever
 * the query returned one.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import com.alibaba.wireless.security.aopsdk.replace.android.content.ContentResolver
import com.alicloud.backup.local.LocalFile
import java.io.File

internal object LocalMediaLoader {
    fun loadImages(context: Context): List<LocalFile> {
        // Column order matters: queryImages reads the path at 0, the id at 1, modified at 2, added
        // at 3 and date taken at 4.
        val projection = arrayOf(
            MediaStore.Images.Media.DATA, // full path 0
            MediaStore.Images.Media._ID, // id 1
            MediaStore.Images.Media.DATE_MODIFIED, // mtime 2
            MediaStore.Images.Media.DATE_ADDED, // ctime 3
            MediaStore.Images.Media.DATE_TAKEN
        )
        val externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // With no selection, every external image row is returned, sorted by DATE_MODIFIED in
        // descending order.
        return queryImages(context, externalUri, projection, null, null, "${MediaStore.Images.Media.DATE_MODIFIED} DESC")
    }

    fun loadVideos(context: Context): List<LocalFile> {
        // Duration sits at index 3 here, which moves added to 4 and date taken to 5, as
        // queryVideos expects.
        val projection = arrayOf(
            MediaStore.Video.Media.DATA, // full path 0
            MediaStore.Video.Media._ID, // id 1
            MediaStore.Video.Media.DATE_MODIFIED, // mtime 2
            MediaStore.Video.Media.DURATION, // vtime 3
            MediaStore.Video.Media.DATE_ADDED, // ctime 4
            MediaStore.Video.Media.DATE_TAKEN
        )
        val externalUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        return queryVideos(context, externalUri, projection, null, null, "${MediaStore.Video.Media.DATE_MODIFIED} DESC")
    }

    /**
     * do content resolver query, the index of data must be the first column!
     */
    private fun queryImages(
            context: Context, uri: Uri, projection: Array<String>, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): List<LocalFile> {
        val result: MutableList<LocalFile> = ArrayList()
        var cursor: Cursor? = null
        try {
            // Queries through the static ContentResolver wrapper; if it returns a null cursor, the
            // result is an empty list.
            cursor = ContentResolver.query(context.contentResolver, uri, projection, selection, selectionArgs, sortOrder)
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val fullPath = cursor.getString(0)
                    val id = cursor.getLong(1)
                    // Rows with a null or empty path are skipped before any File is created.
                    if (!TextUtils.isEmpty(fullPath)) {
                        val file = File(fullPath)
                        // Skips files that are missing or zero length; size comes from the file
                        // itself, not from the cursor.
                        if (file.exists() && file.length() > 0) {
                            // Example: path /x/a.jpg with id 42 gives the key thumb:/x/a.jpg:42.
                            val thumbnailPath = "thumb:" + fullPath + ":" + id
                            val mtime = cursor.getLong(2)
                            val ctime = cursor.getLong(3)
                            val dateTaken = cursor.getLong(4)
                            val size = file.length()
                            // Images pass 0 as the second argument, where videos pass 1, and 0 in
                            // the duration slot, where videos pass DURATION.
                            val item = LocalFile(id, 0, fullPath, thumbnailPath, size, mtime, ctime, 0, dateTaken)
                            result.add(item)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a bad column index, stops the scan, but rows already added are
            // still returned.
            e.printStackTrace()
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }
        return result
    }

    /**
     * do content resolver query, the index of data must be the first column!
     */
    private fun queryVideos(
            context: Context, uri: Uri, projection: Array<String>, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): List<LocalFile> {
        val result: MutableList<LocalFile> = ArrayList()
        var cursor: Cursor? = null
        try {
            cursor = ContentResolver.query(context.contentResolver, uri, projection, selection, selectionArgs, sortOrder)
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val fullPath = cursor.getString(0)
                    val id = cursor.getLong(1)
                    if (!TextUtils.isEmpty(fullPath)) {
                        val file = File(fullPath)
                        if (file.exists() && file.length() > 0) {
                            // Video keys use the video: prefix with the same path and id layout,
                            // for example video:/x/b.mp4:7.
                            val thumbnailPath = "video:" + fullPath + ":" + id
                            val mtime = cursor.getLong(2)
                            val vtime = cursor.getLong(3)
                            val ctime = cursor.getLong(4)
                            val dateTaken = cursor.getLong(5)
                            val size = file.length()
                            // The thumbnail argument is null here; the key is set on
                            // asyncThumbnailPath on the next line instead.
                            val item = LocalFile(id, 1, fullPath, null, size, mtime, ctime, vtime, dateTaken)
                            item.asyncThumbnailPath = thumbnailPath
                            result.add(item)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }
        return result
    }
}
