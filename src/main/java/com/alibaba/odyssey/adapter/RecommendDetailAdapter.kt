/*
 * Shows each item's nick and avatar in a RecyclerView row, and opens that user's profile when the
 * avatar is tapped. The shared diffCallback lets ListAdapter decide which rows to rebind when a
 * new list is submitted. onCreateViewHolder inflates a row binding, onBindViewHolder fetches the
 * item, and the holder's bind fills in the views and sets the click action. The click goes to the
 * app's contact profile screen, shown on whichever activity is in the foreground at tap time.
 */
package com.alibaba.odyssey.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.odyssey.databinding.FeedItemRecommendDetailBinding
import com.alibaba.odyssey.rpc.models.RecFeedRecommendUserInfo
import unnamed.JsonUtils
import unnamed.Logger
import unnamed.SystemStateUtils

class RecommendDetailAdapter :
    ListAdapter<RecFeedRecommendUserInfo, RecommendDetailAdapter.RecommendDetailViewHolder>(
        diffCallback,
    ) {

    inner class RecommendDetailViewHolder(val binding: FeedItemRecommendDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private fun openProfile(model: RecFeedRecommendUserInfo, v: View) {
            // A tap does nothing if the item has no uid or if no activity is in the foreground.
            if (model.uid != null) {
                val activity = SystemStateUtils.getForegroundActivity()
                if (activity != null) {
                    ContactInterface.getInstance()
                        .showUserProfile(activity, model.uid.toLong())
                }
            }
        }

        fun bind(model: RecFeedRecommendUserInfo) {
            Logger.log("RecommendDetailViewHolder", "onBind, model:", JsonUtils.toJson(model))
            binding.nameText.text = model.nick
            binding.avatarImage.loadAvatar(model.nick, model.avatarMediaId)
            // The listener is replaced on every bind, so a recycled holder opens the profile of
            // the item it was bound to last.
            binding.avatarImage.setOnClickListener {
                openProfile(model, it)
            }
        }
    }

    override fun onBindViewHolder(holder: RecommendDetailViewHolder, position: Int) {
        val model = getItem(position)
        // The null check guards a row whose item is missing, so bind is never called with null.
        if (model != null) {
            holder.bind(model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendDetailViewHolder {
        val binding =
            FeedItemRecommendDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecommendDetailViewHolder(binding)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<RecFeedRecommendUserInfo>() {
            override fun areItemsTheSame(
                oldItem: RecFeedRecommendUserInfo,
                newItem: RecFeedRecommendUserInfo
            ): Boolean {
                // Rows count as the same item when their uid matches, so two items that both have
                // a null uid are treated as one item.
                return oldItem.uid == newItem.uid
            }

            override fun areContentsTheSame(
                oldItem: RecFeedRecommendUserInfo,
                newItem: RecFeedRecommendUserInfo
            ): Boolean {
                // This uses the model's equals. When it returns false for the same uid, the row is
                // rebound through bind.
                return oldItem == newItem
            }

        }
    }

}
