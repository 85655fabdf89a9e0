package com.alibaba.dingtalk.interactiveroom.biz.bean;

import com.alibaba.dingtalk.interactiveroom.idl.model.QuitRoomNoticeModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A notice of the interactive room: a member left it. */
public class QuitRoomNoticeObject implements Serializable {
    public String roomId;
    public long uid;

    /** The notices of the server's models; null for none. */
    public static List<QuitRoomNoticeObject> fromModels(List<QuitRoomNoticeModel> models) {
        if (models == null) {
            return null;
        }
        List<QuitRoomNoticeObject> notices = new ArrayList<>();
        for (QuitRoomNoticeModel model : models) {
            if (model == null) {
                continue;
            }
            QuitRoomNoticeObject notice = new QuitRoomNoticeObject();
            notice.roomId = model.roomId;
            notice.uid = model.uid == null ? 0L : model.uid;
            notices.add(notice);
        }
        return notices;
    }
}
