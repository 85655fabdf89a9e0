/*
 * Settings screen for one mail address passed in the launching intent: it shows the address, lets
 * the user toggle a shield state through a confirm dialog, reset the account, and, when the
 * profile allows it and the address ends in @dingtalk.com, pick a new DingTalk ID. onCreate
 * validates the intent and inflates the layout. Then initView binds views, initData picks the
 * visible layout and sets dingtalkIdChangeable, and bindListeners attaches the click and text
 * handlers. That flag later decides whether the options menu gets a save item. Typed text flows
 * through a TextWatcher into dingtalkId, which the save dialog validates and applyNewDingtalkId
 * submits. Each remote call shows a loading dialog that its callbacks dismiss, mostly after
 * checking the activity is still alive.
 */
package com.alibaba.alimei.mail.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.idl.model.SimpleUserMailLoginModeModel;
import com.alibaba.alimei.mail.account.MultiMailManager;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.MailLogger;
import unnamed.ImService;
import unnamed.AttachmentOpener;
import unnamed.ViewIds2;
import unnamed.ToastUtils;
import unnamed.ApiVoidCallback;
import unnamed.AppContextHolder2;
import unnamed.StringRes3;
import unnamed.LayoutIds2;
import unnamed.MailAccountHelper;
import unnamed.StringValidator;
import unnamed.AddressUtils;
import unnamed.SpmTracker;
import unnamed.ColorRes6;
import unnamed.MailApiProvider;

/**
 * Implements OnClickListener so one onClick serves the reset button, the shield button and the ID
 * setting row, told apart by view id.
 */
public class CMailDingtalkSettingsV6Activity extends MailBaseActivity implements View.OnClickListener {
    /**
     * Each method below starts by checking this object: when the runtime reports support for the
     * method's id string, the call is forwarded with the receiver and arguments and the local body
     * is skipped. Each anonymous class keeps its own copy.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /** 使用钉钉 ID（钉钉邮箱） */
    public DtCommonListItemView dingtalkIdItem;
    /**
     * Input for the new ID. Its watcher rewrites the text in lowercase, trimmed form and mirrors
     * it into dingtalkId.
     */
    public EditText dingtalkAccountInput;
    /**
     * Shown in normal mode. initData hides it when the ID editor is shown.
     */
    public View defaultSenderLayout;
    /**
     * ID editor section, visible only when showDingtalkId and dingtalkIdChangeable are both true.
     */
    public View dingtalkIdSettingLayout;

    public TextView accountText;
    /**
     * Read from the extra account_name. onCreate finishes the screen unless it is non-empty and
     * passes AddressUtils.isValidEmail.
     */
    public String accountName;

    /**
     * Preview line built from the suffix string and the current dingtalkId. It starts with an
     * empty ID.
     */
    public TextView doneResultText;

    /**
     * Stays null unless dingtalkIdChangeable was true when the menu was built, which is why the
     * watcher null-checks it.
     */
    public MenuItem saveMenuItem;

    /**
     * Last normalized input. It starts empty, is written only by the text watcher, and is then
     * validated and sent on save.
     */
    public String dingtalkId = "";
    /**
     * Hidden in ID-edit mode together with shieldButton.
     */
    public ViewGroup resetDataLayout;
    /**
     * Enabled only while not shielded. Set by refreshShieldButton and again after a successful
     * shield change.
     */
    public View resetButton;
    /**
     * Its label and colour flip between shield and unshield. It is hidden when shielding is
     * unavailable or in ID-edit mode.
     */
    public TextView shieldButton;
    /** 是否需要展示钉钉邮箱 */
    public boolean showDingtalkId;
    /** 是否允许修改钉钉邮箱 */
    public boolean dingtalkIdChangeable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the runtime supports this id, the call is forwarded and none of the setup below
        // runs.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-962792899")){
            ipChange.ipc$dispatch("-962792899", new Object[]{this, savedInstanceState});
            return;
        }

        super.onCreate(savedInstanceState);
        // initArgs runs before setContentView. An invalid address logs and finishes without
        // inflating or touching any view, so the view fields stay null on that path.
        if (!initArgs()) {
            MailLogger.logInfo("CMailDingtalkSettingsActivity", StringUtils.concat("initArgs fail, accountName: ", accountName));
            finish();
            return;
        }
        setContentView(LayoutIds2.activity_cmail_dingtalk_setting_v6);

        // Order matters: initData reads views bound by initView, and bindListeners attaches to
        // those same views.
        initView();
        initData();
        bindListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-639066682")){
            return (Boolean) ipChange.ipc$dispatch("-639066682", new Object[]{this, menu});
        }


        // dingtalkIdChangeable is set by initData during onCreate, before the menu is built. The
        // save item uses id 0 and starts disabled until the watcher sees non-empty text.
        if (dingtalkIdChangeable) {
            saveMenuItem = menu.add(0, 0, 0, getString(StringRes3.dt_mail_save));
            saveMenuItem.setEnabled(false);
            saveMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1672152194")){
            return (Boolean) ipChange.ipc$dispatch("-1672152194", new Object[]{this, item});
        }

        // A null item maps to -1, so it never matches the save item's id 0. The superclass still
        // receives every item, including the save one.
        int itemId = item != null ? item.getItemId() : -1;
        if (itemId == 0) {
            showSaveConfirmDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1601743747")){
            ipChange.ipc$dispatch("1601743747", new Object[]{this, v});
            return;
        }

        // Any other view id falls through with no action.
        int id = v.getId();
        if (ViewIds2.reset_btn == id) {
            showResetDialog();
        } else if (ViewIds2.shield_or_unshield_btn == id) { // 屏蔽或取消屏蔽钉钉消息
            // Passes the current shielded state, so true makes the dialog offer unshielding and
            // false makes it offer shielding.
            showShieldConfirmDialog(MailAccountHelper.getInstance().isShielded());
        } else if (ViewIds2.dingtalk_id_setting_item == id) {
            // Opens the page route with the manager's current account name rather than
            // accountName, plus the flag that initArgs stores in showDingtalkId.
            Bundle bundle = new Bundle();
            bundle.putString("account_name", MultiMailManager.getInstance().getAccountName());
            bundle.putBoolean("mail_list_showdingtalkid", true);
            startActivity("/page/mail_dingtalk_settingv6.html", bundle);
        }

    }

    public final boolean initArgs() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1592410711")){
            return (boolean) ipChange.ipc$dispatch("-1592410711", new Object[]{this});
        }

        // Both extras are read before validation, so showDingtalkId is stored even when the
        // address is rejected. A null or empty account_name, or one that AddressUtils rejects,
        // returns false.
        Intent intent = getIntent();
        accountName = intent.getStringExtra("account_name");
        showDingtalkId = intent.getBooleanExtra("mail_list_showdingtalkid", false);
        if (TextUtils.isEmpty(accountName) || !AddressUtils.isValidEmail(accountName)) {
            return false;
        }
        return true;
    }

    public final void initView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-394092835")){
            ipChange.ipc$dispatch("-394092835", new Object[]{this});
            return;
        }

        accountText = (TextView) retrieveView(ViewIds2.email);
        defaultSenderLayout = retrieveView(ViewIds2.default_sender_layout);
        dingtalkIdItem = (DtCommonListItemView) retrieveView(ViewIds2.dingtalk_id_setting_item);
        dingtalkIdSettingLayout = retrieveView(ViewIds2.dingtalk_id_setting);
        dingtalkAccountInput = (EditText) retrieveView(ViewIds2.et_dingtalk_account);
        doneResultText = (TextView) retrieveView(ViewIds2.tv_done_result);
        // Fills the suffix preview with an empty ID until the user types.
        doneResultText.setText(getString(StringRes3.dt_cmail_dingtalk_suffix, ""));

        resetDataLayout = (ViewGroup) retrieveView(ViewIds2.reset_data_layout);
        resetButton = retrieveView(ViewIds2.reset_btn);
        shieldButton = (TextView) retrieveView(ViewIds2.shield_or_unshield_btn);
    }

    public final void initData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"594874296")){
            ipChange.ipc$dispatch("594874296", new Object[]{this});
            return;
        }

        accountText.setText(accountName);
        UserProfileExtensionObject extensionObject = UserProfileManager.getInstance().getProfileExtension();
        dingtalkIdChangeable = extensionObject != null && extensionObject.mAllowChangeDingTalkId && accountName.endsWith("@dingtalk.com");
        // Runs before the mode is chosen, so shield visibility, its label and the reset button's
        // enabled state come from the current shield state, and edit mode can still hide them.
        refreshShieldButton();

        // ID-edit mode shows only the editor and hides the reset and shield controls. This
        // overrides the visibility refreshShieldButton just set.
        if (showDingtalkId && dingtalkIdChangeable) {
            defaultSenderLayout.setVisibility(View.GONE);
            dingtalkIdSettingLayout.setVisibility(View.VISIBLE);

            resetDataLayout.setVisibility(View.GONE);
            shieldButton.setVisibility(View.GONE);
        } else {
            // In normal mode the ID setting row is shown, with action type 2 when the ID can be
            // changed and 0 otherwise.
            dingtalkIdSettingLayout.setVisibility(View.GONE);
            defaultSenderLayout.setVisibility(View.VISIBLE);
            dingtalkIdItem.setActionType(dingtalkIdChangeable ? 2 : 0);
        }

    }

    public final void refreshShieldButton() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-883315761")){
            ipChange.ipc$dispatch("-883315761", new Object[]{this});
            return;
        }

        // When shielding is unavailable, only the shield button is hidden and the reset button
        // keeps its current enabled state. While shielded, reset is disabled and the button offers
        // unshield in blue. Otherwise it offers shield in red.
        if (MailAccountHelper.getInstance().canShield()) {
            shieldButton.setVisibility(View.VISIBLE);
            resetButton.setEnabled(!MailAccountHelper.getInstance().isShielded());
            if (MailAccountHelper.getInstance().isShielded()) {
                shieldButton.setText(StringRes3.dt_cmail_dingtalk_unshield_v2);
                shieldButton.setTextColor(getResources().getColor(ColorRes6.ui_common_blue1_color));
            } else {
                shieldButton.setText(StringRes3.dt_cmail_dingtalk_shield_v2);
                shieldButton.setTextColor(getResources().getColor(ColorRes6.ui_common_red1_color));
            }
        } else {
            shieldButton.setVisibility(View.GONE);
        }

    }

    public final void bindListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1157904402")){
            ipChange.ipc$dispatch("-1157904402", new Object[]{this});
            return;
        }

        // The watcher is registered in both modes. In normal mode the input sits inside the hidden
        // editor layout.
        resetButton.setOnClickListener(this);
        dingtalkAccountInput.addTextChangedListener(createAccountTextWatcher());
        shieldButton.setOnClickListener(this);
        dingtalkIdItem.setOnClickListener(this);
    }

    public final TextWatcher createAccountTextWatcher() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"2002154886")){
            return (TextWatcher) ipChange.ipc$dispatch("2002154886", new Object[]{this});
        }

        return new TextWatcher() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"1403373020")){
                    ipChange.ipc$dispatch("1403373020", new Object[]{this, s, new Integer(start), new Integer(count), new Integer(after)});
                    return;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"-323696516")){
                    ipChange.ipc$dispatch("-323696516", new Object[]{this, s, new Integer(start), new Integer(before), new Integer(count)});
                    return;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"-1013671225")){
                    ipChange.ipc$dispatch("-1013671225", new Object[]{this, s});
                    return;
                }

                // Example: typing "  AbC" gives content "abc", so save is enabled. Text made only
                // of spaces trims to empty and disables save.
                String content = s.toString().toLowerCase().trim();
                if (saveMenuItem != null) {
                    if (content == null || content.length() <= 0) {
                        saveMenuItem.setEnabled(false);
                    } else {
                        saveMenuItem.setEnabled(true);
                    }
                }

                // setText below fires this watcher again. On that second pass content equals
                // dingtalkId and returns here, which ends the loop.
                if (content == null || content.equals(dingtalkId)) {
                    return;
                }

                dingtalkId = content;
                // Writes the normalized form back and moves the caret to its end, so "AbC" shows
                // as "abc" with the caret after c. Then the suffix preview is refreshed with the
                // same ID.
                dingtalkAccountInput.setText(dingtalkId);
                dingtalkAccountInput.setSelection(dingtalkId.length());
                doneResultText.setText(getString(StringRes3.dt_cmail_dingtalk_suffix, dingtalkId));
            }
        };
    }

    // 屏蔽开关的时候才弹出
    public final void showShieldConfirmDialog(final boolean shield) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1654622430")){
            ipChange.ipc$dispatch("-1654622430", new Object[]{this, new Boolean(shield)});
            return;
        }

        // shield is the current state. The message and the positive button both name the opposite
        // action: unshield when true, shield when false. Confirming passes the same value on to
        // changeShieldState.
        final DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
        String shieldOrUnshield = getString(
                shield ? StringRes3.dt_cmail_dingtalk_action_unshield_v2 : StringRes3.dt_cmail_dingtalk_action_shield_v2);
        builder.setMessage(String.format(getString(StringRes3.dt_cmail_dingtalk_shield_or_unshield_desc), shieldOrUnshield));
        builder.setCancelable(true);
        builder.setPositiveButton(shield ? StringRes3.dt_cmail_dingtalk_action_unshield_v2 : StringRes3.dt_cmail_dingtalk_action_shield_v2,
                new DialogInterface.OnClickListener() {
                    private static transient /* synthetic */ IpChange $ipChange;

                    public void onClick(DialogInterface dialog, int which) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange,"-277189988")){
                            ipChange.ipc$dispatch("-277189988", new Object[]{this, dialog, new Integer(which)});
                            return;
                        }
                        // Dismisses through the builder before the request starts, so the loading
                        // dialog is the only one left on screen.
                        builder.dismiss();
                        changeShieldState(shield);
                    }
                });
        builder.setNegativeButton(StringRes3.cancel, new DialogInterface.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            public void onClick(DialogInterface dialog, int which) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"1693749469")){
                    ipChange.ipc$dispatch("1693749469", new Object[]{this, dialog, new Integer(which)});
                    return;
                }
                builder.dismiss();
            }
        });
        builder.show();
    }

    public final void changeShieldState(final boolean shield) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1514068494")){
            ipChange.ipc$dispatch("-1514068494", new Object[]{this, new Boolean(shield)});
            return;
        }

        // The loading text names the transition away from the current state, for example
        // unshielding when shield is true. It is shown with false as its second argument.
        showLoadingDialog(shield ? StringRes3.dt_cmail_dingtalk_unshielding_v2 : StringRes3.dt_cmail_dingtalk_shielding_v2, false);
        ApiEventListener<Boolean> listener = new ApiEventListener<Boolean>() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onDataReceived(Boolean data) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"-830409929")){
                    ipChange.ipc$dispatch("-830409929", new Object[]{this, data});
                    return;
                }

                // The reply can arrive after the activity is destroyed. Returning early avoids
                // touching the dialog and views.
                if (isDestroyed()) {
                    return;
                }
                dismissLoadingDialog();

                // The UI is set from the requested transition, not from data. After unshielding
                // (shield true), the button offers shield in red and reset is enabled, which
                // matches refreshShieldButton's unshielded look.
                shieldButton.setText(shield ? StringRes3.dt_cmail_dingtalk_shield_v2 : StringRes3.dt_cmail_dingtalk_unshield_v2);
                shieldButton.setTextColor(getResources().getColor(shield ? ColorRes6.ui_common_red1_color : ColorRes6.ui_common_blue1_color));
                resetButton.setEnabled(shield);
            }

            @Override
            public void onProgress(Object data, int progress) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"-1744900717")){
                    ipChange.ipc$dispatch("-1744900717", new Object[]{this, data, new Integer(progress)});
                    return;
                }

            }

            @Override
            public void onException(String code, String message) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"1847091182")){
                    ipChange.ipc$dispatch("1847091182", new Object[]{this, code, message});
                    return;
                }

                // Logged before the liveness check, so failures are recorded even after the screen
                // closes. The toast names the action that failed.
                MailLogger.logError("CMailDingtalkSettingsActivity", code, message);
                if (isDestroyed()) {
                    return;
                }
                dismissLoadingDialog();
                ToastUtils.showToast(shield ? StringRes3.dt_cmail_dingtalk_unshield_fail_v2 : StringRes3.dt_cmail_dingtalk_shield_fail_v2);
            }
        };
        // The requested status is the inverse of the current one. The listener is wrapped by the
        // event butler together with this activity, and that wrapped callback is what
        // setShieldStatus receives.
        AttachmentOpener.setShieldStatus(!shield,
                ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(listener, ApiEventListener.class, this));
    }

    public final void showResetDialog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-1944414337")){
            ipChange.ipc$dispatch("-1944414337", new Object[]{this});
            return;
        }

        final DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
        // Confirming runs resetAccount. Cancel and the positive button both dismiss through the
        // builder first.
        builder.setMessage(StringRes3.alm_cmail_mail_account_reset_tips);
        builder.setCancelable(true);
        builder.setPositiveButton(StringRes3.alm_cmail_mail_account_reset_confirm, new DialogInterface.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            public void onClick(DialogInterface dialog, int which) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"-1895041063")){
                    ipChange.ipc$dispatch("-1895041063", new Object[]{this, dialog, new Integer(which)});
                    return;
                }

                builder.dismiss();
                resetAccount();
            }
        });
        builder.setNegativeButton(StringRes3.cancel, new DialogInterface.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            public void onClick(DialogInterface dialog, int which) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"75898394")){
                    ipChange.ipc$dispatch("75898394", new Object[]{this, dialog, new Integer(which)});
                    return;
                }

                builder.dismiss();
            }
        });
        builder.show();
    }

    public final void resetAccount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1299186613")){
            ipChange.ipc$dispatch("1299186613", new Object[]{this});
            return;
        }

        // Reset flow: fetch the login mode and store it. If the manager then requires a re-login,
        // remove the account and log in again by ticket. Every exit path dismisses this dialog
        // when the activity is still alive.
        showLoadingDialog(StringRes3.dt_cmail_reseting, false);

        ImService.getInstance().getLoginModel(new ApiEventListener<SimpleUserMailLoginModeModel>() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void onProgress(Object data, int progress) {

                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"1668591184")){
                    ipChange.ipc$dispatch("1668591184", new Object[]{this, data, new Integer(progress)});
                    return;
                }
            }

            public void onDataReceived(SimpleUserMailLoginModeModel model) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"-1587895112")){
                    ipChange.ipc$dispatch("-1587895112", new Object[]{this, model});
                    return;
                }

                // Checks liveness before reading the model, so a closed screen leaves the stored
                // login mode unchanged.
                if (!ToastUtils.isActivityAlive(CMailDingtalkSettingsV6Activity.this)) {
                    return;
                }

                // A missing model or missing login mode skips storing and only logs and dismisses.
                if (model != null && model.loginMode != null) {
                    MultiMailManager.getInstance().setLoginMode(model);
                    // needRelogin is checked after setLoginMode, so it reflects the mode just
                    // received. When it is false the reset ends by dismissing the dialog.
                    if (MultiMailManager.getInstance().needRelogin()) {
                        // try login again
                        MailApiProvider.getAccountApi().removeAccount(accountName, new SDKListener<SDKListener.Result>() {
                            private static transient /* synthetic */ IpChange $ipChange;

                            @Override
                            public void onSuccess(SDKListener.Result results) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange,"-223532517")){
                                    ipChange.ipc$dispatch("-223532517", new Object[]{this, results});
                                    return;
                                }

                                if (!ToastUtils.isActivityAlive(CMailDingtalkSettingsV6Activity.this)) {
                                    return;
                                }

                                // Ticket login uses the manager's login name, not accountName.
                                // Success only dismisses the dialog; failure logs first and then
                                // dismisses.
                                AttachmentOpener.ticketLogin(CMailDingtalkSettingsV6Activity.this, MultiMailManager.getInstance().getLoginName(),
                                        new ApiVoidCallback() {
                                            private static transient /* synthetic */ IpChange $ipChange;

                                            @Override
                                            public void onDataReceived(Void data) {
                                                IpChange ipChange = $ipChange;
                                                if (AndroidInstantRuntime.support(ipChange,"-1654107706")){
                                                    ipChange.ipc$dispatch("-1654107706",
                                                            new Object[]{this, data});
                                                    return;
                                                }

                                                if (!ToastUtils.isActivityAlive(CMailDingtalkSettingsV6Activity.this)) {
                                                    return;
                                                }

                                                dismissLoadingDialog();
                                            }

                                            @Override
                                            public void onException(String code, String message) {

                                                IpChange ipChange = $ipChange;
                                                if (AndroidInstantRuntime.support(ipChange,"-1424714811")){
                                                    ipChange.ipc$dispatch("-1424714811",
                                                            new Object[]{this, code, message});
                                                    return;
                                                }

                                                MailLogger.logInfo("CMailDingtalkSettingsActivity",
                                                        StringUtils.concat("tryLogin, ticketLogin code: ", code, ", reason: ", message));
                                                if (!ToastUtils.isActivityAlive(CMailDingtalkSettingsV6Activity.this)) {
                                                    return;
                                                }

                                                dismissLoadingDialog();
                                            }
                                        });
                            }

                            @Override
                            public void onException(AlimeiSdkException exception) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange,"1236488233")){
                                    ipChange.ipc$dispatch("1236488233", new Object[]{this, exception});
                                    return;
                                }

                                // A removal failure is logged and ends the flow without attempting
                                // a login.
                                MailLogger.logException("CMailDingtalkSettingsActivity", exception);
                                if (!ToastUtils.isActivityAlive(CMailDingtalkSettingsV6Activity.this)) {
                                    return;
                                }

                                dismissLoadingDialog();
                            }
                        });
                    } else {
                        dismissLoadingDialog();
                    }
                } else {
                    MailLogger.logInfo("CMailDingtalkSettingsActivity", "getLoginModel is null");
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onException(String code, String message) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"-966243477")){
                    ipChange.ipc$dispatch("-966243477", new Object[]{this, code, message});
                    return;
                }

                // Logged before the liveness check so the failure is kept even if the screen is
                // gone.
                MailLogger.logInfo("CMailDingtalkSettingsActivity", StringUtils.concat("getLoginModel fail", code, message));
                if (!ToastUtils.isActivityAlive(CMailDingtalkSettingsV6Activity.this)) {
                    return;
                }

                dismissLoadingDialog();
            }
        });

    }

    public final void showSaveConfirmDialog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"-2028597344")){
            ipChange.ipc$dispatch("-2028597344", new Object[]{this});
            return;
        }

        // dingtalkId is already lowercased and trimmed here. An ID that fails the validator gets a
        // toast and no dialog.
        if (!StringValidator.isValidDingtalkId(dingtalkId)) {
            ToastUtils.showToast(StringRes3.and_dingtalk_account_check);
            return;
        }

        final DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
        builder.setMessage(getString(StringRes3.and_dingtalk_account_confirm, dingtalkId));
        // A null listener leaves Cancel to the dialog's default dismissal.
        builder.setNegativeButton(StringRes3.cancel, null);
        builder.setPositiveButton(StringRes3.sure, new DialogInterface.OnClickListener() {
            private static transient /* synthetic */ IpChange $ipChange;

            public void onClick(DialogInterface dialog, int which) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange,"-983366752")){
                    ipChange.ipc$dispatch("-983366752", new Object[]{this, dialog, new Integer(which)});
                    return;
                }

                // Runs only after confirmation, with the same dingtalkId shown in the message.
                applyNewDingtalkId();
            }
        });
        builder.create().show();
    }

    public final void applyNewDingtalkId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1803246751")) {
            ipChange.ipc$dispatch("1803246751", new Object[]{this});
            return;
        }

        // The offline check comes before any loading dialog, so nothing needs dismissing on that
        // path.
        if (!ToastUtils.isNetworkConnected(this)) {
            ToastUtils.showToast(StringRes3.dt_cmail_network_error);
        } else {
            showLoadingDialog();
            ApiEventListener<Void> opListener = new ApiEventListener<Void>() {
                private static transient /* synthetic */ IpChange $ipChange;

                @Override
                public void onProgress(Object data, int progress) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-863425322")) {
                        ipChange.ipc$dispatch("-863425322", new Object[]{this, data, new Integer(progress)});
                        return;
                    }
                }

                public void onDataReceived(Void data) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1310053274")) {
                        ipChange.ipc$dispatch("1310053274", new Object[]{this, data});
                        return;
                    }

                    MailLogger.logInfo("CMailDingtalkSettingsActivity", "applyNewDingtalkId success");
                    // The intent is built first and then also serves as the source of the stored
                    // ID, so the profile and the broadcast carry the same value.
                    Intent intent = new Intent("com.workapp.did.set.dingtalk.id");
                    intent.putExtra("dingtalk_id", dingtalkId);
                    final UserProfileExtensionObject profile = UserProfileManager.getInstance().getProfileExtension();
                    if (profile != null) {
                        profile.dingTalkId = intent.getStringExtra("dingtalk_id");
                        // Clearing the permission means a later initData computes
                        // dingtalkIdChangeable as false, which hides the editor and the save item.
                        profile.mAllowChangeDingTalkId = false;
                        UserProfileManager.getInstance().updateProfileExtension(profile);
                        // The in-memory profile is updated immediately. Saving it under
                        // profile.uid runs on a separate thread from ToastUtils.createThread.
                        ToastUtils.createThread(getClass().getName()).start(new Runnable() {
                            private static transient /* synthetic */ IpChange $ipChange;

                            @Override
                            public void run() {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "1279814767")) {
                                    ipChange.ipc$dispatch("1279814767", new Object[]{this});
                                    return;
                                }

                                UserProfileManager.getInstance().saveProfileExtension(profile, profile.uid);
                            }
                        });
                    }

                    dismissLoadingDialog();
                    // Sent through LocalBroadcastManager, so only receivers in this process
                    // registered for this action see the new ID. The screen then finishes.
                    LocalBroadcastManager.getInstance(AppContextHolder2.getInstance().getContext()).sendBroadcast(intent);
                    finish();
                }

                public void onException(String code, String message) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "365458545")) {
                        ipChange.ipc$dispatch("365458545", new Object[]{this, code, message});
                        return;
                    }

                    MailLogger.logInfo("CMailDingtalkSettingsActivity",
                            StringUtils.concat("applyNewDingtalkId error, code: ", code, ", reason: ", message));
                    // The error is logged even if the screen is gone. The dialog and the error
                    // toast only appear while it is alive.
                    if (!ToastUtils.isActivityAlive(CMailDingtalkSettingsV6Activity.this)) {
                        return;
                    }

                    dismissLoadingDialog();
                    ToastUtils.showErrorToast(code, message);
                }
            };
            // The tracker wraps the listener together with this activity, and that wrapped
            // instance is what ContactInterface receives with the ID.
            opListener = SpmTracker.getInstance().newCallback(opListener, ApiEventListener.class, this);
            ContactInterface.getInterfaceImpl().applyNewDingtalkId(dingtalkId, opListener);
        }
    }
}
