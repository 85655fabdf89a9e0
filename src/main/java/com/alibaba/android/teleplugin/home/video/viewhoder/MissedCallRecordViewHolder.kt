/*
 * Binds a missed-call record into a list row that shows either an avatar or an external-contact
 * icon, a title, and a subtitle made of the call type and time. bind picks the icon, derives the
 * title from a formatted phone number or the nicknames, then builds the subtitle from
 * getCallTypeLabel and the formatted date. updatePadding only toggles the bottom divider. The
 * three lazy views are looked up on first access, while the title and subtitle views are looked up
 * when the holder is built.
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
import com.alibaba.android.teleplugin.R
import unnamed.ResourceIds
import unnamed.ResourceUtils
import unnamed.TimeUtils

class MissedCallRecordViewHolder(container: ViewGroup) : HomeBaseViewHolder<ConfRecordItem>(LayoutInflater.from(container.context).inflate(R.layout.layout_conf_home_item_missed_call, container, false)) {
    val callAvatarView: AvatarImageView? by lazy { itemView.findViewById<AvatarImageView>(R.id.call_avatars) }
    val callExternalIcon: View? by lazy { itemView.findViewById<View>(R.id.external_contact_icon) }
    val bottomDivider: View? by lazy { itemView.findViewById<View>(R.id.bottom_divider) }
    private val titleView: TextView? = itemView.findViewById(R.id.title)
    private val subtitleView: TextView? = itemView.findViewById(R.id.subtitle)

    override fun bind(item: ConfRecordItem) {
        super.bind(item)
        // beginTime is multiplied by 1000, and this scaled value feeds both date formatters below.
        val callTime: Long = item.beginTime * 1000L
        // The external icon replaces the avatar only when all three flags are set. Both branches
        // set both visibilities, so a recycled row never shows both.
        if (item.isBizCall && item.isExternal && item.isOrgOpenExternalFunction) {
            callExternalIcon?.visibility = View.VISIBLE
            callAvatarView?.visibility = View.GONE
        } else {
            callExternalIcon?.visibility = View.GONE
            callAvatarView?.visibility = View.VISIBLE
            callAvatarView?.setAvatar(
                item.targetNicks, item.targetMediaId
            )
        }

        // A formatted phone number is used only for biz or system calls that have a number
        // matching targetNicks. Otherwise the nicknames are shown unchanged.
        var callTitle: String? =
            if ((item.isBizCall || item.isSystemCall) && item.isPhoneNumExist && PhoneNumberUtil.matchesPhoneNumber(
                    item.targetNicks,
                    item.phoneNum
                )
            ) PhoneNumberUtil.formatPhoneNumber(item.phoneNum) else item.targetNicks
        // Null becomes an empty string so the StringBuilder below receives a non-null value.
        if (callTitle == null) {
            callTitle = ""
        }
        var callDayOrDate: String? =
            DateStringUtils.formatRecordDate(callTime, 0L)
        val callTypeString = getCallTypeLabel(item.callType)
        if (titleView != null) {
            val text = StringBuilder(callTitle)
            if ("".isNotEmpty()) {
                text.append(" ")
                text.append("")
            }
            titleView.text = text
        }

        subtitleView?.text = StringBuilder().apply {
            if (callTypeString.isNotEmpty()) {
                append(callTypeString)
                append(" ")
            }
            // When the formatted date equals the localized today string, it is dropped so that the
            // clock time from TimeUtils shows instead. Any other day keeps its date text.
            if (callDayOrDate == ResourceUtils.getString(ResourceIds.calendar_today)) {
                callDayOrDate = null
            }
            append(callDayOrDate ?: TimeUtils.formatTime(callTime))
        }
    }

    /**
     * Types 6 and 7 get the bizcall and syscall labels. Any unmatched type falls back to the same
     * label as type 0.
     */
    private fun getCallTypeLabel(callType: Int): String {
        return when (callType) {
            0 -> ResourceUtils.getString(ResourceIds.dt_conference_history_conferencetype_call)
            2 -> ResourceUtils.getString(ResourceIds.dt_conference_history_conferencetype_voipoto)
            4 -> ResourceUtils.getString(ResourceIds.dt_conference_history_conferencetype_videooto)
            6 -> ResourceUtils.getString(ResourceIds.dt_conference_bizcall_histovry_type)
            7 -> ResourceUtils.getString(ResourceIds.dt_conference_syscall_histovry_type)
            else -> ResourceUtils.getString(ResourceIds.dt_conference_history_conferencetype_call)
        }
    }

    /**
     * Only hideDivider is used here; top and bottom are ignored.
     */
    override fun updatePadding(top: Boolean, hideDivider: Boolean, bottom: Boolean) {
        bottomDivider?.visibility = if (hideDivider) View.GONE else View.VISIBLE
    }

    companion object
}
