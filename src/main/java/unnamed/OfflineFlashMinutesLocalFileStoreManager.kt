/*
 * Stores audio chunks for offline recording tasks as files in a per-task subdirectory of a storage
 * base directory. Each file is registered with the task registry and increments a statistics
 * counter. Byte chunks go through saveAudioData and string chunks through saveAudioString. Both
 * methods look for an existing subdirectory named after the task id; if none exists, they call
 * ensureTaskDir, which sets the shared taskDir field that the following write uses. Failures are
 * logged and reported with an event code rather than thrown.
 */
package unnamed

import com.alibaba.dingtalk.flashminutes.offline.event.OfflineFlashMinutesEventCode
import com.alibaba.doraemon.impl.statistics.unify.model.UnifyStatisticsModel
import com.alibaba.doraemon.utils.CommonUtils
import java.io.File

class OfflineFlashMinutesLocalFileStoreManager() {
    /**
     * The root storage directory; its children are per-task directories named by task id.
     */
    private var baseDir: File? = null
    /**
     * Set by ensureTaskDir and read straight afterwards as the target of the write.
     */
    private var taskDir: File? = null
    /**
     * Records whether the scan found a matching task directory; it is reset before each scan.
     */
    private var taskFileSaved = false

   init{
        // Resolves the base directory at construction so that the first save can list it.
        initBaseDir()
    }

    /**
     * 存入文件夹
     */
    fun saveAudioData(localAudioData: ByteArray?, taskId: Long?) {
        if (localAudioData == null || taskId == null) {
            FlashLogger.log(
                "OfflineFlashMinutesLocalFileStoreManager",
                "saveData : localAudioData or taskId value invalid"
            )
            return
        }
        // Re-reads the base directory when it is set but is not a directory. A null baseDir makes
        // this check false, so it is not re-read.
        if (baseDir?.isDirectory == false) {
            initBaseDir()
        }
        try {
            // Null when baseDir is null or cannot be listed; that case takes the empty branch.
            val taskIdFileList = baseDir?.listFiles()
            // When the base directory is empty, the chunk is written only while recording.
            // Otherwise it falls through the else branch, where nothing matches and the recording
            // check fails again, so the chunk is dropped.
            if (taskIdFileList.isNullOrEmpty() && FlashMinutesTaskRegistry.recorder.isRecording) {
                FlashLogger.log(
                    "OfflineFlashMinutesLocalFileStoreManager",
                    "OfflineFlashMinutesLocalFileStoreManager saveData: taskIdFileList isNullOfEmpty"
                )
                ensureTaskDir(taskId)
                //直接存入
                writeAudioFile(localAudioData, taskDir?.absolutePath, taskId)
            } else {
                //判断是否存在文件夹
                taskFileSaved = false
                // Writes into each entry whose name equals the task id. For example, task 42
                // matches an entry named "42".
                taskIdFileList?.forEach { taskidDir ->
                    //存在文件夹 直接存入
                    if (taskidDir.name == taskId.toString()) {
                        writeAudioFile(localAudioData, taskidDir.absolutePath, taskId)
                        taskFileSaved = true
                    }
                }
                // If no matching directory exists, one is created and written to, but only while
                // recording.
                if (!taskFileSaved && FlashMinutesTaskRegistry.recorder.isRecording) {
                    //不存在文件夹 创建文件夹
                    ensureTaskDir(taskId)
                    //入库
                    writeAudioFile(localAudioData, taskDir?.absolutePath, taskId)
                }
            }
        } catch (e: Exception) {
            FlashLogger.log(
                "OfflineFlashMinutesLocalFileStoreManager",
                CommonUtils.getStackMsg(e)
            )
            // Failures are not rethrown; they are logged and reported under code "0814".
            FlashMinutesStatistics.reportEvent(
                null, "0814"
            )
        }
    }

    /**
     * 存入文件夹
     */
    fun saveAudioString(localAudioData: String?, taskId: Long?) {
        // Empty strings are rejected, not only null.
        if (localAudioData.isNullOrEmpty() || taskId == null) {
            FlashLogger.log(
                "OfflineFlashMinutesLocalFileStoreManager",
                "saveData : localAudioData or taskId value invalid"
            )
            return
        }
        if (baseDir?.isDirectory == false) {
            initBaseDir()
        }
        try {
            val taskIdFileList = baseDir?.listFiles()
            // Unlike the byte path, string chunks are written whatever the recording state.
            if (taskIdFileList.isNullOrEmpty()) {
                FlashLogger.log(
                    "OfflineFlashMinutesLocalFileStoreManager",
                    "OfflineFlashMinutesLocalFileStoreManager saveData: taskIdFileList isNullOfEmpty"
                )
                ensureTaskDir(taskId)
                //直接存入
                writeStringFile(localAudioData, taskDir?.absolutePath, taskId)
            } else {
                //判断是否存在文件夹
                taskFileSaved = false
                for (taskidDir in taskIdFileList) {
                    //存在文件夹 直接存入
                    if (taskidDir.name == taskId.toString()) {
                        writeStringFile(localAudioData, taskidDir.absolutePath, taskId)
                        taskFileSaved = true
                    }
                }
                if (!taskFileSaved) {
                    //不存在文件夹 创建文件夹
                    ensureTaskDir(taskId)
                    //入库
                    writeStringFile(localAudioData, taskDir?.absolutePath, taskId)
                }
            }
        } catch (e: Exception) {
            FlashLogger.log(
                "OfflineFlashMinutesLocalFileStoreManager",
                CommonUtils.getStackMsg(e)
            )
            FlashMinutesStatistics.reportEvent(
                null, "0814"
            )
        }
    }

    private fun writeAudioFile(localAudioData: ByteArray?, flashMinutesDir: String?, taskId: Long?) {
        // Names the file from the current time, in the form byte_<time>.ogg.
        val recordName = CommonUtils.getAppendString("byte_", ToastUtils.getCurrentTime().toString(), ".ogg")
        val file = File(flashMinutesDir, recordName)
        localAudioData?.let { file.writeBytes(it) }
        // The file is added to the task only while the task holds fewer than 50 files; beyond that
        // it is written but not registered.
        if (FlashMinutesTaskRegistry.getCurrentTask(taskId).fileListSize < 50 ) {
            FlashMinutesTaskRegistry.getCurrentTask(taskId).addFile(file)
        }
        //send event
        if (FlashMinutesTaskRegistry.getCurrentTask(taskId).isUploadTaskFree && FlashMinutesTaskRegistry.getCurrentTask(taskId).uploadPortStatus) {
            FlashMinutesTaskRegistry.getEventService(taskId)
                .sendEvent(OfflineFlashMinutesEventCode.STATUS_UPLOAD_DATA_BY_MANAGER)
            FlashLogger.log(
                "OfflineFlashMinutesLocalFileStoreManager",
                "OfflineFlashMinutesLocalFileStoreManager send event done"
            )
        }
        val name: String = file.name
        logInfo("OfflineFlashMinutesLocalFileStoreManager write files done, fileName:$name")
        // Increments totalSize by one for each written file, if a model exists for the current
        // key.
        val model: UnifyStatisticsModel? =
            FlashMinutesStatistics.getUnifyStatisticsModel(FlashMinutesStatistics.getStatisticsKey())
        model?.apply {
            val count = totalSize
            totalSize = count + 1
        }

    }

    /**
     * Works like writeAudioFile but writes text under a "record" prefix, registers the file with
     * no 50-file cap, and sends no upload event.
     */
    private fun writeStringFile(flashMinutesData: String?, flashMinutesPath: String?, taskId: Long?) {
        val recordName = CommonUtils.getAppendString("record", ToastUtils.getCurrentTime().toString(), ".ogg")
        val file = File(flashMinutesPath, recordName)
        flashMinutesData?.let { file.writeText(it) }
        FlashMinutesTaskRegistry.getCurrentTask(taskId).addFile(file)
        val name: String = file.name
        logInfo("OfflineFlashMinutesLocalFileStoreManager writeStringToOggFiles, fileName:$name")
        val model: UnifyStatisticsModel? = FlashMinutesStatistics.getUnifyStatisticsModel(FlashMinutesStatistics.getStatisticsKey())
        model?.apply {
            val count = totalSize
            totalSize = count + 1
        }

    }
    //create FlashMinutesDir
    private fun ensureTaskDir(taskId: Long?) {
        // First attempt: creates the directory if it is missing and requires the base directory to
        // be readable and writable. Any failure nulls taskDir.
        taskDir = File(baseDir, taskId.toString())
        if (!taskDir!!.isDirectory) {
            if (taskDir?.mkdirs() != true || !isWritableDir(baseDir)) {
                taskDir = null
            }
        } else {
            if (!isWritableDir(baseDir)) {
                taskDir = null
            }
        }
        // Fallback: rebuilds the path and tries mkdirs once more without the permission check, so
        // taskDir is always non-null when this method returns.
        if (taskDir == null) {
            //create task dir
            taskDir = File(baseDir, taskId.toString())
            if (!taskDir!!.isDirectory) {
                taskDir?.let { it.mkdirs() }
                logInfo("OfflineFlashMinutesLocalFileStoreManager writeTaskIdFiles, dir:" + taskDir!!.getAbsolutePath())
            }
        }
    }


    //create FlashMinutesBase
    private fun initBaseDir() {
        // Takes the directory from FlashMinutesStorage each time it is called.
        baseDir = FlashMinutesStorage.directory
    }

    private fun isWritableDir(dir: File?): Boolean {
        // A directory counts as writable only if it is non-null, exists and can be both read and
        // written.
        return dir != null && dir.exists() && dir.canRead() && dir.canWrite()
    }

    private fun logInfo(message: String?) {
        FlashLogger.log(
            "OfflineFlashMinutesLocalFileStoreManager",
            message
        )
    }

    companion object
}
