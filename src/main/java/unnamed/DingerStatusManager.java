package unnamed;

import com.alibaba.dingtalk.dingerimpl.base.IObserver;

/**
 * The recording badge's state as the module follows it: the link and recording status ("recording",
 * "pause", "syncing", "ble_connect", ...), the recording in progress (file id, duration, start),
 * the file sync (files to sync, the one being synced, progress) and why the last change happened.
 * Status changes, synced file ids and the count of files to sync are told to their observers.
 */
public class DingerStatusManager {
    private static final DingerStatusManager INSTANCE = new DingerStatusManager();

    private final ObservableValue<String> status = new ObservableValue<>("idle", true);
    private final ObservableValue<Long> syncedFid = new ObservableValue<>(-1L, true);
    private final ObservableValue<Integer> fileCount = new ObservableValue<>(0, true);
    private volatile boolean changeRecordMode;
    private volatile long currentFid;
    private volatile long recordingFid;
    private volatile long syncFid;
    private volatile int syncIndex;
    private volatile int recordDuration;
    private volatile long recordCreateTime;
    private volatile float process;
    private volatile int speed;
    private volatile String sessionId;
    private volatile String opReason;
    private volatile String recordReason;
    private volatile RecordOptionInfo recordInfo;

    public static DingerStatusManager getInstance() {
        return INSTANCE;
    }

    public void addStatusListener(IObserver<String> observer) {
        status.regist(observer);
    }

    public void addStatusObserver(IObserver<String> observer) {
        status.regist(observer);
    }

    public void addFidObserver(IObserver<Long> observer) {
        syncedFid.regist(observer);
    }

    public void addFileCountObserver(IObserver<Integer> observer) {
        fileCount.regist(observer);
    }

    public String getStatus() {
        return status.get();
    }

    public void setStatus(String newStatus) {
        DingerLog.log("DingerStatusManager", "[setStatus] " + newStatus + " reason: " + opReason);
        status.set(newStatus);
    }

    /** The status of the badge itself (recording, paused, ...). */
    public String getDeviceStatus() {
        return status.get();
    }

    /** "syncing" while files are synced from the badge, else "idle". */
    public String getSyncStatus() {
        return isSyncing() ? "syncing" : "idle";
    }

    public boolean isSyncing() {
        return "syncing".equals(status.get());
    }

    public void setOpReason(String reason) {
        opReason = reason;
    }

    public void setRecordReason(String reason) {
        recordReason = reason;
    }

    public boolean isChangeRecordMode() {
        return changeRecordMode;
    }

    public void setChangeRecordMode(boolean changeRecordMode) {
        this.changeRecordMode = changeRecordMode;
    }

    public void setCurrentFid(long fid) {
        currentFid = fid;
    }

    /** The recording's file id; its file id is its start time in seconds. */
    public void setFidWithReason(long fid, String reason) {
        DingerLog.log("DingerStatusManager", "[setFid] " + fid + " reason: " + reason);
        currentFid = fid;
        recordCreateTime = fid;
    }

    public void setRecordingFid(long fid, String reason) {
        setFidWithReason(fid, reason);
        recordingFid = fid;
    }

    public void setRecordInfo(RecordOptionInfo info) {
        recordInfo = info;
    }

    /** When the recording started (ms). */
    public long getRecordingStartTime() {
        RecordOptionInfo info = recordInfo;
        return info != null && info.startTime > 0 ? info.startTime : recordCreateTime * 1000L;
    }

    /** The recording's start, in seconds. */
    public long getRecordCreateTime() {
        return recordCreateTime;
    }

    public int getRecordDuration() {
        return recordDuration;
    }

    /** The recording's length so far, in ms. */
    public void setRecordDuration(int durationMs, String reason) {
        recordDuration = durationMs;
    }

    /** The recording's length as the badge reports it, in seconds. */
    public void setDuration(int seconds, String reason) {
        recordDuration = seconds * 1000;
    }

    public long getSyncFid() {
        return syncFid;
    }

    public void setSyncFid(long fid) {
        syncFid = fid;
    }

    /** A file synced from the badge; told to the fid observers. */
    public void setSyncedFid(long fid) {
        syncFid = fid;
        syncedFid.set(fid);
    }

    /** The file the sync last finished, to be taken off the list. */
    public long getPendingFid() {
        Long fid = syncedFid.get();
        return fid == null ? -1L : fid;
    }

    /** How many files the badge has to sync; told to the file count observers. */
    public void setNeedSyncCount(int count) {
        fileCount.set(count);
    }

    public int getFileCount() {
        Integer count = fileCount.get();
        return count == null ? 0 : count;
    }

    public int getSyncIndex() {
        return syncIndex;
    }

    public void setSyncIndex(int index) {
        syncIndex = index;
    }

    public void setProcess(float process) {
        this.process = process;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
