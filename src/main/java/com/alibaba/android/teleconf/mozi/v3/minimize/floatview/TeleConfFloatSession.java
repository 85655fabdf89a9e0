/*
 * Wraps one conference session's floating window. The constructor themes the context for dark or
 * light mode and builds both the content view from FloatViewFactory and the TeleConfFloatView that
 * hosts it. showFloatView subscribes to session state, shows the view and marks MCSViewState and
 * the session's local extension; hideFloatView undoes this and then calls the dismiss callback,
 * which is how TeleConfFloatManager learns the window is gone. Clicks route by float style to the
 * flash conference page, the waiting room or the current conference. On reaching Ended the window
 * hides at once or after a delay, unless the content view asks to keep it.
 */
package com.alibaba.android.teleconf.mozi.v3.minimize.floatview;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.manager.MCSViewState;
import com.alibaba.android.webconf.audio.activity.FlashConfActivity;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import unnamed.Analytics;
import unnamed.ConfNavigator;
import unnamed.FloatViewFactory;
import unnamed.MainHandler4;
import unnamed.ConfFloatView;
import unnamed.TeleLogger;
import unnamed.AppContextHolder2;
import unnamed.ConfStringRes;
import unnamed.ConfSessionUtils;
import unnamed.ConfIntentUtils;
import unnamed.ConfFloatRouter;
import unnamed.SpmTracker;
import unnamed.FlashConfManager;
import unnamed.StyleRes;

/***
 * @Description: 会话视图
 *
 * 1.一个IConfSession对应一个悬浮视图
 * 2.TeleConfFloatManager管理会话悬浮视图加入和释放
 */
public class TeleConfFloatSession implements IConfSession.ConfStateListener, AbstractFloatContentView.FloatCallback {

    /**
     * Bound one to one; create only builds an instance when the session is non-null.
     */
    public IConfSession session;
    public Context context;
    public TeleConfFloatView floatView;
    public AbstractFloatContentView contentView;

    /**
     * Set by TeleConfFloatManager before showFloatView and invoked at the end of every
     * hideFloatView.
     */
    public DismissCallback dismissCallback;


    public interface DismissCallback {
        void onDismiss(TeleConfFloatSession session);
    }

    /**
     * ①准备参数
     * ②初始化View
     *
     * @param session 该悬浮视图绑定的会话，一对一绑定
     */
    public TeleConfFloatSession(@NonNull Context context, @NonNull IConfSession session) {
        // The theme is fixed at construction; a later dark-mode switch does not restyle this
        // window.
        this.context = new ContextThemeWrapper(context,
                ThemeHelper.isDarkMode() ? StyleRes.TeleTheme_Dark : StyleRes.TeleTheme_Light);
        this.session = session;
        // Views are built here, so contentView is non-null from construction on; hideFloatView
        // calls contentView.onHide without a null check and relies on this.
        initFloatView();
    }


    public void hideFloatView() {
        // Can run more than once, for example a click then a delayed Ended hide, and each call
        // fires the dismiss callback again.
        TeleLogger.log("TeleConfFloatSession", "hideFloatView");
        if (floatView != null) {
            floatView.hideView();
            if (MCSViewState.get(this.session) != null) {
                MCSViewState.get(this.session).setFloatShowing(false);
            }
        }
        contentView.onHide();
        if (this.session != null) {
            // Unsubscribing stops a later Ended transition from hiding this window again.
            this.session.removeConfStateListener(this);
        }
        // Called last so the manager sees a window that is already hidden and unsubscribed.
        if (dismissCallback != null) {
            dismissCallback.onDismiss(this);
        }
    }


    public final void initFloatView() {
        contentView = new FloatViewFactory().createFloatView(context, session);
        // The content view reaches back through FloatCallback to dismiss and openVideoConfPage.
        contentView.setFloatCallback(this);

        // The content view's style and params decide the hosting window's form.
        floatView = new TeleConfFloatView(context, contentView.getFloatStyle(), contentView.getFloatParams());
        floatView.setContentView(contentView.createContentView(floatView));
        floatView.setContentDescription(context.getString(ConfStringRes.dt_conf_enter_conf));
        floatView.setOnAttachStateChangeListener(contentView);
        floatView.setDragListener(contentView);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An ended audio talk logs this extra event on top of the general click event
                // below.
                if (ConfSessionUtils.isAudioTalk(TeleConfFloatSession.this.session) && TeleConfFloatSession.this.session.getState() == IConfSession.ConfState.Ended) {
                    SpmTracker.getInstance().ctrlClicked("page_audio_talk", "click_ended_audio_talk_float_window", null);
                }

                if (TeleConfFloatSession.this.contentView.getFloatStyle() == TeleFloatStyle.FloatIncoming) {
                    Analytics.trackClick("a21hs.b22162149", "windowTap");
                } else {
                    Analytics.trackClick("a21hs.b2125478", "conf_float_view");
                }

                // The FloatWaiting branch casts contentView to ConfFloatView, so the factory must
                // produce that type for that style.
                if (TeleConfFloatSession.this.contentView.getFloatStyle() == TeleFloatStyle.FloatFlashConf) {
                    openFlashConfPage();
                } else if (TeleConfFloatSession.this.contentView.getFloatStyle() == TeleFloatStyle.FloatWaiting) {
                    navigateToWaitingRoom(((ConfFloatView) TeleConfFloatSession.this.contentView).getWaitingSession());
                } else {
                    openVideoConfPage();
                }
            }
        });
    }

    public final void openFlashConfPage() {
        FlashConfManager manager = FlashConfManager.INSTANCE;
        // This only launches when no flash page is showing and the lifecycle monitor reports
        // foreground. In every other case the click does nothing and the float view stays.
        if (!manager.isShowing(manager.getCurrent())) {
            LifecycleMonitor monitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
            if (monitor != null) {
                if (!monitor.isBackground()) {
                    FlashConfActivity.launch(monitor.getForegroundTopActivity());
                }
            }
        }
    }

    /**
     * The parameter shadows the field and comes from the waiting content view, not this.session.
     */
    public final void navigateToWaitingRoom(IConfSession session) {
        Analytics.trackEvent("join_meeting_enter_waiting_room_maximize_window");
        Application context = AppContextHolder2.getInstance().getApplication();
        JoinConfIntent intent = ConfIntentUtils.createJoinIntent(session);
        // Extras are attached only when the router says this session needs them.
        if (ConfFloatRouter.shouldAttachExtras(session)) {
            ConfFloatRouter.attachExtras(session, intent);
        }
        ConfNavigator.getInstance().navToWaitingRoom(context, intent);
        // Hiding after navigation removes the window while the waiting room is open, and notifies
        // the manager.
        hideFloatView();
    }

    public void showFloatView() {
        TeleLogger.log("TeleConfFloatSession", "showFloatView");
        if (this.session == null) {
            return;
        }
        // Subscribing before showing means an Ended transition at any point while visible hides
        // the window.
        this.session.addConfStateListener(this);
        contentView.onShow();
        if (floatView != null) {
            floatView.showView();
            if (MCSViewState.get(this.session) != null) {
                MCSViewState.get(this.session).setFloatShowing(true);
            }
            if (this.session.getLocalExtension() != null) {
                // Records on the session that a float window has been shown; skipped when there is
                // no floatView.
                this.session.getLocalExtension().put("show_float_ever", "1");
            }
        }
    }

    /**
     * 在會議结束后
     */
    @Override
    public void onStateChange(IConfSession.ConfState from, IConfSession.ConfState to) {

        // Only the transition into Ended is handled; other states are ignored.
        if (to == IConfSession.ConfState.Ended) {
            // In per-session mode a content view that keeps itself leaves the window up and the
            // listener registered.
            if (session.getSessionConfig().getProperty(SessionConfig.GrayKey.REPLACE_CONF_ENABLED) &&
                    contentView.shouldKeepAfterEnded()) {
                return;
            }

            // The audio-talk branch is tested first, so an audio talk with only
            // needsDelayedDismiss waits 3000 ms, not 1000 ms; other sessions needing delay wait
            // 1000 ms, and the rest hide at once.
            if (ConfSessionUtils.isAudioTalk(session) &&
                    (ConfSessionUtils.needsDelayedDismiss(session) || ConfSessionUtils.needsAudioTalkDelayedDismiss(session))) {
                // The posted hide is not cancelled, so it still runs if the window was hidden in
                // the meantime.
                MainHandler4.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideFloatView();
                    }
                }, 3000L);

            } else if (ConfSessionUtils.needsDelayedDismiss(session)) {
                MainHandler4.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideFloatView();
                    }
                }, 1000L);

            } else {
                hideFloatView();
            }
        }
    }

    public IConfSession getSession() {
        return session;
    }

    @Override
    public void dismiss() {
        hideFloatView();
    }

    public int getStickyState() {
        // 0 when there is no view, matching the manager's default.
        return floatView != null ? floatView.getCurrentStickyState() : 0;
    }

    @Override
    public void openVideoConfPage() {
        // In per-session mode a click on an inactive or ended session does nothing and the window
        // stays.
        if (session != null &&
                session.getSessionConfig().getProperty(SessionConfig.GrayKey.REPLACE_CONF_ENABLED) &&
                (!session.isActivated() || session.getState() == IConfSession.ConfState.Ended)) {
            return;
        }

        Application context = AppContextHolder2.getInstance().getApplication();
        ConfNavigator.getInstance().navToCurrentConf(context);
        hideFloatView();
    }

    /**
     * 悬浮窗销毁回调
     */
    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public static TeleConfFloatSession create(Context context, IConfSession session) {
        // A null context or session yields null, which showFloatView in the manager checks for.
        return context != null && session != null ?
                new TeleConfFloatSession(context, session) : null;
    }

}
