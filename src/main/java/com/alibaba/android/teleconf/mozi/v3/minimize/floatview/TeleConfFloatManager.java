/*
 * Keeps conference floating windows in one of two modes, chosen per session by the
 * REPLACE_CONF_ENABLED property. With it, each session gets its own entry in sessionFloatViews;
 * without it, the single currentSession slot holds the only window, and showing a new one first
 * hides every existing window. showFloatView builds a TeleConfFloatSession, stores it and installs
 * a dismiss callback, so whenever that window hides itself the manager drops its reference. The
 * clearing flag stops that callback from editing the map while hideAllFloatViews walks it, and
 * callers reach the manager through the getInstance singleton.
 */
package com.alibaba.android.teleconf.mozi.v3.minimize.floatview;

import androidx.annotation.Nullable;

import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.Filter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder2;
import unnamed.BaseConfFloatManager;
import unnamed.ConferenceFlags;
import unnamed.FloatPermissionChecker;

/**
 * 悬浮窗管理器
 * 1.支持支持全局唯一悬浮窗
 * 2.支持多会话悬浮窗并存
 */
public class TeleConfFloatManager extends BaseConfFloatManager {

    /**
     * The one window used when REPLACE_CONF_ENABLED is off; the dismiss callback nulls it when
     * that window hides.
     */
    public TeleConfFloatSession currentSession;
    /**
     * True only while hideAllFloatViews iterates sessionFloatViews, so the dismiss callback skips
     * a removal that would break the HashMap iterator.
     */
    public boolean clearing;
    /**
     * Holds windows only for sessions with REPLACE_CONF_ENABLED, at most one per session key.
     */
    public final Map<IConfSession, TeleConfFloatSession> sessionFloatViews = new HashMap<>();


    /**
     * 添加或显示悬浮窗
     */
    @Override
    public void showFloatView(IConfSession session) {
        if (session == null) {
            return;
        }
        // In per-session mode a repeated show for the same session is a no-op; in single mode all
        // windows of both modes are hidden so the new one replaces them.
        if (session.getSessionConfig().getProperty(SessionConfig.GrayKey.REPLACE_CONF_ENABLED)) {
            if (hasFloatView(session)) {
                return;
            }
        } else {
            hideAllFloatViews();
        }

        TeleConfFloatSession floatSession = TeleConfFloatSession.create(AppContextHolder2.getInstance().getApplication(), session);
        if (floatSession == null) {
            return;
        }

        // This check runs after hideAllFloatViews, so in single mode a missing permission leaves
        // no window shown, and the newly built floatSession is dropped unshown.
        if (ConferenceFlags.isFloatPermissionCheckEnabled() && !FloatPermissionChecker.hasPermission(AppContextHolder2.getInstance().getApplication())) {
            return;
        }

        if (session.getSessionConfig().getProperty(SessionConfig.GrayKey.REPLACE_CONF_ENABLED)) {
            sessionFloatViews.put(session, floatSession);
        } else {
            currentSession = floatSession;
        }
        // TeleConfFloatSession.hideFloatView calls this on every hide, however the hide was
        // started.
        floatSession.setDismissCallback(new TeleConfFloatSession.DismissCallback() {
            @Override
            public void onDismiss(TeleConfFloatSession session) {
                // Identity check, so hiding an older window cannot clear a newer currentSession.
                if (currentSession == session) {
                    currentSession = null;
                }
                if (!clearing) {
                    sessionFloatViews.remove(session.getSession());
                }
            }
        });
        floatSession.showFloatView();
    }

    @Override
    public void hideFloatView(@Nullable IConfSession session) {
        if (session == null) {
            return;
        }
        if (session.getSessionConfig().getProperty(SessionConfig.GrayKey.REPLACE_CONF_ENABLED)) {
            // No explicit removal is needed: hiding fires the dismiss callback, which removes the
            // map entry.
            TeleConfFloatSession floatSession = sessionFloatViews.get(session);
            if (floatSession != null) {
                floatSession.hideFloatView();
            }
        } else {
            if (currentSession != null) {
                currentSession.hideFloatView();
                currentSession = null;
            }
        }
    }

    /**
     * 是否存在悬浮窗
     */
    @Override
    public boolean hasFloatView(@Nullable IConfSession session) {
        if (session == null) {
            return false;
        }
        if (session.getSessionConfig().getProperty(SessionConfig.GrayKey.REPLACE_CONF_ENABLED)) {
            return sessionFloatViews.get(session) != null;
        } else {
            return currentSession != null;
        }
    }

    /**
     * 批量查找会话并移除悬浮窗
     */
    public void hideFloatViews(Filter<IConfSession> filter) {
        // A null filter hides nothing; only per-session windows are tested, never currentSession.
        if (filter == null) {
            return;
        }
        // Matches are collected first and hidden in a second loop, because each hide fires the
        // callback that removes its entry from sessionFloatViews during iteration.
        List<TeleConfFloatSession> targetFloatViews = new LinkedList<>();
        for (Map.Entry<IConfSession, TeleConfFloatSession> entry : sessionFloatViews.entrySet()) {
            TeleConfFloatSession floatSession = entry.getValue();
            if (filter.filter(floatSession.getSession())) {
                targetFloatViews.add(floatSession);
            }
        }

        for (TeleConfFloatSession floatSession : targetFloatViews) {
            floatSession.hideFloatView();
        }
    }

    @Override
    public int getStickyState(@Nullable IConfSession session) {
        // 0 means no session or no window, the same default TeleConfFloatSession.getStickyState
        // uses.
        if (session == null) {
            return 0;
        }
        if (session.getSessionConfig().getProperty(SessionConfig.GrayKey.REPLACE_CONF_ENABLED)) {
            TeleConfFloatSession floatSession = sessionFloatViews.get(session);
            return floatSession != null
                    ? floatSession.getStickyState()
                    : 0;
        } else {
            return currentSession != null
                    ? currentSession.getStickyState()
                    : 0;
        }
    }

    /**
     * 释放所有悬浮窗
     */
    @Override
    public void hideAllFloatViews() {
        // 如果悬浮窗还在，需要移除
        if (currentSession != null) {
            currentSession.hideFloatView();
            currentSession = null;
        }

        // Callbacks fired by the hides below leave the map alone, and the map is emptied in one
        // step afterwards.
        clearing = true;
        for (Map.Entry<IConfSession, TeleConfFloatSession> entry : sessionFloatViews.entrySet()) {
            entry.getValue().hideFloatView();
        }
        clearing = false;
        sessionFloatViews.clear();
    }


    /////////////////////////
    /// 单例模式
    /////////////////////////

    private TeleConfFloatManager() {
    }

    public static class SingletonHolder {

        /**
         * Built when SingletonHolder is first initialised; JVM class initialisation makes this
         * single and thread-safe.
         */
        public static final TeleConfFloatManager INSTANCE = new TeleConfFloatManager();

        private SingletonHolder() {
        }

        public static TeleConfFloatManager getInstance() {
            return INSTANCE;
        }
    }

    public static TeleConfFloatManager getInstance() {
        return SingletonHolder.getInstance();
    }
}
