/*
 * Renders a robot system card in a chat list from the message's system card components: a title, a
 * description and a row of actions. bindContent resets the views, then bindComponents binds title
 * and description components directly and collects action components for renderActions.
 * renderActions dispatches each action by bizType to the complete-info group, the invite group or
 * a newly added link view. The invite path fetches recommended inviters asynchronously and fills
 * the avatars and count when the response arrives. After the actions are placed, a posted task
 * gives the invite and complete groups one shared width when both are visible, and
 * inviteGroupWidth remembers that width for later checks.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView
import com.alibaba.android.dingtalkim.activities.CompleteGroupInfoFragment
import com.alibaba.android.dingtalkim.base.util.ListUtils
import unnamed.ConversationUtils
import com.alibaba.android.dingtalkim.mgr.emotion.EmotionUtils
import com.alibaba.android.dingtalkim.models.ContactGuideInviteRecommendResponseObject
import com.alibaba.android.dingtalkim.models.OrgCreatedGuideInviterObject
import com.alibaba.wukong.im.MessageContent.RobotMarkdownIconContent
import kotlin.math.max
import kotlin.math.min
import unnamed.BaseMsgViewModel
import unnamed.ColorRes4
import unnamed.ContactGuideInviteCache
import unnamed.ConversationUtils4
import unnamed.I18nUtils
import unnamed.IdRes5
import unnamed.LayoutRes3
import unnamed.Logger
import unnamed.MessageUtils2
import unnamed.ChatNavigator
import unnamed.ResourceUtils
import unnamed.SpmTracker
import unnamed.ToastUtils
import unnamed.ViewHolderInitParam

class RobotMarkdownExSystemCardRVViewHolder(param: ViewHolderInitParam, itemView: View) :
    AbsChatRVViewHolder(param, itemView) {

    private lateinit var mTvTitle: TextView
    private lateinit var mTvActionDescription: TextView
    private lateinit var mTvDesc: TextView
    private lateinit var mLlActionContainer: LinearLayout
    private lateinit var mLlCardContainer: LinearLayout
    /**
     * The last pixel width that scheduleWidthAdjust applied to both groups. It stays 0 until both
     * groups have been visible together, and resetInviteGroupWidth compares the invite group's
     * current width against it.
     */
    private var inviteGroupWidth = 0

    private lateinit var mInviteGroup: ViewGroup
    private lateinit var mCompleteGroup: ViewGroup

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        mTvTitle = itemView.findViewById(IdRes5.tv_title)
        mTvDesc = itemView.findViewById(IdRes5.tv_desc)
        mLlActionContainer = itemView.findViewById(IdRes5.ll_action_container)
        mTvActionDescription = itemView.findViewById(IdRes5.id_action_description)
        mLlCardContainer = itemView.findViewById(IdRes5.ll_card_container)
        mInviteGroup = itemView.findViewById(IdRes5.ll_action_invite)
        mCompleteGroup = itemView.findViewById(IdRes5.ll_action_complete_info)
        // The invite group starts hidden, and only bindInviteGroup makes it visible.
        mInviteGroup.visibility = View.GONE
    }

    private fun clearBackground(view: TextView) {
        view.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun bindI18nText(view: TextView, component: RobotMarkdownIconContent.SystemCardComponent) {
        // The text is cleared first because setI18nText leaves the view untouched when the
        // resolved text is empty. Without this, a reused holder would keep the previous message's
        // title or description.
        view.text = ""
        setI18nText(view, component.textI18n)
    }

    private fun setI18nText(view: TextView, textI18n: Map<String, String>) {
        // When the resolved text is empty, the method returns without writing, so the caller
        // decides whether old text must be cleared. Non-empty text goes through EmotionUtils.A
        // with the activity before it is shown.
        val text = I18nUtils.getText(textI18n)
        if (!TextUtils.isEmpty(text)) {
            view.text = EmotionUtils.A(activity, text)
        }
    }

    private fun setTextColorRes(view: TextView, @ColorRes i: Int) {
        view.setTextColor(ResourceUtils.e(mTvTitle.context, i))
    }

    // Only the first value is applied, as the bottom margin; the second is not used
    private fun setPaddingAndMargin(view: TextView, bottomMarginDp: Int, ignoredDp: Int) {
        val layoutParams = view.layoutParams
        val ctx = view.context
        // Padding is always zeroed. The margin is written only when the parent uses LinearLayout
        // params, and the value is bottomMarginDp passed through ToastUtils.j with the view's
        // context. For the title that input is 12, and for the description it is 6.
        view.setPadding(0, 0, 0, 0)
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.bottomMargin = ToastUtils.j(ctx, bottomMarginDp.toFloat())
        }
    }

    /**
     * Visibility is a set of bit flags, and the method accepts as soon as any set bit is
     * satisfied. For example, with 3 (0x1 and 0x2): if ConversationUtils4.b is true, the result is
     * true; otherwise it is the negation of ConversationUtils4.d. With 4, the result is false
     * unless ConversationUtils4.c is true.
     */
    private fun checkVisibility(visibility: Int): Boolean {
        //默认值为0的时候，都校验通过
        if (visibility == 0) {
            return true
        }
        if (visibility and 0x2 == 0x2) {
            if (ConversationUtils4.b(message?.conversation())) {
                return true
            }
        }
        if (visibility and 0x4 == 0x4) {
            if (ConversationUtils4.c(message?.conversation())) {
                return true
            }
        }
        return if (visibility and 0x1 == 0x1) {
            !ConversationUtils4.d(message?.conversation())
        } else false

    }

    private fun removeActionLinks(parent: ViewGroup) {
        // The loop walks backwards so that removing a child does not shift the indices still to be
        // checked. Only RobotSysCardActionLinkView children are removed, and every other child is
        // kept.
        var index: Int = parent.childCount - 1
        while (index >= 0) {
            if (parent.getChildAt(index) is RobotSysCardActionLinkView) {
                parent.removeViewAt(index)
            }
            index--
        }
    }

    private fun renderActions(actions: List<RobotMarkdownIconContent.SystemCardComponent?>) {
        // An empty list hides the whole action row. bindComponents calls this even when no action
        // component was found.
        if (ListUtils.isEmpty(actions)) {
            mLlActionContainer.visibility = View.GONE
            return
        }
        mLlActionContainer.visibility = View.VISIBLE
        // Link views from the previous bind are removed first, so rebinding the same holder does
        // not stack duplicate links. New links are appended in the order the actions arrive.
        removeActionLinks(mLlActionContainer)
        for (component in actions) {
            if (component == null) {
                continue
            }
            if ("edit" == component.bizType) {
                bindCompleteGroup(component)
            } else if ("invite" == component.bizType) {
                bindInviteAction(component)
            } else if ("link" == component.bizType) {
                addLinkAction(component)
            }
        }
        // The width pass is scheduled only after every action is bound, so it sees the final
        // visibility of both groups.
        scheduleWidthAdjust()

    }

    private fun bindComponents(components: List<RobotMarkdownIconContent.SystemCardComponent?>) {
        // Null and unrecognised components are skipped. A later title or desc component overwrites
        // an earlier one, because each kind has a single view.
        val actions = ArrayList<RobotMarkdownIconContent.SystemCardComponent?>()
        for (component in components) {
            if (component == null) {
                continue
            }
            when (component.type) {
                "title" -> {
                    bindTitle(component)
                }
                "desc" -> {
                    bindDescription(component)
                }
                "action" -> actions.add(component)
            }
        }
        renderActions(actions)
    }

    private fun scheduleWidthAdjust() {
        // The task is posted so that it runs after a layout pass, when measuredWidth holds real
        // values. Both groups receive the largest of the three values. For example, if the floor
        // from ToastUtils.j is 600, the invite group measures 450 and the complete group measures
        // 520, both become 600.
        mLlCardContainer.post(Runnable {
            if (mInviteGroup.visibility == View.VISIBLE && mCompleteGroup.visibility == View.VISIBLE) {
                val maxWidth = mInviteGroup.measuredWidth
                val completeWidth = mCompleteGroup.measuredWidth
                val widthWeShouldUse = max(
                    ToastUtils.j(mInviteGroup.context, 200.0f),
                    max(maxWidth, completeWidth)
                )
                inviteGroupWidth = widthWeShouldUse
                mInviteGroup.layoutParams.width = widthWeShouldUse
                mCompleteGroup.layoutParams.width = widthWeShouldUse
                mInviteGroup.requestLayout()
                mCompleteGroup.requestLayout()
            }
        })
    }

    /**
     * resetViews runs on both paths so a reused holder never shows the previous message's title,
     * description or groups. The cast relies on MessageUtils2.isSystemCard having accepted the message.
     */
    override fun bindContent(viewModel: BaseMsgViewModel) {
        if (!MessageUtils2.isSystemCard(message)) {
            // A message that is not a system card still gets its views hidden, so a reused holder
            // shows nothing stale.
            resetViews()
            return
        }
        val content =
            viewModel.message().messageContent() as RobotMarkdownIconContent
        val components = content.systemCardComponents
        resetViews()
        // With no components, everything resetViews hid stays hidden.
        if (ListUtils.isEmpty(components)) {
            return
        }
        bindComponents(components)
    }

    private fun resetViews() {
        // Click listeners are cleared as well as visibility. bindInviteGroup sets a listener only
        // when the url is non-empty, so without this a reused holder could keep the previous
        // message's link.
        mTvTitle.visibility = View.GONE
        mTvDesc.visibility = View.GONE
        mInviteGroup.visibility = View.GONE
        mCompleteGroup.visibility = View.GONE
        mInviteGroup.setOnClickListener(null)
        mCompleteGroup.setOnClickListener(null)
    }

    private fun shouldShowInviteGroup(component: RobotMarkdownIconContent.SystemCardComponent): Boolean {
        // A group is shown only when all three checks pass: type action, the matching bizType and
        // checkVisibility. The edit check below follows the same rule.
        return "action" == component.type && ("invite" == component.bizType
                && checkVisibility(component.visibility))
    }

    private fun shouldShowCompleteGroup(component: RobotMarkdownIconContent.SystemCardComponent): Boolean {
        return "action" == component.type && ("edit" == component.bizType
                && checkVisibility(component.visibility))
    }

    private fun bindTitle(component: RobotMarkdownIconContent.SystemCardComponent) {
        mTvTitle.visibility = View.VISIBLE
        bindI18nText(mTvTitle, component)
        clearBackground(mTvTitle)
        setPaddingAndMargin(mTvTitle, 12, 4)
        setTextColorRes(mTvTitle, ColorRes4.ui_common_level1_base_color)
    }

    private fun bindDescription(component: RobotMarkdownIconContent.SystemCardComponent) {
        mTvDesc.visibility = View.VISIBLE
        bindI18nText(mTvDesc, component)
        clearBackground(mTvDesc)
        setPaddingAndMargin(mTvDesc, 6, 2)
        setTextColorRes(mTvDesc, ColorRes4.ui_common_level3_base_color)
    }

    private fun bindInviteAction(component: RobotMarkdownIconContent.SystemCardComponent) {
        if (!shouldShowInviteGroup(component)) {
            mInviteGroup.visibility = View.GONE
            return
        }
        // The group is bound before the fetch starts, so the callback finds its title and hidden
        // avatar row already in place. The exposure is logged only when the group is shown.
        bindInviteGroup(component)
        loadInviteRecommendations()
        SpmTracker.c().exposureManual("Chat_Detail", "im_show_new_guide_invite", null)
    }

    private fun bindCompleteGroup(component: RobotMarkdownIconContent.SystemCardComponent) {
        if (!shouldShowCompleteGroup(component)) {
            mCompleteGroup.visibility = View.GONE
            return
        }
        mCompleteGroup.visibility = View.VISIBLE
        val mTvCompleteInfoTitle =
            mCompleteGroup.findViewById<TextView>(IdRes5.id_action_complete_info_title)
        setI18nText(mTvCompleteInfoTitle, component.textI18n)
        // This description view sits outside the complete group. It is overwritten only when
        // descriptionTextI18n is non-null; otherwise it keeps whatever text it already had.
        if (component.descriptionTextI18n != null) {
            setI18nText(mTvActionDescription, component.descriptionTextI18n)
        }
        // The lambda captures this bind's component, so the dialog title comes from the message
        // bound when the listener was set.
        mCompleteGroup.setOnClickListener(View.OnClickListener {
            SpmTracker.c().ctrlClicked("Chat_Detail", "im_click_new_guide_complete_group", null)
            val title = I18nUtils.getText(component.textI18n)
            showCompleteGroupDialog(title)
        })
        SpmTracker.c().exposureManual("Chat_Detail", "im_show_new_guide_complete_group", null)
    }

    private fun showCompleteGroupDialog(title: String?) {
        val bundle = Bundle()
        // The fragment receives its arguments under the keys cid and title. cid is null when no
        // message is bound.
        bundle.putString("cid", message?.conversationId())
        bundle.putString("title", title)
        val completeGroupInfoFragment =
            CompleteGroupInfoFragment.C(bundle)
        completeGroupInfoFragment.show(
            activity.supportFragmentManager,
            "CompleteGroupInfoFragment"
        )
    }

    private fun loadInviteRecommendations() {
        val orgId = getOrgId()
        // A null response and an exception are both only logged. In those cases the avatar row
        // stays hidden, as styleInviteAvatars left it.
        ContactGuideInviteCache.fetchInviteRecommend(orgId, object :
            ApiEventListener<ContactGuideInviteRecommendResponseObject> {
            override fun onDataReceived(data: ContactGuideInviteRecommendResponseObject?) {
                if (data == null) {
                    Logger.e(
                        "RobotMarkdownExSystemCardRVViewHolder",
                        "Invite recommend response is null for orgId: $orgId"
                    )
                    return
                }
                Logger.e(
                    "RobotMarkdownExSystemCardRVViewHolder",
                    "Received invite recommendations for orgId $orgId: $data"
                )
                bindInviters(data.inviteRecommendList)
            }

            override fun onProgress(o: Any, i: Int) {
                // Don't care about progress
            }

            override fun onException(code: String, message: String) {
                Logger.e(
                    "RobotMarkdownExSystemCardRVViewHolder",
                    "Failed to get invite recommendations for orgId $orgId, error: $code $message"
                )
            }
        })
    }

    private fun getOrgId(): Long {
        return ConversationUtils.getOrgId(message?.conversation())
    }

    private fun bindInviteGroup(component: RobotMarkdownIconContent.SystemCardComponent) {
        // The group becomes clickable only when the component carries a url. Otherwise the null
        // listener from resetViews remains.
        mInviteGroup.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(component.url)) {
            mInviteGroup.setOnClickListener(View.OnClickListener {
                SpmTracker.c().ctrlClicked("Chat_Detail", "im_click_new_guide_invite", null)
                ChatNavigator.f0(mInviteGroup.context, component.url)
            })
        }
        val mTvInviteTitle = mInviteGroup.findViewById<TextView>(IdRes5.id_action_invite_title)
        setI18nText(mTvInviteTitle, component.textI18n)
        styleInviteAvatars()
    }

    private fun styleInviteAvatars() {
        val mIvInvite1: AvatarImageView =
            mInviteGroup.findViewById(IdRes5.id_action_invite_avatar1)
        val mIvInvite2: AvatarImageView =
            mInviteGroup.findViewById(IdRes5.id_action_invite_avatar2)
        val layoutAvatar: RelativeLayout = mInviteGroup.findViewById(IdRes5.ll_action_invite_avtar)
        // The avatar row is hidden until bindInviters receives a non-empty list. Both avatars are
        // then given m with true, the resolved color and ToastUtils.j(context, 1.0f).
        layoutAvatar.visibility = View.GONE
        val context = mInviteGroup.context
        val colorResId = ColorRes4.ui_common_fg_color
        val colorVal = ResourceUtils.e(context, colorResId)
        val border = ToastUtils.j(context, 1.0f)
        mIvInvite1.m(true, colorVal, border)
        mIvInvite2.m(true, colorVal, border)
    }

    private fun resetInviteGroupWidth() {
        // Nothing happens unless an earlier pass fixed the width (it is not WRAP_CONTENT) and the
        // laid-out width differs from the recorded one. In that case the group returns to
        // WRAP_CONTENT so it can be measured again with the newly shown avatars and count, and a
        // new shared width is then computed.
        if (mInviteGroup.layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (mInviteGroup.width != inviteGroupWidth) {
                val layoutParams = mInviteGroup.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                mInviteGroup.requestLayout()
                scheduleWidthAdjust()
            }
        }
    }

    private fun bindInviters(inviterList: List<OrgCreatedGuideInviterObject>?) {
        val layoutAvatar: RelativeLayout = mInviteGroup.findViewById(IdRes5.ll_action_invite_avtar)
        // A null or empty list leaves the avatar row hidden, but the width check below still runs.
        if (inviterList != null && inviterList.isNotEmpty()) {
            layoutAvatar.visibility = View.VISIBLE
            bindInviteCount(inviterList)
            bindInviterAvatars(inviterList)
        }
        resetInviteGroupWidth()
    }

    private fun bindInviteCount(inviterList: List<OrgCreatedGuideInviterObject>) {
        val mTvInviteCount: TextView =
            mInviteGroup.findViewById(IdRes5.id_action_invite_number)
        // The count appears only with more than two inviters and shows the list size capped at 99.
        // For example, 5 inviters show 5 and 150 show 99. With two or fewer, the two avatars cover
        // everyone and the count is hidden.
        if (inviterList.size > 2) {
            val remainingCount = min(inviterList.size, 99)
            mTvInviteCount.text = remainingCount.toString()
            mTvInviteCount.visibility = View.VISIBLE
        } else {
            mTvInviteCount.visibility = View.GONE
        }
    }

    private fun bindInviterAvatars(inviterList: List<OrgCreatedGuideInviterObject>) {
        val mIvInvite1: AvatarImageView =
            mInviteGroup.findViewById(IdRes5.id_action_invite_avatar1)
        val mIvInvite2: AvatarImageView =
            mInviteGroup.findViewById(IdRes5.id_action_invite_avatar2)
        // bindInviters passes only non-empty lists, so index 0 exists. With a single inviter, the
        // second avatar is hidden.
        bindInviterAvatar(mIvInvite1, inviterList[0])
        if (inviterList.size > 1) {
            bindInviterAvatar(mIvInvite2, inviterList[1])
        } else {
            mIvInvite2.visibility = View.GONE
        }
    }

    private fun bindInviterAvatar(
        avatarView: AvatarImageView,
        inviter: OrgCreatedGuideInviterObject?
    ) {
        // A null entry hides its avatar. If both nick and avatarMediaId are empty, the view keeps
        // its earlier visibility and content. Otherwise a() is called before n receives the nick
        // and media id.
        if (inviter == null) {
            avatarView.visibility = View.GONE
            return
        }
        if (!TextUtils.isEmpty(inviter.nick) || !TextUtils.isEmpty(inviter.avatarMediaId)) {
            avatarView.a()
            avatarView.n(inviter.nick, inviter.avatarMediaId)
            avatarView.visibility = View.VISIBLE
        }
    }

    private fun addLinkAction(component: RobotMarkdownIconContent.SystemCardComponent) {
        // Link actions pass only checkVisibility; no type check happens here. Each one is appended
        // at the end of the action container with its own layout params.
        if (!checkVisibility(component.visibility)) {
            return
        }
        val view = RobotSysCardActionLinkView.create(
            activity, component
        )
        mLlActionContainer.addView(
            view, view.createLayoutParams()
        )
    }

    override fun getLayoutId(): Int {
        return 0
    }

    companion object {
        fun getLayoutRes(): Int {
            return LayoutRes3.chatting_item_markdown_ex_system_card
        }

        fun create(initParam: ViewHolderInitParam): RobotMarkdownExSystemCardRVViewHolder {
            // The item is inflated against the parent from c() with attachToRoot false, so the
            // list attaches the view itself. The layout comes from getLayoutRes rather than
            // getLayoutId.
            return RobotMarkdownExSystemCardRVViewHolder(
                initParam,
                LayoutInflater.from(initParam.c().context)
                    .inflate(
                        getLayoutRes(),
                        initParam.c(),
                        false
                    )
            )
        }
    }
}
