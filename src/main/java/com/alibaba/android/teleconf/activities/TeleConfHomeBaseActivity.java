package com.alibaba.android.teleconf.activities;

import android.view.View;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.widgets.OneBoxView;
import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.impl.config.RawConfigHolder;

import unnamed.ViewIds;

/**
 * Base of the meeting home screens that host one page under a title bar: it finds the title bar
 * and the page container once the screen's layout is set, and answers what the hosted call pages
 * ask of their screen.
 */
public abstract class TeleConfHomeBaseActivity extends DingtalkBaseActivity implements RawConfigHolder {

    public OneBoxView oneBoxView;

    public View contentView;

    /** Finds the title bar and the page container; call after setContentView. */
    public void initView() {
        oneBoxView = findViewById(ViewIds.ll_onebox_view);
        contentView = findViewById(ViewIds.fl_conf_home_container);
    }

    /** Loads what the screen shows besides its page; nothing by default. */
    public void initData() {
    }

    /** Whether the hosted call pages offer the address book to pick people from. */
    public boolean showAddressBook() {
        return true;
    }

    /** The conversation whose calls the screen shows, or null. */
    public String getConversationId() {
        return null;
    }

    /** Where a call started from this screen comes from, for the call's records. */
    public String getCreateCallSource() {
        return null;
    }

    /** Whether the hosted pages show their extra entries. */
    public boolean shouldShowExtraEntry() {
        return true;
    }

    @Override
    public abstract RawConfig getRawConfig();

    @Override
    public abstract void setRawConfig(RawConfig rawConfig);
}
