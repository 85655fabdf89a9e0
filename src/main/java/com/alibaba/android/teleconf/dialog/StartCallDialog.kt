/*
 * Shows a call-start menu as a bottom action sheet. It keeps a list of menu wrappers, turns them
 * into action-sheet item builders with a title row that can't be clicked at position 0, and shows
 * them through the bottom-sheet fragment builder, which needs `sheet` to be a FragmentActivity.
 * While a sheet exists, insert and remove rebuild its items in place. Clicks are shifted back by
 * one to skip the title row.
 */
package com.alibaba.android.teleconf.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder
import com.alibaba.android.dingtalkui.dialog.DtBottomSheetDialogV2Fragment
import com.alibaba.android.teleconf.widget.MenuDialog
import com.alibaba.dingtalk.telebase.models.TelQuickStartSource
import unnamed.ConferenceFlags
import unnamed.DisabledItemHandler
import unnamed.SpmTracker

class StartCallDialog(@JvmField val sheet: Context) {
    /**
     * Holds the fragment from the last show and stays set after it is dismissed, so visibility
     * checks look at its dialog and not just at null.
     */
    @JvmField
    var context: DtBottomSheetDialogV2Fragment? = null
    @JvmField
    var menuItems: MutableList<MenuDialog.MenuWrapper> = ArrayList()
    @JvmField
    var dismissListener: DialogInterface.OnDismissListener? = null
    @JvmField
    var title = ""
    /**
     * Any index from 0 to size inclusive is accepted, and size appends; an index outside that
     * range is ignored without error.
     */
    fun insertItem(menu: MenuDialog.MenuWrapper, index: Int) {
        if (index > menuItems.size || index < 0) return
        menuItems.add(index, menu)
        if (context != null) {
            context!!.updateItems(buildItems())
        }
    }

    fun buildItems(): List<DtActionSheetItemBuilder> {
        val menus: MutableList<DtActionSheetItemBuilder> = ArrayList()
        // The title row always comes first, which is why the click handler subtracts one from
        // `which`.
        val member = DtActionSheetItemBuilder(sheet).setStyle(DisabledItemHandler()).setContentText(title).setClickable(false)
        menus.add(member)
        for (menuItem in menuItems) {
            menus.add(buildItem(menuItem))
        }
        return menus
    }

    fun buildItem(menuItem: MenuDialog.MenuWrapper): DtActionSheetItemBuilder {
        val item = DtActionSheetItemBuilder(sheet)
        // A resource id of 0 means no resource, so the literal text is used instead; the icon
        // below follows the same rule.
        if (menuItem.getTextRes() != 0) {
            item.setContentText(sheet.getString(menuItem.getTextRes()))
        } else {
            item.setContentText(menuItem.getText())
        }
        if (menuItem.getIconFontRes() != 0) {
            item.setIconFontRes(menuItem.getIconFontRes())
        } else {
            item.setIconFont(menuItem.getIconFont())
        }
        return item
    }

    fun dismiss() {
        if (isShowing) {
            // Dismissing with state loss allowed avoids an exception when the host has already
            // saved its state.
            context?.dismissAllowingStateLoss()
        }
    }

    fun removeItem(name: String) {
        var matchedItem: MenuDialog.MenuWrapper? = null
        // Only the first item whose tag matches is removed; if nothing matches, the list and the
        // sheet stay unchanged.
        for (item in menuItems) {
            if (item.getTag() == name) {
                matchedItem = item
                break
            }
        }
        if (matchedItem != null) {
            menuItems.remove(matchedItem)
            if (context != null) {
                context!!.updateItems(buildItems())
            }
        }
    }

    /**
     * Does not refresh a sheet that is already showing; the new items appear on the next show.
     */
    fun setItems(list: List<MenuDialog.MenuWrapper>) {
        menuItems.clear()
        menuItems.addAll(list)
    }

    fun show() {
        showWithSource(null)
    }

    fun showWithSource(source: TelQuickStartSource?) {
        // Any other kind of Context does nothing, since a fragment manager is needed to show the
        // sheet.
        if (sheet is FragmentActivity) {
            // A show call made while the sheet is visible is ignored, tracking included.
            val isShow = context != null && context!!.dialog != null && context!!.dialog!!.isShowing
            if (!isShow) {
                if (source != null) {
                    val params = HashMap<String, String>()
                    params["type"] = source.valueOf().toString()
                    SpmTracker.getInstance().ctrlClicked("phone_calllist_click", params)
                }
                val builder = DtBottomSheetDialogV2Fragment.Builder(sheet, sheet.supportFragmentManager)
                        .setItems(buildItems())
                        .setOnItemClickListener(DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                            // position 0 is the title row
                            if (which > 0) {
                                // Maps the row back to the list, e.g. which=2 gives menuItems[1];
                                // the listener still receives the unshifted `which`.
                                val menu = menuItems[which - 1].getClickListener()
                                menu?.onClick(dialog, which)
                            }
                        })
                        .setOnDismissListener(dismissListener)
                if (ConferenceFlags.isCallDialogFixEnabled()) {
                    builder.setNewStyle(true)
                }
                context = builder.show() as DtBottomSheetDialogV2Fragment
            }
        }
    }

    val isShowing: Boolean
        get() = context != null && context!!.dialog != null && context!!.dialog!!.isShowing

    fun restoreState(savedInstanceState: Bundle?) {
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        dismissListener = listener
    }

    fun setTitle(title: String) {
        this.title = title
    }
}
