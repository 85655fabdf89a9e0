package com.dingtalk.dtiot_file.models;

import java.util.List;

/** One page of a badge's files changed since a sync version. */
public class SyncFileListResultModel {
    public List<FileDTO> fileList;
    public Boolean hasMore;
    public String syncFileVersion;
}
