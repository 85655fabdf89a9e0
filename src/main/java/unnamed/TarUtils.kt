/*
 * Packs a directory tree into a tar archive and reports the outcome as a string: empty means
 * success, any other text is the error. createTar checks its inputs, then calls tarFiles up to
 * five times with a one-second pause after each failure. tarFiles walks the folder with a stack,
 * asks shouldTar whether each file is left out, and copies the rest into the archive. Exceptions
 * become stack-trace text through logError.
 */
package unnamed

import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import com.alipay.mobile.common.patch.dir.FileUtil
import com.alipay.mobile.common.patch.dir.tar.TarEntry
import com.alipay.mobile.common.patch.dir.tar.TarOutputStream
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import java.io.File
import java.io.FileInputStream
import java.util.Stack

class TarUtils {
    companion object {
        private var ipChange: IpChange? = null

        /**
         * 打包文件到tar包中
         * @param tarFolder tar包打包目录
         * @param tarPath   tar包存放路径:例如"aa/tar.tar"
         * @param includeNameList 只打包路径中包含其中任一名称的文件,为空时全部打包
         */
        fun tarFiles(
            tarFolder: String,
            tarPath: String,
            includeNameList: List<String>
        ): String {
            if (AndroidInstantRuntime.support(ipChange, "695655833")) {
                return ipChange!!.`ipc$dispatch`(
                    "695655833",
                    arrayOf<Any?>(this, tarFolder, tarPath, includeNameList)
                ) as String
            }
            val tarFile = File(tarPath)
            val tarOutputStream: TarOutputStream
            try {
                // An archive that cannot be opened returns its stack trace before any file is
                // read.
                tarOutputStream = TarOutputStream(tarFile)
            } catch (e: Exception) {
                return logError(e)
            }

            try {
                // use closes the archive on normal exit and on exception; an exception is caught
                // below and returned as its stack trace.
                return tarOutputStream.use { tos ->
                    var success = false
                    // Depth-first walk: directories push their children, popped in reverse
                    // listFiles order, and only plain files are written.
                    val fileStack = Stack<String>()
                    fileStack.push(tarFolder)
                    // Entry names keep the folder's own name: with tarFolder "/data/logs" the
                    // prefix is "/data/", so "/data/logs/a.txt" is stored as "logs/a.txt".
                    val tarFolderParent = File(tarFolder).parent + "/"

                    while (!fileStack.isEmpty()) {
                        val currentFilePath = fileStack.pop()
                        val currentFile = File(currentFilePath)
                        if (FileUtil.isFolder(currentFilePath)) {
                            val files =
                                currentFile.listFiles()
                            for (file in files) {
                                if (currentFile != file) {
                                    fileStack.push(file.absolutePath)
                                }
                            }
                        } else {
                            // 跳过不在 includeNameList 中的文件
                            if (shouldTar(includeNameList, currentFilePath)) {
                                // A true result from shouldTar means this file is left out.
                                continue
                            }

                            val relativeName =
                                currentFilePath.removePrefix(tarFolderParent)
                            tos.putNextEntry(
                                TarEntry(
                                    currentFile,
                                    relativeName
                                )
                            )
                            // If no file reaches this point the result is "no match files", which
                            // createTar treats as a failure and retries.
                            success = true
                            FileInputStream(currentFile).buffered()
                                .use { fis ->
                                    // 拷贝文件
                                    val buffer = ByteArray(2048)
                                    while (true) {
                                        val len = fis.read(buffer)
                                        if (len == -1) {
                                            break
                                        }
                                        tos.write(buffer, 0, len)
                                    }
                                    tos.flush()
                                }
                        }
                    }
                    if (success) "" else "no match files"
                }
            } catch (e: Exception) {
                return logError(e)
            }
        }

        fun shouldTar(
            includeNameList: List<String>,
            currentFilePath: String
        ): Boolean {
            if (AndroidInstantRuntime.support(ipChange, "-1204829566")) {
                return ipChange!!.`ipc$dispatch`(
                    "-1204829566",
                    arrayOf<Any?>(this, includeNameList, currentFilePath)
                ) as Boolean
            }
            // An empty list keeps every file; otherwise a file is kept when its full path contains
            // any listed name as a substring, so "log" keeps both "/a/log/x" and "/a/catalog.txt".
            if (includeNameList.isEmpty()) {
                return false
            }
            for (includeName in includeNameList) {
                if (currentFilePath.contains(includeName)) {
                    return false
                }
            }
            return true
        }

        fun createTar(
            tarFolder: String,
            tarPath: String,
            includeNameList: List<String>
        ): String {
            if (AndroidInstantRuntime.support(ipChange, "773763492")) {
                return ipChange!!.`ipc$dispatch`(
                    "773763492",
                    arrayOf<Any?>(this, tarFolder, tarPath, includeNameList)
                ) as String
            }
            if (!FileUtil.create(tarPath)) {
                TarLogger.e("create tar file failed")
                return "create tar file failed"
            }

            if (!FileUtil.isFolder(tarFolder)) {
                TarLogger.e("tar folder not exists!")
                return "tar folder not exists!"
            }

            // Refuses an archive path that FileUtil.childOf places under tarFolder, matching the
            // error text returned.
            if (FileUtil.childOf(tarPath, tarFolder)) {
                TarLogger.e("can't create tar file under folder!")
                return "can't create tar file under folder!"
            }

            val retry = 5
            var errorReason = ""
            // Any non-empty result, including "no match files", is retried; the last reason is
            // returned, and every failure sleeps one second, so five failures block the calling
            // thread for about five seconds.
            for (i in 0 until retry) {
                errorReason = tarFiles(tarFolder, tarPath, includeNameList)
                if (TextUtils.isEmpty(errorReason)) { // 打包成功.
                    break
                } else {
                    SystemClock.sleep(1000)
                }
            }

            return errorReason
        }

        private fun logError(e: Exception): String {
            // The same stack trace is logged through TarLogger and returned as the caller's error
            // text.
            val reason: String = Log.getStackTraceString(e)
            TarLogger.e(reason)
            return reason
        }
    }
}
