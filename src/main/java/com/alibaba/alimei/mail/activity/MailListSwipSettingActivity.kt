/*
 * Shows the current left and right swipe actions as two cards, and opens a picker page when a card
 * is tapped. The setting API returns both actions packed in one Int: the low 16 bits hold left and
 * the high 16 bits hold right. applyActions splits this value and builds a SwipCardModel for each
 * card. A SettingGroupModel observer is registered in onCreate and removed in onDestroy, and it
 * re-applies the value whenever the setting changes. initView must run before applyActions,
 * because applyActions reads the cards and their parent.
 */
package com.alibaba.alimei.mail.activity

import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import com.alibaba.alimei.framework.AlimeiContentObserver
import com.alibaba.alimei.framework.datasource.DataGroupModel
import com.alibaba.alimei.mail.fragment.maillist.swip.MailListSwipeCallback
import com.alibaba.alimei.mail.widget.MailSwipCardView
import com.alibaba.alimei.sdk.model.SettingGroupModel
import unnamed.ColorIds
import unnamed.ColorRes6
import unnamed.EventCenter2
import unnamed.LayoutIds2
import unnamed.MailFeatureSwitch
import unnamed.MainHandler3
import unnamed.StringRes3
import unnamed.SwipCardModel
import unnamed.ViewClickListener
import unnamed.ViewIds2

/**
 * 列表项滑动动作设置页
 */
class MailListSwipSettingActivity : MailBaseActivity() {
    /**
     * Passed to beginDelayedTransition so that changes to the card contents are animated.
     */
    private var cardParent: ViewGroup? = null

    private var rightCard: MailSwipCardView? = null
    private var leftCard: MailSwipCardView? = null

    /**
     * The decoded halves of the setting. They start at 16384, which buildSwipModel shows as no
     * action, and each is sent as "action_value" when its card is tapped.
     */
    private var leftAction = 16384
    private var rightAction = 16384

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MailFeatureSwitch.isSwipV6Enabled selects both this layout and the picker page path used
        // in the click listener.
        setContentView(
            if (MailFeatureSwitch.isSwipV6Enabled) {
                LayoutIds2.alm_activity_mail_list_swip_setting_v6
            } else {
                LayoutIds2.alm_activity_mail_list_swip_setting
            }
        )

        initActionBar()
        initView()
        bindClickListeners()

        // The result may be null; applyActions then leaves both cards and both action fields
        // untouched.
        val actions = EventCenter2.getSettingApi(null)?.queryMailItemSwipAction()
        applyActions(actions)

        EventCenter2.registerObserver(SettingGroupModel::class.java, contentObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventCenter2.unregisterObserver(SettingGroupModel::class.java, contentObserver)
    }

    private fun initActionBar() {
        mActionBar.setTitle(StringRes3.alm_mail_swip_action)
    }

    private fun initView() {
        cardParent = retrieveView(ViewIds2.card_parent) as ViewGroup?
        rightCard = retrieveView(ViewIds2.right_swip_card_view) as MailSwipCardView?
        leftCard = retrieveView(ViewIds2.left_swip_card_view) as MailSwipCardView?
    }

    private fun bindClickListeners() {
        rightCard?.setOnClickListener(cardClickListener)
        leftCard?.setOnClickListener(cardClickListener)
    }

    /**
     * Example: actions 0x00040002 gives leftAction 2 and rightAction 4. The fields are updated
     * before the cards, so a later tap passes the new values.
     */
    private fun applyActions(actions: Int?) {
        if (actions == null) {
            return
        }

        // 低 16 位为左滑动作, 高 16 位为右滑动作
        leftAction = actions and 0xffff
        rightAction = (actions shr 16) and 0xffff
        // Must be called before the cards change, so the framework can capture the starting layout
        // and animate to the new one.
        TransitionManager.beginDelayedTransition(cardParent)
        bindCard(leftCard, leftAction, false)
        bindCard(rightCard, rightAction, true)
    }

    private fun bindCard(card: MailSwipCardView?, action: Int, isRight: Boolean) {
        val swipCardModel = buildSwipModel(action, isRight)
        card?.setSwipModel(swipCardModel)
    }

    /**
     * Each card opens the same path with its side code ("action" 8 for right, 4 for left) and that
     * side's current value as "action_value". These are the extras
     * MailListSwipActionSettingV6Activity reads.
     */
    private val cardClickListener: ViewClickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            if (v == null) {
                return
            }

            when (v.id) {
                ViewIds2.right_swip_card_view -> {
                    val rightBundle = Bundle()
                    rightBundle.putInt("action", 8)
                    rightBundle.putInt("action_value", rightAction)
                    startActivity(
                        if (MailFeatureSwitch.isSwipV6Enabled) {
                            "/page/mail_swip_action_setv6.html"
                        } else {
                            "/page/mail_swip_action_set.html"
                        }, rightBundle
                    )
                }
                ViewIds2.left_swip_card_view -> {
                    val leftBundle = Bundle()
                    leftBundle.putInt("action", 4)
                    leftBundle.putInt("action_value", leftAction)
                    startActivity(
                        if (MailFeatureSwitch.isSwipV6Enabled) {
                            "/page/mail_swip_action_setv6.html"
                        } else {
                            "/page/mail_swip_action_set.html"
                        }, leftBundle
                    )
                }
            }
        }
    }

    /**
     * Runs for every setting change that is delivered. Zero or negative values are dropped, so a
     * packed value of 0 never resets the cards here.
     */
    private val contentObserver =
        AlimeiContentObserver { provider, dataModel ->
            if (dataModel !is SettingGroupModel) {
                return@AlimeiContentObserver
            }

            if (dataModel.mailItemSwipAction <= 0) {
                return@AlimeiContentObserver
            }

            // The card update is posted to the main handler, so view changes run on the main
            // thread whatever thread delivers the callback.
            MainHandler3.handler.post { onSettingModelUpdated(dataModel) }
        }

    /**
     * The cast holds because the observer checks the type before posting.
     */
    private fun onSettingModelUpdated(dataModel: DataGroupModel?) {
        val settingGroupModel = dataModel as SettingGroupModel
        applyActions(settingGroupModel.mailItemSwipAction)
    }

    /**
     * The title and drawable depend only on the side, while the content, icon and color depend on
     * the action. Read and move use the primary theme color; delete and follow use red.
     */
    private fun buildSwipModel(action: Int, isRight: Boolean): SwipCardModel {
        val swipTitle =
            getString(if (isRight) StringRes3.dt_cmail_swip_right_action else StringRes3.dt_cmail_swip_left_action)
        val drawId = if (isRight) ColorIds.alm_image_mail_swip_right else ColorIds.alm_image_mail_swip_left
        return when (action) {
            MailListSwipeCallback.ACTION_READ -> {
                SwipCardModel(
                    title = swipTitle,
                    content = getString(StringRes3.dt_mail_mark_read),
                    hasAction = true,
                    icon = StringRes3.icon_read,
                    actionDesc = getString(StringRes3.dt_mail_mark_read),
                    iconColor = resources.getColor(ColorRes6.ui_theme_primary1_color),
                    drawRes = drawId
                )
            }
            MailListSwipeCallback.ACTION_MOVE -> {
                SwipCardModel(
                    title = swipTitle,
                    content = getString(StringRes3.dt_mail_move_to),
                    hasAction = true,
                    icon = StringRes3.icon_move,
                    actionDesc = getString(StringRes3.dt_mail_move_to),
                    iconColor = resources.getColor(ColorRes6.ui_theme_primary1_color),
                    drawRes = drawId
                )
            }
            MailListSwipeCallback.ACTION_DELETE -> {
                SwipCardModel(
                    title = swipTitle,
                    content = getString(StringRes3.dt_mail_delete),
                    hasAction = true,
                    icon = StringRes3.icon_delete,
                    actionDesc = getString(StringRes3.dt_mail_delete),
                    iconColor = resources.getColor(ColorRes6.ui_common_red1_color),
                    drawRes = drawId
                )
            }
            MailListSwipeCallback.ACTION_FLAG -> {
                SwipCardModel(
                    title = swipTitle,
                    content = getString(StringRes3.alm_mail_token_follows),
                    hasAction = true,
                    icon = StringRes3.icon_task_fill,
                    actionDesc = getString(StringRes3.alm_mail_token_follows),
                    iconColor = resources.getColor(ColorRes6.ui_common_red1_color),
                    drawRes = drawId
                )
            }
            // 16384 and any value not matched above produce the same card, with hasAction false,
            // icon 0 and an empty description.
            16384 -> {
                SwipCardModel(
                    title = swipTitle,
                    content = getString(StringRes3.alm_no_action),
                    hasAction = false,
                    icon = 0,
                    actionDesc = "",
                    iconColor = 0,
                    drawRes = drawId
                )
            }
            else -> {
                // 初始, 没有任何操作
                SwipCardModel(
                    title = swipTitle,
                    content = getString(StringRes3.alm_no_action),
                    hasAction = false,
                    icon = 0,
                    actionDesc = "",
                    iconColor = 0,
                    drawRes = drawId
                )
            }
        }
    }
}
