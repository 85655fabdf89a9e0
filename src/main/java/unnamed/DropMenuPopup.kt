/*
 * Shows a list of DtActionSheetItemBuilder entries as a drop-down popup anchored to a view. create
 * turns the visible entries into menu items, sends item clicks to the click listener, and routes
 * the window's dismissal to the cancel and dismiss listeners. showAt anchors and shows the window.
 * If autoDismiss was set first, anchorWatcher polls the anchor every 500 ms and closes the popup
 * once the anchor stops being shown. The window's dismiss listener removes any pending poll
 * through cancelAnchorCheck.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder
import com.alibaba.android.dingtalkui.popuplist.DtDropMenuAdapter
import com.alibaba.android.dingtalkui.popuplist.DtListPopupWindow
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

public class DropMenuPopup private constructor(dropWindow: DtListPopupWindow) {
    private val anchorWatcher: Runnable
    private var autoDismiss: Boolean
    private val dropWindow: DtListPopupWindow

    init {
        this.autoDismiss = false
        // Dismisses the popup once its anchor view is no longer shown, otherwise checks again later
        this.anchorWatcher = object : Runnable {
            override fun run() {
                // dropWindow is assigned after this object is built, which works because run reads
                // it only when posted later. A null anchor keeps the poll going rather than
                // dismissing.
                val anchorView = this@DropMenuPopup.dropWindow.getAnchorView()
                val anchorHidden = anchorView != null && !anchorView.isShown()
                if (anchorHidden) {
                    dismiss()
                } else {
                    MainHandler.get().postDelayed(this, 500L)
                }
            }
        }
        this.dropWindow = dropWindow
    }

    public fun showAt(view: View) {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "1909755857")) {
            change!!.`ipc$dispatch`("1909755857", arrayOf<Any?>(this, view))
            return
        }
        dropWindow.setAnchorView(view)
        dropWindow.show()
        // autoDismiss must be set before showAt, because turning it on after showing starts no
        // polling.
        if (autoDismiss) {
            MainHandler.get().postDelayed(anchorWatcher, 500L)
        }
    }

    public fun setAutoDismiss(z: Boolean): DropMenuPopup {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-1404813819")) {
            return change!!.`ipc$dispatch`("-1404813819", arrayOf<Any?>(this, z)) as DropMenuPopup
        }
        autoDismiss = z
        return this
    }

    public fun dismiss() {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-1236108286")) {
            change!!.`ipc$dispatch`("-1236108286", arrayOf<Any?>(this))
            return
        }
        dropWindow.dismiss()
    }

    public fun cancelAnchorCheck() {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "1120362881")) {
            change!!.`ipc$dispatch`("1120362881", arrayOf<Any?>(this))
            return
        }
        MainHandler.get().removeCallbacks(anchorWatcher)
    }

    public companion object {
        @Transient
        private var `$ipChange`: IpChange? = null

        @JvmStatic
        public fun create(
            context: Context,
            list: List<DtActionSheetItemBuilder>,
            onClickListener: DialogInterface.OnClickListener?,
            onCancelListener: DialogInterface.OnCancelListener?,
            onDismissListener: DialogInterface.OnDismissListener?
        ): DropMenuPopup {
            val change = `$ipChange`
            if (AndroidInstantRuntime.support(change, "-526017542")) {
                return change!!.`ipc$dispatch`(
                    "-526017542",
                    arrayOf<Any?>(this, context, list, onClickListener, onCancelListener, onDismissListener)
                ) as DropMenuPopup
            }
            val dropWindow = DtListPopupWindow(context)
            val arrayList = ArrayList<DtDropMenuAdapter.MenuItem>()
            // i counts every entry, hidden ones included, so menuId keeps the entry's position in
            // the original list. For example, with three entries where the second is hidden, the
            // menu shows ids 0 and 2, and clicking the second row reports 2.
            var i = 0
            for (dtActionSheetItemBuilder in list) {
                // Hidden and disabled entries are left out of the menu entirely. Danger entries
                // stay but get the red text color.
                if (dtActionSheetItemBuilder.handler() !is HiddenItemHandler && dtActionSheetItemBuilder.handler() !is DisabledItemHandler) {
                    val menuItem =
                        DtDropMenuAdapter.MenuItem(i, dtActionSheetItemBuilder.title()).setIconLayoutVisible(false)
                    if (dtActionSheetItemBuilder.handler() is DangerItemHandler) {
                        menuItem.setTextColor(context.getResources().getColor(R.color.ui_common_red1_color))
                    }
                    arrayList.add(menuItem)
                }
                i++
            }
            dropWindow.setAdapter(DtDropMenuAdapter(context, arrayList))
            // Set on item click so the dismiss listener can tell a selection from a cancel.
            // onCancel runs only when the popup closes without a click, while onDismiss runs in
            // both cases.
            var clicked = false
            dropWindow.setOnItemClickListener { _, _, position, _ ->
                clicked = true
                // The listener receives a null DialogInterface, so it must not rely on that
                // argument.
                onClickListener?.onClick(null, arrayList[position].menuId)
                dropWindow.dismiss()
            }
            val dropMenuPopup = DropMenuPopup(dropWindow)
            dropWindow.setOnDismissListener {
                if (!clicked && onCancelListener != null) {
                    onCancelListener.onCancel(null)
                }
                onDismissListener?.onDismiss(null)
                dropMenuPopup.cancelAnchorCheck()
            }
            return dropMenuPopup
        }
    }
}
