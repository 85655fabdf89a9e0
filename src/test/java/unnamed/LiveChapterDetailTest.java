/*
 * Checks LiveChapterDetail.fromRspModel. A null model gives null. Otherwise the uuid, playback
 * address and anchor id are carried over, and chapterInfo stays null when the model does not set
 * it. isAiChapterReady is true for task status 1 and false for 2 and for a null status.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalk.live.idl.models.chapter.GetLiveChapterDetailRspModel;

import org.junit.Test;

public class LiveChapterDetailTest {

    @Test
    public void theServiceAnswerIsReadAndOnlyStatusOneIsReady() {
        assertNull(LiveChapterDetail.fromRspModel(null));
        GetLiveChapterDetailRspModel model = new GetLiveChapterDetailRspModel();
        model.liveUuid = "live-1";
        model.livePlaybackUrl = "https://example.org/p.m3u8";
        model.liveAnchorId = 42L;
        model.aiChapterTaskStatus = 1;
        LiveChapterDetail detail = LiveChapterDetail.fromRspModel(model);
        assertEquals("live-1", detail.liveUuid);
        assertEquals("https://example.org/p.m3u8", detail.playbackUrl);
        assertEquals(42L, detail.anchorId);
        assertNull(detail.chapterInfo);
        assertTrue(detail.isAiChapterReady());
        // The same model is reused with a new status and converted again, so each result reflects
        // the status at the time of that call.
        model.aiChapterTaskStatus = 2;
        assertFalse(LiveChapterDetail.fromRspModel(model).isAiChapterReady());
        model.aiChapterTaskStatus = null;
        assertFalse(LiveChapterDetail.fromRspModel(model).isAiChapterReady());
    }
}
