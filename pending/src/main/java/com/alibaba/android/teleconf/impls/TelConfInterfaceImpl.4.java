package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandCategory;
import com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model.EfficiencyIslandTask;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.flash.idl.model.MinutesDetailRequestV2;
import com.alibaba.android.flash.idl.model.MinutesTaskDetailModelV2;
import com.alibaba.android.flash.idl.model.PortalTaskModel;
import com.alibaba.android.flash.idl.service.PortalMinutesI;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.dialog.StartCallDialog;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.activity.TeleConfMultiClientCheckActivity;
import com.alibaba.android.teleconf.mozi.manager.OnceSystemMessageHandlerImpl;
import com.alibaba.android.teleconf.operation.BizCallStarter;
import com.alibaba.android.teleconf.operation.ITeleConfSetting;
import com.alibaba.android.teleconf.operation.RequestType;
import com.alibaba.android.teleconf.operation.TeleConfConfigCenter;
import com.alibaba.android.teleconf.operation.TeleConfMenuManager;
import com.alibaba.android.teleconf.operation.TeleFlavorConfigUtils;
import com.alibaba.android.teleconf.widget.MenuDialog;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.dingtalk.telebase.models.TelQuickStartSource;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.settings.CloudSetting;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt___CollectionsKt;
import unnamed.AlertUtils;
import unnamed.ConfCallHelper;
import unnamed.ConfInfoConverter;
import unnamed.ConfPermissionUtils;
import unnamed.ConfSessionHelper;
import unnamed.ConfSessionManager;
import unnamed.ConfSessionUtils;
import unnamed.ConfUserConverter;
import unnamed.ConversationParam;
import unnamed.ConversationUtils3;
import unnamed.ConversationUtils5;
import unnamed.CollectionUtils3;
import unnamed.ConferenceFlags;
import unnamed.ContactManager;
import unnamed.DefaultTeleConfSetting;
import unnamed.EfficiencyIslandTaskManager;
import unnamed.ExtInfoChecker;
import unnamed.JoinConfParams;
import unnamed.JoinIntentHelper;
import unnamed.Logger4;
import unnamed.MinutesShareHelper;
import unnamed.NetworkUtils;
import unnamed.NumberUtils2;
import unnamed.QuickFlags;
import unnamed.ResourceIds;
import unnamed.ResourceUtils;
import unnamed.ServiceLocator;
import unnamed.AppContextHolder2;
import unnamed.SpmTracker;
import unnamed.SystemMessagePayload;
import unnamed.TeleConfEnabledChecker;
import unnamed.TeleConfOperator;
import unnamed.ToastUtils;
import unnamed.UtTracker;

@RegisterPlugin("module_teleConf_impl")
public class TelConfInterfaceImpl extends TelConfInterface {
	/**
	 * When this field is set and reports support for a method's id, every method below forwards
	 * its arguments to it and returns without running its own body.
	 */
	private static transient IpChange $ipChange;
	public static final String TAG;
	public ITeleConfSetting teleConfSetting;

	/**
	 * Routes a scheduled conference to one of five outcomes: waiting room, server message, error,
	 * multi-client check, or join (with or without preview). Each early exit reports to the
	 * listener exactly once.
	 */
	public final void navToPreJoinConf(final Context context, MoziScheduleConfQueryResultModel model, final String logicConfId, final String calendarScheduleId, final String linkId, Map<String, String> extParam, final ApiEventListener<Void> listener) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "629203238")) {
			change.ipc$dispatch("629203238", new Object[]{this, context, model, logicConfId, calendarScheduleId, linkId, extParam, listener});
			return;
		}
		// A missing or unparseable reason code becomes 0. The waiting-room check therefore runs
		// before the server message and conference info are looked at.
		final int reasonCode = NumberUtils2.toIntOrDefault(model.systemMsgReasonCode, 0);
		if (QuickFlags.isScheduleWaitingCode(reasonCode)) {
			JoinConfIntent intent = new JoinConfIntent();
			intent.scheduleWaitingType = "schedule_waiting_type_calendar_id_join";
			intent.confTitle = model.title;
			intent.logicConfId = logicConfId;
			intent.calendarScheduleId = calendarScheduleId;
			intent.startTime = NumberUtils2.toLong(model.startTime);
			TeleConfOperator.getInstance().navToWaitingRoom(context, intent);
			if (listener != null) {
				// The listener gets onException even though navigation went ahead. The message
				// tells callers that the case was handled elsewhere rather than failed.
				listener.onException("-1,", "handle by schedule waiting");
			}
			return;
		}

		// A pushed system message wins over any conference info. It is shown once and no join is
		// attempted.
		if (model.moziSystemMsgPushModel != null) {
			DDLog.info(TAG, "navToPreJoinConfInner with server error");
			SystemMessagePayload payload = new SystemMessagePayload();
			payload.type = NumberUtils2.toInt(model.moziSystemMsgPushModel.type);
			payload.msg = model.moziSystemMsgPushModel.msg;
			payload.extInfo = model.moziSystemMsgPushModel.extInfo;
			new OnceSystemMessageHandlerImpl().handle(payload, null);
			if (listener != null) {
				listener.onException("-1,", "handle by server error");
			}
			return;
		}

		MoziConfInfoObject mozi = ConfInfoConverter.toMoziConfInfoObject(model.confInfo);
		// Both caches are written before the null and validity checks, so they are updated even
		// when the join is aborted below.
		ConfSessionUtils.cacheConfInfo(model.confInfo);
		ConfSessionUtils.cacheScheduleInfo(ConfUserConverter.convert(model));
		// With no conference info, a minimal object is built from the logic id, the title and the
		// join list. Members are mapped through parseUserId.
		if (mozi == null) {
			mozi = new MoziConfInfoObject();
			mozi.confId = logicConfId;
			mozi.title = model.title;
			if (!CollectionUtils3.isEmpty(model.joinList)) {
				mozi.activeConfMembers = CollectionsKt___CollectionsKt.z0(model.joinList, member -> parseUserId(member));
			}
		}
		if (!ExtInfoChecker.isValid(mozi.extInfo)) {
			ConfSessionUtils.onConfInfoInvalid();
			if (listener != null) {
				listener.onException("-1,", ResourceUtils.getString(ResourceIds.dt_conf_internal_conf_error_tips));
			}
			return;
		}
		JoinConfParams joinParams = new JoinConfParams();

		// Without conference info, the flag on the built object is used. Otherwise the waiting
		// room is needed only when the status for the current user equals 1.
		if (model.confInfo == null) {
			joinParams.needWaitingRoom = mozi.isWaitingRoomEnabled;
		} else {
			joinParams.needWaitingRoom = QuickFlags.getWaitingRoomStatus(ConfPermissionUtils.getSelfUid(), model.confInfo) == 1;
		}
		joinParams.fromSchedule = true;
		joinParams.logicConfId = logicConfId;
		joinParams.calendarScheduleId = calendarScheduleId;
		joinParams.linkId = linkId;
		// Host nick and schedule info are only filled while this flag is on.
		if (ConferenceFlags.isHostNickEnabled()) {
			MoziConfUserModel chairman = ConfPermissionUtils.getHost(model.confInfo);
			if (chairman != null) {
				joinParams.hostNick = chairman.nick;
			}
			joinParams.scheduleInfo = ConfSessionHelper.buildScheduleInfo(model, true);
		}
		// Ext params are only carried while the flag is on, so the preview check further down can
		// never see them otherwise.
		if (ConferenceFlags.isExtParamsEnabled() && extParam != null) {
			joinParams.extParams = extParam;
		}

		// the current user already in this conf on another client
		MoziConfUserModel user = ConfPermissionUtils.findSelfInOtherClient(model.joinList, context);
		// Another client of the same user takes precedence over the preview choice. The check
		// screen is launched and the listener is told of success here.
		if (user != null) {
			JoinConfIntent intent = new JoinConfIntent();
			intent.confId = logicConfId;
			intent.licenseMap = model.confInfo.licenseMap;
			intent.supportMultiClient = ConfPermissionUtils.supportMultiClient(model.confInfo, user);
			intent.needWaitingRoom = joinParams.needWaitingRoom;
			intent.logicConfId = joinParams.logicConfId;
			intent.calendarScheduleId = joinParams.calendarScheduleId;
			intent.linkId = joinParams.linkId;
			JoinIntentHelper.fillConfInfo(intent, mozi);
			TeleConfMultiClientCheckActivity.launch(context, intent);
			if (listener != null) {
				listener.onDataReceived(null);
			}
			return;
		}

		// Only the exact string "false" under "preview" skips the pre-join screen. A missing key
		// or any other value shows it.
		if (ConferenceFlags.isExtParamsEnabled()
				&& joinParams.extParams != null
				&& Objects.equals(joinParams.extParams.get("preview"), "false")) {
			// The listener is handed on, so its result comes from the join call rather than from
			// this method.
			TeleConfOperator.getInstance().joinWithoutPreview(context, logicConfId, listener, joinParams);
		} else {
			TeleConfOperator.getInstance().navToPreJoin(context, joinParams, mozi, null);
			if (listener != null) {
				listener.onDataReceived(null);
			}
		}
	}

	@Override
	public void updateTeleNotificationSetting(boolean enabled, Callback<CloudSetting> cb) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1660387799")) {
			change.ipc$dispatch("-1660387799", new Object[]{this, enabled, cb});
			return;
		}
		// Created lazily on first use and kept, so later calls reuse the same setting object.
		if (teleConfSetting == null) {
			teleConfSetting = new DefaultTeleConfSetting();
		}
		teleConfSetting.setTeleNotificationSetting(enabled, cb);
	}

	/**
	 * Does nothing when either argument is null. Group and single chats build different menus; any
	 * other conversation kind is ignored.
	 */
	public final void showCallMenu(final Activity activity, final Conversation conversation, boolean enableVoipConf, final boolean showLiveEntry) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1132666155")) {
			change.ipc$dispatch("1132666155", new Object[]{this, activity, conversation, enableVoipConf, showLiveEntry});
			return;
		}
		if (activity == null || conversation == null) {
			return;
		}

		if (conversation.isGroupChat()) {
			TeleConfConfigCenter.getInstance().checkConfigUpdate(120000L);
			SpmTracker.getInstance().ctrlClicked("chat_calllist_button_click");
			TeleConfMenuManager menuManager = new TeleConfMenuManager(activity);
			List<MenuDialog.MenuWrapper> callElementList = new ArrayList<>();
			MenuDialog.MenuWrapper groupVideoWrapper = menuManager.createGroupVideoItem(new GroupVideoClickListener(this, conversation, activity));
			MenuDialog.MenuWrapper groupAudioWrapper = menuManager.createGroupAudioItem(new GroupAudioClickListener(this, conversation, activity), false, true);

			// When the restriction applies, group video, group audio and the tele-conference item
			// are all left out. The live entry is unaffected.
			boolean isInvisibleToUser = ConferenceFlags.isCallEntryRestrictionEnabled() && IMInterface.getInstance().isCallEntryHidden(conversation, UserEngineInterface.getInstance().getCurrentUid());
			if (!isInvisibleToUser) {
				callElementList.add(groupVideoWrapper);
				callElementList.add(groupAudioWrapper);
			}
			// The tele-conference item needs the caller's flag, a visible call entry and flavor
			// support all at once.
			if (enableVoipConf && !isInvisibleToUser && TeleFlavorConfigUtils.isTeleConfSupported()) {
				MenuDialog.MenuWrapper teleElement = menuManager.createTeleConfItem(new DialogInterface.OnClickListener() {
					private static transient IpChange $ipChange;

					@Override
					public void onClick(DialogInterface dialog, int which) {
						IpChange innerChange = $ipChange;
						if (AndroidInstantRuntime.support(innerChange, "1503649379")) {
							innerChange.ipc$dispatch("1503649379", new Object[]{this, dialog, which});
							return;
						}
						// Network is checked before the in-call intercept, so an offline user sees
						// the alert even during a call.
						if (!NetworkUtils.isNetworkAvailable()) {
							AlertUtils.showAlert(activity, ResourceUtils.getString(ResourceIds.dt_conf_network_not_reachable_alert));
							return;
						}
						if (ConfCallHelper.interceptIfInCall(activity, RequestType.REQUEST_CONF_VIDEO, null)) {
							return;
						}

						String title = activity.getResources().getString(ResourceIds.dt_conference_start_btntitle_voipconf);
						String text = activity.getResources().getString(ResourceIds.conf_txt_conference_launch_text);
						int maxCount = TeleConfConfigCenter.getInstance().getMaxConfMemberCount();
						// The flag chooses between the room-code flow and starting the call inside
						// the conversation.
						if (!ConferenceFlags.isStartCallInConversationEnabled()) {
							TelConfInterfaceImpl.startRoomCodeAction(TelConfInterfaceImpl.this, activity, title, text, maxCount, conversation.conversationId(), "ACTIVITY_IDENTIFY_TELE_CONFERENCE");
						} else {
							TelConfInterfaceImpl.startCallInConversation(TelConfInterfaceImpl.this, activity, conversation);
						}

						UtTracker.clickEvent("a21hs.b45805089", "createTeleMeeting");
						SpmTracker.getInstance().ctrlClicked(null, "chat_calllist_telconf_click", null);
					}
				});
				callElementList.add(teleElement);
			}

			// The live entry depends only on showLiveEntry. It can be the only item when the call
			// entries are hidden.
			if (showLiveEntry) {
				MenuDialog.MenuWrapper live = new MenuDialog.MenuWrapper(ResourceIds.icon_live, ResourceIds.dt_common_group_create_live);
				live.setOnClickListener(new DialogInterface.OnClickListener() {
					private static transient IpChange $ipChange;

					@Override
					public void onClick(DialogInterface dialog, int which) {
						IpChange innerChange = $ipChange;
						if (AndroidInstantRuntime.support(innerChange, "-820378460")) {
							innerChange.ipc$dispatch("-820378460", new Object[]{this, dialog, which});
							return;
						}
						SpmTracker.getInstance().ctrlClicked(null, "chat_calllist_grouplive_click", null);
						UtTracker.clickEvent("a21hs.b45805089", "createLive");

						if (ConfCallHelper.interceptIfInCall(activity, RequestType.REQUEST_CONF_VIDEO, null)) {
							return;
						}
						ConversationUtils3.createGroupLive(activity, conversation.conversationId());
					}
				});

				callElementList.add(live);

			}

			// The title switches to the conference-or-live wording whenever the live entry is
			// offered.
			String title = ResourceUtils.getString(showLiveEntry ? ResourceIds.dt_tips_start_conf_or_live
					: ResourceIds.dt_conference_callcenter_startconference);
			TeleConfMenuManager.MenuParams params = new TeleConfMenuManager.MenuParams();
			params.title = title;
			params.items = callElementList;
			params.tag = "Meeting_ActionSheet";
			params.spmCode = "a21hs.b45805089";
			params.handler = new ConversationParam(conversation.conversationId());

			// The dialog takes only the title and items. Tag, spm code and handler in params reach
			// only the menu path.
			if(ConferenceFlags.isStartCallDialogEnabled()){
				StartCallDialog dialog = new StartCallDialog(activity);
				dialog.setTitle(title);
				dialog.setMenuItems(callElementList);
				dialog.show(TelQuickStartSource.MSG_CHAT);
			} else {
				menuManager.showMenu(params, TelQuickStartSource.MSG_CHAT);
			}

		} else if (conversation.isSingleChat()) {
			SpmTracker.getInstance().ctrlClicked("chat_videocall_dropdowns");
			long uid = ConversationUtils5.getPeerUid(conversation);
			// The peer uid must be positive and differ from the current user. A self uid gets a
			// toast below; a non-positive uid shows nothing.
			if (uid > 0 && uid != ContactManager.getMyUid()) {
				TeleConfMenuManager menuManager = new TeleConfMenuManager(activity);
				List<MenuDialog.MenuWrapper> callElementList = new ArrayList<>();
				// One uid list and one extras bundle are shared by both click handlers.
				final List<Long> uidList = Arrays.asList(uid);
				final Bundle extras = new Bundle();
				extras.putString("conversation_id", conversation.conversationId());
				MenuDialog.MenuWrapper audio = menuManager.createVoiceCallItem(new DialogInterface.OnClickListener() {
					private static transient IpChange $ipChange;

					@Override
					public void onClick(DialogInterface dialog, int which) {
						IpChange innerChange = $ipChange;
						if (AndroidInstantRuntime.support(innerChange, "1150560997")) {
							innerChange.ipc$dispatch("1150560997", new Object[]{this, dialog, which});
							return;
						}
						SpmTracker.getInstance().ctrlClicked("chat_videocall_audio_clicks");
						UtTracker.clickEvent("a21hs.b61652198", "makeVoiceCall");
						TelConfInterfaceImpl.this.makeVoiceCall(activity, uidList, extras);
					}
				});
				audio.setType("voip");
				callElementList.add(audio);

				MenuDialog.MenuWrapper video = menuManager.createVideoCallItem(new DialogInterface.OnClickListener() {
					private static transient IpChange $ipChange;

					@Override
					public void onClick(DialogInterface dialog, int which) {
						IpChange innerChange = $ipChange;
						if (AndroidInstantRuntime.support(innerChange, "-1173466842")) {
							innerChange.ipc$dispatch("-1173466842", new Object[]{this, dialog, which});
							return;
						}
						SpmTracker.getInstance().ctrlClicked("chat_videocall_video_clicks");
						UtTracker.clickEvent("a21hs.b61652198", "makeVideoCall");
						TelConfInterfaceImpl.this.makeVideoCall(activity, uidList, extras);
					}
				});
				video.setType("video");
				callElementList.add(video);

				// A non-empty nick is appended after a space, giving "<title> <nick>". Otherwise
				// the plain title is kept.
				String title = AppContextHolder2.getInstance().getContext().getString(ResourceIds.dt_conf_callselect_btn_make_call);
				UserProfileObject user = ContactManager.getUserProfile(uid);
				if (user != null) {
					TextUtils.isEmpty(user.alias);
					String nick = user.nick;
					if (!TextUtils.isEmpty(nick)) {
						title = StringUtils.concat(title, " ", nick);
					}
				}

				TeleConfMenuManager.MenuParams params = new TeleConfMenuManager.MenuParams();
				params.title = title;
				params.items = callElementList;
				params.tag = "Call_ActionSheet";
				params.spmCode = "a21hs.b61652198";

				if(ConferenceFlags.isStartCallDialogEnabled()){
					StartCallDialog dialog = new StartCallDialog(activity);
					dialog.setTitle(title);
					dialog.setMenuItems(callElementList);
					dialog.show(TelQuickStartSource.MSG_CHAT);
				} else {
					menuManager.showActionSheet(title, callElementList, TelQuickStartSource.MSG_CHAT);
				}
				// Quick start is attached after the menu is shown, in both the dialog and the
				// action-sheet path.
				BizCallStarter.getInstance().attachQuickStart(TelQuickStartSource.MSG_CHAT, menuManager, callElementList, null);
			} else if (uid == AppContextHolder2.getInstance().getAccountInfo().getCurrentUid()) {
				ToastUtils.showToast(AppContextHolder2.getInstance().getContext().getString(ResourceIds.conf_txt_call_myself_prompt));
			}
		}
	}

	@Override
	public boolean hasActiveConf() {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-2038797173")) {
			return (Boolean) change.ipc$dispatch("-2038797173", new Object[]{this});
		} else {
			// True if either the session manager or the engine holds a session.
			return ConfSessionManager.getInstance().hasActiveSession() || ConfEngine.getInstance().getCurrentSession() != null;
		}
	}

	@Override
	public void setUserPreferCameraEnabled2(boolean enabled) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "577433830")) {
			change.ipc$dispatch("577433830", new Object[]{this, enabled});
			return;
		}
		Logger4.log("tele_conf", TAG, "setUserPreferCameraEnabled() called with: enabled = [" + enabled + "]");
		TeleConfEnabledChecker.setUserPreferCameraEnabled(enabled);
	}

	/**
	 * Returns null when the engine has no current session, after reporting "400"/"no conf" through
	 * the callback. Callers must handle null.
	 */
	public final IConfSession getConfSession(Callback callback) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-1838469759")) {
			return (IConfSession) change.ipc$dispatch("-1838469759", new Object[]{this, callback});
		} else {
			IConfSession confSession = ConfEngine.getInstance().getCurrentSession();
			if (confSession == null) {
				CallbackUtils.onException(callback, "400", "no conf");
				return null;
			}
			return confSession;
		}
	}

	@Override
	public void shareConfFlashMinutes(final Context context, final String confId, String minutesUuid) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1491359697")) {
			change.ipc$dispatch("1491359697", new Object[]{this, context, confId, minutesUuid});
			return;
		}
		DDLog.e(TelConfInterfaceImpl.TAG, "shareConfFlashMinutes , confId:" + confId + ", minutesUuid:" + minutesUuid);

		MinutesDetailRequestV2 request = new MinutesDetailRequestV2();
		request.uuid = minutesUuid;
		PortalMinutesI minutesI = ServiceLocator.get(PortalMinutesI.class);
		minutesI.minutesDetailV2(request, new RequestCallback<MinutesTaskDetailModelV2>() {
			private static transient IpChange $ipChange;

			@Override
			public void onLoadSuccess(MinutesTaskDetailModelV2 result) {
				IpChange innerChange = $ipChange;
				if (AndroidInstantRuntime.support(innerChange, "-959221522")) {
					innerChange.ipc$dispatch("-959221522", new Object[]{this, result});
					return;
				}
				// A null result and a result without data are treated the same.
				final PortalTaskModel task = result == null ? null : result.data;
				if (task == null) {
					DDLog.e(TelConfInterfaceImpl.TAG, "shareConfFlashMinutes no minutes model");
					return;
				}
				DDLog.e(TelConfInterfaceImpl.TAG, "minutesDetailV2 success");

				// share
				MinutesShareHelper.share(context, task, confId);
			}

			@Override
			public void onException(@Nullable String code, @Nullable String message, @Nullable Throwable e) {
				IpChange innerChange = $ipChange;
				if (AndroidInstantRuntime.support(innerChange, "392455904")) {
					innerChange.ipc$dispatch("392455904", new Object[]{this, code, message, e});
					return;
				}
				DDLog.e(TelConfInterfaceImpl.TAG, "minutesDetailV2 failed " + code + ", " + message);
			}
		});
	}

	/**
	 * Posts a new meeting task to the efficiency island on every call. Tapping it opens the scheme
	 * through onClickOpenUrl.
	 */
	public final void showJoinConfIsland(String text, final String scheme) {
		IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "-907187565")) {
			change.ipc$dispatch("-907187565", new Object[]{this, text, scheme});
			return;
		}
		TelConfInterfaceImpl impl = this;
		EfficiencyIslandTask currentMeetingTask = EfficiencyIslandTask.newBuilder()
				.setTitle(ResourceUtils.getString(ResourceIds.dt_conf_join_conf_efficiency_island))
				.setCategory(EfficiencyIslandCategory.MEETING)
				.setBizType("meeting")
				.setContent(new SpannableString(text))
				.setClickListener(view -> impl.onClickOpenUrl(scheme, view))
				.build();
		EfficiencyIslandTaskManager.getInstance().postTask(currentMeetingTask);
	}
	
}
