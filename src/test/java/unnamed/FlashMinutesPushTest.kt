/*
 * Drives the minutes push path from end to end. A sync push under doc.transcribe with type 86003
 * goes through FlashPushEventDispatcher to a registered handler that collects each
 * FlashEventWrapper. A recording started through CallStateManager also produces events when it is
 * cancelled or completed. Both behaviours sit behind boolean configs in GaeaConfigInterface.
 * tearDown turns these configs off and unregisters the handler, because the dispatcher and config
 * singletons outlive each test.
 */
package unnamed

import android.app.Activity
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.android.flash.detail.FlashDetailActivity
import com.alibaba.android.flash.idl.sync.FlashPushEventDispatcher
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.wukong.sync.SyncService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The minutes pushes: the server's voice print notices and the end of a recording reach the pages. */
@RunWith(RobolectricTestRunner::class)
class FlashMinutesPushTest {
    /**
     * Holds the events the dispatcher hands to the handler, in arrival order, so each step can
     * assert on the count and kind.
     */
    private val events = mutableListOf<FlashEventWrapper>()
    private val handler = FlashPushEventDispatcher.FlashPushEventHandler { events.add(it) }

    @After
    fun tearDown() {
        FlashPushEventDispatcher.getInstance().unregister(handler)
        GaeaConfigInterface.getInstance().setBooleanConfig("conf", "enable_voice_print_0918", false, null)
        GaeaConfigInterface.getInstance().setBooleanConfig("conf", "enable_flash_detail_native_0807", false, null)
    }

    @Test
    fun aPushedVoicePrintNoticeReachesThePagesOfItsMinutes() {
        FlashPushEventDispatcher.getInstance().register(handler)
        // The voice print config is still off at this point, so this push must yield no event.
        SyncService.getInstance().push("doc.transcribe", 86003, "v0", listOf("{\"uuid\":\"m0\"}"))
        assertTrue(events.isEmpty())

        GaeaConfigInterface.getInstance().setBooleanConfig("conf", "enable_voice_print_0918", true, null)
        // With the config on, every acknowledgement reports success=true, and exactly one
        // VoicePrintEvent arrives. It matches its own uuid m1 but not the earlier m0.
        val acks = SyncService.getInstance().push("doc.transcribe", 86003, "v1",
                listOf("{\"uuid\":\"m1\",\"nameSpace\":\"voiceprint\",\"eventName\":\"done\"}"))
        assertTrue(acks.all { it.toString().contains("success=true") })
        val notice = events.single() as FlashEventWrapper.VoicePrintEvent
        assertTrue(notice.isSameTask("m1"))
        assertTrue(!notice.isSameTask("m0"))
    }

    @Test
    fun anEndedRecordingOpensItsDetailUnlessCancelled() {
        GaeaConfigInterface.getInstance().setBooleanConfig("conf", "enable_flash_detail_native_0807", true, null)
        Robolectric.buildActivity(Activity::class.java).setup()
        FlashPushEventDispatcher.getInstance().register(handler)
        val app = shadowOf(RuntimeEnvironment.getApplication())

        // A cancelled stop starts no activity but still sends one event to the handler, of type 0.
        val cancelled = startRecording()
        cancelled.stop("cancel")
        assertNull(app.nextStartedActivity)
        assertEquals(0, events.single().type)

        val recording = startRecording()
        // Completing starts FlashDetailActivity with the recording's uuid as the minutesId extra
        // and sends a second event.
        recording.complete()
        val started = app.nextStartedActivity
        val page = started.resolveActivity(RuntimeEnvironment.getApplication().packageManager)
        assertEquals(FlashDetailActivity::class.java.name, page.className)
        assertEquals(recording.getUuid(), started.getStringExtra("minutesId"))
        assertEquals(2, events.size)
    }

    /**
     * Returns the session given to onSuccess. The !! assumes startFlashRecord calls back before
     * returning, and it throws NullPointerException if the callback came later or went to onFail.
     */
    private fun startRecording(): FlashRecordSession {
        var recording: FlashRecordSession? = null
        CallStateManager.getInstance().startFlashRecord(null, null, object : DDCallback<FlashRecordSession> {
            override fun onSuccess(result: FlashRecordSession?) {
                recording = result
            }

            // A failure leaves recording null, so startRecording throws at the !! below.
            override fun onFail(error: ApiError?) {}
        })
        return recording!!
    }
}
