package com.alibaba.android.teleconf.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.ContactChooseRequest;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.panel.settings.MoziVideoConfRunningMoreSettingFragmentV2;
import com.alibaba.dingtalk.telebase.TelConfInterface;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiError;
import unnamed.CallManager;
import unnamed.CallState;
import unnamed.ConfConfigFetcher;
import unnamed.R;
import unnamed.RemoteConfigButtonHandler;
import unnamed.ScreencastShareInfoBarV2;
import unnamed.ShareInfoBarBase;
import unnamed.TeleRemindManager;

/**
 * The page of the conference going on (the engine's current session): its title and room code,
 * its reminders, its settings panel, leaving it and adding people to it; once it has ended, the people it called may be called
 * again in a new meeting of the same conversation. While it shows, a server-described dialog's
 * "continue the audio meeting" button reaches its {@link ContinueAudioHandler}. Closing the page
 * does not leave the meeting; going back from it minimises the meeting to its floating window.
 */
public class TeleConfRunningV2Activity extends DingtalkBaseActivity {
    public static final String EXTRA_CONVERSATION_ID = "conversation_id";
    public static final String EXTRA_CALLEE_UIDS = "conf_callee_uids";
    public static final String EXTRA_IS_VIDEO = "conf_is_video";
    /** The configuration key telling whether people outside the organisation may be added. */
    static final String KEY_ADD_REMOTE_MEMBER = "conf_add_member_remote";

    private IConfSession session;
    private String conversationId;
    private TextView statusView;
    private View callAgainView;
    /** Tells who shares their screen in the meeting, while someone does. */
    private final ShareInfoBarBase shareInfoBar = new ScreencastShareInfoBarV2();
    private ContinueAudioHandler continueAudioHandler;

    private final IConfSession.ConfStateListener stateListener = new IConfSession.ConfStateListener() {
        @Override
        public void onStateChange(IConfSession.ConfState oldState, IConfSession.ConfState newState) {
            runOnUiThread(() -> showState());
        }
    };

    /** Opens the page of the current conference: the conversation it belongs to and the people it called. */
    public static void start(Context context, String conversationId, List<Long> calleeUids, boolean isVideo) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TeleConfRunningV2Activity.class);
        intent.putExtra(EXTRA_CONVERSATION_ID, conversationId);
        if (calleeUids != null) {
            long[] uids = new long[calleeUids.size()];
            for (int i = 0; i < uids.length; i++) {
                uids[i] = calleeUids.get(i) == null ? 0 : calleeUids.get(i);
            }
            intent.putExtra(EXTRA_CALLEE_UIDS, uids);
        }
        intent.putExtra(EXTRA_IS_VIDEO, isVideo);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static String getConversationId(TeleConfRunningV2Activity activity) {
        return activity.conversationId;
    }

    public static void finishActivity(TeleConfRunningV2Activity activity) {
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = ConfEngine.getInstance().getCurrentSession();
        if (session == null) {
            finish();
            return;
        }
        conversationId = getIntent().getStringExtra(EXTRA_CONVERSATION_ID);
        setContentView(R.layout.activity_tele_conf_running_v2);
        MoziConfInfoModel model = session.getConfInfo() == null ? null : session.getConfInfo().getConfInfoModel();
        ((TextView) findViewById(R.id.conf_running_title)).setText(model == null ? null : model.title);
        ((TextView) findViewById(R.id.conf_running_room_code)).setText(model == null ? null : model.roomCode);
        statusView = findViewById(R.id.conf_running_status);
        callAgainView = findViewById(R.id.conf_running_call_again);
        shareInfoBar.onAttach(this);
        ((ViewGroup) findViewById(R.id.conf_running_share_bar)).addView(shareInfoBar.getView());
        shareInfoBar.bindSession(session);
        session.addMemberListener(shareInfoBar);
        findViewById(R.id.conf_running_leave).setOnClickListener(v -> {
            session.leave();
            finish();
        });
        findViewById(R.id.conf_running_add_member).setOnClickListener(v -> chooseMembers());
        findViewById(R.id.conf_running_settings).setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MoziVideoConfRunningMoreSettingFragmentV2(), "MoziVideoConfRunningMoreSettingFragmentV2")
                .addToBackStack(null)
                .commit());
        callAgainView.setOnClickListener(v -> callAgain());
        session.addConfStateListener(stateListener);
        TeleRemindManager.getInstance(session).setReminderView(findViewById(R.id.conf_running_reminder));
        continueAudioHandler = new ContinueAudioHandler(TeleConfRunningV2Activity.class.getName(), this);
        RemoteConfigButtonHandler.register(continueAudioHandler);
        CallManager.getInstance().setState(CallState.RUNNING);
        showState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (session != null) {
            shareInfoBar.refreshDocState();
        }
    }

    /** Back closes the page while the meeting goes on: the meeting is minimised to its floating window. */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isFinishing() && session != null && session.isActivated()) {
            TelConfInterface.getInstance().showFloatingConf();
        }
    }

    @Override
    protected void onDestroy() {
        if (session != null) {
            session.removeMemberListener(shareInfoBar);
            shareInfoBar.onDetach();
            shareInfoBar.onDestroy();
            session.removeConfStateListener(stateListener);
            TeleRemindManager.getInstance(session).setReminderView(null);
        }
        if (continueAudioHandler != null) {
            RemoteConfigButtonHandler.unregister(continueAudioHandler);
        }
        super.onDestroy();
    }

    private void showState() {
        boolean ended = session.getState() == IConfSession.ConfState.Ended;
        statusView.setText(ended ? R.string.dt_conf_float_status_ended : R.string.dt_conf_float_status_in_conf);
        findViewById(R.id.conf_running_add_member).setVisibility(ended ? View.GONE : View.VISIBLE);
        findViewById(R.id.conf_running_leave).setVisibility(ended ? View.GONE : View.VISIBLE);
        findViewById(R.id.conf_running_settings).setVisibility(ended ? View.GONE : View.VISIBLE);
        callAgainView.setVisibility(ended && !callees().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private List<Long> callees() {
        List<Long> uids = new ArrayList<>();
        long[] given = getIntent().getLongArrayExtra(EXTRA_CALLEE_UIDS);
        if (given != null) {
            for (long uid : given) {
                if (uid > 0) {
                    uids.add(uid);
                }
            }
        }
        return uids;
    }

    /**
     * The contact picker for people to add, told whether people outside the organisation may be
     * chosen (the configuration's answer); the meeting goes on while the user picks.
     */
    private void chooseMembers() {
        final ContactChooseRequest.Builder request = new ContactChooseRequest.Builder()
                .setMultiSelect(true)
                .setActivityIdentify("ACTIVITY_IDENTIFY_CONFERENCE");
        final ContactChooseCallback callback = new ContactChooseCallback(request, this);
        JSONObject params = new JSONObject();
        try {
            params.put("keys", new JSONArray().put(KEY_ADD_REMOTE_MEMBER));
        } catch (org.json.JSONException ignored) {
            // a fixed key always goes in
        }
        ConfConfigFetcher.fetch(params, new DDCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> values) {
                String value = values == null ? null : values.get(KEY_ADD_REMOTE_MEMBER);
                if (TextUtils.isEmpty(value)) {
                    callback.onFail(new ApiError("404", "not configured"));
                } else {
                    callback.onSuccess(value);
                }
            }

            @Override
            public void onFail(ApiError error) {
                callback.onFail(error);
            }
        });
    }

    /** The people the ended meeting called, in a new meeting of the same conversation. */
    private void callAgain() {
        ContactInterface.getInstance().fetchUserProfiles(callees(),
                new ConferenceStartListener(getIntent().getBooleanExtra(EXTRA_IS_VIDEO, false), this));
    }
}
