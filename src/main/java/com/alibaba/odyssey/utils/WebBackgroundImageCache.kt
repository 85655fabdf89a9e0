/*
 * Downloads images by URL into a "web_background_cache" folder under the app cache directory and
 * returns them to a callback as Drawables. getOrDownloadImage checks an in-memory URL-to-path map
 * first, then waits on any active job for the same URL, and otherwise launches a job that runs
 * downloadImage, records the path and decodes the file. Both concurrent maps are shared across
 * calls: jobs remove themselves from downloadJobs when they finish, and cache trimming drops map
 * entries whose files it deletes. Each new download is checked by decoding its bounds, and the
 * folder is trimmed after every valid download.
 */
package com.alibaba.odyssey.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.alibaba.doraemon.utils.CommonUtils
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.Comparator
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DispatcherProvider
import unnamed.OdysseyLogger

object WebBackgroundImageCache {

    /**
     * 50 MiB is 52,428,800 bytes; trimming stops once the total is at or below 80% of this,
     * 41,943,040 bytes.
     */
    private const val WEB_BACKGROUND_CACHE_MAX_SIZE = 50 * 1024 * 1024
    private const val WEB_BACKGROUND_WHITE_LIST = "jpg,jpeg,png,gif,webp,bmp"

    // 下载任务管理，防止重复下载
    private val downloadJobs = ConcurrentHashMap<String, Job>()  // 下载任务管理
    /**
     * Lives only in memory, so after a restart the first request for a URL goes through
     * downloadImage, which reuses a non-empty file with the hashed name.
     */
    private val urlToFileCache = ConcurrentHashMap<String, String>() // URL到本地文件的映射缓存
    private fun getCacheFolder(context: Context): File {
        val cacheFolder = File(context.cacheDir, "web_background_cache")
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs()
        }
        return cacheFolder
    }

    /**
     * Runs only when the folder exceeds the limit, then deletes files oldest first. For example,
     * with 60 MB of files it keeps deleting until the total is at most about 40 MB.
     */
    private fun checkAndCleanCache(cacheFolder: File) {
        try {
            // Null when the folder is missing or unreadable, in which case there is nothing to
            // trim.
            val files = cacheFolder.listFiles() ?: return
            var currentSize = files.sumOf { it.length() }
            if (currentSize > WEB_BACKGROUND_CACHE_MAX_SIZE) {
                val sortedFiles = files.sortedWith(LastModifiedComparator)
                for (file in sortedFiles) {
                    if (currentSize <= WEB_BACKGROUND_CACHE_MAX_SIZE * 0.8) break
                    val size = file.length()
                    if (file.delete()) {
                        // Size is subtracted only on a successful delete, so a file that cannot be
                        // deleted is skipped and the loop moves on to the next oldest.
                        currentSize -= size
                        // Drops every URL mapped to the deleted path, so getOrDownloadImage cannot
                        // serve a removed file from the map.
                        urlToFileCache.entries.removeAll { it.value == file.absolutePath }
                        log("clean cache: ${file.name}")
                    }
                }
            }
        } catch (e: Exception) {
            log("clean cache exception: ${e.message}")
        }
    }

    /**
     * Ascending modification time puts the oldest files first in the eviction order.
     */
    private object LastModifiedComparator : Comparator<File> {
        override fun compare(file1: File, file2: File): Int {
            return file1.lastModified().compareTo(file2.lastModified())
        }
    }

    // URL哈希生成唯一文件名
    private fun generateFileName(url: String): String {
        // 生成MD5哈希确保唯一性
        val messageDigest = MessageDigest.getInstance("MD5")
        // The 16-byte digest becomes 32 lowercase hex characters, so a given URL always maps to
        // the same file name.
        val hash = messageDigest
            .digest(url.toByteArray())
            .joinToString(separator = "") { "%02x".format(it) }

        // 提取文件扩展名
        val extension = try {
            val path = URL(url).path
            // Takes the first dot in the path, which excludes the query string. For example,
            // "/a.b/img.png" gives "b/img.png", which is not in the list, so the extension falls
            // back to "jpg".
            val dotIndex = path.indexOf('.')
            if (dotIndex != -1 && dotIndex < path.length - 1) {
                path.substring(dotIndex + 1).lowercase().takeIf { it in WEB_BACKGROUND_WHITE_LIST.split(",") } ?: "jpg"
            } else {
                "jpg"
            }
        } catch (e: Exception) {
            "jpg"
        }
        // Produces a name such as "bg_<32 hex chars>.png".
        return "bg_${hash}.${extension}"
    }

    private suspend fun downloadImage(context: Context, imageUrl: String): String? =
            withContext(DispatcherProvider.secondaryDispatcher) {
                try {
                    val cacheFolder = getCacheFolder(context)
                    val fileName = generateFileName(imageUrl)
                    val destFile = File(cacheFolder, fileName)
                    // Any non-empty file with this name counts as already downloaded, and it is
                    // not validated again.
                    if (destFile.exists() && destFile.length() > 0) {
                        log("download file exists: ${destFile.absolutePath}")
                        return@withContext destFile.absolutePath
                    }

                    val url = URL(imageUrl)
                    val connection = url.openConnection() as HttpURLConnection
                    connection.apply {
                        connectTimeout = 10000
                        readTimeout = 15000
                        requestMethod = "GET"
                        doInput = true
                    }

                    try {
                        // Reading the response code sends the request, and only a 200 response is
                        // saved.
                        val responseCode = connection.responseCode
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            val inputStream = connection.inputStream
                            try {
                                inputStream.use {
                                    FileOutputStream(destFile).use { outputStream -> inputStream.copyTo(outputStream) }
                                }
                            } catch (e: Exception) {
                                // Removes a partly written file so the existence check above will
                                // not treat it as complete later.
                                destFile.delete()
                                throw e
                            }
                            // 验证下载的文件是否为有效图片
                            if (isValidImageFile(destFile)) {
                                // Trimming happens after the new file is written, so the file
                                // counts toward the size, and its recent timestamp puts it last in
                                // eviction order.
                                checkAndCleanCache(cacheFolder)
                                return@withContext destFile.absolutePath
                            }
                            log("download success but not valid image file")

                            // Undecodable data is removed so the next request downloads it again.
                            destFile.delete()
                            return@withContext null
                        }
                        log("HTTP error, code: $responseCode, URL: $imageUrl")
                        return@withContext null
                    } finally {
                        connection.errorStream?.close()
                        connection.disconnect()
                    }
                } catch (e: Exception) {
                    log("download exception, message: ${e.message}, URL: $imageUrl")
                    return@withContext null
                }
            }

    // 验证文件是否为有效图片
    private fun isValidImageFile(file: File): Boolean {
        return try {
            val options = BitmapFactory.Options()
            // Reads only the header dimensions without allocating pixels; the width and height
            // stay non-positive when the file cannot be decoded.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.absolutePath, options)
            options.outWidth > 0 && options.outHeight > 0
        } catch (e: Exception) {
            log("isValidImageFile exception: ${CommonUtils.getStackMsg(e)}")
            false
        }
    }

    interface ImageLoadCallback {
        fun onSuccess(drawable: Drawable)
        fun onError(errorMsg: String)
    }

    /**
     * On a cache hit, and for an empty URL, the callback runs on the caller's thread; on every
     * other path it runs on the default channel.
     */
    fun getOrDownloadImage(context: Context, imageUrl: String, callback: ImageLoadCallback) {
        if (imageUrl.isEmpty()) {
            callback.onError("url empty")
            return
        }
        log("getOrDownloadImage: begin")

        // 检查是否已经下载完成
        val localFilePath = urlToFileCache[imageUrl]
        // The existence check covers files that trimming or something else has deleted since they
        // were mapped.
        if (localFilePath != null && File(localFilePath).exists()) {
            loadDrawableFromFile(context, localFilePath, callback)
            log("cache exist: $imageUrl -> $localFilePath")
            return
        }
        // 检查是否更正在下载
        val existingJob = downloadJobs[imageUrl]
        // A waiter joins the running job and then reads the map that the job fills. If the
        // download failed, no entry exists and the waiter reports an error.
        if (existingJob?.isActive == true) {
            log("isDownloading: $imageUrl")
            // 等待现有任务完成
            CoroutineScope(DispatcherProvider.getDefaultChannel()).launch {
                try {
                    // 等待现有任务完成
                    existingJob.join()
                    val path = urlToFileCache[imageUrl]
                    if (path != null && File(path).exists()) {
                        loadDrawableFromFile(context, path, callback)
                    } else {
                        log("file downloaded but not exist")
                        callback.onError("file downloaded but not exist")
                    }
                } catch (e: Exception) {
                    log("downloadException: ${CommonUtils.getStackMsg(e)}")
                    callback.onError("downloadException: ${CommonUtils.getStackMsg(e)}")
                }
            }
            return
        }
        // 创建新的下载任务
        val newJob = CoroutineScope(DispatcherProvider.secondaryDispatcher).launch {
            try {
                val filePath = downloadImage(context, imageUrl)
                if (filePath != null) {
                    // 更新缓存映射
                    urlToFileCache[imageUrl] = filePath
                    withContext(DispatcherProvider.getDefaultChannel()) {
                        // 加载并返回图片
                        loadDrawableFromFile(context, filePath, callback)
                    }
                    log("download success: $imageUrl -> $filePath")
                } else {
                    log("download failed, url: $imageUrl, localFilePath null")
                    withContext(DispatcherProvider.getDefaultChannel()) {
                        callback.onError("download error")
                    }
                }
            } catch (e: Exception) {
                log("download exception, url: $imageUrl, error: ${e.message}")
                withContext(DispatcherProvider.getDefaultChannel()) {
                    callback.onError("download error: ${e.message}")
                }
            } finally {
                // 清理任务引用
                downloadJobs.remove(imageUrl)
            }
        }

        // 存储任务
        downloadJobs[imageUrl] = newJob
    }

    // 从本地文件加载为Drawable
    private fun loadDrawableFromFile(context: Context, filePath: String, callback: ImageLoadCallback) {
        try {
            // Decodes the whole bitmap and returns null when the file is not a decodable image.
            val bitmap = BitmapFactory.decodeFile(filePath)
            if (bitmap != null) {
                val drawable = BitmapDrawable(context.resources, bitmap)
                callback.onSuccess(drawable)
            } else {
                log("loadDrawableFromFile bitmap not exist: $filePath")
                callback.onError("loadDrawableFromFile bitmap not exist: $filePath")
            }
        } catch (e: Exception) {
            log("loadDrawableFromFile exception: ${CommonUtils.getStackMsg(e)}")
            callback.onError("loadDrawableFromFile exception: ${e.message}")
        }
    }

    private fun log(vararg message: String) {
        // All messages share the fixed tag "WebBackgroundImageCache".
        OdysseyLogger.log("WebBackgroundImageCache", *message)
    }
}
