/*
 * A serializable bean for one cloud space entry, with each field read and written through its own
 * getter and setter without checks. type defaults to file, and size, upload status and private tag
 * start at 0. So a new entry counts as a finished file until set otherwise.
 */
package com.alibaba.alimei.cspace.model;

import java.io.Serializable;

/**
 * An entry of a cloud space: a file or a folder at a path of a space. A file being uploaded also
 * carries its local file and upload state ({@link #UPLOAD_STATUS_UPLOADING},
 * {@link #UPLOAD_STATUS_FAILED}, or paused by the user).
 */
public class DentryModel implements Serializable {
    /**
     * These are the values meant for the type field, but setType also accepts any other string.
     */
    public static final String TYPE_FILE = "file";
    public static final String TYPE_FOLDER = "folder";
    /**
     * Upload status codes. 0 (done) is also the uploadStatus field's default.
     */
    public static final int UPLOAD_STATUS_DONE = 0;
    public static final int UPLOAD_STATUS_UPLOADING = 1;
    public static final int UPLOAD_STATUS_FAILED = 4;

    private String serverId;
    private String spaceId;
    private String path;
    private String name;
    /**
     * Defaults to TYPE_FILE, so an entry is a file unless set to TYPE_FOLDER.
     */
    private String type = TYPE_FILE;
    private long size;
    private String url;
    private String localUrl;
    /**
     * Meant to hold one of the UPLOAD_STATUS codes, and stays 0 (done) unless set.
     */
    private int uploadStatus;
    /**
     * Kept separate from uploadStatus, so the pause flag and the status code change independently.
     */
    private boolean userPaused;
    private int privateTag;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        // Stores any string, including null, without checking it against TYPE_FILE or TYPE_FOLDER.
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** The address the file's content is fetched from. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        // Stores any int, not only the three UPLOAD_STATUS constants.
        this.uploadStatus = uploadStatus;
    }

    public boolean isUserPaused() {
        return userPaused;
    }

    public void setUserPaused(boolean userPaused) {
        this.userPaused = userPaused;
    }

    public int getPrivateTag() {
        return privateTag;
    }

    public void setPrivateTag(int privateTag) {
        this.privateTag = privateTag;
    }
}
