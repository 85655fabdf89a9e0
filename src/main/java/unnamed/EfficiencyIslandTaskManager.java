/*
 * Keeps efficiency-island tasks keyed by bizId, groups them by category, and turns them into
 * display records plus one foreground task that listeners receive. Each mutating path (postTask,
 * removeTask, batchRemoveTasks, removeTasksByCategory, the expiry check) changes tasks and
 * tasksByCategory together under the tasks lock, then calls rebuildRecords. rebuildRecords builds
 * records in category-priority order and picks the foreground task from the highest-priority
 * category that still has tasks. Listeners hear about changes through handler posts: postTask
 * throttles by 500 ms, removals report the deleted tasks, and other paths notify at once. Tasks
 * with a positive expire time start a 10-second checker that deletes expired tasks, reschedules
 * itself, and pauses while the app is in the background.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.EfficiencyIslandTaskChangeListener;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandCategory;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandForegroundTask;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandRecord;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EfficiencyIslandTaskManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * before the constructor and field initializers have finished.
     */
    public static volatile EfficiencyIslandTaskManager instance;

    /**
     * Master list with at most one task per bizId, because postTask replaces any task with the
     * same bizId; it is also the lock every mutating method synchronizes on, so tasks and
     * tasksByCategory change together.
     */
    public final List<EfficiencyIslandTask> tasks = new CopyOnWriteArrayList<>();
    /**
     * Same tasks indexed by category, with null categories filed under OTHER; each list keeps
     * posting order, which decides single-record order and which task becomes the foreground
     * primary.
     */
    public final Map<EfficiencyIslandCategory, List<EfficiencyIslandTask>> tasksByCategory = new ConcurrentHashMap<>();
    /**
     * Cleared and refilled by rebuildRecords after each change; getRecords hands out this live
     * list, not a copy.
     */
    public final List<EfficiencyIslandRecord> records = new CopyOnWriteArrayList<>();
    // 当前展示的前台任务
    public EfficiencyIslandForegroundTask foregroundTask;

    /**
     * Copy-on-write so the notify loops can iterate while listeners register or unregister on
     * another thread.
     */
    public final List<EfficiencyIslandTaskChangeListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Throttled updates are cancelled by runnable identity on this handler, which is why the
     * posted runnable is kept in pendingUpdate.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 效率岛更新节流间隔
    public final long throttleDelayMillis = 500L;
    /**
     * The last throttled runnable posted to mainHandler, kept so the next call can cancel it; it
     * is not reset to null after it runs.
     */
    public Runnable pendingUpdate;

    // 过期检查器相关成员变量
    public final Handler expireHandler = new Handler(Looper.getMainLooper());
    /**
     * Assigned by the instance initializer further down, which runs during construction, before
     * any task can start the checker.
     */
    public Runnable expireCheckRunnable;
    // 间隔时间（单位：ms）默认10秒
    public final long expireCheckIntervalMillis = 10_000L;

    /**
     * Lower value means higher priority; only categories listed here are ever turned into records
     * or chosen as foreground, since rebuildRecords iterates only these keys.
     */
    public static final Map<EfficiencyIslandCategory, Integer> categoryPriority = new HashMap<>();
    static {
        categoryPriority.put(EfficiencyIslandCategory.NETWORK, -1);
        categoryPriority.put(EfficiencyIslandCategory.ONE, 0);
        categoryPriority.put(EfficiencyIslandCategory.CHECK_IN, 1);
        categoryPriority.put(EfficiencyIslandCategory.CALENDAR, 2);
        categoryPriority.put(EfficiencyIslandCategory.MEETING, 3);
        categoryPriority.put(EfficiencyIslandCategory.TODO, 4);
        categoryPriority.put(EfficiencyIslandCategory.LIVE, 5);
        categoryPriority.put(EfficiencyIslandCategory.OTHER, 6);
        categoryPriority.put(EfficiencyIslandCategory.NOTIFICATION, 7);
        categoryPriority.put(EfficiencyIslandCategory.DEVICE_LOGIN_STATUS, 8);
    }

    /**
     * Categories missing from the map compare as Integer.MAX_VALUE and sort after all listed ones;
     * for example NETWORK (-1) against MEETING (3) gives a negative result, so NETWORK comes
     * first.
     */
    public static int comparePriority(@NonNull EfficiencyIslandCategory a, @NonNull EfficiencyIslandCategory b) {
        return categoryPriority.getOrDefault(a, Integer.MAX_VALUE)
                .compareTo(categoryPriority.getOrDefault(b, Integer.MAX_VALUE));
    }

    /**
     * Private so getInstance is the only way to obtain the manager.
     */
    private EfficiencyIslandTaskManager() {}

    /**
     * Double-checked locking: the unsynchronized check keeps the common path lock-free, and the
     * second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static EfficiencyIslandTaskManager getInstance() {
        if (instance == null) {
            synchronized (EfficiencyIslandTaskManager.class) {
                if (instance == null) {
                    instance = new EfficiencyIslandTaskManager();
                }
            }
        }
        return instance;
    }

    public void postTask(EfficiencyIslandTask task) {
        // Null tasks and empty bizIds are dropped with only a log line, so no listener hears about
        // them.
        if (task == null || TextUtils.isEmpty(task.getBizId())) {
            Logger.info("EfficiencyIslandTaskManager", "postTask: invalid task or bizId is empty");
            return;
        }
        try {
            boolean update = false;
            // Find, remove, add and rebuild all happen under the tasks lock, so no other mutation
            // can slip in between finding the old task and adding the new one.
            synchronized (tasks) {
                String bizId = task.getBizId();
                EfficiencyIslandTask oldTask = findTaskByBizId(bizId);
                boolean isTaskExists = oldTask != null;
                if (isTaskExists) {
                    // 考勤、日程、待办如果没有文案变化，则不做实际更新
                    if (EfficiencyIslandCategory.CHECK_IN == task.getCategory() ||
                            EfficiencyIslandCategory.CALENDAR == task.getCategory() ||
                            EfficiencyIslandCategory.TODO == task.getCategory()) {
                        if (oldTask.getContent() != null && TextUtils.equals(oldTask.getBizId(), task.getBizId()) && TextUtils.equals(oldTask.getContent(), task.getContent())) {
                            Logger.info("EfficiencyIslandTaskManager", "postTask: content not changed, skip update for bizId: " + bizId + ", category: " + task.getCategory());
                            return;
                        }
                    }
                    Logger.info("EfficiencyIslandTaskManager", "postTask: removing old task for bizId: " + bizId);
                    // The old task is removed and the new one appended, so an updated task moves
                    // to the end of both lists; with calendar tasks A then B, reposting A with new
                    // content gives B, A, and B becomes the primary task if CALENDAR is the top
                    // category.
                    tasks.remove(oldTask);
                    removeFromCategoryMap(oldTask);
                }
                tasks.add(task);
                addToCategoryMap(task);
                // update only feeds the log line below; adding and replacing end the same way.
                update = isTaskExists;

                // 重建records
                rebuildRecords();
                // 触发任务更新回调：通知订阅者数据已变化（节流延迟回调）
                scheduleThrottledUpdate(true);
                // 记录任务添加操作，便于调试和监控
                Logger.info("EfficiencyIslandTaskManager", "postTask: successfully added task, bizId: " + bizId + ", category: " + task.getCategory() + ", isUpdate: " + update);
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so postTask never throws to its caller.
            Logger.error("EfficiencyIslandTaskManager", "postTask error:", ExceptionUtils.getStackTraceString(e));
        }
    }

    /**
     * 根据业务 ID 判断当前是否存在包含该任务的聚合累计
     */
    public boolean hasRecordForTask(String bizId) {
        // Checks each record's bizId list and returns on the first match; with no records the
        // answer is false.
        for (EfficiencyIslandRecord record : records) {
            if (record.getBizIds().contains(bizId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With isScheduled true, a burst of calls collapses into one notification 500 ms after the
     * last call: calls at 0, 200 and 400 ms each cancel the one before and notify once at about
     * 900 ms. With false, any pending throttled update is cancelled and the notification is posted
     * at once.
     */
    public final void scheduleThrottledUpdate(boolean isScheduled) {
        if (pendingUpdate != null) {
            mainHandler.removeCallbacks(pendingUpdate);
            Logger.info("EfficiencyIslandTaskManager", "scheduleThrottledUpdate: cancelled previous update");
        }

        if (!isScheduled) {
            Logger.info("EfficiencyIslandTaskManager", "scheduleThrottledUpdate: executing immediate update");
            postNotifyTaskListUpdated();
            return;
        }

        // The method reference makes a fresh Runnable on each call; storing it is what lets the
        // next call's removeCallbacks find it.
        pendingUpdate = this::runThrottledUpdate;
        mainHandler.postDelayed(pendingUpdate, throttleDelayMillis);
    }

    /**
     * Runs after the delay and only posts again to the MainHandler3 handler, so listeners are
     * called one handler hop later and read foregroundTask as it is at that moment.
     */
    private void runThrottledUpdate() {
        try {
            postNotifyTaskListUpdated();
        } catch (Exception e) {
            Logger.error("EfficiencyIslandTaskManager", "scheduleThrottledUpdate error:", ExceptionUtils.getStackTraceString(e));
        }
    }

    /**
     * 添加任务到分类映射表中
     */
    public final void addToCategoryMap(EfficiencyIslandTask task) {
        // 添加空值检查，避免 NullPointerException
        if (task == null) {
            return;
        }
        EfficiencyIslandCategory category = task.getCategory();
        // 添加空值检查，防止 category 为 null
        if (category == null) {
            // 使用默认分类
            category = EfficiencyIslandCategory.OTHER;
        }

        // 获取或创建对应分类的任务列表
        List<EfficiencyIslandTask> categoryTasks = tasksByCategory.get(category);
        // The get-then-put is not atomic by itself; its caller here, postTask, holds the tasks
        // lock, which keeps two threads from creating separate lists for one category.
        if (categoryTasks == null) {
            // Copy-on-write lists let rebuildRecords and generateForegroundTaskFromRecords iterate
            // a category while another change is in progress.
            categoryTasks = new CopyOnWriteArrayList<>();
            tasksByCategory.put(category, categoryTasks);
            Logger.info("EfficiencyIslandTaskManager", "addToCategoryMap: created new category list for " + category);
        }

        categoryTasks.add(task);
        Logger.info("EfficiencyIslandTaskManager", "addToCategoryMap: added task " + task.getBizId() + " to category " + category + ", total tasks: " + categoryTasks.size());

        // 如果任务有过期时间，启动过期检查器
        if (task.getExpireTime() > 0) {
            // Each task with a positive expire time restarts the checker, which pushes the next
            // check back to 10 seconds from now.
            startExpireTaskChecker();
        }
    }

    /**
     * The contains check keeps a listener from being added twice, so it is called once per event;
     * null is ignored.
     */
    public void registerTaskChangeListener(EfficiencyIslandTaskChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            Logger.info("EfficiencyIslandTaskManager", "registerTaskChangeListener success");
        }
    }

    /**
     * Removing a listener that was never registered changes nothing apart from the log line.
     */
    public void unregisterTaskChangeListener(EfficiencyIslandTaskChangeListener listener) {
        if (listener != null) {
            listeners.remove(listener);
            Logger.info("EfficiencyIslandTaskManager", "unregisterTaskChangeListener success");
        }
    }

    /**
     * 从分类映射表中移除任务
     */
    public final void removeFromCategoryMap(EfficiencyIslandTask task) {
        if (task == null) {
            return;
        }

        EfficiencyIslandCategory category = task.getCategory();
        // Falls back to OTHER exactly as addToCategoryMap does; the two must agree, or a
        // null-category task would never be found for removal.
        if (category == null) {
            category = EfficiencyIslandCategory.OTHER;
        }

        List<EfficiencyIslandTask> categoryTasks = tasksByCategory.get(category);
        if (categoryTasks != null) {
            // Removal goes by the task's equals, which matches the same instance taken from tasks.
            boolean removed = categoryTasks.remove(task);
            Logger.info("EfficiencyIslandTaskManager", "removeFromCategoryMap: removed task " + task.getBizId() + " from category " + category + ", success=" + removed);

            // 如果该分类下没有任务了，移除整个分类列表
            if (categoryTasks.isEmpty()) {
                // Dropping empty lists keeps the map holding only categories that still have
                // tasks.
                tasksByCategory.remove(category);
                Logger.info("EfficiencyIslandTaskManager", "removeFromCategoryMap: removed empty category " + category);
            }
        }
    }

    /**
     * 根据 bizId 删除任务，兼容聚合累计（聚合累计删除其中的全部业务）
     */
    public boolean removeTask(String bizId) {
        if (TextUtils.isEmpty(bizId)) {
            Logger.info("EfficiencyIslandTaskManager", "removeTask: invalid bizId");
            return false;
        }

        Logger.error("EfficiencyIslandTaskManager", "removeTask， bizId：", bizId);

        // Aggregated records take precedence: if bizId is in a record's bizId list, every task in
        // that record is removed, not only the requested one; removing one of three aggregated
        // meetings removes all three.
        try {
            // 检查是否属于某个聚合累计记录的业务 ID 列表
            if (hasRecordForTask(bizId)) {
                EfficiencyIslandRecord record = findRecordContainingBizId(bizId);
                // A found record with an empty bizId list falls through to the single-task path
                // below.
                if (record != null && !CollectionUtils4.isEmpty(record.getBizIds())) {
                    // 批量删除该记录下的所有任务
                    batchRemoveTasks(record.getBizIds());
                    return true;
                }
            }

            // 检查是否为单条任务
            synchronized (tasks) {
                // Listeners learn of this deletion only through onTaskDeleted with a one-element
                // list.
                EfficiencyIslandTask task = findTaskByBizId(bizId);
                if (task != null) {
                    tasks.remove(task);
                    removeFromCategoryMap(task);
                    rebuildRecords();
                    notifyTasksDeleted(Arrays.asList(task));
                    Logger.error("EfficiencyIslandTaskManager", "removeTask success, bizId:", bizId);
                    return true;
                }
                Logger.info("EfficiencyIslandTaskManager", "removeTask: task not found or remove failed, bizId: " + bizId);
            }
        } catch (Exception e) {
            Logger.error("EfficiencyIslandTaskManager", "removeTask error:", ExceptionUtils.getStackTraceString(e));
        }
        // Reached for an unknown bizId and after any caught exception.
        return false;
    }

    /**
     * 批量删除任务
     */
    public boolean batchRemoveTasks(List<String> bizIds) {
        // Null or empty input returns false without touching any state.
        if (CollectionUtils4.isEmpty(bizIds)) {
            return false;
        }

        try {
            synchronized (tasks) {
                List<EfficiencyIslandTask> toRemove = new ArrayList<>();
                // Matches are collected first and removed with one removeAll, so the copy-on-write
                // array is copied once rather than once per task.
                for (EfficiencyIslandTask task : tasks) {
                    // Ids with no matching task are simply ignored.
                    if (bizIds.contains(task.getBizId())) {
                        removeFromCategoryMap(task);
                        toRemove.add(task);
                    }
                }
                tasks.removeAll(toRemove);
                rebuildRecords();
                notifyTasksDeleted(toRemove);
                // The logged count is the number of requested ids, not the number actually
                // removed.
                Logger.debug("EfficiencyIslandTaskManager", "batchRemoveTasks success, count:", bizIds.size());
            }
            // Returns true whenever no exception occurs, even if no task matched;
            // notifyTasksDeleted then sees an empty list and calls no one.
            return true;
        } catch (Exception e) {
            Logger.error("EfficiencyIslandTaskManager", "batchRemoveTasks error:", ExceptionUtils.getStackTraceString(e));
        }
        return false;
    }

    /**
     * 删除指定分类下的所有任务
     */
    public void removeTasksByCategory(@NonNull EfficiencyIslandCategory category) {
        // The whole category list is taken from the map and removed from tasks in one step, rather
        // than through removeFromCategoryMap task by task.
        synchronized (tasks) {
            List<EfficiencyIslandTask> categoryTasks = tasksByCategory.get(category);
            if (categoryTasks != null && !categoryTasks.isEmpty()) {
                tasks.removeAll(categoryTasks);
                Logger.info("EfficiencyIslandTaskManager", "removeTasksByCategory: removed " + categoryTasks.size() + " tasks from category " + category);
            }

            // The key is removed, records rebuilt and listeners told even when the category had no
            // tasks.
            tasksByCategory.remove(category);
            rebuildRecords();
            // Notifies right away rather than through the throttle; a throttled update already
            // pending still fires later, and no onTaskDeleted is sent for these tasks.
            postNotifyTaskListUpdated();
        }
    }

    /**
     * 清空所有任务
     */
    public void clearAllTasks() {
        try {
            // All four pieces of state are reset together under the lock without calling
            // rebuildRecords, since empty task lists would give no records and a null foreground
            // task anyway.
            synchronized (tasks) {
                tasks.clear();
                tasksByCategory.clear();
                records.clear();
                foregroundTask = null;
            }
            // false cancels any pending throttled update and posts at once, so listeners normally
            // receive onTaskListUpdated with a null foreground task.
            scheduleThrottledUpdate(false);
            Logger.info("EfficiencyIslandTaskManager", "clearAllTasks success");
        } catch (Exception e) {
            Logger.error("EfficiencyIslandTaskManager", "clearAllTasks error:", ExceptionUtils.getStackTraceString(e));
        }
    }

    public List<EfficiencyIslandRecord> getRecords() {
        // Live list that rebuildRecords clears and refills; any change a caller makes is lost on
        // the next rebuild.
        return records;
    }

    public EfficiencyIslandForegroundTask getForegroundTask() {
        return foregroundTask;
    }

    /**
     * 重新生成浮岛
     * 对于类型相同（如日程事件、签到），在同一类型下超过一个事件，需要展示累计。
     */
    public synchronized void rebuildRecords() {
        // Synchronized on the manager; callers in this class already hold the tasks lock when they
        // get here, so locks are taken tasks first, then the manager.
        try {
            // Records and the foreground task are cleared first, so if an exception is caught
            // midway, records holds only what was added before it.
            records.clear();
            foregroundTask = null; // 重置前台任务

            // 按优先级方式组装
            List<EfficiencyIslandCategory> categories = new ArrayList<>(categoryPriority.keySet());
            Collections.sort(categories, EfficiencyIslandTaskManager::comparePriority);

            // 根据事件类型生成对应浮岛记录
            categories.forEach(category -> {
                List<EfficiencyIslandTask> categoryTasks = tasksByCategory.get(category);
                if (CollectionUtils4.isEmpty(categoryTasks)) {
                    // This return only skips to the next category; it does not leave
                    // rebuildRecords.
                    return;
                }

                // 消息通知、日程、其他、签到单独展示不需要累计
                boolean isSingleDisplay = category == EfficiencyIslandCategory.NOTIFICATION
                        || category == EfficiencyIslandCategory.CALENDAR
                        || category == EfficiencyIslandCategory.OTHER
                        || category == EfficiencyIslandCategory.CHECK_IN;

                // Two CALENDAR tasks become two separate records in posting order, while two
                // MEETING tasks fall through and become one aggregated record.
                if (isSingleDisplay) {
                    // 需要单独展示，逐个创建记录，有推送顺序，不用排序
                    for (EfficiencyIslandTask task : categoryTasks) {
                        EfficiencyIslandRecord singleRecord = createSingleRecord(task);
                        if (singleRecord != null) {
                            records.add(singleRecord);
                        }
                    }
                    return;
                }

                // 各类型下的任务大于1条需要按照累计的方式展示，否则按照单个的方式展示
                if (categoryTasks.size() > 1) {
                    EfficiencyIslandRecord aggregatedRecord = createAggregatedRecord(category, categoryTasks);
                    if (aggregatedRecord != null) {
                        records.add(aggregatedRecord);
                    }
                } else {
                    EfficiencyIslandRecord singleRecord = createSingleRecord(categoryTasks.get(0));
                    if (singleRecord != null) {
                        records.add(singleRecord);
                    }
                }
            });

            // 生成前台任务（默认显示第一个）
            generateForegroundTaskFromRecords(categories);

            Logger.info("EfficiencyIslandTaskManager", "generateEfficiencyIslandRecords: completed, final record size=" + records.size());
        } catch (Exception e) {
            Logger.error("EfficiencyIslandTaskManager", "generateEfficiencyIslandRecords error:", ExceptionUtils.getStackTraceString(e));
        }
    }

    /**
     * 创建聚合的浮岛记录
     */
    public final EfficiencyIslandRecord createAggregatedRecord(EfficiencyIslandCategory category, List<EfficiencyIslandTask> categoryTasks) {
        // Empty input returns null, which rebuildRecords skips.
        if (categoryTasks == null || categoryTasks.isEmpty()) {
            Logger.info("EfficiencyIslandTaskManager", "createAggregatedRecord: invalid tasks input");
            return null;
        }

        try {
            EfficiencyIslandTask sampleTask = categoryTasks.get(0);
            String title = null;
            // 日程特殊处理，区分是否有事件已开始
            if (category == EfficiencyIslandCategory.CALENDAR) {
                title = getCalendarAggregationTitle(categoryTasks);
            } else if (category == EfficiencyIslandCategory.TODO) {
                title = getTodoAggregationTitle(categoryTasks);
            } else {
                title = EfficiencyIslandUtils.getTitle(category, categoryTasks.size());
            }
            String finalTitle = title;
            // Built from the first task in posting order; the click listener captures category, so
            // tapping opens the category rather than any one task.
            EfficiencyIslandRecord aggregatedRecord = EfficiencyIslandRecord.newBuilder(sampleTask)
                    .setAggregationTitle(new SpannableString(finalTitle))
                    .setSubTitle("")
                    // 点击跳转到对应分类
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EfficiencyIslandUtils.navigateToCategory(category);
                        }
                    })
                    .build();

            // 设置业务 ID 列表
            for (EfficiencyIslandTask task : categoryTasks) {
                // Every member's bizId is added, which is what lets removeTask delete the whole
                // group starting from any one of its ids.
                aggregatedRecord.addBizId(task.getBizId());
            }

            return aggregatedRecord;
        } catch (Exception e) {
            Logger.error("EfficiencyIslandTaskManager", "createAggregatedRecord error:", ExceptionUtils.getStackTraceString(e));
            return null;
        }
    }

    /**
     * 创建单个浮岛记录
     */
    public final EfficiencyIslandRecord createSingleRecord(EfficiencyIslandTask task) {
        if (task == null) {
            return null;
        }

        try {
            // All display fields come from the task; a builder failure is logged and returns null,
            // so the task is left out of records.
            return EfficiencyIslandRecord.newBuilder(task).build();
        } catch (Exception e) {
            Logger.error("EfficiencyIslandTaskManager", "createSingleRecord error:", ExceptionUtils.getStackTraceString(e));
            return null;
        }
    }

    /**
     * 基于records重新生成前台任务
     * 找到第一个有任务的分类，创建对应的前台任务
     * @param categories 按优先级排序的分类列表
     */
    public final synchronized void generateForegroundTaskFromRecords(List<EfficiencyIslandCategory> categories) {
        // An empty category list clears the foreground task.
        if (CollectionUtils4.isEmpty(categories)) {
            foregroundTask = null;
            return;
        }

        try {
            // 找到第一个有任务的分类
            EfficiencyIslandCategory bestCategory = null;
            List<EfficiencyIslandTask> categoryTasks = null;

            // Picks the highest-priority category that still has tasks, normally the category of
            // the first record built by rebuildRecords.
            for (EfficiencyIslandCategory category : categories) {
                List<EfficiencyIslandTask> tasks = tasksByCategory.get(category);
                if (tasks != null && !tasks.isEmpty()) {
                    bestCategory = category;
                    categoryTasks = tasks;
                    break;
                }
            }

            if (bestCategory == null || CollectionUtils4.isEmpty(categoryTasks)) {
                foregroundTask = null;
                return;
            }

            // 选择第一个任务作为前台任务的主要信息
            EfficiencyIslandTask primaryTask = categoryTasks.get(0);

            // hasMore counts records, not tasks: one aggregated MEETING record of three tasks on
            // its own gives false, while one MEETING and one NOTIFICATION record give true.
            EfficiencyIslandForegroundTask.Builder builder = EfficiencyIslandForegroundTask.newBuilder(primaryTask)
                    .setHasMore(records.size() > 1);

            // 如果有多个任务，设置聚合标题
            if (categoryTasks.size() > 1) {
                String aggregatedTitle;
                if (bestCategory == EfficiencyIslandCategory.CALENDAR) {
                    aggregatedTitle = getCalendarAggregationTitle(categoryTasks);
                } else {
                    aggregatedTitle = EfficiencyIslandUtils.getTitle(bestCategory, categoryTasks.size());
                }

                builder.setAggregationTitle(new SpannableString(aggregatedTitle));

                // Looked up by the primary task's bizId against each record's own bizId, so the
                // click listener is reused only when such a record exists.
                EfficiencyIslandTask targetTask = findRecordByBizId(primaryTask.getBizId());
                if (targetTask != null) {
                    // 使用对应浮岛记录的点击事件
                    builder.setClickListener(targetTask.getActionListener());
                }
            } else {
                // 单个任务时使用任务的原始内容作为标题
                if (primaryTask.getContent() != null) {
                    // A single task's content becomes the title; with null content no aggregation
                    // title is set.
                    builder.setAggregationTitle(primaryTask.getContent());
                }
            }

            foregroundTask = builder.build();

            if (foregroundTask != null) {
                // Exposure is tracked on every rebuild that produces a foreground task, even when
                // it shows the same task as before.
                EfficiencyIslandUtils.trackExpose(foregroundTask.getCategory());
            }

            Logger.error("EfficiencyIslandTaskManager", "generateForegroundTaskFromRecords: created foreground task with title:",
                    foregroundTask.getAggregationTitle() != null ? foregroundTask.getAggregationTitle().toString() : "null");

        } catch (Exception e) {
            // On any failure the foreground task is cleared, so listeners get null rather than a
            // half-built task.
            Logger.error("EfficiencyIslandTaskManager", "generateForegroundTaskFromRecords error:", ExceptionUtils.getStackTraceString(e));
            foregroundTask = null;
        }
    }

    /**
     * 获取日程聚合标题
     * 支持检查是否有任务正在进行
     *
     * @param calendarTasks 日程任务列表
     * @return 聚合标题字符串
     */
    public final String getCalendarAggregationTitle(List<EfficiencyIslandTask> calendarTasks) {
        // Null or empty input yields an empty title.
        if (CollectionUtils4.isEmpty(calendarTasks)) {
            return "";
        }

        try {
            long currentTime = ToastUtils.getCurrentTimeMillis();

            // One started event is enough to choose the started string; the count is always the
            // full list size, so three tasks with one started format that string with 3.
            for (EfficiencyIslandTask task : calendarTasks) {
                if (isCalendarEventStarted(task, currentTime)) {
                    return String.format(ResourceUtils.getString(StringIdRes.dt_calendar_has_more_at), calendarTasks.size());
                }
            }

            return String.format(ResourceUtils.getString(StringIdRes.dt_calendar_aggregate_title_at), calendarTasks.size());
        } catch (Exception e) {
            Logger.error("EfficiencyIslandTaskManager", "getCalendarAggregationTitle error:", ExceptionUtils.getStackTraceString(e));
            // If the lookup or formatting throws, falls back to the generic calendar title for the
            // same count.
            return EfficiencyIslandUtils.getTitle(EfficiencyIslandCategory.CALENDAR, calendarTasks.size());
        }
    }

    /**
     * 检查日程任务是否已开始
     *
     * @param task 日程任务
     * @param currentTime 当前时间戳
     * @return true 如果任务已开始，false 否则
     */
    public final boolean isCalendarEventStarted(EfficiencyIslandTask task, long currentTime) {
        if (task == null) {
            return false;
        }

        try {
            // A missing or empty extension map counts as not started.
            Map<String, Object> reserved = task.getExtension();
            if (reserved == null || reserved.isEmpty()) {
                return false;
            }

            // A missing remainTime counts as 0 and so as started, while a value such as "300000"
            // parses to a positive number and means not started; a non-numeric value throws and is
            // caught below as not started.
            long eventStartTime = reserved.get("remainTime") == null ? 0L : Long.parseLong(String.valueOf(reserved.get("remainTime")));
            return eventStartTime <= 0;
        } catch (Exception e) {
            Logger.error("EfficiencyIslandTaskManager", "isCalendarEventStarted error:", ExceptionUtils.getStackTraceString(e));
            return false;
        }
    }

    public final String getTodoAggregationTitle(List<EfficiencyIslandTask> calendarTasks) {
        if (CollectionUtils4.isEmpty(calendarTasks)) {
            return "";
        }
        return String.format(ResourceUtils.getString(StringIdRes.dt_calendar_todo_event_reminder), calendarTasks.size());
    }

    /**
     * 通知任务删除事件
     * 在UI线程中执行，确保线程安全
     * 
     * @param removedTasks 被删除的任务列表
     */
    public final void notifyTasksDeleted(final List<EfficiencyIslandTask> removedTasks) {
        // Null or empty lists are not reported, so a batch removal that matched nothing sends no
        // callback.
        if (CollectionUtils4.isEmpty(removedTasks)) {
            Logger.info("EfficiencyIslandTaskManager", "notifyTaskDeleted: no tasks to notify");
            return;
        }

        // Listeners are called later on the MainHandler3 handler, each in its own try so one
        // throwing listener does not stop the rest.
        MainHandler3.getHandler().post(() -> {
            for (EfficiencyIslandTaskChangeListener listener : listeners) {
                try {
                    listener.onTaskDeleted(removedTasks);
                } catch (Exception e) {
                    Logger.error("EfficiencyIslandTaskManager", "notifyTaskDeleted error:", ExceptionUtils.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * 触发任务更新回调
     * 在UI线程中执行，确保线程安全
     */
    public final void postNotifyTaskListUpdated() {
        // Posting defers the read of foregroundTask until the callback runs, so listeners see the
        // state after any rebuilds made in between.
        MainHandler3.getHandler().post(this::notifyTaskListUpdated);
    }

    /**
     * 通知任务列表更新事件
     */
    private void notifyTaskListUpdated() {
        // Every listener gets the same foregroundTask reference, which is null when there are no
        // tasks.
        for (EfficiencyIslandTaskChangeListener listener : listeners) {
            try {
                listener.onTaskListUpdated(foregroundTask);
            } catch (Exception e) {
                Logger.error("EfficiencyIslandTaskManager", "notifyTaskListUpdated error:", ExceptionUtils.getStackTraceString(e));
            }
        }
    }
    
    /**
     * True if any task has a positive expire time; it scans the whole list instead of stopping at
     * the first hit, and an empty list gives false.
     */
    public final boolean hasExpirableTasks() {
        if (!CollectionUtils4.isEmpty(tasks)) {
            boolean has = false;
            for (EfficiencyIslandTask task : tasks) {
                Long expireTime = task.getExpireTime();
                if (expireTime != null && expireTime > 0) {
                    has = true;
                }
            }
            return has;
        }
        return false;
    } 
     /**
     * 应用状态监听器，用于在Lifecycle切换到后台时停止过期检查器
     * 减少不必要的资源消耗
     */
    public APPStateListener appStateListener = new APPStateListener() {
        // Registered with the lifecycle monitor each time the checker starts; going to the
        // background cancels only the pending check, and tasks keep their expire times until
        // checks resume.
        @Override
        public void onEnterBackground() {
            // 进入后台时停止过期检查器
            if (expireHandler != null) {
                expireHandler.removeCallbacks(expireCheckRunnable);
            }
        }

        @Override
        public void onEnterForeground() {
            // 回到前台时恢复检查器
            if (hasExpirableTasks()) {
                // Restarting only when some task can expire keeps the checker off while no task
                // has an expire time.
                startExpireTaskChecker();
            }
        }
    };
    /**
     * 启动过期任务检查器
     * 只在需要时启动，避免性能浪费
     */
    public final void startExpireTaskChecker() {
        // Registration is attempted on every start and only when Doraemon returns a "LIFECYCLE"
        // artifact.
        if (appStateListener != null && Doraemon.getArtifact("LIFECYCLE") != null) {
            ((LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE")).registerAppStateListener(appStateListener);
        }
        // 避免重复启动
        expireHandler.removeCallbacks(expireCheckRunnable);
        // The removeCallbacks just before keeps at most one check pending from this method, and
        // each start pushes the next check 10 seconds out.
        expireHandler.postDelayed(expireCheckRunnable, expireCheckIntervalMillis);
        Logger.info("EfficiencyIslandTaskManager", "startExpireTaskChecker: scheduled first check");
    }

    /**
     * 过期任务检查器Runnable
     * 每10s检查一次并移除过期任务
     */
    {
        // Each run makes one check; checkAndRemoveExpiredTasks posts the next run itself, which is
        // what makes the checker periodic.
        this.expireCheckRunnable = new Runnable() {
            @Override
            public void run() {
                Logger.info("EfficiencyIslandTaskManager", "startExpireTaskChecker: starting expire check");
                checkAndRemoveExpiredTasks();
            }
        };
    }

    /**
     * 检查并移除过期任务
     */
    public final void checkAndRemoveExpiredTasks() {
        try {

            // An empty task list clears everything and returns without reposting, which is how the
            // checker stops once no tasks remain.
            if (tasks != null && CollectionUtils4.isEmpty(tasks)) {
                clearAllTasks();
                return;
            }
            long currentTime = ToastUtils.getCurrentTimeMillis();
            List<EfficiencyIslandTask> expiredTasks = new ArrayList<>();
            // Collecting, removing, rebuilding and notifying all happen under the tasks lock, and
            // the next check is reposted at the end of this block on every run that reaches it,
            // whether or not anything expired.
            synchronized (tasks) {
                // 找出所有过期任务
                for (EfficiencyIslandTask task : tasks) {
                    Long expireTime = task.getExpireTime();
                    // Strict comparison: a task expiring at exactly the current millisecond stays
                    // until the next check, up to 10 seconds later; null or non-positive expire
                    // times never expire.
                    if (expireTime != null && expireTime > 0 && expireTime < currentTime) {
                        expiredTasks.add(task);
                    }
                }

                // 如果有过期任务，批量删除
                if (!expiredTasks.isEmpty()) {
                    // Expired tasks are removed from both structures before the rebuild, and
                    // listeners hear about them through onTaskDeleted rather than the throttled
                    // update.
                    tasks.removeAll(expiredTasks);
                    for (EfficiencyIslandTask task : expiredTasks) {
                        removeFromCategoryMap(task);
                    }

                    // 重建records
                    rebuildRecords();

                    // 通知监听者
                    notifyTasksDeleted(expiredTasks);

                    Logger.debug("EfficiencyIslandTaskManager", "checkAndRemoveExpiredTasks: removed", expiredTasks.size(), "expired tasks");
                }
                // 继续定时检查
                expireHandler.postDelayed(expireCheckRunnable, expireCheckIntervalMillis);
            }
        } catch (Exception e) {
            // An exception thrown before the repost skips it, so checks stop until
            // startExpireTaskChecker runs again.
            Logger.error("EfficiencyIslandTaskManager", "checkAndRemoveExpiredTasks error:", ExceptionUtils.getStackTraceString(e));
        }
    }

    /**
     * 根据业务 ID 查找浮岛记录
     */
    public EfficiencyIslandRecord findRecordByBizId(String bizId) {
        // Matches only each record's own bizId, not its bizId list.
        if (TextUtils.isEmpty(bizId)) {
            return null;
        }
        
        for (EfficiencyIslandRecord record : records) {
            if (bizId.equals(record.getBizId())) {
                return record;
            }
        }
        
        return null;
    }

    /**
     * Unlike findRecordByBizId, checks each record's full bizId list, so it finds an aggregated
     * record from any member id.
     */
    private EfficiencyIslandRecord findRecordContainingBizId(String bizId) {
        for (EfficiencyIslandRecord record : records) {
            if (record.getBizIds().contains(bizId)) {
                return record;
            }
        }
        return null;
    }

    /**
     * 根据业务 ID 查找任务
     */
    public EfficiencyIslandTask findTaskByBizId(String bizId) {
        // Linear scan returning the first match; postTask keeps bizIds unique, so the first match
        // is the only one.
        if (TextUtils.isEmpty(bizId)) {
            return null;
        }
        
        for (EfficiencyIslandTask task : tasks) {
            if (bizId.equals(task.getBizId())) {
                return task;
            }
        }
        
        return null;
    }

    /**
     * 销毁管理器，清理资源
     */
    public void destroy() {
        // Cancels pending callbacks and empties tasks, the category map and listeners; the
        // singleton itself stays, so getInstance later returns this same object.
        try {
            if (mainHandler != null && pendingUpdate != null) {
                mainHandler.removeCallbacks(pendingUpdate);
            }
            if (expireHandler != null && expireCheckRunnable != null) {
                expireHandler.removeCallbacks(expireCheckRunnable);
            }
            tasks.clear();
            tasksByCategory.clear();
            listeners.clear();
            
            Logger.info("EfficiencyIslandTaskManager", "destroy success");
        } catch (Exception e) {
            Logger.error("EfficiencyIslandTaskManager", "destroy error:", ExceptionUtils.getStackTraceString(e));
        }
    }
}
