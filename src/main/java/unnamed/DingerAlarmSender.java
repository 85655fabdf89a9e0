/*
 * Sends text alarms to a chat robot webhook as JSON POST requests, at most once per module for as
 * long as alarmCounts keeps that module's count. sendAlarmOnce checks the enable_dinger_alarm
 * switch and its arguments, then counts calls per module in the static alarmCounts map. Only on a
 * module's first call does it build a timestamped, labelled message with buildMessage. sendMessage
 * wraps that message with buildBody and starts the request. Every failure along the way is caught
 * and logged, so none of the public methods throws to its caller.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.Priority;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.request.ResponseReceiver;
import com.alibaba.wukong.WKManager;
import com.alibaba.wukong.auth.AuthService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DingerAlarmSender {
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Built once as "application/json; charset=utf-8", matching the UTF-8 encoding sendMessage
     * uses for the body bytes.
     */
    public static final String contentType = String.format("application/json; charset=%s", "utf-8");

    /**
     * Per-module call count. A module is sent only when its count becomes 1, so later calls only
     * increment the count and log.
     */
    public static final HashMap<String, Integer> alarmCounts = new HashMap<>();

    public static void sendMessage(String msg) {
        try {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            Request request = (Request) Doraemon.getArtifact("REQUEST");
            request.setMethod(1);
            request.setPriority(Priority.LOW);
            Map<String, String> contentHeaders = new HashMap<String, String>();
            contentHeaders.put("Content-Type", contentType);
            request.setRequestHeaders(contentHeaders);
            // If buildBody failed it returned "", so an empty body is still posted.
            request.setRequestBody(buildBody(msg).getBytes("utf-8"));
            request.setRequestUrl("https://oapi.dingtalk.com/robot/send?access_token=YOUR_ACCESS_TOKEN");
            // The receiver only logs: a non-empty response body is logged as text. Any error while
            // reading it is caught inside the callback, so it cannot escape.
            request.setResponseReceiver(new ResponseReceiver() {
                @Override
                public void onRequestStarted(Request request) {
                    Logger3.a("DingerAlarm", "[alarm] start");
                }

                @Override
                public void onRequestFinsh(Request request, Response response) {
                    try {
                        if (response != null) {
                            if(response.getResponseBody() != null && response.getResponseBody().length() > 0) {
                                byte[] result = response.getResponseBody().toBytes();
                                Logger3.a("DingerAlarm", "[alarm] result " + new String(result));
                            }
                        }
                    } catch (Throwable throwable) {
                        Logger3.a("DingerAlarm", "[alarm] result exception:" + Log.getStackTraceString(throwable));
                    }
                }

                @Override
                public void onProgressChange(Request request, long l, long l1) {
                }
            });
            // The result is seen only through the receiver above; sendMessage itself returns
            // nothing and reports nothing to its caller.
            request.start();
            Logger3.a("DingerAlarm", "[alarm]");
        } catch (Throwable throwable) {
            Logger3.a("DingerAlarm", "[alarm] exception:" +  Log.getStackTraceString(throwable));
        }
    }

    public static void sendAlarmOnce(String module, String msg){
        try {
            boolean enable = ConfigSwitch2.c("enable_dinger_alarm", false, false);
            // When the switch value is false, nothing is counted, so enabling it later still
            // allows each module's first alarm.
            if(!enable){
                return;
            }
            if(TextUtils.isEmpty(module) || TextUtils.isEmpty(msg)){
                Logger3.a("DingerAlarm", "[alarmOnce] failed: empty param " + module + "-" +  msg);
                return;
            }
            // A missing entry counts as 0, so the first call for a module gives newCount 1 and
            // sends, while the second gives 2 and only logs. The count is stored before sending,
            // so a send that fails still marks the module as alarmed.
            Integer oldCount = alarmCounts.get(module);
            if(oldCount == null){
                oldCount = 0;
            }
            int newCount = oldCount + 1;
            alarmCounts.put(module, newCount);
            if(newCount > 1){
                Logger3.a("DingerAlarm", "[alarmOnce] has alarm " + module + " count:" + newCount);
                return;
            }
            sendMessage(buildMessage(module, msg));
        } catch (Throwable throwable) {
            Logger3.a("DingerAlarm", "[alarmOnce] exception:" + Log.getStackTraceString(throwable));
        }
    }

    /**
     * Produces {"msgtype":"text","text":{"content":...}}. On a JSON error it logs and returns an
     * empty string instead of throwing.
     */
    public static String buildBody(String content) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("msgtype", "text");
            JSONObject text = new JSONObject();
            text.put("content", content);
            jsonObject.put("text", text);
            return jsonObject.toString();
        } catch (Exception e) {
            Logger3.a("DingerAlarm", "[buildBody] exception:" +  Log.getStackTraceString(e));
        }
        return "";
    }

    /**
     * Reads the time from the shared dateFormat plus the open id, user agent and device id at call
     * time. The deviceId label and value are joined with + into one argument, while the other
     * labels and values are passed as separate arguments.
     */
    public static String buildMessage(@NonNull String module, @NonNull String msg) {
        Calendar calendar = Calendar.getInstance();
        return StringUtils.i("【Dinger报警】\n【时间】",dateFormat.format(calendar.getTime()),"\n",
                "【uid】",AuthService.getInstance().getOpenId(),"\n",
                "【ua】",WKManager.getUserAgent(Doraemon.getContext()),"\n",
                "【deviceId】" + AuthService.getInstance().getDeviceId() + "\n",
                "【模块】",module,"\n",
                "【描述】",msg);
    }
}
