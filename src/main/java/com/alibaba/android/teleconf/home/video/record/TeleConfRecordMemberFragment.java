/*
 * Shows the members of one conference record and lets the user export them as a report.
 * newInstance stores the launching Intent and a pad-layout flag in the arguments and keeps the
 * callback in a field. onCreate runs parseArguments, which takes the first record and its target
 * uids from the Intent extras. onCreateView then binds the views and runs refreshMembers, which
 * needs both the parsed record and the adapter created in initViews. Tapping export asks the CDR
 * service to create a report for the first record's session and opens the conversation it returns.
 */
package com.alibaba.android.teleconf.home.video.record;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.widgets.OneBoxView;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.data.ConfRecordItem;
import com.alibaba.android.teleconf.data.TeleConfRecordDetailObject;
import com.alibaba.android.teleconf.fragment.TeleConfBaseFragment;
import com.alibaba.android.teleconf.operation.TeleFlavorConfigUtils;
import com.alibaba.android.teleconf.sdk.idl.model.MoziCdrCommonResultModel;
import com.alibaba.android.teleconf.sdk.idl.model.MoziCdrCreateReportModel;
import com.alibaba.android.teleconf.sdk.idl.service.MoziCdrAppI;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.ViewIds;
import unnamed.ToastUtils;
import unnamed.CollectionUtils4;
import unnamed.LayoutIds;
import unnamed.ResourceIds;
import unnamed.ServiceLocator;
import unnamed.ImMessageSender;
import unnamed.EmptyLists;
import unnamed.ConferenceFlags;
import unnamed.ColorIds;

/**
 * Description : 会议记录成员列表
 */
public class TeleConfRecordMemberFragment extends TeleConfBaseFragment implements View.OnClickListener {

    // 会议记录item
    public ConfRecordItem recordItem;
    public List<TeleConfRecordDetailObject> detailObjects = new ArrayList<TeleConfRecordDetailObject>();

    public View loadingView;
    public OneBoxView oneBoxView;
    public RecyclerView memberList;
    public TeleConfMemberAdapter memberAdapter;
    public List<ConfRecordItem> recordItems;
    /**
     * Comma-split form of the first record's targetUids, for example "a,b" gives ["a","b"];
     * refreshMembers lists it only when the record has neither attendees nor absentees.
     */
    public String[] targetUidArray;
    public View exportButton;
    public View exportButtonBg;
    /**
     * Set only through newInstance; when it is non-null the back button goes through the
     * activity's back handling instead of finishing the activity.
     */
    public SwitchFragmentCallback callback;

    public static TeleConfRecordMemberFragment newInstance(Intent intent, boolean padLayout, SwitchFragmentCallback callback) {
        TeleConfRecordMemberFragment fragment = new TeleConfRecordMemberFragment();
        fragment.callback = callback;
        Bundle arguments = new Bundle();
        arguments.putParcelable("ACTIVITY_INTENT", intent);
        arguments.putBoolean("pad_layout", padLayout);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // The dialog layout needs both the pad UI flag and the pad_layout argument; otherwise the
        // v2 layout is used when the 8.0 style flag is on, else the default layout.
        if (ConferenceFlags.isPadUi80Enabled() && isPadLayout()) {
            return LayoutIds.fragment_teleconf_record_member_dialog;
        } else if (ConferenceFlags.isUiStyle80Enabled()) {
            return LayoutIds.fragment_teleconf_record_member_v2;
        }
        return LayoutIds.fragment_teleconf_record_member;
    }

    @Override
    public String getPageName() {
        return "Page_Meetings_Home_MeetingsRecordDetail_PtspsList";
    }

    @Override
    public String getPageSpmCnt() {
        return "a21hs.b19704199";
    }

    /**
     * Returns early, leaving recordItems, recordItem and targetUidArray null, when the arguments,
     * the Intent or its extras are missing; refreshMembers then shows nothing.
     */
    public final void parseArguments() {
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        Intent intent = bundle.getParcelable("ACTIVITY_INTENT");
        if (null == intent) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (null == extras) {
            return;
        }
        // 防止类加载器找不到, 出现(ClassNotFound) bug
        extras.setClassLoader(ConfRecordItem.class.getClassLoader());
        // Only the first record feeds the member list and the export session id; the whole list is
        // kept so onClick can check that it is non-empty.
        recordItems = extras.getParcelableArrayList("conf_records_item_list");
        if (recordItems != null && !recordItems.isEmpty()) {
            recordItem = (ConfRecordItem) recordItems.get(0);
            if (recordItem != null) {
                String targetUids = recordItem.targetUids;
                if (targetUids != null) {
                    // String.split drops trailing empty strings, so "a,b," also yields two uids.
                    targetUidArray = targetUids.split(",");
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsing here, before onCreateView, means recordItem is ready when refreshMembers runs.
        parseArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must come before refreshMembers, which uses memberAdapter, exportButton and
        // exportButtonBg created here.
        initViews();

        if (ConferenceFlags.isPadUi80Enabled() && isPadLayout()) {
            initDialogTitle();
        }

        refreshMembers();
        return view;
    }

    public final void initDialogTitle() {
        // In the pad dialog layout the dialog title bar takes the place of the OneBox header, and
        // its close button pops this fragment off the parent back stack.
        oneBoxView.setVisibility(View.GONE);

        TextView textView = rootView.findViewById(ViewIds.dialog_title_text);
        textView.setText(ResourceIds.dt_conference_video_member_list_title);
        rootView.findViewById(ViewIds.dialog_title_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentFragmentManager().popBackStack();
            }
        });
        rootView.findViewById(ViewIds.dialog_title_more).setVisibility(View.GONE);
    }

    public final void initViews() {
        loadingView = rootView.findViewById(ViewIds.loading);
        oneBoxView = rootView.findViewById(ViewIds.ll_onebox_view);
        oneBoxView.setShowOneBox(false);
        oneBoxView.setActionViewVisibility(View.GONE);
        oneBoxView.setMenuViewVisibility(View.GONE);
        if (ConferenceFlags.isUiStyle80Enabled()) {
            oneBoxView.setBgColor(Color.TRANSPARENT);
        }
        // The title region is excluded from accessibility, and the centre title is enlarged to 17
        // and made bold only if that view exists in the inflated header.
        oneBoxView.setBackViewColor(getResources().getColor(ColorIds.ui_common_action_icon_color));
        // 设置客户端辅助功能标识,不可访问此布局区域
        View title = oneBoxView.findViewById(ViewIds.ll_title);
        if (title != null) {
            title.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        oneBoxView.setTitle(getString(ResourceIds.dt_conference_video_member_list_title));
        TextView center = oneBoxView.findViewById(ViewIds.tv_title);
        oneBoxView.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    TeleConfRecordMemberFragment.this.getActivity().onBackPressed();
                } else {
                    TeleConfRecordMemberFragment.this.getActivity().finish();
                }
            }
        });

        if (center != null) {
            center.setTextSize(17);
            center.setTypeface(center.getTypeface(), Typeface.BOLD);
        }

        memberList = rootView.findViewById(ViewIds.list_members);
        memberList.setLayoutManager(new LinearLayoutManager(getActivity()));
        memberAdapter = new TeleConfMemberAdapter(getActivity());
        // When the flavor config disables member actions, the adapter is told to turn them off
        // before it is attached.
        if (!TeleFlavorConfigUtils.isMemberActionEnabled()) {
            memberAdapter.setActionEnabled(false);
        }
        memberList.setAdapter(memberAdapter);
        exportButton = rootView.findViewById(ViewIds.export_member);
        exportButton.setOnClickListener(this);
        exportButtonBg = rootView.findViewById(ViewIds.export_member_bg);
    }

    public final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.export_member) {
            // With no records nothing is tracked or requested.
            if (CollectionUtils4.isEmpty(recordItems)) {
                return;
            }
            Analytics.trackClick(getPageSpmCnt(), "exportPtcpts");
            MoziCdrAppI cdrService = ServiceLocator.getService(MoziCdrAppI.class);
            // If no CDR service is registered the click does nothing and no loading view appears.
            if (cdrService != null) {
                MoziCdrCreateReportModel request = new MoziCdrCreateReportModel();
                request.roomId = recordItems.get(0).callSessionId;
                // The loading view stays up until one of the two callbacks below hides it.
                showLoading();
                cdrService.createReport(request, new RequestCallback<MoziCdrCommonResultModel>() {
                    @Override
                    public void onLoadSuccess(MoziCdrCommonResultModel moziCdrCommonResultModel) {
                        hideLoading();
                        // A null result counts as failure; a result with an empty conversationId
                        // hides the loading view and shows nothing else.
                        if (moziCdrCommonResultModel == null) {
                            ToastUtils.showToast(ResourceIds.dt_conf_history_detail_export_members_fail);
                            return;
                        }
                        if (!TextUtils.isEmpty(moziCdrCommonResultModel.conversationId)) {
                            ImMessageSender.openConversation(TeleConfRecordMemberFragment.this.getActivity(), moziCdrCommonResultModel.conversationId, null);
                        }
                    }

                    @Override
                    public void onException(String code, String reason, Throwable throwable) {
                        hideLoading();
                        // A server reason is shown with its code; an empty reason falls back to
                        // the generic export failure message.
                        if (TextUtils.isEmpty(reason)) {
                            ToastUtils.showToast(ResourceIds.dt_conf_history_detail_export_members_fail);
                        } else {
                            ToastUtils.showErrorToast(code, reason);
                        }
                    }
                });
            }
        }
    }

    public final boolean isPadLayout() {
        // False when the fragment has no arguments.
        return getArguments() != null && getArguments().getBoolean("pad_layout");
    }

    /**
     * Builds the list from attendees followed by absentees. Only when both are empty does it fall
     * back to the target uids plus any external users. For example, with no attendees or
     * absentees, targetUids "x,y" and one external user E, the list is [x, y, E]. With a single
     * attendee A, the targets and external users are ignored and the list is [A]. The list is
     * untyped because it mixes these element types.
     */
    public final void refreshMembers() {
        if (recordItem != null) {
            List personsTemp = new ArrayList<>();
            // 设置参会人员uid
            if (!CollectionUtils4.isEmpty(recordItem.attendees)) {
                personsTemp.addAll(recordItem.attendees);
            }
            // 设置未参会人员uid
            if (!CollectionUtils4.isEmpty(recordItem.absentees)) {
                personsTemp.addAll(recordItem.absentees);
            }
            // 没有参会人员时，使用被呼叫人员
            if (personsTemp.isEmpty() && targetUidArray != null) {
                personsTemp.addAll(EmptyLists.toList(targetUidArray));
                if (recordItem != null) {
                    if (recordItem.externalUsers != null && !recordItem.externalUsers.isEmpty()) {
                        personsTemp.addAll(recordItem.externalUsers);
                    }
                }
            }
            // 刷新
            memberAdapter.setMembers(personsTemp);
            // Export is shown only when the record allows CDR export, is not a telephone call
            // type, and the flavor config enables export. The button and its background are always
            // toggled together.
            if (recordItem.enableExportCdr && !recordItem.telephoneCallType() && TeleFlavorConfigUtils.isExportCdrEnabled()) {
                exportButton.setVisibility(View.VISIBLE);
                exportButtonBg.setVisibility(View.VISIBLE);
            } else {
                exportButton.setVisibility(View.GONE);
                exportButtonBg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops the reference to the detail objects before the fragment is destroyed.
        if (detailObjects != null) {
            detailObjects = null;
        }

        super.onDestroy();
    }

}
