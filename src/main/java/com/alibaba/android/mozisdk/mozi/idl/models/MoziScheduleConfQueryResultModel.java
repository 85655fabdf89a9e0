package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;
import java.util.List;

/**
 * The meeting server's answer about a scheduled conference: its title and start, the running
 * conference once its room is open (roomStatus 1 open, 0 not yet started), who joined, and a
 * message the server asks to show instead of joining.
 */
public class MoziScheduleConfQueryResultModel implements Serializable {
    /** A message the server pushes instead of an answer: its type, text and extra info. */
    public static class MoziSystemMsgPushModel implements Serializable {
        public String type;
        public String msg;
        public String extInfo;
    }

    public String title;
    public String startTime;
    public String roomStatus;
    public String virtualRoomId;
    public String systemMsgReasonCode;
    public Boolean allowChangeNick;
    public MoziConfInfoModel confInfo;
    public List<MoziConfUserModel> joinList;
    public MoziSystemMsgPushModel moziSystemMsgPushModel;
}
