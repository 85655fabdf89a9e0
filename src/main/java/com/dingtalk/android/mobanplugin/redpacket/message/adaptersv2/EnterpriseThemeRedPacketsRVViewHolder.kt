/*
 * Renders an enterprise red-packet chat message in one of two layouts, a plain layout or a
 * custom-theme layout, each inflated from its own ViewStub. bindViews inflates both layouts once
 * and keeps their child views in two holder objects. bindViewModel then calls
 * bindRedPacketContent, which fills exactly one layout, depending on hasCustomTheme, and hides the
 * other. The accessibility descriptions later read back whichever layout is visible. The click
 * listener opens the packet detail page only for messages whose status is SENT.
 */
package com.dingtalk.android.mobanplugin.redpacket.message.adaptersv2

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import com.aliaba.android.dingtalk.redpackets.base.models.RedPacketsMessageBodyDo
import com.aliaba.android.dingtalk.redpackets.base.views.RewardAvatarView
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkbase.widgets.RoundedImageView
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.ThemeRedPacketsRVViewHolder
import unnamed.ConversationUtils
import com.alibaba.android.dingtalkui.form.privatewidget.FormSmallAvatarGroup
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message
import com.dingtalk.android.mobanplugin.redpacket.RedPacketsStatusManager
import com.dingtalk.android.mobanplugin.redpacket.message.adapters.RedPacketSmallAvatarGroupAdapter
import unnamed.MessageContentUtils
import unnamed.MoneyUtils
import unnamed.RedPacketNavigator
import unnamed.RedPacketHelper
import unnamed.ResDrawables
import unnamed.ResIds
import unnamed.ResStrings
import unnamed.SpmTracker
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

/**
 * Base holder for the enterprise red-packet bubble, holding the views of both content layouts. The
 * fields stay null until bindViews runs, and they stay null if a stub is not found.
 */
abstract class EnterpriseThemeRedPacketsRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : ThemeRedPacketsRVViewHolder(initParam, itemView) {

    var normalContentRoot: View? = null
    var normalContentViews: NormalContentViews? = null
    var themeContentRoot: View? = null
    var themeContentViews: ThemeContentViews? = null
    var redPacketContentView: View? = null

    /**
     * Clearing the theme image only shows the loading view over the background. It leaves the
     * image view itself untouched.
     */
    override fun clearThemeImage() {
        themeContentViews?.getLoadingView()?.visibility = View.VISIBLE
    }

    /**
     * Picks one of three receiver summaries. With a size of 1 and a non-empty name, the name is
     * shown. Any size up to 3, including 0 or a single receiver with no name, gets the count form.
     * Larger sizes get the "more" form, so a size of 5 passes "5" into the third string. Nothing
     * happens when the activity or the text view is null.
     */
    fun showRedPacketCount(activity: Activity?, textView: TextView?, redPacketSize: Int, firstReceiverName: String?) {
        if (textView != null && activity != null) {
            if (redPacketSize == 1 && !TextUtils.isEmpty(firstReceiverName)) {
                textView.text = activity.getString(ResStrings.dt_red_envelop_vip_v2, firstReceiverName)
            } else if (redPacketSize <= 3) {
                textView.text = activity.getString(ResStrings.dt_red_envelop_vip_detail, redPacketSize.toString())
            } else {
                textView.text = activity.getString(ResStrings.dt_redenvelop_bubble_total_more_AT, redPacketSize.toString())
            }
        }
    }

    /**
     * Each ViewStub can be inflated only once, so this must run once per holder. The lookups are
     * scoped to each inflated root, which is why both layouts can reuse the ids reward_view,
     * iv_cover and tv_receiver_detail without clashing.
     */
    override fun bindViews(view: View) {
        super.bindViews(view)
        val normalStub = view.findViewById<ViewStub>(ResIds.vs_normal_content)
        val normalContentViews = NormalContentViews()
        this.normalContentViews = normalContentViews
        normalContentRoot = normalContentViews.inflateIn(normalStub)
        val themeStub = view.findViewById<ViewStub>(ResIds.vs_theme_content)
        val themeContentViews = ThemeContentViews()
        this.themeContentViews = themeContentViews
        themeContentRoot = themeContentViews.inflateIn(themeStub)
        redPacketContentView = view.findViewById(ResIds.layout_redpacket_content)
    }

    /**
     * Only red-packet bodies are bound. If getRedPacketBody yields null, the method returns before
     * any content is filled or a click listener is set.
     */
    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        val message: Message = viewModel.message
        if (MessageContentUtils.getContent(message) is RedPacketsMessageBodyDo) {
            val redPacketsMessageBodyDo = getRedPacketBody(message) ?: return
            bindRedPacketContent(activity, redPacketsMessageBodyDo, message)
            contentView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Clicks on messages that are not yet SENT do nothing.
                    if (message.status() == Message.MessageStatus.SENT) {
                        // The packet is marked opened in the status manager before navigation. A
                        // later getStatus for this message can then reflect the open.
                        RedPacketsStatusManager.getInstance(activity).markOpened(redPacketsMessageBodyDo.clusterid, message)
                        SpmTracker.getInstance().ctrlClicked("chat_org_redenvelope_click")
                        // The message id is copied into the body before openDetail, so the detail
                        // page gets the body together with its message id.
                        redPacketsMessageBodyDo.mid = message.messageId()
                        RedPacketNavigator.openDetail(activity, message.conversation(), redPacketsMessageBodyDo)
                    }
                }
            })
        }
    }

    /**
     * Resolves the name in priority order. When the conversation tag is 2, a per-conversation
     * alias wins first. Otherwise, or when that alias is empty, the profile alias is used, falling
     * back to the nick. The result can still be null or empty if the nick is.
     */
    fun resolveDisplayName(profile: UserProfileObject, conversation: Conversation?): String? {
        if (conversation != null && conversation.tag() == 2) {
            val aliasInConv = ContactInterface.getInstance().getAliasInConversation(ConversationUtils.getConversationId(conversation), profile.uid)
            return if (TextUtils.isEmpty(aliasInConv)) {
                if (TextUtils.isEmpty(profile.alias)) profile.nick else profile.alias
            } else aliasInConv
        } else {
            return if (TextUtils.isEmpty(profile.alias)) profile.nick else profile.alias
        }
    }

    /**
     * Status 1 appends the "picked" footer to the type label and shows the cover image. Every
     * other status shows the bare label and removes the cover with GONE.
     */
    fun updateNormalStatusText(status: Int) {
        val normalContentViews = normalContentViews ?: return
        if (status == 1) {
            normalContentViews.getTypeText()?.text = StringUtils.getAppendString(getStringRes(ResStrings.im_enterprise_redpackets), getStringRes(ResStrings.dt_message_bubble_redenvelop_foot_picked))
            normalContentViews.getCoverImage()?.visibility = View.VISIBLE
        } else {
            normalContentViews.getTypeText()?.setText(ResStrings.im_enterprise_redpackets)
            normalContentViews.getCoverImage()?.visibility = View.GONE
        }
    }

    /**
     * Chooses which layout to describe by the normal root's visibility, as last set by
     * bindRedPacketContent. If normalContentRoot is null, the theme views are read instead.
     */
    override fun getSenderDescription(): String {
        val isNormal = normalContentRoot?.visibility == View.VISIBLE
        val text: String? = if (isNormal) {
            // Joins the receiver summary, the greeting and the amount with spaces, after the
            // message text and the enterprise-lucky-money phrase.
            StringUtils.getAppendString(getTextViewString(normalContentViews?.getReceiverDetailText()), " ", getTextViewString(normalContentViews?.getDescText()), " ", getTextViewString(normalContentViews?.getAmountText()))
        } else {
            StringUtils.getAppendString(getTextViewString(themeContentViews?.getReceiverDetailText()), " ", getTextViewString(themeContentViews?.getAmountText()))
        }
        return StringUtils.getAppendString(getMessageText(), getStringRes(ResStrings.dt_accessibility_conversation_send_enterprise_lucky_money), text)
    }

    /**
     * Builds the same layout-dependent text as getSenderDescription, but prefixes it with the
     * lucky-money tip string instead of the message text.
     */
    override fun getTipsDescription(): String {
        val isNormal = normalContentRoot?.visibility == View.VISIBLE
        val text: String? = if (isNormal) {
            StringUtils.getAppendString(getTextViewString(normalContentViews?.getReceiverDetailText()), " ", getTextViewString(normalContentViews?.getDescText()), " ", getTextViewString(normalContentViews?.getAmountText()))
        } else {
            StringUtils.getAppendString(getTextViewString(themeContentViews?.getReceiverDetailText()), " ", getTextViewString(themeContentViews?.getAmountText()))
        }
        return StringUtils.getAppendString(getStringRes(ResStrings.lst_msg_tip_lucky_money), text)
    }

    /**
     * Fills the layout chosen by hasCustomTheme and then flips visibility so that only that layout
     * shows. The activity must be non-null here, because the currency lookup dereferences it with
     * !!. Nothing is changed when the body or the message is null.
     */
    fun bindRedPacketContent(activity: Activity?, rpbody: RedPacketsMessageBodyDo?, m: Message?) {
        if (rpbody != null && m != null) {
            val status = RedPacketsStatusManager.getInstance(activity).getStatus(m)
            // The per-one currency suffix is used when the packet is split among more than one
            // receiver.
            val currency = if (rpbody.size > 1) activity!!.getString(ResStrings.im_redpackets_yuan_per_one) else activity!!.getString(ResStrings.im_redpackets_yuan)
            val hasTheme = hasCustomTheme(rpbody)
            if (hasTheme) {
                // Shows the share per packet: the yuan amount divided by size, rounded to two
                // decimals. For example, 10.0 yuan over 4 packets shows "2.50" with the per-one
                // suffix. String.format uses the default locale, so the decimal separator can
                // differ.
                val format = String.format("%.2f", MoneyUtils.toYuan(rpbody.amount) / rpbody.size)
                themeContentViews?.getAmountText()?.text = StringUtils.getAppendString(format, currency)
                // The first resolved receiver name comes back from the avatar binding and feeds
                // the count text. Binding the avatars must therefore come first.
                val firstReceiverName: String? = bindThemeReceivers(themeContentViews?.getAvatarGroup(), rpbody, m)
                showRedPacketCount(activity, themeContentViews?.getReceiverDetailText(), rpbody.size, firstReceiverName)
                bindThemeStatus(rpbody, status)
            } else {
                val format = String.format("%.2f", MoneyUtils.toYuan(rpbody.amount) / rpbody.size)
                normalContentViews?.getAmountText()?.text = StringUtils.getAppendString(format, currency)
                // The plain layout alone shows the congratulation text. The theme layout has no
                // description view.
                normalContentViews?.getDescText()?.text = RedPacketHelper.getCongratsText(rpbody.congrats, rpbody.type, null)
                val firstReceiverName: String? = bindNormalReceivers(normalContentViews?.getRewardAvatarView(), rpbody, m)
                showRedPacketCount(activity, normalContentViews?.getReceiverDetailText(), rpbody.size, firstReceiverName)
                updateNormalStatusText(status)
            }
            // Only one of the two content layouts is shown at a time
            normalContentRoot?.visibility = if (hasTheme) View.GONE else View.VISIBLE
            themeContentRoot?.visibility = if (hasTheme) View.VISIBLE else View.GONE
        }
    }

    /**
     * Mirrors updateNormalStatusText for the theme layout and also loads the custom theme
     * background from customThemeMediaId. That load happens whatever the status is.
     */
    fun bindThemeStatus(rpbody: RedPacketsMessageBodyDo, status: Int) {
        val themeContentViews = themeContentViews ?: return
        if (status == 1) {
            themeContentViews.getTypeText()?.text = StringUtils.getAppendString(getStringRes(ResStrings.im_enterprise_redpackets), getStringRes(ResStrings.dt_message_bubble_redenvelop_foot_picked))
            themeContentViews.getCoverView()?.visibility = View.VISIBLE
        } else {
            themeContentViews.getTypeText()?.setText(ResStrings.im_enterprise_redpackets)
            themeContentViews.getCoverView()?.visibility = View.GONE
        }
        loadImage(themeContentViews.getBgImage(), rpbody.customThemeMediaId)
    }

    /** Fills the avatar row and returns the display name of the first known receiver. */
    fun bindNormalReceivers(rewardAvatar: RewardAvatarView?, newestData: RedPacketsMessageBodyDo?, message: Message?): String? {
        // firstReceiverName is set once, from the first receiver whose profile is found. Receivers
        // without a profile never supply it.
        var firstReceiverName: String? = null
        if (rewardAvatar == null || newestData == null) {
            return firstReceiverName
        }
        // Any exception while building items is caught. The items added before the failure are
        // still passed to setData, so the row can show a partial list.
        val originData: MutableList<RewardAvatarView.ReceiverItem> = ArrayList()
        try {
            val receivers = newestData.receivers
            if (receivers != null) {
                // The loop variable is a receiver uid despite its name.
                for (senderUid in receivers) {
                    val item = RewardAvatarView.ReceiverItem()
                    item.uid = senderUid
                    item.defaultAvatar = ResDrawables.im_reward_default_avatar
                    // A receiver with no known profile gets the default avatar and its uid as
                    // text. For example, uid 42 is shown as "42".
                    val profile = findUserProfile(senderUid)
                    if (profile != null) {
                        item.avatarMediaId = profile.avatarMediaId
                        item.nick = profile.nick
                        // message is dereferenced with !! only once a profile is found. With a
                        // null message this throws inside the try, so later receivers are dropped.
                        if (firstReceiverName == null) firstReceiverName = resolveDisplayName(profile, message!!.conversation())
                    } else {
                        item.avatarMediaId = null
                        item.nick = senderUid.toString()
                    }
                    originData.add(item)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Even an empty list is set, so a recycled view shows no leftover avatars.
        rewardAvatar.setData(originData)
        return firstReceiverName
    }

    /** Fills the themed avatar group and returns the display name of the first known receiver. */
    fun bindThemeReceivers(rewardAvatar: FormSmallAvatarGroup?, newestData: RedPacketsMessageBodyDo?, message: Message?): String? {
        // Same first-found naming rule as bindNormalReceivers, applied to the themed avatar group.
        var firstReceiverName: String? = null
        if (rewardAvatar == null || newestData == null) {
            return firstReceiverName
        }
        // Found profiles are added as they are returned. Unknown uids get a new UserProfileObject
        // whose only content is the uid as nick and a null avatar.
        val originData: MutableList<UserProfileObject> = ArrayList()
        try {
            val receivers = newestData.receivers
            if (receivers != null) {
                for (item in receivers) {
                    var profile = findUserProfile(item)
                    if (profile != null) {
                        if (firstReceiverName == null) firstReceiverName = resolveDisplayName(profile, message!!.conversation())
                    } else {
                        profile = UserProfileObject()
                        profile.avatarMediaId = null
                        profile.nick = item.toString()
                    }
                    originData.add(profile)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A new adapter over the collected profiles is set on every bind, even when the list is
        // empty.
        rewardAvatar.setAvatarAdapter(RedPacketSmallAvatarGroupAdapter(originData))
        return firstReceiverName
    }

    /**
     * Holds the child views of the plain layout. Each getter returns its field as is, so every
     * view is null until inflateIn succeeds.
     */
    class NormalContentViews {

        var descTv: TextView? = null
        var amountTv: TextView? = null
        var rewardAvatar: RewardAvatarView? = null
        var receiverDetailTv: TextView? = null
        var typeTv: TextView? = null
        var coverIv: ImageView? = null

        /**
         * Inflates the stub in place and caches its children. It returns null, leaving every view
         * null, when the stub is missing. A second call on a stub that was already inflated cannot
         * succeed, since inflating replaces the stub in its parent.
         */
        fun inflateIn(parentView: ViewStub?): View? {
            if (parentView == null) {
                return null
            }
            val normalRoot = parentView.inflate()
            typeTv = normalRoot.findViewById<TextView>(ResIds.tv_redpackets_type)
            descTv = normalRoot.findViewById<TextView>(ResIds.redpackets_desc)
            amountTv = normalRoot.findViewById<TextView>(ResIds.redpackets_amount)
            rewardAvatar = normalRoot.findViewById<RewardAvatarView>(ResIds.reward_view)
            receiverDetailTv = normalRoot.findViewById<TextView>(ResIds.tv_receiver_detail)
            coverIv = normalRoot.findViewById<ImageView>(ResIds.iv_cover)
            return normalRoot
        }

        fun getCoverImage(): ImageView? {
            return coverIv
        }

        fun getRewardAvatarView(): RewardAvatarView? {
            return rewardAvatar
        }

        fun getAmountText(): TextView? {
            return amountTv
        }

        fun getDescText(): TextView? {
            return descTv
        }

        fun getReceiverDetailText(): TextView? {
            return receiverDetailTv
        }

        fun getTypeText(): TextView? {
            return typeTv
        }
    }

    /**
     * Holds the child views of the custom-theme layout, found under the theme root only. Each
     * getter returns its field as is.
     */
    class ThemeContentViews {

        var bgIv: RoundedImageView? = null
        var fgIv: ImageView? = null
        var loadingV: View? = null
        var typeTv: TextView? = null
        var amountTv: TextView? = null
        var coverV: View? = null
        var avatarGroupV: FormSmallAvatarGroup? = null
        var receiverDetailTv: TextView? = null

        /**
         * Same contract as NormalContentViews.inflateIn. It returns null when the stub is missing,
         * and otherwise returns the inflated root.
         */
        fun inflateIn(parentView: ViewStub?): View? {
            if (parentView == null) {
                return null
            }
            val themeRoot = parentView.inflate()
            bgIv = themeRoot.findViewById<RoundedImageView>(ResIds.theme_redpacket_bg)
            fgIv = themeRoot.findViewById<ImageView>(ResIds.theme_redpacket_fg)
            loadingV = themeRoot.findViewById<View>(ResIds.theme_redpacket_loading)
            typeTv = themeRoot.findViewById<TextView>(ResIds.theme_redpackets_type)
            amountTv = themeRoot.findViewById<TextView>(ResIds.theme_amount)
            // In this layout iv_cover is looked up as a plain View rather than an ImageView, and
            // the code only ever toggles its visibility.
            coverV = themeRoot.findViewById<View>(ResIds.iv_cover)
            // reward_view here is a FormSmallAvatarGroup, although the same id is a
            // RewardAvatarView in the plain layout.
            avatarGroupV = themeRoot.findViewById<FormSmallAvatarGroup>(ResIds.reward_view)
            receiverDetailTv = themeRoot.findViewById<TextView>(ResIds.tv_receiver_detail)
            return themeRoot
        }

        fun getAmountText(): TextView? {
            return amountTv
        }

        fun getBgImage(): RoundedImageView? {
            return bgIv
        }

        fun getCoverView(): View? {
            return coverV
        }

        fun getLoadingView(): View? {
            return loadingV
        }

        fun getReceiverDetailText(): TextView? {
            return receiverDetailTv
        }

        fun getAvatarGroup(): FormSmallAvatarGroup? {
            return avatarGroupV
        }

        fun getTypeText(): TextView? {
            return typeTv
        }
    }
}
