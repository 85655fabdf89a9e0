package com.alibaba.android.teleconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.dingtalk.userbase.model.RecommendResponseObjectList;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.wukong.Callback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ApiError;
import unnamed.BaseJoinConfCallback;
import unnamed.ConfCreateParams;
import unnamed.ConfInitHelper;
import unnamed.ConfSessionUtils;
import unnamed.RecommendCache;

/** The people recommended for calls: those of the user's ended meetings, kept once fetched. */
@RunWith(RobolectricTestRunner.class)
public class ConfRecommendationsTest {

    private static final class Answer<T> implements Callback<T>, DDCallback<T>, ApiEventListener<T> {
        final List<T> values = new ArrayList<>();

        @Override
        public void onSuccess(T result) {
            values.add(result);
        }

        @Override
        public void onDataReceived(T data) {
            values.add(data);
        }

        @Override
        public void onException(String code, String reason) {
        }

        @Override
        public void onProgress(Object data, int progress) {
        }

        @Override
        public void onFail(ApiError e) {
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user holds a meeting with the callees and leaves it, which ends it. */
    private static void holdMeeting(String title, Long... callees) {
        ConfCreateParams params = new ConfCreateParams();
        params.title = title;
        params.bizType = "conf";
        params.calleeList = Arrays.asList(callees);
        Answer<MoziConfInfoObject> created = new Answer<>();
        ConfInitHelper.createConf(params, created);
        idle();
        Answer<IConfSession> blank = new Answer<>();
        ConfEngine.getInstance().newBlankConf(new NewBlankConfRequest(ConfType.VideoConf, "conf"), blank);
        idle();
        IConfSession session = blank.values.get(0);
        ConfSessionUtils.joinConf(session, new JoinConfRequest(created.values.get(0).confId), new BaseJoinConfCallback() {
            @Override
            public void showJoinedRoom() {
            }

            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
        idle();
        session.leave();
        idle();
    }

    @Test
    public void recommendsThePeopleOfEndedMeetingsAndKeepsTheFirstList() {
        holdMeeting("Weekly", 2001L, 2002L);

        Answer<RecommendResponseObjectList> first = new Answer<>();
        new RecommendCache().fetchRecommendations(first);
        List<Long> recommended = first.values.get(0).recommendResponseObjectList;
        assertTrue(recommended.containsAll(Arrays.asList(2001L, 2002L)));

        // a later meeting's people come only with a new cache: the first list is kept
        holdMeeting("Review", 2003L);
        Answer<RecommendResponseObjectList> second = new Answer<>();
        new RecommendCache().fetchRecommendations(second);
        assertEquals(recommended, second.values.get(0).recommendResponseObjectList);
    }
}
