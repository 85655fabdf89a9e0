/*
 * Inflates the given layout in createContentView, looks up the title, status and optional member
 * picture, and fills the title and status once. The window then calls onShow and onHide in pairs.
 * These add and remove this object as the session's state listener and show or hide the picture.
 * Between those calls, each state change rebinds the status text. The title of a talk session with
 * a known remote member arrives later from the profile fetch; every other session gets the
 * conference title at once.
 */
package com.alibaba.android.teleconf.mozi.v3.minimize.floatview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.object.McsUserInfo;

import unnamed.ApiError;
import unnamed.ConfSessionUtils;
import unnamed.R;
import unnamed.UserProfileFetcher;

/**
 * The floating window of a running call or meeting: who the call is with (the meeting's title for
 * a meeting) and where the conference stands, with the other member's picture in a video call.
 * Each kind of conference has its own layout.
 */
public class TeleConfFloatMemberContentView extends AbstractFloatContentView implements IConfSession.ConfStateListener {

    protected final Context context;
    protected final IConfSession session;
    /**
     * Inflated in createContentView; subclasses pass their own layout, such as the v4 one for
     * screen sharing.
     */
    private final int layoutRes;
    /**
     * Stays null until createContentView runs. The three views below are found there too, and each
     * stays null if the layout lacks its id, which is why the bind methods check first.
     */
    protected View rootView;
    private TextView titleView;
    private TextView statusView;
    /** The member's picture, in the layouts that have one. */
    private IFloatMemberView memberView;

    public TeleConfFloatMemberContentView(Context context, IConfSession session, int layoutRes) {
        this.context = context;
        this.session = session;
        this.layoutRes = layoutRes;
    }

    @Override
    public TeleFloatStyle getFloatStyle() {
        return TeleFloatStyle.FloatMember;
    }

    @Override
    public View createContentView(ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        titleView = rootView.findViewById(R.id.tele_float_title);
        statusView = rootView.findViewById(R.id.tele_float_status);
        View member = rootView.findViewById(R.id.video_talk_float_member_view);
        // Only a view that implements IFloatMemberView counts. Any other view with that id, or
        // none at all, leaves memberView null, and onShow and onHide then skip the picture.
        memberView = member instanceof IFloatMemberView ? (IFloatMemberView) member : null;
        if (memberView != null) {
            memberView.initSession(session);
        }
        bindTitle();
        bindStatus();
        return rootView;
    }

    protected void bindTitle() {
        if (titleView == null) {
            return;
        }
        // The nick is fetched asynchronously, so until the callback runs the title keeps the
        // layout's text. A successful fetch that returns null leaves the title unchanged, and a
        // failed fetch falls back to the conference title.
        if (ConfSessionUtils.isTalkSession(session) && session.getRemoteMember() != null) {
            UserProfileFetcher.fetch(session.getRemoteMember(), new DDCallback<McsUserInfo>() {
                @Override
                public void onSuccess(McsUserInfo user) {
                    if (user != null) {
                        titleView.setText(user.getNick());
                    }
                }

                @Override
                public void onFail(ApiError error) {
                    titleView.setText(ConfSessionUtils.getConfTitle(session));
                }
            });
        } else {
            titleView.setText(ConfSessionUtils.getConfTitle(session));
        }
    }

    protected void bindStatus() {
        if (statusView == null) {
            return;
        }
        statusView.setText(statusText());
    }

    /** The words under the title: connecting, in the call or meeting, or ended. */
    protected int statusText() {
        // Ended is checked first, then Running; every other state reads as connecting. For
        // example, a talk session in Running gives in_call and a meeting gives in_conf.
        IConfSession.ConfState state = session.getState();
        if (state == IConfSession.ConfState.Ended) {
            return R.string.dt_conf_float_status_ended;
        }
        if (state == IConfSession.ConfState.Running) {
            return ConfSessionUtils.isTalkSession(session)
                    ? R.string.dt_conf_float_status_in_call
                    : R.string.dt_conf_float_status_in_conf;
        }
        return R.string.dt_conf_float_status_connecting;
    }

    @Override
    public void onShow() {
        super.onShow();
        // The listener is registered only while the window is shown, so status updates stop while
        // it is hidden. onHide removes it again, so the two calls must stay paired.
        session.addConfStateListener(this);
        if (memberView != null) {
            memberView.show();
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        session.removeConfStateListener(this);
        if (memberView != null) {
            // Passes true, so each hide of the window also releases the picture's texture view.
            memberView.hide(true);
        }
    }

    @Override
    public void onStateChange(IConfSession.ConfState from, IConfSession.ConfState to) {
        bindStatus();
    }
}
