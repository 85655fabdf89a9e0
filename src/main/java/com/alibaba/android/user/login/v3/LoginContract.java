/*
 * Declares the three roles of the sign-in page and how they call one another. The presenter keeps
 * the typed account and the looked-up factors, and builds the LoginFlowState. It reports back to
 * the view after loading a record or finishing a lookup. The controller starts the flows and the
 * navigation.
 */
package com.alibaba.android.user.login.v3;

import android.view.ViewGroup;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.user.idl.models.LoginRecommendGuideSceneDetailData;
import com.alibaba.android.user.login.change.model.LoginRecordObject;
import com.alibaba.android.user.login.global.AccountTypeUtil;

import java.util.List;

import unnamed.FactorObject;
import unnamed.LoginFlowState;

/** The login page's parts: the page that starts flows (controller), its view and its presenter. */
public interface LoginContract {

    /** The page: starts sign-in and sign-up flows and opens the pages around them. */
    interface Controller {
        /** How a factor sign-in runs: a fresh state, registering, a hint and extra parameters for the server. */
        class LoginOptions {
            public boolean autoRegister;
            public boolean isRegister;
            public boolean newContext;
            public String hint;
            public String extraParam;
            public boolean thirdPartyLogin;
        }

        void loginByFactor(FidoFactorModel factorModel);

        void loginByFactor(FidoFactorModel factorModel, LoginOptions options);

        void registerByFactor(FidoFactorModel factorModel);

        void nav2H5Page(String url);

        void nav2Register(String code);

        void nav2StudentPage();

        boolean isOnlyLogin();
    }

    interface View {
        void setPresenter(Presenter presenter);

        void initView();

        ViewGroup getRootView();

        /**
         * The presenter checks this before touching the view from asynchronous results, so a
         * closed page gets no calls.
         */
        boolean isActive();

        boolean isStateEdit();

        boolean isAccountDesensitize();

        boolean isPhoneDesensitize();

        boolean handleBackPressed();

        void onResume();

        void onPause();

        void onDestroy();

        void resetBottomWidth();

        void resetPanelWidth();

        void setAreaCodeView(String areaCode);

        void setMobile(String mobile);

        void setEtPhoneView();

        void setEtEmailView();

        void setPrivacyCheck(boolean checked);

        void setPrivacyChecked(boolean checked);

        void clearFocus();

        void showLoading();

        void dismissLoading();

        void startAnim();

        void changeBtnStateFirstFactor();

        /**
         * Set when a factor lookup starts; changeBtnStateNext follows on both success and failure.
         */
        void changeBtnStateLoading();

        void changeBtnStateNext();

        void checkRealmAndQueryFactors();

        void onLoginRecordLoaded();

        /**
         * The presenter calls this with false right after loading the latest record, before
         * onLoginRecordLoaded.
         */
        void resetAccountViewWithLoginRecord(boolean isFromCache);

        void resetMobileViewWithLoginRecord(boolean isFromCache);

        void onRecommendGuide(List<LoginRecommendGuideSceneDetailData> items);

        void onChangeAccount();

        /**
         * true when the user asks for other ways to sign in, false after a factor lookup succeeds.
         */
        void showMoreFactor(boolean onlyShowFactor);

        void showError(String errorCode, String errorMsg);

        void showErrorAlert(String title, String message);

        void showFastSimLocalFailDialog();

        void showHistoryAccountDialog(FactorObject historyAccount);

        void showRetryDialog(LoginFlowState state, String errorCode, String errorMsg);
    }

    interface Presenter {
        /**
         * Each call refreshes the one shared state with the current state code, the account id and
         * the mobile (null for email accounts), then returns that same object.
         */
        LoginFlowState getLoginContext();

        void loadLoginRecord();

        /**
         * Returns the record while the form is unedited; once edited, only if the typed account
         * equals the record's mobile or mail.
         */
        LoginRecordObject getCurrentLoginRecord(boolean isFromCache);

        void setInitLoginRecordAccountType(AccountTypeUtil.AccountType type);

        void initRecommendGuide();

        AccountTypeUtil.AccountType getCurrentAccountType();

        void setCurrentAccountType(AccountTypeUtil.AccountType type);

        /**
         * The email for email accounts, otherwise the mobile.
         */
        String getCurrentAccountId();

        String getCurrentStateCode();

        void setCurrentStateCode(String stateCode);

        String getCurrentMobile();

        /**
         * Sets the area code and the number together, so they always match.
         */
        void setCurrentMobile(String stateCode, String mobile);

        String getCurrentEmail();

        void setCurrentEmail(String email);

        /**
         * Mobile: at least five characters, all digits. Email: must match the platform's email
         * pattern.
         */
        boolean isAccountValid();

        /**
         * Marks both fields edited; the one-argument form marks only mobile or mail.
         */
        void setEdited();

        void setEdited(boolean mail);

        boolean isEdited();

        boolean isEdited(boolean mail);

        /**
         * Asynchronous; the result is kept with the account it was looked up for.
         */
        void queryFactorList();

        void queryMoreOptions();

        /**
         * Null before a lookup, after a failed one, after invalidation, or when the typed account
         * differs from the one looked up.
         */
        FactorObject getCurrentFactorObject();

        void setFactorCacheInvalid();
    }
}
