/*
 * Shows a bottom-sheet dialog with three rows: a non-clickable title row, a danger-styled delete
 * row with id 1, and a cancel row with id -1. show() stores the title before building the rows,
 * because buildTitleItem reads the title field. It then hands the list to the dialog builder. The
 * click callback looks up the tapped row in that same list by position, so list order and
 * positions must stay in step. Cancel taps dismiss the dialog, and other taps are forwarded to the
 * caller's listener.
 */
package unnamed

import android.content.Context
import android.widget.AdapterView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder
import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemStyleInterface
import com.alibaba.android.dingtalkui.dialog.DtBottomSheetDialogFragment

/**
 * 底部菜单
 */
class ActionSheetMenu(val context: Context?, val fragmentManager: FragmentManager?) {
    /**
     * Starts empty and is overwritten by show() on each call before the rows are built.
     */
    var title: String = ""

    /**
     * 构建单个菜单项
     */
    fun buildItem(
        context: Context,
        label: String,
        id: Long,
        style: DtActionSheetItemStyleInterface
    ): DtActionSheetItemBuilder {

        return DtActionSheetItemBuilder(context)
            .setContentText(label)
            .setStyle(style)
            .setId(id)
            .showDivider(true)
    }

    fun buildCancelItem(context: Context): DtActionSheetItemBuilder {
        return DtActionSheetItemBuilder(context)
            .setStyle(CancelStyle())
            .setContentText(context.getString(R.string.cancel))
            .setId(-1L)
            .showDivider(false)
    }

    fun buildTitleItem(context: Context): DtActionSheetItemBuilder {
        return DtActionSheetItemBuilder(context)
            .setContentText(title)
            .setStyle(ActionSheetStyle())
            .setClickable(false)
            .showDivider(true)
    }

    fun buildItems(): List<DtActionSheetItemBuilder> {
        // With no context there are no rows; show() has already returned null in that case.
        val context = this.context ?: return emptyList()
        val items = ArrayList<DtActionSheetItemBuilder>()
        items.add(buildTitleItem(context))
        val deleteStr = ResourceUtils.getString(R.string.dt_common_delete)!!
        items.add(buildItem(context, deleteStr, 1L, DangerStyle()))
        items.add(buildCancelItem(context))
        return items
    }

    /**
     * @return the showing dialog fragment, or null if it can't be shown.
     */
    fun show(title: String?, onItemClickListener: AdapterView.OnItemClickListener): DialogFragment? {
        val context = this.context ?: return null
        val fragmentManager = this.fragmentManager ?: return null

        // This must run before buildItems() below, or the title row would show the previous or
        // empty title; a null title falls back to DefaultTitleProvider.
        this.title = title ?: DefaultTitleProvider.defaultTitle()

        val builder = DtBottomSheetDialogFragment.Builder(context, fragmentManager)
        val items = buildItems()
        // Positions follow the list order, so the title is 0, delete is 1 and cancel is 2.
        builder.setItems(items) { di, position ->
            val itemBuilder = items[position]
            // 1 代表删除，-1 代表cancel 点击
            if (itemBuilder.id == -1L) {
                di.dismiss()
            } else {
                // The listener gets null for the parent and view, so it must rely only on position
                // and id, for example position 1 with id 1 for delete.
                onItemClickListener.onItemClick(null, null, position, itemBuilder.id)
            }
        }
        return builder.show()
    }

    companion object
}
