/*
 * Lets the user edit their nickname. The confirm button is enabled only while the trimmed text
 * passes isNickInvalid, and confirming sends the current profile, with the new nick, to
 * UserProfileManager. The nick is changed on the profile before the request and restored if the
 * request fails. On success the returned pinyin and completeness flag are copied in, the profile
 * is saved and cached, the change is broadcast locally and the screen closes.
 */
package com.alibaba.android.user.contact.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.views.ClearableEditText;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.statistic.LoginStatistics;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.wukong.auth.AuthService;

import unnamed.ColorRes2;
import unnamed.ToastUtils;
import unnamed.IdRes3;
import unnamed.AppContextHolder2;
import unnamed.LayoutRes;
import unnamed.StringRes5;
import unnamed.ViewUtils;
import unnamed.Logger11;

public class ChangeNickActivity extends UserBaseActivity {
    public UserProfileExtensionObject profile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.layout_change_nick);
        initView();
    }

    /**
     * Returns true for null text, a missing profile, a nick equal to the current one, or non-empty
     * whitespace-only text, which also shows a toast. An empty string counts as valid. The text
     * watcher passes trimmed text, so the whitespace branch fires only from updateNick, which
     * passes raw text.
     */
    public final boolean isNickInvalid(String newNick) {
        if (newNick == null) {
            Logger11.logWithTag("ChangeNickActivity", "New Nick Null Error");
            return true;
        }

        if (isProfileNull()) {
            return true;
        }

        if (newNick.equals(profile.nick)) {
            return true;
        }

        if (newNick.length() > 0 && newNick.trim().isEmpty()) {
            ToastUtils.showToastText(getString(StringRes5.profile_nick_not_null));
            return true;
        }

        return false;
    }

    public final boolean isProfileNull() {
        if (profile == null) {
            return true;
        } else {
            return false;
        }
    }

    public void initView() {
        // Status bar, toolbar and navigation bar all get the same common background colour.
        setupImmersiveStatusBar();
        int bgColor = getResources().getColor(ColorRes2.ui_common_bg_color);
        setImmersiveStatusBarBackgroundColor(bgColor);
        findViewById(getToolbarId()).setBackgroundColor(bgColor);
        getWindow().setNavigationBarColor(bgColor);

        hideToolbarDivide();
        mActionBar.setTitle(StringRes5.my_profile_nick);
        mActionBar.setBackgroundDrawable(null);
        mActionBar.setHomeAsUpIndicator(null);
        mActionBar.setDisplayShowHomeEnabled(false);

        final View confirmButton = findViewById(IdRes3.btn_confirm);

        final ClearableEditText editText = (ClearableEditText) findViewById(IdRes3.et_pwd_input);
        editText.setClearDrawable(ViewUtils.getClearDrawable());

        // Starts disabled because the field is filled with the unchanged nick, which isNickInvalid
        // rejects.
        confirmButton.setEnabled(false);
        // The lambda's view is the clicked button, passed as onConfirmClick's second argument;
        // only the field text is used.
        confirmButton.setOnClickListener(v -> onConfirmClick(editText, v));

        profile = UserProfileManager.getInstance().getCurrentProfile();
        editText.setText(profile.nick);
        editText.setSingleLine();

        // Added after setText, so filling in the initial nick does not trigger a validity check.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newNick = s.toString().trim();
                confirmButton.setEnabled(!isNickInvalid(newNick));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Puts the cursor after the existing nick.
        if (profile.nick != null) {
            Selection.setSelection(editText.getText(), profile.nick.length());
        }
    }

    private void onConfirmClick(final ClearableEditText editText, final View confirmButton) {
        updateNick(editText.getText().toString());
    }

    public void updateNick(final String nick) {
        if (isNickInvalid(nick)) {
            return;
        }
        final String statisticId = LoginStatistics.getInstance().genStatisticId("user_info_update",
                "nick");
        LoginStatistics.getInstance().begin(statisticId);
        showLoadingDialog();

        // Kept so onException can restore the nick, since the shared profile object is changed in
        // place before the request.
        final String oldNick = profile.nick;
        profile.nick = nick;

        ApiEventListener listener = new ApiEventListener<UserProfileObject>() {
            @Override
            public void onProgress(Object o, int i) {
            }

            @Override
            public void onDataReceived(UserProfileObject userProfileObject) {
                // Only pinyin and data completeness are taken from the server reply; the nick
                // stays as sent.
                if (userProfileObject != null) {
                    profile.nickPinyin = userProfileObject.nickPinyin;
                    profile.isDataComplete = userProfileObject.isDataComplete;
                }
                dismissLoadingDialog();
                // Updates the auth nickname, saves the profile, sends both local broadcasts and
                // then closes the screen, in that order.
                AuthService.getInstance().setNickname(nick);
                saveProfile();
                Intent newNickIntent = new Intent("com.workapp.PROFILE_NICK_NAME_CHANGED");
                newNickIntent.putExtra("newNick", nick);
                LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getAppContext()).sendBroadcast(newNickIntent);

                LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getAppContext())
                        .sendBroadcast(new Intent("UPDATE_NICK_NAME"));
                ToastUtils.showToast(StringRes5.dt_save_success);
                finish();
                LoginStatistics.getInstance().commitSuccess(statisticId);
            }

            @Override
            public void onException(String s, String s1) {
                dismissLoadingDialog();
                // Restores the old nick on the shared profile so a failed update does not leave
                // the new nick cached.
                profile.nick = oldNick;
                ToastUtils.showErrorToast(s, s1);
                // The failure is recorded with a fixed "10000" code and the server's error code.
                LoginStatistics.getInstance().commitFailed(statisticId, "10000", s);
            }
        };

        // The listener is wrapped by the event butler's newCallback together with this activity
        // before being passed to updateUserProfile.
        UserProfileManager.getInstance().updateUserProfile(profile,
                ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(listener,
                        ApiEventListener.class, this));
    }

    /**
     * Makes the edited profile the current one and caches it under its uid; does nothing when no
     * profile is loaded.
     */
    public final void saveProfile() {
        if (isProfileNull()) {
            return;
        }

        UserProfileManager.getInstance().setCurrentProfile(profile);
        UserProfileManager.getInstance().cacheProfile(profile, profile.uid);
    }

}
