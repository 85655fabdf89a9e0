/*
 * Two asynchronous calls that answer through their RequestHandler: one writes a single value, the
 * other reads the values of several types.
 */
package com.alibaba.android.dingtalk.classroom.biz.interaction.idl;

import com.laiwang.idl.client.RequestHandler;

import java.util.List;

/**
 * The classroom interaction service over the long link.
 */
public interface InteractLwpIService {
    void setData(String classroomId, Long uid, String type, String value, RequestHandler<Boolean> callback);

    void getDataByTypes(String classroomId, List<String> types, RequestHandler<InteractResultModel> callback);
}
