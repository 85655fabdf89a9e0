package com.alibaba.android.teleconf;

import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;

/** Looks a conference up on the meeting server stand-in, as the app asks it. */
final class ConfLookup {
    private ConfLookup() {
    }

    /** The conference the meeting server holds under the room code, or one with code 404. */
    static MoziConfInfoObject byRoomCode(String roomCode) {
        final List<MoziConfInfoObject> found = new ArrayList<>();
        ServiceLocator.get(MoziConfAppService.class).queryConfByRoomCode(roomCode, new RequestCallback<MoziConfInfoObject>() {
            @Override
            public void onLoadSuccess(MoziConfInfoObject result) {
                found.add(result);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
            }
        });
        return found.get(0);
    }
}
