package com.alibaba.dingtalk.dingerimpl.db;

/**
 * A recording file of a badge as the local table keeps it. A field left null is not written by an
 * update. isInRecycleBin is 1 for a file in use and 2 for one in the recycle bin; needRedDot is 0
 * while the file is new to the user.
 */
public class DingerEntryObject {
    public long _id;
    public long fid;
    public long deviceId;
    public String fileId;
    public String fileName;
    public Long groupId;
    public Integer accountType;
    public String accountId;
    public Long createTime;
    public Integer duration;
    public Long fileSize;
    public String filePath;
    public String doaPath;
    public String md5;
    /** The server's file, as JSON. */
    public String fileDTO;
    public Integer fileStatus;
    public Integer isEncrypt;
    public Integer minutesStatus;
    public String minutesId;
    public String mobileMinutesUrl;
    public String dentryUuid;
    public String spaceId;
    public Integer needRedDot;
    public Integer isInRecycleBin;
    public Integer belongingDeviceUnbind;
    public Long updateStatusTime;
}
