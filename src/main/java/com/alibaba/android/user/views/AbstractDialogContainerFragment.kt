package com.alibaba.android.user.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * A dialog that holds one panel (made by [createPanel], handed this dialog's arguments) on the
 * background [layoutRes], [width] wide, in the style [getStyle]; whether a tap outside or back
 * closes it is [isPanelCancelable].
 */
abstract class AbstractDialogContainerFragment : DialogFragment() {
    abstract val width: Int
    abstract val isPanelCancelable: Boolean
    abstract val layoutRes: Int

    abstract fun getStyle(): Int

    abstract fun createPanel(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(getStyle(), theme)
        isCancelable = isPanelCancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val holder = FrameLayout(inflater.context)
        holder.id = View.generateViewId()
        holder.setBackgroundResource(layoutRes)
        return holder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            val panel = createPanel()
            panel.arguments = arguments
            childFragmentManager.beginTransaction().replace(view.id, panel).commitNow()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
