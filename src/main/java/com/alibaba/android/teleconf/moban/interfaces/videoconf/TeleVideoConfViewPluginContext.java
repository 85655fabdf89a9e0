package com.alibaba.android.teleconf.moban.interfaces.videoconf;

import android.app.Activity;

import com.alibaba.android.teleconf.moban.interfaces.ViewPluginContext;

/**
 * The plugin context of a video meeting page: the page's tracking id, its Activity and its actions.
 */
public class TeleVideoConfViewPluginContext extends ViewPluginContext {
    public String pageSpmCnt;
    public Activity activity;
    public IActivityAction activityAction;
}
