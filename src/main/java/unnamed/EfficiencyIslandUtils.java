/*
 * Static helpers for the efficiency island widget, each driven by a switch over
 * EfficiencyIslandCategory. They build the title text from a string resource and a count, choose
 * an icon resource, open the matching feature page from the foreground activity, and log click and
 * exposure events. Categories that a switch does not list fall through to its default: an empty
 * title, an icon of -1, no navigation, or no event.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.calendar.base.interfaces.CalendarInterface;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandCategory;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

/**
 * 效率岛工具类
 */
public class EfficiencyIslandUtils {

    /**
     * 获取文案
     */
    public static String getTitle(EfficiencyIslandCategory category, int count) {
        String title;
        switch (category) {
            case TODO:
                // The count is inserted into the localized pattern through String.format, so each
                // pattern must hold a placeholder that accepts an int.
                title = String.format(ResourceUtils.getString(StringIdRes.dt_calendar_todo_event_reminder), count);
                break;
            case CALENDAR:
                title = String.format(ResourceUtils.getString(StringIdRes.dt_calendar_aggregate_title_at), count);
                break;
            case LIVE:
                title = String.format(ResourceUtils.getString(StringIdRes.dt_live_current_lives_at), count);
                break;
            case MEETING:
                title = String.format(ResourceUtils.getString(StringIdRes.dt_meeting_island_at), count);
                break;
            default:
                title = "";
                break;
        }
        return title;
    }

    /**
     * 获取图标
     */
    public static int getIconRes(EfficiencyIslandCategory category) {
        // -1 marks a category with no icon, such as ONE, which reaches the default branch; callers
        // must test for it before using the value as a resource id.
        int iconRes = -1;
        switch (category) {
            case TODO:
                iconRes = DrawableRes2.icon_todo_island;
                break;
            case CALENDAR:
                iconRes = DrawableRes2.icon_event_island;
                break;
            case LIVE:
                iconRes = DrawableRes2.icon_live_island;
                break;
            case MEETING:
                iconRes = DrawableRes2.icon_video_meeting_island;
                break;
            case CHECK_IN:
                iconRes = DrawableRes2.icon_attendance_island;
                break;
            // NOTIFICATION and OTHER fall through to share the same icon.
            case NOTIFICATION:
            case OTHER:
                iconRes = DrawableRes2.icon_message_notification_island;
                break;
            case NETWORK:
                iconRes = DrawableRes2.icon_wifi_error_island;
                break;
            default:
                break;
        }
        return iconRes;
    }

    /**
     * 按照类型跳转
     */
    public static boolean navigateToCategory(EfficiencyIslandCategory category) {
        // Returns true when navigation was started or the category needs none; returns false for
        // null, for an inactive foreground activity, and for NOTIFICATION, OTHER and NETWORK.
        if (category == null) {
            return false;
        }
        // The cast assumes the artifact registered under "LIFECYCLE" is a LifecycleMonitor; the
        // activity it yields is checked before any navigation uses it.
        LifecycleMonitor monitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        Activity activity = monitor.getForegroundTopActivity();
        if (!ToastUtils.isActivityActive(activity)) {
            Logger.e("EfficiencyIslandUtils", "nav2BizHome: activity is not active");
            return false;
        }
        // A category that no case lists, such as ONE, reaches the default branch and still returns
        // true without navigating.
        switch (category) {
            case TODO: {
                Bundle extras = new Bundle();
                // The web view reads the page address from the "url" extra.
                extras.putString("url",
                    "https://todo.example/todo/home/index.html?full_screen=true#/home");
                LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(activity, extras);
                break;
            }
            case CALENDAR:
                CalendarInterface.getInstance().navToCalendarHome(activity, null);
                break;
            case LIVE:
                MainModuleInterface.getInstance().navToUri(activity, Uri.parse("app://client.example/page/liveentrance"), null);
                break;
            case MEETING:
                TelConfInterface.getInstance().navToConferenceList(activity, null);
                break;
            case CHECK_IN:
                String url =
                    "https://attend.example/attend/index.html?from=efficiencyIsland";
                // The inner address is encoded so that its own query characters stay inside the
                // outer link's url parameter and do not split it.
                String encodeUrl = Uri.encode(url);
                String uriStr = StringUtils.concat("app://client.example/page/link?url=", encodeUrl);
                MainModuleInterface.getInstance().navToUri(activity, Uri.parse(uriStr), null);
                break;
            case NOTIFICATION:
            case OTHER:
            case NETWORK:
                // These categories have no destination page, so false signals that nothing was
                // opened.
                return false;
            default:
                break;
        }
        return true;
    }

    /**
     * 点击埋点
     */
    public static void trackClick(EfficiencyIslandCategory category) {
        // Click event names pair with the exposure names in trackExpose, differing only in the
        // suffix; NOTIFICATION and OTHER record nothing.
        if (category == null) {
            return;
        }
        switch (category) {
            case TODO:
                //todo
                EventTracker.track("Efficient_Isle_todo_click");
                break;
            case CALENDAR:
                //日程
                EventTracker.track("Efficient_Isle_schedule_click");
                break;
            case LIVE:
                //直播
                EventTracker.track("Efficient_Isle_live_click");
                break;
            case NETWORK:
                //无网络
                EventTracker.track("Efficient_Isle_network_click");
                break;
            case CHECK_IN:
                //打卡
                EventTracker.track("Efficient_Isle_clockin_click");
                break;
            case MEETING:
                //视频会议
                EventTracker.track("Efficient_Isle_meeting_click");
                break;
            case ONE:
                EventTracker.track("Efficient_Isle_one_click");
                break;
            default:
                break;
        }
    }

    /**
     * 曝光埋点
     */
    public static void trackExpose(EfficiencyIslandCategory category) {
        // Records no event for null, NOTIFICATION or OTHER; every other listed category sends one
        // exposure event named after it.
        if (category == null) {
            return;
        }
        switch (category) {
            case TODO:
                //todo
                EventTracker.track("Efficient_Isle_todo_expose");
                break;
            case CALENDAR:
                //日程
                EventTracker.track("Efficient_Isle_schedule_expose");
                break;
            case LIVE:
                //直播
                EventTracker.track("Efficient_Isle_live_expose");
                break;
            case NETWORK:
                //无网络
                EventTracker.track("Efficient_Isle_network_expose");
                break;
            case CHECK_IN:
                //打卡
                EventTracker.track("Efficient_Isle_clockin_expose");
                break;
            case MEETING:
                //视频会议
                EventTracker.track("Efficient_Isle_meeting_expose");
                break;
            case ONE:
                EventTracker.track("Efficient_Isle_one_expose");
                break;
            default:
                break;
        }
    }
}
