package com.alibaba.android.dingtalkim.activities;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract$View;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.models.idl.ListShowHistoryMsgOptionsModel;
import com.alibaba.android.dingtalkim.models.idl.ListShowHistoryMsgOptionsReqModel;
import com.alibaba.android.dingtalkim.models.idl.service.IMIService;
import com.alibaba.android.dingtalkim.plugin.extension.IChatSettingPlugin;
import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$Presenter;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$View;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Member;
import com.alibaba.wukong.im.conversation.SubDomain;
import com.alibaba.wukong.im.permission.PermissionObject;
import com.alibaba.wukong.im.permission.PermissionStatus;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import java.util.ArrayList;
import java.util.List;
import unnamed.Logger;
import unnamed.CollectionUtils2;
import unnamed.ChatParamsUtil;
import unnamed.BaseRpcCallback;
import unnamed.ConversationDisbandHandler;
import unnamed.ConversationPluginLoader;
import unnamed.ChatSettingParams;
import unnamed.ToastUtils;
import unnamed.FeatureFlags;
import unnamed.IdRes5;
import unnamed.ChatSettingItemManager;
import unnamed.ServiceLocator;
import unnamed.SpmTracker;
import unnamed.StringRes6;
import unnamed.ImFeatureSwitches;
import unnamed.SettingItem;
import unnamed.ChatActionTracker;

public class ConversationOwnerManagerActivity extends IMBaseActivity implements ConversationSettingContract$View, ToolbarSettingContract$View, IChatSettingHost {
    /**
     * Every method first asks AndroidInstantRuntime whether its key is supported. If it is, the
     * call goes to ipc$dispatch and the body below is skipped.
     */
    private static transient IpChange $ipChange;

    public ToggleButton allowMemberToggle;
    public TextView enterGroupTypeText;
    public View enterGroupTypeView;
    public TextView expandTips;
    public View expandView;
    /**
     * This is read once when the activity is constructed, so later flag changes are not seen by
     * this instance.
     */
    public final boolean featureEnabled = FeatureFlags.isSettingV3Enabled();
    @Nullable
    @Deprecated
    public ToggleButton legacyToggle;
    public ChatSettingItemManager settingItemManager;

    @Nullable
    @Deprecated
    public ToggleButton adminOnlyToggle;
    @Nullable
    @Deprecated
    public ToggleButton adminOnlyEditToggle;

    @Nullable
    @Deprecated
    public ToggleButton atAllRestrictedAdminToggle;
    public Conversation conversation;
    /**
     * The role defaults to ADMIN until it is assigned, and it is passed to plugins and to the
     * presenter calls.
     */
    public Member.RoleType currentRole = Member.RoleType.ADMIN;

    public ConversationPluginLoader conversationHelper;
    public DingtalkConversation dingtalkConversation;

    @Nullable
    @Deprecated
    public ToggleButton msgTopToggle;

    public List<SettingItem> memberList;

    public ConversationSettingContract$Presenter conversationSettingPresenter;
    public ToggleButton groupIdSearchableToggle;
    public View groupSearchableView;
    /**
     * This is read once per instance, like featureEnabled.
     */
    public final boolean topicGroupFlag = ImFeatureSwitches.isTopicGroupEnabled();
    public TextView groupIdText;
    public View adminRow;

    public View memberAddAppLayout;

    public final void bindDingSwitch() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "210615732")) {
            ipChange.ipc$dispatch("210615732", new Object[]{this});
            return;
        }
        // The legacy ding toggle is wired only when the V3 setting flag is off and a backing
        // conversation exists.
        if (!this.featureEnabled) {
            DingtalkConversation currentConversation = this.dingtalkConversation;
            if (currentConversation != null && currentConversation.mConversation != null) {
                // The toggle is refreshed from the conversation before its listener is attached.
                refreshSendDingRestricted(currentConversation.mConversation);
                this.legacyToggle.setOnClickListener(new View.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(View view) {
                        // This same dispatch check opens every listener and callback below.
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "-2143382052")) {
                            ipChange.ipc$dispatch("-2143382052", new Object[]{this, view});
                            return;
                        }
                        ChatActionTracker.getInstance().startAction("ding");
                        // ToggleButton flips its checked state before the click listener runs, so
                        // isChecked is the new value. Checked sends STATUS_OPEN and unchecked
                        // sends STATUS_CLOSE.
                        int status = (!ConversationOwnerManagerActivity.this.legacyToggle.isChecked() ? PermissionStatus.STATUS_CLOSE : PermissionStatus.STATUS_OPEN).typeValue();
                        // Each startAction("ding") is closed by exactly one of succeedAction or
                        // failAction in this callback. Failures are reported with "1020" and the
                        // server code, and onProgress closes nothing.
                        ConversationOwnerManagerActivity.this.dingtalkConversation.mConversation.updatePermission(new PermissionObject("onlyAdminCanDING", status), ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Void>() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void onSuccess(Void object) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "-1274779057")) {
                                    ipChange.ipc$dispatch("-1274779057", new Object[]{this, object});
                                    return;
                                }
                                ChatActionTracker.getInstance().succeedAction("ding");
                            }

                            @Override
                            public void onException(String code, String reason) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "-2035258896")) {
                                    ipChange.ipc$dispatch("-2035258896", new Object[]{this, code, reason});
                                    return;
                                }
                                ChatActionTracker.getInstance().failAction("ding", null, "1020", code);
                            }

                            @Override
                            public void onProgress(Void object, int progress) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "-1602790742")) {
                                    ipChange.ipc$dispatch("-1602790742", new Object[]{this, object, Integer.valueOf(progress)});
                                }
                            }
                        }, Callback.class, ConversationOwnerManagerActivity.this));
                    }
                });
            }
        }
    }

    public final void updateViewVisibility(View view, boolean flag, boolean featureEnabledFlag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1269282841")) {
            ipChange.ipc$dispatch("-1269282841", new Object[]{this, view, Boolean.valueOf(flag), Boolean.valueOf(featureEnabledFlag)});
        } else if (view == null || featureEnabledFlag) {
            setViewVisibility(view, flag);
        } else {
            view.setVisibility(8);
        }
    }

    public final void bindMsgTopSwitch() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1070898008")) {
            ipChange.ipc$dispatch("-1070898008", new Object[]{this});
            return;
        }
        // The message-top toggle is bound only for members who can edit members, and only outside
        // V3.
        if (canEditMembers() && !this.featureEnabled) {
            DingtalkConversation currentConversation = this.dingtalkConversation;
            if (currentConversation != null && currentConversation.mConversation != null) {
                updateMsgTopToggle(currentConversation.mConversation);
                this.msgTopToggle.setOnClickListener(new View.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(View view) {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "1876825630")) {
                            ipChange.ipc$dispatch("1876825630", new Object[]{this, view});
                            return;
                        }
                        // No callback is passed, so a failed update is neither reported nor
                        // reverted, and the toggle keeps its clicked state.
                        ConversationOwnerManagerActivity.this.dingtalkConversation.mConversation.updatePermission(new PermissionObject("onlyAdminCanSetMsgTop", (!ConversationOwnerManagerActivity.this.msgTopToggle.isChecked() ? PermissionStatus.STATUS_CLOSE : PermissionStatus.STATUS_OPEN).typeValue()), null);
                    }
                });
            }
        }
    }

    public final boolean isSeedChanged(@NonNull Intent intent) {
        IpChange ipChange = $ipChange;
        boolean isEnabled0 = AndroidInstantRuntime.support(ipChange, "-878255112");
        if (isEnabled0) {
            return (Boolean)ipChange.ipc$dispatch("-878255112", new Object[]{this, intent});
        } else {
            // A missing extra reads as 0, so a seed of 0 with no extra counts as unchanged.
            long i = intent.getLongExtra("intent_key_at_seed", 0L);
            return this.getSeed() != i;
        }
    }

    public final void loadPlugins() {
        ViewGroup managePluginView;
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1195910486")) {
            change.ipc$dispatch("1195910486", new Object[]{this});
            return;
        }
        // The plugin container depends on the V3 flag, and only the matching layout has the right
        // id.
        if (this.featureEnabled) {
            managePluginView = (ViewGroup)this.findViewById(IdRes5.ll_setting_item_plugin_area_v3);
        } else {
            managePluginView = (ViewGroup)this.findViewById(IdRes5.ll_setting_item_plugin_area);
        }

        // The loader is created once from the conversation held at first call and reused on later
        // calls.
        if (this.conversationHelper == null) {
            this.conversationHelper = new ConversationPluginLoader(this.conversation);
        }

        managePluginView.removeAllViews();
        ChatSettingParams spec = new ChatSettingParams();
        spec.conversation = this.dingtalkConversation.mConversation;
        spec.host = this;
        // A missing menu seed defaults to 0.
        spec.menuSeed = this.getIntent().getLongExtra("intent_key_menu_seed", 0L);
        spec.roleType = this.currentRole;
        this.memberList = this.conversationHelper.getSettingItems(SubDomain.fromName(this.getBaseSubDomain()));
        // A null or empty item list leaves the container empty, since it was cleared above.
        if (!CollectionUtils2.isEmpty(this.memberList)) {
            for(int loopCounter = 0; loopCounter < this.memberList.size(); ++loopCounter) {
                SettingItem item = this.memberList.get(loopCounter);
                if (item != null) {
                    item.bind(spec);
                    View targetView = item.getView();
                    if (targetView != null) {
                        // removeAllViews already emptied the container. This removal matters when
                        // the same view appears twice in the list, since addView throws if the
                        // child still has a parent.
                        managePluginView.removeView(targetView);
                        managePluginView.addView(targetView);
                        // only the first plugin item shows its top divider
                        if (loopCounter == 0) {
                            item.setTopDividerVisibility(View.VISIBLE);
                        } else {
                            item.setTopDividerVisibility(View.GONE);
                        }

                        item.setBottomDividerVisibility(View.VISIBLE);
                        // This reads visibility after bind, so an item that hides itself during
                        // bind loses both dividers.
                        if (targetView.getVisibility() != View.VISIBLE) {
                            item.setTopDividerVisibility(View.GONE);
                            item.setBottomDividerVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    public final void showDisbandDialog() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2091978245")) {
            ipChange.ipc$dispatch("-2091978245", new Object[]{this});
            return;
        }
        // The click is tracked when the dialog opens, and confirmation is tracked separately in
        // the negative button.
        ChatParamsUtil.trackEvent(this.dingtalkConversation.mConversation, "disband_group_click");
        DDAppCompatAlertDialog.Builder dialog = new DDAppCompatAlertDialog.Builder(this);
        // Cancel sits on the positive button and does nothing. The destructive confirm is wired to
        // the negative button, so swapping the labels would swap the actions.
        dialog.setMessage(StringRes6.conversation_disband_tip).setPositiveButton(StringRes6.cancel, new DialogInterface.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1945615923")) {
                    ipChange.ipc$dispatch("-1945615923", new Object[]{this, dialog, Integer.valueOf(which)});
                }
            }
        }).setNegativeButton(StringRes6.conversation_disband_ok, new DialogInterface.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1938356279")) {
                    ipChange.ipc$dispatch("1938356279", new Object[]{this, dialog, Integer.valueOf(which)});
                    return;
                }
                ChatParamsUtil.trackEvent(ConversationOwnerManagerActivity.this.dingtalkConversation.mConversation, "disband_group_confirm");
                // The progress dialog is shown before either disband path starts.
                ConversationOwnerManagerActivity.showProgress(ConversationOwnerManagerActivity.this, StringRes6.conversation_disbanding);
                SpmTracker.getInstance().uploadClickPropsWithSpmD("groupchat_create_disband_click", ConversationOwnerManagerActivity.this.getPageArgs());
                // The handler path needs both the conversation check and the feature flag.
                // Otherwise disband goes through the conversation directly.
                if (ConversationUtils.shouldUseDisbandHandler(ConversationOwnerManagerActivity.this.conversation)
                        && FeatureFlags.isDisbandHandlerEnabled()) {
                    // The handler is given the progress dialog, so this path never calls
                    // dismissLoading itself.
                    ConversationDisbandHandler.INSTANCE.disband(ConversationOwnerManagerActivity.this,
                            ConversationOwnerManagerActivity.this.conversation, ConversationOwnerManagerActivity.getProgressDialog(ConversationOwnerManagerActivity.this));
                } else {
                    ConversationOwnerManagerActivity.this.dingtalkConversation.mConversation.disband(((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Void>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onSuccess(Void object) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1717230195")) {
                                ipChange.ipc$dispatch("1717230195", new Object[]{this, object});
                                return;
                            }
                            // Loading is dismissed before navigating home, and this activity
                            // finishes only after the home navigation is started.
                            ConversationOwnerManagerActivity.dismissLoading(ConversationOwnerManagerActivity.this);
                            MainModuleInterface.getInstance().navToHome(ConversationOwnerManagerActivity.this, null);
                            ConversationOwnerManagerActivity.this.finish();
                        }

                        @Override
                        public void onProgress(Void aVoid, int i) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "384979406")) {
                                ipChange.ipc$dispatch("384979406", new Object[]{this, aVoid, Integer.valueOf(i)});
                            }
                        }

                        @Override
                        public void onException(String code, String reason) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1452042004")) {
                                ipChange.ipc$dispatch("1452042004", new Object[]{this, code, reason});
                                return;
                            }
                            // Code "101002" suppresses only the toast. The loading dialog is
                            // dismissed for every error code.
                            if (!"101002".equals(code)) {
                                ToastUtils.showErrorToast(code, reason);
                            }
                            ConversationOwnerManagerActivity.dismissLoading(ConversationOwnerManagerActivity.this);
                        }
                    }, Callback.class, ConversationOwnerManagerActivity.this));
                }
            }
        });
        // With auto dismiss on, either button closes the dialog.
        dialog.setAutoDismiss(true).show();
    }

    public final void showHistoryMsgOptions() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "780890635")) {
            ipChange.ipc$dispatch("780890635", new Object[]{this});
        } else if (this.conversation != null) {
            ListShowHistoryMsgOptionsReqModel requestBody = new ListShowHistoryMsgOptionsReqModel();
            requestBody.cid = this.conversation.conversationId();
            IMIService imiService = ServiceLocator.get(IMIService.class);
            // When no IMIService is registered, nothing happens and nothing is logged.
            if (imiService != null) {
                imiService.listShowHistoryMsgOptions(requestBody,
                        new BaseRpcCallback<ListShowHistoryMsgOptionsModel>() {
                            private static transient IpChange $ipChange;

                            @Override
                            public void onLoadSuccess(ListShowHistoryMsgOptionsModel model) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "778897017")) {
                                    ipChange.ipc$dispatch("778897017", new Object[]{this, model});
                                } else if (model == null || model.options == null) {
                                    Logger.e("ConversationOwnerManagerActivity", "entRealmGlobalModelResult is null or options is null");
                                } else {
                                    ArrayList arrayList = new ArrayList<>();
                                    // The options are copied into an ArrayList because
                                    // putSerializable needs a Serializable value. An empty list
                                    // still opens the sheet.
                                    arrayList.addAll(model.options);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("history_select_items", arrayList);
                                    NewGroupMemberShowHistoryBottomSheetFragment.newInstance(bundle).show(ConversationOwnerManagerActivity.this.getSupportFragmentManager(), "NewGroupMemberShowHistoryBottomSheetFragment");
                                }
                            }

                            @Override
                            public void onException(String code, String reason, Throwable error) {
                                IpChange ipChange = $ipChange;
                                if (AndroidInstantRuntime.support(ipChange, "-1821366605")) {
                                    ipChange.ipc$dispatch("-1821366605", new Object[]{this, code, reason, error});
                                    return;
                                }
                                Logger.e("ConversationOwnerManagerActivity", "listShowHistoryMsgOptions is Exception code: " + code + " reason: " + reason);
                            }
                        });
            }
        }
    }

    public final void bindGroupSearchableToggle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "627789095")) {
            ipChange.ipc$dispatch("627789095", new Object[]{this});
            return;
        }
        this.groupIdSearchableToggle.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-581610911")) {
                    ipChange.ipc$dispatch("-581610911", new Object[]{this, v});
                    return;
                }
                SpmTracker.getInstance().ctrlClicked("click_group_searchable");
                // isChecked is the post-click state, and the presenter receives it along with the
                // current role.
                ConversationOwnerManagerActivity.this.conversationSettingPresenter.setGroupIdSearchable(ConversationOwnerManagerActivity.this.groupIdSearchableToggle.isChecked(), ConversationOwnerManagerActivity.this.currentRole);
            }
        });
        // The listener is attached before the check is requested.
        this.conversationSettingPresenter.checkGroupIdShow(this.currentRole);
    }

    public final void setForbiddenPrivateChatVisible(boolean show) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "638098904")) {
            ipChange.ipc$dispatch("638098904", new Object[]{this, Boolean.valueOf(show)});
        } else if (show) {
            // 0 is View.VISIBLE.
            findViewById(IdRes5.rl_forbidden_private_chat_to_admin).setVisibility(0);
            allowMemberToggle = findViewById(IdRes5.conversation_forbidden_private_chat_to_admin_toggle);
            // The checked state is reloaded from the conversation each time the row is shown. Each
            // call also replaces the click listener.
            allowMemberToggle.setChecked(ConversationUtils.isPrivateChatToAdminForbidden(this.conversation));
            allowMemberToggle.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View view) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "517427545")) {
                        ipChange.ipc$dispatch("517427545", new Object[]{this, view});
                        return;
                    }
                    SpmTracker.getInstance().ctrlClicked("click_group_members_to_admin");
                    // No toggle state is passed here.
                    ConversationOwnerManagerActivity.onSettingsChanged(ConversationOwnerManagerActivity.this);
                }
            });
        } else {
            findViewById(IdRes5.rl_forbidden_private_chat_to_admin).setVisibility(View.GONE);
        }
    }

    @Override
    public void showAtAllRestrictedToAdmin(boolean checked) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1127977309")) {
            ipChange.ipc$dispatch("-1127977309", new Object[]{this, Boolean.valueOf(checked)});
        } else if (this.atAllRestrictedAdminToggle != null) {
            this.atAllRestrictedAdminToggle.setChecked(checked);
        }
    }

    @Override
    public void showGroupId(long aLong) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1681136080")) {
            ipChange.ipc$dispatch("1681136080", new Object[]{this, Long.valueOf(aLong)});
        } else if (featureEnabled) {
            if (aLong == 0) {
                // 0 表示不显示
                adminRow.setVisibility(View.GONE);
            } else {
                adminRow.setVisibility(View.VISIBLE);
                groupIdText.setText(String.valueOf(aLong));
            }
        }
    }

    @Override
    public void showGroupIdSearchable(boolean enableSetting, boolean isSearchable, long groupId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-325089102")) {
            ipChange.ipc$dispatch("-325089102", new Object[]{this, Boolean.valueOf(enableSetting), Boolean.valueOf(isSearchable), Long.valueOf(groupId)});
            return;
        }
        if (enableSetting && canManageGroup()) {
            groupSearchableView.setVisibility(View.VISIBLE);
            groupIdSearchableToggle.setEnabled(true);
            groupIdSearchableToggle.setChecked(isSearchable);
        } else {
            groupSearchableView.setVisibility(View.GONE);
        }
        // The group id shows only while the group is searchable. For example, isSearchable=false
        // with groupId=123 passes 0, which hides the id row. This runs even when the searchable
        // row itself is hidden.
        showGroupId((!isSearchable) ? 0 : groupId);
        // 可被搜索
        settingItemManager.register(IChatSettingPlugin.ManagerSettingItem.GroupCanBeSearched, groupSearchableView);
    }

    @Override
    public void showSearchableFirstTip(boolean groupValue, boolean isPrivate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-233507249")) {
            ipChange.ipc$dispatch("-233507249", new Object[]{this, Boolean.valueOf(groupValue), Boolean.valueOf(isPrivate)});
            return;
        }
        final DDAppCompatAlertDialog.Builder dialogBuilder = new DDAppCompatAlertDialog.Builder(this);
        dialogBuilder.setTitle(getString(StringRes6.dt_group_searchable_first_title));
        // Private groups get their own explanation text, and the title is shared.
        dialogBuilder.setMessage(getString(isPrivate ? StringRes6.dt_private_group_searchable_first_content : StringRes6.dt_group_searchable_first_content));
        dialogBuilder.setPositiveButton(getString(StringRes6.sure), new DialogInterface.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-327764848")) {
                    ipChange.ipc$dispatch("-327764848", new Object[]{this, dialog, Integer.valueOf(which)});
                    return;
                }
                DDAppCompatAlertDialog.Builder builder = dialogBuilder;
                if (builder != null) {
                    builder.dismiss();
                }
                if (ConversationOwnerManagerActivity.this.conversationSettingPresenter != null) {
                    // The requested value is applied only on confirm. Cancel or touching outside
                    // leaves the setting unchanged.
                    ConversationOwnerManagerActivity.this.conversationSettingPresenter.setGroupIdSearchable(groupValue, ConversationOwnerManagerActivity.this.currentRole);
                }
            }
        });
        dialogBuilder.setNegativeButton(getString(StringRes6.cancel), new DialogInterface.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1643174609")) {
                    ipChange.ipc$dispatch("1643174609", new Object[]{this, dialog, Integer.valueOf(which)});
                    return;
                }
                DDAppCompatAlertDialog.Builder builder = dialogBuilder;
                if (builder != null) {
                    builder.dismiss();
                }
            }
        });
        // Touching outside acts like cancel and leaves the setting unchanged.
        dialogBuilder.show().setCanceledOnTouchOutside(true);
    }
}
