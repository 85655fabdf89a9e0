/*
 * Pushes data through SyncService on several topics. A topic with a registered handler gets one
 * ack per push and has its data applied. A topic without a handler gets no ack. Each test reads
 * the applied data back from the service that the handler feeds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.user.service.OrgMemberGuideDataService;
import com.alibaba.wukong.sync.SyncAck;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.sync.SyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SyncHandlerRegistrationTest {

    @Test
    public void aPushOnTheGuideTopicReachesItsRegisteredHandler() {
        // Before the push, org 77 has no guide.
        assertFalse(OrgMemberGuideDataService.shouldShowGuide(77L));
        // Two payloads in one push still give a single ack. rmdCondition true turns the guide on
        // for org 77, and false leaves it off for org 78.
        List<SyncAck> acks = SyncService.getInstance().push("contact.guide.invite", 720000, "t1",
                Arrays.asList("{\"orgId\":77,\"rmdCondition\":true}", "{\"orgId\":78,\"rmdCondition\":false}"));
        assertEquals(1, acks.size());
        // The ack's text serves as the failure message.
        assertTrue(acks.get(0).toString(), acks.get(0).toString().contains("success=true"));
        assertTrue(OrgMemberGuideDataService.shouldShowGuide(77L));
        assertFalse(OrgMemberGuideDataService.shouldShowGuide(78L));
    }

    @Test
    public void aPushOnATopicWithoutHandlerIsNotAcked() {
        assertTrue(SyncService.getInstance().push("no.such.topic", 0, "t2", Collections.singletonList("{}")).isEmpty());
    }

    @Test
    public void aPushedTodoBadgeOfTheCurrentOrganisationIsTheOneReadBack() {
        SyncService.getInstance().push("todo.ee", 450000, "t3", Arrays.asList(
                "{\"badge\":{\"orgId\":0,\"number\":4}}", "{\"badge\":{\"orgId\":31,\"number\":9}}"));
        // A one-element array lets the anonymous callback write the result.
        final int[] count = {-1};
        TodoBadgeManager.refreshBadge(new Callback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                count[0] = result;
            }

            @Override
            public void onException(String code, String reason) {
            }
        });
        // The badge result is delivered on the main looper, so it must run before the count is
        // read.
        ShadowLooper.idleMainLooper();
        // Org 0's badge of 4 is read back, not org 31's 9.
        assertEquals(4, count[0]);
    }

    @Test
    public void aLiveLinkMicPushIsAckedByItsHandler() {
        List<SyncAck> acks = SyncService.getInstance().push("10", 10003, "t4", Collections.singletonList("{}"));
        assertEquals(1, acks.size());
        assertTrue(acks.get(0).toString(), acks.get(0).toString().contains("success=true"));
    }
}
