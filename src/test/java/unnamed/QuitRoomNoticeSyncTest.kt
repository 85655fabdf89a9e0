/*
 * Pushes quit-room notices through SyncService on BaseRoomSyncHandler.TOPIC with the QUIT sync
 * type. It checks where they arrive. Every notice reaches listeners added to RoomMemberNotifier.
 * Notices reach the study room's IRoomSync only once one is registered with
 * InteractiveRoomManager. The quitted list is shared across both pushes in the test, so its final
 * size counts notices from both.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.InteractiveRoomManager
import com.alibaba.dingtalk.interactiveroom.biz.RoomTypeEnum
import com.alibaba.dingtalk.interactiveroom.biz.bean.JoinRoomNoticeObject
import com.alibaba.dingtalk.interactiveroom.biz.bean.MusicStateObject
import com.alibaba.dingtalk.interactiveroom.biz.bean.QuitRoomNoticeObject
import com.alibaba.dingtalk.interactiveroom.channel.IRoomChannelEvent
import com.alibaba.dingtalk.interactiveroom.sync.IRoomSync
import com.alibaba.dingtalk.interactiveroom.sync.SyncTypeEnum
import com.alibaba.wukong.sync.SyncService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A pushed notice that members left an interactive room reaches the room listeners and the open study room. */
@RunWith(RobolectricTestRunner::class)
class QuitRoomNoticeSyncTest {
    private val quitted = ArrayList<QuitRoomNoticeObject>()
    private val listener = object : IRoomChannelEvent {
        override fun onMemberJoined(list: List<JoinRoomNoticeObject>?) {}
        override fun onMemberQuited(list: List<QuitRoomNoticeObject>?) {
            // A null list adds nothing.
            quitted.addAll(list.orEmpty())
        }
        override fun onMusicStateChanged(list: List<MusicStateObject>?) {}
    }

    @After
    fun tearDown() {
        // Removing the listener and registering null for StudyRoom keeps this test's receivers out
        // of later tests.
        RoomMemberNotifier.removeListener(listener)
        InteractiveRoomManager.registerRoomSync(RoomTypeEnum.StudyRoom, null)
    }

    @Test
    fun pushedQuitNoticesReachListenersAndTheStudyRoom() {
        RoomMemberNotifier.addListener(listener)
        // No study room open: the listeners still hear of it and the push is acknowledged.
        var acks = SyncService.getInstance().push(BaseRoomSyncHandler.TOPIC, SyncTypeEnum.QUIT.syncType, "q1", listOf("{\"roomId\":\"r1\",\"uid\":42}"))
        assertTrue(acks.single().toString().contains("success=true"))
        assertEquals(listOf("r1" to 42L), quitted.map { it.roomId to it.uid })

        val roomNotices = ArrayList<QuitRoomNoticeObject>()
        InteractiveRoomManager.registerRoomSync(RoomTypeEnum.StudyRoom, object : IRoomSync {
            override fun onQuitRoom(notice: QuitRoomNoticeObject) {
                roomNotices.add(notice)
            }
        })
        // One push carrying two notices still yields a single ack. The study room hears each
        // notice in payload order.
        acks = SyncService.getInstance().push(BaseRoomSyncHandler.TOPIC, SyncTypeEnum.QUIT.syncType, "q2",
            listOf("{\"roomId\":\"r2\",\"uid\":7}", "{\"roomId\":\"r2\",\"uid\":8}"))
        assertTrue(acks.single().toString().contains("success=true"))
        assertEquals(listOf(7L, 8L), roomNotices.map { it.uid })
        // One notice from the first push plus two from the second gives 3. The listener keeps
        // hearing notices after a study room is registered.
        assertEquals(3, quitted.size)
    }
}
