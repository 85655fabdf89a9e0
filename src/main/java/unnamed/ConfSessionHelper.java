/*
 * Static helpers that read flags and values from a conference session. Values come from its local
 * extension (from_pending, launch_time, license_map), its remote extension (downgrade, the screen
 * share flags, conversation ids, orgId), its conference info, and the info's control settings.
 * String flags count as set only when they equal "1". setLaunchTime and getElapsedSinceLaunch
 * share launch_time, both using the elapsed-realtime clock. Most methods return a fallback for a
 * null session, and several permission checks take a default for missing data.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfSessionImpl;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.UserAgent;
import com.alibaba.android.mozisdk.conf.control.ControlSetting;
import com.alibaba.android.mozisdk.conf.control.ControlType;
import com.alibaba.android.mozisdk.conf.meetinggroup.MeetingGroupService;
import com.alibaba.android.mozisdk.mozi.client.screencast.McsScreenCaster;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel;

import java.util.Map;

public class ConfSessionHelper {

    //是否被标记为来自pending
    public static boolean isFromPending(IConfSession session) {
        // A null session or any value other than "1", including none, gives false. markFromPending
        // writes the value.
        return session != null && "1".equals(session.getLocalExtension().getString("from_pending"));
    }

    public static boolean isDowngraded(IConfSession session) {
        if (session == null || session.getRemoteExtension() == null) {
            return false;
        }
        return ConfStringUtils.equals("1", session.getRemoteExtension().getString("downgrade"));
    }

    public static boolean hasConfFlag(IConfSession session) {
        if (session == null || session.getConfInfo() == null) {
            return false;
        }
        return session.getConfInfo().hasFlag();
    }

    public static boolean isMultiClient(IConfSession conf) {
        // conf must be non-null. All three conditions are needed: info present, enabled, and a
        // non-empty client id.
        MultiClientInfo multiClientInfo = conf.getSelf().getMultiClientInfo();
        return multiClientInfo != null && multiClientInfo.isEnabled() && !ConfStringUtils.isEmpty(multiClientInfo.getClientId());
    }

    public static boolean isP2pConf(IConfSession session) {
        return session != null && session.getConfInfo() != null && ConfStringUtils.equalsIgnoreCase(session.getConfInfo().getConfType(), "p2p");
    }

    public static boolean isScreenShareForbidden(IConfSession session) {
        if (session == null || session.getRemoteExtension() == null) {
            return false;
        }
        return ConfStringUtils.equals("1", session.getRemoteExtension().getString("screen_share_forbidden"));
    }

    public static boolean isConfStarted(IConfSession session) {
        return session != null && session.getConfInfo() != null && session.getConfInfo().isStarted();
    }

    public static boolean isScreenCastEnabled(SessionConfig config) {
        // config is not consulted. The result depends only on whether the screen caster is
        // available.
        return isScreenCasterAvailable();
    }

    public static boolean canScreenCast(@Nullable IConfSession session) {
        return isScreenCasterAvailable() && isScreenCastSession(session);
    }

    public static boolean isScreenCastSession(@Nullable IConfSession session) {
        // Every session, even null, counts, so canScreenCast gives the same result as
        // isScreenCasterAvailable.
        return true;
    }

    public static boolean isScreenCasterAvailable() {
        return McsScreenCaster.isAvailable();
    }

    public static void setLicenseMap(IConfSession session, String licenseResult) {
        if (session != null && session.getLocalExtension() != null) {
            // The decoded value is stored as an object. getLicenseMap returns it only if it is a
            // Map.
            session.getLocalExtension().putObject("license_map", LicenseCodec.decode(licenseResult));
        }
    }

    public static long getElapsedSinceLaunch(IConfSession session) {
        if (session == null || session.getLocalExtension() == null) {
            return 0;
        }
        //当前运行时间
        long current = SystemClock.elapsedRealtime();
        //记录的启动时间
        String value = session.getLocalExtension().getString("launch_time");
        // Both times come from elapsedRealtime, which counts since boot and ignores wall-clock
        // changes. Example: launch 10000 and now 25000 give 15000 ms. A launch value of 0 or less
        // gives 0.
        long launch = NumberUtils.toLong(value);
        return launch > 0 ? current - launch : 0;
    }

    public static int getErrorCode(ConfStatusHolder session) {
        if (session == null) {
            return 15485;
        }
        // Error type 2 maps to 15480 and 3 to 15486. Any other type, or a null holder, maps to
        // 15485.
        switch (session.getErrorType()) {
            case 2:
                return 15480;
            case 3:
                return 15486;
            default:
                return 15485;
        }
    }

    public static boolean isPushConf(IConfSession session) {
        return session != null && session.getConfInfo() != null && session.getConfInfo().isPush();
    }

    public static boolean isMcuUser(@Nullable IConfSession session, @Nullable UserAgent user) {
        if (session == null || user == null) {
            return false;
        } else {
            return user.isConfMcuUser();
        }
    }

    public static void markFromPending(IConfSession session) {
        if (session != null) {
            session.getLocalExtension().putString("from_pending", "1");
        }
    }

    public static String getBroadcastCid(IConfSession session) {
        if (session != null) {
            return session.getRemoteExtension().getString("broadcast_conversation_id");
        }
        return null;
    }

    public static String getConfId(IConfSession session) {
        return session != null && session.getConfInfo() != null ? session.getConfInfo().getConfId() : "";
    }

    public static void setLaunchTimeNow(IConfSession session) {
        setLaunchTime(session, SystemClock.elapsedRealtime());
    }

    public static void setLaunchTime(IConfSession session, long launchTime) {
        if (session != null && session.getLocalExtension() != null) {
            // Only the first write wins: once launch_time holds a value, later calls leave it, so
            // elapsed time is measured from the first launch.
            String oldTime = session.getLocalExtension().getString("launch_time");
            if (ConfStringUtils.isEmpty(oldTime)) {
                session.getLocalExtension().putString("launch_time", String.valueOf(launchTime));
            }
        }
    }

    public static boolean isViewProfileLocked(IConfSession confSession) {
        // A null session counts as locked here, while isNickLocked treats null as not locked.
        if (confSession == null)
            return true;
        if (!confSession.getConfInfo().getControlSetting(ControlType.LockViewProfile).isUnlocked())
            return true;

        return false;
    }

    public static boolean isNickLocked(IConfSession confSession) {
        if (confSession == null)
            return false;
        if (confSession.getConfInfo().getControlSetting(ControlType.LockNick).isLocked())
            return true;

        return false;
    }

    public static boolean isNickUnlocked(MoziConfInfoModel confInfoModel, boolean def) {
        if (confInfoModel != null && confInfoModel.nickLockStatus != null) {
            // True only when the parsed status is UNLOCK. A missing model or status gives def.
            return ConfInfo.NickLockStatus.valueOf(NumberUtils.toInt(confInfoModel.nickLockStatus)) != ConfInfo.NickLockStatus.UNLOCK ? false : true;
        } else {
            return def;
        }
    }

    public static boolean canChangeNick(IConfSession session, boolean def) {
        if (session == null) {
            return def;
        }

        ControlSetting setting = session.getConfInfo().getControlSetting(ControlType.LockNick);
        // Unlocked lets everyone change the nick. Force-locked lets no one, host included.
        // Otherwise only the host, as isHost(true) decides.
        if (setting.isUnlocked()) {
            return true;
        } else {

            //如果设置为强制锁定,则所有的用户都不允许修改,包括管理员
            if (setting.isForceLocked()) {
                return false;
            }

            //未强制锁定时,仅主持人可修改昵称
            return session.getSelf().isHost(true);
        }
    }

    public static boolean canChangeNickByModel(MoziConfInfoModel confInfoModel, boolean def) {
        if (confInfoModel == null) {
            return def;
        }

        // With no user model the lock status alone decides. With one, a host or cohost role may
        // change the nick even when it is locked.
        MoziConfUserModel host = ConfPermissionUtils.getUserModel(confInfoModel);
        if (host == null) {
            return isNickUnlocked(confInfoModel, def);
        }

        return isNickUnlocked(confInfoModel, def)
                || ConfPermissionUtils.isHost(host.role)
                || ConfPermissionUtils.isCohost(host.role, true);
    }

    public static boolean canChangeNickByQuery(MoziScheduleConfQueryResultModel queryResultModel, boolean def) {
        // def is returned when the model, its allowChangeNick flag or its conference info is
        // missing.
        if (queryResultModel == null || queryResultModel.allowChangeNick == null || queryResultModel.confInfo == null) {
            return def;
        }

        // Same rule as canChangeNickByModel, but the query's allowChangeNick flag stands in for
        // the lock status.
        MoziConfUserModel host = ConfPermissionUtils.getUserModel(queryResultModel.confInfo);
        if (host == null) {
            return queryResultModel.allowChangeNick;
        }

        return queryResultModel.allowChangeNick
                || ConfPermissionUtils.isHost(host.role)
                || ConfPermissionUtils.isCohost(host.role, true);
    }

    public static boolean isMuteRequired(IConfSession session) {
        if (session == null) {
            return false;
        }

        //多端会议强制静音
        if (ConfSessionHelper.isMultiClient(session)) {
            return true;
        }

        if (!ConfSessionHelper.isBroadcastConf(session)) {
            return true;
        }

        if (session.getSessionConfig().getProperty(SessionConfig.GrayKey.MUTE_EXCLUDE_TRANSLATOR)) {
            return ConfPermissionUtils.isMuteRequiredExcludeTranslator(session);
        }

        return session.getSelf() != null && session.getSelf().isHost(true);
    }

    public static boolean isBroadcastConf(IConfSession conf) {
        return conf != null && conf.getConfInfo() != null && conf.getConfInfo().isBroadcast();
    }

    public static long getOrgId(IConfSession session) {
        if (session == null || session.getRemoteExtension() == null) {
            return 0;
        }
        // The server sends orgId as text. A missing remote extension gives 0.
        return NumberUtils.toLong(session.getRemoteExtension().getString("orgId"));
    }


    public static boolean isChatLocked(IConfSession session) {
        if (session != null) {
            return session.getConfInfo().getControlSetting(ControlType.LockChat).isRestricted();
        }
        return false;
    }

    public static String getChatCid(IConfSession session) {
        if (session != null) {
            MeetingGroupService meetingGroupService = getMeetingGroupService(session);
            // An enabled meeting group service supplies the chat id. Otherwise it comes from the
            // remote extension.
            if (meetingGroupService != null && meetingGroupService.isEnable()) {
                return meetingGroupService.getChatCid();
            } else {
                return session.getRemoteExtension().getString("chat_conversation_id");
            }
        }
        return null;
    }

    @Nullable
    public static MeetingGroupService getMeetingGroupService(@Nullable IConfSession session) {
        // Only ConfSessionImpl exposes a meeting group service. Any other session gets null, which
        // makes getChatCid use the remote extension.
        if (session instanceof ConfSessionImpl) {
            return ((ConfSessionImpl) session).getMeetingGroupService();
        }
        return null;
    }


    @Nullable
    public static Map<String, String> getLicenseMap(IConfSession session) {
        if (session == null || session.getLocalExtension() == null) {
            return null;
        }
        Object value = session.getLocalExtension().getObject("license_map");
        // Only the map type is checked, not the types of its keys and values.
        return value instanceof Map ? (Map<String, String>) value : null;
    }

    /** The schedule of a scheduled conference as text (JSON): its title, start and, if asked, its host. */
    public static String buildScheduleInfo(MoziScheduleConfQueryResultModel model, boolean withHost) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("title", model.title);
            json.put("startTime", model.startTime);
            if (withHost) {
                MoziConfUserModel host = ConfPermissionUtils.getHost(model.confInfo);
                // With org.json, putting a null value removes the key, so a missing host leaves
                // hostNick out of the text.
                json.put("hostNick", host == null ? null : host.nick);
            }
        } catch (org.json.JSONException e) {
            // A JSONException gives null rather than partly built text.
            return null;
        }
        return json.toString();
    }

    /** Whether only the host may share a screen in the conference. */
    public static boolean isScreenShareHostOnly(IConfSession session) {
        return session != null && session.getRemoteExtension() != null
                && ConfStringUtils.equals("1", session.getRemoteExtension().getString("screen_share_host_only"));
    }

    /**
     * Whether this user may join a conference of the extra info: not when it is marked internal to
     * an organisation ("inner_conf" = "1").
     */
    public static boolean isJoinAllowed(Map<String, String> extInfo) {
        // A null map allows joining. Any inner_conf value other than "1" also allows it.
        return extInfo == null || !"1".equals(extInfo.get("inner_conf"));
    }

    /** Sets a page's session up: records when it was launched (the first time only). */
    public static void setupSession(IConfSession session) {
        // Because setLaunchTime keeps the first value, calling this again does not move the launch
        // time.
        setLaunchTimeNow(session);
    }
}
