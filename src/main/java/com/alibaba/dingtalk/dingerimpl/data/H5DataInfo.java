package com.alibaba.dingtalk.dingerimpl.data;

import com.dingtalk.dtiot_file.models.FileDTO;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A recording file as the mini app reads and sends it. */
public class H5DataInfo {
    public long fid;
    public String fileId;
    public String fileName;
    public String deviceId;
    public String groupId;
    public int accountType;
    public String accountId;
    public long createTime;
    public int duration;
    public int minutesStatus;
    public String virtualFilePath;
    public String realFilePath;
    public List<String> fileTags;
    public String minutesUrl;
    public boolean needRedDot;
    public long fileSize;

    /** The file the page sent, or null when there is none or it cannot be read. */
    public static H5DataInfo fromObj(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        try {
            return new Gson().fromJson(obj.toString(), H5DataInfo.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The files of the list that the server's answer names (by file id). */
    public static List<H5DataInfo> filterByFileDTOList(List<H5DataInfo> files, List<FileDTO> dtos) {
        List<H5DataInfo> result = new ArrayList<>();
        for (H5DataInfo info : files) {
            for (FileDTO dto : dtos) {
                if (info.fileId != null && info.fileId.equals(dto.fileId)) {
                    result.add(info);
                    break;
                }
            }
        }
        return result;
    }

    public JSONObject toJsonObj() {
        try {
            return new JSONObject(new Gson().toJson(this));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
