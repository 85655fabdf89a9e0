/*
 * Builds and binds list item views for meeting-record minutes entries in two styles: ViewHolder
 * takes an IFlashMinutesVideoInfo, and ViewHolderV2 takes a ConfRecordItem plus a PortalTaskModel.
 * Callers first create a holder with createViewHolder or createViewHolderV2, which inflate the
 * layout unattached, then call bind on it. Binding fills the text views, sets visibility from the
 * data that is present, and installs click listeners that open the minutes detail. In V2 it can
 * also install a share action. Both holder classes are inner, so every holder made by one manager
 * shares the same lazily created formatter and its buffer.
 */
package com.alibaba.android.teleconf.fragment

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.flash.idl.model.PortalTaskModel
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.android.teleconf.data.ConfRecordItem
import com.alibaba.android.teleconf.mozi.ConfMemberCallback
import com.alibaba.android.teleconf.mozi.UserSelector
import com.alibaba.android.teleconf.utils.DateStringUtils
import com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface
import com.alibaba.dingtalk.flashminiutesinterface.IFlashMinutesVideoInfo
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Formatter
import java.util.Locale
import unnamed.ClickThrottle
import unnamed.ColorIds
import unnamed.CommonNotifier
import unnamed.ConferenceFlags
import unnamed.DrawableIds
import unnamed.FlashMinutesShareHelper
import unnamed.LayoutIds
import unnamed.ResourceIds
import unnamed.ResourceUtils
import unnamed.TeleConfStatistics
import unnamed.UserSelectOption
import unnamed.ViewIds

class TeleConfRecordDetailFlashMinutesItemViewManager {

    /**
     * Backing buffer for formatter; formatDuration clears it before each call, because Formatter
     * appends to it and toString returns the whole buffer.
     */
    private val formatBuilder by lazy { StringBuilder() }

    private val formatter by lazy { Formatter(formatBuilder, Locale.getDefault()) }

    companion object {
        private const val TAG = "TeleConfRecordDetailFlashMinutesItemViewManager"
    }

    /**
     * Holds the views of the older minutes item. bindInfo must run after the view is created,
     * since it decides the divider visibility from the state the bind helpers leave behind.
     */
    inner class ViewHolder(val itemView: View) {

        val titleView: TextView = itemView.findViewById(ViewIds.title)
        val intervalView: TextView = itemView.findViewById(ViewIds.interval)
        val durationView: TextView = itemView.findViewById(ViewIds.duration)
        val sizeView: TextView = itemView.findViewById(ViewIds.size)
        val divider1: View = itemView.findViewById(ViewIds.divider_1)
        val divider2: View = itemView.findViewById(ViewIds.divider_2)

        /**
         * Icon and play icon are looked up lazily as nullable views, so a layout without them
         * yields null and callers reach them only through ?.
         */
        private val iconLazy = lazy<ImageView?> { itemView.findViewById(ViewIds.icon) }
        val icon: ImageView?
            get() = iconLazy.value
        private val playIconLazy = lazy<ImageView?> { itemView.findViewById(ViewIds.icon_play) }
        val playIcon: ImageView?
            get() = playIconLazy.value

        /**
         * Records the click statistic first, then opens the detail screen for info.minutesId using
         * the item view's context.
         */
        private fun onItemClick(info: IFlashMinutesVideoInfo, v: View) {
            TeleConfStatistics.clickEvent("clickRecordFile")
            FlashMinutesInterface.getInstance().openMinutesDetail(
                v.context,
                info.minutesId,
                "3"
            )
        }

        fun bind(info: IFlashMinutesVideoInfo) {
            bindInfo(info, "")
        }

        /**
         * Splits milliseconds into h/m/s; the hour field appears only when nonzero. Example:
         * 3,725,000 ms gives 3725 s, so 1 h, 2 min, 5 s, shown as "1:02:05". 65,000 ms gives
         * "01:05". Leftover milliseconds are truncated.
         */
        fun formatDuration(timeMs: Long): String {
            val totalSeconds = timeMs / 1000L

            val seconds = totalSeconds % 60
            val minutes = totalSeconds / 60 % 60
            val hours = totalSeconds / 3600

            // Without this reset, each result would carry every earlier formatted string in front
            // of it.
            formatBuilder.setLength(0)

            return if (hours > 0) {
                formatter.format(
                    "%d:%02d:%02d",
                    hours, minutes, seconds
                ).toString()
            } else {
                formatter.format(
                    "%02d:%02d",
                    minutes, seconds
                ).toString()
            }
        }

        /**
         * Input is in KB. g holds whole GB, m the MB left after whole GB, and k the KB left after
         * whole MB; the largest nonzero unit wins, with up to two decimals rounded half-up.
         * Example: 1,572,864 KB gives g=1, m=512, k=0, shown as "1.5 GB". 1536 KB gives "1.5 MB",
         * and 500 KB gives "500 KB".
         */
        fun formatSize(sizeKB: Long): String {
            val g = sizeKB / 1024 / 1024
            val m = sizeKB % (1024 * 1024) / 1024
            val k = sizeKB % 1024
            val f = DecimalFormat("0.##").apply {
                roundingMode = RoundingMode.HALF_UP
            }
            return when {
                g > 0 -> "${f.format(g + (m + k / 1024f) / 1024f)} GB"
                m > 0 -> "${f.format(m + k / 1024f)} MB"
                else -> "${f.format(k)} KB"
            }
        }

        /**
         * Passing an empty cover, as bind does, leaves icon and playIcon untouched; otherwise the
         * cover image is loaded into icon and the play icon is shown.
         */
        fun bindInfo(info: IFlashMinutesVideoInfo, cover: String) {
            itemView.setOnClickListener {
                onItemClick(info, it)
            }

            // These four calls must come before the divider logic, which reads the visibility they
            // set.
            bindTitle(info.title)
            bindTime(info.startTime, info.endTime)
            bindDuration(info.duration)
            bindSize(info.size)

            // divider1 appears only when the interval is visible and ClickThrottle.isAnyVisible
            // returns true for the duration or size view. divider2 follows the same rule with
            // duration and size.
            divider1.visibility =
                if (intervalView.visibility == View.VISIBLE && ClickThrottle.isAnyVisible(durationView, sizeView)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            divider2.visibility =
                if (durationView.visibility == View.VISIBLE && ClickThrottle.isAnyVisible(sizeView)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            if (!TextUtils.isEmpty(cover)) {
                (Doraemon.getArtifact("IMAGE") as ImageMagician)
                    .setImageDrawable(icon, cover, null)
                icon?.setBackgroundResource(DrawableIds.icon_flash_minutes_bg)
                playIcon?.visibility = View.VISIBLE
            }
        }

        /**
         * A null duration hides the field; a zero duration still shows "00:00".
         */
        fun bindDuration(duration: Long?) {
            if (duration == null) {
                durationView.visibility = View.GONE
            } else {
                durationView.text = formatDuration(duration)
                durationView.visibility = View.VISIBLE
            }
        }

        /**
         * The range is shown only when both ends are known; if either is null, the whole view is
         * hidden.
         */
        fun bindTime(startTime: Long?, endTime: Long?) {
            if (startTime == null || endTime == null) {
                intervalView.visibility = View.GONE
            } else {
                intervalView.text = DateStringUtils.formatTimeRange(startTime, endTime)
                intervalView.visibility = View.VISIBLE
            }
        }

        fun bindSize(sizeKB: Long?) {
            if (sizeKB == null) {
                sizeView.visibility = View.GONE
            } else {
                sizeView.text = formatSize(sizeKB)
                sizeView.visibility = View.VISIBLE
            }
        }

        /**
         * A null title falls back to the generic minutes string resource.
         */
        fun bindTitle(title: String?) {
            titleView.text =
                title ?: ResourceUtils.getString(ResourceIds.dt_flash_minutes_detail)
        }
    }

    /**
     * 新版AI记要ViewHolder
     */
    inner class ViewHolderV2(val itemView: View) {

        /**
         * title and summary are non-null views, so both layouts chosen in createViewHolderV2 must
         * contain them; the icon, play icon and share button may be missing.
         */
        val titleView: TextView = itemView.findViewById(ViewIds.title)
        val summaryView: TextView = itemView.findViewById(ViewIds.summary)

        private val iconLazy = lazy<ImageView?> { itemView.findViewById(ViewIds.icon) }
        val icon: ImageView?
            get() = iconLazy.value
        private val playIconLazy = lazy<ImageView?> { itemView.findViewById(ViewIds.icon_play) }
        val playIcon: ImageView?
            get() = playIconLazy.value

        private val shareBtnLazy = lazy<View?> { itemView.findViewById(ViewIds.share_btn) }
        val shareBtn: View?
            get() = shareBtnLazy.value

        /**
         * Same flow as the older holder, but the detail is opened by the model's uuid.
         */
        private fun onItemClick(data: PortalTaskModel, v: View) {
            TeleConfStatistics.clickEvent("clickRecordFile")
            FlashMinutesInterface.getInstance().openMinutesDetail(
                v.context,
                data.uuid,
                "3"
            )
        }

        private fun onShareClick(
            data: PortalTaskModel,
            context: Context,
            record: ConfRecordItem,
            it: View
        ) {
            // Logs the uuid at error level on every share click.
            DDLog.e(TAG, "click share flash: ${data.uuid}")
            // 转发给群友
            if (ConferenceFlags.isShareMinutesToMembersEnabled()) {
                FlashMinutesShareHelper.shareToConfMembers(
                    context,
                    data,
                    record.callSessionId
                )
                return
            }
            // 转发给同事
            val selectConfig =
                UserSelectOption().apply {
                    singleSelect = true
                    title = context.getString(ResourceIds.dt_conf_select_contact_title)
                }
            // The cast requires the holder's context to be an Activity; any other context throws
            // ClassCastException here.
            UserSelector.getInstance().selectUsers(
                context as Activity,
                selectConfig,
                object : ConfMemberCallback() {
                    override fun onSelected(result: ConfMemberCallback.MemberListResult) {
                        super.onSelected(result)
                        // Only the first selected user gets the message; an empty selection sends
                        // nothing.
                        result.selectedUsers.firstOrNull()
                            ?.let {
                                // The message carries the model's shareUrl as its data; success
                                // shows a share-success notice, and failure shows the server's
                                // errorMessage.
                                val message =
                                    IMInterface.SendMessageObject().apply {
                                        messageType = 1
                                        messageData = data.shareUrl
                                    }
                                IMInterface.getInstance().sendMessage(
                                    it.uid,
                                    message,
                                    object : ApiEventListener<Any> {
                                        override fun onDataReceived(data: Any?) {
                                            CommonNotifier.getInstance().commonNotify(ResourceIds.and_share_success)
                                        }

                                        override fun onException(errorCode: String?, errorMessage: String?) {
                                            CommonNotifier.getInstance().commonNotify(errorMessage)
                                        }

                                        override fun onProgress(data: Any?, progress: Int) {
                                        }

                                    }
                                )
                            }
                    }
                }
            )
        }

        /**
         * Each field is reset on every bind, so a recycled holder does not keep state from its
         * previous model.
         */
        fun bind(item: ConfRecordItem, model: PortalTaskModel) {
            itemView.setOnClickListener {
                onItemClick(model, it)
            }

            val context = itemView.context
            titleView.text = model.title
            // Default text, kept for any status other than 0, 1 or 2, and for status 2 when the
            // summary is empty.
            summaryView.text = context.getString(ResourceIds.dt_conf_ai_summary_empty)
            when (model.summaryExtractStatus) {
                0, 1 -> {
                    summaryView.text = context.getString(ResourceIds.dt_conf_ai_summary_generating)
                }
                // For status 2, a policyId of at most 4 shows fullTextSummary if it has text; a
                // null or larger policyId shows a no-permission notice with the apply prompt
                // colored blue.
                2 -> {
                    val policyId = model.policyId
                    if (policyId != null && policyId.toLong() <= 4) {
                        if (!model.fullTextSummary.isNullOrEmpty()) {
                            summaryView.text = model.fullTextSummary
                        }
                    } else {
                        val noPermissionText = context.getString(ResourceIds.dt_conf_ai_summary_no_permission)
                        val clickToApplyText = context.getString(ResourceIds.dt_conf_click_to_apply)
                        summaryView.text = SpannableStringBuilder(noPermissionText)
                            .append("，")
                            .append(SpannableString(clickToApplyText).apply {
                                setSpan(
                                    ForegroundColorSpan(context.resources.getColor(ColorIds.ui_common_blue1_color)),
                                    0,
                                    clickToApplyText.length,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                            })
                    }
                }
            }
            // Hidden first so that only the cover branch below turns it back on.
            playIcon?.visibility = View.GONE
            if (model.businessType == "9") { // 转写
                icon?.setImageResource(DrawableIds.icon_dt_conf_transcription)
            } else if (!TextUtils.isEmpty(model.cover)) { // 预留无封面 默认设置闪记封面
                (Doraemon.getArtifact("IMAGE") as ImageMagician)
                    .setImageDrawable(icon, model.cover, null)
                icon?.setBackgroundResource(DrawableIds.icon_flash_minutes_bg)
                playIcon?.visibility = View.VISIBLE
            } else {
                icon?.setImageResource(DrawableIds.icon_flash_minutes_light)
            }
            // 是否显示转发按钮
            val createUser = model.flashUserInfo
            if (createUser != null && createUser.uid == UserEngineInterface.getInstance().getCurrentUid()) {
                shareBtn?.visibility = View.VISIBLE
                shareBtn?.setOnClickListener {
                    onShareClick(model, context, item, it)
                }
            } else {
                shareBtn?.visibility = View.GONE
            }
        }
    }

    /**
     * The feature flag picks the v3 layout over the v2 one; both are bound by the same
     * ViewHolderV2.
     */
    fun createViewHolderV2(context: Context, parent: ViewGroup): ViewHolderV2 {
        val layoutId = if (ConferenceFlags.isUiStyle80Enabled()) {
            LayoutIds.layout_record_flash_minutes_v3
        } else {
            LayoutIds.layout_record_flash_minutes_v2
        }
        return ViewHolderV2(
            LayoutInflater.from(context).inflate(layoutId, parent, false)
        )
    }

    /**
     * attachToRoot is false, so the parent's layout params apply but the caller or list adapter
     * attaches the view.
     */
    fun createViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                LayoutIds.layout_record_flash_minutes,
                parent, false
            )
        )
    }

}
