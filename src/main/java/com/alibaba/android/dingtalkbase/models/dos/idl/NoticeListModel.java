package com.alibaba.android.dingtalkbase.models.dos.idl;

import java.io.Serializable;
import java.util.List;

/** A pushed batch of notices and the kind of push it came with. */
public class NoticeListModel implements Serializable {
    public Integer pushType;
    public List<NoticeModel> noticeModels;
}
