package com.alibaba.android.teleconf.mozi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.teleconf.listeners.OnFragmentCallback;
import com.alibaba.android.teleconf.mozi.v3.conf.pre.TeleVideoConfPreJoinFragmentV5;

import unnamed.JoinIntentUtils;
import unnamed.TeleLogger;

/**
 * The video meeting Activity. It opens on the pre-join page (camera, mic and speaker choices, and
 * the room code when no conference is given yet). Once the join goes on (into the meeting or its
 * waiting room) the session carries it on and this page closes: no in-meeting or waiting room
 * page is in the build.
 */
public class TeleVideoConfActivity extends DingtalkBaseActivity implements OnFragmentCallback {
    private static final String TAG = "TeleVideoConfActivity";
    public static final String EXTRA_JOIN_INTENT = "join_intent";

    /** Opens the pre-join page for the intent; an intent without a conference asks for a room code. */
    public static void startPreJoin(Context context, JoinConfIntent joinConfIntent) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TeleVideoConfActivity.class);
        intent.putExtra(EXTRA_JOIN_INTENT, joinConfIntent != null ? joinConfIntent : new JoinConfIntent());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        JoinConfIntent joinConfIntent = getIntent().getParcelableExtra(EXTRA_JOIN_INTENT);
        if (joinConfIntent == null) {
            joinConfIntent = new JoinConfIntent();
        }
        JoinConfRequest request = JoinIntentUtils.toJoinRequest(joinConfIntent);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, TeleVideoConfPreJoinFragmentV5.newInstance(joinConfIntent, request))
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
        finish();
    }
}
