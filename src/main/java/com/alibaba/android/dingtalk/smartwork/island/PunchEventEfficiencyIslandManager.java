/*
 * Turns attendance "imCheckRemind" punch events into check-in tasks on the efficiency island and
 * keeps their countdown text current. Events arrive through the dispatcher callbacks
 * onIncrementChange and onTotalChange, and handleCheckResult filters them by bizCode, corpId,
 * server-time window and a corpId_bizCode_outerId key held in postedTasks. It then builds the text
 * and queues a PostTaskRunnable on the main handler. Each posted task schedules refreshRunnable 20
 * s later, and each refresh re-posts live records, which schedules the next one. A successful
 * punch broadcast or a task deleted from the island marks its record dirty, so refreshes stop
 * re-posting it.
 */
package com.alibaba.android.dingtalk.smartwork.island;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.smartwork.PunchEventChangeListener;
import com.alibaba.android.dingtalk.smartwork.idl.model.OAEventResultPushModel;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.EfficiencyIslandTaskChangeListener;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandCategory;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandForegroundTask;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.EfficiencyIslandTaskManager;
import com.alibaba.fastjson.JSON;
import unnamed.Logger;
import unnamed.MainHandler3;
import unnamed.PostedTaskRecord;
import unnamed.PunchEventCheckResult;
import unnamed.PunchEventDispatcher;
import unnamed.ResStrings;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;

/**
 * Manager to handle bizCode=imCheckRemind events and post to EfficiencyIslandTaskManager
 *
 */
public class PunchEventEfficiencyIslandManager implements PunchEventChangeListener, EfficiencyIslandTaskChangeListener {
    /**
     * Set once under the class lock in getInstance, so only one instance registers its listeners
     * and receiver.
     */
    private static volatile PunchEventEfficiencyIslandManager instance;
    /**
     * Created lazily by registerReceiver and kept so the same object can be unregistered before it
     * is registered again.
     */
    private BroadcastReceiver receiver;
    /**
     * Keyed by corpId_bizCode_outerId, which is also the bizId of the posted task. An entry is
     * added when an event is first posted. It leaves only in refreshPostedTasks, when its result
     * is null or expired. Dirty entries stay, so their key keeps blocking new posts of the same
     * event.
     */
    private final Map<String, PostedTaskRecord> postedTasks = new HashMap<>();

    /**
     * Private so construction, and with it listener registration in init, happens only through
     * getInstance.
     */
    private PunchEventEfficiencyIslandManager() {
        init();
    }

    public static PunchEventEfficiencyIslandManager getInstance() {
        if (instance == null) {
            synchronized (PunchEventEfficiencyIslandManager.class) {
                if (instance == null) {
                    instance = new PunchEventEfficiencyIslandManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fallback text used only when planCheckTime does not parse; timeDiffMs is the event endTime
     * minus server time. A positive diff gives the check-in countdown and a zero or negative diff
     * gives the check-out one, and only for 1 to 5 whole minutes. Otherwise it returns empty and
     * the caller skips the task. Example: 150000 ms gives 2 minutes; -30000 ms gives 0 and so an
     * empty string.
     */
    private String formatLegacyTime(long timeDiffMs) {
        String content = "";
        if (timeDiffMs > 0) {
            // Integer division truncates, so 59999 ms counts as 0 minutes and yields no text.
            long remaining = timeDiffMs / DateUtils.MINUTE_IN_MILLIS;
            if (remaining > 0 && remaining <= 5) {
                content = String.format(ResourceUtils.getString(ResStrings.dt_home_header_check_in_island), remaining);
            }
        } else {
            long remaining = Math.abs(timeDiffMs) / DateUtils.MINUTE_IN_MILLIS;
            if (remaining > 0 && remaining <= 5) {
                content = String.format(ResourceUtils.getString(ResStrings.dt_home_header_check_out_island), remaining);
            }
        }
        return content;
    }

    /**
     * Reads planCheckTime, as epoch milliseconds in a string, and checkType from the result's
     * extension map. It returns an empty string when the extension or either field is missing, and
     * callers then skip posting or refreshing. The endTime-based formatLegacyTime path is taken
     * only when parsing throws.
     */
    private String buildContent(PunchEventCheckResult resultObject, long serverTime) {
        String content = "";
        if (resultObject.extension == null) {
            Logger.log("SmartWork", "PunchEventEfficiencyIslandManager",
                    "[handlePunchEventCheckResult] Extension is null, fallback to legacy logic");
            return content;
        }
        String timeStr = resultObject.extension.get("planCheckTime");
        String checkType = resultObject.extension.get("checkType");

        if (TextUtils.isEmpty(timeStr) || TextUtils.isEmpty(checkType)) {
            Logger.log("SmartWork", "PunchEventEfficiencyIslandManager",
                    "[handlePunchEventCheckResult] planCheckTime or checkType is empty, fallback to legacy logic");
            return content;
        }
        try {
            long planCheckTime = Long.parseLong(timeStr);
            // A positive diff means the planned time is still ahead. Example: planCheckTime =
            // serverTime + 180000 gives remaining 3 and the countdown text with 3; a diff of 30000
            // gives remaining 0 and the plain reminder instead.
            long diff = planCheckTime - serverTime;
            long remaining = Math.abs(diff) / DateUtils.MINUTE_IN_MILLIS;
            Logger.log("SmartWork", "PunchEventEfficiencyIslandManager",
                    StringUtils.concatObjects("[handlePunchEventCheckResult] deduplicationKey : ",
                            StringUtils.concat(resultObject.corpId, "_", resultObject.bizCode, "_", resultObject.outerId),
                            ", planCheckTime: ", planCheckTime, ", checkType: ", checkType, " remainingMinutes: ", remaining));

            // Any checkType other than OnDuty or OffDuty leaves content empty, so no task is
            // posted for it.
            if ("OnDuty".equals(checkType)) {
                // 上班
                if (diff > 0 && remaining > 0) {
                    content = String.format(ResourceUtils.getString(ResStrings.dt_home_header_check_in_island), remaining);
                } else {
                    content = ResourceUtils.getString(ResStrings.dt_clockin_reminder);
                }
            } else if ("OffDuty".equals(checkType)) {
                // 下班
                if (diff > 0 && remaining > 0) {
                    content = String.format(ResourceUtils.getString(ResStrings.dt_home_header_check_out_island), remaining);
                } else {
                    content = ResourceUtils.getString(ResStrings.dt_clockout_reminder);
                }
            }

            Logger.log("SmartWork", "PunchEventEfficiencyIslandManager",
                    "[Island] Generated content from extension: " + content);

        } catch (NumberFormatException e) {
            Logger.log("SmartWork", "PunchEventEfficiencyIslandManager",
                    "[Island] Failed to parse planCheckTime, fallback to legacy logic: " + e.getMessage());
            // The fallback measures against the event's endTime, not the planned check time.
            long timeDiffMs = resultObject.endTime - serverTime;
            content = formatLegacyTime(timeDiffMs);
        }
        return content;
    }

    /**
     * Builds the attendance page link opened by AttendanceClickListener; an empty corpId yields an
     * empty string.
     */
    private String buildAttendanceUrl(String corpId) {
        if (TextUtils.isEmpty(corpId)) {
            return "";
        }
        // The {{corpId}} placeholder is replaced with the raw corpId value.
        String uiUrl = "https://attend.example/attend/index.html?corpId={{corpId}}&spm=a205v.12507105";
        return uiUrl.replace("{{corpId}}", corpId);
    }

    /**
     * Handle a punch event, with time range validation and duplicate filtering.
     * Each event record posts an efficiency island task only once.
     *
     * @param resultObject Punch event verification result object
     */
    private void handleCheckResult(final PunchEventCheckResult resultObject) {
        // Events with any other bizCode, or a null result, are ignored without logging.
        if (resultObject != null && TextUtils.equals("imCheckRemind", resultObject.bizCode)) {
            if (StringUtils.isBlank(resultObject.corpId)) {
                Logger.log("SmartWork", "PunchEventEfficiencyIslandManager",
                        "[handlePunchEventCheckResult] corpId is null");
                return;
            }
            Logger.log("SmartWork", "PunchEventEfficiencyIslandManager",
                    "[handlePunchEventCheckResult] Found imCheckRemind event, outerId: " + resultObject.outerId);

            // Check if server time is within [startTime, endTime] range
            final long serverTime = ToastUtils.getServerTime();
            // The window is inclusive at both ends, so serverTime equal to startTime or endTime
            // passes.
            if (serverTime < resultObject.startTime || serverTime > resultObject.endTime) {
                Logger.log("SmartWork", "PunchEventEfficiencyIslandManager",
                        StringUtils.concatObjects("[handlePunchEventCheckResult] Current time is not within range skip, startTime: ",
                                resultObject.startTime, ", endTime: ", resultObject.endTime));
                return;
            }

            // Build unique identifier key
            final String deduplicationKey = StringUtils.concat(resultObject.corpId, "_", resultObject.bizCode, "_", resultObject.outerId);

            // This also matches dirty records, so an event the user already punched or dismissed
            // is not posted again.
            if (postedTasks.containsKey(deduplicationKey)) {
                Logger.log("SmartWork", "PunchEventEfficiencyIslandManager",
                        "[handlePunchEventCheckResult] Task already posted recently, skip duplicate posting");
                return;
            }

            // The key is stored only after the text is non-blank, so an event whose text is blank
            // now can still be posted on a later callback.
            String content = buildContent(resultObject, serverTime);
            if (StringUtils.isBlank(content)) {
                Logger.log("SmartWork", "PunchEventEfficiencyIslandManager",
                        "[handlePunchEventCheckResult] Generated content is blank, skip posting task");
                return;
            }
            // Recorded before the asynchronous post so repeat callbacks arriving before
            // PostTaskRunnable runs are already skipped.
            postedTasks.put(deduplicationKey, new PostedTaskRecord(resultObject));
            postIslandTask(resultObject, deduplicationKey, content);
        }

    }

    /**
     * Runs once from the constructor. After this, dispatcher and task-manager callbacks and local
     * broadcasts can all reach postedTasks.
     */
    private void init() {
        PunchEventDispatcher.getInstance().registerListener(this);
        EfficiencyIslandTaskManager.getInstance().registerTaskChangeListener(this);
        registerReceiver();
        Logger.log("SmartWork", "PunchEventEfficiencyIslandManager",
                "[Island] PunchEventEfficiencyIslandManager initialized and listener registered");
    }

    /**
     * Listens for punch-result broadcasts that carry a JSON array of push models.
     */
    private void registerReceiver() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    if ("intent_action_receive_event_punch_result".equals(intent.getAction())) {
                        String jsonString = intent.getStringExtra("intent_key_event_punch_result");
                        if (StringUtils.isBlank(jsonString)) {
                            return;
                        }
                        Logger.log("SmartWork", "PunchEventEfficiencyIslandManager",
                                "[handlePunchEventCheckResult]  punch check result: " + jsonString);
                        // Only entries whose result is "success" are acted on; others leave the
                        // island unchanged.
                        List<OAEventResultPushModel> resultList = JSON.parseArray(jsonString, OAEventResultPushModel.class);
                        for (OAEventResultPushModel resultObject : resultList) {
                            if (resultObject != null && "success".equals(resultObject.result)) {
                                String bizId = StringUtils.concat(resultObject.corpId, "_", resultObject.bizCode, "_", resultObject.outerId);
                                // Removes the island task and marks the record dirty rather than
                                // deleting it, so refreshes skip it and its key still blocks
                                // re-posting.
                                EfficiencyIslandTaskManager.getInstance().removeTask(bizId);
                                PostedTaskRecord record = postedTasks.get(bizId);
                                if (record != null) {
                                    record.markDirty(true);
                                }
                            }
                        }
                    }

                }
            };
        }
        // Unregistering first keeps a repeated call from leaving the receiver registered twice.
        LocalBroadcastManager.getInstance(ResourceUtils.getContext()).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(ResourceUtils.getContext()).registerReceiver(receiver,
                new IntentFilter("intent_action_receive_event_punch_result"));
    }

    /**
     * Runs on the main handler with the text computed when it was queued; each refresh queues a
     * new instance with fresh text.
     */
    private static class PostTaskRunnable implements Runnable {
        final String content;
        final PunchEventCheckResult result;
        final String bizKey;
        final PunchEventEfficiencyIslandManager manager;

        @Override
        public void run() {
            // Check current time to avoid posting already expired tasks
            long expireTime = result.endTime;

            // Time can pass between queueing and running, so an event already past its endTime is
            // dropped here.
            if (expireTime < ToastUtils.getServerTime()) {
                Logger.log("SmartWork", "PunchEventEfficiencyIslandManager",
                        StringUtils.concatObjects("[handlePunchEventCheckResult] expireTime has already passed, skip posting task,expireTime: ",
                                expireTime));
                return;
            }
            // The bizId is the dedup key, which lets removeTask, the broadcast receiver and
            // onTaskDeleted match this task back to its record.
            EfficiencyIslandTask task = EfficiencyIslandTask.newBuilder()
                    .setCategory(EfficiencyIslandCategory.CHECK_IN)
                    .setContent(new SpannableString(content))
                    .setExpireTime(expireTime)
                    .setBizId(bizKey)
                    .setAction(ResourceUtils.getString(ResStrings.dt_efficiency_isle_attendance_now))
                    .setActionListener(new AttendanceClickListener(this))
                    .build();
            EfficiencyIslandTaskManager.getInstance().postTask(task);
            // Start periodic refresh after posting task
            MainHandler3.getMainHandler().removeCallbacks(manager.refreshRunnable);
            MainHandler3.getMainHandler().postDelayed(manager.refreshRunnable, 20000L); // 20s refresh
            Logger.log("SmartWork", "PunchEventEfficiencyIslandManager",
                    "[handlePunchEventCheckResult] EfficiencyIslandTask posted successfully");

        }

        private PostTaskRunnable(PunchEventEfficiencyIslandManager manager, PunchEventCheckResult result, String content, String bizKey) {
            this.manager = manager;
            this.result = result;
            this.content = content;
            this.bizKey = bizKey;
        }


    }

    /**
     * Post EfficiencyIslandTask to task manager.
     * bizKey = corpId_bizCode_outerId
     *
     * @param resultObject Punch check result object
     */
    private void postIslandTask(PunchEventCheckResult resultObject, String bizKey, String content) {
        // An exception from obtaining or posting to the handler is only logged, and the entry
        // already in postedTasks stays.
        try {
            Handler mainHandler = MainHandler3.getMainHandler();
            mainHandler.post(new PostTaskRunnable(this, resultObject, content, bizKey));
        } catch (Exception e) {
            Logger.log("SmartWork", "PunchEventEfficiencyIslandManager",
                    "[handlePunchEventCheckResult] Failed to post EfficiencyIslandTask: " + e.getMessage());
        }
    }


    /**
     * Opens the attendance page for the event's corpId in the current foreground activity; nothing
     * happens when there is no valid activity.
     */
    private static class AttendanceClickListener implements View.OnClickListener {
        final PostTaskRunnable postTaskRunnable;

        @Override
        public void onClick(View v) {
            String url = postTaskRunnable.manager.buildAttendanceUrl(postTaskRunnable.result.corpId);
            Activity foregroundTopActivity = ((LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE")).getForegroundTopActivity();
            if (ToastUtils.isActivityValid(foregroundTopActivity)) {
                MainModuleInterface.getInstance().openUri(foregroundTopActivity, Uri.parse(url), null);
            }
        }

        private AttendanceClickListener(PostTaskRunnable postTaskRunnable) {
            this.postTaskRunnable = postTaskRunnable;
        }
    }

    /**
     * Periodically refresh posted tasks.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshPostedTasks();
        }
    };

    /**
     * Walks every record to drop expired ones and re-post the rest with updated countdown text.
     */
    private void refreshPostedTasks() {
        // With no records at all, every CHECK_IN task is cleared from the island.
        if (postedTasks.isEmpty()) {
            EfficiencyIslandTaskManager.getInstance().removeTasksByCategory(EfficiencyIslandCategory.CHECK_IN);
            return;
        }
        long currentTime = ToastUtils.getServerTime();
        boolean needRefresh = false;
        Iterator<Map.Entry<String, PostedTaskRecord>> iterator = postedTasks.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, PostedTaskRecord> entry = iterator.next();
            String bizKey = entry.getKey();
            PostedTaskRecord record = entry.getValue();
            // 1. Skip tasks marked as dirty record
            if (record.isDirty()) {
                Logger.log("SmartWork", "PunchEventEfficiencyIslandManager",
                        "[refreshPostedTasks] Task marked as dirty, removed: " + bizKey);
                continue;
            }

            PunchEventCheckResult resultObject = record.getResult();

            // 2. Handle null resultObject
            if (resultObject == null) {
                // Removed with iterator.remove so the map is not changed mid-iteration.
                iterator.remove();
                Logger.log("SmartWork", "PunchEventEfficiencyIslandManager",
                        "[refreshPostedTasks] Task with null resultObject, removed: " + bizKey);
                continue;
            }

            // 3. Remove expired tasks
            if (currentTime > resultObject.endTime) {
                iterator.remove();
                EfficiencyIslandTaskManager.getInstance().removeTask(bizKey);
                Logger.log("SmartWork", "PunchEventEfficiencyIslandManager",
                        "[refreshPostedTasks] Task expired, removed: " + bizKey);
                continue;
            }

            // 4. Refresh valid tasks
            if (currentTime >= resultObject.startTime) {
                String content = buildContent(resultObject, currentTime);
                if (StringUtils.isBlank(content)) {
                    continue;
                }
                postIslandTask(resultObject, bizKey, content);
                Logger.log("SmartWork", "PunchEventEfficiencyIslandManager",
                        "[refreshPostedTasks] Task refreshed: " + bizKey);
            }
            // Set for every live, non-dirty record, even when its text was blank and nothing was
            // posted.
            needRefresh = true;
        }
        // 5. Stop refreshing when no task needs it
        if (!needRefresh) {
            MainHandler3.getMainHandler().removeCallbacks(refreshRunnable);
            Logger.log("SmartWork", "PunchEventEfficiencyIslandManager",
                    "[refreshPostedTasks] no task need refresh");
        }
    }

    @Override
    public void onIncrementChange(int bizCode, Set<PunchEventCheckResult> added) {
        if (added != null && !added.isEmpty()) {
            for (PunchEventCheckResult checkResult : added) {
                if (checkResult != null && !TextUtils.isEmpty(checkResult.outerId) && !TextUtils.isEmpty(checkResult.bizCode) && !TextUtils.isEmpty(checkResult.corpId)) {
                    handleCheckResult(checkResult);
                }
            }
        }

    }

    @Override
    public void onTaskDeleted(List<EfficiencyIslandTask> deleted) {
        for (EfficiencyIslandTask task : deleted) {
            if (task.getCategory() != EfficiencyIslandCategory.CHECK_IN) {
                continue;
            }
            String bizId = task.getBizId();
            if (TextUtils.isEmpty(bizId)) {
                continue;
            }
            if (postedTasks.get(bizId) != null) {
                postedTasks.get(bizId).markDirty(true);
            }
            Logger.log("SmartWork", "PunchEventEfficiencyIslandManager",
                    "[handlePunchEventCheckResult] Task deleted: " + bizId);
            // Checked inside the loop, so the CHECK_IN category is cleared as soon as any deleted
            // task is seen while postedTasks is empty.
            if (postedTasks.isEmpty()) {
                EfficiencyIslandTaskManager.getInstance().removeTasksByCategory(EfficiencyIslandCategory.CHECK_IN);
            }
        }

    }

    @Override
    public void onTotalChange(Map<Integer, Set<PunchEventCheckResult>> total) {
        if (total != null && !total.isEmpty()) {
            for (Map.Entry<Integer, Set<PunchEventCheckResult>> entry : total.entrySet()) {
                Set<PunchEventCheckResult> checkResultSet = entry.getValue();
                if (checkResultSet != null) {
                    Iterator<PunchEventCheckResult> checkResultIterator = checkResultSet.iterator();
                    while (checkResultIterator.hasNext()) {
                        PunchEventCheckResult checkResult = checkResultIterator.next();
                        if (checkResult != null) {
                            handleCheckResult(checkResult);
                        }
                    }
                }
            }

        }
    }

    // Not used by this manager
    @Override
    public void onTaskAdded(EfficiencyIslandTask addedTask) {

    }

    // Not used by this manager
    @Override
    public void onTaskListUpdated(EfficiencyIslandForegroundTask updatedTasks) {

    }
}
