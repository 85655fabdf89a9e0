/*
 * onCreateView makes a FrameLayout with a stable id. onViewCreated puts the content page into it
 * only on first creation. onSaveInstanceState stores the id so a restored sheet reuses it. onStart
 * expands the sheet and applies isDraggable each time the sheet starts.
 */
package com.alibaba.android.teleconf.mozi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet over the meeting that holds one page (made by [createContentFragment], handed
 * this sheet's arguments) on its background; it opens expanded, over the whole screen when
 * [isFullScreen], and can be dragged down when [isDraggable].
 */
abstract class AbstractBottomSheetDialogContainerFragment : BottomSheetDialogFragment() {

    abstract fun getBackgroundResId(): Int

    abstract fun createContentFragment(): Fragment

    /** How the meeting screen shows the sheet. */
    abstract fun getDisplayMode(): Int

    abstract fun isFullScreen(): Boolean

    abstract fun isDraggable(): Boolean

    /**
     * Stays NO_ID until the first onCreateView. It is then kept for this instance, and carried
     * across recreation through the saved state.
     */
    private var holderId = View.NO_ID

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val holder = FrameLayout(inflater.context)
        if (holderId == View.NO_ID) {
            // Prefers the saved id, so the child fragment manager restores the page into a view
            // with the same id; otherwise it generates a new one.
            holderId = savedInstanceState?.getInt(KEY_HOLDER_ID, View.NO_ID)?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        }
        holder.id = holderId
        holder.setBackgroundResource(getBackgroundResId())
        if (isFullScreen()) {
            // Only full-screen sheets fill the parent; otherwise the layout params are left unset.
            holder.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return holder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On restore, the child fragment manager already brings the page back, and adding it again
        // would put in a second copy.
        if (savedInstanceState == null) {
            val page = createContentFragment()
            // The same arguments Bundle instance is set on the page, not a copy.
            page.arguments = arguments
            // commitNow attaches the page before onViewCreated returns.
            childFragmentManager.beginTransaction().replace(view.id, page).commitNow()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_HOLDER_ID, holderId)
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = this@AbstractBottomSheetDialogContainerFragment.isDraggable()
        }
    }

    private companion object {
        const val KEY_HOLDER_ID = "holder_id"
    }
}
