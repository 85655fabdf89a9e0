package com.alibaba.dingtalk.launcherbase.model;

import java.io.Serializable;
import java.util.Map;

/** What the file download page shows and fetches: the file of a message. */
public class FileDownloadParam implements Serializable {
    public long msgId;
    public int fileIcon;
    public String fileName;
    public String fileSize;
    public String fileUrl;
    public String fileType;
    public long orgId;
    public Map<String, String> authInfo;
}
