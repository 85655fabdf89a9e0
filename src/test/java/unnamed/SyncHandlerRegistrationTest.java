package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.user.service.OrgMemberGuideDataService;
import com.alibaba.wukong.sync.SyncAck;
import com.alibaba.wukong.sync.SyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SyncHandlerRegistrationTest {

    @Test
    public void aPushOnTheGuideTopicReachesItsRegisteredHandler() {
        assertFalse(OrgMemberGuideDataService.shouldShowGuide(77L));
        List<SyncAck> acks = SyncService.getInstance().push("contact.guide.invite", "t1",
                Arrays.asList("{\"orgId\":77,\"rmdCondition\":true}", "{\"orgId\":78,\"rmdCondition\":false}"));
        assertEquals(1, acks.size());
        assertTrue(acks.get(0).toString(), acks.get(0).toString().contains("success=true"));
        assertTrue(OrgMemberGuideDataService.shouldShowGuide(77L));
        assertFalse(OrgMemberGuideDataService.shouldShowGuide(78L));
    }

    @Test
    public void aPushOnATopicWithoutHandlerIsNotAcked() {
        assertTrue(SyncService.getInstance().push("no.such.topic", "t2", Collections.singletonList("{}")).isEmpty());
    }
}
