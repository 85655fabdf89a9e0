package com.alibaba.android.user.login.v3;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.user.idl.models.LoginRecommendGuideSceneDetailData;
import com.alibaba.android.user.login.change.model.LoginRecordObject;
import com.alibaba.android.user.login.global.AccountTypeUtil;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import unnamed.FactorObject;
import unnamed.FactorQueryClient;
import unnamed.LoginFlowState;
import unnamed.LoginRecordCenter;

/**
 * The sign-in form's state: the account typed in (a mobile number with its area code, or an email
 * address), whether the user changed what the last login record filled in, and the factors the
 * account server offers for the account; and its actions: loading the last login record and
 * looking the factors up.
 */
public class LoginPresenterImpl implements LoginContract.Presenter {
    private final LoginContract.View view;
    private final LoginContract.Controller controller;
    private final LoginFlowState loginContext = new LoginFlowState();
    private AccountTypeUtil.AccountType accountType = AccountTypeUtil.AccountType.TYPE_MOBILE;
    private AccountTypeUtil.AccountType initRecordAccountType;
    private String stateCode;
    private String mobile;
    private String email;
    private boolean mobileEdited;
    private boolean mailEdited;
    private LoginRecordObject loginRecord;
    private FactorObject factorObject;
    private String factorAccount;

    public LoginPresenterImpl(LoginContract.View view, LoginContract.Controller controller) {
        this.view = view;
        this.controller = controller;
    }

    @Override
    public LoginFlowState getLoginContext() {
        loginContext.setStateCode(stateCode);
        loginContext.setMobile(AccountTypeUtil.isMobile(accountType) ? mobile : null);
        loginContext.setAccount(getCurrentAccountId());
        return loginContext;
    }

    /** Loads the latest login record of this device, which then fills the form. */
    @Override
    public void loadLoginRecord() {
        List<LoginRecordObject> records = LoginRecordCenter.getInstance().getRecordDao().getAllRecordsOrderByTime();
        loginRecord = records.isEmpty() ? null : records.get(0);
        if (view.isActive()) {
            view.resetAccountViewWithLoginRecord(false);
            view.onLoginRecordLoaded();
        }
    }

    /** The loaded record while the form holds its account; none once the user typed another one. */
    @Override
    public LoginRecordObject getCurrentLoginRecord(boolean isFromCache) {
        if (loginRecord == null || !isEdited()) {
            return loginRecord;
        }
        String account = getCurrentAccountId();
        return TextUtils.equals(account, loginRecord.mobile) || TextUtils.equals(account, loginRecord.mail)
                ? loginRecord : null;
    }

    @Override
    public void setInitLoginRecordAccountType(AccountTypeUtil.AccountType type) {
        initRecordAccountType = type;
    }

    /**
     * The recommendations under the form, as the login config gives them: a JSON list of scenes
     * (an icon, a text, and a page to open or a toast to show); none while it gives none or an
     * unreadable one.
     */
    @Override
    public void initRecommendGuide() {
        String scenes = GaeaConfigInterface.getInstance().getString("login", "login_recommend_guide", "", false);
        List<LoginRecommendGuideSceneDetailData> items = null;
        try {
            items = new Gson().fromJson(scenes, new TypeToken<List<LoginRecommendGuideSceneDetailData>>() { }.getType());
        } catch (JsonParseException e) {
            // an unreadable config offers none
        }
        view.onRecommendGuide(items == null ? new ArrayList<>() : items);
    }

    @Override
    public AccountTypeUtil.AccountType getCurrentAccountType() {
        return accountType;
    }

    @Override
    public void setCurrentAccountType(AccountTypeUtil.AccountType type) {
        accountType = type;
    }

    @Override
    public String getCurrentAccountId() {
        return AccountTypeUtil.isEmail(accountType) ? email : mobile;
    }

    @Override
    public String getCurrentStateCode() {
        return stateCode;
    }

    @Override
    public void setCurrentStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    @Override
    public String getCurrentMobile() {
        return mobile;
    }

    @Override
    public void setCurrentMobile(String stateCode, String mobile) {
        this.stateCode = stateCode;
        this.mobile = mobile;
    }

    @Override
    public String getCurrentEmail() {
        return email;
    }

    @Override
    public void setCurrentEmail(String email) {
        this.email = email;
    }

    /** A mobile number of at least five digits, or an email address of the usual form. */
    @Override
    public boolean isAccountValid() {
        if (AccountTypeUtil.isEmail(accountType)) {
            return AccountTypeUtil.isValidEmail(email);
        }
        return !TextUtils.isEmpty(mobile) && mobile.length() >= 5 && TextUtils.isDigitsOnly(mobile);
    }

    @Override
    public void setEdited() {
        mobileEdited = true;
        mailEdited = true;
    }

    @Override
    public void setEdited(boolean mail) {
        if (mail) {
            mailEdited = true;
        } else {
            mobileEdited = true;
        }
    }

    @Override
    public boolean isEdited() {
        return mobileEdited || mailEdited;
    }

    @Override
    public boolean isEdited(boolean mail) {
        return mail ? mailEdited : mobileEdited;
    }

    /** Looks up the factors of the account typed in; the view then offers the first usable one. */
    @Override
    public void queryFactorList() {
        final String account = getCurrentAccountId();
        view.changeBtnStateLoading();
        new FactorQueryClient().queryFactors(account, 0L, new ApiEventListener<FactorObject>() {
            @Override
            public void onDataReceived(FactorObject result) {
                factorObject = result;
                factorAccount = account;
                if (view.isActive()) {
                    view.changeBtnStateNext();
                    view.showMoreFactor(false);
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
            }

            @Override
            public void onException(String code, String reason) {
                factorObject = null;
                if (view.isActive()) {
                    view.changeBtnStateNext();
                    view.showError(code, reason);
                }
            }
        });
    }

    /** Shows the other ways of signing in. */
    @Override
    public void queryMoreOptions() {
        view.showMoreFactor(true);
    }

    /** The factors of the account typed in, or null before a lookup or after the account changed. */
    @Override
    public FactorObject getCurrentFactorObject() {
        return factorObject != null && TextUtils.equals(factorAccount, getCurrentAccountId()) ? factorObject : null;
    }

    @Override
    public void setFactorCacheInvalid() {
        factorObject = null;
    }
}
