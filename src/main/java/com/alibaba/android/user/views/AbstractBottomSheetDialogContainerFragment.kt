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
        setStyle(style, themeRes)
        isCancelable = isPanelCancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val holder = FrameLayout(inflater.context)
        holder.id = View.generateViewId()
        holder.setBackgroundResource(backgroundRes)
        holder.backgroundTintList = ContextCompat.getColorStateList(inflater.context, backgroundColor)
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

    /** The panel's scrolling content, which scrolls before the sheet is dragged. */
    fun setScrollView(scrollView: ScrollView) {
        scrollView.isNestedScrollingEnabled = true
    }
}
