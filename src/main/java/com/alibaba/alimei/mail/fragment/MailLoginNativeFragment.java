/*
 * A mail sign-in page's base class. The host or subclass first calls the setters, then calls
 * commitFragment, which builds the form inside the normal_login_panel_container of the view made
 * in onCreateView. Tapping the sign-in button runs onSignInClick. That method completes a bare
 * name with domainSuffix and checks the address and password, showing a toast on failure. It then
 * shows the optional bind confirmation, and signIn logs in through AccountApi and makes the
 * returned account the default. Tips, placeholder, name, editability and help link are read when
 * the form is committed; the domain suffix, bind message and account model are read at the click.
 */
package com.alibaba.alimei.mail.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.alimei.db.model.CMailAccountModel;
import com.alibaba.alimei.idl.model.OrgEmailLoginMode;
import com.alibaba.alimei.sdk.api.AccountApi;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.rimet.R;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;

import java.util.Map;

import unnamed.AddressUtils;
import unnamed.CurrentUserResolver;
import unnamed.ToastUtils;

/**
 * A mail page that signs a mail account in: the subclass sets up the form (the account, what it
 * may show and allow) and commits it; the form takes the address (the domain is added when only
 * the name is typed) and the password, asks to confirm binding the mail to the user, and signs it
 * in on the mail server. Once signed in, the account is the current one and the mail pages show
 * its mailbox.
 */
public abstract class MailLoginNativeFragment extends MailBaseFragment {

    /**
     * The view made by the base class, kept so commitFragment can find the form container; it
     * stays null until onCreateView has run.
     */
    protected View rootView;
    protected int loginChoose;
    protected String accountPlaceholder;
    protected String tips;
    protected String helpUrl;
    protected String domainSuffix;

    private DingtalkBaseActivity hostActivity;
    private String accountName;
    private boolean navToMailList;
    private String accountType;
    private Map<String, String> extraParams;
    private String bindAlertMessage;
    private CMailAccountModel accountModel;
    private boolean accountEditable = true;
    private OrgEmailLoginMode orgLoginMode;
    private boolean showAddAccountEntry;
    private boolean switchAccountEnabled = true;
    private boolean allowOrgLogin;

    private EditText addressInput;
    private EditText passwordInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public void setActivity(DingtalkBaseActivity activity) {
        this.hostActivity = activity;
    }

    /** The account the form is for (with the password to fill in, if known). */
    public void setAccount(String accountName, String password) {
        // setAccountName writes the same field, so whichever of the two is called last decides the
        // name shown in the address field.
        this.accountName = accountName;
    }

    public void setLoginChoose(int loginChoose) {
        this.loginChoose = loginChoose;
    }

    public void setNavToMailList(boolean navToMailList) {
        this.navToMailList = navToMailList;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAccountPlaceholder(String accountPlaceholder) {
        this.accountPlaceholder = accountPlaceholder;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    public void setBindAlertMessage(String bindAlertMessage) {
        this.bindAlertMessage = bindAlertMessage;
    }

    public void setAccountModel(CMailAccountModel accountModel) {
        this.accountModel = accountModel;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountEditable(boolean accountEditable) {
        this.accountEditable = accountEditable;
    }

    public void setDomainSuffix(String domainSuffix) {
        this.domainSuffix = domainSuffix;
    }

    public void setOrgLoginMode(OrgEmailLoginMode orgLoginMode) {
        this.orgLoginMode = orgLoginMode;
    }

    public void setShowAddAccountEntry(boolean showAddAccountEntry) {
        this.showAddAccountEntry = showAddAccountEntry;
    }

    public void setSwitchAccountEnabled(boolean switchAccountEnabled) {
        this.switchAccountEnabled = switchAccountEnabled;
    }

    public void setAllowOrgLogin(boolean allowOrgLogin) {
        this.allowOrgLogin = allowOrgLogin;
    }

    /** The organization the sign-in is for: the user's current one. */
    public long getOrgId() {
        return CurrentUserResolver.getCurrentOrgId();
    }

    /** Whether back may leave the sign-in page. */
    public boolean canGoBack() {
        return true;
    }

    /** Builds the form in the page's form container with what was set. */
    public void commitFragment() {
        // Before onCreateView, or once the fragment is detached or its activity is finishing,
        // commitFragment does nothing.
        View found = rootView == null ? null : rootView.findViewById(R.id.normal_login_panel_container);
        if (!(found instanceof ViewGroup) || isDestroyed()) {
            return;
        }
        ViewGroup panel = (ViewGroup) found;
        // Clearing first means a second commit replaces the form instead of stacking another one,
        // and addressInput and passwordInput then refer to the new fields.
        panel.removeAllViews();
        LinearLayout form = new LinearLayout(panel.getContext());
        form.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels; for example, a density of 3 gives 48 px on every side.
        int padding = (int) (16 * panel.getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding, padding, padding);
        if (!TextUtils.isEmpty(tips)) {
            TextView tipsView = new TextView(panel.getContext());
            tipsView.setText(tips);
            form.addView(tipsView);
        }
        addressInput = new EditText(panel.getContext());
        addressInput.setId(R.id.et_mail_login_account);
        addressInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        addressInput.setHint(accountPlaceholder);
        addressInput.setText(accountName);
        // The field stays editable when accountEditable is set or when there is no name to
        // protect; for example, accountEditable false with an empty name still lets the user type
        // one.
        addressInput.setEnabled(accountEditable || TextUtils.isEmpty(accountName));
        form.addView(addressInput);
        passwordInput = new EditText(panel.getContext());
        passwordInput.setId(R.id.et_mail_login_password);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setHint(R.string.cmail_login_password_hint);
        form.addView(passwordInput);
        Button signIn = new Button(panel.getContext());
        signIn.setId(R.id.btn_mail_login);
        signIn.setText(R.string.cmail_login_sign_in);
        // The click handler reads the fields built here, so sign-in can only start after
        // commitFragment has set addressInput and passwordInput.
        signIn.setOnClickListener(v -> onSignInClick());
        form.addView(signIn);
        if (!TextUtils.isEmpty(helpUrl)) {
            TextView help = new TextView(panel.getContext());
            help.setText(R.string.cmail_login_help);
            // The help link is opened through the Navigator artifact, starting from the hosting
            // activity.
            help.setOnClickListener(v -> ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(getActivity()).to(helpUrl));
            form.addView(help);
        }
        panel.addView(form);
    }

    /** The address typed, with the domain added when only the name was typed. */
    private String typedAddress() {
        // Surrounding spaces are trimmed before the address is checked or completed.
        String typed = addressInput.getText().toString().trim();
        if (!TextUtils.isEmpty(typed) && !typed.contains("@") && !TextUtils.isEmpty(domainSuffix)) {
            typed = typed + domainSuffix;
        }
        return typed;
    }

    private void onSignInClick() {
        String address = typedAddress();
        // An invalid address only shows a toast; nothing is sent.
        if (!AddressUtils.isValidEmail(address)) {
            ToastUtils.showToast(getString(R.string.cmail_login_invalid_address));
            return;
        }
        // An empty password reuses the password hint text as the toast.
        if (TextUtils.isEmpty(passwordInput.getText())) {
            ToastUtils.showToast(getString(R.string.cmail_login_password_hint));
            return;
        }
        // With no bind message the sign-in starts at once; otherwise it starts only on OK, and
        // cancel leaves the form as it is.
        if (TextUtils.isEmpty(bindAlertMessage)) {
            signIn(address);
            return;
        }
        // The address was captured at the click, so edits made while the dialog is open do not
        // reach signIn.
        new DDAppCompatAlertDialog.Builder(getActivity())
                .setMessage(bindAlertMessage)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> signIn(address))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void signIn(String address) {
        // The display name comes from the account model when one was set; otherwise null is
        // passed.
        String displayName = accountModel == null ? null : accountModel.displayName;
        // The login call returns the account directly; a null result shows the failure toast and
        // leaves the current account unchanged.
        CMailAccountModel account = AccountApi.get().login(address, displayName);
        if (account == null) {
            ToastUtils.showToast(getString(R.string.cmail_login_failed));
            return;
        }
        // On success the returned account becomes the default, looked up by its accountName.
        AccountApi.get().setDefaultAccount(account.accountName, null);
    }
}
