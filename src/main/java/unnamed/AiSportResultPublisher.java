/*
 * Reports the outcome of an AI sport training session on a runtime channel in the ai-sport
 * namespace. The work runs on a background task. publishTrainingRecord forwards to
 * sendTrainingResult, which looks up the channel, builds a JSON payload holding state and
 * isUpload, and publishes it under event_name_ai_sport_data. A null record produces a FAIL payload
 * with the AI_SPORT_DATA_TOO_LITTLE error code. A non-null record produces SUCC, and none of the
 * record's contents go into the payload.
 */
package unnamed;

import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;
import com.alisports.ai.business.interact.model.TrainingRecord;
import com.alisports.ai.common.log.TraceManager;

public class AiSportResultPublisher {

    public boolean init = false;

    public long enterTime = 0;

    public long exitTime = 0;

    /**
     * The body runs through TaskExecutor.submit, so the caller returns before anything is
     * published, and any exception inside is printed and swallowed.
     */
    public static void sendTrainingResult(final TrainingRecord record, final int isUpload) {
        TaskExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    IUniqueChannel uniqueChannel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("channel_namespace_ai_sport");
                    // Without a channel nothing is published at all, not even the FAIL payload;
                    // only a trace line is left.
                    if (uniqueChannel == null) {
                        TraceManager.getInst().trace("tag-ai-detect", "goBackH5 channel 为空");
                        return;
                    }

                    JSONObject resultObject = new JSONObject();
                    if (record == null) {
                        resultObject.put("state", "FAIL");
                        resultObject.put("errorCode", "AI_SPORT_DATA_TOO_LITTLE");
                        resultObject.put("isUpload", isUpload);
                        uniqueChannel.publish("event_name_ai_sport_data", false, resultObject);
                        TraceManager.getInst().trace("tag-ai-detect", "trainingRecord为空，没有成绩");
                        return;
                    }

                    resultObject.put("state", "SUCC");
                    resultObject.put("isUpload", isUpload);
                    uniqueChannel.publish("event_name_ai_sport_data", false, resultObject);
                    TraceManager.getInst().trace("tag-ai-detect", "提交成绩 resultObject=" + resultObject.toJSONString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void publishTrainingRecord(TrainingRecord trainingRecord, int isUpload) {
        sendTrainingResult(trainingRecord, isUpload);
    }
}
