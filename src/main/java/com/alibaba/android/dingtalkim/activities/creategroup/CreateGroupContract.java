/*
 * Declares the two sides of the customize-group page: a view that shows loading, errors and the
 * group belong, type, purpose, topic and scope sections, and a presenter that holds the page's
 * lists and current selections. The view gets its presenter through setPresenter. The presenter is
 * driven by the host's intent, lifecycle calls and activity results. The view's sections read the
 * presenter's lists and selected items, and user choices are written back through its setters; for
 * example, TopicScopePanel calls setSelectedChannelSearchableOption when a scope row is tapped.
 */
package com.alibaba.android.dingtalkim.activities.creategroup;

import android.content.Intent;

import com.alibaba.android.dingtalkim.base.GroupModeType;
import com.alibaba.android.dingtalkim.models.ChannelDiscoveryEntranceObject;
import com.alibaba.android.dingtalkim.models.ChannelSearchableOptionObject;
import com.alibaba.android.dingtalkim.models.GroupCategoryObject;
import com.alibaba.android.dingtalkim.models.GroupModeObject;
import com.alibaba.android.dingtalkim.models.GroupTemplateObject;
import com.alibaba.android.dingtalkim.models.OrgOptionObject;

import java.util.List;

import unnamed.OrgSelfGroupOrgInfo;

/**
 * 自定义建群页：页面与它的 presenter
 */
public interface CreateGroupContract {

    /**
     * Each section update takes the current selection as arguments rather than reading it back
     * from the presenter, so a caller must pass the category and template it wants highlighted.
     */
    interface CustomizeGroupView {
        void setPresenter(CustomizeGroupPresenter presenter);

        boolean isActive();

        void showLoading();

        void dismissLoading();

        void showError(String errorTitle, String error);

        void updateGroupBelong();

        void updateGroupTypes(GroupCategoryObject selectedGroupCategory, GroupTemplateObject selectedTemplate);

        void updateGroupPurposes(GroupCategoryObject selectedGroupCategory, GroupTemplateObject selectedTemplate);

        void updateTopicScope(GroupCategoryObject selectedGroupCategory, GroupTemplateObject selectedTemplate);

        void updateGroupTopic(GroupModeObject selectedMode);

        void clearSelectedMap();
    }

    /**
     * Getters return the option lists and current choices, and setters replace a choice.
     * setGroupTypes and setGroupPurpose both take a category together with a template, the same
     * pair that OnGroupTypeSelectedListener delivers from the category and template lists.
     */
    interface CustomizeGroupPresenter {
        void initIntent(Intent intent);

        void updateView();

        void resume();

        void pause();

        void finish();

        void destroy();

        void handleOnActivityResult(int requestCode, int resultCode, Intent data);

        void handleOnFinishBtnClick();

        void handleOrgSwitchOnClick();

        boolean canChangeGroupBelong();

        boolean isOrgSelfBuildGroup();

        boolean isSpecialTypeMode();

        GroupModeType getSpecificModeType();

        String getGroupName();

        void setGroupName(String groupName);

        ChannelDiscoveryEntranceObject getChannelDiscoveryEntrance();

        OrgOptionObject getCurrentOrganization();

        List<OrgOptionObject> getOrgList();

        OrgSelfGroupOrgInfo getOrgSelfGroupOrgInfo();

        void getOrgSelfGroupType();

        List<GroupCategoryObject> getOrgGroupTypeList();

        List<GroupCategoryObject> getSelfGroupTypeList();

        List<GroupCategoryObject> getEducationGroupTypeList();

        List<GroupTemplateObject> getGroupPurposeList();

        GroupCategoryObject getSelectedGroupType();

        GroupTemplateObject getSelectedGroupPurpose();

        void setGroupTypes(GroupCategoryObject groupTypeModel, GroupTemplateObject groupPurposeModel);

        void setGroupPurpose(GroupCategoryObject groupTypeModel, GroupTemplateObject groupPurposeModel);

        List<GroupModeObject> getGroupModeList();

        GroupModeObject getSelectedTopicType();

        void setSelectedTopicType(GroupModeObject mode);

        /**
         * Supplies the rows that TopicScopePanel.bind draws, while
         * getSelectedChannelSearchableOption supplies the row it marks.
         */
        List<ChannelSearchableOptionObject> getTopicSearchableOptionList();

        ChannelSearchableOptionObject getSelectedChannelSearchableOption();

        void setSelectedChannelSearchableOption(ChannelSearchableOptionObject option);
    }
}
