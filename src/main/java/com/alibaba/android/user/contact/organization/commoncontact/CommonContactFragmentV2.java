/*
 * Builds the common-contacts page of a contact picker: an expandable list whose header holds a
 * grid of entry items and whose body shows one group of frequently used contacts. onCreate reads
 * the page options from the fragment arguments, onCreateView builds the list and header, and
 * onActivityCreated starts loading contacts while a skeleton group fills the list. Contacts come
 * from a uid list in the arguments, a plugin provider, or one of two recent-contact presenters.
 * Each handler stores its result in commonContactsComposite and calls showContent, which swaps the
 * skeleton for the real group. Most header entries open another picker fragment through
 * fragmentSwitch.
 */
package com.alibaba.android.user.contact.organization.commoncontact;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.android.dingtalk.ads.base.AdsInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.IChooseControl;
import com.alibaba.android.dingtalk.userbase.config.ChooseConfig;
import com.alibaba.android.dingtalk.userbase.enums.ChooseContactTarget;
import com.alibaba.android.dingtalk.userbase.idl.RecommendRequestModel;
import com.alibaba.android.dingtalk.userbase.model.CommonContactObject;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.listview.FloatingGroupExpandableListView;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.user.contact.homepage.CommonContactItem;
import com.alibaba.android.user.contact.homepage.Component;
import com.alibaba.android.user.contact.homepage.Composite;
import com.alibaba.android.user.contact.homepage.ContactSkeletonItem;
import com.alibaba.android.user.contact.organization.base.BaseContactActivity;
import com.alibaba.android.user.contact.organization.base.BaseContactFragment;
import com.alibaba.android.user.contact.organization.base.IPresenterListener;
import com.alibaba.android.user.contact.organization.impl.OrgPersonChooseControl;
import com.alibaba.android.user.contact.organization.v2.BaseUserContactActivity;
import com.alibaba.android.user.contact.plugin.ContactSelectCompositesProvider;
import com.alibaba.android.user.contact.view.ExtraInviteMemberView;
import com.alibaba.android.user.widget.FlowGridLayout;
import com.alibaba.dingtalk.dingtalkframework.api.promise.Promise;
import com.alibaba.dingtalk.dingtalkframework.api.promise.function.Function;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.PadUtils;
import unnamed.ExtraInviteHelper;
import unnamed.MfaEventTracker;
import unnamed.ToastUtils;
import unnamed.ConfigManager;
import unnamed.DeviceFeatureUtils;
import unnamed.CollectionUtils4;
import unnamed.IdRes3;
import unnamed.MainThreadHandler;
import unnamed.ContactListAdapter;
import unnamed.IntentExtras;
import unnamed.RecentContactPresenter;
import unnamed.RecentContactListPresenter;
import unnamed.LayoutRes;
import unnamed.ImNavigatorUtils;
import unnamed.StringRes5;
import unnamed.ContactFeatureFlags;
import unnamed.SpmTracker;
import unnamed.AdWidgetIds;
import unnamed.FeatureToggles2;
import unnamed.RecommendRequestBuilder;
import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import unnamed.ExpandableListWrapperAdapter;
import unnamed.Logger11;

public class CommonContactFragmentV2 extends BaseContactFragment {
    // 公共类头部需要显示的item
    public List<FlowGridLayout.GridItem> headerItems = new ArrayList<>();
    /**
     * The list that hosts the header grid, the divider footer and the contact groups; it is
     * created in onCreateView and is null before that.
     */
    public FloatingGroupExpandableListView contactListView;
    /**
     * Holds the composites shown in the list. It is wrapped in ExpandableListWrapperAdapter before
     * being handed to the list, and groups are added and removed through it.
     */
    public ContactListAdapter contactAdapter;
    public View headerView;
    public View dividerView;
    /**
     * Read from "choose_enterprise_oid". A non-zero value hides the friend, phone-contact and
     * group-conversation entries and stops onActivityCreated from loading contacts. It is also
     * passed to the organization picker and used as the invite org id.
     */
    public long enterpriseOid = 0L;
    public int imNavigatorFrom;
    public boolean showLocalContact;
    public boolean showGroup;
    public boolean showFriends;
    public boolean showHeaderOrgContact;
    public boolean showHeaderExistedGroup;
    public boolean showHeaderF2fCreateGroup;
    public boolean showGroupMembers;
    public boolean showCreateClassGroup;
    /**
     * Read from "choose_mode" with 2 as the default. Modes 5 and 6 hide several header entries and
     * skip contact loading; mode 2 hides the existed-group and face-to-face entries.
     */
    public int chooseMode = 2;
    public HashMap<String, String> extendExtras;
    public ChooseContactTarget chooseTarget = null;
    public ContactSelectCompositesProvider compositesProvider;
    public boolean selectAllEnabled;
    /**
     * Placeholder group of skeleton rows, built once in onCreate and shown until real content
     * arrives.
     */
    public Composite skeletonComposite;
    /**
     * The contact group currently added to the adapter; showContent removes it before adding the
     * next one, so repeated loads never stack groups.
     */
    public Composite currentComposite;
    /**
     * Latest loaded contact group, set by the loading callbacks just before showContent; null
     * means nothing to show.
     */
    public Composite commonContactsComposite;
    /**
     * Identities of the displayed contacts, rebuilt in showContent only when select-all is
     * enabled; the select-all row walks this list on each click.
     */
    public List<UserIdentityObject> selectedUserIdentities;
    /**
     * Passed as the parameter of click tracking; the value "userType=createneworg" also fires
     * extra tracking events in the friend and phone-contact entries.
     */
    public String contactUserType = "userType=contact";
    /**
     * When false, the provider and presenter paths discard whatever they loaded; the argument
     * uid-list path ignores it.
     */
    public boolean showCommonFriends;
    public boolean showConferenceRoom;

    /**
     * Changes only the tracking parameter that later header clicks send, so it affects clicks made
     * after the call.
     */
    public void setUserType(String userType) {
        this.contactUserType = userType;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The header is removed, re-inflated and re-added only on pads, so its layout follows the
        // new configuration. Rebuilding reruns every add step, including a fresh conversation
        // lookup for the invite entry.
        super.onConfigurationChanged(newConfig);

        if (PadUtils.isPad() && contactListView != null && headerView != null) {
            contactListView.removeHeaderView(headerView);
            headerView = createHeaderView();
            contactListView.addHeaderView(headerView);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.fragment_common_contact;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView; args is read here without a null check, so the fragment must
        // be created with arguments.
        super.onCreate(savedInstanceState);

        // The provider comes from the select plugin when one is set; without it loadCommonContacts
        // falls back to the presenters.
        if (null != selectPlugin) {
            compositesProvider = selectPlugin.getCommonContactProvider();
        }

        // Passing the current value as the default keeps 2 when the caller sets no mode.
        chooseMode = args.getInt("choose_mode", chooseMode);
        enterpriseOid = args.getLong("choose_enterprise_oid", 0l);
        showLocalContact = args.getBoolean("show_local_contact", true);
        showGroup = args.getBoolean("show_group", false);
        showFriends = args.getBoolean("show_friends", true);
        showCommonFriends = args.getBoolean("show_common_friends", true);
        showHeaderOrgContact = args.getBoolean("show_header_org_contact", true);
        showHeaderExistedGroup = args.getBoolean("show_header_existed_group", false);
        showHeaderF2fCreateGroup = args.getBoolean("show_header_f2f_create_group", true);
        showCreateClassGroup = args.getBoolean("intent_key_show_create_class_group", false);
        imNavigatorFrom = ImNavigatorUtils.getSourceType(args.getString("im_navigator_from"));
        showGroupMembers = args.getBoolean("intent_key_im_group_conversation_show_member", false);
        extendExtras = IntentExtras.getSerializable(args, "extend_extras", HashMap.class);
        chooseTarget = IntentExtras.getSerializable(args, "TARGET", ChooseContactTarget.class);
        // showConferenceRoom stays false unless the config switch is on, the device supports video
        // devices, and the caller asked for the entry.
        if (ContactInterface.getInterfaceImpl().getBooleanConfig("sdevice_projection_video_meeting_enabled", false)) {
            showConferenceRoom = DeviceFeatureUtils.isVideoDeviceSupported()
                    && args.getBoolean("intent_key_show_conference_room", false);
        }
        // 这个参数可以再分区里设置全选
        selectAllEnabled = args.getBoolean("common_default_contacts_select_all");

        // Built here so onActivityCreated can add it to the adapter before any data is loaded.
        skeletonComposite = buildSkeletonComposite();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // rootView is inflated by the base class from getLayoutId, so super.onCreateView must run
        // first.
        contactListView = rootView.findViewById(IdRes3.list)
        ;
        contactListView.setGroupIndicator(null);
        headerView = createHeaderView();
        contactListView.addHeaderView(headerView);
        contactListView.setDividerHeight(0);
        contactListView.setFloatingGroupEnabled(false);

        // The adapter gets fragmentSwitch, chooseMode and imNavigatorFrom, so its rows act in the
        // same picker mode as the header entries.
        contactAdapter = new ContactListAdapter(getActivity(), fragmentSwitch, chooseMode, imNavigatorFrom);
        contactAdapter.setSelectPlugin(selectPlugin);
        contactListView.setAdapter(new ExpandableListWrapperAdapter(contactAdapter));

        // Any touch on the list hides the soft keyboard. Returning false leaves the event to the
        // list, so scrolling and clicks still work.
        contactListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ToastUtils.hideSoftKeyboard(CommonContactFragmentV2.this.getActivity(), v);
                return false;
            }
        });

        // 添加分割线
        dividerView = LayoutInflater.from(getActivity()).inflate(LayoutRes.contact_fragment_divider, null);
        contactListView.addFooterView(dividerView);
        // 隐藏进度条
        rootView.findViewById(IdRes3.ll_progress).setVisibility(View.GONE);

        contactListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                ExpandableListAdapter adapter = expandableListView.getExpandableListAdapter();
                if (adapter == null) {
                    return false;
                }
                int count = adapter.getGroupCount();
                // 点击最后一个分组（索引）
                if (count - 1 == i) {
                    return true;
                }
                return false;
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // When an org id is set or chooseMode is 5 or 6, nothing is loaded and the list shows only
        // the header and footer.
        super.onActivityCreated(savedInstanceState);
        if (this.enterpriseOid != 0 || chooseMode == 5 || chooseMode == 6) {
            return;
        }
        // Loading starts before the skeleton is added. The skeleton is left out only when content
        // is already showing and the contacts came from the argument uid list; otherwise
        // showContent removes it when data arrives.
        loadCommonContacts();
        // 尚无数据时先显示骨架屏
        if (currentComposite == null || args.getSerializable("common_default_contacts") == null) {
            contactAdapter.addComposite(skeletonComposite);
        }
        expandLastGroup();
    }

    @Override
    public void onDestroy() {
        // 活动广告控件反注册
        AdsInterface.getInterfaceImpl().unregister(AdWidgetIds.COMMON_CONTACT);
        super.onDestroy();
    }

    public final void expandLastGroup() {
        // Expands index count minus one, so with 1 group index 0 is opened. The adapter is
        // notified even when there are no groups, so removals still redraw.
        if (contactAdapter.getGroupCount() > 0) {
            int lastGroupIndex = contactAdapter.getGroupCount();
            contactListView.expandGroup(lastGroupIndex - 1);
        }
        contactAdapter.notifyDataSetChanged();
    }

    /**
     * Packs a title, icon text and click action into one grid entry; nothing is added to
     * headerItems here.
     */
    public final FlowGridLayout.GridItem createHeaderItem(String title, String icon, View.OnClickListener onClickListener) {
        FlowGridLayout.GridItem item = new FlowGridLayout.GridItem();
        item.title = title;
        item.icon = icon;
        item.onClickListener = onClickListener;
        return item;
    }

    public final View createHeaderView() {
        // The v3 or v2 header layout is chosen by the UI flag; the same flag picks the icon set in
        // several add steps, keeping layout and icons in one style.
        View header = LayoutInflater.from(getActivity())
                .inflate(ContactFeatureFlags.isContactUiOptEnabled() ? LayoutRes.layout_header_common_contact_v3 : LayoutRes.layout_header_common_contact_v2, null);

        TextView titleView = (TextView) header.findViewById(IdRes3.contact_header_title);
        // A non-empty "common_default_contacts_title" replaces the layout's default title; an
        // empty or missing one keeps it.
        if (!TextUtils.isEmpty(args.getString("common_default_contacts_title"))) {
            titleView.setText(args.getString("common_default_contacts_title"));
        }

        FlowGridLayout headerList = (FlowGridLayout) header.findViewById(IdRes3.fgl_contact_header);

        if (FeatureToggles2.getInstance().shouldHideHeaderBackground()){
            headerList.setBackground(null);
        }

        // headerItems is a field shared across rebuilds. Without clearing it, a pad configuration
        // change would duplicate every entry.
        headerItems.clear();

        // The calls below append in order, and that order is the order of the grid. The invite
        // entry is appended later from its callback, so it lands after all the others.
        addCreateClassGroupItem();

        // 我的好友
        addFriendItem();
        //手机联系人
        addPhoneContactItem();
        
        // 组织人员
        addOrgContactItem();
        // 群会话
        addGroupConversationItem();
        // 会议室
        addSmartMeetingItem();

        addF2fGroupItem();
        // 已发起的群会话
        addExistedGroupItem();
        
        // Starts an asynchronous lookup; the entry is only appended when the conversation arrives,
        // after setList below has already run.
        addInviteMemberItem(headerList);

        // The select-all row is wired only when the caller set
        // "common_default_contacts_select_all".
        if (selectAllEnabled) {
            setupSelectAll(header);
        }
        
        headerList.setList(headerItems);
        return header;
    }

    public final void addClassGroupItem(boolean showEntry, String url) {
        // When showEntry is false nothing is added. The url is captured by the listener and opened
        // in a common web view on click.
        if (showEntry) {
            headerItems.add(createHeaderItem(getString(StringRes5.dt_im_create_class_group), getString(StringRes5.icon_class), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(getContext(), bundle);
                }
            }));
        }
    }

    public final void addCreateClassGroupItem() {
        // Both class-group branches below run only when the caller set
        // "intent_key_show_create_class_group".
        if (!showCreateClassGroup) {
            return;
        }
        // 班群开关开
        if (ConfigManager.getBoolean(StringRes5.is_show_create_class_group_enable, false)) {
            if (ContactFeatureFlags.isClassGroupEntryEnabled()) {
                addClassGroupItem(true,
                        "https://h5.example/edu/choose_selfBuildClass_type.html?lwfrom=internationalHomePlus&dd_nav_bgcolor=FFF9FAFA&dd_progress=false&showmenu=false&dd_func_wk=true");
            } else {
                addClassGroupItem(false, null);
            }
        } else {
            // 班群开关关
            // 老的班群开关开并且满足创建条件
            boolean isShowOldClassGroup = ConfigManager.getBoolean(StringRes5.is_show_create_old_class_group, false)
                    &&
                    ContactInterface.getInterfaceImpl().canCreateOldClassGroup(com.alibaba.android.dingtalk.userbase.UserSession.getInstance().getCurrentUid());

            if (isShowOldClassGroup) {
                addClassGroupItem(true, "https://h5.example/edu/guide.html?lwfrom=home_add_mark&showmenu=false&dd_progress=false#/create-class");
            } else {
                addClassGroupItem(false, null);
            }
        }
    }

    public final void addOrgContactItem() {
        // 组织人员
        if (!showHeaderOrgContact) {
            return;
        }
        headerItems.add(createHeaderItem(getString(StringRes5.dt_contact_pick_org_relation_pick),
                getString(ContactFeatureFlags.isContactUiOptEnabled() ? StringRes5.ding_icons_Team_L_outlined : StringRes5.icon_team), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the organization picker with enterpriseOid, which is 0 when the
                        // caller gave no org.
                        switchFragmentWithOid("CommonOrgContactFragment", enterpriseOid, getString(StringRes5.home_contact_my_org));
                        MfaEventTracker.trackClick("CommonOrgContact", ImNavigatorUtils.getSourceName(imNavigatorFrom));
                    }
                }));
    }

    public final void addSmartMeetingItem() {
        // Shown only when onCreate enabled the conference room, and never in chooseMode 5 or 6.
        if (!showConferenceRoom) {
            return;
        }

        if (chooseMode == 5
                || chooseMode == 6) {
            return;
        }

        headerItems.add(createHeaderItem(getString(StringRes5.dt_contact_pick_smart_meeting), getString(StringRes5.icon_meetingroom), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger11.trackClick("contact_device_button_click", contactUserType);
                switchFragment("VideoDeviceFragment", getString(StringRes5.dt_contact_pick_smart_meeting));
            }
        }));
    }

    public final void addExistedGroupItem() {
        // Requires "show_header_existed_group" and any chooseMode except 2.
        if (!showHeaderExistedGroup || chooseMode == 2) {
            return;
        }

        // The title reads as picking by groups when group members are shown, and as picking
        // existing groups otherwise; both open the same fragment.
        int titleResId = showGroupMembers ? StringRes5.select_by_groups : StringRes5.select_existed_groups;
        headerItems.add(createHeaderItem(getString(titleResId),
                getString(ContactFeatureFlags.isContactUiOptEnabled() ? StringRes5.ding_icons_Group_S_outlined : StringRes5.icon_group),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger11.trackClick("contact_group_button_click", contactUserType);
                        switchFragment("GroupConversationFragment", getString(StringRes5.my_group_conversation_new));
                        MfaEventTracker.trackClick("CreatedGroupSelect", ImNavigatorUtils.getSourceName(imNavigatorFrom));
                    }
                }));
    }

    public final void addInviteMemberItem(FlowGridLayout headerList) {
        // The entry needs a non-empty "conversation_id", permission from canShowExtraInvite, and
        // no "disableInvite"; any failed check returns without adding anything.
        String cid = args.getString("conversation_id");

        if (TextUtils.isEmpty(cid)) {
            return;
        }

        if (!ToastUtils.canShowExtraInvite()) {
            return;
        }

        String title = args.getString("inviteTitle");
        String subTitle = args.getString("inviteSubTitle");
        if (args.getBoolean("disableInvite", false)) {
            return;
        }

        // 额外的参数
        final ExtraInviteMemberView.InviteParams inviteParams = new ExtraInviteMemberView.InviteParams();

        inviteParams.conversationId = cid;
        inviteParams.title = title;
        // An empty or missing "inviteSubTitle" falls back to the default subtitle string.
        if (!TextUtils.isEmpty(subTitle)) {
            inviteParams.subTitle = subTitle;
        } else {
            inviteParams.subTitle = getString(StringRes5.dt_contact_common_group_extra_invite_subtitle);
        }

        inviteParams.origin = args.getInt("origin", 0);
        inviteParams.originMeta = args.getString("originMeta");
        inviteParams.inviteScene = args.getString("inviteScene");
        inviteParams.conversationId = cid;
        // With the flag on, "addMemberOrgId" is used and falls back to enterpriseOid when absent;
        // with it off, enterpriseOid is used directly.
        inviteParams.orgId = ContactFeatureFlags.isAddMemberOrgIdEnabled() ? args.getLong("addMemberOrgId", enterpriseOid) : enterpriseOid;
        // The grid itself is passed along as the container for the invite flow.
        inviteParams.container = headerList;
        inviteParams.context = getContext();

        Callback<Conversation> callback = new Callback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // The invite type is derived from the fetched conversation, and canInvite decides
                // from it and the params whether the entry appears at all.
                final int inviteType = ExtraInviteHelper.getInviteType(conversation);

                if (!ExtraInviteHelper.canInvite(conversation, inviteType, inviteParams)) {
                    return;
                }

                headerItems.add(createHeaderItem(getString(StringRes5.dt_picker_invite_member),
                        getString(ContactFeatureFlags.isContactUiOptEnabled() ? StringRes5.ding_icons_AddContact_L_outlined : StringRes5.icon_addpeople), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ExtraInviteHelper.startInvite(conversation, inviteParams, inviteType);
                            }
                        }));
                // setList is called again because createHeaderView already handed the grid the
                // list before this callback ran.
                headerList.setList(headerItems);
            }

            @Override
            public void onProgress(Conversation conversation, int i) {

            }

            @Override
            public void onException(String s, String s1) {
                // Failures are only logged; the header stays without the invite entry.
                Logger11.log("CommonContactFragment", StringUtils.concat("showExtraAddMember getConversation error: ", s, " errorMsg: ", s1));
            }
        };

        Callback<Conversation> decorateCallback = callback;

        // The callback is wrapped for tracking only when the context is an Activity; otherwise the
        // plain callback is used.
        if (getContext() instanceof Activity) {
            decorateCallback = SpmTracker.wrapCallback(callback, Callback.class, ((Activity) getContext()));
        }

        IMEngine.getIMService(ConversationService.class).getConversation(decorateCallback, inviteParams.conversationId);
    }

    public final void addF2fGroupItem() {
        // Needs both the face-to-face and existed-group switches, a chooseMode other than 2, and
        // the device feature not disabled.
        if (!showHeaderF2fCreateGroup || !showHeaderExistedGroup || chooseMode == 2 || DeviceFeatureUtils.isF2fGroupDisabled()) {
            return;
        }
        headerItems.add(createHeaderItem(getString(StringRes5.dt_contact_pick_f2f_create_group),
                getString(ContactFeatureFlags.isContactUiOptEnabled() ? StringRes5.ding_icons_FaceToFaceGroup_L_outlined : StringRes5.icon_facegroup),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tracking marks this click with type "1" before the face-to-face flow
                        // starts.
                        Map<String, String> bizParams = new HashMap<String, String>();
                        bizParams.put("type", "1");
                        SpmTracker.getInstance().ctrlClicked("f2f_create_group_clicked", bizParams);
                        IMInterface.getInterfaceImpl().startFaceToFaceGroup(getActivity()); // 触发面对面建群流程
                        MfaEventTracker.trackClick("GroupCreateFace", ImNavigatorUtils.getSourceName(imNavigatorFrom));
                    }
                }));
    }

    public final void addFriendItem() {
        // Friends are only offered when no org is set, the switch is on, and chooseMode is not 5
        // or 6.
        if (enterpriseOid != 0 || !showFriends) {
            return;
        }

        if (chooseMode == 5
                || chooseMode == 6) {
            return;
        }
        
        headerItems.add(createHeaderItem(getString(StringRes5.dt_contact_pick_friend_pick),
                getString(ContactFeatureFlags.isContactUiOptEnabled() ? StringRes5.ding_icons_Me_L_outlined : StringRes5.icon_mine),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger11.trackClick("contact_myfriend_button_click", contactUserType);
                        if ("userType=createneworg".equals(contactUserType)) {
                            Logger11.trackEvent("contact_create_team_add_member_address_friend_cell_click");
                        }
                        switchFragment("FriendsFragment", getString(StringRes5.tab_friends));
                        MfaEventTracker.trackClick("DingFriend", ImNavigatorUtils.getSourceName(imNavigatorFrom));
                    }
                }));
    }

    public final void addGroupConversationItem() {
        // The group entry defaults to hidden ("show_group" is false unless set) and follows the
        // same org and mode rules as friends.
        if (enterpriseOid != 0 || !showGroup) {
            return;
        }


        if (chooseMode == 5
                || chooseMode == 6) {
            return;
        }

        headerItems.add(createHeaderItem(getString(StringRes5.my_group_conversation_new),
                getString(ContactFeatureFlags.isContactUiOptEnabled() ? StringRes5.ding_icons_Group_S_outlined : StringRes5.icon_group),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger11.trackClick("contact_group_button_click", contactUserType);
                        MfaEventTracker.trackClick("GroupSelect", ImNavigatorUtils.getSourceName(imNavigatorFrom));
                        switchFragment("GroupConversationFragment", getString(StringRes5.my_group_conversation_new));
                    }
                }));
    }

    public final void addPhoneContactItem() {
        // 手机联系人
        if (enterpriseOid != 0 || !showLocalContact) {
            return;
        }
        if (chooseMode == 5
                || chooseMode == 6) {
            return;
        }

        if (!ChooseConfig.getInstance().isEntryEnabled(ChooseConfig.EntryType.PHONE_CONTACT)) {
            return;
        }

        headerItems.add(createHeaderItem(getString(StringRes5.dt_contact_pick_mobile_pick), getString(StringRes5.icon_addressbook), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("userType=createneworg".equals(contactUserType)) {
                    Logger11.trackEvent("contact_create_team_add_member_mobile_address_cell_click");
                }
                switchFragment("LocalContactFragment", getString(StringRes5.dt_contact_pick_mobile_pick));
                MfaEventTracker.trackClick("PhoneContact", ImNavigatorUtils.getSourceName(imNavigatorFrom));
            }
        }));
    }
    
    public final void setupSelectAll(View headerView) {
        final IChooseControl chooseControl;
        // The choose control is looked up by OrgPersonChooseControl from either supported activity
        // type. Any other host, or a null control, leaves the select-all row hidden.
        if (getActivity() instanceof BaseContactActivity) {
            chooseControl = ((BaseContactActivity) getActivity()).getChooseControl(OrgPersonChooseControl.class);
        } else if (getActivity() instanceof BaseUserContactActivity) {
            chooseControl = ((BaseUserContactActivity) getActivity()).getChooseControl(OrgPersonChooseControl.class);
        } else {
            return;
        }
        
        if (null == chooseControl) {
            return;
        }

        // 去掉底部padding
        headerView.setPadding(headerView.getPaddingLeft(), headerView.getPaddingTop(), headerView.getPaddingRight(), 0);
        final View selectAllLayout = headerView.findViewById(IdRes3.select_all_layout);
        selectAllLayout.setVisibility(View.VISIBLE);
        
        final CheckBox selectAllCheckBox = (CheckBox) headerView.findViewById(IdRes3.select_all_checkbox);
        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox flips before the empty check, so it still toggles when there are no
                // contacts to apply it to.
                selectAllCheckBox.setChecked(!selectAllCheckBox.isChecked());
                if (CollectionUtils4.isEmpty(selectedUserIdentities)) {
                    return;
                }

                // Entries with uid 0, disabled entries and entries the control requires are
                // skipped. Every other contact is added when the box is now checked and removed
                // when unchecked.
                for (UserIdentityObject userIdentity : selectedUserIdentities) {
                    if (userIdentity.uid == 0) {
                        continue;
                    }

                    if (chooseControl.isDisable(userIdentity) || chooseControl.isRequestSelect(userIdentity)) {
                        continue;
                    }

                    if (selectAllCheckBox.isChecked()) {
                        chooseControl.addChooseObject(userIdentity);
                    } else {
                        chooseControl.removeChooseObject(userIdentity);
                    }
                }
                // Redraws the rows so their check marks follow the changed selection.
                contactAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void refresh() {
        // Safe to call before onCreateView, when there is no adapter yet.
        if (this.contactAdapter != null) {
            contactAdapter.notifyDataSetChanged();
        }
    }

    public void restoreSelectedGroup() {
        if (this.contactListView != null && this.contactAdapter != null) {
            int position = this.contactAdapter.getSelectedGroupPosition();
            // Only positions above 0 are restored; 0 is treated as nothing to restore.
            if (position > 0) {
                this.contactListView.setSelectedGroup(position);
            }
        }

    }

    public final void switchFragment(String fragmentClassName, String title) {
        if (fragmentSwitch != null) {
            // Passes oid 0; the switch is skipped when no fragmentSwitch is set.
            fragmentSwitch.switchFragment(fragmentClassName, title, 0, null);
        }
    }

    public final void switchFragmentWithOid(String fragmentClassName, long oid, String title) {
        if (fragmentSwitch != null) {
            fragmentSwitch.switchFragment(fragmentClassName, title, oid, null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes when the page becomes visible, so selections made in other picker pages show
        // here.
        if (isVisibleToUser) {
            refresh();
        }
    }

    public void showContent() {
        // 如果已经被销毁则直接返回
        if (contactAdapter == null || !isAdded()) {
            return;
        }

        if (currentComposite != null) {
            contactAdapter.removeComposite(currentComposite);
        }
        // Both the old group and the skeleton are removed first, so at most one contact group is
        // ever in the adapter.
        contactAdapter.removeComposite(skeletonComposite);

        currentComposite = commonContactsComposite;

        if (selectAllEnabled && currentComposite != null) {
            selectedUserIdentities = new LinkedList<UserIdentityObject>();
            // Each child is cast to CommonContactItem, which is the only kind buildCommonComposite
            // and updateCommonContactData add. The identities are taken in display order.
            for (Component component : currentComposite.getChildren()) {
                selectedUserIdentities.add(UserIdentityObject.getUserIdentityObject(
                        ((CommonContactItem) component).mContact));
            }
        }

        // currentComposite may be null here when loading produced nothing.
        contactAdapter.addComposite(currentComposite);
        expandLastGroup();
    }

    public final void loadCommonContacts() {
        // Sources are tried in order: argument uid list, plugin provider, then a presenter. Each
        // branch returns, so only one load runs.
        Serializable contacts = args.getSerializable("common_default_contacts");
        // Only an ArrayList selects this path; a missing value or any other type falls through to
        // the provider.
        if (contacts instanceof ArrayList) {
            Logger11.log("CommonContactFragment", "loadCommonContacts specified");
            ArrayList uidList = (ArrayList) contacts;
            ContactInterface.getInterfaceImpl().fetchUserProfiles(uidList, new ApiEventListener<List<UserProfileObject>>() {
                @Override
                public void onProgress(Object object, int progress) {
                }

                @Override
                public void onException(String errorCode, String errorInfo) {
                    // A failed profile fetch still calls showContent, so the skeleton is cleared
                    // and no group is shown.
                    commonContactsComposite = null;
                    showContent();
                }

                @Override
                public void onDataReceived(List<UserProfileObject> userProfileObjectList) {
                    List<CommonContactObject> commonContactObjectList = new LinkedList<CommonContactObject>();
                    // Each fetched profile becomes one contact, in the order the fetch returns
                    // them.
                    for (UserProfileObject profile : userProfileObjectList) {
                        commonContactObjectList.add(CommonContactObject.fromUserProfile(profile));
                    }
                    commonContactsComposite = buildCommonComposite(commonContactObjectList);
                    showContent();
                }
            });
            return;
        }
        if (compositesProvider != null) {
            final Promise<List<Composite>> promise = compositesProvider.getComposites();
            // A provider that returns no promise falls through to the presenters, like having no
            // provider.
            if (promise != null) {
                Logger11.log("CommonContactFragment", "RecentlyContact load by extension-ContactProvider");
                promise.thenDo(new Function<List<Composite>, Object>() {
                    @Override
                    public Object apply(List<Composite> composites) {
                        // Only the first composite from the provider is shown; an empty or null
                        // list gives null.
                        if (composites != null && composites.size() > 0) {
                            commonContactsComposite = composites.get(0);
                        } else {
                            commonContactsComposite = null;
                        }
                        // Applied after the result is picked, so showCommonFriends false always
                        // ends with no group.
                        if (!showCommonFriends) {
                            commonContactsComposite = null;
                        }
                        showContent();
                        return null;
                    }
                }).catchDo(new Function<Throwable, Object>() {
                    @Override
                    public Object apply(Throwable throwable) {
                        if (throwable != null) {
                            // The error message is shown as a toast, then the page still leaves
                            // the skeleton state.
                            ToastUtils.showToast(throwable.getMessage());
                        }
                        commonContactsComposite = null;
                        showContent();
                        return null;
                    }
                });
                return;
            }
        }

        // The flag picks the list presenter or the plain recent-contact presenter; both report
        // through onSuccess only.
        if (ContactFeatureFlags.isRecentContactListEnabled()) {
            final RecentContactListPresenter presenter = new RecentContactListPresenter(getActivity());
            presenter.setPresenterListener(new IPresenterListener() {
                // Only onSuccess updates the page. The other listener methods do nothing, so an
                // error leaves the skeleton in place.
                @Override
                public void showProgress() {

                }

                @Override
                public void showContent() {

                }

                @Override
                public void showError(String errorCode, String errorInfo) {

                }

                @Override
                public void canScroll(boolean canScroll) {

                }


                @Override
                public void onSuccess(boolean isLoadMore, int size) {
                    Logger11.log("CommonContactFragment", "RecentlyContact load success, size=" + size);
                    // A null or empty model list, or showCommonFriends false, yields null and
                    // shows no group.
                    if (presenter.getModelList() != null && presenter.getModelList().size() != 0 && showCommonFriends) {
                        commonContactsComposite = buildCommonComposite(presenter.getModelList());
                        // Qualified with the fragment so the fragment's showContent runs, not the
                        // listener's empty method of the same name.
                        CommonContactFragmentV2.this.showContent();
                    } else {
                        commonContactsComposite = null;
                        CommonContactFragmentV2.this.showContent();
                    }
                }

                @Override
                public void showEmptyView() {

                }
            });

            // 设置请求对象
            if (null != chooseTarget) {
                RecommendRequestModel requestModel = RecommendRequestBuilder.build(chooseTarget, extendExtras);
                if (null != requestModel) {
                    presenter.setRequestModel(requestModel);
                }
            }

            // This presenter is started with load(), the other with load(false).
            presenter.load();
        } else {
            final RecentContactPresenter presenter = new RecentContactPresenter();
            presenter.setPresenterListener(new IPresenterListener() {
                @Override
                public void showProgress() {

                }

                @Override
                public void showContent() {

                }

                @Override
                public void showError(String errorCode, String errorInfo) {

                }

                @Override
                public void canScroll(boolean canScroll) {

                }


                @Override
                public void onSuccess(boolean isLoadMore, int size) {
                    Logger11.log("CommonContactFragment", "RecentlyContact load success, size=" + size);
                    if (presenter.getModelList() != null && presenter.getModelList().size() != 0 && showCommonFriends) {
                        // With the flag on, display waits for updateCommonContactData, which calls
                        // showContent once local profiles are read.
                        if (ContactFeatureFlags.isVipIconInRecommendContactEnabled()) {
                            updateCommonContactData(presenter.getModelList());
                        } else {
                            commonContactsComposite = buildCommonComposite(presenter.getModelList());
                            CommonContactFragmentV2.this.showContent();
                        }
                    } else {
                        commonContactsComposite = null;
                        CommonContactFragmentV2.this.showContent();
                    }
                }

                @Override
                public void showEmptyView() {

                }
            });

            // 设置请求对象
            if (null != chooseTarget) {
                RecommendRequestModel requestModel = RecommendRequestBuilder.build(chooseTarget, extendExtras);
                if (null != requestModel) {
                    presenter.setRequestModel(requestModel);
                }
            }

            presenter.load(false);
        }
    }

    /**
     * 读取本地用户资料，为公共类联系人补充 VIP 标识后生成分组
     */
    public final void updateCommonContactData(final List<CommonContactObject> commonContactList) {
        // Empty input returns without calling showContent; the caller checks for a non-empty list
        // before coming here.
        if (commonContactList == null || commonContactList.isEmpty()) {
            return;
        }
        // Null entries are skipped when the uid list is built, and again when items are made.
        final List<Long> userIdList = new ArrayList<>();
        for (CommonContactObject obj : commonContactList) {
            if (obj == null) {
                continue;
            }
            userIdList.add(obj.uid);
        }
        // Runs on the main thread, since it is invoked from the posted runnable; both outcomes end
        // in showContent.
        final ApiEventListener<Composite> dataListener = new ApiEventListener<Composite>() {
            @Override
            public void onProgress(Object data, int progress) {
            }

            @Override
            public void onException(String errorCode, String errorInfo) {
                Logger11.logError("CommonContactFragment", "updateCommonContactDataWithCheck exception " + errorCode + " " + errorInfo);
                commonContactsComposite = null;
                showContent();
            }

            @Override
            public void onDataReceived(Composite composite) {
                commonContactsComposite = composite;
                showContent();
            }
        };
        ToastUtils.createThread("CommonContactFragment").start(new Runnable() {
            @Override
            public void run() {
                // The local profile read and the list build run on a background thread started by
                // ToastUtils.createThread.
                final List<UserProfileObject> userProfileObjectList = UserProfileManager.getInstance().getUserProfileListLocal(userIdList);
                // Profiles are keyed by uid so each contact finds its own. A later duplicate uid
                // overwrites an earlier one.
                final Map<Long, UserProfileObject> userProfileObjectMap = new HashMap<>();
                for (UserProfileObject userProfileObject : userProfileObjectList) {
                    if (userProfileObject == null) {
                        continue;
                    }
                    userProfileObjectMap.put(userProfileObject.uid, userProfileObject);
                }
                final Composite composite = new Composite();
                composite.setName("");
                composite.setType(Component.GroupType.Common.getValue());
                for (CommonContactObject commonContactObject : commonContactList) {
                    if (commonContactObject == null) {
                        continue;
                    }
                    // Contacts without a local profile are dropped. For uids 1, 2 and 3 with local
                    // profiles for 1 and 3 only, the group has two items.
                    UserProfileObject userProfileObject = userProfileObjectMap.get(commonContactObject.uid);
                    if (userProfileObject == null) {
                        continue;
                    }
                    CommonContactItem commonContactItem = new CommonContactItem(commonContactObject);
                    // localExtension is created when missing so the flag below can always be
                    // stored.
                    if (commonContactObject.localExtension == null) {
                        commonContactObject.localExtension = new HashMap<>();
                    }

                    // 在 localExtension 中标记是否显示 VIP 图标
                    commonContactObject.localExtension.put("ext_key_show_vip_icon",
                            DingVipInterface.getInterfaceImpl().isVip(userProfileObject.dingMemberObject) ? "true" : "false");

                    composite.addChild(commonContactItem);
                }
                // The finished group is posted to the main thread because showContent changes
                // views.
                MainThreadHandler.get().post(new Runnable() {
                    @Override
                    public void run() {
                        if (dataListener != null) {
                            dataListener.onDataReceived(composite);
                        }
                    }
                });
                // Profile sync starts after the post, so the display does not wait for it.
                ContactInterface.getInterfaceImpl().syncUserProfiles(userIdList, null, new ArrayList<>());
            }
        });
    }

    public final Composite buildSkeletonComposite() {
        // Ten placeholder rows of skeleton type, not tied to any data.
        Composite skeletonComp = new Composite();
        skeletonComp.setType(Component.GroupType.CommonSkeleton.getValue());
        for (int i = 0; i < 10; i++) {
            ContactSkeletonItem skeletonItem = new ContactSkeletonItem();
            skeletonComp.addChild(skeletonItem);
        }
        return skeletonComp;
    }

    public final Composite buildCommonComposite(List<CommonContactObject> commonContacts) {
        // Null or empty input returns null, which showContent treats as no group.
        if (commonContacts == null || commonContacts.isEmpty()) {
            return null;
        }
        Composite commonList = new Composite();
        commonList.setName("");
        commonList.setType(Component.GroupType.Common.getValue());
        // Null entries are skipped, so [a, null, b] gives two items. A list of only nulls gives an
        // empty group, not null.
        for (CommonContactObject contact : commonContacts) {
            if (contact == null) {
                continue;
            }
            commonList.addChild(new CommonContactItem(contact));
        }
        return commonList;
    }
}
