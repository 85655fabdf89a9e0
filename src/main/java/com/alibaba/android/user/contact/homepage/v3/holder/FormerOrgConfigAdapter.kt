/*
 * Shows a list of organization config entries as cards, each with a localized name, an icon loaded
 * from a URL and a click that reports the item. ListAdapter diffs each submitted list with
 * ConfigDiffCallback. onCreateViewHolder inflates one card and onBindViewHolder hands the item and
 * the adapter's callback to ConfigViewHolder.bind. Rows are matched by orgId and uid, and a
 * matched row is redrawn when equals reports a change.
 */
package com.alibaba.android.user.contact.homepage.v3.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.user.model.LeaveOrgConfigObject
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.laiwang.photokit.rules.TFSImageStrategy
import unnamed.I18nUtils
import unnamed.IdRes3
import unnamed.ImageSizes
import unnamed.LayoutRes
import unnamed.MediaIdUtils
import unnamed.ViewUtils

class FormerOrgConfigAdapter(
    val onItemClicked: ((LeaveOrgConfigObject) -> Unit)
): ListAdapter<LeaveOrgConfigObject, FormerOrgConfigAdapter.ConfigViewHolder>(ConfigDiffCallback) {
    override fun onBindViewHolder(holder: ConfigViewHolder, position: Int) {
        // getItem reads from the list most recently given to submitList, not from a list owned by
        // this adapter.
        val configObject = getItem(position)
        holder.bind(configObject, onItemClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfigViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(LayoutRes.former_org_link_card_layout, parent, false)
        return ConfigViewHolder(itemView)
    }

    /**
     * The two child views are looked up once per holder. bind overwrites the text, listener and
     * image on every call, so a recycled card keeps nothing from its previous item.
     */
    class ConfigViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(IdRes3.tv_name)
        val iconView: ImageView = itemView.findViewById(IdRes3.iv_icon)

        fun bind(item: LeaveOrgConfigObject, onItemClicked: ((LeaveOrgConfigObject) -> Unit)) {
            titleView.text = I18nUtils.getLocalizedName(item.i18nName)
            // The listener captures this bind's item, so a rebind replaces it and a click always
            // reports the item shown now.
            itemView.setOnClickListener {
                onItemClicked(item)
            }
            // Media ids are turned into a downloadable url first
            val iconUrl = item.icon.let {
                if (MediaIdUtils.isMediaId(it)) MediaIdUtils.toMediaUrl(it) else it
            }
            // Width and height get the same size, so the request is square.
            val iconImageUrl = TFSImageStrategy.getInstance().buildImageUrl(iconUrl, ImageSizes.defaultSize, ImageSizes.defaultSize)
            (Doraemon.getArtifact("IMAGE") as ImageMagician).setImageDrawable(iconView, iconImageUrl, null, ViewUtils.getApiLevelQ(), false, false, null)
        }
    }

    object ConfigDiffCallback: DiffUtil.ItemCallback<LeaveOrgConfigObject>() {
        override fun areItemsTheSame(
            oldItem: LeaveOrgConfigObject,
            newItem: LeaveOrgConfigObject
        ): Boolean {
            // Identity needs both fields. Two entries with the same orgId but different uid count
            // as different rows, so DiffUtil removes and inserts them instead of updating in
            // place.
            return oldItem.orgId == newItem.orgId && oldItem.uid == newItem.uid
        }

        override fun areContentsTheSame(
            oldItem: LeaveOrgConfigObject,
            newItem: LeaveOrgConfigObject
        ): Boolean {
            // Only reached for rows that match on orgId and uid. Any difference reported by equals
            // makes the row rebind.
            return oldItem == newItem
        }
    }
}
