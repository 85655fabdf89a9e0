package com.alibaba.android.dingtalkbase.models.dos.space;

import java.io.Serializable;

/**
 * A file kept in the cloud space and sent in a message: where it is (space, file id, path), what
 * it is (name, type, size) and its state.
 */
public class SpaceDo implements Serializable {
    public String spaceId;
    public String fileId;
    public String fileName;
    public String fileType;
    public long fileSize;
    public String path;
    public String orgId;
    public int privateTag;
    public int picStatus;
    public String picAuthUrl;
    public boolean encrypt;

    public boolean isEncrypt() {
        return encrypt;
    }
}
