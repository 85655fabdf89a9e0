package com.alibaba.android.teleconf.operation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.telebase.models.TelBizNumInfo;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONObject;

/**
 * The conference module's configuration: values the organisation and the server set (member
 * limits, flags), kept in memory from the last pull. No configuration server runs here, so a pull
 * finds no values and every reader gets its default; no business number is granted. The
 * communication assistant's chat is the signed-in user's, as the meeting server names it.
 */
public class TeleConfConfigCenter {
    /** Default number of people a group call may start with. */
    private static final int DEFAULT_MAX_CONF_MEMBERS = 9;

    /** The conversation of the communication assistant, as last read by getConversationId. */
    public static String COMMUNICATION_ASSISTANT_CID;

    private static final TeleConfConfigCenter INSTANCE = new TeleConfConfigCenter();

    private final Map<String, String> values = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastPullTime;

    public static TeleConfConfigCenter getInstance() {
        return INSTANCE;
    }

    /** The pulled configuration, or null before any value was pulled. */
    /** Pulls the configuration once if it was never pulled. */
    public static void init() {
        INSTANCE.syncConfig(false, null);
    }

    public static Map<String, String> getSetting() {
        synchronized (INSTANCE.values) {
            return INSTANCE.values.isEmpty() ? null : new LinkedHashMap<>(INSTANCE.values);
        }
    }

    /** The signed-in user's chat with the communication assistant (missed calls' notices); null before any. */
    public static String getConversationId() {
        COMMUNICATION_ASSISTANT_CID = com.alibaba.android.teleconf.server.MeetingServer.assistantChatOf(
                com.alibaba.wukong.im.IMEngine.getUid());
        return COMMUNICATION_ASSISTANT_CID;
    }

    /** The configuration as a JSON object text. */
    public static String getConfigValue() {
        synchronized (INSTANCE.values) {
            return new JSONObject(INSTANCE.values).toString();
        }
    }

    private String value(String key) {
        synchronized (values) {
            return values.get(key);
        }
    }

    private int intValue(String key, int def) {
        try {
            String v = value(key);
            return v == null ? def : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int getMaxConfMemberCount() {
        return intValue("max_conf_member_count", DEFAULT_MAX_CONF_MEMBERS);
    }

    /** Whether meetings may be video meetings; on unless the configuration turns them off. */
    public boolean isVideoConfEnabled() {
        return !"false".equals(value("video_conf_enabled"));
    }

    public int getConfIntValue() {
        return intValue("conf_int_value", 0);
    }

    public void checkConfigFlag(String key, ApiEventListener<Boolean> listener) {
        if (listener != null) {
            listener.onDataReceived("true".equals(value(key)));
        }
    }

    /** Pulls again when the last pull is older than the interval. */
    public void checkConfigUpdate(long interval) {
        if (System.currentTimeMillis() - lastPullTime > interval) {
            pullConfConfig();
        }
    }

    public void pullConfConfig() {
        lastPullTime = System.currentTimeMillis();
    }

    public void pullServerSettings() {
        lastPullTime = System.currentTimeMillis();
    }

    public void refreshConfig() {
        pullConfConfig();
    }

    public void refreshConfigDelayed(long delayMillis) {
        handler.postDelayed(this::refreshConfig, delayMillis);
    }

    public void syncConfig() {
        pullConfConfig();
    }

    public void syncConfig(boolean force, Runnable done) {
        if (force || lastPullTime == 0) {
            pullConfConfig();
        }
        if (done != null) {
            done.run();
        }
    }

    public void clear() {
        synchronized (values) {
            values.clear();
        }
        lastPullTime = 0;
    }

    /** The user's business number: none is granted here, so the answer is never valid. */
    public void fetchBizNumInfo(boolean force, ApiEventListener<TelBizNumInfo> listener) {
        if (listener != null) {
            TelBizNumInfo info = new TelBizNumInfo();
            info.mBeValid = false;
            listener.onDataReceived(info);
        }
    }

    public void getNumberInfo(boolean force, ApiEventListener<TelBizNumInfo> listener) {
        fetchBizNumInfo(force, listener);
    }

    public void getBizNumInfo(String bizNum, ApiEventListener<TelBizNumInfo> listener) {
        fetchBizNumInfo(false, listener);
    }

    /** The name shown for a user in calls: the alias the user gave, else the nick. */
    public String getDisplayName(UserProfileObject profile, boolean preferNick) {
        if (profile == null) {
            return null;
        }
        if (!preferNick && !TextUtils.isEmpty(profile.alias)) {
            return profile.alias;
        }
        return profile.nick;
    }
}
