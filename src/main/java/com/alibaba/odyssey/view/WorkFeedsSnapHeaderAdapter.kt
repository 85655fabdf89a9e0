/*
 * Binds a list of feed items to avatar cells and highlights the item whose uuid equals
 * selectedUuid. updateItems swaps the list and the selection together and then redraws every row.
 * onBindViewHolder works out the selected flag for each position. AvatarViewHolder.bind then shows
 * either an avatar image or an icon, depending on the item's message info type. The selected cell
 * is drawn at full opacity with a stroke background, and every other cell is dimmed.
 */
package com.alibaba.odyssey.view

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.CardFeedInfo
import com.alibaba.odyssey.bean.ImportantMsgFeedInfo
import com.alibaba.odyssey.bean.UnImportMsgFeedInfo
import com.alibaba.odyssey.bean.WebFeedItemModel
import com.alibaba.odyssey.databinding.FeedWorkItemHolderBinding
import unnamed.FeedDimenRes
import unnamed.FeedDrawableRes
import unnamed.FeedStringRes
import unnamed.ResourceUtils

/**
 * The adapter changes items in place. Assigning selectedUuid directly triggers no rebind, because
 * only updateItems notifies.
 */
class WorkFeedsSnapHeaderAdapter(
    private val items: MutableList<BaseFeedItemModel> = mutableListOf(),
    var selectedUuid: String? = null
) : RecyclerView.Adapter<WorkFeedsSnapHeaderAdapter.AvatarViewHolder>() {

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val binding = FeedWorkItemHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AvatarViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val item = items[position]
        // Selection is worked out at bind time, so a row shows a new selectedUuid only after it is
        // rebound.
        holder.bind(item, item.uuid == selectedUuid)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: List<BaseFeedItemModel>, newSelectedUuid: String?) {
        items.clear()
        items.addAll(newItems)
        selectedUuid = newSelectedUuid
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    class AvatarViewHolder(private val binding: FeedWorkItemHolderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BaseFeedItemModel, isSelected: Boolean) {
            binding.vAvatar.setTFSImageSize(24)
            binding.vAvatar.setDefaultColor(
                ContextCompat.getColor(binding.root.context, FeedDimenRes.ui_common_line_element_color)
            )
            // 头像与边框的显示逻辑
            val webModel = item as? WebFeedItemModel
            val feedInfo = webModel?.msgFeedInfo
            var bgSelectDrawable: Drawable? = null
            // Every branch sets both visibilities because holders are recycled, and a view hidden
            // for an earlier item would otherwise stay hidden.
            when (feedInfo) {
                is ImportantMsgFeedInfo -> {
                    binding.vAvatar.visibility = View.VISIBLE
                    binding.ftIcon.visibility = View.GONE
                    binding.vAvatar.loadAvatar(feedInfo.name, feedInfo.avatar, false)
                }

                is UnImportMsgFeedInfo -> {
                    binding.vAvatar.visibility = View.GONE
                    binding.ftIcon.visibility = View.VISIBLE
                    binding.ftIcon.setText(FeedStringRes.ding_icons_GroupMessage_L_filled)
                }

                is CardFeedInfo -> {
                    binding.vAvatar.visibility = View.VISIBLE
                    binding.ftIcon.visibility = View.GONE
                    binding.vAvatar.loadAvatar(feedInfo.name, feedInfo.avatar, false)
                }

                else -> {
                    binding.vAvatar.visibility = View.VISIBLE
                    binding.ftIcon.visibility = View.GONE
                    binding.vAvatar.loadAvatar("", "", false)
                }
            }
            // A null background clears any stroke left on a recycled holder by a previously
            // selected item.
            bgSelectDrawable = if (isSelected) {
                ResourceUtils.getDrawable(binding.root.context, FeedDrawableRes.bg_avatar_circle_stroke_selected_small)
            } else {
                null
            }
            // Unselected cells are drawn at 0.32 alpha. Alpha is set on every bind so that a
            // recycled view never keeps its old value.
            binding.root.alpha = if (isSelected) 1f else 0.32f
            binding.llAvatarContainer.background = bgSelectDrawable
        }
    }
}
