/*
 * Binds one conference history record to a list row, showing an icon chosen by call type, a title,
 * a time range and a participant count, plus an optional AI minutes section with a snapshot cover.
 * bind resets the minutes views and then either reuses cloudRecordModels cached on the item or
 * queries PortalMinutesI asynchronously; the callback caches the response on the item.
 * callSessionId is the shared key: showCover, bindSummary and bindSummaryPair ignore any task
 * whose bizId differs from it. Responses with one or two tasks are drawn, and clicks open the
 * task's shareUrl.
 */
package com.alibaba.android.teleplugin.home.video.viewhoder

import android.app.Activity
import android.net.Uri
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

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.flash.idl.model.BatchQueryBizMinutesRequestModel
import com.alibaba.android.flash.idl.model.BatchQueryBizMinutesResponseModel
import com.alibaba.android.flash.idl.model.PortalTaskModel
import com.alibaba.android.flash.idl.service.PortalMinutesI
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.android.teleconf.data.ConfRecordItem
import com.alibaba.android.teleconf.utils.DateStringUtils
import com.alibaba.dingtalk.launcherbase.MainModuleInterface
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician

import unnamed.BaseRpcCallback
import unnamed.ColorIds
import unnamed.ColorIds2
import unnamed.ConfRecordUtils
import unnamed.ConferenceFlags
import unnamed.ContactManager
import unnamed.DrawableIds
import unnamed.LayoutIds
import unnamed.NumberUtils2
import unnamed.ResourceIds
import unnamed.ResourceUtils
import unnamed.ServiceLocator
import unnamed.TeleLogger
import unnamed.ToastUtils
import unnamed.ViewIds

class HistoryConfViewHolder(container: ViewGroup) :
    HomeBaseViewHolder<ConfRecordItem>(LayoutInflater.from(container.context).inflate(LayoutIds.layout_conf_home_item_history_conf, container, false)) {
    //会话id
    @JvmField
    var callSessionId: String? = null
    /**
     * findViewById may return null here, so every use of these views is null-safe.
     */
    private val confIcon: IconFontTextView? = itemView.findViewById(ViewIds.conf_icon)
    private val title: TextView? = itemView.findViewById(ViewIds.title)
    private val subtitle: TextView? = itemView.findViewById(ViewIds.subtitle)
    private val memberTotal: TextView? = itemView.findViewById(ViewIds.member_total)

    //智能纪要
    private val aiMinutesLayout by lazy { itemView.findViewById<View>(ViewIds.ai_minutes_history_layout) }
    private val aiMinutesContentLayout by lazy { itemView.findViewById<View>(ViewIds.ai_minutes_contents) }
    private val aiMinutesText by lazy { itemView.findViewById<TextView>(ViewIds.ai_minutes_text) }
    private val aiMinutesMore by lazy { itemView.findViewById<TextView>(ViewIds.ai_minutes_more) }
    private val iconSnapshot by lazy { itemView.findViewById<ImageView>(ViewIds.icon_snapshot) }
    private val iconPlay by lazy { itemView.findViewById<View>(ViewIds.icon_play) }

    /**
     * The flag is read once, when the holder is built, so a change only reaches holders created
     * afterwards.
     */
    private val cloudMinutesEnabled = ConferenceFlags.isHistoryMinutesViewEnabled()
    override fun updatePadding(isFirst: Boolean, isLast: Boolean, isOnlyOne: Boolean) {
        // The first row gets 16dp on top and the last row gets 24dp at the bottom; every other
        // edge gets 12dp.
        val paddingTop = ToastUtils.dpToPx(itemView.context, if (isFirst) 16f else 12f)
        val paddingBottom = ToastUtils.dpToPx(itemView.context, if (isLast) 24f else 12f)
        itemView.setPadding(itemView.paddingLeft, paddingTop, itemView.paddingRight, paddingBottom)
    }

    override fun bind(itemData: ConfRecordItem) {
        super.bind(itemData)
        // Icon visibility is restored on each bind because showCover hides it when a cover was
        // drawn for an earlier record.
        confIcon?.visibility = View.VISIBLE
        // callType values 1, 3 and 4 each pick a specific icon, and any other value falls back to
        // the default icon.
        when (itemData.callType) {
            1 -> {
                confIcon?.setText(ResourceIds.ding_icons_Bizcall_TelephoneMeeting_outlined)
            }
            3 -> {
                confIcon?.setText(ResourceIds.ding_icons_Voice_outlined)
            }
            4 -> {
                confIcon?.setText(ResourceIds.icon_meeting_tab)
            }
            else -> {
                confIcon?.setText(ResourceIds.TL_meeting_new_dingtalk_48)
            }
        }
        // beginTime and lastTime are in seconds and are converted to milliseconds; for example,
        // beginTime 1000 and lastTime 90 give a start of 1,000,000 and an end of 1,090,000.
        val startTime = itemData.beginTime * 1000L
        val endTime = startTime + itemData.lastTime * 1000L
        //<editor-fold desc="智能纪要">
        if (cloudMinutesEnabled) {
            // Minutes appear only for calls that have a cloud record and last at least 60 s, so a
            // call with lastTime 59 just resets the views.
            if (itemData.hasCloudRecord && itemData.lastTime >= 60L) {
                callSessionId = itemData.callSessionId
                // Resetting first clears the listeners, cover and text that a recycled row may
                // still carry from its previous record.
                resetViews()
                // A response cached on the item by an earlier query avoids a second RPC when the
                // row is bound again.
                if (itemData.cloudRecordModels != null) {
                    bindCloudRecord(itemData.cloudRecordModels)
                } else {
                    queryCloudRecord(itemData)
                }
            } else {
                resetViews()
            }
        } else {
            resetViews()
        }
        //</editor-fold>
        val isLost = itemData.isMissedCall || itemData.recordStatus == 0
        confIcon?.setTextColor(ResourceUtils.getColor(if (isLost) ColorIds.ui_common_red1_color else ColorIds.ui_common_level2_base_color))
        confIcon?.setBackgroundResource(if (isLost) ColorIds.ui_common_red3_color else ColorIds.ui_common_bg_color)
        title?.setTextColor(ResourceUtils.getColor(if (isLost) ColorIds.ui_common_red1_color else ColorIds.ui_common_level1_base_color))
        var showTitle = ConfRecordUtils.getDisplayTitle(itemData)
        if (title != null) {
            // For a missed reserved conference that was called more than once, the count is
            // appended in parentheses to the title.
            if (itemData.isMissedReserveConf && itemData.callCount > 1) {
                showTitle = StringUtils.format(showTitle, " (", itemData.callCount, ") ")
            }
            title.text = showTitle
        }
        subtitle?.text = DateStringUtils.formatRange(startTime, endTime)
        var targetUids: Array<String>? = null
        itemData.targetUids?.let {
            // For callType 4, only the first uid that is not the current user is kept; for
            // example, "100,200" with current uid 100 gives ["200"], and if every uid is the
            // current user, targetUids stays null.
            if (4 == itemData.callType) {
                val array = it.split(",".toRegex()).toTypedArray()
                if (array.isNotEmpty()) {
                    for (i in array.indices) {
                        if (NumberUtils2.toLong(array[i]) != ContactManager.getCurrentUid()) {
                            targetUids = arrayOf(array[i])
                            break
                        }
                    }
                }
            } else {
                targetUids = it.split(",".toRegex()).toTypedArray()
            }
        }
        // userNum wins when it is positive; otherwise the split uid count is used, or 0. For
        // example, userNum 0, targetUids "1,2,3" and 2 external users give a total of 5.
        val participantNum = if (itemData.userNum > 0) itemData.userNum.toInt() else targetUids?.size ?: 0
        val total = participantNum + (itemData.externalUsers?.size ?: 0)
        memberTotal?.text = "$total " + ResourceUtils.getString(ResourceIds.dt_conf_detail_member_total)
    }

    /**
     * 展示cover图 设置icon
     * showCoverOfPair 也调用showCover
     */
    fun showCover(portalTaskModel: PortalTaskModel?) {
        // Nothing changes when the model is null or belongs to another session; a model without a
        // cover also leaves the icon as it is.
        if (portalTaskModel == null) {
            return
        }
        if (portalTaskModel.bizId != callSessionId) return
        if (portalTaskModel.cover != null) {
            val imageMagician = Doraemon.getArtifact("IMAGE") as ImageMagician
            imageMagician.setImageDrawable(iconSnapshot, portalTaskModel.cover, null)
            iconSnapshot?.setBackgroundResource(DrawableIds.icon_flash_minutes_bg)
            // The snapshot takes the place of the call-type icon, with a play marker on top.
            confIcon?.visibility = View.GONE
            iconPlay?.visibility = View.VISIBLE

            iconSnapshot?.visibility = View.VISIBLE
            iconSnapshot?.setOnClickListener { v: View ->
                openShareFromCover(
                    this@HistoryConfViewHolder,
                    portalTaskModel, v
                )
            }
        }
    }

    /**
     * 展示cover封面
     */
    private fun showCoverOfPair(portalTaskModel1: PortalTaskModel, portalTaskModel2: PortalTaskModel) {
        // The first task that has a cover wins; if neither has one, no cover is shown.
        if (portalTaskModel1.cover != null) {
            showCover(portalTaskModel1)
        } else if (portalTaskModel2.cover != null) {
            showCover(portalTaskModel2)
        }
    }

    private fun queryCloudRecord(item: ConfRecordItem) {
        // Without the service, no query is made and the minutes section stays hidden by
        // resetViews.
        val service = ServiceLocator.get(PortalMinutesI::class.java) ?: return
        val request = BatchQueryBizMinutesRequestModel().apply {
            bizType = listOf(0, 9)
            // The query asks for this session only, and includes the full-text summary that
            // bindSummary shows.
            bizIdList = listOf(item.callSessionId)
            needFullTextSummary = true
        }
        service.batchQueryBizMinutes(request, object : BaseRpcCallback<BatchQueryBizMinutesResponseModel?>() {
            override fun onLoadSuccess(cloudRecordModels: BatchQueryBizMinutesResponseModel?) {
                DDLog.e("HistoryConfViewHolder", "queryBizMinutes.onLoadSuccess")
                // The holder may have been rebound to another record before the reply arrives, so
                // the result is cached and drawn only if the current item still has the requested
                // session id.
                if (getItem() != null && getItem()?.callSessionId == request.bizIdList?.firstOrNull()) {
                    getItem()?.cloudRecordModels = cloudRecordModels
                    bindCloudRecord(cloudRecordModels)
                }
            }

            override fun onException(code: String?, reason: String?, requestModel: Throwable?) {
                // A failure is only logged; the minutes section stays as resetViews left it.
                TeleLogger.e("HistoryConfViewHolder", "query cloud record failure code=$code reason=$reason")
            }
        })
    }

    private fun bindCloudRecord(cloudRecordModels: BatchQueryBizMinutesResponseModel?) {
        // A null or empty list returns early and leaves the section hidden; lists longer than two
        // are also not drawn.
        if (cloudRecordModels?.itemList == null || cloudRecordModels.itemList.isEmpty()) return
        if (cloudRecordModels.itemList?.size == 1) {
            aiMinutesLayout?.visibility = View.VISIBLE
            bindSummary(cloudRecordModels.itemList[0])
            showCover(cloudRecordModels.itemList[0])
            // When the ASR flag is on, a single task hides the extra label, while a pair shows
            // "+1".
            if (ConferenceFlags.isAsrServiceEnabled()) {
                aiMinutesMore?.visibility = View.GONE
            }
        } else if (cloudRecordModels.itemList?.size == 2) {
            aiMinutesLayout?.visibility = View.VISIBLE
            val portalTaskModel1 = cloudRecordModels.itemList[0]
            val portalTaskModel2 = cloudRecordModels.itemList[1]
            bindSummaryPair(portalTaskModel1, portalTaskModel2)
            showCoverOfPair(portalTaskModel1, portalTaskModel2)

            if (ConferenceFlags.isAsrServiceEnabled()) {
                aiMinutesMore?.visibility = View.VISIBLE
                aiMinutesMore?.text = "+1"
            }
        }
    }

    /**
     * 展示智能纪要结果
     */
    private fun bindSummaryPair(portalTaskModel1: PortalTaskModel,
                                portalTaskModel2: PortalTaskModel) {
        val task1SummaryExtractStatus = portalTaskModel1.summaryExtractStatus
        val task2SummaryExtractStatus = portalTaskModel2.summaryExtractStatus
        // Only status 2 counts as finished; unless both tasks are finished, the row shows the
        // generating text.
        val isTask1Finished = task1SummaryExtractStatus != null
                && task1SummaryExtractStatus == 2
        val isTask2Finished = task2SummaryExtractStatus != null
                && task2SummaryExtractStatus == 2
        if (isTask1Finished && isTask2Finished) {
            val duration1 = portalTaskModel1.duration ?: 0L
            val duration2 = portalTaskModel2.duration ?: 0L
            // The task with the longer duration is shown, with null counted as 0; on a tie, such
            // as 300 and 300, the second task wins.
            val displayModel = if (duration1 > duration2) {
                portalTaskModel1
            } else {
                portalTaskModel2
            }
            if (displayModel.bizId != callSessionId) return
            bindSummary(displayModel)
        } else {
            aiMinutesText?.text = generatingText
        }
    }

    /**
     *三种状态：生成中、任务处理成功、无权限点击申请
     */
    private fun bindSummary(portalTaskModel: PortalTaskModel?) {
        if (portalTaskModel == null) {
            aiMinutesLayout?.visibility = View.GONE
            return
        }
        if (portalTaskModel.bizId != callSessionId) return
        val recordTaskStatus = portalTaskModel.summaryExtractStatus
        // Status 0 or 1 shows the generating text and leaves the layout visible as bindCloudRecord
        // set it; status 2 continues; any other value, including null, hides the section.
        val showGenerating = recordTaskStatus == 0 || recordTaskStatus == 1
        val showWhenFinished = recordTaskStatus != null
                && recordTaskStatus == 2
        // A null policyId or one above 4 takes the no-permission branch; for example, policyId 3
        // shows the summary, while 5 shows the apply prompt.
        val isAiMinutesFragmentStarred = portalTaskModel.policyId == null || portalTaskModel.policyId.toLong() > 4
        if (showGenerating) {
            aiMinutesText?.text = generatingText
            return
        }
        if (!showWhenFinished) {
            aiMinutesLayout?.visibility = View.GONE
            return
        }
        if (!isAiMinutesFragmentStarred) {
            // A finished task with an empty summary hides the section instead of showing a blank
            // row.
            if (TextUtils.isEmpty(portalTaskModel.fullTextSummary)) {
                aiMinutesLayout?.visibility = View.GONE
                return
            }
            aiMinutesText?.text = portalTaskModel.fullTextSummary
            // The flag decides which view receives the click listener; resetViews clears the same
            // view under the same flag, so both must read it consistently.
            if (ConferenceFlags.isStopCloudRecordFixEnabled()) {
                aiMinutesContentLayout?.setOnClickListener { v: View ->
                    openShareFromMore(
                        this@HistoryConfViewHolder, portalTaskModel, v
                    )
                }
            } else {
                aiMinutesLayout?.setOnClickListener { v: View ->
                    openShareFromLayout(
                        this@HistoryConfViewHolder, portalTaskModel, v
                    )
                }
            }
        } else {
            val noPermissionText: String = this.noPermissionText
            val clickToApplyText: String = this.clickToApplyText
            // Builds the no-permission text, a full-width comma, and the apply text coloured blue
            // across its whole length.
            val finalText = SpannableStringBuilder(noPermissionText).append("，")
            val clickToApplySpan = SpannableString(clickToApplyText)
            clickToApplySpan.setSpan(ForegroundColorSpan(ResourceUtils.getColor(ColorIds2.ui_common_blue1_color)), 0, clickToApplyText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            finalText.append(clickToApplySpan)
            aiMinutesText?.text = finalText
            if (ConferenceFlags.isStopCloudRecordFixEnabled()) {
                aiMinutesContentLayout?.setOnClickListener { v: View ->
                    openShareFromTitle(
                        this@HistoryConfViewHolder, portalTaskModel, v
                    )
                }
            } else {
                aiMinutesLayout?.setOnClickListener { v: View ->
                    openShareFromContent(
                        this@HistoryConfViewHolder, portalTaskModel, v
                    )
                }
            }
        }
    }

    /**
     * Returns the minutes section to its hidden, empty state; the call-type icon is restored
     * separately in bind.
     */
    private fun resetViews() {
        aiMinutesLayout?.visibility = View.GONE
        aiMinutesText?.text = null
        if (ConferenceFlags.isStopCloudRecordFixEnabled()) {
            aiMinutesContentLayout?.setOnClickListener(null)
        } else {
            aiMinutesLayout?.setOnClickListener(null)
        }
        iconSnapshot?.setOnClickListener(null)
        iconSnapshot?.setImageDrawable(null)
        iconSnapshot?.background = null
        iconPlay?.visibility = View.GONE
    }

    /**
     * These strings are resolved on first use and then kept for the life of the holder.
     */
    private val generatingText by lazy { ResourceUtils.getString(ResourceIds.dt_conf_ai_summary_generating) }

    private val noPermissionText by lazy { ResourceUtils.getString(ResourceIds.dt_conf_ai_summary_no_permission) }

    private val clickToApplyText by lazy { ResourceUtils.getString(ResourceIds.dt_conf_click_to_apply) }

    companion object {
        /**
         * Each helper opens the task's shareUrl from the Activity behind aiMinutesLayout, so that
         * view must exist and its context must be an Activity.
         */
        private fun openShareFromContent(holder: HistoryConfViewHolder, portalTaskModel: PortalTaskModel, v: View) {
            MainModuleInterface.getInstance().openShareUrl(
                holder.aiMinutesLayout!!.context as Activity,
                Uri.parse(portalTaskModel.shareUrl), null
            )
        }

        private fun openShareFromTitle(holder: HistoryConfViewHolder, portalTaskModel: PortalTaskModel, v: View) {
            MainModuleInterface.getInstance().openShareUrl(
                holder.aiMinutesLayout!!.context as Activity,
                Uri.parse(portalTaskModel.shareUrl), null
            )
        }

        private fun openShareFromLayout(holder: HistoryConfViewHolder, portalTaskModel: PortalTaskModel, v: View) {
            MainModuleInterface.getInstance().openShareUrl(
                holder.aiMinutesLayout!!.context as Activity,
                Uri.parse(portalTaskModel.shareUrl), null
            )
        }

        private fun openShareFromMore(holder: HistoryConfViewHolder, portalTaskModel: PortalTaskModel, v: View) {
            MainModuleInterface.getInstance().openShareUrl(
                holder.aiMinutesLayout!!.context as Activity,
                Uri.parse(portalTaskModel.shareUrl), null
            )
        }

        private fun openShareFromCover(holder: HistoryConfViewHolder, portalTaskModel: PortalTaskModel, v: View) {
            MainModuleInterface.getInstance().openShareUrl(
                holder.aiMinutesLayout!!.context as Activity,
                Uri.parse(portalTaskModel.shareUrl), null
            )
        }
    }
}
