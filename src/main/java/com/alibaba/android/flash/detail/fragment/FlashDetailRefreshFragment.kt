package com.alibaba.android.flash.detail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.rimet.R

/** The notice that a page of the minutes detail failed to load; a tap has the page load again. */
class FlashDetailRefreshFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(inflater.context).apply {
            setText(R.string.flash_detail_retry)
            setOnClickListener { (parentFragment as? IFlashDetailRefresh)?.onRefresh() }
        }
    }
}
