/*
 * Helpers for the group-creation flow. Several of them pick a default entry from option lists: the
 * first entry unless a later one is flagged as default. One chooses a group category from the
 * organization's permissions. buildGroupTypeInfo turns the chosen org, category and template into
 * display text and tag configs. The last two methods build request objects and send them through
 * the GroupApiService singleton, with the listener wrapped by SpmTracker.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.activities.creategroup.model.GroupTypeEnum;
import com.alibaba.android.dingtalkim.grouptag.GroupTagConfig;
import com.alibaba.android.dingtalkim.models.ChannelSearchableOptionObject;
import com.alibaba.android.dingtalkim.models.GroupCategoryObject;
import com.alibaba.android.dingtalkim.models.GroupIntelligentEntranceObject;
import com.alibaba.android.dingtalkim.models.GroupIntelligentEntranceReqObject;
import com.alibaba.android.dingtalkim.models.GroupModeObject;
import com.alibaba.android.dingtalkim.models.GroupTemplateObject;
import com.alibaba.android.dingtalkim.models.OrgOptionObject;
import com.alibaba.android.dingtalkim.models.OrgOptionsForCreateRequestObject;
import com.alibaba.android.dingtalkim.models.OrgOptionsForCreateResponseObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GroupCreateUtils {

    public static void addTagConfig(@Nullable ChannelSearchableOptionObject currentChannelSearchableOption,
                                    @Nullable List<String> tagConfigList) {
        // Nothing is appended when there is no channel option or when the list is empty. The list
        // must be mutable, because the JSON is added to it in place.
        if (null == currentChannelSearchableOption || CollectionUtils2.isEmpty(tagConfigList)) {
            return;
        }
        GroupTagConfig tagConfig = new GroupTagConfig();
        // The tag name is the channel option's descChannelSearchable; the config is stored as a
        // JSON string.
        tagConfig.tagName = currentChannelSearchableOption.descChannelSearchable;
        tagConfigList.add(JsonUtils.toJson(tagConfig));
    }

    @Nullable
    public static ChannelSearchableOptionObject findDefaultChannelOption(List<ChannelSearchableOptionObject> channelSearchableOptionObjects) {
        if (CollectionUtils2.isEmpty(channelSearchableOptionObjects)) {
            return null;
        }
        // The first option is the fallback, and the last option flagged defaultChoose wins. For
        // example, [A, B*, C*] gives C, and [A, B] gives A.
        ChannelSearchableOptionObject selectedOption = channelSearchableOptionObjects.get(0);
        for (ChannelSearchableOptionObject itemObject : channelSearchableOptionObjects) {
            if (itemObject.defaultChoose) {
                selectedOption = itemObject;
            }
        }
        return selectedOption;
    }

    /**
     * categories must be non-empty, because get(0) is the fallback. Internal permission is checked
     * before external permission, so an org with both gets the internal group. Within a branch the
     * first matching category is taken; if none matches, the first category is kept.
     */
    public static GroupCategoryObject selectGroupCategory(@NonNull List<GroupCategoryObject> categories,
                                                          @NonNull OrgOptionObject defaultOrgOption) {
//        - 对于当前组织有内部协作范围权限的，默认选择内部协作群；
//        - 对于当前组织有外部协作范围权限的，默认选择外部协作群；
//        - 其他情况默认选事务群；
        GroupCategoryObject selectedCategory = categories.get(0);
        if (defaultOrgOption.canCreateForInternal) {
            for (GroupCategoryObject option : categories) {
                if (GroupTypeEnum.isInternalGroup(option)) {
                    selectedCategory = option;
                    break;
                }
            }
        } else if (defaultOrgOption.canCreateExternal) {
            for (GroupCategoryObject option : categories) {
                if (GroupTypeEnum.isExternalGroup(option)) {
                    selectedCategory = option;
                    break;
                }
            }
        } else {
            for (GroupCategoryObject option : categories) {
                if (GroupTypeEnum.isIndividuGroup(option)) {
                    selectedCategory = option;
                    break;
                }
            }
        }
        return selectedCategory;
    }

    public static GroupModeObject findDefaultGroupMode(List<GroupModeObject> groupModeList) {
        if (CollectionUtils2.isEmpty(groupModeList)) {
            return null;
        }
        GroupModeObject selectedGroupMode = groupModeList.get(0);
        for (GroupModeObject itemObject : groupModeList) {
            // defaultChoose is a Boolean here, so a null flag counts as not default. As in the
            // other finders, the last flagged entry wins.
            if (null != itemObject.defaultChoose && itemObject.defaultChoose) {
                selectedGroupMode = itemObject;
            }
        }
        return selectedGroupMode;
    }

    public static OrgOptionObject findDefaultOrgOption(List<OrgOptionObject> orgOptionObjects) {
        if (CollectionUtils2.isEmpty(orgOptionObjects)) {
            return null;
        }

        // Same rule as the other finders: first entry by default, replaced by the last one with
        // defaultChoose set.
        OrgOptionObject defaultOrgOption = orgOptionObjects.get(0);
        for (OrgOptionObject itemObject : orgOptionObjects) {
            if (itemObject.defaultChoose) {
                defaultOrgOption = itemObject;
            }
        }
        return defaultOrgOption;
    }

    public static GroupTemplateObject findDefaultTemplate(List<GroupTemplateObject> templateObjects) {
        if (CollectionUtils2.isEmpty(templateObjects)) {
            return null;
        }

        GroupTemplateObject templateObject = templateObjects.get(0);
        for (GroupTemplateObject itemObject : templateObjects) {
            // The flag checked for templates is isDefaultForGroupType.
            if (itemObject.isDefaultForGroupType) {
                templateObject = itemObject;
            }
        }
        return templateObject;
    }

    @Nullable
    public static GroupModeObject findGroupModeByMode(List<GroupModeObject> groupModes, String mode) {
        if (CollectionUtils2.isEmpty(groupModes)) {
            return null;
        }
        // Null entries are skipped, and the first entry whose mode matches is returned.
        // TextUtils.equals treats two nulls as equal, so a null mode matches the first entry whose
        // mode is also null.
        for (GroupModeObject item : groupModes) {
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(item.mode, mode)) {
                return item;
            }
        }
        return null;
    }

    @SuppressLint("StringFormatInvalid")
    public static GroupCreateInfo buildGroupTypeInfo(@NonNull Activity activity,
                                                     @NonNull OrgOptionObject selectedOrgOptionObject,
                                                     @NonNull GroupCategoryObject selectedCategory,
                                                     GroupTemplateObject selectedTemplate,
                                                     boolean isTopicGroup,
                                                     ChannelSearchableOptionObject currentChannelSearchableOption) {
        GroupCreateInfo groupCreateInfo = new GroupCreateInfo();

        // selectedCategory.type must be non-null, since equals is called on it. For an
        // unrecognized type, orgName is still set but groupTypeDesc stays unset.
        if (selectedCategory.type.equals("individuGroup")) {
            groupCreateInfo.orgName = "";
            // The personal group type carries no org name. The topic flag only selects the topic
            // wording of each string.
            int typeName = isTopicGroup ? StringRes6.dt_im_topic_group_type_normal
                    : StringRes6.dt_im_group_type_normal;
            groupCreateInfo.groupTypeDesc = activity.getResources().getString(typeName);
        } else {
            groupCreateInfo.orgName = selectedOrgOptionObject.orgName;
            if (selectedCategory.type.equals("internalGroup")) {
                int typeName = isTopicGroup ? StringRes6.dt_im_create_topic_group_type_internal
                        : StringRes6.dt_im_create_group_type_internal;
                // Each org-bound type formats the org name into its string resource.
                groupCreateInfo.groupTypeDesc = activity.getResources().getString(typeName, groupCreateInfo.orgName);
            } else if (selectedCategory.type.equals("orgSelfGroup")) {
                int typeName = isTopicGroup ? StringRes6.dt_im_create_topic_group_type_coop
                        : StringRes6.dt_im_create_group_type_coop;
                groupCreateInfo.groupTypeDesc = activity.getResources().getString(typeName,groupCreateInfo.orgName);
            } else if (selectedCategory.type.equals("externalGroup")) {
                int typeName = isTopicGroup ? StringRes6.dt_im_create_topic_group_type_external
                        : StringRes6.dt_im_create_group_type_external;
                groupCreateInfo.groupTypeDesc = activity.getResources().getString(typeName,groupCreateInfo.orgName);
            }
        }
        groupCreateInfo.categoryDesc = selectedCategory.descDetailForCreate;
        groupCreateInfo.templateName = selectedTemplate != null ? selectedTemplate.name : "";
        // Outside the topic branch, tagConfigs refers to the template's own list, not a copy.
        groupCreateInfo.tagConfigs = selectedTemplate == null ? null : selectedTemplate.descTagConfigs;

        if (isTopicGroup && null != selectedTemplate && !CollectionUtils2.isEmpty(selectedTemplate.descTagConfigs)) {
            // Collections.copy needs a destination at least as long as the source, so the list is
            // first filled with that many nulls. The copy keeps the appended channel tag out of
            // the template's list: template tags [t1, t2] give [t1, t2, channelJson] here, and the
            // template still holds [t1, t2].
            List<String> tags = new ArrayList<>(Arrays.asList(new String[selectedTemplate.descTagConfigs.size()]));
            Collections.copy(tags, selectedTemplate.descTagConfigs);
            groupCreateInfo.tagConfigs = tags;
            addTagConfig(currentChannelSearchableOption, tags);
        }

        return groupCreateInfo;
    }

    public static void loadIntelligentEntrance(@NonNull Activity activity,
                                               @NonNull OrgOptionObject selectedOrgOptionObject,
                                               String mode,
                                               @NonNull ApiEventListener<GroupIntelligentEntranceObject> listener) {
        // The request carries only the selected org's id and the caller's mode. The response goes
        // to the SpmTracker-wrapped listener.
        GroupIntelligentEntranceReqObject reqObject = new GroupIntelligentEntranceReqObject();
        reqObject.orgId = selectedOrgOptionObject.orgId;
        reqObject.mode = mode;
        GroupApiService.getInstance().getIntelligentEntrance(reqObject,
                SpmTracker.wrap(listener, ApiEventListener.class, activity));
    }

    public static void loadOrgOptionsForCreate(@NonNull Activity activity, @NonNull List<Long> inviteMemberIds,
                                               @NonNull ApiEventListener<OrgOptionsForCreateResponseObject> listener) {
        OrgOptionsForCreateRequestObject requestObject = new OrgOptionsForCreateRequestObject();
        // The caller's member list is assigned directly, and the group type is always the Default
        // enum value.
        requestObject.memberList = inviteMemberIds;
        requestObject.groupType = GroupTypeEnum.Default.getValue();
        GroupApiService.getInstance().getOrgOptionsForCreate(requestObject,
                SpmTracker.wrap(listener, ApiEventListener.class, activity));
    }

}
