/*
 * Presenter for the customize-group screen. It reads the current group-creation choices from the
 * launching Intent's extras, keeps them in public fields that the view reads through getters and
 * changes through setters, and sends them back when the user finishes. initIntent must run first,
 * because it fills the type lists, the org list and the selected org that updateView, several
 * getters and the org chooser dereference. Switching organization goes from showOrgChooser to
 * onOrgItemSelected, which reloads the org's group categories. It then calls getOrgSelfGroupType,
 * which may prepend an org-defined category before calling updateView. On finish,
 * handleOnFinishBtnClick either opens the education pages or broadcasts the selections under the
 * same keys initIntent reads, then closes the activity.
 */
package com.alibaba.android.dingtalkim.activities.creategroup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkim.activities.creategroup.model.GroupTypeEnum;
import com.alibaba.android.dingtalkim.adapters.chooseorgholder.model.BaseChooseOrgItem;
import com.alibaba.android.dingtalkim.base.GroupModeType;
import com.alibaba.android.dingtalkim.models.ChannelDiscoveryEntranceObject;
import com.alibaba.android.dingtalkim.models.ChannelSearchableOptionObject;
import com.alibaba.android.dingtalkim.models.GroupCategoryObject;
import com.alibaba.android.dingtalkim.models.GroupIntelligentEntranceObject;
import com.alibaba.android.dingtalkim.models.GroupModeObject;
import com.alibaba.android.dingtalkim.models.GroupTemplateObject;
import com.alibaba.android.dingtalkim.models.OrgOpenSceneGroupTemplateObject;
import com.alibaba.android.dingtalkim.models.OrgOptionObject;
import com.alibaba.android.dingtalkim.models.OrgOptionsForCreateResponseObject;
import com.alibaba.android.dingtalkim.org.ChooseOrgDialogFragment;
import com.alibaba.android.dingtalkim.org.OnChooseOrgItemClickerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChatNavigator;
import unnamed.ChatFeatureFlags;
import unnamed.CollectionUtils;
import unnamed.FeatureFlags;
import unnamed.GroupCreateUtils;
import unnamed.GroupTemplateRepository;
import unnamed.GroupTypeItem;
import unnamed.ImFeatureSwitches;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.OrgSceneTemplateListener;
import unnamed.OrgSelfGroupOrgInfo;
import unnamed.SpmTracker;
import unnamed.StringRes;

/**
 * Registers itself with the view in the constructor, so the view holds this presenter before
 * initIntent has filled any state; getters that dereference selectedGroupType, orgItems or
 * orgOptionsResponse only work after initIntent.
 */
public class CustomizeGroupPresenterImpl implements CreateGroupContract.CustomizeGroupPresenter {
    private static final String TAG = "CustomizeGroupPresenter";
    public final Activity activity;

    public final CreateGroupContract.CustomizeGroupView view;

    public Intent intent;

    /**
     * Group name
     */
    public String groupName;

    /**
     * Group types list
     */
    public List<GroupCategoryObject> groupTypeModels;

    /**
     * Selected group type
     */
    public GroupCategoryObject selectedGroupType;
    /**
     * Selected group purpose
     */
    public GroupTemplateObject selectedGroupPurpose;

    /**
     * Common-item form of orgOptionsResponse, built by convertToCommon in initIntent; the chooser
     * dialog shows these items, and selectedOrgIndex is a position in this list.
     */
    public List<BaseChooseOrgItem> orgItems;
    public List<GroupModeObject> groupModeList;
    public GroupModeObject selectedTopicType;
    public ChannelSearchableOptionObject selectedChannelSearchableOption;
    public ChannelDiscoveryEntranceObject channelDiscoveryEntrance;
    public OrgOptionObject selectedOrg;
    /**
     * -1 means no item has been matched yet; the value is passed to the chooser config as the
     * preselected position.
     */
    public int selectedOrgIndex = -1;
    public BaseChooseOrgItem selectedOrgItem;
    /**
     * selectOrgOption matches orgId against this response's orgOptions to turn a chosen item back
     * into an OrgOptionObject.
     */
    public OrgOptionsForCreateResponseObject orgOptionsResponse;
    /**
     * Built by getOrgSelfGroupType from the first open-scene template result, together with
     * orgSelfGroupOrgInfo below.
     */
    public GroupCategoryObject orgSelfGroupCategory;
    public OrgSelfGroupOrgInfo orgSelfGroupOrgInfo;
    /**
     * When true, handleOrgSwitchOnClick shows the cannot-switch dialog instead of the chooser.
     */
    public boolean orgSelfBuild = false;
    /**
     * The three lists are refilled by categorizeGroupTypes from groupTypeModels; orgGroupTypeList
     * can also get the org-self category inserted at index 0.
     */
    public List<GroupCategoryObject> orgGroupTypeList = new ArrayList<>();
    public List<GroupCategoryObject> selfGroupTypeList = new ArrayList<>();
    public List<GroupCategoryObject> educationGroupTypeList = new ArrayList<>();
    /**
     * Set from extras only while the topic-group switch is on, and reset to false when the mode
     * string is empty.
     */
    public boolean specialTypeMode = false;

    @Nullable
    public GroupModeType specificModeType;

    /**
     * Switches are read once per instance, so initIntent and the finish broadcast see the same
     * values for the whole screen.
     */
    public final boolean groupModeEnabled = ImFeatureSwitches.isTopicGroupEnabled();
    public final boolean channelSearchableEnabled = FeatureFlags.isChooseTopicVisibilityEnabled();
    public final boolean channelDiscoveryEnabled = FeatureFlags.isChannelDiscoveryEntranceEnabled();

    public CustomizeGroupPresenterImpl(@NonNull Activity activity,
                                       @NonNull CreateGroupContract.CustomizeGroupView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public boolean canChangeGroupBelong() {
        // True only with two or more org items; with a single org the belong-to row cannot change.
        // orgItems must already be set by initIntent.
        return orgItems.size() > 1;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void finish() {

    }

    @Override
    public ChannelDiscoveryEntranceObject getChannelDiscoveryEntrance() {
        return channelDiscoveryEntrance;
    }

    @Override
    public OrgOptionObject getCurrentOrganization() {
        return selectedOrg;
    }

    @Override
    public List<GroupCategoryObject> getEducationGroupTypeList() {
        return educationGroupTypeList;
    }

    @Override
    public List<GroupModeObject> getGroupModeList() {
        return groupModeList;
    }

    @Override
    public String getGroupName() {
        return groupName;
    }

    @Override
    public List<GroupTemplateObject> getGroupPurposeList() {
        // Returns the selected type's templates, so after an org switch it reflects the category
        // chosen for the new org.
        return selectedGroupType.recommendedTemplates;
    }

    @Override
    public List<GroupCategoryObject> getOrgGroupTypeList() {
        return orgGroupTypeList;
    }

    @Override
    public List<OrgOptionObject> getOrgList() {
        // Full option list from the response passed in the launching Intent; orgItems holds the
        // same orgs in common-item form.
        return orgOptionsResponse.orgOptions;
    }

    @Override
    public OrgSelfGroupOrgInfo getOrgSelfGroupOrgInfo() {
        return orgSelfGroupOrgInfo;
    }

    @Override
    public ChannelSearchableOptionObject getSelectedChannelSearchableOption() {
        return selectedChannelSearchableOption;
    }

    @Override
    public GroupTemplateObject getSelectedGroupPurpose() {
        return selectedGroupPurpose;
    }

    @Override
    public GroupCategoryObject getSelectedGroupType() {
        return selectedGroupType;
    }

    @Override
    public GroupModeObject getSelectedTopicType() {
        return selectedTopicType;
    }

    @Override
    public List<GroupCategoryObject> getSelfGroupTypeList() {
        return selfGroupTypeList;
    }

    @Override
    @Nullable
    public GroupModeType getSpecificModeType() {
        return specificModeType;
    }

    @Override
    public List<ChannelSearchableOptionObject> getTopicSearchableOptionList() {
        // Like getGroupPurposeList, this depends on selectedGroupType being non-null.
        return selectedGroupType.channelSearchableOptions;
    }

    @Override
    public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void handleOnFinishBtnClick() {
        // Tracking runs before the branch, so both the education path and the broadcast path
        // record the submit.
        trackSceneSubmit();
        // Education flow only when its switch is on and the selected type is exactly "education";
        // this path sends no broadcast, so the receiver gets no selections.
        if (FeatureFlags.isEduSelfBuildClassEnabled() && TextUtils.equals(selectedGroupType.type, "education")) {
            // 教育建群流程入口
            ChatNavigator.openSelfBuildClassPage(activity);
            ChatNavigator.openWebPage(activity, "https://h5.edu.example/edu/choose_selfBuildClass_type.html?dd_nav_bgcolor=FFF9FAFA&dd_progress=false&showmenu=false&dd_func_wk=true&lwfrom=724&dd_progress=false&dd_darkmode=true&dd_mini_app_id=MINI_APP_ID_PLACEHOLDER&dd_progress=false&dd_darkmode=true#/");
        } else {
            // The extra keys mirror those read in initIntent, so the receiver reads the same shape
            // it sent. The cast requires the runtime list to be Serializable, or it throws
            // ClassCastException.
            final Intent doneResultIntent = new Intent("intent_key_customize_group");
            doneResultIntent.putExtra("intent_key_im_group_type_models", (Serializable) groupTypeModels); // 1.回传选择的群组模板列表
            doneResultIntent.putExtra("intent_key_im_selected_type", selectedGroupType);   // 2.回传选择的群组模板- 群组大类型
            doneResultIntent.putExtra("intent_key_im_selected_purpose", selectedGroupPurpose);   // 3.回传选择的群组模板- 群组目的类型
            doneResultIntent.putExtra("intent_key_im_selected_org", selectedOrg);   // 4.回传选择的群组模板- 组织
            // Optional extras follow the same switches that decided whether initIntent read them.
            if (ChatFeatureFlags.isGroupNameEditable()) {
                doneResultIntent.putExtra("intent_key_group_name", groupName);           // 5.回传填写的群组名称
            }
            if (groupModeEnabled) {
                doneResultIntent.putExtra("intent_key_selected_group_mode", selectedTopicType); // 6. 回传选择的群组模式
            }
            if (channelSearchableEnabled) {
                doneResultIntent.putExtra("intent_key_selected_channel_searchable_option", selectedChannelSearchableOption);
            }
            // LocalBroadcastManager delivers only to receivers registered in this process.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(doneResultIntent);
        }
        // Runs on both paths, so the screen always closes after submit.
        activity.finish();
    }

    @Override
    public void handleOrgSwitchOnClick() {
        // An org-self-built group is tied to its org, so switching is refused with an explanation.
        if (orgSelfBuild) {
            showOrgCannotSwitchDialog();
            return;
        }
        showOrgChooser();
    }

    @Override
    public void initIntent(Intent intent) {

        this.intent = intent;
        // getExtras is dereferenced without a check, so the launching Intent must carry extras.
        Bundle extras = intent.getExtras();

        groupTypeModels = (List<GroupCategoryObject>) extras.getSerializable("intent_key_im_group_type_models");
        // Called right after the list is read, so the org, self and education lists are ready
        // before anything else uses them.
        categorizeGroupTypes();
        selectedGroupType = (GroupCategoryObject) extras.getSerializable("intent_key_im_selected_type");
        selectedGroupPurpose = (GroupTemplateObject) extras.getSerializable("intent_key_im_selected_purpose");
        orgOptionsResponse = (OrgOptionsForCreateResponseObject) extras.getSerializable("intent_key_im_org_list");
        // Derived from the response before selectedOrg is read; initSelectedOrg later matches the
        // two.
        orgItems = OrgOptionsForCreateResponseObject.convertToCommon(orgOptionsResponse);
        selectedOrg = (OrgOptionObject) extras.getSerializable("intent_key_im_selected_org");
        if (ChatFeatureFlags.isGroupNameEditable()) {
            groupName = extras.getString("intent_key_group_name");
        }
        // Mode, channel-searchable and discovery extras are read only when the topic-group switch
        // is on.
        if (groupModeEnabled) {
            groupModeList = (List<GroupModeObject>) extras.getSerializable("intent_key_group_mode_list");
            selectedTopicType = (GroupModeObject) extras.getSerializable("intent_key_selected_group_mode");
            specialTypeMode = extras.getBoolean("bundle_key_im_create_group_with_specific_mode", false);
            // Example: the flag is true but the mode string is "", so specialTypeMode becomes
            // false and specificModeType stays null; a non-empty value is mapped through
            // GroupModeType.fromValue.
            if (specialTypeMode) {
                String specialModeValue = extras.getString("bundle_key_im_create_group_specific_mode");
                if (TextUtils.isEmpty(specialModeValue)) {
                    specialTypeMode = false;
                } else {
                    specificModeType = GroupModeType.fromValue(specialModeValue);
                }
            }
            if (channelSearchableEnabled) {
                selectedChannelSearchableOption = (ChannelSearchableOptionObject) extras.getSerializable("intent_key_selected_channel_searchable_option");
            }
            if (channelDiscoveryEnabled) {
                channelDiscoveryEntrance = (ChannelDiscoveryEntranceObject) extras.getSerializable("intent_key_channel_discovery_entrance");
            }
        }
        // Runs last because it needs both orgItems and selectedOrg.
        initSelectedOrg(); // 初始化选中组织

    }

    @Override
    public boolean isOrgSelfBuildGroup() {
        return orgSelfBuild;
    }

    @Override
    public boolean isSpecialTypeMode() {
        return specialTypeMode;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Linear search of orgItems for the login user's current org. If there is no contact instance,
     * no current org, or no match, the index and item are left unchanged.
     */
    public final void selectCurrentOrgItem() {

        if (null != ContactInterface.getInstance() && null != ContactInterface.getInstance().getCurrentOrgInfo()) {
            long loginUserOrgId = ContactInterface.getInstance().getCurrentOrgInfo().orgId;
            int size = orgItems.size();
            for (int i = 0; i < size; i++) {
                BaseChooseOrgItem orgItem = orgItems.get(i);
                if (orgItem.orgId == loginUserOrgId) {
                    selectedOrgIndex = i;
                    selectedOrgItem = orgItem;
                    break;
                }
            }
        }
    }

    @Override
    public void setGroupName(String groupName) {
        // Null and empty input both store "", so getGroupName never returns null after this setter
        // runs.
        if (!TextUtils.isEmpty(groupName)) {
            this.groupName = groupName;
        } else {
            this.groupName = "";
        }
    }

    @Override
    public void setGroupPurpose(@Nullable GroupCategoryObject groupTypeModel, GroupTemplateObject grouppurposeModel) {
        if (groupTypeModel != null) {
            this.selectedGroupType = groupTypeModel;
        }
        this.selectedGroupPurpose = grouppurposeModel;
    }

    @Override
    public void setGroupTypes(@Nullable GroupCategoryObject groupTypeModel, GroupTemplateObject grouppurposeModel) {
        if (groupTypeModel != null) {
            this.selectedGroupType = groupTypeModel;
        }
        this.selectedGroupPurpose = grouppurposeModel;
    }

    @Override
    public void setSelectedChannelSearchableOption(ChannelSearchableOptionObject channelSearchableOption) {
        this.selectedChannelSearchableOption = channelSearchableOption;
    }

    @Override
    public void setSelectedTopicType(GroupModeObject items) {
        this.selectedTopicType = items;
    }

    @Override
    public void updateView() {
        // Belong-to first, then types and purposes from the current pair; the topic scope row is
        // refreshed only when channel searchable is enabled.
        view.updateGroupBelong();
        view.updateGroupTypes(selectedGroupType, selectedGroupPurpose);
        view.updateGroupPurposes(selectedGroupType, selectedGroupPurpose);
        if (channelSearchableEnabled) {
            view.updateTopicScope(selectedGroupType, selectedGroupPurpose);
        }
    }

    /**
     * Returns early on an empty or null list without clearing, so the three lists keep their
     * previous contents. Example: [individuGroup, internalGroup, externalGroup, education] gives
     * one self, two org and one education entry; any other type string lands in no list.
     */
    public final void categorizeGroupTypes() {
        if (CollectionUtils.isEmpty(groupTypeModels)) {
            return;
        }
        orgGroupTypeList.clear();
        selfGroupTypeList.clear();
        educationGroupTypeList.clear();
        for (GroupCategoryObject groupType : groupTypeModels) {
            if (TextUtils.equals(groupType.type, "individuGroup")) {
                selfGroupTypeList.add(groupType);
            } else if (TextUtils.equals(groupType.type, "externalGroup") || TextUtils.equals(groupType.type, "internalGroup")) {
                orgGroupTypeList.add(groupType);
            } else if (TextUtils.equals(groupType.type, "education")) {
                educationGroupTypeList.add(groupType);
            }
        }
    }

    /**
     * True only when the special mode flag is on and the specific mode type is TOPIC; a null
     * specificModeType gives false.
     */
    public final boolean isSpecificTopicMode() {
        if (!specialTypeMode) return false;
        return !(GroupModeType.TOPIC != specificModeType);
    }

    /**
     * A specific topic mode wins; otherwise the selected mode's string is compared with TOPIC's
     * mode string, and a null selection gives false.
     */
    public final boolean isTopicMode() {
        if (isSpecificTopicMode()) {
            return true;
        }
        return null != selectedTopicType && TextUtils.equals(selectedTopicType.mode, GroupModeType.TOPIC.getMode());
    }

    /**
     * Example: a non-individual selectedOrg with orgId 42 is matched to the orgItems entry with
     * orgId 42. For an individual selectedOrg, the login user's org is chosen instead. If nothing
     * matched, the first item is used. selectedOrg must be non-null whenever orgItems is
     * non-empty.
     */
    public final void initSelectedOrg() {
        if (!CollectionUtils.isEmpty(orgItems)) {
            if (!(selectedOrg.type == BaseChooseOrgItem.OrgType.INDIVIDUAL.typeValue())) { // 非个人模式
                int size = orgItems.size();
                for (int i = 0; i < size; i++) {
                    BaseChooseOrgItem orgItem = orgItems.get(i);
                    if (orgItem.orgId == selectedOrg.orgId) {
                        selectedOrgIndex = i;
                        selectedOrgItem = orgItem;
                        break;
                    }
                }
            } else {
                selectCurrentOrgItem(); // 默认选中登录用户当前组织
            }
            if (null == selectedOrgItem) selectedOrgItem = orgItems.get(0);
            // Replaces selectedOrg with the matching instance from orgOptionsResponse, so later
            // code uses the response's object for the chosen item.
            selectOrgOption(selectedOrgItem);
        }
    }

    /**
     * Called from the chooser listener. The index and item are updated at once, but nothing is
     * reloaded when the chosen org has the same orgId as the current one.
     */
    private void onOrgItemSelected(Object item, int position) {
        if (item instanceof BaseChooseOrgItem) {
            // Kept to go back to when the new org's group types cannot be loaded.
            final int previousOrgIndex = selectedOrgIndex;
            final BaseChooseOrgItem previousOrgItem = selectedOrgItem;
            final OrgOptionObject previousOrg = selectedOrg;
            selectedOrgIndex = position;
            selectedOrgItem = (BaseChooseOrgItem) item;
            if (selectedOrgItem.orgId != selectedOrg.orgId) {
                // Updates selectedOrg before the request, so loadIntelligentEntrance and the
                // callbacks use the new org.
                selectOrgOption(selectedOrgItem);
                // 加载组织智能化实体
                String mode = specificModeType != null ? specificModeType.getMode() : "";
                GroupCreateUtils.loadIntelligentEntrance(activity, selectedOrg, mode, new ApiEventListener<GroupIntelligentEntranceObject>() {
                    @Override
                    public void onDataReceived(GroupIntelligentEntranceObject responseData) {
                        // 被选中组织对应的群组类型列表
                        groupTypeModels = responseData.categories;
                        // Categories are assigned before the check, so a null or empty response
                        // clears groupTypeModels while the three categorized lists keep the
                        // previous org's entries; the type and purpose are then left as they were.
                        if (!CollectionUtils.isEmpty(groupTypeModels)) {
                            categorizeGroupTypes();
                            // The category is chosen for the new org, and its default template
                            // becomes the purpose; this needs the chosen category to be non-null.
                            selectedGroupType = GroupCreateUtils.selectGroupCategory(groupTypeModels, selectedOrg);
                            selectedGroupPurpose = GroupCreateUtils.findDefaultTemplate(selectedGroupType.recommendedTemplates);
                        } else {
                            Logger.error(TAG, "GroupIntelligentEntranceObject categories is empty");
                        }
                        // Called on both branches, so updateView still runs even when the response
                        // had no categories.
                        getOrgSelfGroupType(); // 单独处理组织创建分类列表
                    }

                    @Override
                    public void onException(String code, String reason) {
                        Logger.warn(TAG, "Select BelongTo Org failed, code=", code, ", reason=", reason);
                        // The types and purpose are still the previous org's, so that org stays
                        // selected.
                        selectedOrgIndex = previousOrgIndex;
                        selectedOrgItem = previousOrgItem;
                        selectedOrg = previousOrg;
                    }

                    @Override
                    public void onProgress(Object data, int progress) {

                    }
                });
            }
        }
    }

    /**
     * Scans every option without breaking, so the last option with a matching orgId wins; with no
     * match, selectedOrg is left as it was.
     */
    public final void selectOrgOption(BaseChooseOrgItem org) {
        for (OrgOptionObject orgOption : orgOptionsResponse.orgOptions) {
            if (orgOption.orgId == org.orgId) {
                selectedOrg = orgOption;
            }
        }
    }

    /**
     * Returns silently if the host is not a FragmentActivity or there are no org items, because
     * the dialog needs a support fragment manager and a list to show.
     */
    public final void showOrgChooser() {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        if (null == orgItems || orgItems.isEmpty()) {
            return;
        }
        // The listener routes the dialog's pick to onOrgItemSelected with the item and its
        // position.
        OnChooseOrgItemClickerListener listener = (item, position) -> onOrgItemSelected(item, position);
        ChooseOrgDialogFragment chooseOrgDialogFragment = ChooseOrgDialogFragment.newInstance();
        ChooseOrgDialogFragment.Config config = new ChooseOrgDialogFragment.Config(orgItems, selectedOrgIndex, listener);
        config.setShowSearchBar(true);
        chooseOrgDialogFragment.setConfig(config);
        chooseOrgDialogFragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "ChooseOrgDialogFragment");
    }

    public final void showOrgCannotSwitchDialog() {
        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(activity);
        builder.setTitle(StringRes.dt_im_create_group_type_cannot_switch_title);
        int builderOrgNameResId = StringRes.dt_im_create_group_type_cannot_switch_message;
        // The message falls back to an empty org name when no item is selected.
        String orgName = selectedOrgItem != null ? selectedOrgItem.name : "";
        builder.setMessage(activity.getString(builderOrgNameResId, orgName));
        builder.setPositiveButton(StringRes.dt_common_i_know, null);
        builder.show();
    }

    @Override
    public void getOrgSelfGroupType() {
        // Topic mode skips the org-self lookup and only refreshes the view.
        if (isTopicMode()) {
            updateView();
            return;
        }
        ArrayList<Long> orgIds = new ArrayList<>();
        // Uses the selected org's id when it is positive or when there is no current org info;
        // otherwise it uses the login org. Example: selected orgId 0 with login org 123 sends
        // [123].
        if (selectedOrg.orgId > 0L || ContactInterface.getInstance().getCurrentOrgInfo() == null) { // 直接加载选择orgId
            orgIds.add(selectedOrg.orgId);
        } else { // 加载登录用户组织
            orgIds.add(ContactInterface.getInstance().getCurrentOrgInfo().orgId);
        }
        OrgSceneTemplateListener<List<OrgOpenSceneGroupTemplateObject>> orgSelfApiEventListener = new OrgSceneTemplateListener<List<OrgOpenSceneGroupTemplateObject>>() {
            @Override
            public void onDataReceived(@Nullable List<OrgOpenSceneGroupTemplateObject> data) {
                Logger.info(TAG, "getOrgSelfGroupType success, size:", ListUtils.size(data));
                // Each early return still calls updateView, so the view refreshes even when no
                // org-self category is built.
                if (ListUtils.isEmpty(data)) {
                    updateView();
                    return;
                }
                OrgOpenSceneGroupTemplateObject orgSelf = data.get(0);
                if (null == orgSelf) {
                    updateView();
                    return;
                }
                if (ListUtils.isEmpty(orgSelf.groupTypeList)) {
                    updateView();
                    return;
                }
                // Builds a category of type OrgSelfGroup from the first result; its templates are
                // copied from the group type items.
                orgSelfGroupCategory = new GroupCategoryObject();
                orgSelfGroupCategory.type = GroupTypeEnum.OrgSelfGroup.getValue();
                orgSelfGroupCategory.name = orgSelf.name;
                orgSelfGroupOrgInfo = OrgSelfGroupOrgInfo.fromOrgModel(orgSelf.orgModel);
                orgSelfGroupCategory.desc = orgSelf.desc;
                orgSelfGroupCategory.descDetail = orgSelf.desc;
                if (null != orgSelf.orgModel) {
                    String orgName = orgSelf.orgModel.orgName;
                    if (!TextUtils.isEmpty(orgName)) {
                        orgSelfGroupCategory.descDetailForCreate = activity.getString(StringRes.dt_im_org_self_group_desc, orgName);
                    }
                }
                List<GroupTemplateObject> templateModels = new ArrayList<>();
                for (GroupTypeItem groupTypeItem : orgSelf.groupTypeList) {
                    // Null items are skipped, so the template list may be shorter than
                    // groupTypeList.
                    if (null == groupTypeItem) continue;
                    GroupTemplateObject model = new GroupTemplateObject();
                    model.name = groupTypeItem.name;
                    model.code = groupTypeItem.code;
                    model.iconUrl = groupTypeItem.iconUrl;
                    model.desc = groupTypeItem.desc;
                    templateModels.add(model);
                }
                orgSelfGroupCategory.recommendedTemplates = templateModels;

                // Walks backwards so removals don't shift unvisited indices; this drops an
                // org-self entry left from an earlier org switch and avoids duplicates.
                for (int i = orgGroupTypeList.size() - 1; i >= 0; i--) {
                    GroupCategoryObject existing = orgGroupTypeList.get(i);
                    if (null != existing && TextUtils.equals(existing.type, GroupTypeEnum.OrgSelfGroup.getValue())) {
                        orgGroupTypeList.remove(i);
                    }
                }
                // The org-self category is added only when at least one regular org type remains.
                if (ListUtils.isEmpty(orgGroupTypeList)) {
                    updateView();
                    return;
                }
                orgGroupTypeList.add(0, orgSelfGroupCategory);
                updateView();
            }

            @Override
            public void onException(@Nullable String errorCode, @Nullable String errorMessage) {
                Logger.warn(TAG, "getOrgSelfGroupType exception, code:", errorCode, ", reason:", errorMessage);
                updateView();
            }
        };
        // The listener is passed through SpmTracker.wrapWithActivity with the activity and
        // ApiEventListener.class before the repository request for the chosen org ids.
        GroupTemplateRepository.getInstance().listOpenSceneGroupTemplates(orgIds, SpmTracker.wrapWithActivity(orgSelfApiEventListener, ApiEventListener.class, activity));
    }

    public final void trackSceneSubmit() {
        Map<String, String> args = new HashMap<>();
        // A null org yields the string "null" via String.valueOf, while null type or purpose puts
        // an actual null value into the map.
        args.put("orgId", String.valueOf(selectedOrg == null ? null : selectedOrg.orgId));
        args.put("groupType", selectedGroupType == null ? null : selectedGroupType.type);
        args.put("groupScene", selectedGroupPurpose == null ? null : selectedGroupPurpose.code);
        SpmTracker.getInstance().ctrlClicked("ChooseScene_MoreScene_submit_click", args);
    }
}
