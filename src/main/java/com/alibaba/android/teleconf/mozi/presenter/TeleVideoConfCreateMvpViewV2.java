package com.alibaba.android.teleconf.mozi.presenter;

import android.view.View;

import com.alibaba.android.dingtalkbase.bizframework.presenter.BasePresenter;
import com.alibaba.android.mozisdk.audio.AbstractAudioDevice;
import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * The create page as its presenter sees it: the preview session once it is made, the title the
 * meeting is given, the camera preview and the media buttons, loading and errors.
 */
public interface TeleVideoConfCreateMvpViewV2<P extends BasePresenter> {
    void setPresenter(BasePresenter presenter);

    IConfSession getConfSession();

    boolean isActive();

    void showError(String errorCode, String errorMsg);

    void showLoading();

    void dismissLoading();

    void finish();

    void setConfTitle(String title);

    void addPreviewRender(View view);

    void refreshCameraBtn(boolean show, boolean isOn);

    void refreshSpeakerBtn(AbstractAudioDevice device);

    void onBlankConfCreated(IConfSession confSession);
}
