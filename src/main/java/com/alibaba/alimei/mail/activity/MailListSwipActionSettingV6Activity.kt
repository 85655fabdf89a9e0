/*
 * Lets the user pick one action for a single swipe direction from a fixed single-choice list, and
 * saves the pick when the screen is destroyed. The caller passes the side in the "action" extra (8
 * for right, 4 for left) and the current value in "action_value". onCreate reads these, then sets
 * up the title, views, tap handling and rows, in that order. A tap replaces selectedItem and
 * redraws the rows, so the check icon follows the tap. onDestroy merges the choice into the packed
 * setting, which keeps the left action in the low 16 bits and the right action in the high 16
 * bits.
 */
package com.alibaba.alimei.mail.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.alibaba.alimei.mail.fragment.maillist.swip.MailListSwipeCallback
import com.alibaba.alimei.mail.widget.CommonListView
import unnamed.BaseListAdapter
import unnamed.ColorIds
import unnamed.EventCenter2
import unnamed.LayoutIds2
import unnamed.ListViewHolder
import unnamed.MailLogger
import unnamed.StringRes3
import unnamed.SwipActionItem
import unnamed.ViewIds2

/**
 * 滑动设置列表滑动设置页, 支持 V6主题
 */
class MailListSwipActionSettingV6Activity : MailBaseActivity() {
    /**
     * 采用单选列表的实现方式
     */
    private var actionDescView: TextView? = null
    private var listView: CommonListView? = null

    private val adapter: SwipActionAdapter = SwipActionAdapter(this)
    private val actionItems: MutableList<SwipActionItem> = ArrayList()

    /**
     * Holds the chosen row; null means nothing is written in onDestroy. It starts from actionValue
     * in initData and is replaced on each tap.
     */
    private var selectedItem: SwipActionItem? = null
    /**
     * The side being edited: 8 is right and 4 is left, while -1 means the extra was missing. Any
     * other non-negative value gets the left-side titles, and onDestroy writes the setting back
     * unchanged.
     */
    private var sourceAction = -1
    /**
     * This is the current value for that side. 16384 is the value this list pairs with its
     * no-action row, and it is used when the extra is absent.
     */
    private var actionValue = 16384

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds2.alm_activity_mail_list_swip_action_setting_v6)

        // With invalid extras the activity closes before any view setup. onDestroy then finds
        // selectedItem null and saves nothing.
        val readResult = readIntentExtras()
        if (!readResult) {
            finish()
            return
        }

        initActionBar()
        initView()
        bindListListeners()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Reached when the intent was rejected, or when actionValue matched no row and the user
        // never tapped one.
        if (selectedItem == null) {
            MailLogger.e(TAG, "mCurItem null so cannot save action")
            return
        }

        /**
         * 通过 Setting API 更新 setting 信息
         */
        val source = EventCenter2.getSettingApi(null)?.queryMailItemSwipAction()
        // A null from the setting API skips the save entirely.
        if (source != null) {
            // 低 16 位为左滑动作, 高 16 位为右滑动作
            var action = source and 0xffff
            var actionRight = (source shr 16) and 0xffff
            // Only the half for the edited side is replaced. Example: with source 0x00030001,
            // sourceAction 4 and a chosen value v, action becomes v and actionRight stays 3. The
            // stored value is then (3 shl 16) or v, so the right-swipe setting is kept.
            when (sourceAction) {
                8 -> {
                    actionRight = selectedItem!!.value
                }
                4 -> {
                    action = selectedItem!!.value
                }
            }

            val value = actionRight shl 16 or action
            EventCenter2.getSettingApi(null)?.updateMailItemSwipAction(value, null)
        }
    }

    private fun readIntentExtras(): Boolean {
        sourceAction = intent?.getIntExtra("action", -1) ?: -1
        actionValue = intent?.getIntExtra("action_value", 16384)
            ?: 16384

        // Both values must be non-negative, so the -1 default makes a missing "action" extra fail.
        return sourceAction >= 0 && actionValue >= 0
    }

    private fun initView() {
        actionDescView = retrieveView(ViewIds2.action_desc_view) as TextView?
        listView = retrieveView(ViewIds2.list) as CommonListView?
        listView?.setSelector(ColorIds.transparent)
    }

    private fun initActionBar() {
        val title = if (isRightSwipe) {
            getString(StringRes3.dt_cmail_swip_right_action)
        } else {
            getString(StringRes3.dt_cmail_swip_left_action)
        }
        mActionBar.setTitle(title)
    }

    private fun bindListListeners() {
        listView?.setPullRefreshEnable(false)
        listView?.setPullLoadEnable(false)

        // Only the in-memory choice changes here; the setting is written once, in onDestroy.
        // notifyDataSetChanged rebinds every row so the check icon moves to the tapped one.
        listView?.setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
            selectedItem = actionItems[position]
            adapter.notifyDataSetChanged()
        })
    }

    // 8 表示右滑
    private val isRightSwipe: Boolean
        get() = 8 == sourceAction

    private fun initData() {
        // 加载对应数据
        actionDescView?.text = if (isRightSwipe) {
            getString(StringRes3.alm_select_swip_right_action)
        } else {
            getString(StringRes3.alm_select_swip_left_action)
        }
        val noAction = getString(StringRes3.alm_no_action)
        val noActionItem = SwipActionItem(noAction, 0, 16384)
        val markRead = getString(StringRes3.alm_mail_token_read_unread)
        val unreadItem = SwipActionItem(markRead, 1, MailListSwipeCallback.ACTION_READ)

        val delete = getString(StringRes3.dt_mail_delete)
        val deleteItem = SwipActionItem(delete, 2, MailListSwipeCallback.ACTION_DELETE)

        val follow = getString(StringRes3.dt_cmail_follows_tag)
        var followItem = SwipActionItem(follow, 3, MailListSwipeCallback.ACTION_FLAG)

        val move = getString(StringRes3.dt_mail_move_to)
        var moveItem = SwipActionItem(move, 4, MailListSwipeCallback.ACTION_MOVE)

        actionItems.add(noActionItem)
        actionItems.add(unreadItem)
        actionItems.add(deleteItem)
        actionItems.add(followItem)
        actionItems.add(moveItem)

        // 按照 Action 查询对应的 Item 选中
        selectedItem = when (actionValue) {
            // Maps the incoming value to its row. An unmatched value leaves selectedItem null, so
            // no row shows the icon and nothing is saved unless the user taps a row.
            MailListSwipeCallback.ACTION_FLAG -> followItem
            MailListSwipeCallback.ACTION_MOVE -> moveItem
            16384 -> noActionItem
            MailListSwipeCallback.ACTION_READ -> unreadItem
            MailListSwipeCallback.ACTION_DELETE -> deleteItem
            else -> null
        }

        listView?.setAdapter(adapter)
        adapter.setItems(actionItems)
    }

    private inner class SwipActionAdapter(
        context: Context,
        resLayoutId: Int = LayoutIds2.dt_cmail_single_choice_def_list_item_v6
    ) : BaseListAdapter<SwipActionItem>(context, resLayoutId) {
        /**
         * Binds one row: its title, a check icon when its title equals the selected row's title,
         * and a background chosen by position so the rows read as one rounded group.
         */
        override fun convert(holder: ListViewHolder?, item: SwipActionItem?) {
            if (item == null) {
                return
            }
            holder?.let {
                holder.setText(ViewIds2.title, item.title)
                holder.setVisibility(
                    ViewIds2.icon, if (TextUtils.equals(
                            item.title,
                            selectedItem?.title
                        )
                    ) View.VISIBLE else View.GONE
                )

                // processing dividerView & backgrounds
                when {
                    // A lone row gets fully rounded corners and no divider.
                    1 == count -> {
                        holder.rootView.setBackgroundResource(ColorIds.ui_common_cell_fg_z1_rounded_v1)
                        holder.setVisibility(ViewIds2.divider, View.GONE)
                    }
                    // With the five rows built in initData, position 0 gets the rounded top and
                    // position 4 gets the rounded bottom with its divider hidden. Positions 1 to 3
                    // get the plain background and keep their dividers.
                    count > 1 -> {
                        when (holder.position) {
                            0 -> {
                                holder.rootView.setBackgroundResource(ColorIds.ui_common_cell_fg_z1_rounded_top_v1)
                            }
                            count - 1 -> {
                                holder.rootView.setBackgroundResource(ColorIds.ui_common_cell_fg_z1_rounded_bottom_v1)
                            }
                            else -> {
                                holder.rootView.setBackgroundResource(ColorIds.ui_common_cell_fg_z1)
                            }
                        }

                        holder.setVisibility(
                            ViewIds2.divider, if (holder.position == count - 1) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        )
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "MailListSwipActionSettingV6Activity"
    }
}
