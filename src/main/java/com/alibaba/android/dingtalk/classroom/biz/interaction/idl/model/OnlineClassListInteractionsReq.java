package com.alibaba.android.dingtalk.classroom.biz.interaction.idl.model;

import java.util.List;

/**
 * Asks for a classroom's interaction data of the given types.
 */
public class OnlineClassListInteractionsReq {
    public String classroomId;
    public List<String> types;
}
