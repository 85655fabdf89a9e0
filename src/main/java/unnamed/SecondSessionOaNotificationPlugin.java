/*
 * Chat plugin registered for the secondary work-notification header; it supplies the header
 * manager and header view type and adds that header when conditions allow. Each method first
 * dispatches through $ipChange if AndroidInstantRuntime reports support for its key.
 * addOaNotificationHeader runs the base behaviour, then adds the header only if all of these hold:
 * the feature flag is on, the chat has a conversation, the tip-closed preference is false, and
 * "sub_conv_entry_biz" equals "aggregate_work_notice".
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.wukong.im.Conversation;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 次级专有工作通知plugin
 */
@RegisterPlugin(value = "chat_secondSessionOANotificationAgg_header",
		cacheType = PluginCacheType.NO_CACHE)
public class SecondSessionOaNotificationPlugin extends ChatPluginBase {
	private static transient IpChange $ipChange;

	@Override
	public SessionHeaderManager createSessionHeaderManager() {
		final IpChange $ipChange = SecondSessionOaNotificationPlugin.$ipChange;
		if (AndroidInstantRuntime.support($ipChange, "-1553779966")) {
			return (SessionHeaderManager) $ipChange
					.ipc$dispatch("-1553779966", new Object[]{this});
		}
		return new SessionHeaderManagerImpl();
	}

	@Override
	public NotificationHeaderView getNotificationHeaderView() {
		final IpChange $ipChange = SecondSessionOaNotificationPlugin.$ipChange;
		if (AndroidInstantRuntime.support($ipChange, "-198845745")) {
			return (NotificationHeaderView) $ipChange
					.ipc$dispatch("-198845745", new Object[]{this});
		}
		return NotificationHeaderView.SECOND_SESSION_OA_NOTIFICATION;
	}

	@Override
	public void addOaNotificationHeader() {
		final IpChange $ipChange = SecondSessionOaNotificationPlugin.$ipChange;
		if (AndroidInstantRuntime.support($ipChange, "581124012")) {
			$ipChange.ipc$dispatch("581124012", new Object[]{this});
			return;
		}
		// Runs before any check, so the base header logic applies even when this method returns
		// early.
		super.addOaNotificationHeader();
		if(!FeatureFlags.isOaNotificationHeaderEnabled()){
			return;
		}
		if(!ConversationHelper.hasConversation(chatContext)){
			return;
		}
		if (PrefUtils2.getBoolean("pref_key_im_chat_notify_oa_list_tip_closed", false)) {
			return;
		}
		Conversation conversation = ConversationHelper.getConversation(chatContext);
		if (conversation == null) {
			return;
		}
		String biz = conversation.extension("sub_conv_entry_biz");
		// TextUtils.equals treats a null extension as unequal, so a conversation without this
		// extension gets no header.
		if(!TextUtils.equals(biz, "aggregate_work_notice")){
			return;
		}
		chatContext.getSessionHeaderManager().addHeaderView(NotificationHeaderView.SECOND_SESSION_OA_NOTIFICATION);
	}
}
