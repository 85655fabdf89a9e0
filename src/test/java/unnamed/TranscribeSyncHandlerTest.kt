/*
 * Starts a flash recording through CallStateManager, pushes payloads on the doc.transcribe topic
 * through the sync service, and checks the acks and the recording's TranscribeComponent results.
 */
package unnamed

import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.wukong.sync.SyncService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The transcription sync: pushed sentences reach the transcript of the recording going on. */
@RunWith(RobolectricTestRunner::class)
class TranscribeSyncHandlerTest {

    @Test
    fun pushedSentencesReachTheCurrentRecordingsTranscript() {
        var recording: FlashRecordSession? = null
        // The recording is read right after this call, so the callback must run before the call
        // returns; on failure recording stays null and the !! below throws.
        CallStateManager.getInstance().startFlashRecord(null, null, object : DDCallback<FlashRecordSession> {
            override fun onSuccess(result: FlashRecordSession?) {
                recording = result
            }

            override fun onFail(error: ApiError?) {}
        })
        try {
            // Business type 86000 carries sentences: each payload's text becomes one result, in
            // push order.
            val acks = SyncService.getInstance().push("doc.transcribe", 86000, "t1",
                    listOf("{\"text\":\"hello\"}", "{\"text\":\"world\"}"))
            assertTrue(acks.all { it.toString().contains("success=true") })
            // a minutes notice on the same topic is of another business type: no sentence of the recording
            SyncService.getInstance().push("doc.transcribe", 86003, "n1", listOf("{\"uuid\":\"m1\"}"))
            val transcript = recording!!.getComponent(TranscribeComponent::class.java)!!.results
            assertEquals(listOf("hello", "world"), transcript.map { it.text })
        } finally {
            // Runs even when an assertion fails, so no recording stays on for later tests.
            recording?.stop("cancel")
        }
    }

    @Test
    fun aPushWithoutRecordingIsStillAcked() {
        val acks = SyncService.getInstance().push("doc.transcribe", 86000, "t2", listOf("{\"text\":\"lost\"}"))
        assertTrue(acks.all { it.toString().contains("success=true") })
    }
}
