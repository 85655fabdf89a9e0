/*
 * Hosts one child fragment in a DialogFragment, inside a FrameLayout whose view id survives
 * recreation. onCreate applies the style and cancel setting, and onCreateView builds the holder
 * under a saved or newly generated id. onViewCreated adds the panel only on a fresh start, and
 * onSaveInstanceState keeps the id for the next onCreateView. onStart sizes the dialog's window
 * once it exists.
 */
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
        // Passes the fragment's current theme, as getTheme answers it, so that only the style
        // comes from the subclass.
        setStyle(getStyle(), theme)
        isCancelable = isPanelCancelable
    }

    private var holderId = View.NO_ID

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val holder = FrameLayout(inflater.context)
        if (holderId == View.NO_ID) {
            holderId = savedInstanceState?.getInt(KEY_HOLDER_ID, View.NO_ID)?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        }
        holder.id = holderId
        // layoutRes is set as a background drawable; it is not inflated as a layout.
        holder.setBackgroundResource(layoutRes)
        return holder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the state is restored, the child fragment manager has already put the panel back
        // under the saved holder id.
        if (savedInstanceState == null) {
            val panel = createPanel()
            panel.arguments = arguments
            childFragmentManager.beginTransaction().replace(view.id, panel).commitNow()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_HOLDER_ID, holderId)
    }

    override fun onStart() {
        super.onStart()
        // The window is only available from onStart on. The width comes from the subclass, and the
        // height wraps the panel.
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    private companion object {
        const val KEY_HOLDER_ID = "holder_id"
    }
}
