/*
 * Shows a vertical list of keyword rows. setTags rebuilds the rows, and a tap on a row passes its
 * text to the listener set by setListener.
 */
package com.alibaba.android.flash.detail.search

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** Hears a tap on a keyword. */
interface KeywordsContainerListener {
    fun onItemClick(text: String)
}

/** The keywords of a minutes, one tappable row each. */
class KeywordsContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var listener: KeywordsContainerListener? = null

    init {
        orientation = VERTICAL
    }

    fun setListener(listener: KeywordsContainerListener?) {
        this.listener = listener
    }

    fun setTags(tags: List<String>?) {
        // Clears the old rows first, so each call replaces the list and null leaves it empty.
        removeAllViews()
        tags?.forEach { tag ->
            addView(TextView(context).apply {
                text = tag
                setPadding(16, 8, 16, 8)
                // Reads the listener at tap time, so a listener set after the rows are built still
                // applies.
                setOnClickListener { listener?.onItemClick(tag) }
            })
        }
    }
}
