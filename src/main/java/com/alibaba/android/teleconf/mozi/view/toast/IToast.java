/*
 * Declares the notices the conference screens raise. General, success and warning notices come in
 * int and String forms. There are dedicated notices for beautify, sticky, full silence and
 * mute-all permission, one for a failed host transfer, and dismiss.
 */
package com.alibaba.android.teleconf.mozi.view.toast;

import unnamed.ApiError;

/**
 * The short notices of the conference screens.
 */
public interface IToast {
    void commonNotify(int message);

    void commonNotify(String message);

    void commonStringNotify(String message);

    void commonStringNotifyWithMaxLine(String message, int line);

    void commonFullStringNotify(String message);

    void successNotify(int message);

    void successNotify(String message);

    void warnNotify(int resId);

    void warnNotify(String message);

    void dismiss();

    void notifyBeautify(boolean open);

    void notifySticky(boolean sticky);

    void notifyFullSilence(boolean set, boolean flag);

    void notifyMuteAllPermission(boolean set);

    void notifyTransferHostError(ApiError apiError);
}
