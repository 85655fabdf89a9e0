/*
 * Renders one call-history row: the caller's avatar or an external-contact icon, a title holding
 * the name and a repeat count, and a subtitle holding the call type and the date or time. bind
 * first lets HomeBaseViewHolder register row clicks and store the record, then fills the views.
 * getCallTypeLabel and formatCount turn record fields into the text that bind puts together. The
 * list calls updatePadding separately to space the first and last rows.
 */
package com.alibaba.android.teleplugin.home.video.viewhoder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView
import com.alibaba.android.teleconf.data.ConfRecordItem
import com.alibaba.android.teleconf.utils.DateStringUtils
import com.alibaba.android.teleconf.utils.PhoneNumberUtil
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import unnamed.ColorIds
import unnamed.ConfLayoutIds
import unnamed.ConfViewIds
import unnamed.ResourceIds
import unnamed.ResourceUtils
import unnamed.TimeFormatUtils
import unnamed.ToastUtils

/**
 * The layout is inflated with attachToRoot false, so the RecyclerView, not the inflater, adds the
 * row to the container.
 */
class HistoryCallViewHolder constructor(container: ViewGroup) : HomeBaseViewHolder<ConfRecordItem>(
    LayoutInflater.from(container.context)
        .inflate(ConfLayoutIds.layout_conf_home_item_history_call, container, false)
) {
    companion object {
        private val ipChange : IpChange? = null

    }
    @JvmField
    val titleView: TextView? = itemView.findViewById(ConfViewIds.title)
    @JvmField
    val subtitleView: TextView? = itemView.findViewById(ConfViewIds.subtitle)
    /**
     * Looked up lazily, on the first access from bind, rather than when the holder is built.
     */
    val callAvatarView: AvatarImageView? by lazy {
        if (AndroidInstantRuntime.support(ipChange,"604037160")) {
            return@lazy ipChange?.`ipc$dispatch`("604037160",arrayOf<Any?>(this)) as AvatarImageView?
        }
        itemView.findViewById(ConfViewIds.call_avatars) }
    val callExternalIcon: View? by lazy {
        if (AndroidInstantRuntime.support(ipChange,"393846213")) {
            return@lazy ipChange?.`ipc$dispatch`("393846213",arrayOf<Any?>(this)) as View?
        }
        itemView.findViewById(ConfViewIds.external_contact_icon) }
    @JvmField
    val dialIcon: View? = itemView.findViewById(ConfViewIds.dial_icon)
    @JvmField
    val callDetailView: View? = itemView.findViewById(ConfViewIds.call_detail)

    /**
     * The first row gets 16dp on top and the last row 24dp at the bottom; every other edge gets
     * 12dp. Left and right padding are kept as they are.
     */
    override fun updatePadding(isFirst: Boolean, isLast: Boolean, isInHome: Boolean) {
        if (AndroidInstantRuntime.support(ipChange,"-695573362")) {
            ipChange?.`ipc$dispatch`("-695573362",arrayOf<Any?>(this,isFirst,isLast,isInHome))
            return
        }
        val top = ToastUtils.dpToPx(itemView.context, if (isFirst) 16.0f else 12.0f)
        val bottom = ToastUtils.dpToPx(itemView.context, if (isLast) 24.0f else 12.0f)
        itemView.setPadding(itemView.paddingLeft, top, itemView.paddingRight, bottom)
    }

    override fun bind(itemData: ConfRecordItem) {
        if (AndroidInstantRuntime.support(ipChange,"570057566")) {
            ipChange?.`ipc$dispatch`("570057566",arrayOf<Any?>(this,itemData))
            return
        }
        // Must run first, since it sets the row's click listeners and stores itemData for getItem.
        super.bind(itemData)
        // Scaled by 1000 once here; the same value feeds both the date label and the time-of-day
        // fallback below.
        val beginTime = itemData.beginTime * 1000
        // The title turns red when the call was missed or recordStatus is 0; otherwise it uses the
        // base text color.
        titleView?.setTextColor(itemView.context.resources.getColor(if (!itemData.isMissedCall && itemData.recordStatus != 0) ColorIds.ui_common_level1_base_color else ColorIds.ui_common_red1_color));
        // The external icon replaces the avatar only when all three flags are true; any false flag
        // shows the avatar.
        val isBizCall = itemData.isBizCall && itemData.isExternal && itemData.isOrgOpenExternalFunction
        if (isBizCall) {
            callExternalIcon?.visibility = View.VISIBLE;
            callAvatarView?.visibility = View.GONE;
        } else {
            callExternalIcon?.visibility = View.GONE;
            callAvatarView?.visibility = View.VISIBLE;
            callAvatarView?.setAvatar(itemData.targetNicks, itemData.targetMediaId);
        }
        // For business or system calls whose nickname equals the stored phone number, the
        // formatted number is shown instead. A null result becomes "".
        val targetNickName =
            (if ((itemData.isBizCall || itemData.isSystemCall) && itemData.isPhoneNumExist && PhoneNumberUtil.isSameNumber(itemData.targetNicks,itemData.phoneNum) ) PhoneNumberUtil.formatNumber(
                itemData.phoneNum
            ) else itemData.targetNicks) ?: "";
        // Missed calls count unanswered attempts; other calls use the total call count.
        val callCountText = if (itemData.isMissedCall) formatCount(itemData.noAnswerCount) else formatCount(itemData.callCount)
        dialIcon?.visibility = if (!itemData.isCallee()) View.VISIBLE else View.GONE
        // Taps here go to the same onClick as the row, which passes this view to the listener so
        // it can tell the two apart.
        callDetailView?.setOnClickListener(this)

        val dateText = DateStringUtils.getDateString(beginTime,0L)
        val callType =  getCallTypeLabel(itemData.callType);
        // For example, "Nick" with 3 calls gives "Nick (3)". A count of 0 or 1 adds nothing, and
        // no trailing space either.
        titleView?.text = StringBuilder(targetNickName).apply {
            if (callCountText.isNotEmpty()) {
                append(" ");
                append(callCountText);
            }
        }
        subtitleView?.text = StringBuilder().apply {
            if (callType.isNotEmpty()) {
                append(callType);
                append(" ");
            }
            // calls from today show their time instead of the "today" label
            append(dateText.takeIf { it != ResourceUtils.getString(ResourceIds.calendar_today) } ?: TimeFormatUtils.formatTime(beginTime))
        }
    }

    /**
     * Types 2 and 4 are wrapped in square brackets. Type 0 and any unlisted type share the same
     * plain call label.
     */
    fun getCallTypeLabel (type: Int): String {
        if (AndroidInstantRuntime.support(ipChange,"-386601177")) {
            return  ipChange?.`ipc$dispatch`("-386601177",arrayOf<Any?>(this,type)) as String
        }
        return when (type) {
            0 -> {
                ResourceUtils.getString(ResourceIds.dt_conference_history_conferencetype_call)
            }
            2 -> {
                "[${ResourceUtils.getString(ResourceIds.dt_conference_start_btntitle_voip_ext)}]"
            }
            4 -> {
                "[${ResourceUtils.getString(ResourceIds.dt_conference_menu_video_call)}]"
            }
            6 -> {
                ResourceUtils.getString(ResourceIds.dt_conference_bizcall_histovry_type)
            }
            7 -> {
                ResourceUtils.getString(ResourceIds.dt_conference_syscall_histovry_type)
            }
            else -> {
                ResourceUtils.getString(ResourceIds.dt_conference_history_conferencetype_call)
            }
        }
    }

    /**
     * 0, 1 or negative counts give "". 2 to 99 give "(n)", so 99 gives "(99)". 100 and above are
     * capped at "(99+)".
     */
    fun formatCount(count: Int): String {
        if (AndroidInstantRuntime.support(ipChange,"93865588")) {
            return  ipChange?.`ipc$dispatch`("93865588",arrayOf<Any?>(this,count)) as String
        }
        return if (count >= 100) {
            "(99+)"
        } else if (count > 1) {
            "($count)"
        } else "";
    }
}
