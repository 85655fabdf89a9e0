/*
 * A vertical LinearLayout that lists an organization's not-yet-joined members and lets the user
 * remind each one. setUnjoinMembers builds one row per member. Each row's action button goes
 * through onRemindClicked. If the member is still invitable, the invite is renewed by RPC and a
 * success dialog then offers an SMS. Otherwise a confirm dialog leads to fetching SMS text and
 * opening the messaging app. The member model's invitable flag is shared state: a successful
 * renewal sets it to false, so later taps on the same row take the SMS path. The sticky header
 * only responds to updateStickyHeaderVisibility after addStickyHeader has created it.
 */
package com.alibaba.android.user.contact.organization.orgcontact.widget

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.dingtalk.userbase.idl.TeamInviteModel
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment
import com.alibaba.android.dingtalkui.dialog.DtImageDialogV3Fragment
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool
import com.alibaba.android.user.idl.models.TeamInviteGuideModel
import com.alibaba.android.user.idl.services.UserTeamInviteIService
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface
import com.alibaba.doraemon.utils.AppUtil
import unnamed.BaseRpcCallback
import unnamed.ColorRes2
import unnamed.ContactFeatureFlags
import unnamed.DrawableRes
import unnamed.IdRes3
import unnamed.LayoutRes
import unnamed.Logger11
import unnamed.MainHandler4
import unnamed.NumberUtils2
import unnamed.ResourceUtils
import unnamed.ServiceLocator
import unnamed.SpmTracker
import unnamed.StringRes5
import unnamed.ToastUtils
import unnamed.UiDimens
import unnamed.ViewTagUtils
import unnamed.ViewUtils2

/**
 * 组织部门中未加入成员的展开视图。
 */

class OrgDeptUnjoinMemberExpandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** 通讯录 UI 优化开关 */
    private val mEnableContactUIOptFor2508: Boolean by lazy {
        // Read once, lazily, the first time init touches it, so the layout choice stays fixed for
        // this view's lifetime.
        ContactFeatureFlags.isContactUiOptEnabled()
    }

    /** 更多未加入成员提示 */
    private val mMoreUnjoinTip: LinearLayout? by lazy {
        // Resolved lazily against whichever layout init inflated; it stays null if that layout has
        // no such id.
        findViewById(IdRes3.ll_more_unjoin_tip)
    }

    /** 未加入成员列表容器 */
    private val mUnjoinMembers: LinearLayout? by lazy {
        findViewById(IdRes3.ll_unjoin_members)
    }

    /**
     * Null until addStickyHeader runs; the header lives in the parent ViewGroup, not inside this
     * view.
     */
    private var stickyHeaderView: View? = null

    init {
        val layoutRes = if (mEnableContactUIOptFor2508) {
            LayoutRes.layout_expand_org_unjoin_members_v2
        } else {
            LayoutRes.layout_expand_org_unjoin_members
        }
        // Inflating with this as root attaches the children directly, which must happen before any
        // lazy findViewById above is read.
        View.inflate(context, layoutRes, this)
        orientation = VERTICAL
    }

    fun addStickyHeader(parent: ViewGroup?) {
        if (parent == null) return

        // Inflated with attachToRoot false and then added by hand, so the header becomes a sibling
        // in the parent. It starts hidden. A second call adds another header, and only the newest
        // one is tracked.
        stickyHeaderView = LayoutInflater.from(context)
            .inflate(LayoutRes.layout_expand_org_unjon_member_sticky_header, parent, false)
        stickyHeaderView?.visibility = GONE
        parent.addView(stickyHeaderView)
    }

    /**
     * 点击提醒按钮
     * */
    private fun onRemindClicked(
        info: TeamInviteGuideModel,
        member: TeamInviteModel
    ) {
        // Any value that NumberUtils2.isTrue does not accept falls to the already-reminded dialog.
        if (NumberUtils2.isTrue(member.invitable)) {
            // 需要重新邀请
            renewInvite(info, member)
        } else {
            // 已提醒过，弹窗确认是否发送短信
            showRemindAlreadyDialog(info, member)
        }
    }

    /**
     * 重新邀请
     *
     */
    private fun renewInvite(
        info: TeamInviteGuideModel,
        member: TeamInviteModel
    ) {
        // userProfileModel is dereferenced here without a check. buildUnjoinMemberItemView never
        // attaches this click path to a row whose profile is null.
        Logger11.info(
            TAG,
            "renewRmind, orgId: ${info.orgId}, deptId: ${info.deptId}, receiverUid: ${member.userProfileModel.uid}"
        )
        // If the context is not a DingtalkBaseActivity, no loading dialog is shown, but the RPC is
        // still sent; the callbacks tolerate a null activity.
        val baseActivity = context as? DingtalkBaseActivity
        val service = ServiceLocator.get(UserTeamInviteIService::class.java)
        baseActivity?.showLoadingDialog()
        // The callback holds this view and the same member object, so on success it can mark the
        // member as not invitable and open the success dialog.
        service.renewTeamInvite(
            info.orgId,
            member.userProfileModel.uid,
            info.deptId,
            RenewInviteCallback(baseActivity, member, this, info)
        )
    }

    private fun sendRemindSms(
        info: TeamInviteGuideModel,
        member: TeamInviteModel
    ) {
        Logger11.info(
            TAG,
            "sendRemindSms, orgId: ${info.orgId}, deptId: ${info.deptId}, receiverUid: ${member.userProfileModel.uid}"
        )
        val baseActivity = context as? DingtalkBaseActivity
        val service = ServiceLocator.get(UserTeamInviteIService::class.java)
        baseActivity?.showLoadingDialog()
        // The RPC returns the SMS text; SendRemindSmsCallback opens the messaging app with it.
        service.getTeamInviteRemindSmsContent(
            info.orgId,
            member.userProfileModel.uid,
            info.deptId,
            SendRemindSmsCallback(baseActivity, this)
        )
    }

    /**
     * 已提醒过的确认弹窗
     *
     */
    private fun showRemindAlreadyDialog(
        info: TeamInviteGuideModel,
        member: TeamInviteModel
    ) {
        // Uses the foreground top activity rather than this view's context. If none is usable,
        // confirmation is skipped and the SMS flow starts at once.
        val currentActivity = AppUtil.getForegroundTopActivityCompat() as? FragmentActivity
        if (currentActivity == null || !ToastUtils.isActivityValid(currentActivity)) {
            // activity 不可用时直接发送短信
            Logger11.info(TAG, "showRemindAlreadyDialog, activity is invalid")
            sendRemindSms(info, member)
            return
        }

        Logger11.info(
            TAG,
            "showRemindAlreadyDialog, orgId: ${info.orgId}, deptId: ${info.deptId}, receiverUid: ${member.userProfileModel.uid}"
        )

        // 曝光埋点
        SpmTracker.getStatistics()
            .exposureManual(
                "Contacts_SelectUser", "showRemindAlreadyDialog",
                mapOf("orgId" to (info.orgId?.toString() ?: ""))
            )

        // The dialog is not cancelable, so only the two buttons can close it.
        UnjoinAlertDialogBuilder(currentActivity, currentActivity.supportFragmentManager)
            .setMessage(ResourceUtils.getString(StringRes5.dt_contact_not_join_remind_already))
            .setCancelable(false)
            .setPositiveButton(StringRes5.dt_contact_not_join_remind_send_sms) { dialog, _ ->
                onRemindAlreadyConfirmed(info, member, dialog)
            }
            .setNegativeButton(
                StringRes5.dt_common_cancel
            ) { dialog, _ -> dialog.dismiss() }.show()
    }

    /**
     * @param info 未加入成员的引导信息
     */
    fun setUnjoinMembers(info: TeamInviteGuideModel?) {
        // A null model returns early and leaves the rows from any earlier call untouched.
        info ?: return

        val expandInvite = info.contactExpendTeamInviteModels
        val members = expandInvite?.values
        // Null or empty member values also return before clearing, so old rows and the more-tip
        // visibility stay as they were.
        if (members.isNullOrEmpty()) return

        // Cleared before rebuilding so repeated calls do not stack duplicate rows.
        mUnjoinMembers?.removeAllViews()

        members.forEach {
            val memberView = buildUnjoinMemberItemView(info, it)
            mUnjoinMembers?.addView(memberView)
        }

        ViewUtils2.setVisibility(
            mMoreUnjoinTip, if (expandInvite!!.hasMore) {
                VISIBLE
            } else {
                GONE
            }
        )

        // The listener is replaced on every call, so it always opens the guideUrl of the latest
        // model.
        mMoreUnjoinTip?.setOnClickListener {
            SpmTracker.getStatistics().ctrlClicked("OrgDeptMoreUnjoin")
            WebViewInterface.getInstance()
                .openUrl(context, info.guideUrl, "")
        }

        // Fired on every call that reaches this point. A null orgId or deptId is sent as the text
        // "null", unlike the empty string used in the dialogs.
        SpmTracker.getStatistics().exposureManual(
            "Contacts_SelectUser", "OrgDeptUnjoinExpand",
            mapOf(
                "orgId" to info.orgId.toString(),
                "deptId" to info.deptId.toString()
            )
        )
    }

    private fun buildUnjoinMemberItemView(
        teamGuideModel: TeamInviteGuideModel,
        teamInviteModel: TeamInviteModel
    ): View {
        val memberView =
            LayoutInflater.from(this.context).inflate(LayoutRes.item_new_employee_v2, this, false)
        memberView.setBackgroundColor(ResourceUtils.getColor(ColorRes2.ui_common_transparent_cell_bg_color))
        val tvContactName = memberView.findViewById<TextView>(IdRes3.tv_contact_name)
        val tvAvatar = memberView.findViewById<AvatarImageView>(IdRes3.tv_avatar)
        val tvContactUnjoinStatus = memberView.findViewById<TextView?>(IdRes3.tv_contact_unjoin_status)
        val tvRightAction = memberView.findViewById<TextView?>(IdRes3.tv_right_action)
        val tvContactTitle = memberView.findViewById<View>(IdRes3.tv_contact_title)
        ViewTagUtils.tag(tvContactName, "name")

        // Reads the flag afresh rather than using the cached mEnableContactUIOptFor2508.
        if (ContactFeatureFlags.isContactUiOptEnabled()) {
            tvRightAction?.setBackgroundResource(DrawableRes.bg_corner_overlay_area_30)
        }

        val profile = teamInviteModel.userProfileModel
        // A row without a profile is returned hidden and gets no click listener, so neither remind
        // path ever receives a null profile.
        if (null == profile) {
            Logger11.info(TAG, "buildUnjoinMemberItemView userProfile is null")
            ViewUtils2.setVisibility(memberView, GONE)
            return memberView
        }

        val userNick = profile.nick
        tvAvatar.showAvatar(userNick, profile.avatarMediaId, null)
        ViewUtils2.setText(tvContactName, userNick)

        // 设置提示语
        ViewUtils2.setText(tvRightAction, ResourceUtils.getString(StringRes5.dt_contact_confirm_tips))

        // The row layout's title is hidden, and the unjoin status and action are forced visible
        // whatever their defaults.
        ViewUtils2.setVisibility(tvRightAction, VISIBLE)
        ViewUtils2.setVisibility(tvContactUnjoinStatus, VISIBLE)
        ViewUtils2.setVisibility(tvContactTitle, GONE)


        // The closure captures the same member object that a renewal mutates, so this row's next
        // tap re-reads invitable and may switch branches.
        tvRightAction?.setOnClickListener {
            onRemindClicked(teamGuideModel, teamInviteModel)
        }

        return memberView
    }


    private fun onRemindAlreadyConfirmed(
        info: TeamInviteGuideModel,
        member: TeamInviteModel,
        dialog: DialogInterface
    ) {
        // The dialog is dismissed first, and sendRemindSms is posted to the main handler so it
        // runs after the button callback has returned.
        dialog.dismiss()
        SpmTracker.getStatistics()
            .ctrlClicked("RemindAlreadyUnjoinSendSms")
        MainHandler4.getHandler().post { sendRemindSms(info, member) }
    }


    /**
     * Applies the builder's message gravity to the header text view created by the base builder.
     */
    class InviteSentDialogBuilder(context: Context, fragmentManager: FragmentManager) : DtImageDialogV3Fragment.Builder(context, fragmentManager) {
        override fun onCreateCustomTitleView(context: Context?): View {
            val dialogView = super.onCreateCustomTitleView(context)
            val dialogTitleView =
                dialogView.findViewById<TextView>(IdRes3.dialog_header_message)

            dialogTitleView?.gravity = getMessageGravity()
            return dialogView
        }
    }

    private fun showRemindSuccessDialog(
        info: TeamInviteGuideModel,
        member: TeamInviteModel
    ) {
        Logger11.info(
            TAG,
            "showRemindSuccessDialog, orgId: ${info.orgId}, deptId: ${info.deptId}, receiverUid: ${member.userProfileModel.uid}"
        )

        SpmTracker.getStatistics()
            .exposureManual(
                "Contacts_SelectUser", "showRemindSuccessDialog",
                mapOf("orgId" to (info.orgId?.toString() ?: ""))
            )

        // The supportFragmentManager comes from this view's own context, unlike the confirm
        // dialog, which uses the foreground activity.
        InviteSentDialogBuilder(
            context,
            (context as AppCompatActivity).supportFragmentManager
        )
            .setTitle(StringRes5.dt_contact_invite_guide_sent_tips_title)
            .setMessage(StringRes5.dt_contact_invite_guide_sent_tips_detail)
            .setMessageGravity(Gravity.CENTER_HORIZONTAL)
            .setImageCustomizer {
                it.setImageResource(DrawableRes.ai_motion_avatar_icon_success)
                it.scaleType = ImageView.ScaleType.FIT_CENTER
                // The height is five unit spacings plus one top spacing. The padding below removes
                // the top spacing and one unit, leaving four units for the image. For example,
                // with unit 8 and top 16 the height is 56, the padding is 16 and 8, and the image
                // area is 32.
                it.layoutParams.height =
                    UiDimens.unitSpacing * 4 + UiDimens.topSpacing + UiDimens.unitSpacing
                it.setPadding(0, UiDimens.topSpacing, 0, UiDimens.unitSpacing)
                it.background = null
            }
            .setPositiveButton(StringRes5.dt_i_know) { dialog, _ ->
                SpmTracker.getStatistics()
                    .ctrlClicked("RemindSuccessUnjoinDone")
                dialog.dismiss()
            }.setNegativeButton(StringRes5.dt_contact_not_join_remind_send_sms) { dialog, _ ->
                SpmTracker.getStatistics()
                    .ctrlClicked("RemindSuccessUnjoinSendSms")
                dialog.dismiss()
                // Posted for the same reason as in onRemindAlreadyConfirmed: the SMS request
                // starts only after this dialog has been dismissed.
                MainHandler4.getHandler().post { sendRemindSms(info, member) }
            }
            .setCancelable(false)
            .show()
    }

    /**
     * 刷新 sticky header。
     */
    fun updateStickyHeaderVisibility() {
        // Shown once this view has scrolled up past the top of the member list. With the list at
        // top 40 inside this view, a top of -50 gives -50 < -40 and the header is visible, while a
        // top of -30 hides it. The !! throws if the layout lacks the list container.
        stickyHeaderView?.visibility = if (top < -1 * mUnjoinMembers!!.top) {
            VISIBLE
        } else {
            GONE
        }
    }

    /**
     * Handles the renew-invite RPC. It always clears the loading dialog, and either toasts an
     * error or flips the member's state and opens the success dialog.
     */
    private class RenewInviteCallback(
        private val activity: DingtalkBaseActivity?,
        private val teamInviteModel: TeamInviteModel,
        private val view: OrgDeptUnjoinMemberExpandView,
        private val teamGuideModel: TeamInviteGuideModel
    ) : BaseRpcCallback<Void?>() {
        override fun onException(code: String?, reason: String?, error: Throwable?) {
            Logger11.info(TAG, "renewRemind onError, errorCode: $code, errorMsg: $reason")
            activity?.dismissLoadingDialog()
            // A non-empty server reason is shown as is; only an empty or null reason falls back to
            // the local failure string.
            val tips = if (reason.isNullOrEmpty()) {
                view.context.getString(StringRes5.dt_contact_org_invite_failed)
            } else {
                null
            }
            DtToastTool.show(tips ?: reason, Toast.LENGTH_LONG)
        }

        /**
         * The member is marked not invitable before the dialog opens, so any later remind for this
         * member goes to the already-reminded confirmation.
         */
        override fun onLoadSuccess(result: Void?) {
            Logger11.info(TAG, "renewRemind onSuccess")
            activity?.dismissLoadingDialog()
            // 标记为不可再邀请
            teamInviteModel.invitable = false
            // show success dialog
            view.showRemindSuccessDialog(teamGuideModel, teamInviteModel)
        }

    }

    /**
     * Handles the SMS-content RPC. It clears the loading dialog and, on success, hands the
     * returned text to the system messaging app.
     */
    private class SendRemindSmsCallback(
        private val activity: DingtalkBaseActivity?,
        private val view: OrgDeptUnjoinMemberExpandView
    ) : BaseRpcCallback<String?>() {
        override fun onException(code: String?, reason: String?, error: Throwable?) {
            Logger11.info(TAG, "sendRemindSms onError, errorCode: $code, errorMsg: $reason")
            activity?.dismissLoadingDialog()
            ToastUtils.showToast(view.context.getString(StringRes5.dt_contact_send_failed))
        }

        override fun onLoadSuccess(result: String?) {
            Logger11.info(TAG, "sendRemindSms onSuccess, result: $result")
            activity?.dismissLoadingDialog()
            // An empty result ends silently: the loader is gone, but no toast and no app launch
            // follow.
            if (result.isNullOrEmpty()) return

            try {
                // 启动系统短信 app
                val context = view.context
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("smsto:")
                intent.type = "vnd.android-dir/mms-sms"
                // The server-provided text is passed as the sms_body extra.
                intent.putExtra("sms_body", result)
                context.startActivity(intent)
            } catch (ex: Exception) {
                ToastUtils.showToast(view.context.getString(StringRes5.dt_contact_send_failed))
                Logger11.info(TAG, "sendRemindSms startActivity error: ${ex.message}")
            }

        }

    }

    companion object {
        /**
         * Log tag shared by the outer view and both nested callback classes.
         */
        private const val TAG = "OrgDeptUnjoinMemberExpandView"
    }

    /**
     * 隐藏标题区的间隔视图。
     */
    private class UnjoinAlertDialogBuilder(
        activity: FragmentActivity,
        fragmentManager: FragmentManager,
    ) : DtAlertDialogFragment.Builder(activity, fragmentManager) {

        /**
         * Hides the header spacer so the message-only alert shows no empty gap above the text.
         */
        override fun onCreateCustomTitleView(context: Context?): View {
            val view = super.onCreateCustomTitleView(context)
            val spacer = view.findViewById<View>(IdRes3.dialog_header_spacer)
            ViewUtils2.setVisibility(spacer, View.GONE)
            return view
        }
    }
}
