/*
 * Shows the post-export dialog inside the shared container fragment. It offers a close action and
 * an action that opens the exported document using the "url" argument.
 */
package com.alibaba.android.flash.detail.export

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import com.alibaba.android.flash.detail.fragment.FlashDetailBaseFragment
import com.alibaba.android.flash.detail.fragment.FlashDetailCommonContainerFragment
import com.alibaba.android.teleconf.mozi.fragment.IDialogFragmentControl

import unnamed.FlashLogger
import unnamed.LayoutRes
import unnamed.ViewIds

/**
 * 导出纪要成功后的弹窗
 */
class FlashDetailExportSuccessFragment : FlashDetailBaseFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mFragmentView.findViewById<View>(ViewIds.tv_close)?.setOnClickListener { onCloseClicked() }
        mFragmentView.findViewById<View>(ViewIds.tv_goto_doc)
            ?.setOnClickListener { onGotoDocClicked() }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.fragment_flash_detail_export_success
    }

    /**
     * The container is dismissed before the URL is read, so the dialog closes even when "url" is
     * absent. With a URL, the link is opened and dismissal is requested again.
     */
    private fun onGotoDocClicked() {
        onBackPressed()
        // 跳转至文档
        arguments?.getString("url")?.let {
            FlashLogger.openUrl(context, it)
            onBackPressed()
        }
    }

    /**
     * This is the same dismissal path used by both buttons, and it does nothing if the parent
     * fragment does not implement IDialogFragmentControl.
     */
    fun onBackPressed() {
        (parentFragment as? IDialogFragmentControl)?.dismissDialogFragment()
    }

    private fun onCloseClicked() {
        onBackPressed()
    }

    companion object {
        /**
         * Logs the arguments and hosts this class in the shared container, using its class name as
         * the tag.
         */
        fun show(manager: FragmentManager?, args: Bundle?) {
            FlashLogger.log(
                "FlashDetailExportSuccessFragment",
                "show, args: $args"
            )
            FlashDetailCommonContainerFragment.show(
                manager,
                FlashDetailExportSuccessFragment::class.java,
                args,
                "FlashDetailExportSuccessFragment"
            )
        }
    }
}
