package com.alibaba.android.teleconf.moban.interfaces.videoconf;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.dingtalk.telebase.models.ConfRoomObject;

import unnamed.ConfMode;

import android.app.Activity;

import com.alibaba.android.teleconf.moban.interfaces.ViewPluginContext;

/**
 * The plugin context of a video meeting page: the page's tracking id and tracking page, its
 * Activity, its actions and, on a create page, the request the meeting is created with.
 */
public class TeleVideoConfViewPluginContext extends ViewPluginContext {
    public String pageSpmCnt;
    public String trackPage;
    public Activity activity;
    public IActivityAction activityAction;
    public CreateConfRequest confRequest;

    /**
     * A create page's side (its action): its preview session, the typed title and nick with their
     * defaults, the chosen fixed room and meeting mode, and going on to the meeting once created.
     */
    public interface ITeleVideoConfAction {
        boolean isActive();

        IConfSession getConfSession();

        void notifyHideKeyboard();

        ConfRoomObject getSelectedRoom();

        ConfMode getSelectedModeEntry();

        String getConfTitle();

        String getConfTitleV2();

        String getDefaultConfTitle();

        String getNick();

        String getDefaultNick();

        void showRunningFromPreCreate(CreateConfRequest request);
    }
}
