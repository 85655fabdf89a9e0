/*
 * Gives page components the chat page itself. This covers its activity, conversation ID, group
 * theme, host, plugin and templates. It also has entry points for the camera, video, pictures,
 * files, location and sign-in, most of which check before they navigate. It also takes the
 * plus-panel apps and the activity results that come back to the page.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkim.IChatMsgView;
import com.alibaba.android.dingtalkim.chat.grouptheme.GroupThemeVO;
import com.alibaba.android.dingtalkim.chat.input.RichInputParam;
import com.alibaba.android.dingtalkim.chat.navbar.ChatTemplateContract;
import com.alibaba.android.dingtalkim.chat.plugin.IChatPlugin;
import com.alibaba.android.dingtalkim.chat.preload.ChatMsgLayoutPreloadManager;
import com.alibaba.android.dingtalkim.plugin.host.IChatMsgHost;
import com.alibaba.dingtalk.oabase.models.MicroAPPObject;
import java.util.Map;

/**
 * 聊天页页面服务：相机、文件、位置等入口，加号面板与页面结果处理
 */
public interface ChatMsgPageService extends IChatMsgService, IChatMsgView {
    /**
     * Records a click on an add-panel app, with its kpi and attributes.
     */
    void addAppModelClickStatistic(String kpi, Map<String, String> attributes);

    boolean isRichInputEnable();

    /**
     * Opens the rich input with the given parameters; returns whether it went ahead.
     */
    boolean nav2RichInput(RichInputParam param);

    void navToLocationPageWithCheck();

    void navToShareLocationPageWithCheck();

    void onClickAddAppVoiceInput();

    void openCameraWithCheck();

    void showSelectFile();

    void toBurnChat(String source);

    void gotoVideoRecordWithCheck();

    /**
     * forPic chooses picture mode for the recording page.
     */
    void gotoVideoRecordWithCheck(boolean forPic);

    /**
     * Checks whether the message given by uuid and msgId can be anchored to; jumpToIfExist scrolls
     * to it when it is found.
     */
    void checkLoadToAnchor(String uuid, long msgId, boolean jumpToIfExist);

    void setupAppsAddButton();

    /**
     * Takes results for requests started by the page's entry points.
     */
    void handleActivityResult(int requestCode, int resultCode, Intent data);

    Activity getActivity();

    DingtalkBaseActivity getDingtalkActivity();

    GroupThemeVO getGroupTheme();

    void setGroupTheme(GroupThemeVO groupTheme);

    String getConversationID();

    boolean isDefaultSendOriginPicture();

    ChatMsgLayoutPreloadManager getLayoutPreloadManager();

    UserProfileObject getSingleChatUserProfile();

    ChatTemplateContract.Presenter getChatTemplatePresenter();

    int getBurnChatImgResource();

    /**
     * Scrolls the page's message list to the bottom; from tags the request.
     */
    void forceToBottom(String from);

    /**
     * enableVideo lets videos be picked too; args are passed to the picker.
     */
    void gotoPickPicture(boolean enableVideo, Bundle args);

    View getMessageListView();

    boolean isOpenCameraDefaultPhoto();

    /**
     * isHistory and the app choose which sign-in page to open.
     */
    void nav2SignInPageWithCheck(boolean isHistory, MicroAPPObject app);

    void chatAppsViewChanged();

    void resetAddAppModels();

    IChatMsgHost getChatMsgHost();

    IChatPlugin getChatPlugin();
}
