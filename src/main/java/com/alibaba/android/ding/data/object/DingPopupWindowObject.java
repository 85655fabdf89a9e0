package com.alibaba.android.ding.data.object;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DingReceiverObject;

/**
 * A ding shown as a pop-up: its texts, times, receivers, reminder, the message it came from and
 * extra values.
 */
public class DingPopupWindowObject {
    /** The chat message a pop-up came from. */
    public static class Origin {
        public Long msgId;
        public String cid;
    }

    public Origin origin;
    public Map<String, Object> ext = new HashMap<>();
    public DingRemindContextObject remindContext = new DingRemindContextObject();
    public String title = "";
    public String content = "";
    public long timestamp;
    public long updateTime;
    public List<DingReceiverObject> receivers = new ArrayList<>();
}
