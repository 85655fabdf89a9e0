package unnamed

import java.io.File

/**
 * The offline minutes recordings by task id: the audio files each stored, and their upload. This
 * build has no upload port, so no upload is started and the files stay stored.
 */
object FlashMinutesTaskRegistry {
    /** The recorder: whether a minutes recording is going on. */
    object Recorder {
        val isRecording: Boolean
            get() = RecordingStateChecker.isRecording()
    }

    /** An offline recording's stored files and its upload state. */
    class OfflineTask {
        private val files = ArrayList<File>()
        val fileListSize: Int
            get() = files.size
        val isUploadTaskFree = true
        val uploadPortStatus = false

        fun addFile(file: File) {
            files.add(file)
        }
    }

    /** Hears an offline recording's upload events. */
    class EventService(private val taskId: Long?) {
        fun sendEvent(code: Int) {
            FlashLogger.log("FlashMinutesTaskRegistry", "task $taskId event $code")
        }
    }

    @JvmStatic
    val recorder = Recorder

    private val tasks = HashMap<Long?, OfflineTask>()

    @JvmStatic
    @Synchronized
    fun getCurrentTask(taskId: Long?): OfflineTask = tasks.getOrPut(taskId) { OfflineTask() }

    @JvmStatic
    fun getEventService(taskId: Long?): EventService = EventService(taskId)
}
