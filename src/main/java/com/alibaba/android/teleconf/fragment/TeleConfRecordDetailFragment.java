/*
 * Shows the detail page of one past conference call record and the actions a user can take on it.
 * onCreateView finds the views first. parseArguments then reads the record list and the member ids
 * from the hosting intent and calls queryCdrAndBind, which binds either at once or after a
 * call-detail query. bindData fills the times, duration, members, room code and role, and starts
 * asynchronous loads for cloud records, conference docs, shared docs and extension apps; each of
 * these shows its own section only when its result has content. Only the first element of
 * recordItems drives the page, except when it is a missed reservation among several records, where
 * a date-grouped reservation list replaces the regular sections, and the restartEnabled field set
 * during binding decides what the "start again" click does.
 */
package com.alibaba.android.teleconf.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.widgets.OneBoxView;
import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;
import com.alibaba.android.dingtalkui.dialog.DtDialogTool;
import com.alibaba.android.dingtalkui.popuplist.DtDropMenuAdapter;
import com.alibaba.android.dingtalkui.popuplist.DtListPopupWindow;
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool;
import com.alibaba.android.flash.idl.model.BatchQueryBizMinutesResponseModel;
import com.alibaba.android.flash.idl.model.PortalTaskModel;
import com.alibaba.android.mozisdk.mozi.idl.models.LightningShareDoc;
import com.alibaba.android.mozisdk.mozi.idl.models.LightningShareDocListParam;
import com.alibaba.android.mozisdk.mozi.idl.models.LightningShareDocListVO;
import com.alibaba.android.mozisdk.mozi.idl.models.extension.MoziConfExtensionAppInfo;
import com.alibaba.android.mozisdk.mozi.idl.service.DingTalkDocPortalIService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.adapters.BaseRecyclerViewAdapter;
import com.alibaba.android.teleconf.adapters.TeleThirdPartyAppDetailAdapter;
import com.alibaba.android.teleconf.data.ConfRecordItem;
import com.alibaba.android.teleconf.data.TeleConfRecordDetailObject;
import com.alibaba.android.teleconf.dialog.TeleCommonAlertDialog;
import com.alibaba.android.teleconf.home.video.record.SwitchFragmentCallback;
import com.alibaba.android.teleconf.home.video.record.TeleConfMemberAdapter;
import com.alibaba.android.teleconf.home.video.record.TeleConfReserveRecordAdapter;
import com.alibaba.android.teleconf.operation.TeleFlavorConfigUtils;
import com.alibaba.android.teleconf.presenters.conf.ConfContract;
import com.alibaba.android.teleconf.sdk.idl.model.MoziCdrQueryCdrModel;
import com.alibaba.android.teleconf.sdk.idl.model.MoziCdrQueryCdrResultModel;
import com.alibaba.android.teleconf.sdk.idl.service.MoziCdrAppI;
import com.alibaba.android.teleconf.utils.DateStringUtils;
import com.alibaba.android.teleconf.widget.ConfRecordDetailItemView;
import com.alibaba.android.teleconf.widget.TeleConfMoreView;
import com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface;
import com.alibaba.dingtalk.flashminiutesinterface.IFlashMinutesConfDocInfo;
import com.alibaba.dingtalk.flashminiutesinterface.IFlashMinutesVideoInfo;
import com.alibaba.wukong.Callback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import unnamed.Analytics;
import unnamed.UniChannelManager;
import unnamed.ViewIds;
import unnamed.DangerItemHandler;
import unnamed.ResourceUtils;
import unnamed.MapEntryUtils;
import unnamed.BaseRpcCallback;
import unnamed.ToastUtils;
import unnamed.NormalItemStyle;
import unnamed.ScreenShareReporter;
import unnamed.CollectionUtils4;
import unnamed.LogUploader;
import unnamed.ConfStringUtils;
import unnamed.LayoutIds;
import unnamed.ApiError;
import unnamed.AppContextHolder2;
import unnamed.ResourceIds;
import unnamed.DrawableIds;
import unnamed.ConfSessionUtils;
import unnamed.ServiceLocator;
import unnamed.ImMessageSender;
import unnamed.EmptyLists;
import unnamed.ConfRecordTitles;
import unnamed.NumberUtils2;
import unnamed.ActionSheetStyle;
import unnamed.SpmTracker;
import unnamed.ConfConfigFetcher;
import unnamed.ContactManager;
import unnamed.ConfRecordActions;
import unnamed.ConferenceFlags;
import unnamed.TimeFormatUtils;
import unnamed.ViewUtils2;
import unnamed.ChatHistoryChecker;
import unnamed.ClipboardUtils;
import unnamed.TeleConfToast;
import unnamed.ColorIds;

public class TeleConfRecordDetailFragment extends TeleConfBaseFragment implements View.OnClickListener{

    /**
     * Records read from the intent extras. Element 0 is the record this page describes, and the
     * other elements matter only for the missed-reservation list. The field stays null when the
     * arguments, intent or extras are missing, and then parseArguments never reaches
     * queryCdrAndBind.
     */
    public List<ConfRecordItem> recordItems;
    /**
     * Member uids used only when call-detail data is missing. They come from the comma-separated
     * extra or, when that is empty, from the first record's targetUids in parseArguments; the
     * field stays null if neither yields anything.
     */
    public String[] memberUids;
    /**
     * Conversation id from the extras; in this class it is only handed to the reservation list
     * adapter.
     */
    public String conversationId;
    public List<TeleConfRecordDetailObject> detailObjects = new ArrayList<>();
    public RecyclerView membersList;
    public View listMembersClicker;
    public TeleConfMemberAdapter memberAdapter;
    public TextView titleText;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView lastTimeText;
    public TextView callerNameText;
    public TextView memberTotalText;
    public View startAgainButton;
    public LinearLayout flashMinutesLayout;
    public View dividerFlashMinutes;
    /**
     * Builders for section headers and rows. Each bind pass asks them for new views and appends
     * those views to the matching layout.
     */
    public final CloudSummaryFactory cloudSummaryFactory = new CloudSummaryFactory();
    public final TeleConfRecordDetailFlashMinutesItemViewManager itemViewManager = new TeleConfRecordDetailFlashMinutesItemViewManager();
    public LinearLayout flashShareLayout;
    public View dividerFlashShare;
    public final ShareItemFactory shareItemFactory = new ShareItemFactory();
    public FrameLayout flashMinutesDocLayout;
    public View dividerFlashMinutesDoc;
    public final DocItemFactory docItemFactory = new DocItemFactory();

    /**
     * Set by setRestartEnabled from the record's enableRecreate flag, or to false when there is no
     * record. onClick reads it to decide between restarting the call and showing a tip.
     */
    public boolean restartEnabled;

    /**
     * Set only through newInstance. onClick checks it for null before asking to switch to the
     * member page.
     */
    public SwitchFragmentCallback callback;

    /**
     * Overflow button that initViews adds to the title bar; onClick identifies it by reference.
     */
    public TeleConfMoreView moreView;

    public View chatHistorySubtitle;
    public View loadingView;
    public View fullLoadingView;
    public OneBoxView oneBoxView;
    public View startTimeGroup;
    public View endTimeGroup;
    public View lastTimeGroup;
    public View exportMemberGroup;
    public View listMemberGroup;
    public View startAgainGroup;
    public View chatHistoryGroup;
    public View chatHistoryDivider;
    public ConfRecordDetailItemView roomCodeItem;
    public ConfRecordDetailItemView myRoleItem;

    @Override
    public String getPageName() {
        return "Page_Meetings_Home_MeetingsRecordDetail";
    }

    /**
     * Tracking id passed to every Analytics.commitClick call in this class.
     */
    @Override
    public String getPageSpmCnt() {
        return "a21hs.b19486909";
    }

    /**
     * beginTime is multiplied by 1000 before formatting, so it is taken as seconds; for example,
     * 1000 becomes 1000000 ms. A zero or negative value yields an empty string, and flattenEntry
     * drops any group with that empty key.
     */
    public static String formatBeginTime(ConfRecordItem confRecordItem) {
        if (confRecordItem.beginTime <= 0) {
            return "";
        }
        return TimeFormatUtils.formatDate(confRecordItem.beginTime * 1000);
    }

    /**
     * The hosting intent and the pad flag go into the arguments bundle, where parseArguments and
     * isPadLayout read them back. The callback is kept only in a field.
     */
    public static TeleConfRecordDetailFragment newInstance(Intent intent, boolean isPadLayout, SwitchFragmentCallback cb) {
        TeleConfRecordDetailFragment fragment = new TeleConfRecordDetailFragment();
        fragment.callback = cb;
        Bundle args = new Bundle();
        args.putParcelable("ACTIVITY_INTENT", intent);
        args.putBoolean("pad_layout", isPadLayout);
        fragment.setArguments(args);
        return fragment;
    }

    private void onBackClick(View v){
        getActivity().onBackPressed();
    }

    /**
     * The dialog layout is chosen under exactly the condition under which onCreateView calls
     * initTitleBar, which looks up the dialog's own title views. The two checks have to change
     * together.
     */
    @Override
    public int getLayoutId() {
        if (ConferenceFlags.isPadDialogEnabled() && isPadLayout()) {
            return LayoutIds.fragment_teleconf_record_detail_dialog;
        } else if (ConferenceFlags.isUiV3Enabled()) {
            return LayoutIds.fragment_teleconf_record_detail_v3;
        } else {
            return LayoutIds.fragment_teleconf_record_detail_v2;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // initViews must run before parseArguments. parseArguments can reach bindData
        // synchronously (telephone calls, an empty session id or no call-detail service), and
        // bindData writes into the views found here.
        initViews();
        parseArguments();
        if (ConferenceFlags.isPadDialogEnabled() && isPadLayout()) {
            initTitleBar();
        }
        return rootView;
    }

    public final boolean isPadLayout() {
        // True only when arguments exist and carry the pad flag that newInstance stored.
        return getArguments() != null && getArguments().getBoolean("pad_layout");
    }

    public final void parseArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        Intent intent = args.getParcelable("ACTIVITY_INTENT");
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // The class loader is set before any parcelable is read, so ConfRecordItem objects in the
        // extras can be unmarshalled. The method returns quietly at the first missing level:
        // arguments, intent or extras.
        bundle.setClassLoader(ConfRecordItem.class.getClassLoader());
        recordItems = bundle.getParcelableArrayList("conf_records_item_list");
        conversationId = bundle.getString("conversation_id");
        // An explicit uid list from the extras wins. targetUids of the first record is consulted
        // only when this extra is empty and memberUids is therefore still null.
        String memberStr = bundle.getString("friend_new_request_ids");
        if (!TextUtils.isEmpty(memberStr)) {
            memberUids = memberStr.split(",");
        }
        if (recordItems != null && !recordItems.isEmpty()) {
            ConfRecordItem item = recordItems.get(0);
            if (item != null) {
                if (memberUids == null && item.targetUids != null) {
                    // For call type 4 keep only the first uid that is not the current user's
                    if (4 == item.callType) {
                        // Example: with targetUids "100,200,300" and current uid 100, the loop
                        // skips "100", stores "200" in a new one-element array and stops. If every
                        // uid matches the current user, memberUids stays null.
                        String[] uids = item.targetUids.split(",");
                        if (uids != null && uids.length > 0) {
                            for (int i = 0; i < uids.length; i++) {
                                if (NumberUtils2.toLong(uids[i]) == ContactManager.getCurrentUid()) {
                                    continue;
                                }
                                if (memberUids == null) {
                                    memberUids = new String[1];
                                }
                                memberUids[0] = uids[i];
                                break;
                            }
                        }
                    } else {
                        // Every other call type takes all uids, the current user included.
                        memberUids = item.targetUids.split(",");
                    }
                }
                // Binding starts only when a non-null first record exists; otherwise the views
                // keep their layout defaults.
                queryCdrAndBind(item);
            }
        }
    }

    /**
     * Finds every view and wires the click handlers. onClick compares against these same fields,
     * so they must be assigned before any click can arrive. The title bar is set up with no right
     * button or subtitle, and the more button is added as a right view instead.
     */
    public final void initViews() {
        loadingView = rootView.findViewById(ViewIds.loading);
        oneBoxView = rootView.findViewById(ViewIds.ll_onebox_view);
        oneBoxView.setShowOneBox(false);
        oneBoxView.setRightButtonVisibility(View.GONE);
        oneBoxView.setSubTitleVisibility(View.GONE);
        if (ConferenceFlags.isUiV3Enabled()) {
            // In the V3 UI the title bar background is set to color 0, which as an ARGB int is
            // fully transparent.
            oneBoxView.setBgColor(0);
        }
        oneBoxView.setBackViewColor(getResources().getColor(ColorIds.ui_common_action_icon_color));
        View titleView = oneBoxView.findViewById(ViewIds.ll_title);
        if (titleView != null) {
            titleView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        oneBoxView.setTitle(getString(ResourceIds.dt_conf_record_detail_title));
        TextView title = oneBoxView.findViewById(ViewIds.tv_title);
        if (title != null) {
            title.setTextSize(17);
            title.setTypeface(title.getTypeface(), Typeface.BOLD);
        }
        fullLoadingView = rootView.findViewById(ViewIds.full_loading);
        oneBoxView.setBackOnClickListener(v -> onBackClick(v));
        startTimeGroup = rootView.findViewById(ViewIds.start_time_group);
        endTimeGroup = rootView.findViewById(ViewIds.end_time_group);
        lastTimeGroup = rootView.findViewById(ViewIds.last_time_group);
        exportMemberGroup = rootView.findViewById(ViewIds.export_member_group);
        listMemberGroup = rootView.findViewById(ViewIds.list_member_group);
        startAgainGroup = rootView.findViewById(ViewIds.start_again_group);
        moreView = new TeleConfMoreView(getActivity());
        moreView.setContentDescription(ResourceUtils.getString(getContext(), ResourceIds.dt_conf_empty_guide_key));
        moreView.setIconText(ResourceIds.icon_XDS_More);
        oneBoxView.addRightView(moreView);
        moreView.setOnClickListener(this);
        titleText = rootView.findViewById(ViewIds.title);
        startTimeText = rootView.findViewById(ViewIds.start_time_content);
        endTimeText = rootView.findViewById(ViewIds.end_time_content);
        lastTimeText = rootView.findViewById(ViewIds.last_time_content);
        callerNameText = rootView.findViewById(ViewIds.start_member_content);
        memberTotalText = rootView.findViewById(ViewIds.member_total);
        startAgainButton = rootView.findViewById(ViewIds.start_again);
        exportMemberGroup.setOnClickListener(this);
        chatHistoryGroup = rootView.findViewById(ViewIds.chat_history_group);
        chatHistoryGroup.setOnClickListener(this);
        chatHistoryDivider = rootView.findViewById(ViewIds.divider_chat_history);
        chatHistorySubtitle = rootView.findViewById(ViewIds.chat_history_subtitle);
        startAgainButton.setOnClickListener(this);

        flashMinutesLayout = rootView.findViewById(ViewIds.flash_minutes_layout);
        dividerFlashMinutes = rootView.findViewById(ViewIds.divider4);
        flashMinutesDocLayout = rootView.findViewById(ViewIds.flash_minutes_conf_doc_layout);
        dividerFlashMinutesDoc = rootView.findViewById(ViewIds.divider5);
        flashShareLayout = rootView.findViewById(ViewIds.flash_share_layout);
        dividerFlashShare = rootView.findViewById(ViewIds.divider6);

        roomCodeItem = rootView.findViewById(ViewIds.view_item_room_code);
        myRoleItem = rootView.findViewById(ViewIds.view_item_my_role);
        initMembersList(rootView);
    }

    /**
     * Sets up the horizontal member strip that bindMembers fills. The adapter is told to show no
     * "more" item, with a maximum count of 7 and its own item layout.
     */
    public final void initMembersList(View view) {
        membersList = view.findViewById(ViewIds.list_members);
        listMembersClicker = view.findViewById(ViewIds.list_members_clicker);
        // The overlay clicker, not the list itself, receives taps. onClick matches it by id and
        // opens the member page.
        listMembersClicker.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        membersList.setLayoutManager(layoutManager);
        memberAdapter = new TeleConfMemberAdapter(getActivity());
        memberAdapter.setShowMore(false);
        memberAdapter.setItemLayoutId(LayoutIds.layout_conf_record_detail_member_item);
        memberAdapter.setMaxCount(7);
        membersList.setAdapter(memberAdapter);
    }

    /**
     * Runs only with the pad dialog layout. It hides the regular title bar and wires the dialog's
     * close button to callback.closeByFragment and its more button directly to showMoreMenu.
     */
    public final void initTitleBar() {
        oneBoxView.setVisibility(View.GONE);
        TextView titleView = rootView.findViewById(ViewIds.dialog_title_text);
        titleView.setText(ResourceIds.dt_conf_record_detail_title);
        View closeView = rootView.findViewById(ViewIds.dialog_title_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.closeByFragment();
            }
        });
        View moreView = rootView.findViewById(ViewIds.dialog_title_more);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu(v);
            }
        });
    }

    public final void queryCdrAndBind(ConfRecordItem item) {
        // Shows the full-screen loading view; every path below ends in bindData, which hides it
        // again.
        ViewUtils2.setVisibility(fullLoadingView, View.VISIBLE);
        // Telephone calls and records without a session id skip the query and bind with
        // bindCdrDataFailed true, so permissions are rebuilt locally.
        if (item.telephoneCallType() || TextUtils.isEmpty(item.callSessionId)) {
            bindData(true);
        } else {
            MoziCdrAppI cdrAppI = ServiceLocator.getService(MoziCdrAppI.class);
            if (cdrAppI != null) {
                MoziCdrQueryCdrModel queryCdrInput = new MoziCdrQueryCdrModel();
                queryCdrInput.roomId = item.callSessionId;
                // The call-detail query uses the session id as the room id. A successful reply
                // binds with false even when the model is null, while an exception or a missing
                // service binds with true.
                cdrAppI.queryCdr(queryCdrInput, new BaseRpcCallback<MoziCdrQueryCdrResultModel>() {
                    @Override
                    public void onLoadSuccess(MoziCdrQueryCdrResultModel cdrQueryCdrResultModel) {
                        if (cdrQueryCdrResultModel != null) {
                            // The reply is merged into the same object that recordItems holds, so
                            // bindData sees the updated fields.
                            item.updateFromModel(cdrQueryCdrResultModel);
                        }
                        bindData(false);
                    }

                    @Override
                    public void onException(String code, String reason, Throwable exception) {
                        DDLog.info("RecordDetailFragment", "onException: code = ", code, "; reason = ", reason);
                        bindData(true);
                    }
                });
            } else {
                bindData(true);
            }
        }
    }

    /**
     * Fills the page from the first record. The flag tells whether member and permission data came
     * from a call-detail reply. A missed reservation with more than one record switches to the
     * reservation list and hides the regular sections; any other record gets times, duration,
     * members and the asynchronous sections. The room code and role rows are bound in both cases.
     */
    public final void bindData(boolean bindCdrDataFailed) {
        ViewUtils2.setVisibility(fullLoadingView, View.GONE);
        if (CollectionUtils4.isEmpty(recordItems)) {
            DDLog.warn("RecordDetailFragment", "bindData ConfRecordList empty");
            // With no records, "start again" is styled as disabled and every other view keeps its
            // layout state.
            setRestartEnabled(false);
            return;
        }
        ConfRecordItem item = recordItems.get(0);
        // At least two records are needed; a single missed reservation is shown like a normal
        // record.
        boolean missedReserve = item.isMissedReserveConf() && recordItems.size() > 1;
        titleText.setText(ConfRecordTitles.getTitle(item));
        callerNameText.setText(item.callerNick);
        // This only hides the group. When the flavor allows restarting, the group keeps whatever
        // visibility the layout gives it.
        if (!TeleFlavorConfigUtils.isStartAgainEnabled()) {
            ViewUtils2.setVisibility(startAgainGroup, View.GONE);
        }
        if (missedReserve) {
            ViewUtils2.setVisibility(startTimeGroup, View.GONE);
            ViewUtils2.setVisibility(endTimeGroup, View.GONE);
            ViewUtils2.setVisibility(lastTimeGroup, View.GONE);
            ViewUtils2.setVisibility(exportMemberGroup, View.GONE);
            ViewUtils2.setVisibility(listMemberGroup, View.GONE);
            ViewUtils2.setVisibility(startAgainGroup, View.GONE);
            ViewUtils2.setVisibility(chatHistoryGroup, View.GONE);
            if (ConferenceFlags.isRecordDetailV2Enabled()) {
                ViewUtils2.setVisibility(chatHistoryDivider, View.GONE);
            }
            ViewUtils2.setVisibility(flashMinutesLayout, View.GONE);
            ViewUtils2.setVisibility(dividerFlashMinutes, View.GONE);
            ViewUtils2.setVisibility(flashShareLayout, View.GONE);
            ViewUtils2.setVisibility(dividerFlashShare, View.GONE);

            if (oneBoxView != null) {
                // Removes the title bar's right views, so the more menu cannot be opened from a
                // reservation list.
                oneBoxView.hideRightViews();
            }

            hideFlashMinutesViews();
            bindReserveRecords(recordItems);
        } else {
            // beginTime and lastTime are seconds and are scaled to milliseconds. Example:
            // beginTime 1000 and lastTime 90 give a start of 1000000 and an end of 1090000.
            long startTime = item.beginTime * 1000;
            long endTime = startTime + item.lastTime * 1000;
            startTimeText.setText(DateStringUtils.formatDateTime(startTime));//开始时间
            endTimeText.setText(DateStringUtils.formatDateTime(endTime));//结束时间
            long lastTime = item.lastTime;
            // The duration shows two units: hours and minutes from one hour on, otherwise minutes
            // and seconds, so seconds are dropped past an hour. Example: 3725 s gives minute 62,
            // hour 1, second 5 and then minute 2, shown as 1 hour 2 minutes; 125 s is shown as 2
            // minutes 5 seconds.
            long minute = lastTime / 60;
            long hour = minute / 60;
            long second = lastTime % 60;
            minute = minute % 60;
            int hourResId = ResourceIds.duration_hour;
            int minuteResId = ResourceIds.duration_minute;
            int secondResId = ResourceIds.duration_second;
            // This local string shadows the TextView field, which is reached through this.
            String lastTimeText;
            if (hour > 0) {
                lastTimeText = ConfStringUtils.concat(String.valueOf(hour), this.lastTimeText.getContext().getString(hourResId), String.valueOf(minute),
                        this.lastTimeText.getContext().getString(minuteResId));
            } else {
                lastTimeText = ConfStringUtils.concat(String.valueOf(minute), this.lastTimeText.getContext().getString(minuteResId), String.valueOf(second),
                        this.lastTimeText.getContext().getString(secondResId));
            }
            this.lastTimeText.setText(lastTimeText);

            // Without call-detail data, only the caller of the call gets export, chat record,
            // restart and member-list rights. The flags are written into the record so the later
            // bind steps and the click handlers read the same decision.
            if (bindCdrDataFailed) {
                boolean canRestart = AppContextHolder2.getInstance().getAccount().getCurrentUid() == item.callerId;
                item.enableExportCdr = canRestart;
                item.enableQueryImRecord = canRestart;
                item.enableRecreate = canRestart;
                item.showMeetingMembers = canRestart;
            }

            // These calls read the flags set above, so they must follow that step. Each
            // asynchronous section hides itself first and appears only when its own result arrives
            // with content.
            bindMembers(item, bindCdrDataFailed);
            bindCloudRecords(item);
            loadFlashMinutesConfDoc(item);
            bindFlashShare(item);
            bindExtensionApps(item);
            setRestartEnabled(item.enableRecreate);
            updateChatHistoryVisibility(item);
            updateExportCdrEnabled(item);
        }
        // Runs for both branches. bindMyRole receives missedReserve to leave out the missed-call
        // note in the reservation layout.
        bindRoomCode(item);
        bindMyRole(item, missedReserve);
    }

    /**
     * Rows may be absent from a layout, hence the null check. The row is hidden when the record
     * has no room code; otherwise it shows the formatted code with a copy action.
     */
    public final void bindRoomCode(ConfRecordItem item) {
        if (roomCodeItem != null) {
            if (TextUtils.isEmpty(item.roomCode)) {
                roomCodeItem.setVisibility(View.GONE);
            } else {
                roomCodeItem.bind(getResources().getString(ResourceIds.dt_conf_invite_ticket),
                        ConfSessionUtils.formatRoomCode(item.roomCode),
                        getResources().getString(ResourceIds.and_copy_to_clipboard));
                roomCodeItem.setActionListener(v -> copyRoomCode(item, v));
            }
        }
    }

    /**
     * Copies the raw item.roomCode, not the formatted text shown in the row, and then shows the
     * copied toast.
     */
    private void copyRoomCode(ConfRecordItem item, View v) {
        ClipboardUtils.copy(getContext(), item.roomCode, null);
        TeleConfToast.getInstance().commonNotify(ResourceIds.dt_live_copied);
    }

    /**
     * A maxRole of -1 hides the role row. Otherwise the row shows the role name, followed by the
     * missed-conference tip in " (…) " when the current uid as a string is not among the attendees
     * and the page is not a reservation list. Example: with current uid 42 and attendees
     * ["7","9"], the tip is appended.
     */
    public final void bindMyRole(ConfRecordItem item, boolean missedReserve) {
        if (myRoleItem != null) {
            if (item.maxRole == -1) {
                myRoleItem.setVisibility(View.GONE);
            } else {
                long ownerId = AppContextHolder2.getInstance().getAccount().getCurrentUid();
                StringBuilder missCallTips = new StringBuilder();
                missCallTips.append(ConfSessionUtils.getRoleName(item.maxRole));
                // attendees is read without a null check here, so any record that reaches this row
                // with a role other than -1 needs a non-null attendee list.
                if (!item.attendees.contains(String.valueOf(ownerId)) && !missedReserve) {
                    missCallTips.append(ConfStringUtils.concat(
                            " (",
                            getString(ResourceIds.dt_conf_home_miss_conf_tips),
                            ") "
                    ));
                }
                myRoleItem.bind(getResources().getString(ResourceIds.dt_conf_my_role),
                        missCallTips.toString(), null);
            }
        }
    }

    /**
     * When the record hides members, the strip gives way to a host-only message and the method
     * returns before any count is written. Otherwise the list comes from memberUids plus external
     * users when call-detail data is missing, or from attendees followed by absentees when it
     * arrived.
     */
    public final void bindMembers(ConfRecordItem item, boolean bindCdrDataFailed) {
        if (!item.showMeetingMembers) {
            // In the V3 UI the member group stays visible so the host-only message can show; older
            // layouts hide the whole group.
            if (!ConferenceFlags.isUiV3Enabled()) {
                ViewUtils2.setVisibility(listMemberGroup, View.GONE);
            }
            if (memberTotalText != null) {
                memberTotalText.setText(ResourceIds.dt_conf_history_detail_only_host_can_view);
            }
            // With the padding flag on, the bottom padding of the now empty strip is removed.
            if (ConferenceFlags.isMemberListPaddingFixEnabled() && membersList != null) {
                membersList.setPadding(
                        membersList.getPaddingLeft(),
                        membersList.getPaddingTop(),
                        membersList.getPaddingRight(),
                        0
                );
            }
            return;
        }
        List members = new ArrayList<>();
        if (bindCdrDataFailed) {
            if (memberUids != null) {
                members.addAll(EmptyLists.asList(memberUids));
                if (item.externalUsers != null && !item.externalUsers.isEmpty()){
                    members.addAll(item.externalUsers);
                }
                memberAdapter.setData(members);
                // A missing count is backfilled from the list. Example: three uids and one
                // external user give userNum 4. With memberUids null the list stays empty and
                // userNum keeps its value.
                if (item.userNum <= 0) {
                    item.userNum = members.size();
                }
            }
        } else {
            if (item.attendees != null) {
                members.addAll(item.attendees);
            }
            if (item.absentees != null) {
                members.addAll(item.absentees);
            }
        }
        memberAdapter.setData(members);
        // The count shown is the record's userNum, not the number of entries handed to the
        // adapter.
        memberTotalText.setText(item.userNum + " "
                + getResources().getString(ResourceIds.dt_conf_detail_member_total));
    }

    /**
     * Starts with the section hidden and picks one of three sources. With portal minutes and the
     * V2 detail, each portal task gets its own header, row and 8 dp spacer, and the divider stays
     * hidden. With portal minutes alone, one summary header is followed by one row per task.
     * Without portal minutes, a video list is queried by caller and session id.
     */
    public final void bindCloudRecords(@NonNull ConfRecordItem item) {
        flashMinutesLayout.setVisibility(View.GONE);
        dividerFlashMinutes.setVisibility(View.GONE);
        if (ConferenceFlags.isPortalMinutesEnabled()) {
            if (ConferenceFlags.isRecordDetailV2Enabled()) {
                // bind PortalTaskModel
                BatchQueryBizMinutesResponseModel confCloudRecords = item.cloudRecordModels;
                if (confCloudRecords == null || CollectionUtils4.isEmpty(confCloudRecords.itemList)) {
                    return;
                }
                // The layout becomes visible once a non-empty item list exists, before any task is
                // checked for null.
                flashMinutesLayout.setVisibility(View.VISIBLE);
                for (PortalTaskModel portalTaskModel: confCloudRecords.itemList) {
                    if (portalTaskModel == null) {
                        continue;
                    }

                    CloudSummaryFactory.Builder builder = cloudSummaryFactory.create(getContext(), flashMinutesLayout);
                    // businessType is parsed as an int. The values 0 and 9 each pick their own
                    // header title; any other value leaves the header without a title set here.
                    if (NumberUtils2.toInt(portalTaskModel.businessType) == 0) {
                        builder.setTitle(getString(ResourceIds.dt_conf_cloud_record));
                    } else if (NumberUtils2.toInt(portalTaskModel.businessType) == 9) {
                        builder.setTitle(getString(ResourceIds.dt_conf_ai_transcribe));
                    }
                    flashMinutesLayout.addView(builder.getView());
                    TeleConfRecordDetailFlashMinutesItemViewManager.ViewHolderV2 vh =
                            itemViewManager.createViewHolderV2(getContext(), flashMinutesLayout);
                    vh.bind(item, portalTaskModel);
                    flashMinutesLayout.addView(vh.getItemView());

                    // Spacer after each task: full width, 8 dp tall, in the common background
                    // color.
                    View view = new View(getContext());
                    view.setBackgroundColor(getContext().getResources().getColor(ColorIds.ui_common_bg_color));
                    flashMinutesLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ToastUtils.dp2px(getContext(), 8.0F));
                }
            } else {
                // The header is added before the null checks. If the models or their item list are
                // missing, the layout stays hidden because visibility is set only at the end.
                CloudSummaryFactory.Builder builder = cloudSummaryFactory.create(getContext(), flashMinutesLayout);
                builder.setTitle(ResourceUtils.getString(ResourceIds.dt_conf_history_detail_summary_all));
                flashMinutesLayout.addView(builder.getView());

                // bind PortalTaskModel
                BatchQueryBizMinutesResponseModel confCloudRecords = item.cloudRecordModels;
                if (confCloudRecords == null) {
                    return;
                }
                List<PortalTaskModel> assets = confCloudRecords.itemList;
                if (assets == null) {
                    return;
                }
                for (PortalTaskModel entity: assets) {
                    if (entity == null) {
                        continue;
                    }
                    TeleConfRecordDetailFlashMinutesItemViewManager.ViewHolder holder =
                            itemViewManager.createViewHolder(getContext(), flashMinutesLayout);
                    IFlashMinutesVideoInfo videoInfo = buildVideoInfo(entity);
                    // A null cover is passed on as an empty string.
                    holder.bindInfo(videoInfo, entity.cover == null ? "" : entity.cover);
                    flashMinutesLayout.addView(holder.getItemView());
                }
                flashMinutesLayout.setVisibility(View.VISIBLE);
                dividerFlashMinutes.setVisibility(View.VISIBLE);
            }
        } else {
            // The section and its divider appear only after a success with a non-empty list. An
            // empty result or an exception keeps both hidden, and null entries are skipped.
            FlashMinutesInterface.getInstance().queryVideoList(item.callerId, item.callSessionId, "history_conf_detail_page", new BaseRpcCallback<List<IFlashMinutesVideoInfo>>() {
                @Override
                public void onLoadSuccess(List<IFlashMinutesVideoInfo> videoInfos) {
                    if (videoInfos == null || videoInfos.isEmpty()) {
                        flashMinutesLayout.setVisibility(View.GONE);
                        dividerFlashMinutes.setVisibility(View.GONE);
                        return;
                    }
                    CloudSummaryFactory.Builder builder = cloudSummaryFactory.create(getContext(), flashMinutesLayout);
                    builder.setTitle(ResourceUtils.getString(ResourceIds.dt_conf_cloud_record_file_title));
                    flashMinutesLayout.addView(builder.getView());

                    for (IFlashMinutesVideoInfo videoInfo: videoInfos) {
                        if (videoInfo == null) {
                            continue;
                        }
                        TeleConfRecordDetailFlashMinutesItemViewManager.ViewHolder holder =
                                itemViewManager.createViewHolder(getContext(), flashMinutesLayout);
                        holder.bind(videoInfo);
                        flashMinutesLayout.addView(holder.getItemView());
                    }

                    flashMinutesLayout.setVisibility(View.VISIBLE);
                    dividerFlashMinutes.setVisibility(View.VISIBLE);
                }

                @Override
                public void onException(String code, String reason, Throwable exception) {
                    flashMinutesLayout.setVisibility(View.GONE);
                    dividerFlashMinutes.setVisibility(View.GONE);
                }
            });
        }
    }

    @NonNull
    public final IFlashMinutesVideoInfo buildVideoInfo(PortalTaskModel portalTaskModel) {
        return new IFlashMinutesVideoInfo() {
            @Override
            public Long getSize() {
                if (portalTaskModel.size != null) {
                    return portalTaskModel.size / 1024;
                } else {
                    return null;
                }
            }

            @NonNull
            @Override
            public String getTitle() {
                String title = portalTaskModel.title;
                if (!ConfStringUtils.isEmpty(title)) {
                    return title;
                }
                return ResourceUtils.getString(ResourceIds.dt_conf_history_detail_summary_all);
            }

            @Override
            public Long getDuration() {
                return portalTaskModel.duration;
            }

            @Override
            public Long getEndTime() {
                return portalTaskModel.endTime;
            }

            @Override
            public String getMinutesId() {
                return portalTaskModel.uuid;
            }

            @Override
            public Long getStartTime() {
                return portalTaskModel.startTime;
            }
        };
    }

    /**
     * The conference doc section is hidden first and skipped entirely when the doc flag is off.
     * The query by session id adds one doc view and shows the section only for a result with a
     * non-null url. A null result or url leaves it hidden, and an exception hides it again.
     */
    public final void loadFlashMinutesConfDoc(@NonNull ConfRecordItem item) {
        hideFlashMinutesViews();
        if (!ConferenceFlags.isConfDocEnabled()) {
            return;
        }
        FlashMinutesInterface.getInstance().queryConfDoc(item.callSessionId, new BaseRpcCallback<IFlashMinutesConfDocInfo>() {
            @Override
            public void onLoadSuccess(IFlashMinutesConfDocInfo iFlashMinutesConfDocInfo) {
                if (iFlashMinutesConfDocInfo == null) {
                    return;
                }
                if (iFlashMinutesConfDocInfo.getUrl() == null) {
                    return;
                }
                DocItemFactory.Builder builder = docItemFactory.create(getContext(), flashMinutesDocLayout);
                builder.bind(iFlashMinutesConfDocInfo);
                flashMinutesDocLayout.addView(builder.getView());
                flashMinutesDocLayout.setVisibility(View.VISIBLE);
                dividerFlashMinutesDoc.setVisibility(View.VISIBLE);
            }

            @Override
            public void onException(String code, String reason, Throwable exception) {
                hideFlashMinutesViews();
            }
        });
    }

    /**
     * Hides only the conference doc layout and its divider; the reservation-list branch uses this
     * as well.
     */
    public final void hideFlashMinutesViews() {
        flashMinutesDocLayout.setVisibility(View.GONE);
        dividerFlashMinutesDoc.setVisibility(View.GONE);
    }

    /**
     * The shared-doc section is hidden first and loaded only when the flavor allows it, the call
     * type is 5, 3 or 4, and the service can be found. Docs are requested by session id. A
     * non-empty list gets one header plus one row per non-null doc; any other outcome keeps the
     * section hidden.
     */
    public final void bindFlashShare(@NonNull ConfRecordItem item) {
        flashShareLayout.setVisibility(View.GONE);
        dividerFlashShare.setVisibility(View.GONE);

        if (!TeleFlavorConfigUtils.isFlashShareEnabled()) {
            return;
        }

        int callType = item.callType;
        if (callType != 5
                && callType != 3
                && callType != 4) {
            return;
        }

        DingTalkDocPortalIService service = ServiceLocator.getService(DingTalkDocPortalIService.class);
        if (service == null) {
            DDLog.warn("RecordDetailFragment", "bindFlashShareData: service = [null]");
            return;
        }

        LightningShareDocListParam param = new LightningShareDocListParam();
        param.conferenceId = item.callSessionId;
        service.getLightningShareDocList(param, new BaseRpcCallback<LightningShareDocListVO>() {
            @Override
            public void onLoadSuccess(LightningShareDocListVO lightningShareDocListVO) {
                if (lightningShareDocListVO == null
                        || lightningShareDocListVO.docList == null
                        || lightningShareDocListVO.docList.isEmpty()) {
                    flashShareLayout.setVisibility(View.GONE);
                    dividerFlashShare.setVisibility(View.GONE);
                    return;
                }
                CloudSummaryFactory.Builder builder = cloudSummaryFactory.create(getContext(), flashShareLayout);
                builder.setTitle(ResourceUtils.getString(ResourceIds.dt_conf_related_docs_title));
                flashShareLayout.addView(builder.getView());

                for (LightningShareDoc lightningShareDoc: lightningShareDocListVO.docList) {
                    if (lightningShareDoc == null) {
                        continue;
                    }
                    ShareItemFactory.Builder factoryBuilder = shareItemFactory.create(getContext(), flashShareLayout);
                    factoryBuilder.bind(lightningShareDoc);
                    flashShareLayout.addView(factoryBuilder.getView());
                }
                flashShareLayout.setVisibility(View.VISIBLE);
                dividerFlashShare.setVisibility(View.VISIBLE);
            }

            @Override
            public void onException(String code, String reason, Throwable exception) {
                flashShareLayout.setVisibility(View.GONE);
                dividerFlashShare.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the vertical reservation list and makes the role row's tip open the
     * missed-reservation explanation. Records are grouped by formatBeginTime, and groupBy keeps
     * keys in first-appearance order. Each group is turned by flattenEntry into its date string
     * followed by its records. Example: r1 and r2 on date A and r3 on date B give [A, r1, r2] and
     * [B, r3], while a record whose beginTime is 0 disappears.
     */
    public final void bindReserveRecords(List<ConfRecordItem> records) {
        if (rootView == null) {
            return;
        }
        if (myRoleItem != null) {
            myRoleItem.setTipsClickListener(v -> showMissedReserveAlert(v));
        }
        RecyclerView reserveList = rootView.findViewById(ViewIds.list_reserve_conf);
        if (reserveList != null && !CollectionUtils4.isEmpty(records)) {
            reserveList.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            reserveList.setLayoutManager(layoutManager);
            TeleConfReserveRecordAdapter reserveRecordAdapter = new TeleConfReserveRecordAdapter(getActivity(), conversationId);

            List result = MapEntryUtils.flatMapEntries(CollectionsKt.groupBy(records, item -> formatBeginTime(item)), entry -> TeleConfRecordDetailFragment.flattenEntry(entry));

            reserveRecordAdapter.setData(result);
            reserveList.setAdapter(reserveRecordAdapter);
        }
    }

    /**
     * Static, and the clicked view is ignored; it only shows the full-string toast explaining the
     * missed reservation role.
     */
    public static void showMissedReserveAlert(View view) {
        TeleConfToast.getInstance().commonFullStringNotify(
                ResourceUtils.getString(ResourceIds.dt_conf_mozi_alert_missed_reserve_conf_role));
    }

    /**
     * Turns one date group into its key followed by all its values, or into an empty list when the
     * key is empty. The key must be a CharSequence and the value a Collection, or the casts fail.
     */
    public static Iterable flattenEntry(Map.Entry entry) {
        List lnode = new ArrayList();
        if (!TextUtils.isEmpty((CharSequence) entry.getKey())) {
            lnode.add(entry.getKey());
            lnode.addAll((Collection) entry.getValue());
        }

        return lnode;
    }

    /**
     * Extension apps are fetched only when the record allows them. Failures and empty lists leave
     * the section as the layout has it.
     */
    public final void bindExtensionApps(ConfRecordItem item) {
        if (item.showExtensionApps) {
            ConfConfigFetcher.fetchExtensionApps(item.callSessionId, new DDCallback<List<MoziConfExtensionAppInfo>>() {
                @Override
                public void onSuccess(List<MoziConfExtensionAppInfo> apps) {
                    if (apps != null && !apps.isEmpty()) {
                        showThirdPartyApps(apps);
                    } else {
                        DDLog.debug("RecordDetailFragment", "bindThirdPartyApp: no apps");
                    }
                }

                @Override
                public void onFail(ApiError error) {
                }
            });
        }
    }

    /**
     * The result arrives asynchronously, so the section is shown only while the activity is still
     * active. A click looks the app up by position with a bounds check and opens its actionUrl
     * only when that is non-empty. The overload that takes a ConfAction does nothing.
     */
    public final void showThirdPartyApps(List<MoziConfExtensionAppInfo> apps) {
        final Activity activity = getActivity();
        if (!ToastUtils.isActivityActive(activity)) {
            DDLog.warn("RecordDetailFragment", "showThirdPartyApps: activity not active");
            return;
        }
        rootView.findViewById(ViewIds.tv_third_party).setVisibility(View.VISIBLE);
        rootView.findViewById(ViewIds.divider_third_party_app).setVisibility(View.VISIBLE);
        RecyclerView customAppRecycler = (RecyclerView) rootView.findViewById(ViewIds.recycler_view_third_party);
        customAppRecycler.setVisibility(View.VISIBLE);
        customAppRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        BaseRecyclerViewAdapter<MoziConfExtensionAppInfo> customAppAdapter = new TeleThirdPartyAppDetailAdapter(activity);
        customAppRecycler.setAdapter(customAppAdapter);
        customAppAdapter.setItems(apps);
        customAppAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MoziConfExtensionAppInfo appInfo = null;
                if (apps.size() > position) {
                    appInfo = apps.get(position);
                }
                if (appInfo == null) {
                    return;
                }
                if (!TextUtils.isEmpty(appInfo.actionUrl)) {
                    DDLog.info("RecordDetailFragment", "jump: ", appInfo.actionUrl);
                    UniChannelManager.openUrl(activity, appInfo.actionUrl);
                }
            }

            @Override
            public void onItemClick(View view, int position, ConfContract.ConfAction confAction) {
            }
        });
    }

    /**
     * Offers the same three actions in two shapes. The V3 UI uses a drop-down whose picks are
     * dispatched on ids 0, 1 and 2, the numbers the items were created with, and the drop-down is
     * dismissed after any pick. Otherwise an action sheet lists a title, an optional upload entry,
     * delete, report and cancel.
     */
    public final void showMoreMenu(View view) {
        if (ConferenceFlags.isUiV3Enabled()) {
            final DtListPopupWindow popupWindow = new DtListPopupWindow(getContext());
            // sessionId is null for an empty record list, and log upload is then called with null.
            final String sessionId = !recordItems.isEmpty() ? recordItems.get(0).callSessionId : null;
            List<DtDropMenuAdapter.MenuItem> menuItems = new ArrayList<>();
            menuItems.add(new DtDropMenuAdapter.MenuItem(0, getString(ResourceIds.dt_conf_history_detail_upload_log)).setSelected(false));
            menuItems.add(new DtDropMenuAdapter.MenuItem(1, getString(ResourceIds.dt_conf_history_detail_delete_message)).setSelected(false).setTextColor(getContext().getResources().getColor(ColorIds.ui_common_red1_color)));
            menuItems.add(new DtDropMenuAdapter.MenuItem(2, getString(ResourceIds.dt_conf_screen_share_report)).setSelected(false).setTextColor(getContext().getResources().getColor(ColorIds.ui_common_red1_color)));

            DtDropMenuAdapter adapter = new DtDropMenuAdapter(getContext(), menuItems);
            if (ConferenceFlags.isPadDialogEnabled()) {
                popupWindow.setDropDownGravity(Gravity.LEFT | Gravity.BOTTOM);
            }
            popupWindow.setAdapter(adapter);
            popupWindow.setAnchorView(view);
            popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (id == 0) {
                        LogUploader.upload(getActivity(), sessionId);
                    } else if (id == 1) {
                        Analytics.commitClick(getPageSpmCnt(), "delete");
                        TeleConfRecordDetailFragment.this.confirmDelete();
                    } else if (id == 2) {
                        ConfRecordItem item = recordItems.get(0);
                        ScreenShareReporter.report(getActivity(),
                                String.valueOf(item.callerId),
                                item.callSessionId,
                                item.lastHostUid);
                    }

                    popupWindow.dismiss();
                }
            });
            popupWindow.show();
        } else {
            final List actions = new ArrayList<>();
            final DtActionSheetItemBuilder titleBuilder = new DtActionSheetItemBuilder(getContext())
                    .setContentText(ResourceIds.and_more)
                    .setStyle(new ActionSheetStyle());
            final DtActionSheetItemBuilder deleteBuilder = new DtActionSheetItemBuilder(getContext())
                    .setContentText(ResourceIds.dt_conf_history_detail_delete_message)
                    .setStyle(new DangerItemHandler());
            DtActionSheetItemBuilder cancelBuilder = new DtActionSheetItemBuilder(getContext())
                    .setContentText(ResourceIds.dt_common_cancel)
                    .setStyle(new NormalItemStyle());
            actions.add(titleBuilder);
            final String sessionId = !recordItems.isEmpty() ? recordItems.get(0).callSessionId : null;
            final DtActionSheetItemBuilder uploadLogBuilder = new DtActionSheetItemBuilder(getContext())
                    .setContentText(ResourceIds.dt_conf_history_detail_upload_log)
                    .setFootnoteText(ResourceIds.dt_conf_history_detail_upload_log_hint)
                    .setStyle(new NormalItemStyle());
            // The upload entry is offered only with a non-empty session id, which is why picks are
            // matched by each builder's index rather than by fixed positions.
            if (!ConfStringUtils.isEmpty(sessionId)) {
                actions.add(uploadLogBuilder);
            }
            actions.add(deleteBuilder);
            final DtActionSheetItemBuilder builder = new DtActionSheetItemBuilder(getContext())
                    .setContentText(ResourceIds.dt_conf_screen_share_report)
                    .setStyle(new DangerItemHandler());
            actions.add(builder);
            actions.add(cancelBuilder);
            DtDialogTool.showActionSheet(getFragmentManager(), actions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // When the upload entry is absent, indexOf gives -1 for it. The title row and
                    // cancel fall through to the last branch, which logs "more-close"; dismiss is
                    // called only in the final else branch.
                    if (which == actions.indexOf(deleteBuilder)) {
                        Analytics.commitClick(getPageSpmCnt(), "delete");
                        TeleConfRecordDetailFragment.this.confirmDelete();
                    } else if (which == actions.indexOf(uploadLogBuilder)) {
                        LogUploader.upload(getActivity(), sessionId);
                    } else {
                        if (builder != null && which == actions.indexOf(builder)) {
                            ConfRecordItem item = recordItems.get(0);
                            ScreenShareReporter.report(getActivity(),
                                    String.valueOf(item.callerId),
                                    item.callSessionId,
                                    item.lastHostUid);
                        } else {
                            Analytics.commitClick(getPageSpmCnt(), "more-close");
                        }
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Always targets the first record, captured before the dialog opens. Deletion starts only from
     * the positive button, and the negative button has no listener.
     */
    public final void confirmDelete() {
        final ConfRecordItem item = recordItems.get(0);
        new TeleCommonAlertDialog.Builder(getContext())
                .setMessage(ResourceIds.dt_conf_record_detail_delete_title)
                .setPositiveButton(ResourceIds.dt_common_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Analytics.commitClick(getPageSpmCnt(), "deleteConfirmed");
                        deleteRecord(item);
                    }
                })
                .setNegativeButton(ResourceIds.dt_common_cancel, null).show();
    }

    /**
     * On success the hosting activity is finished if it is still active, closing the page. On
     * failure an error toast appears only while the activity is active. Progress updates are
     * ignored.
     */
    public final void deleteRecord(ConfRecordItem item) {
        ConfRecordActions.deleteRecord(item, SpmTracker.wrap(new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (ToastUtils.isActivityActive(getActivity())) {
                    getActivity().finish();
                }
            }

            @Override
            public void onException(String s, String s1) {
                if (!ToastUtils.isActivityActive(getActivity())) {
                    return;
                }
                ToastUtils.showError(s, s1);
            }

            @Override
            public void onProgress(Void aVoid, int i) {
            }
        }, Callback.class, getActivity()));
    }

    /**
     * Stores the flag and styles the button. A TextView button is only recolored. Any other view
     * is disabled but kept clickable, and from API level S allowed to click while disabled, so
     * onClick still receives the tap and can show the restart tip.
     */
    public final void setRestartEnabled(boolean restartEnabled) {
        this.restartEnabled = restartEnabled;

        // Update view's color or background
        if (startAgainButton instanceof TextView) {
            TextView button = (TextView) startAgainButton;
            if (restartEnabled) {
                button.setTextColor(ResourceUtils.getColor(ColorIds.ui_common_white1_color));
                button.setBackgroundDrawable(ResourceUtils.getDrawable(DrawableIds.conf_btn_bg_start_again_enable));
            } else {
                button.setTextColor(ResourceUtils.getColor(ColorIds.ui_common_white2_color));
                button.setBackgroundDrawable(ResourceUtils.getDrawable(DrawableIds.conf_btn_bg_start_again_disable));
            }
        } else {
            startAgainButton.setEnabled(restartEnabled);
            startAgainButton.setClickable(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                startAgainButton.setAllowClickWhenDisabled(true);
            }
        }
    }

    /**
     * The chat history row, and its divider in the V2 detail, show only when the record has a chat
     * conversation id.
     */
    public final void updateChatHistoryVisibility(ConfRecordItem item) {
        boolean enableChatHistory = hasChatConversation(item);

        chatHistoryGroup.setVisibility(enableChatHistory ? View.VISIBLE : View.GONE);
        if (ConferenceFlags.isRecordDetailV2Enabled()) {
            chatHistoryDivider.setVisibility(enableChatHistory ? View.VISIBLE : View.GONE);
        }
        // Without chat-record rights, a visible row shows its subtitle and is disabled, so taps on
        // it no longer reach onClick.
        if (!item.enableQueryImRecord) {
            if (chatHistoryGroup.getVisibility() == View.VISIBLE && (chatHistorySubtitle != null)) {
                chatHistorySubtitle.setVisibility(View.VISIBLE);
            }
            chatHistoryGroup.setEnabled(false);
        }
    }

    /**
     * Routes clicks by view identity or id. The export group and the member clicker call
     * switchFragment(1, true) when a callback exists. Chat, restart and more clicks each recheck
     * that a record exists, and a restart while disabled only shows a tip.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (v == exportMemberGroup || id == ViewIds.list_members_clicker) {
            if (callback != null) {
                Analytics.commitClick(getPageSpmCnt(), "reviewPtsps");
                callback.switchFragment(1, true);
            }
        } else if (v == chatHistoryGroup) {
            if (CollectionUtils4.isEmpty(recordItems)) {
                DDLog.warn("RecordDetailFragment", "click chat history: mConfRecordList is empty");
                return;
            }
            ConfRecordItem item = recordItems.get(0);
            // Rechecks the conversation id because this click can arrive regardless of how the row
            // was bound.
            if (!hasChatConversation(item)) {
                DDLog.warn("RecordDetailFragment", "click chat history: confRecordItem is null or mChatConversationId is empty");
                return;
            }
            Analytics.commitClick(getPageSpmCnt(), "clickChatRecord");
            openChatHistory(item);
        } else if (id == ViewIds.start_again) {
            if (!restartEnabled) {
                DtToastTool.show(ResourceUtils.getString(ResourceIds.dt_conf_history_detail_restart_tips), 0);
                return;
            }
            if (CollectionUtils4.isEmpty(recordItems)) {
                return;
            }
            Analytics.commitClick(getPageSpmCnt(), "startAgain");
            ConfRecordActions.startAgain(getActivity(), recordItems.get(0));
        } else if (v == moreView) {
            if (CollectionUtils4.isEmpty(recordItems)) {
                return;
            }
            Analytics.commitClick(getPageSpmCnt(), "more");
            showMoreMenu(moreView);
        }
    }

    /**
     * Shows the small loading view while permission on the chat conversation is checked and hides
     * it in both callbacks. Granted permission opens the chat read-only, with the title bar right
     * button hidden and custom page name and spm extras. A denial shows a no-right toast, and an
     * exception shows a generic failure toast.
     */
    public final void openChatHistory(ConfRecordItem item) {
        showLoading();
        ChatHistoryChecker.checkPermission(item.mChatConversationId, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                hideLoading();
                if (aBoolean) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("intent_key_chat_page_read_only", true);
                    bundle.putString("custom_page_name", "Meetings_Home_MeetingsRecordDetail_ChatRecord");
                    bundle.putString("custom_page_spm", "a21hs.b74635721");
                    bundle.putBoolean("intent_key_hide_title_bar_right_button", true);
                    bundle.putString("ignoreSchemeUrl", "true");
                    ImMessageSender.openChat(getActivity(), item.mChatConversationId, bundle, false);
                } else {
                    DtToastTool.show(ResourceUtils.getString(ResourceIds.dt_conf_history_detail_chat_history_no_right), 0);
                }
            }

            @Override
            public void onException(String s, String s1) {
                hideLoading();
                DtToastTool.show(ResourceUtils.getString(ResourceIds.conf_txt_control_fail_tips), 0);
            }

            @Override
            public void onProgress(Boolean aBoolean, int i) {
            }
        });
    }

    public final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * True only for a non-null record with a non-empty chat conversation id. It decides the row's
     * visibility and guards the chat click.
     */
    public final boolean hasChatConversation(ConfRecordItem aItem) {
        return !(null == aItem || TextUtils.isEmpty(aItem.mChatConversationId));
    }

    /**
     * Only ever disables the export group, which then no longer passes clicks to onClick; with
     * export rights the group keeps its layout state.
     */
    public final void updateExportCdrEnabled(ConfRecordItem item) {
        if (!item.enableExportCdr) {
            if (exportMemberGroup != null) {
                exportMemberGroup.setEnabled(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops the detail object list before the base class teardown runs.
        if (detailObjects != null) {
            detailObjects = null;
        }
        super.onDestroy();
    }
}
