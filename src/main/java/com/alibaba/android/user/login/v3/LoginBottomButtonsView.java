package com.alibaba.android.user.login.v3;

/** The entries under the sign-in form (see {@link LoginBottomButtonsViewV2}) and what taps on them do. */
public final class LoginBottomButtonsView {
    private LoginBottomButtonsView() {
    }

    public interface OnBottomButtonClickListener {
        void onAddConfClicked();

        void onExclusiveClicked();

        void onLoginByAccountClicked();

        void onMoreClicked();

        void onOtherVerifyClicked();

        void onRegisterClicked();

        void onScanLoginClicked(boolean forTablet);

        void onSwitchTypeClicked();

        void onAttendanceClicked();
    }
}
