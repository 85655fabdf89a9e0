package com.alibaba.android.dingtalkbase.widgets.richtext.audio;

import com.alibaba.fastjson.JSONObject;

/**
 * A voice clip in rich text: its media id and length in milliseconds.
 */
public class AudioData {
    public String mediaId;
    public long duration;

    /** Null when there is no data or it names no clip. */
    public static AudioData parserData(JSONObject json) {
        if (json == null || json.getString("mediaId") == null) {
            return null;
        }
        AudioData data = new AudioData();
        data.mediaId = json.getString("mediaId");
        Long duration = json.getLong("duration");
        data.duration = duration == null ? 0L : duration;
        return data;
    }
}
