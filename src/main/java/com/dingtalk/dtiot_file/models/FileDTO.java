package com.dingtalk.dtiot_file.models;

import java.util.List;

/** A recording file as the device file server keeps it. */
public class FileDTO {
    public Long fid;
    public String fileId;
    public String fileName;
    public Long deviceId;
    public Long groupId;
    public Long createTime;
    public Integer duration;
    public Long fileSize;
    /** 1 in use, 2 in the recycle bin. */
    public Integer state;
    public List<String> keywords;
    public String minutesId;
    public String mobileMinutesUrl;
    /** The file's entry in the user's cloud space, once it is stored there. */
    public String dentryUuid;
}
