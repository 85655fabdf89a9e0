package com.alibaba.android.dingtalkim.session.header;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.session.header.deploy.expert.VoiceRecordManager;

import java.util.List;

/**
 * What a header panel plugin of the conversation list may ask of the list's screen.
 */
public interface SessionHeaderHost {
    Activity getActivity();

    List<DingtalkConversation> getDingtalkConversationList();

    long getEntranceId();

    Fragment getFragment();

    ISessionHeaderManager getSessionHeaderManager();

    /** 1 for the home screen's list, 128 for a list inside another screen. */
    int getSessionType();

    ViewGroup getViewGroup();

    VoiceRecordManager getVoiceRecordManager();

    boolean isBurnChatList();

    boolean isHomeSession();

    boolean isPersonal();

    boolean isRecruitmentHrSession();

    boolean isRecruitmentStudentSession();

    void onSessionLoadRetry();

    void reInitStickView();

    void updateViewMessageUnreadCount(int unreadCount);
}
