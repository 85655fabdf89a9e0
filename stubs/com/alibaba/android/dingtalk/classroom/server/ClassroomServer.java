/*
 * Stand-in for the classroom interaction servers (the online-class interaction service and the
 * long-link one, reached through ServiceLocator). In the app's process, in memory, starting
 * empty: each classroom keeps, for each interaction type, the value each member set last, and a
 * listing gives back the asked types' values. Answers come on the caller's thread.
 */
package com.alibaba.android.dingtalk.classroom.server;

import com.alibaba.android.dingtalk.classroom.biz.interaction.idl.InteractLwpIService;
import com.alibaba.android.dingtalk.classroom.biz.interaction.idl.InteractResultModel;
import com.alibaba.android.dingtalk.classroom.biz.interaction.idl.OnlineClassInteractIService;
import com.alibaba.android.dingtalk.classroom.biz.interaction.idl.model.OnlineClassInteractReq;
import com.alibaba.android.dingtalk.classroom.biz.interaction.idl.model.OnlineClassInteractResultModel;
import com.alibaba.android.dingtalk.classroom.biz.interaction.idl.model.OnlineClassListInteractionsReq;
import com.laiwang.idl.client.RequestHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassroomServer implements OnlineClassInteractIService, InteractLwpIService {
    /** classroom id -> type -> uid -> value */
    private final Map<String, Map<String, Map<Long, String>>> classrooms = new HashMap<>();

    private synchronized boolean store(String classroomId, Long uid, String type, String value) {
        if (classroomId == null || uid == null || type == null) {
            return false;
        }
        classrooms.computeIfAbsent(classroomId, k -> new HashMap<>())
                .computeIfAbsent(type, k -> new HashMap<>())
                .put(uid, value);
        return true;
    }

    private synchronized Map<String, Map<Long, String>> read(String classroomId, List<String> types) {
        Map<String, Map<Long, String>> result = new HashMap<>();
        Map<String, Map<Long, String>> room = classrooms.get(classroomId);
        if (types != null) {
            for (String type : types) {
                Map<Long, String> values = room == null ? null : room.get(type);
                result.put(type, values == null ? new HashMap<>() : new HashMap<>(values));
            }
        }
        return result;
    }

    @Override
    public void interact(OnlineClassInteractReq request, RequestHandler<Boolean> callback) {
        if (request == null || !store(request.classroomId, request.uid, request.type, request.data)) {
            callback.onException("400", "classroom, member and type are needed", null);
            return;
        }
        callback.onLoadSuccess(Boolean.TRUE);
    }

    @Override
    public void listInteractions(OnlineClassListInteractionsReq request, RequestHandler<OnlineClassInteractResultModel> callback) {
        if (request == null || request.classroomId == null) {
            callback.onException("400", "classroom is needed", null);
            return;
        }
        OnlineClassInteractResultModel model = new OnlineClassInteractResultModel();
        model.interactions = read(request.classroomId, request.types);
        callback.onLoadSuccess(model);
    }

    @Override
    public void setData(String classroomId, Long uid, String type, String value, RequestHandler<Boolean> callback) {
        if (!store(classroomId, uid, type, value)) {
            callback.onException("400", "classroom, member and type are needed", null);
            return;
        }
        callback.onLoadSuccess(Boolean.TRUE);
    }

    @Override
    public void getDataByTypes(String classroomId, List<String> types, RequestHandler<InteractResultModel> callback) {
        if (classroomId == null) {
            callback.onException("400", "classroom is needed", null);
            return;
        }
        InteractResultModel model = new InteractResultModel();
        model.data = read(classroomId, types);
        callback.onLoadSuccess(model);
    }
}
