/*
 * Stand-in for the recording badge's cloud (the device server and the device file server), in
 * this process. It keeps in memory the badges bound to each user and each badge's recording
 * files, starting empty: a file record that is created or uploaded lists again in the badge's
 * sync. Each change of a badge's files moves the badge's sync version on, so a sync from a version
 * answers the files changed after it. The minutes of a file are made on the minutes server stand-in.
 */
package com.dingtalk.device.server;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.flash.idl.model.PortalTaskModel;
import com.alibaba.android.flash.server.MinutesServer;
import com.alibaba.wukong.auth.AuthService;
import com.dingtalk.device.models.DeviceModel;
import com.dingtalk.device_setting.models.SettingDTO;
import com.dingtalk.dtiot_file.models.FileDTO;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DeviceCloudStandIn {
    private static final DeviceCloudStandIn INSTANCE = new DeviceCloudStandIn();

    private final Map<Long, List<DeviceModel>> devicesByUser = new LinkedHashMap<>();
    /** Per badge: fid to the file and the version it last changed at. */
    private final Map<Long, Map<Long, FileDTO>> files = new LinkedHashMap<>();
    private final Map<Long, Map<Long, Integer>> fileVersions = new LinkedHashMap<>();
    private final Map<String, Long> uploads = new LinkedHashMap<>();
    private int version;

    public static DeviceCloudStandIn getInstance() {
        return INSTANCE;
    }

    /** Binds a badge to the user (the badge's pairing does this on the real server). */
    public synchronized void bindDevice(long uid, DeviceModel device) {
        List<DeviceModel> list = devicesByUser.computeIfAbsent(uid, k -> new ArrayList<>());
        list.removeIf(d -> d.deviceId != null && d.deviceId.equals(device.deviceId));
        list.add(device);
    }

    public synchronized List<DeviceModel> queryBindDevices(long uid) {
        List<DeviceModel> list = devicesByUser.get(uid);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Unbinds the badge from the user; false when it was not bound to them. */
    public synchronized boolean unbindDevice(long uid, long deviceId) {
        List<DeviceModel> list = devicesByUser.get(uid);
        return list != null && list.removeIf(d -> d.deviceId != null && d.deviceId == deviceId);
    }

    /** Keeps the properties the badge reports on each of the users it is bound to; false when none holds it. */
    public synchronized boolean updateProperties(long deviceId, Map<String, String> properties) {
        boolean found = false;
        for (List<DeviceModel> list : devicesByUser.values()) {
            for (DeviceModel device : list) {
                if (device.deviceId != null && device.deviceId == deviceId) {
                    if (device.deviceProperties == null) {
                        device.deviceProperties = new LinkedHashMap<>();
                    }
                    device.deviceProperties.putAll(properties);
                    found = true;
                }
            }
        }
        return found;
    }

    /** Keeps the file (a new one gets a file id) and answers it. */
    public synchronized FileDTO putFile(FileDTO file) {
        if (file.fileId == null) {
            file.fileId = UUID.randomUUID().toString();
        }
        if (file.keywords == null) {
            file.keywords = new ArrayList<>();
        }
        long deviceId = file.deviceId == null ? 0 : file.deviceId;
        files.computeIfAbsent(deviceId, k -> new LinkedHashMap<>()).put(file.fid, file);
        touch(file);
        return file;
    }

    private FileDTO findByFileId(String fileId) {
        for (Map<Long, FileDTO> deviceFiles : files.values()) {
            for (FileDTO file : deviceFiles.values()) {
                if (file.fileId != null && file.fileId.equals(fileId)) {
                    return file;
                }
            }
        }
        return null;
    }

    private void touch(FileDTO file) {
        long deviceId = file.deviceId == null ? 0 : file.deviceId;
        fileVersions.computeIfAbsent(deviceId, k -> new LinkedHashMap<>()).put(file.fid, ++version);
    }

    /** Deletes the files of the ids; answers those it held. */
    public synchronized List<FileDTO> deleteFiles(List<String> fileIds) {
        List<FileDTO> deleted = new ArrayList<>();
        for (String fileId : fileIds) {
            FileDTO file = findByFileId(fileId);
            if (file != null) {
                long deviceId = file.deviceId == null ? 0 : file.deviceId;
                files.get(deviceId).remove(file.fid);
                fileVersions.get(deviceId).remove(file.fid);
                deleted.add(file);
            }
        }
        return deleted;
    }

    /** Sets the state (1 in use, 2 recycle bin) of the files of the ids; answers those it held. */
    public synchronized List<FileDTO> setFilesState(List<String> fileIds, int state) {
        List<FileDTO> changed = new ArrayList<>();
        for (String fileId : fileIds) {
            FileDTO file = findByFileId(fileId);
            if (file != null) {
                file.state = state;
                touch(file);
                changed.add(file);
            }
        }
        return changed;
    }

    /** Moves the files of the ids into the group; answers how many it held. */
    public synchronized int moveToGroup(List<String> fileIds, long groupId) {
        int count = 0;
        for (String fileId : fileIds) {
            FileDTO file = findByFileId(fileId);
            if (file != null) {
                file.groupId = groupId;
                touch(file);
                count++;
            }
        }
        return count;
    }

    /** The badge's files changed after the version (null: all), oldest change first, a page at a time. */
    public synchronized List<FileDTO> syncFiles(long deviceId, int afterVersion, int pageSize) {
        List<FileDTO> result = new ArrayList<>();
        Map<Long, Integer> versions = fileVersions.get(deviceId);
        if (versions == null) {
            return result;
        }
        List<Map.Entry<Long, Integer>> changed = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : versions.entrySet()) {
            if (e.getValue() > afterVersion) {
                changed.add(e);
            }
        }
        changed.sort(Map.Entry.comparingByValue());
        for (int i = 0; i < changed.size() && i < pageSize; i++) {
            result.add(files.get(deviceId).get(changed.get(i).getKey()));
        }
        return result;
    }

    /** The sync version a badge's file last changed at. */
    public synchronized int versionOf(long deviceId, long fid) {
        Map<Long, Integer> versions = fileVersions.get(deviceId);
        Integer v = versions == null ? null : versions.get(fid);
        return v == null ? 0 : v;
    }

    /** The badge's cloud settings: no badge has any set here. */
    public List<SettingDTO> getSettings(long deviceId, List<String> keys) {
        return new ArrayList<>();
    }

    /**
     * Makes the minutes of a file once (a later ask answers the same): the minutes server keeps
     * them, named and timed as the file, made by the signed-in user; the file keeps their id and
     * mobile address. Null when no file has the id.
     */
    public synchronized FileDTO makeMinutes(String fileId) {
        FileDTO file = findByFileId(fileId);
        if (file == null || file.minutesId != null) {
            return file;
        }
        PortalTaskModel task = new PortalTaskModel();
        task.uuid = UUID.randomUUID().toString();
        task.title = file.fileName;
        task.startTime = file.createTime;
        task.duration = file.duration == null ? null : file.duration * 1000L;
        task.endTime = System.currentTimeMillis();
        task.flashUserInfo = new UserProfileObject();
        task.flashUserInfo.uid = AuthService.getInstance().getOpenId();
        MinutesServer.addMinutes(task);
        file.minutesId = task.uuid;
        file.mobileMinutesUrl = "https://minutes.example/app/transcribes/" + task.uuid;
        touch(file);
        return file;
    }

    /** Takes the audio of a file: false when the local file cannot be read. */
    public synchronized boolean upload(String fileId, String path) {
        if (fileId == null || path == null || !new File(path).isFile()) {
            return false;
        }
        uploads.put(fileId, new File(path).length());
        return true;
    }
}
