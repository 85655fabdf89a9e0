/*
 * Builds the five history filters, each pairing a ConfHistoryType with its label string, with ALL
 * first and BIZ_CALL last.
 */
package unnamed;

import com.alibaba.android.teleconf.home.history.ConfHistoryInfo;
import com.alibaba.android.teleconf.home.history.ConfHistoryType;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters of the meeting home's history list, in the order the filter menus show them.
 */
public final class ConfHistoryInfoProvider {
    private ConfHistoryInfoProvider() {
    }

    /**
     * Each call returns a new modifiable list, so a caller's changes do not affect other callers.
     */
    public static List<ConfHistoryInfo> createHistoryInfoList() {
        List<ConfHistoryInfo> list = new ArrayList<>();
        list.add(new ConfHistoryInfo(ConfHistoryType.ALL, R.string.dt_conf_video_history_log));
        list.add(new ConfHistoryInfo(ConfHistoryType.CONF, R.string.dt_conference_history_conferencetype_call));
        list.add(new ConfHistoryInfo(ConfHistoryType.AUDIO_CALL, R.string.dt_conference_history_conferencetype_voipoto));
        list.add(new ConfHistoryInfo(ConfHistoryType.VIDEO_CALL, R.string.dt_conference_history_conferencetype_videooto));
        list.add(new ConfHistoryInfo(ConfHistoryType.BIZ_CALL, R.string.dt_conference_bizcall_histovry_type));
        return list;
    }
}
