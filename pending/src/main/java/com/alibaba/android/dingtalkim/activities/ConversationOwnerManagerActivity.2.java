package com.alibaba.android.dingtalkim.activities;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkbase.widgets.views.WrapGridView;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.adapters.GroupAdminAvatarAdapter;
import com.alibaba.android.dingtalkim.base.util.ListUtils;
import com.alibaba.android.dingtalkim.chat.member.arg.IMemberFilter;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract$Presenter;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract$View;
import com.alibaba.android.dingtalkim.models.idl.ShowHistoryMsgOptionModel;
import com.alibaba.android.dingtalkim.models.idl.UpdateShowHistoryMsgOptionReqModel;
import com.alibaba.android.dingtalkim.models.idl.service.IMIService;
import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$Presenter;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$View;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Member;
import com.alibaba.wukong.im.permission.PermissionObject;
import com.alibaba.wukong.im.permission.PermissionStatus;
import java.util.ArrayList;
import java.util.List;
import unnamed.Logger;
import unnamed.ImSdk;
import unnamed.CollectionUtils2;
import unnamed.BaseRpcCallback;
import unnamed.HistoryOptionFormatter;
import unnamed.ConversationPluginLoader;
import unnamed.ToastUtils;
import unnamed.Logger4;
import unnamed.FeatureFlags;
import unnamed.ChatSettingItemManager;
import unnamed.ServiceLocator;
import unnamed.AbSwitches;
import unnamed.GroupPermissionItem;
import unnamed.SpmTracker;
import unnamed.ChatNavigator;
import unnamed.StringRes6;
import unnamed.DrawableFactory;
import unnamed.SettingItem;
import unnamed.ChatMember;
import unnamed.UrlSpanInfo;
import unnamed.ChatActionTracker;

public class ConversationOwnerManagerActivity extends IMBaseActivity implements ConversationSettingContract$View, ToolbarSettingContract$View, IChatSettingHost {
  public Conversation conversation;

  /**
   * Maximum number of group admins. Both admin pickers get it as count_limit, and the add paths
   * check against it before and after picking.
   */
  public int adminLimit = 12;

  public String activityIdentify;
  
  public List<SettingItem> memberList;

  public ConversationPluginLoader conversationHelper;
  public ChatSettingItemManager settingItemManager;
  public GroupPermissionItem conversationTools;

  public String conversationIdValue;

  public ConversationSettingContract$Presenter conversationSettingPresenter;

  public ToolbarSettingContract$Presenter toolbarPresenter;

  public TextView memberInvitePermissionText;
  public TextView memberAddPermissionText;
  public TextView adminManageText;
  public TextView atAllDescText;
  public TextView adminManageView;
  public WrapGridView adminAvatarGrid;
  public TextView adminCountView;
  /**
   * The current admins come from this adapter. The admin list screen, both pickers and the limit
   * checks all read its items.
   */
  public final GroupAdminAvatarAdapter adminAvatarAdapter = new GroupAdminAvatarAdapter();
  public Member.RoleType currentRole = Member.RoleType.ADMIN;
  public TextView groupIdText;
  public TextView footerTipText;
  public TextView adminCountText;
  public TextView settingHintText;

  public final boolean pinMsgEnabled = FeatureFlags.isPinMessageEnabled();
  public final boolean groupNoteEnabled = FeatureFlags.isGroupNoteSettingEnabled();
  public final boolean groupBackgroundEnabled = FeatureFlags.isChatThemeSettingOptEnabled();
  /**
   * When a permission object is missing, the invite and remove labels fall back to all members
   * only if this switch is on. Otherwise they stay unchanged.
   */
  public final boolean allMembersDefault = AbSwitches.isAllMembersDefault();
  
  public ToggleButton onlyOwnerModifiableToggle;
  @Deprecated
  @Nullable
  public ToggleButton allowMemberToggle;
  public ToggleButton singleChatWithAdminToggle;
  public View adminRow;
  public View enterpriseModifyMemberView;
  public ToggleButton ownerModifyMemberToggle;

  public View groupSearchableView;
  public View extraSettingView;
  
  public TextView groupMeetingSubtitle;
  public TextView groupBotsSubtitle;
  public TextView enterGroupTypeText;

  /**
   * This filter is put into the picker bundle with putSerializable, so the serialVersionUID must
   * stay fixed for it to deserialize.
   */
  public static class MemberFilterImpl implements IMemberFilter {
    private static final long serialVersionUID = 4784003663526672266L;

    private final List<UserProfileObject> mAdminProfiles;

    public MemberFilterImpl(List<UserProfileObject> mAdminProfiles) {
      this.mAdminProfiles = mAdminProfiles;
    }

    // Filters out members that are already admins.
    @Override
    public boolean filter(ChatMember chatMember) {
      // A null member is treated the same as a member that matches an admin.
      if (chatMember == null) {
        return true;
      }
      UserProfileObject profileObject = ListUtils.find(mAdminProfiles,
          obj -> obj != null && obj.uid == chatMember.getUid());
      if (profileObject == null) {
        return false;
      } else {
        return true;
      }
    }
  }

  // Sends the single-chat-with-admin setting; the toggle is reverted if the request fails.
  public final void updateForbidChat() {
    ChatActionTracker.getInstance().trackClick("forbidChat");
    // A checked toggle sends "1" and an unchecked one sends "0".
    String singleChatValue = singleChatWithAdminToggle.isChecked() ? "1" : "0";
    ImSdk.get().getGroupService().setMembersToSingleChatWithAdmin(conversation.conversationId(), singleChatValue,
        SpmTracker.wrap(new ApiEventListener<Void>() {
          @Override
          public void onDataReceived(Void data) {
            ChatActionTracker.getInstance().trackSuccess("forbidChat");
          }

          @Override
          public void onProgress(Object data, int progress) {
          }

          @Override
          public void onException(String errorCode, String errorMsg) {
            getForwardToggle(ConversationOwnerManagerActivity.this).setChecked(!getForwardToggle(ConversationOwnerManagerActivity.this).isChecked());
            Logger4.report("im", null, StringUtils.join("setMembersToSingleChatWithAdmin fail"));

            ToastUtils.showError(errorCode, errorMsg);

            ChatActionTracker.getInstance().trackError("forbidChat", null, "1040", errorCode);
          }
        }, ApiEventListener.class, ConversationOwnerManagerActivity.this));
  }

  /**
   * @param show true reads the current permission from the conversation and wires the click handler;
   *             false copies the owner-only state into the member permission toggle
   */
  public final void updateMemberPermissionView(boolean show) {
    boolean onlyCreatorModifiable = onlyOwnerModifiableToggle.isChecked();
    // The admin row is visible only while the owner-only toggle is checked.
    DrawableFactory.setVisibility(adminRow, onlyCreatorModifiable ? View.VISIBLE : View.GONE);
    if (show) {
      ownerModifyMemberToggle.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          setPermissionEnabled(ConversationOwnerManagerActivity.this, getMuteToggle(ConversationOwnerManagerActivity.this).isChecked());
          Logger.debug("ConversationOwnerManagerActivity", "click MemberPermission null, set:", getMuteToggle(ConversationOwnerManagerActivity.this).isChecked());
        }
      });
      // The permission is read only when the conversation is loaded and owner-only is on.
      // Otherwise the member toggle keeps its state.
      if (conversation != null && onlyCreatorModifiable) {
        PermissionObject permissionObject = conversation.getPermissionObject("onlyAdminCanAddMem");
        // A missing permission object counts as enabled. The toggle is checked and true is also
        // pushed through setOnlyAdminCanAddMember.
        if (permissionObject == null) {
          ownerModifyMemberToggle.setChecked(true);
          setOnlyAdminCanAddMember(true);
          Logger.error("ConversationOwnerManagerActivity", "refreshMemberPermission null, set true");
        } else {
          Logger.debug("ConversationOwnerManagerActivity", "refreshMemberPermission set:", permissionObject.status);
          // Only STATUS_OPEN checks the toggle. Any other status leaves it unchecked.
          ownerModifyMemberToggle.setChecked(permissionObject.status == PermissionStatus.STATUS_OPEN.typeValue());
        }
      }
    } else {
      // The member permission follows the owner-only toggle and is pushed through
      // setOnlyAdminCanAddMember.
      ownerModifyMemberToggle.setChecked(onlyCreatorModifiable);
      Logger.debug("ConversationOwnerManagerActivity", "updateMemberPermission set:", onlyCreatorModifiable);
      setOnlyAdminCanAddMember(onlyCreatorModifiable);
    }
  }

  /**
   * @param target       label to update
   * @param defPermValue 0 for all group members, any other non-negative value for owner and admins only;
   *                     a negative value leaves the label unchanged
   */
  public final void setPermissionLabel(@NonNull TextView target, int defPermValue) {
    if (defPermValue < 0) {
      return;
    }
    // For example, 0 shows the all-members text, while 1 or 2 shows the owner-and-admins text.
    target.setText(defPermValue == 0
        ? StringRes6.dt_im_conv_setting_admin_all_group_member
        : StringRes6.dt_im_conv_setting_admin_only_owner_admins);
  }

  public final void refreshPermissionSettings() {
    loadToolbarSetting();
    toolbarPresenter.loadMemberAddAppStatus(conversation);
    toolbarPresenter.loadGroupTemplateSetting(conversation);
  }

  public final void updateAllowAdminLabel(List<PermissionObject> permissions) {
    if (adminManageText == null) {
      return;
    }
    PermissionObject permission = ListUtils.find(permissions, permissionObject -> isGroupMeetingPermission(permissionObject));
    // A missing permission defaults to all members here, whatever allMembersDefault says.
    int defPermission = permission == null ? GroupOperationPermissionStatus.ALL_MEMBERS.value() : permission.status;
    setPermissionLabel(adminManageText, defPermission);
  }

  public final void updateRemoveLabel(List<PermissionObject> permissions) {
    if (memberAddPermissionText == null) {
      return;
    }
    PermissionObject permission = ListUtils.find(permissions, permissionObject -> isSendDingPermission(permissionObject));
    // -1 is the sentinel that makes setPermissionLabel leave the label as it is.
    int defPermission = -1;
    if (permission != null) {
      defPermission = permission.status;
    } else if (allMembersDefault) {
      defPermission = GroupOperationPermissionStatus.ALL_MEMBERS.value();
    }
    setPermissionLabel(memberAddPermissionText, defPermission);
  }

  public final void updateAddLabel(List<PermissionObject> permissions) {
    if (atAllDescText == null) {
      return;
    }
    PermissionObject permission = ListUtils.find(permissions, permissionObject -> isShareGroupPermission(permissionObject));
    int defPermission = permission == null ? GroupOperationPermissionStatus.ALL_MEMBERS.value() : permission.status;
    setPermissionLabel(atAllDescText, defPermission);
  }

  @NonNull
  public final RimetURLSpanClickListenerMethod createLearnMoreSpanMethod() {
    RimetURLSpanClickListenerMethod urlSpanClickListenerMethod = new RimetURLSpanClickListenerMethod();
    urlSpanClickListenerMethod.setClickListener(new RimetURLSpanClickListenerMethod.RimetURLSpanClickListener() {
      @Override
      public void onURLSpanClick(UrlSpanInfo urlSpanInfo) {
        if (urlSpanInfo == null) {
          return;
        }
        // Only a click on this one link is tracked. Other spans are ignored by this listener.
        if ("https://h5.example/pc-online/index.html?dtaction=os&showmenu=false".equals(urlSpanInfo.getUrl())) {
          SpmTracker.getInstance().ctrlClicked("click_learn_more_admin_desc");
        }
      }
    });
    return urlSpanClickListenerMethod;
  }

  public final void openGroupAdminList() {
    List<UserProfileObject> profiles = adminAvatarAdapter.getItems();
    // Ids are copied in adapter order into a Long array extra for the admin list screen.
    Long[] adminIds = new Long[CollectionUtils2.size(profiles)];
    for (int i = 0; i < profiles.size(); i++) {
      adminIds[i] = profiles.get(i).uid;
    }
    Intent intent = new Intent(this, GroupAdminListActivity.class);
    intent.putExtra("admin_ids", adminIds);
    intent.putExtra("conversation", conversation);
    startActivity(intent);
  }

  public TextView historyMsgOptionText;

  public final void showHistoryMsgOption(ShowHistoryMsgOptionModel optionModel) {
    if (historyMsgOptionText == null) {
      return;
    }
    String valueText = HistoryOptionFormatter.format(optionModel);
    historyMsgOptionText.setText(valueText);
  }

  public final void queryUserProfiles(@NonNull List<Long> uids, ApiEventListener<List<UserProfileObject>> listener) {
    ContactInterface.getInstance().fetchUserProfiles(true, uids, SpmTracker.wrap(listener, ApiEventListener.class, this));
  }

  public final void openRemoveAdminPicker(List<UserProfileObject> adminProfiles) {
    Bundle bundle = new Bundle();
    bundle.putString("conversation_id", conversation.conversationId());
    bundle.putString("key_pick_member_title", getString(StringRes6.dt_im_conversation_setting_admin_remove_action_title));
    // The same choose mode and admin limit are used as in openAddAdminPicker. The identify string
    // tells the two results apart.
    bundle.putInt("choose_mode", 0);
    bundle.putInt("count_limit", adminLimit);
    bundle.putBoolean("filter_myself", true);
    bundle.putString("activity_identify", "identify_remove_admin");
    // The seed is passed so the result can be matched by the isSeedChanged check in
    // onAddAdminResult.
    bundle.putLong("intent_key_at_seed", getSeed());
    // The picker uses this filter to tell current admins apart. The profiles are passed at the
    // time the picker opens.
    bundle.putSerializable("member_filter", new MemberFilterImpl(adminProfiles));

    ChatNavigator.open(this, bundle);
  }

  public final void updateShowHistoryMsgOption(ShowHistoryMsgOptionModel optionModel) {
    if (optionModel == null) {
      return;
    }

    Logger.error("ConversationOwnerManagerActivity", "update show history message option to optionModel:{type:" + optionModel.type + ", scope:" + optionModel.scope + "}");

    UpdateShowHistoryMsgOptionReqModel reqModel = new UpdateShowHistoryMsgOptionReqModel();
    reqModel.cid = conversation.conversationId();
    reqModel.optionModel = optionModel;

    IMIService imiService = ServiceLocator.get(IMIService.class);
    // Without the service the request is dropped with no toast, and the local option is not saved.
    if (imiService == null) {
      return;
    }
    imiService.updateShowHistoryMsgOption(reqModel, new BaseRpcCallback<Void>() {
      @Override
      public void onLoadSuccess(Void data) {
        Logger.error("ConversationOwnerManagerActivity", "update show history message option to optionModel:{type:" + optionModel.type + ", scope:" + optionModel.scope + "} success");
        // The option is saved locally only after the server confirms. On failure the old value
        // stays.
        saveHistoryOption(ConversationOwnerManagerActivity.this, optionModel);
      }

      @Override
      public void onException(String errorCode, String errorMsg, Throwable cause) {
        ToastUtils.showError(errorCode, errorMsg);
        Logger.error("ConversationOwnerManagerActivity", "update show history message option to optionModel:{type:" + optionModel.type + ", scope:" + optionModel.scope + "} fail, code=" + errorCode + ", reason=" + errorMsg);
      }
    });

  }

  public final void broadcastTransferSuccess() {
    // Sent through LocalBroadcastManager, so only receivers in this process registered for this
    // action get it.
    Intent intent = new Intent("com.workapp.choose.people.from.group.member");
    intent.putExtra("activity_identify", "activity_identify_transfer_success");
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
  }

  public final void updateInviteLabel(List<PermissionObject> permissions) {
    if (memberInvitePermissionText == null) {
      return;
    }
    PermissionObject permission = ListUtils.find(permissions, permissionObject -> isStickMsgOnTopPermission(permissionObject));
    int defPermission = -1;
    if (permission != null) {
      defPermission = permission.status;
    } else if (allMembersDefault) {
      defPermission = GroupOperationPermissionStatus.ALL_MEMBERS.value();
    }
    setPermissionLabel(memberInvitePermissionText, defPermission);
  }

  public final void handleConversationUpdate(Conversation conversation) {
    // Updates for other conversations are ignored. After syncing, the presenter rechecks group id
    // visibility for the current role.
    if (isSameConversation(conversation)) {
      syncConversation(conversation);
      conversationSettingPresenter.checkGroupIdShow(currentRole);
    }
  }

  // Shows a limit alert when the admin list is full, otherwise opens the member picker with current admins preselected.
  public final void openAddAdminPicker() {
    if (conversation == null) {
      return;
    }
    // The check uses >=, so with 12 admins the alert is shown and the picker never opens.
    if (CollectionUtils2.size(adminAvatarAdapter.getItems()) >= adminLimit) {
      DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
      builder.setMessage(getString(StringRes6.dt_im_conversation_setting_admin_limit_alert, String.valueOf(adminLimit)));
      builder.setPositiveButton(StringRes6.sure, null);
      builder.show();
    } else {
      Bundle bundle = new Bundle();
      bundle.putString("conversation_id", conversation.conversationId());
      bundle.putString("key_pick_member_title",
          getString(StringRes6.dt_im_conversation_setting_admin_add_action_title));
      bundle.putInt("count_limit", adminLimit);
      bundle.putInt("choose_mode", 0);
      bundle.putBoolean("filter_myself", true);
      bundle.putString("activity_identify", "identify_add_admin");
      bundle.putLong("intent_key_at_seed", getSeed());
      ArrayList<UserIdentityObject> selectedUserIdentityObjectList = new ArrayList<>();
      List<UserProfileObject> userProfileObjectList = adminAvatarAdapter.getItems();
      // Current admins are preselected only when there are any. Null entries are skipped.
      if (!CollectionUtils2.isEmpty(userProfileObjectList)) {
        for (UserProfileObject userProfileObject : userProfileObjectList) {
          if (userProfileObject == null) {
            continue;
          }
          selectedUserIdentityObjectList.add(UserIdentityObject.getUserIdentityObject(userProfileObject));
        }
        bundle.putParcelableArrayList("key_request_select_user_list", selectedUserIdentityObjectList);
      }
      ChatNavigator.open(this, bundle);
    }
  }

  public final void handleConversationStatus(Conversation conversation) {
    if (conversation == null || this.conversation == null) {
      return;
    }
    // A status event without an id cannot be matched and is ignored.
    if (conversation.conversationId() == null) {
      return;
    }
    // Only react to status changes of the conversation shown here.
    if (conversation.conversationId().equals(this.conversation.conversationId())) {
      // Only kickout and disband show a dialog. Every other status is ignored.
      if (conversation.status() == Conversation.ConversationStatus.KICKOUT) {
        showErrorDialog(StringRes6.conversation_kickoff);
      } else if (conversation.status() == Conversation.ConversationStatus.DISBAND) {
        showErrorDialog(StringRes6.conversation_disband_warning);
      }
    }
  }

  public final void onAddAdminResult(@NonNull Intent data) {
    // The seed is checked first so a result not matching this picker is dropped before anything is
    // counted.
    if (isSeedChanged(data)) {
      return;
    }
    List<UserIdentityObject> chooseUserIdentities = data.getParcelableArrayListExtra("choose_user_identities");
    if (CollectionUtils2.isEmpty(chooseUserIdentities)) {
      return;
    }

    int selectedSize = chooseUserIdentities.size();
    int currentSize = adminAvatarAdapter.getItems().size();
    Logger.error("ConversationOwnerManagerActivity", "on add group admin from choose group member page, selected size=" + selectedSize + ", current size=" + currentSize + ", max size=" + adminLimit);

    // With 10 current admins, selecting 3 gives 13 > 12, so a toast is shown and nothing is added.
    // Selecting 2 gives 12, which passes.
    if (currentSize + selectedSize > adminLimit) {
      ToastUtils.showToast(getString(StringRes6.dt_im_conversation_setting_admin_limit_alert, String.valueOf(adminLimit)));
      return;
    }

    List<Long> selectedAdminIds = new ArrayList<>(selectedSize);
    // Null identities are skipped, so the list sent can be shorter than selectedSize. The limit
    // check above still counted them.
    for (UserIdentityObject userIdentityObject : chooseUserIdentities) {
      if (userIdentityObject == null) {
        continue;
      }
      selectedAdminIds.add(userIdentityObject.uid);
    }
    // true marks these uids as added as admins.
    updateAdminStatus(selectedAdminIds, true);
  }

}
