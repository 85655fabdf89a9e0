/*
 * Checks that OfflineFlashMinutesLocalFileStoreManager writes an audio chunk only while a flash
 * recording session is running. Each chunk becomes its own file in a folder named after the task
 * id under FlashMinutesStorage.directory. Each file is also counted in that task's
 * FlashMinutesTaskRegistry entry. The recording is started through CallStateManager and stopped in
 * a finally block.
 */
package unnamed

import com.alibaba.android.mozisdk.utils.DDCallback
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The offline audio store of minutes recordings: audio chunks kept per task on the device. */
@RunWith(RobolectricTestRunner::class)
class OfflineFlashMinutesStoreTest {

    @Test
    fun chunksAreKeptInTheTasksFolderWhileARecordingGoesOnAndDroppedOtherwise() {
        val store = OfflineFlashMinutesLocalFileStoreManager()
        // No recording is running yet, so this chunk is dropped and no "9001" folder is created.
        store.saveAudioData(byteArrayOf(1, 2), 9001L)
        assertFalse(File(FlashMinutesStorage.directory, "9001").exists())

        var recording: FlashRecordSession? = null
        // The test relies on onSuccess running before startFlashRecord returns, because the
        // finally block dereferences recording with !!.
        CallStateManager.getInstance().startFlashRecord(null, null, object : DDCallback<FlashRecordSession> {
            override fun onSuccess(result: FlashRecordSession?) {
                recording = result
            }

            override fun onFail(error: ApiError?) {}
        })
        try {
            store.saveAudioData(byteArrayOf(3, 4, 5), 9002L)
            store.saveAudioData(byteArrayOf(6), 9002L)
            // a second task's chunks get their own folder
            store.saveAudioData(byteArrayOf(7, 8), 9003L)
        } finally {
            // Stopping in finally ends the session even if a save throws, so the recording state
            // does not carry into later tests.
            recording!!.stop("cancel")
        }

        // Two saves for 9002 give two files, not one appended file.
        assertEquals(2, FlashMinutesTaskRegistry.getCurrentTask(9002L).fileListSize)
        val kept = File(FlashMinutesStorage.directory, "9003").listFiles()!!
        assertEquals(1, kept.size)
        assertArrayEquals(byteArrayOf(7, 8), kept[0].readBytes())
        assertEquals(1, FlashMinutesTaskRegistry.getCurrentTask(9003L).fileListSize)
    }
}
