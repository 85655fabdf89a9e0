package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.user.login.change.model.LoginRecordObject;
import com.alibaba.android.user.login.factor.LoginFactor;

/**
 * What one sign-in or sign-up flow carries from step to step: the account it is for, the factor it
 * uses, what the steps have gathered (the factor's secret, a token) and how it ended.
 */
public class LoginFlowState {
    /** The token of a factor that proves the account without a secret (one-tap SIM login). */
    public static class TokenInfo {
        public String token;
    }

    /** Whether an unknown account is registered by this flow. */
    public boolean autoRegister;
    public boolean isNewUser;
    public boolean isEmailRegister;
    public FactorObject factorResult;
    public LoginRecordObject loginRecord;
    public final TokenInfo tokenInfo = new TokenInfo();

    private FidoFactorModel factor;
    private String scene;
    private String extraParam;
    private String hint;
    private String stateCode;
    private String mobile;
    private String account;
    private String tempCode;
    private boolean thirdParty;
    private long userId;
    private String secret;

    public void setFactor(FidoFactorModel factor) {
        this.factor = factor;
    }

    public FidoFactorModel getFactorModel() {
        return factor;
    }

    /** Chooses the factor of a code for this flow. */
    public void loginFactor(String factorCode) {
        FidoFactorModel model = new FidoFactorModel();
        model.factorCode = factorCode;
        factor = model;
    }

    public String getFactorCode() {
        return factor == null ? null : factor.factorCode;
    }

    /** Whether this flow signs in with a chosen factor (not a registration). */
    public boolean isLoginByFactor() {
        return factor != null && "login".equals(scene);
    }

    public boolean getRegister() {
        return autoRegister;
    }

    public void setRegister(boolean register) {
        autoRegister = register;
    }

    /** "login" or "reg". */
    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    /** The account as typed: a mobile number or an email address. */
    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account != null ? account : mobile;
    }

    public void setTempCode(String tempCode) {
        this.tempCode = tempCode;
    }

    public String getTempCode() {
        return tempCode;
    }

    public void setThirdParty(boolean thirdParty) {
        this.thirdParty = thirdParty;
    }

    public boolean isThirdParty() {
        return thirdParty;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    /** The secret of the factor (a password or a verification code) that a step gathered. */
    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getSecret() {
        return secret;
    }

    public String authToken() {
        return tokenInfo.token;
    }

    /** Forgets what earlier steps gathered: the factor, its secret and token. */
    public void reset() {
        factor = null;
        secret = null;
        tokenInfo.token = null;
    }

    boolean isFactor(LoginFactor loginFactor) {
        return loginFactor.code().equals(getFactorCode());
    }
}
