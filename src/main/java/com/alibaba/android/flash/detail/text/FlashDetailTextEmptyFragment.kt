/*
 * Shows a plain text view saying the minutes have no text. It is built in code from the inflater's
 * context, with no layout file and no state.
 */
package com.alibaba.android.flash.detail.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.rimet.R

/** The notice that the minutes have no text. */
class FlashDetailTextEmptyFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(inflater.context).apply { setText(R.string.flash_detail_text_empty) }
    }
}
