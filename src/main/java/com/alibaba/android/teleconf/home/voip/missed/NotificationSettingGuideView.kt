/*
 * Shows a dismissible banner asking the user to turn on notifications when there are unread missed
 * VoIP records and at least one of three notification conditions is off. Data arrives through
 * bind. It is called directly, or from the missed-records event on SimpleEventBus, which the view
 * listens to only with the V2 layout and only while attached. Each bind recomputes visibility from
 * a view-local dismissed flag and the guide flag held by TeleConfEnabledChecker. The action button
 * handles the first unmet condition, and the close button clears the flag and hides this instance
 * from then on.
 */
package com.alibaba.android.teleconf.home.voip.missed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.dingtalkbase.utils.SimpleEventBus
import com.alibaba.android.teleconf.data.ConfRecordItem
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.navigator.Navigator
import com.alibaba.wukong.im.Conversation
import unnamed.ConferenceFlags
import unnamed.TeleConfEnabledChecker
import unnamed.VoipStateMapper
import unnamed.TeleViewIds
import unnamed.NotificationPermissionHelper
import unnamed.TeleLayoutIds
import kotlin.math.min

class NotificationSettingGuideView : FrameLayout,
        View.OnClickListener,
        SimpleEventBus.OnEventOccurListener<Pair<Conversation, List<ConfRecordItem>>> {

    /**
     * Each constructor inflates the chosen layout into this view and starts hidden, so nothing
     * shows before the first bind; useV2Layout is already set here because property initializers
     * run before secondary constructor bodies.
     */
    constructor(context: Context) : super(context) {
        var resId: Int = TeleLayoutIds.view_tele_notification_setting_guide
        if (useV2Layout) {
            resId = TeleLayoutIds.view_tele_notification_setting_guide_v2
        }
        View.inflate(context, resId, this)
        visibility = View.GONE
        actionBtn.setOnClickListener(this)
        closeBtn.setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        var resId: Int = TeleLayoutIds.view_tele_notification_setting_guide
        if (useV2Layout) {
            resId = TeleLayoutIds.view_tele_notification_setting_guide_v2
        }
        View.inflate(context, resId, this)
        visibility = View.GONE
        actionBtn.setOnClickListener(this)
        closeBtn.setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        var resId: Int = TeleLayoutIds.view_tele_notification_setting_guide
        if (useV2Layout) {
            resId = TeleLayoutIds.view_tele_notification_setting_guide_v2
        }
        View.inflate(context, resId, this)
        visibility = View.GONE
        actionBtn.setOnClickListener(this)
        closeBtn.setOnClickListener(this)
    }

    /**
     * Resolved lazily on first access, which happens in the constructor only after inflate has
     * added the children.
     */
    private val actionBtnLazy: Lazy<View> = lazy { findViewById<View>(TeleViewIds.action) }
    private val actionBtn: View
        get() = actionBtnLazy.value

    private val closeBtnLazy: Lazy<View> = lazy { findViewById<View>(TeleViewIds.close) }
    private val closeBtn: View
        get() = closeBtnLazy.value

    /**
     * Set only by the close button and never cleared, so once true this instance stays hidden
     * whatever bind later supplies.
     */
    private var dismissed = false
    private var conversation: Conversation? = null
    private var records: List<ConfRecordItem>? = null

    /**
     * Read once at construction; it picks the layout and gates the event-bus listener, and as a
     * val it keeps the same value for register and unregister.
     */
    private val useV2Layout = ConferenceFlags.isUiStyleActive()

    fun bind(conversation: Conversation?, records: List<ConfRecordItem>?) {
        this.conversation = conversation
        this.records = records
        updateVisibility()
    }

    /**
     * Caps the unread message count by the number of records: 5 unread with 3 records gives 3, and
     * 2 unread with 3 records gives 2; a null or empty list gives 0 regardless of the count.
     */
    fun countUnread(unreadMessageCount: Int, records: List<ConfRecordItem>?): Int {
        if (records.isNullOrEmpty()) {
            return 0
        }
        return min(unreadMessageCount, records.size)
    }

    /**
     * Only the missed-records event is handled; a null payload binds a null conversation and null
     * records, which count as zero unread.
     */
    override fun onEvent(event: String?, args: Pair<Conversation, List<ConfRecordItem>>?) {
        when(event) {
            "tel_conf_missed_voip_records" -> {
                bind(args?.first, args?.second)
            }
        }
    }

    fun updateVisibility() {
        if (dismissed) {
            visibility = View.GONE
            return
        }
        // A null conversation counts as 0 unread messages.
        val unreadCount = countUnread(conversation?.unreadMessageCount() ?: 0, records)
        val showUnreadGuide = unreadCount > 0
        // True only when the notification permission is granted and both VoipStateMapper settings
        // are on; any one of them off means the guide has something to ask for.
        val hasLoginOnMobile = NotificationPermissionHelper.isGranted() &&
                VoipStateMapper.isNewMessageNotifyEnabled() &&
                VoipStateMapper.isLoginDeviceNotifyEnabled()
        // Unread missed records combined with notifications not fully on raise the shared guide
        // flag; this method never raises it without unread records.
        if (showUnreadGuide && !hasLoginOnMobile) {
            TeleConfEnabledChecker.setShowNotificationGuide(true)
        }
        // The flag, not the unread count, decides showing, so a flag raised earlier keeps the
        // banner up; once everything is enabled the flag is cleared as the banner hides.
        if (TeleConfEnabledChecker.shouldShowNotificationGuide()) {
            if (!hasLoginOnMobile) {
                visibility = View.VISIBLE
            } else {
                TeleConfEnabledChecker.setShowNotificationGuide(false)
                visibility = View.GONE
            }
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Registration pairs with the unregister in onDetachedFromWindow so the bus holds this view
     * only while attached; without V2 the view changes only through direct bind calls.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (useV2Layout) {
            SimpleEventBus.getDefault().registerEventListener("tel_conf_missed_voip_records", this)
        }
    }

    override fun onClick(v: View) {
        if (v == actionBtn) {
            // Each tap handles only the first unmet condition, in the order permission,
            // new-message setting, login-device setting; visibility is not recomputed here, so the
            // banner updates only on the next bind.
            when {
                !NotificationPermissionHelper.isGranted() -> {
                    NotificationPermissionHelper.request(context)
                }
                !VoipStateMapper.isNewMessageNotifyEnabled() -> {
                    (Doraemon.getArtifact("NAVIGATOR") as Navigator)
                            .from(context)
                            .to("dingtalk://qr.dingtalk.com/settings/new_msg.html")
                }
                !VoipStateMapper.isLoginDeviceNotifyEnabled() -> {
                    (Doraemon.getArtifact("NAVIGATOR") as Navigator)
                            .from(context)
                            .to("dingtalk://dingtalkclient/page/flutter?f_t_mode=pop&f_page=login_device_page")
                }
            }
        } else if (v == closeBtn) {
            // The shared flag is cleared as well, so a later instance shows the guide only after
            // updateVisibility raises the flag again from unread records.
            TeleConfEnabledChecker.setShowNotificationGuide(false)
            dismissed = true
            updateVisibility()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (useV2Layout) {
            SimpleEventBus.getDefault().unregisterEventListener("tel_conf_missed_voip_records", this)
        }
    }
}
