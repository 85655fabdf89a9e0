package com.alibaba.android.dingtalkim.activities;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkbase.widgets.views.WrapGridView;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract$View;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$Presenter;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$View;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Member;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.text.MessageFormat;
import java.util.List;
import unnamed.ArrayRes;
import unnamed.CollectionUtils2;
import unnamed.ConversationHelper;
import unnamed.ConversationUtils4;
import unnamed.DrawableFactory;
import unnamed.ClipboardUtils;
import unnamed.FeatureFlags;
import unnamed.HuaweiNotificationConfig;
import unnamed.IdRes5;
import unnamed.Logger;
import unnamed.ResourceUtils;
import unnamed.SpmTracker;
import unnamed.StringRes6;

/**
 * Screen for a group owner or admin to manage a conversation: admin list, history visibility,
 * group-ID sharing and syncing chat files to space. Most rows take one of two layouts, chosen by
 * enableGroupAdmin.
 */
public class ConversationOwnerManagerActivity extends IMBaseActivity implements ConversationSettingContract$View, ToolbarSettingContract$View, IChatSettingHost {
    private static transient IpChange $ipChange;
    public TextView syncFileDescText;
    public Button actionButton;
    public View transmitView;
    public View adminContainer;
    public WrapGridView adminAvatarGrid;
    public TextView adminManageView;
    public TextView transferOwnerText;
    public TextView groupIdText;
    public TextView adminTitleText;
    public TextView inviteModeText;
    public DingtalkConversation dingtalkConversation;
    @Deprecated
    @Nullable
    public ToggleButton adminOnlyEditToggle;
    public Conversation conversation;
    @Deprecated
    @Nullable
    public ToggleButton showHistoryToggle;
    public TextView groupBotsSubtitle;
    public ToggleButton groupIdSearchableToggle;
    public TextView banText;
    public View groupSearchableView;
    public View syncFileCspaceView;
    public ToggleButton syncFileToCspaceToggle;
    /**
     * Read once when the activity is built, so every branch below sees the same layout choice for
     * the whole life of this screen.
     */
    public final boolean enableGroupAdmin = FeatureFlags.isGroupAdminEnabled();
    /**
     * Default cap on the number of admins. Used by the admin count shown in updateAdminViews.
     */
    public int adminCountLimit = 12;
    public Member.RoleType currentRole = Member.RoleType.ADMIN;

    @Override // com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract$View
    public void showShareGroupId(final String groupId) {
        IpChange ipChange2 = $ipChange;
        // When a runtime patch is registered for this method, the call is forwarded to it and the
        // body below is skipped. The same guard opens every method here.
        if (AndroidInstantRuntime.support(ipChange2, "-1683181717")) {
            ipChange2.ipc$dispatch("-1683181717", new Object[]{this, groupId});
        } else if (this.enableGroupAdmin) {
            showShareDialog();
        } else {
            final DDAppCompatAlertDialog.Builder alertBuilder = new DDAppCompatAlertDialog.Builder(this);
            alertBuilder.setTitle(groupId);
            alertBuilder.setItems(ArrayRes.group_id_share, new DialogInterface.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialog, int which) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "25323534")) {
                        ipChange.ipc$dispatch("25323534", new Object[]{this, dialog, Integer.valueOf(which)});
                        return;
                    }
                    // which is the position in ArrayRes.group_id_share: 0 sends the ID through the
                    // system share sheet and 1 copies it. Reordering that array changes the
                    // action. Any other index only closes the dialog.
                    if (which == 0) {
                        Bundle extras = new Bundle();
                        extras.putString("android.intent.extra.TEXT", groupId);
                        IMInterface.getInstance().startSystemShare(ConversationOwnerManagerActivity.this, extras, "android.intent.action.SEND", "text/plain");
                    } else if (which == 1) {
                        ClipboardUtils.copy(ConversationOwnerManagerActivity.this, groupId, ConversationOwnerManagerActivity.this.getString(StringRes6.chat_copy_is_success));
                    }
                    // The dialog is closed after every choice, including ones that do nothing.
                    DDAppCompatAlertDialog.Builder builder = alertBuilder;
                    if (builder != null) {
                        builder.dismissDialog();
                    }
                }
            });
            // Touching outside the dialog also cancels it.
            alertBuilder.show().setCanceledOnTouchOutside(true);
        }
    }

    @Override // com.alibaba.android.dingtalkim.setting.ConversationSettingContract$View
    public void showSyncFilesToSpaceStatus(boolean syncFilesToSpace) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1849854567")) {
            ipChange.ipc$dispatch("-1849854567", new Object[]{this, Boolean.valueOf(syncFilesToSpace)});
        } else if (!isDestroyed()) {
            ToggleButton toggleButton = this.syncFileToCspaceToggle;
            // The toggle is only looked up when the sync section is visible, so it can still be
            // null here.
            if (toggleButton != null) {
                toggleButton.setChecked(syncFilesToSpace);
            }
        }
    }

    /**
     * Binds the "show history to new members" setting. The group-admin layout shows it as an
     * option. The older layout uses showHistoryToggle, which must then exist in the layout because
     * it is used without a null check.
     */
    public final void bindShowHistoryToggle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2076488758")) {
            ipChange.ipc$dispatch("-2076488758", new Object[]{this});
        } else if (this.enableGroupAdmin) {
            showHistoryMsgOption(ConversationHelper.getShowHistoryMsgOption(this.conversation));
        } else {
            updateHistoryToggle();
            final Callback<Void> callback = new Callback<Void>() {
                private static transient IpChange $ipChange;

                @Override // com.alibaba.wukong.Callback
                public void onSuccess(Void result) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-410419770")) {
                        ipChange.ipc$dispatch("-410419770", new Object[]{this, result});
                    }
                }

                @Override // com.alibaba.wukong.Callback
                public void onException(String code, String reason) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1138981415")) {
                        ipChange.ipc$dispatch("1138981415", new Object[]{this, code, reason});
                        return;
                    }
                    // On failure the error is shown and refreshAdminState is called.
                    ConversationOwnerManagerActivity.showSubtitle(ConversationOwnerManagerActivity.this, code, reason);
                    ConversationOwnerManagerActivity.refreshAdminState(ConversationOwnerManagerActivity.this);
                }

                @Override // com.alibaba.wukong.Callback
                public void onProgress(Void result, int i) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "117795937")) {
                        ipChange.ipc$dispatch("117795937", new Object[]{this, result, Integer.valueOf(i)});
                    }
                }
            };
            this.showHistoryToggle.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onClick(View v) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "691000631")) {
                        ipChange2.ipc$dispatch("691000631", new Object[]{this, v});
                    } else if (ConversationOwnerManagerActivity.accessDingtalkConversation(ConversationOwnerManagerActivity.this) != null && ConversationOwnerManagerActivity.accessDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation != null) {
                        // Sends 1 when the toggle is now checked and 0 otherwise. The click has
                        // already flipped the toggle when this runs. No request is sent without a
                        // loaded conversation.
                        ConversationOwnerManagerActivity.accessDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation.updateShowHistoryType(ConversationOwnerManagerActivity.accessShowHistoryToggle(ConversationOwnerManagerActivity.this).isChecked() ? 1 : 0, callback);
                    }
                }
            });
        }
    }

    /**
     * Makes the "learn more" text clickable, then loads admins in two steps: member IDs, then
     * their profiles.
     */
    public final void initAdminPowerAbout() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1612542092")) {
            ipChange.ipc$dispatch("1612542092", new Object[]{this});
            return;
        }
        // The link is put into the {0} placeholder of the string before the HTML is parsed. URL
        // spans are applied and a movement method is set; without the movement method the links
        // would not respond to taps.
        Spanned spanned = Html.fromHtml(MessageFormat.format(getString(StringRes6.dt_im_conversation_admin_power_about), "https://h5.dingtalk.com/pc-online/index.html?dtaction=os&showmenu=false"));
        SpannableString spannableString = new SpannableString(spanned);
        ConversationUtils4.applyUrlSpans(spannableString, this.adminManageView);
        this.adminManageView.setText(spannableString);
        RimetURLSpanClickListenerMethod method = createLearnMoreSpanMethod();
        this.adminManageView.setMovementMethod(method);
        fetchGroupMembers(new ApiEventListener<List<Long>>() {
            private static transient IpChange $ipChange;

            @Override
            public void onDataReceived(List<Long> adminIds) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1465353070")) {
                    ipChange.ipc$dispatch("-1465353070", new Object[]{this, adminIds});
                } else if (CollectionUtils2.isEmpty(adminIds)) {
                    ConversationOwnerManagerActivity.showOwners(ConversationOwnerManagerActivity.this, null);
                    ConversationOwnerManagerActivity.accessAdminAvatarAdapter(ConversationOwnerManagerActivity.this).setData(null, ConversationOwnerManagerActivity.getCurrentRole(ConversationOwnerManagerActivity.this));
                } else {
                    // The profile request runs only when there are IDs. Failures at either step
                    // are only logged, and the views keep their last state.
                    ConversationOwnerManagerActivity.loadUserProfiles(ConversationOwnerManagerActivity.this, adminIds, new ApiEventListener<List<UserProfileObject>>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onDataReceived(List<UserProfileObject> profiles) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1752782629")) {
                                ipChange.ipc$dispatch("1752782629", new Object[]{this, profiles});
                                return;
                            }
                            // The adapter gets the list and current role before showOwners updates
                            // the surrounding views.
                            ConversationOwnerManagerActivity.accessAdminAvatarAdapter(ConversationOwnerManagerActivity.this).setData(profiles, ConversationOwnerManagerActivity.getCurrentRole(ConversationOwnerManagerActivity.this));
                            ConversationOwnerManagerActivity.showOwners(ConversationOwnerManagerActivity.this, profiles);
                        }

                        @Override // com.alibaba.android.dingtalkbase.rpc.ApiEventListener
                        public void onException(String code, String reason) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1545978320")) {
                                ipChange.ipc$dispatch("1545978320", new Object[]{this, code, reason});
                                return;
                            }
                            Logger.e("ConversationOwnerManagerActivity", "get group admin profiles fail, code=" + code + ", reason=" + reason);
                        }

                        @Override // com.alibaba.android.dingtalkbase.rpc.ApiEventListener
                        public void onProgress(Object data, int progress) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-1727765515")) {
                                ipChange.ipc$dispatch("-1727765515", new Object[]{this, data, Integer.valueOf(progress)});
                            }
                        }
                    });
                }
            }

            @Override // com.alibaba.android.dingtalkbase.rpc.ApiEventListener
            public void onException(String code, String reason) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1738703875")) {
                    ipChange.ipc$dispatch("1738703875", new Object[]{this, code, reason});
                    return;
                }
                Logger.e("ConversationOwnerManagerActivity", "get group admin ids fail, code=" + code + ", reason=" + reason);
            }

            @Override // com.alibaba.android.dingtalkbase.rpc.ApiEventListener
            public void onProgress(Object data, int progress) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1831576344")) {
                    ipChange.ipc$dispatch("-1831576344", new Object[]{this, data, Integer.valueOf(progress)});
                }
            }
        });
    }

    /**
     * Shows the file-sync row only when all three checks pass: the CSpace extension exists, the
     * group is a special group, and the role is allowed. Otherwise the row is hidden and the
     * method returns.
     */
    public final void refreshSyncFilesSection() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2100794208")) {
            ipChange.ipc$dispatch("-2100794208", new Object[]{this});
            return;
        }
        if (!hasCSpaceExtension() || !isSpecialGroup() || !isRoleAllowed(true)) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            this.syncFileCspaceView.setVisibility(8);
            View parent = this.syncFileCspaceView;
            // Without the group-admin layout the row sits inside a container, and that container's
            // visibility is changed instead of the row's.
            if (!this.enableGroupAdmin) {
                parent = (View) parent.getParent();
            }
            DrawableFactory.setVisibility(parent, 8);
            return;
        }
        this.syncFileCspaceView.setVisibility(0);
        View view = this.syncFileCspaceView;
        if (!this.enableGroupAdmin) {
            view = (View) view.getParent();
        }
        DrawableFactory.setVisibility(view, 0);
        // Looked up only on the visible path. Calls that arrive when the section is hidden find it
        // null.
        this.syncFileToCspaceToggle = (ToggleButton) findViewById(IdRes5.toggle_sync_file_to_cspace);
        DingtalkConversation dingtalkConversation2 = this.dingtalkConversation;
        if (dingtalkConversation2 != null) {
            Conversation mConversation = dingtalkConversation2.mConversation;
            if (mConversation != null) {
                if (TextUtils.isEmpty(ConversationUtils.getOrgName(mConversation))) {
                    getString(StringRes6.dt_im_conversation_sync_file_cspace_des_org_name_default);
                }
                this.syncFileDescText.setText(ResourceUtils.getString(StringRes6.dt_cspace_chatfile_forever_sync_des_v4));
            }
        }
        DingtalkConversation dingtalkConversation3 = this.dingtalkConversation;
        // Sync counts as on unless the extension "orgGroupSync" is exactly "0". A missing
        // conversation or a missing key both show the toggle checked.
        if (dingtalkConversation3 == null || dingtalkConversation3.mConversation == null || !TextUtils.equals(dingtalkConversation3.mConversation.extension("orgGroupSync"), "0")) {
            this.syncFileToCspaceToggle.setChecked(true);
        } else {
            this.syncFileToCspaceToggle.setChecked(false);
        }
        this.syncFileToCspaceToggle.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-306851297")) {
                    ipChange2.ipc$dispatch("-306851297", new Object[]{this, v});
                    return;
                }
                SpmTracker.getInstance().ctrlClicked("click_group_cspace_org_group_sync");
                // Turning the sync off asks for confirmation first
                if (!ConversationOwnerManagerActivity.accessSyncFileToggle(ConversationOwnerManagerActivity.this).isChecked()) {
                    DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(ConversationOwnerManagerActivity.this);
                    builder.setTitle(StringRes6.dt_cspace_file_sync_confirm_dialog_title);
                    builder.setMessage(StringRes6.dt_cspace_file_sync_confirm_dialog_content);
                    builder.setPositiveButton(StringRes6.sure, new DialogInterface.OnClickListener() {
                        private static transient IpChange $ipChange;

                        @Override // android.content.DialogInterface.OnClickListener
                        public void onClick(DialogInterface dialog, int which) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "317021373")) {
                                ipChange.ipc$dispatch("317021373", new Object[]{this, dialog, Integer.valueOf(which)});
                                return;
                            }
                            dialog.dismiss();
                            // Sends the toggle's current value, which is off here.
                            ConversationOwnerManagerActivity.accessPresenter(ConversationOwnerManagerActivity.this).setSyncFilesToSpaceStatus(ConversationOwnerManagerActivity.this, ConversationOwnerManagerActivity.accessSyncFileToggle(ConversationOwnerManagerActivity.this).isChecked());
                        }
                    });
                    builder.setNegativeButton(StringRes6.cancel, new DialogInterface.OnClickListener() {
                        private static transient IpChange $ipChange;

                        @Override // android.content.DialogInterface.OnClickListener
                        public void onClick(DialogInterface dialog, int which) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "-2007006466")) {
                                ipChange.ipc$dispatch("-2007006466", new Object[]{this, dialog, Integer.valueOf(which)});
                                return;
                            }
                            dialog.dismiss();
                            // The toggle already flipped to off. Checking it again brings the
                            // screen back in line with the setting, which was never sent.
                            ConversationOwnerManagerActivity.accessSyncFileToggle(ConversationOwnerManagerActivity.this).setChecked(true);
                        }
                    });
                    builder.show();
                    return;
                }
                ConversationSettingContract$Presenter presenter = ConversationOwnerManagerActivity.accessPresenter(ConversationOwnerManagerActivity.this);
                presenter.setSyncFilesToSpaceStatus(ConversationOwnerManagerActivity.this, ConversationOwnerManagerActivity.accessSyncFileToggle(ConversationOwnerManagerActivity.this).isChecked());
            }
        });
    }

    /**
     * Empty list: the owner sees the action button, an admin sees the admin container with its
     * count, and other roles only lose the avatar grid. With admins present the grid and container
     * show for every role.
     */
    public final void updateAdminViews(@Nullable List<UserProfileObject> adminProfiles) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1867237305")) {
            ipChange.ipc$dispatch("1867237305", new Object[]{this, adminProfiles});
        } else if (CollectionUtils2.isEmpty(adminProfiles)) {
            if (this.currentRole == Member.RoleType.MASTER) {
                this.actionButton.setVisibility(0);
                this.adminContainer.setVisibility(8);
            } else if (this.currentRole == Member.RoleType.ADMIN) {
                this.actionButton.setVisibility(8);
                this.adminContainer.setVisibility(0);
                updateAdminCount();
            }
            this.adminAvatarGrid.setVisibility(8);
        } else {
            this.actionButton.setVisibility(8);
            updateAdminCount();
            this.adminAvatarGrid.setVisibility(0);
            this.adminContainer.setVisibility(0);
        }
    }

    public final void initToolbar() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1134547290")) {
            ipChange.ipc$dispatch("-1134547290", new Object[]{this});
            return;
        }
        Toolbar toolbar = this.mToolbar;
        if (toolbar != null) {
            toolbar.setTitle(StringRes6.dt_conversation_manager_setting_title);
            // 0 is a fully transparent color, so the page background shows through the toolbar.
            this.mToolbar.setBackgroundColor(0);
        }
        hideToolbarDivide();
    }

    /**
     * No share option without a loaded conversation or for share-disabled groups. Industry groups
     * lose it only while the "f_im_industry_setting_show_share" switch is on; every other group
     * gets it.
     */
    public final boolean shouldShowShareOption() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-352802198")) {
            return ((Boolean) ipChange.ipc$dispatch("-352802198", new Object[]{this})).booleanValue();
        }
        DingtalkConversation dingtalkConversation2 = this.dingtalkConversation;
        if (dingtalkConversation2 == null || dingtalkConversation2.mConversation == null) {
            return false;
        }
        if (ConversationUtils.isShareDisabledGroup(dingtalkConversation2.mConversation)) {
            return false;
        }
        if (!ConversationUtils.isIndustryGroup(this.dingtalkConversation.mConversation) || !HuaweiNotificationConfig.getInstance().isEnabled("f_im_industry_setting_show_share")) {
            return true;
        }
        return false;
    }

    /**
     * The title is turned into text here, so the sheet receives a string rather than a resource
     * ID. The permission is passed as a Serializable.
     */
    public final void showGroupActionPermissionSheet(int titleId, GroupOperationPermission permission) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "237862392")) {
            ipChange.ipc$dispatch("237862392", new Object[]{this, Integer.valueOf(titleId), permission});
            return;
        }
        Bundle args = new Bundle();
        args.putString("group_action_title", getString(titleId));
        args.putSerializable("group_action_permission", permission);
        GroupActionPermissionBottomSheetFragment.newInstance(args).show(getSupportFragmentManager(), "GroupActionPermissionBottomSheetFragment");
    }
}
