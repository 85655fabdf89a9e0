/*
 * Subscribes to the AI-sport event on the runtime's unique channel and checks the JSON each
 * publisher call posts there. A record is posted with state SUCC and the upload flag, and a
 * missing record with FAIL and an error code. Delivery may come on another thread, so events are
 * collected in a CopyOnWriteArrayList and waitFor polls while idling the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;
import com.alisports.ai.business.interact.model.TrainingRecord;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AiSportResultPublisherTest {

    private static List<JSONObject> subscribe() {
        List<JSONObject> events = new CopyOnWriteArrayList<>();
        IUniqueChannel channel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("channel_namespace_ai_sport");
        // Only the data object of each event is kept for the assertions.
        channel.subscribe("event_name_ai_sport_data", false, (namespace, eventName, isCached, extra, data) -> events.add(data));
        return events;
    }

    private static void waitFor(List<JSONObject> events) throws InterruptedException {
        // Polls up to 300 times with 10 ms sleeps, about three seconds, and stops at the first
        // event. On timeout it returns quietly, which leaves the size assertion to fail.
        for (int i = 0; i < 300 && events.isEmpty(); i++) {
            Thread.sleep(10);
            // Idling the main looper runs work posted to the main thread, which Robolectric
            // otherwise holds back.
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aTrainingRecordIsPublishedToTheSportPageAsSucceeded() throws InterruptedException {
        List<JSONObject> events = subscribe();

        AiSportResultPublisher.publishTrainingRecord(new TrainingRecord(), 1);
        waitFor(events);

        assertEquals(1, events.size());
        assertEquals("SUCC", events.get(0).getString("state"));
        assertEquals(1, events.get(0).getIntValue("isUpload"));
        // A successful event has no errorCode key at all, not an empty one.
        assertFalse(events.get(0).containsKey("errorCode"));
    }

    @Test
    public void noRecordIsPublishedAsTooLittleData() throws InterruptedException {
        List<JSONObject> events = subscribe();

        // A null record with 0 is still published, as a failure for too little data.
        AiSportResultPublisher.sendTrainingResult(null, 0);
        waitFor(events);

        assertEquals("FAIL", events.get(0).getString("state"));
        assertEquals("AI_SPORT_DATA_TOO_LITTLE", events.get(0).getString("errorCode"));
    }
}
