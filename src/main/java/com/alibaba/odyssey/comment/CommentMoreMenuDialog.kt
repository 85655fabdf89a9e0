/*
 * Shows a bottom sheet with reply, copy and delete rows. Each tap is debounced, logged, passed to
 * the optional listener, and then closes the dialog. The content view is set at construction and
 * the click handlers are attached in onCreate. In onStart the sheet container's background is
 * cleared in a posted task, so only the inflated layout's own background shows. All lifecycle
 * steps and actions are logged under one tag.
 */
package com.alibaba.odyssey.comment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.alibaba.odyssey.databinding.FeedDialogCommentMoreMenuBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.DebouncedClickListener
import unnamed.FeedLogger

/** 评论更多操作弹窗（底部弹窗） */
class CommentMoreMenuDialog(activity: Activity, style: Int) :
        BottomSheetDialog(activity, style) {

    interface Listener {
        fun onReplyClick()
        fun onCopyClick()
        fun onDeleteClick()
    }

    /**
     * May stay null, in which case a tap only logs and dismisses; setListener writes this same
     * field.
     */
    @JvmField
    var listener: Listener? = null
    @JvmField
    val binding = FeedDialogCommentMoreMenuBinding.inflate(layoutInflater)

    init {
        // Content is set in init, before onCreate, so the binding's views are already attached
        // when setupClickListeners runs.
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log("onCreate")
        setupClickListeners()
    }

    override fun onStart() {
        super.onStart()
        log("onStart")
        // If the material container is not found, nothing is cleared; otherwise the clearing is
        // posted, so it runs after onStart has returned rather than inside it.
        findViewById<ViewGroup>(R.id.design_bottom_sheet)?.let { parent ->
            parent.post { clearBackground(parent) }
        }
    }

    override fun dismiss() {
        super.dismiss()
        log("dismiss")
    }

    fun setupClickListeners() {
        // 设置点击事件监听器
        binding.clReply.setOnClickListener(DebouncedClickListener { onReplyClick() })
        binding.clCopy.setOnClickListener(DebouncedClickListener { onCopyClick() })
        binding.clDelete.setOnClickListener(DebouncedClickListener { onDeleteClick() })
    }

    private fun onReplyClick() {
        log("onReplyClick")
        listener?.onReplyClick()
        // The listener runs before dismiss, so the dialog is still showing while the callback
        // executes.
        dismiss()
    }

    private fun onCopyClick() {
        log("onCopyClick")
        listener?.onCopyClick()
        dismiss()
    }

    private fun onDeleteClick() {
        log("onDeleteClick")
        listener?.onDeleteClick()
        dismiss()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    companion object {
        private fun clearBackground(parent: ViewGroup) {
            // Clears the background three ways: a null drawable, a transparent colour and resource
            // 0.
            ViewCompat.setBackground(parent, null)
            parent.setBackgroundColor(Color.TRANSPARENT)
            parent.setBackgroundResource(0)
        }
    }

    fun log(vararg msg: String) {
        FeedLogger.log("CommentMoreMenuDialog", *msg)
    }
}
