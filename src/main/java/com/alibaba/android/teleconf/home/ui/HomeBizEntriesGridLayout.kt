/*
 * Shows the same business entries as a two-column grid of colored cards. The init block runs after
 * whichever constructor's super call and after recyclerView is created. It then pads the list by
 * 16dp, installs a two-span grid manager with spacing, and sets an EntryAdapter over the factory's
 * entries. The adapter binds each position to its entry, and tapping a card opens that entry.
 */
package com.alibaba.android.teleconf.home.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkbase.widgets.views.GridSpaceDecoration

import unnamed.HomeEntryFactory
import unnamed.HomeEntryItem
import unnamed.R
import unnamed.ToastUtils

internal class HomeBizEntriesGridLayout : FrameLayout {

    /**
     * Created in the property initializer with the view's context, which runs before init, so the
     * list already exists when init configures it.
     */
    @JvmField
    val recyclerView = RecyclerView(context)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        val padding = ToastUtils.dp2px(context, 16F)
        // With clipping off, cards scroll through the 16dp padding instead of being cut at its
        // edge.
        recyclerView.clipToPadding = false
        recyclerView.setPadding(padding, padding, padding, padding)
        addView(recyclerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        // The decoration gets the same 16dp value that is used for the list padding.
        recyclerView.addItemDecoration(GridSpaceDecoration(2, padding, padding, 0))
        recyclerView.adapter = EntryAdapter(HomeEntryFactory.createEntries())
    }

    /**
     * Inflates the card with the list as parent but not attached, because RecyclerView attaches
     * holders itself.
     */
    internal class EntryViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_meeting_home_entry_grid_item, parent, false)) {

        fun bindEntry(entry: HomeEntryItem) {
            itemView.findViewById<View>(R.id.item_layout).setBackgroundColor(entry.backgroundColor(itemView.context))
            itemView.findViewById<ImageView>(R.id.item_image).setImageResource(entry.gridIconRes())
            itemView.findViewById<TextView>(R.id.item_text).setText(entry.title())
            // The listener is replaced on every bind, so a recycled holder opens its newly bound
            // entry; the context must be an Activity for the cast to succeed.
            itemView.setOnClickListener {
                entry.open(itemView.context as Activity)
            }
        }
    }

    internal class EntryAdapter(@JvmField val items: List<HomeEntryItem>) : RecyclerView.Adapter<EntryViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder {
            return EntryViewHolder(parent)
        }

        override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
            holder.bindEntry(items[position])
        }

        /**
         * An empty entry list yields an empty grid.
         */
        override fun getItemCount(): Int {
            return items.size
        }

    }

}
