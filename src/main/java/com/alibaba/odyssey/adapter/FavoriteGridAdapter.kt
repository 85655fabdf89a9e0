/*
 * Shows favorite items as a grid of image cells, diffing with the model's DIFF_CALLBACK through
 * BaseAdapter. Each holder picks one image source in order: a bundled resource, then a cover URL
 * loaded by the image service, then nothing. If the item at a position is null, bind logs it
 * twice, reports it and returns early, so the cell keeps whatever it showed before.
 */
package com.alibaba.odyssey.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.alibaba.odyssey.base.BaseAdapter
import com.alibaba.odyssey.bean.FavoriteItemModel
import com.alibaba.odyssey.databinding.FeedItemFavoriteGridBinding
import unnamed.ErrorReporter
import unnamed.Log3
import unnamed.Logger8

class FavoriteGridAdapter : BaseAdapter<FavoriteGridAdapter.FavoriteViewHolder, FavoriteItemModel>(
    FavoriteItemModel.DIFF_CALLBACK
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val binding = FeedItemFavoriteGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavoriteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        log("onBindViewHolder position: $position")
        // A null item skips both binding and the click hookup below.
        val item = getItem(position)
        if (item == null) {
            log("onBindViewHolder item is null")
            Log3.log(TAG, "onBindViewHolder item is null")
            ErrorReporter.report("favorite grid item bind failed", "-1", "item is null")
            return
        }
        holder.bind(item)
        holder.binding.root.bindItemClick(holder)
    }

    inner class FavoriteViewHolder(val binding: FeedItemFavoriteGridBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Looked up once per holder; the cast throws if the artifact registered under this key is
         * not an ImageMagician.
         */
        val imageMagician: ImageMagician = Doraemon.getArtifact("IMAGE") as ImageMagician

        fun bind(item: FavoriteItemModel) {
            // A non-zero resource wins even when a cover URL is also set.
            if (item.imageRes != 0) {
                binding.ivImage.setImageResource(item.imageRes)
            } else {
                if (null != item.coverImg && item.coverImg.length > 0) {
                    imageMagician.setImageDrawable(binding.ivImage, item.coverImg, null)
                } else {
                    // Clearing the image keeps a recycled cell from showing the previous item's
                    // picture when this item has no image.
                    binding.ivImage.setImageResource(0)
                }
            }
        }
    }

    companion object {
        private val TAG = "FavoriteGridAdapter"
    }

    fun log(vararg messages: String) {
        Logger8.logMessages(TAG, *messages)
    }
}
