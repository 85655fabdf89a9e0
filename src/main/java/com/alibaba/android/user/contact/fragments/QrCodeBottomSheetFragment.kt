/*
 * Shows a full-height bottom sheet that lists expiry options passed in the arguments as longs,
 * marks the current one, and reports a newly picked value through a Callback<Long>. initView reads
 * the options and the default value, builds the inner adapter, and defers shrinking the sheet to
 * its measured content height until the dialog is shown. Each row's view holder binds one value,
 * showing zero as a "forever" string and treating any other value as seconds for TimeFormatter.
 * Tapping any row dismisses the sheet, but only an unselected row calls the listener, so
 * setOnSelectListener must be called before the user taps.
 */
package com.alibaba.android.user.contact.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkbase.widgets.dialog.DDBottomSheetDialogFragment
import com.alibaba.wukong.Callback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import unnamed.IdRes3
import unnamed.LayoutRes
import unnamed.Logger2
import unnamed.StringRes5
import unnamed.TimeFormatter

/**
 * 群二维码有效期底部BottomSheet
 */
class QrCodeBottomSheetFragment: DDBottomSheetDialogFragment() {

    companion object {
        /**
         * Key for a Serializable List<Long> of option values; if it is missing or empty, initView
         * sets nothing up.
         */
        const val ARGS_BOTTOM_ITEMS = "data_bottom_items"
        /**
         * Key for the selected value; getLong returns 0 when the key is absent, and 0 is also the
         * value shown as "forever".
         */
        const val ARGS_DEFAULT_ITEM = "data_default_item"
    }

    /**
     * Stays null until setOnSelectListener is called; while null, a row tap only dismisses.
     */
    private var selectListener: Callback<Long>? = null

    override fun getLayoutId(): Int {
        return LayoutRes.fragment_group_qr_code_options
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initView(contentView: View?) {
        contentView ?: return
        val arguments = arguments
        val options = arguments?.getSerializable(ARGS_BOTTOM_ITEMS) as? List<Long>
        // This is null only when arguments itself is null, because a missing key still yields 0.
        val currentSelectedOption = arguments?.getLong(ARGS_DEFAULT_ITEM)
        // Without options, the list gets no adapter and even the cancel button gets no click
        // listener.
        if (!options.isNullOrEmpty() && currentSelectedOption != null) {
            val cancelBtn = contentView.findViewById<TextView>(IdRes3.tv_cancel)
            val optionsRecyclerView = contentView.findViewById<RecyclerView>(IdRes3.recycler_view)
            val recyclerViewLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            val recyclerViewAdapter = QrCodeBottomSheetAdapter(options, currentSelectedOption)
            optionsRecyclerView.layoutManager = recyclerViewLayoutManager
            optionsRecyclerView.adapter = recyclerViewAdapter

            cancelBtn.setOnClickListener {
                dismiss()
            }
            // Resizing is deferred to show so that the sheet container is already present in the
            // dialog window.
            dialog?.setOnShowListener {
                adjustBottomSheetHeight() // 调整BottomSheet高度适应内容高度
            }
        }
    }

    /**
     * 调整BottomSheet的高度适应内容的实际高度
     */
    private fun adjustBottomSheetHeight() {
        if (dialog != null) {
            val bottomSheet = dialog?.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                // 测量自适应高度
                bottomSheet.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                val bottomSheetHeight = bottomSheet.measuredHeight

                // 调整高度适应内容的高度
                val layoutParams = bottomSheet.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = bottomSheetHeight
                bottomSheet.layoutParams = layoutParams
                // Setting peekHeight to the full height makes the collapsed state already show all
                // the content.
                BottomSheetBehavior.from(bottomSheet).peekHeight = bottomSheetHeight // 不展开，只显示收起状态的高度，以便高度跟随内容，滑不动
            }
        }
    }

    fun showDialog(manager: FragmentManager) {
        // show is wrapped so that a failing fragment transaction, such as one after the state is
        // saved, is logged instead of thrown.
        val TAG = "QrCodeBottomSheetFragment"
        try {
            super.show(manager, TAG)
        } catch (e: Exception) {
            Logger2.error(TAG, "show error:", e.message)
        }
    }

    fun setOnSelectListener(listener: Callback<Long>) {
        selectListener = listener
    }

    /**
     * The adapter copies the options into its own list, and selectedValue keeps the default given
     * at construction, so the check mark stays on that row.
     */
    private inner class QrCodeBottomSheetAdapter (options: List<Long>, selectedOption: Long): RecyclerView.Adapter<BottomSheetItemViewHolder>() {

        private val items: MutableList<Long> = ArrayList()
        var selectedValue: Long = selectedOption
        init {
            items.addAll(options)
        }

        override fun onBindViewHolder(holder: BottomSheetItemViewHolder, position: Int) {
            val item = items[position]
            // The last flag hides the divider on the final row only.
            holder.bind(item, selectedValue == item, position == itemCount - 1)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetItemViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(LayoutRes.group_qrcode_expire_bottom_sheet_item, parent, false)
            return BottomSheetItemViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return items.size
        }

    }

    private inner class BottomSheetItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(IdRes3.tv_title)
        val selectedView = itemView.findViewById<TextView>(IdRes3.tv_selected)
        val dividerView = itemView.findViewById<View>(IdRes3.divider)

        fun bind(value: Long, isSelected: Boolean, isLastItem: Boolean) {
            // A value of 0 means forever; any other value is treated as seconds, so 3600 becomes
            // 3,600,000 ms for TimeFormatter.
            if (value == 0L) {
                titleView.text = itemView.context.getString(StringRes5.dt_im_group_time_forever)
            } else {
                titleView.text = TimeFormatter.format(itemView.context, value * 1000)
            }

            selectedView.visibility = if (isSelected) View.VISIBLE else View.GONE
            dividerView.visibility = if (isLastItem) View.GONE else View.VISIBLE
            // The click handler captures isSelected from bind time, so tapping the already checked
            // row only dismisses.
            itemView.setOnClickListener {
                dismiss() // 每次点击都消失
                if (!isSelected) { // 仅当选择从未选择变成选择时才触发回调，非本质变更不触发
                    selectListener?.onSuccess(value)
                }
            }
        }
    }
}
