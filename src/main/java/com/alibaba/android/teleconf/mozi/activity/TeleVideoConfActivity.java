package com.alibaba.android.teleconf.mozi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.bizframework.ipc.IpcResult;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.activities.TeleConfRunningV2Activity;
import com.alibaba.android.teleconf.listeners.OnFragmentCallback;
import com.alibaba.android.teleconf.moban.interfaces.ConfSessionFragment;
import com.alibaba.android.teleconf.mozi.biz.beautify.BeautifyViewContext;
import com.alibaba.android.teleconf.mozi.biz.videoeffect.VideoEffectType;
import com.alibaba.android.teleconf.mozi.fragment.TeleVideoConfCreateFragmentV2;
import com.alibaba.android.teleconf.mozi.fragment.TeleVideoConfCreateFragmentV3;
import com.alibaba.android.teleconf.mozi.v3.conf.pre.TeleVideoConfPreJoinFragmentV4;
import com.alibaba.android.teleconf.mozi.v3.conf.pre.TeleVideoConfPreJoinFragmentV5;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudioHelper;
import unnamed.ConferenceFlags;
import unnamed.JoinIntentUtils;
import unnamed.TeleLogger;

/**
 * The video meeting Activity. It opens on the pre-join page (camera, mic and speaker choices, and
 * the room code when no conference is given yet; the older page V4 when the media control tabs are
 * switched on, as only it has them, else V5), or, for a create intent, on the create page
 * (the meeting's title, the mic and camera choices, the people it calls; starting makes the
 * meeting from the page's preview session). Once the join goes on the session carries it on and
 * this page closes: a meeting joined goes on in its in-meeting page (TeleConfRunningV2Activity);
 * no waiting room page is in the build.
 */
public class TeleVideoConfActivity extends DingtalkBaseActivity implements OnFragmentCallback,
        TeleVideoConfCreateFragmentV2.FragmentCallback, BeautifyViewContext {
    private static final String TAG = "TeleVideoConfActivity";
    public static final String EXTRA_JOIN_INTENT = "join_intent";
    public static final String EXTRA_CREATE_INTENT = "create_intent";

    /** Opens the pre-join page for the intent; an intent without a conference asks for a room code. */
    public static void startPreJoin(Context context, JoinConfIntent joinConfIntent) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TeleVideoConfActivity.class);
        intent.putExtra(EXTRA_JOIN_INTENT, joinConfIntent != null ? joinConfIntent : new JoinConfIntent());
        start(context, intent);
    }

    /** Opens the create page for the create intent (its title, kind, conversation and callees). */
    public static void startPreCreate(Context context, CreateConfIntent createConfIntent) {
        if (context == null || createConfIntent == null) {
            return;
        }
        Intent intent = new Intent(context, TeleVideoConfActivity.class);
        intent.putExtra(EXTRA_CREATE_INTENT, createConfIntent);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The request a create intent makes: its title, kind, conversation, preset, nick, callees and ext info. */
    public static CreateConfRequest toCreateRequest(CreateConfIntent intent) {
        CreateConfRequest request = new CreateConfRequest();
        request.setConfTitle(intent.confTitle);
        request.setBizType(intent.bizType);
        request.setConversationId(intent.fromCid);
        request.setCallerNick(intent.callerNick);
        if (intent.confPreset != null) {
            request.setPreset(intent.confPreset);
        }
        if (intent.calleeList != null) {
            List<String> uids = new ArrayList<>();
            for (Long uid : intent.calleeList) {
                if (uid != null) {
                    uids.add(String.valueOf(uid));
                }
            }
            request.addCalleeList(uids);
        }
        request.setExtInfo(intent.extInfo);
        if (intent.bookAttributes != null) {
            request.bookAttributes.putAll(intent.bookAttributes);
        }
        return request;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        CreateConfIntent createConfIntent = getIntent().getParcelableExtra(EXTRA_CREATE_INTENT);
        Fragment page;
        if (createConfIntent != null) {
            page = TeleVideoConfCreateFragmentV3.newInstance(toCreateRequest(createConfIntent), createConfIntent);
        } else {
            JoinConfIntent joinConfIntent = getIntent().getParcelableExtra(EXTRA_JOIN_INTENT);
            if (joinConfIntent == null) {
                joinConfIntent = new JoinConfIntent();
                // opened by a meeting's address (a booked meeting's row): the meeting it names,
                // found again by its id when joined
                android.net.Uri address = getIntent().getData();
                if (address != null) {
                    joinConfIntent.confId = address.getQueryParameter("confId");
                    joinConfIntent.logicConfId = joinConfIntent.confId;
                    joinConfIntent.roomCode = address.getQueryParameter("roomCode");
                    joinConfIntent.confTitle = address.getQueryParameter("title");
                }
            }
            JoinConfRequest request = JoinIntentUtils.toJoinRequest(joinConfIntent);
            // the older page V4 is the one with the mic and camera control tabs
            page = ConferenceFlags.isMediaControlEnabled()
                    ? TeleVideoConfPreJoinFragmentV4.newInstance(joinConfIntent, request)
                    : TeleVideoConfPreJoinFragmentV5.newInstance(joinConfIntent, request);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, page)
                .commitNow();
    }

    @Override
    public void showWaitingFragment(Bundle args, String from) {
        TeleLogger.log(TAG, "waiting room from " + from);
        finish();
    }

    @Override
    public void showRunningFragment(String from) {
        TeleLogger.log(TAG, "joined from " + from);
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        TeleConfRunningV2Activity.start(this, null, null, session != null && session.isCameraOpen());
        finish();
    }

    /**
     * The meeting made on the create page goes on in its session; the create intent's callback
     * hears its conference id, as a meeting created straight away tells it once joined.
     */
    @Override
    public void showRunningFromPreCreate(CreateConfRequest request) {
        TeleLogger.log(TAG, "created " + (request == null ? null : request.getConfTitle()));
        CreateConfIntent createConfIntent = getIntent().getParcelableExtra(EXTRA_CREATE_INTENT);
        Fragment page = getSupportFragmentManager().findFragmentById(android.R.id.content);
        IConfSession session = page instanceof ConfSessionFragment ? ((ConfSessionFragment) page).getConfSession() : null;
        if (createConfIntent != null && createConfIntent.createCallback != null && session != null) {
            try {
                createConfIntent.createCallback.onDataReceived(new IpcResult(session.getConfId()));
            } catch (RemoteException e) {
                TeleLogger.log(TAG, "create callback gone: " + e.getMessage());
            }
        }
        if (session != null) {
            List<Long> callees = new ArrayList<>();
            if (request != null && request.getCalleeList() != null) {
                for (String uid : request.getCalleeList()) {
                    try {
                        callees.add(Long.parseLong(uid));
                    } catch (NumberFormatException e) {
                        TeleLogger.log(TAG, "callee without uid: " + uid);
                    }
                }
            }
            TeleConfRunningV2Activity.start(this, request == null ? null : request.getConversationId(), callees,
                    session.isCameraOpen());
        }
        finish();
    }

    /**
     * No camera effect page is in the first commit: the page's session turns its beauty filter on
     * (if it was off) and the callback hears that it is shown; asked to hide, nothing changes.
     */
    @Override
    public void showBeautifyPage(boolean show, VideoEffectType type, DDCallback<Object> callback) {
        Fragment page = getSupportFragmentManager().findFragmentById(android.R.id.content);
        IConfSession session = page instanceof ConfSessionFragment ? ((ConfSessionFragment) page).getConfSession() : null;
        if (session == null || session.getCaptureService() == null) {
            if (callback != null) {
                callback.onFail(new unnamed.ApiError("404", "no session"));
            }
            return;
        }
        if (!show) {
            return;
        }
        if (!session.getCaptureService().isBeatifyEnabled()) {
            AudioHelper.switchBeautify(session, true);
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
