package com.alibaba.android.dingtalkim.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.models.GroupRingObject;
import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Member;
import com.alibaba.wukong.im.permission.PermissionObject;
import com.alibaba.wukong.im.permission.PermissionStatus;
import java.util.List;
import unnamed.AppContextHolder2;
import unnamed.ChatActionTracker;
import unnamed.ChatSettingItemManager;
import unnamed.CollectionUtils2;
import unnamed.ColorRes4;
import unnamed.ConversationSettingPresenter;
import unnamed.ConversationUtils4;
import unnamed.FeatureFlags;
import unnamed.GrayConfigUtil;
import unnamed.GroupPermissionItem;
import unnamed.GroupRingService;
import unnamed.LayoutRes3;
import unnamed.Logger;
import unnamed.Logger4;
import unnamed.ResourceUtils;
import unnamed.SettingItem;
import unnamed.SpmTracker;
import unnamed.StringRes6;
import unnamed.ToolbarSettingPresenter;

/**
 * Group settings screen for a conversation's owner or admin. It binds toggles to conversation
 * permissions and reacts to conversation changes and local broadcasts until it is destroyed.
 */
public class ConversationOwnerManagerActivity extends IMBaseActivity implements ConversationSettingContract.View, ToolbarSettingContract.View, IChatSettingHost {

    /**
     * Read once when the instance is built. It selects the layout in onCreate and disables every
     * legacy toggle initializer below.
     */
    public final boolean mEnableGroupAdmin = FeatureFlags.isGroupAdminEnabled();
    /**
     * Used as the admin cap when the configured maximum is zero or negative.
     */
    public static final int ADMIN_LIMIT_DEFAULT = 12;
    public static final int ACTIVITY_REQ_CODE_CHANGE_CONVERSATION_DESC = 1;

    public DDProgressDialog progressDialog;
    public ToolbarSettingContract.Presenter toolbarPresenter;
    public ConversationSettingContract.Presenter conversationSettingPresenter;
    public Conversation conversation;
    public View enterpriseModifyMemberView;

    @Deprecated
    @Nullable
    public ToggleButton atAllRestrictedAdminToggle;
    public View onlyMasterValidateView;
    public ToggleButton onlyMasterValidateToggle;
    public View groupSearchableView;
    public TextView headPortraitText;
    public ToggleButton toolbarToggle;
    public TextView deleteView;
    public View groupTemplateManagerView;

    @Deprecated
    @Nullable
    public ToggleButton legacyToggle;

    @Deprecated
    @Nullable
    public ToggleButton msgTopToggle;

    @Deprecated
    @Nullable
    public ToggleButton legacyToggleC;

    @Deprecated
    @Nullable
    public ToggleButton adminOnlyToggle;

    @Deprecated
    @Nullable
    public ToggleButton adminOnlyEditToggle;

    /**
     * Replaced in onCreate only when the group-admin flag is on and the configured limit is
     * positive.
     */
    public int adminLimit = ADMIN_LIMIT_DEFAULT;
    public String conversationIdValue;

    public List<SettingItem> memberList;
    public ChatSettingItemManager settingItemManager;

    public GroupPermissionItem conversationTools;
    public TextView groupNameView;

    public String activityIdentify;

    //群简介
    public TextView conversationDescSubTitleText;

    public View groupExpandView;

    public TextView footerText;

    public final boolean pinMsgEnabled = FeatureFlags.isPinMessageEnabled();
    public final boolean groupNoteEnabled = FeatureFlags.isGroupNoteSettingEnabled();

    /**
     * Defaults to ADMIN. Only MASTER triggers the owner-id check in onCreate.
     */
    public Member.RoleType currentRole = Member.RoleType.ADMIN;

    public DingtalkConversation dingtalkConversation;

    public ToggleButton onlyOwnerModifiableToggle;

    public TextView footerTipText;

    public View groupTransferView;

    public TextView atAllDescText;

    public TextView enterGroupTypeText;


    public final void initGroupExpandView() {
        groupExpandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpmTracker.statistics().ctrlClicked("click_group_expand");
                SpmTracker.statistics().uploadClickPropsWithSpmD("Groupexpansion", ConversationOwnerManagerActivity.this.getPageArgs());
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://docs.example/guide/group-expansion?dontjump=true#");
                LightAppRuntimeReverseInterface.getInterfaceImpl()
                        .navToCommonWebView(ConversationOwnerManagerActivity.this, bundle);
            }
        });
        // Visibility is set after the listener is attached, so a hidden view still has a working
        // handler if it is shown later.
        groupExpandView.setVisibility(shouldShowOwnerSection() ? View.VISIBLE : View.GONE);
        refreshExpandTips();
    }

    public final void updateMsgTopToggle(Conversation conversation) {
        // Returns without touching the toggle, so it keeps whatever state it already had.
        if (!canEditMembers()) {
            return;
        }
        if (conversation != null) {
            PermissionObject msgTopPermission = conversation.getPermissionObject("onlyAdminCanSetMsgTop");
            // The toggle is checked only when the permission exists and is open. A null
            // conversation or a missing permission leaves it unchecked.
            if (msgTopPermission != null && msgTopPermission.status == PermissionStatus.STATUS_OPEN.typeValue()) {
                msgTopToggle.setChecked(true);
                return;
            }
        }
        msgTopToggle.setChecked(false);
    }



    public final void loadGroupRing(final String ringId) {
        if (!FeatureFlags.isGroupRingEnabled()) {
            return;
        }
        // The id is stored before the empty check, so an empty id is recorded as the current ring
        // too.
        this.conversationIdValue = ringId;
        if (TextUtils.isEmpty(ringId)) {
            if(groupNameView != null){
                groupNameView.setText(getString(StringRes6.dt_im_group_sound_default_option_title));
            }
            return;
        }

          GroupRingService.getInstance()
                .getRingById(ringId, SpmTracker.eventButler().newCallback(new ApiEventListener<GroupRingObject>() {
                    @Override
                    public void onException(String s, String s1) {
                        // A failed lookup is only logged, and the label keeps its previous text.
                        Logger4.log("im", null, StringUtils.concat("owner getRingById fail s:", s, " s1:", s1, " ringId:", ringId));
                    }

                    @Override
                    public void onDataReceived(GroupRingObject ring) {
                        if (ring != null) {
                            String ringName = ContactInterface.getInterfaceImpl().resolveDisplayName(ring.ringName);
                            // An empty resolved name is ignored so it cannot blank the label.
                            if (!TextUtils.isEmpty(ringName)
                                    && ConversationOwnerManagerActivity.getGroupNameView(ConversationOwnerManagerActivity.this) != null) {
                                ConversationOwnerManagerActivity.getGroupNameView(ConversationOwnerManagerActivity.this).setText(ringName);
                            }
                        }
                    }

                    @Override
                    public void onProgress(Object object, int progress) {

                    }
                }, ApiEventListener.class, this));
    }

    public final void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.workapp.choose.people.from.group.member");
        intentFilter.addAction("action_group_ring_change");
        // This registration is paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, intentFilter);
    }

    /**
     * 初始化仅管理员可@所有人开关
     */
    public final void initAtAllToggle() {
        // The deprecated, nullable toggles are only used when this flag is off, which is also when
        // the v2 layout is inflated.
        if (mEnableGroupAdmin) {
            return;
        }
        if (dingtalkConversation != null
                && dingtalkConversation.mConversation != null
                && dingtalkConversation.mConversation.getAtAllType() == 1) {
            atAllRestrictedAdminToggle.setChecked(true);
        } else {
            atAllRestrictedAdminToggle.setChecked(false);
        }
        atAllRestrictedAdminToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ToggleButton flips its state before onClick runs, so isChecked here is the
                // state the user just chose.
                ConversationOwnerManagerActivity.getConversationSettingPresenter(ConversationOwnerManagerActivity.this)
                        .setAtAllRestrictedToAdmin(ConversationOwnerManagerActivity.getAtAllToggle(ConversationOwnerManagerActivity.this)
                        .isChecked());
            }
        });
    }

    public final void updateHistoryToggle () {
        if (dingtalkConversation != null && dingtalkConversation.mConversation != null) {
            // Nothing changes when the conversation is missing, so the toggle keeps its prior
            // state.
            adminOnlyEditToggle.setChecked(dingtalkConversation.mConversation.getShowHistoryType() == 1);
        }
    }

    public final void initGroupNoteEntry() {
        if (this.groupNoteEnabled && !mEnableGroupAdmin) {
            if (dingtalkConversation != null && dingtalkConversation.mConversation != null) {
                refreshWordChainSetting(dingtalkConversation.mConversation);
                adminOnlyToggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The action is started before the request, and the callback below reports
                        // success or failure for the same "group_note" key.
                        ChatActionTracker.getInstance().start("group_note");
                        int status;
                        // Checked maps to STATUS_OPEN and unchecked to STATUS_CLOSE on the
                        // onlyAdminCanWordChain permission.
                        if (ConversationOwnerManagerActivity.getWordChainToggle(ConversationOwnerManagerActivity.this).isChecked()) {
                            ConversationOwnerManagerActivity.trackClickEventForActivity(ConversationOwnerManagerActivity.this,
                                    "dt_GroupSolitaire_GroupOwnerExclusive_Button_open");
                            status = PermissionStatus.STATUS_OPEN.typeValue();
                        } else {
                            ConversationOwnerManagerActivity.trackClickEventForActivity(ConversationOwnerManagerActivity.this,
                                    "dt_GroupSolitaire_GroupOwnerExclusive_Button_close");
                            status = PermissionStatus.STATUS_CLOSE.typeValue();
                        }
                        PermissionObject permissionObject = new PermissionObject("onlyAdminCanWordChain", status);
                        ConversationOwnerManagerActivity.getDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation
                                .updatePermission(permissionObject, ((EventButler)Doraemon.getArtifact("EVENTBUTLER"))
                                                .newCallback(new Callback<Void>() {
                                                    @Override
                                                    public void onSuccess(Void data) {
                                                        ChatActionTracker.getInstance().succeed("group_note");
                                                    }

                                                    @Override
                                                    public void onException(String s, String s1) {
                                                        ChatActionTracker.getInstance().fail("group_note", null, "1020", s);
                                                    }

                                                    @Override
                                                    public void onProgress(Void aVoid, int i) {

                                                    }
                                                }, Callback.class, ConversationOwnerManagerActivity.this));
                    }
                });
            } else {
                Logger.e("ConversationOwnerManagerActivity", "initOnlyOwnerGroupNote no conversation");
            }
        }
    }

    public final void setGroupDescription(String description) {
        // Both null and empty descriptions fall back to the placeholder text.
        if (!TextUtils.isEmpty(description)) {
            conversationDescSubTitleText.setText(description);
        } else {
            conversationDescSubTitleText.setText(StringRes6.dt_conversation_setting_group_desc_null_content);
        }

    }

    public final void initOnlyOwnerModifiable() {

            if (dingtalkConversation != null && dingtalkConversation.mConversation != null) {
                Conversation conversation = dingtalkConversation.mConversation;
                if (conversation.getOnlyOwnerModifiable()) {
                    onlyOwnerModifiableToggle.setChecked(true);
                } else {
                    onlyOwnerModifiableToggle.setChecked(false);
                }
                // This runs only when the conversation exists, so the member permission view and
                // footer tip are left unset otherwise.
                updateMemberPermissionView(true);
                // The footer tip follows the toggle: v3 when only the owner may modify, v2
                // otherwise.
                footerTipText.setText(onlyOwnerModifiableToggle.isChecked() ? StringRes6.dt_im_chat_setting_only_owner_manager_footer_tips_v3 : StringRes6.dt_im_chat_setting_only_owner_manager_footer_tips_v2);
            }

            // The listener is attached even when no conversation is available.
            onlyOwnerModifiableToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Always passes true, whatever state the toggle is in after the click.
                    ConversationOwnerManagerActivity.setAdminAllowed(ConversationOwnerManagerActivity.this, true);
                }
            });
    }

    public final void setPayIntoGroupPrice(String price){
        // A null or empty price shows the plain label. Otherwise the price is substituted into the
        // formatted label.
        if(TextUtils.isEmpty(price)){
            this.enterGroupTypeText.setText(ResourceUtils.getString(StringRes6.dt_im_pay_into_group));
        }else{
            this.enterGroupTypeText.setText(String.format(ResourceUtils.getString(StringRes6.dt_im_pay_into_group_with_price), price));
        }
    }

    public final void initPinMsgToggle() {
        if (this.pinMsgEnabled && !mEnableGroupAdmin) {
            if (dingtalkConversation != null && dingtalkConversation.mConversation != null) {
                refreshPinMsgRestricted(dingtalkConversation.mConversation);
                legacyToggleC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PermissionStatus newPermissionStatus;
                        if (ConversationOwnerManagerActivity.getPinMsgToggle(ConversationOwnerManagerActivity.this).isChecked()) {
                            newPermissionStatus = PermissionStatus.STATUS_OPEN;
                        } else {
                            newPermissionStatus = PermissionStatus.STATUS_CLOSE;
                        }
                        // No callback is passed, so the outcome of this update is not reported to
                        // the screen.
                        ConversationOwnerManagerActivity.getDingtalkConversation(ConversationOwnerManagerActivity.this).mConversation.updatePermission(
                                new PermissionObject("onlyAdminCanPinMsg", newPermissionStatus.typeValue()),
                                null);
                    }
                });
            }
        }
    }

    public final void setViewVisibility(View viewGroup, boolean visible) {
        if (viewGroup != null) {
            // The shown state comes from isRoleAllowed, not from the flag directly. A null view is
            // ignored.
            if (isRoleAllowed(visible)) {
                viewGroup.setVisibility(View.VISIBLE);
            } else {
                viewGroup.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled edit leaves both the shown and the saved description untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTIVITY_REQ_CODE_CHANGE_CONVERSATION_DESC:
                    if (intent != null) {
                        // This may be null, in which case setGroupDescription shows the
                        // placeholder.
                        String desc  = intent.getStringExtra("intent_key_group_desc");
                        setGroupDescription(desc);
                        ConversationUtils.saveGroupDescription(conversation, desc);
                    }
                    break;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int activityLayout = LayoutRes3.activity_conversation_owner_manager_v2;
        // The v8 layout is used only with the bubble gray config. Otherwise the group-admin flag
        // chooses v3, and without the flag v2 is used.
        if (mEnableGroupAdmin) {
            if (GrayConfigUtil.isUiV8BubbleEnabled()) {
                activityLayout = LayoutRes3.activity_conversation_owner_manager_v8;
            } else {
                activityLayout = LayoutRes3.activity_conversation_owner_manager_v3;
            }
            int limit = ConversationUtils4.getMaxAdminCount();
            if (limit > 0) {
                adminLimit = limit;
            }
        }
        setContentView(activityLayout);
        initToolbar();

        //设置状态栏和导航栏的颜色
        int bgColorId = ContextCompat.getColor(ConversationOwnerManagerActivity.this, ColorRes4.ui_common_bg_color);
        setStatusBarColor(bgColorId);
        getWindow().setNavigationBarColor(ContextCompat.getColor(ConversationOwnerManagerActivity.this, ColorRes4.ui_common_bg_color));

        initConversation();
        //conversation can be null
        if (this.conversation == null || currentRole == Member.RoleType.MASTER && this.conversation.getOwnerId() != AppContextHolder2.getInstance().getUserContext().getCurrentUid()) {
            finish();
            return;
        }
        // This must be non-null before the presenters and views are built, because the
        // initializers read its mConversation.
        this.dingtalkConversation = DingtalkConversation.castToDisplay(this.conversation, false);
        if (dingtalkConversation == null) {
            finish();
            return;
        }
        this.settingItemManager = new ChatSettingItemManager(this);
        this.conversationSettingPresenter = new ConversationSettingPresenter(this.conversation, this);
        this.toolbarPresenter = new ToolbarSettingPresenter(this);
        // Views are initialized before initData so that the data callbacks have targets to fill.
        initView();

        initData();

        //添加会话改变 monitor
        IMEngine.getIMService(ConversationService.class).addConversationChangeListener(this.conversationListener);
        registerReceivers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        IMEngine.getIMService(ConversationService.class).removeConversationChangeListener(this.conversationListener);

        this.progressDialog = null;

        if (null != messageReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        }
        // Each non-null setting item is destroyed, mirroring the resume loop in onResume.
        if (!CollectionUtils2.isEmpty(this.memberList)) {
            for (SettingItem sl : memberList) {
                if (sl != null) {
                    sl.destroy();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!CollectionUtils2.isEmpty(this.memberList)) {
            for (SettingItem sl: memberList) {
                if (sl != null) {
                    sl.resume();
                }
            }
        }
    }


    @Override
    public void onShowToolbarSetting(Conversation conversation, GroupPermissionItem tools) {
        // A null result is ignored, and the previously bound tools stay in place.
        if (tools == null) return;
        this.conversationTools = tools;

        bindOwnerSettings(tools);
    }


    @Override
    public void onUpdateGroupTemplateConfig(String config) {
        this.activityIdentify = config;
        // An empty or null config hides the template manager entry.
        groupTemplateManagerView.setVisibility(TextUtils.isEmpty(config) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onUpdateToolbarStatus(boolean canOpen) {
        this.toolbarToggle.setChecked(canOpen);
        if (canOpen) {
            deleteView.setText(StringRes6.dt_chat_shortcut_bar_desc_on);
        } else {
            deleteView.setText(StringRes6.dt_chat_shortcut_bar_desc_off);
        }
        // The admin section's visibility follows the same flag as the toggle and its description.
        setAdminSectionVisible(canOpen);
    }
}
