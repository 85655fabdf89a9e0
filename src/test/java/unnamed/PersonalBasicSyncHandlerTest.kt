/*
 * Drives the personal basic info sync handler through SyncService on topic "dingtalk.personal.v2"
 * with sync type 380001. It then reads the result back from GlobalService's basicInfo.
 */
package unnamed

import com.alibaba.android.dingtalk.personal.GlobalService
import com.alibaba.wukong.sync.SyncService
import com.alibaba.wukong.sync.SyncType
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The personal basic info sync: pushed info reaches the app's personal store. */
@RunWith(RobolectricTestRunner::class)
class PersonalBasicSyncHandlerTest {

    @Test
    fun pushedBasicInfoReachesThePersonalStore() {
        val acks = SyncService.getInstance().push("dingtalk.personal.v2", 380001, "p1", listOf("{}"))
        // single() also asserts that the push produced exactly one ack.
        assertTrue(acks.single().toString().contains("success=true"))
        assertNotNull(GlobalService.getInstance().basicInfo)
    }

    @Test
    fun aTooLongStreamReloadsFromTheServiceAndKeepsTheInfoWhenItAnswersNothing() {
        SyncService.getInstance().push("dingtalk.personal.v2", 380001, "p2", listOf("{}"))
        val kept = GlobalService.getInstance().basicInfo
        // After the too-long notice, the same basicInfo instance must still be there, not a
        // replacement or null.
        SyncService.getInstance().notifyTooLong(SyncType.SYNC_A, "dingtalk.personal.v2", "p3")
        assertSame(kept, GlobalService.getInstance().basicInfo)
    }
}
