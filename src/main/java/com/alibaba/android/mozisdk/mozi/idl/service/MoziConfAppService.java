package com.alibaba.android.mozisdk.mozi.idl.service;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziQueryRoomInfoModel;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;

import java.util.List;

/**
 * The meeting server's conference service: creating conferences, finding them by room code,
 * joining and leaving them, and listing the current user's rooms.
 */
public interface MoziConfAppService {
    /**
     * Creates a conference with the title and type of the request; the answer carries its id and
     * room code.
     */
    void createConf(MoziConfInfoModel request, RequestCallback<MoziConfInfoObject> callback);

    /**
     * The running conference of a room code; resultCode 200 when found, 404 otherwise.
     */
    void queryConfByRoomCode(String roomCode, RequestCallback<MoziConfInfoObject> callback);

    /**
     * Adds the user to a running conference and answers the conference with its members.
     */
    void joinConf(String confId, MoziConfUserModel user, RequestCallback<MoziConfInfoModel> callback);

    /**
     * The host switches the conference's waiting room on or off; turning it off, action 1 lets the
     * waiting users in and action 2 sends them away.
     */
    void switchWaitingRoom(String confId, String operatorUid, boolean enabled, int action, RequestCallback<Boolean> callback);

    /** The users waiting in the conference's waiting room. */
    void listWaitingUsers(String confId, RequestCallback<java.util.List<MoziConfUserModel>> callback);

    /**
     * Takes the user out of a conference; with terminate, or when the last member leaves, the
     * conference ends and joins the members' history.
     */
    void leaveConf(String confId, String userId, boolean terminate, RequestCallback<Boolean> callback);

    /**
     * The member starts (sharing) or stops sharing their screen in a running conference; the
     * conference's members are told.
     */
    void switchScreenShare(String confId, String userId, boolean sharing, RequestCallback<Boolean> callback);

    /**
     * The rooms the current user takes part in, running or scheduled (an empty list when there are
     * none).
     */
    void queryRoomList(RequestCallback<List<MoziQueryRoomInfoModel>> callback);

    /**
     * A conference by its room id (or calendar event), as a scheduled conference; an unknown one is
     * a failure with code 404.
     */
    void queryScheduleConfInfo(com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoQuery query,
                               RequestCallback<com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel> callback);

    /** A scheduled conference by its link id; an unknown one is a failure with code 404. */
    void queryScheduleConfByLinkId(com.alibaba.android.mozisdk.mozi.idl.models.ScheduleConfInfoByLInkIdQuery query,
                                   RequestCallback<com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel> callback);

    /** Invites the users into a running conference: they ring until they join. */
    void inviteToConf(String confId, List<Long> uids, RequestCallback<Boolean> callback);

    /** An organisation's default of a setting for its members. */
    void queryUserDefaultOrgSettings(com.alibaba.android.mozisdk.mozi.idl.models.MoziUserDefaultOrgSettingsQuery query,
                                     RequestCallback<com.alibaba.android.mozisdk.mozi.idl.models.MoziUserDefaultOrgSettingsQueryResultModel> callback);
}
