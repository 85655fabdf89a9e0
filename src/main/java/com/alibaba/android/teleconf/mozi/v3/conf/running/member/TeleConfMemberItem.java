package com.alibaba.android.teleconf.mozi.v3.conf.running.member;

/**
 * A row of the running meeting's member list; its view type picks the row's view.
 */
public interface TeleConfMemberItem {
    int getItemViewType();
}
