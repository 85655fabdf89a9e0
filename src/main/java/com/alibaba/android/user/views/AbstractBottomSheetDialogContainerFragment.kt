/*
 * Hosts one child fragment in a bottom sheet dialog, inside a plain FrameLayout whose view id
 * survives recreation. onCreate applies the subclass's style, theme and cancel setting.
 * onCreateView builds the holder with the subclass's background and tint. onViewCreated adds the
 * panel only on a fresh start, because after recreation the child fragment manager puts the saved
 * panel back into the container with the same id. onSaveInstanceState writes that id so the next
 * onCreateView can reuse it.
 */
package com.alibaba.android.user.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet that holds one panel (made by [createPanel], handed this sheet's arguments) on
 * its background, in its theme and style; whether a tap outside or back closes it is
 * [isPanelCancelable].
 */
abstract class AbstractBottomSheetDialogContainerFragment : BottomSheetDialogFragment() {
    abstract val backgroundRes: Int
    abstract val themeRes: Int
    abstract val style: Int
    abstract val backgroundColor: Int
    abstract val isPanelCancelable: Boolean

    abstract fun createPanel(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built in onCreateDialog, or the style and
        // theme are not applied.
        setStyle(style, themeRes)
        isCancelable = isPanelCancelable
    }

    /**
     * NO_ID means no id has been chosen yet; once an id is set, a view rebuilt on the same
     * instance keeps it.
     */
    private var holderId = View.NO_ID

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val holder = FrameLayout(inflater.context)
        if (holderId == View.NO_ID) {
            // A saved id is reused so that restored child fragments find their container; a
            // missing or NO_ID entry falls through to a freshly generated id.
            holderId = savedInstanceState?.getInt(KEY_HOLDER_ID, View.NO_ID)?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        }
        holder.id = holderId
        holder.setBackgroundResource(backgroundRes)
        // backgroundColor is a colour resource id, used as a tint over backgroundRes.
        holder.backgroundTintList = ContextCompat.getColorStateList(inflater.context, backgroundColor)
        return holder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the panel is already restored, and replacing it here would swap in a
        // fresh panel and lose its saved state.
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

    /** The panel's scrolling content, which scrolls before the sheet is dragged. */
    fun setScrollView(scrollView: ScrollView) {
        scrollView.isNestedScrollingEnabled = true
    }

    private companion object {
        const val KEY_HOLDER_ID = "holder_id"
    }
}
