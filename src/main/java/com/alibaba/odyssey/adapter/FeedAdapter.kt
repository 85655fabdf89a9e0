/*
 * Turns a list of feed models into typed view holders, diffing with BaseFeedItemModelUtil's
 * callback. getItemViewType turns each item's type into an int code, and onCreateViewHolder maps
 * that code back to a binding and a holder class, giving each holder only the shared objects it
 * needs. Construction registers a connectivity receiver, so the owner must call onDestroy to
 * unregister it. Each connectivity broadcast refreshes two cached network flags, which switch the
 * shared video player's auto-play and may resume it. Recycled holders are released before they
 * return to the pool.
 */
package com.alibaba.odyssey.adapter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.BaseFeedItemModelUtil
import com.alibaba.odyssey.bean.ItemType
import com.alibaba.odyssey.databinding.FeedItemCarouselBinding
import com.alibaba.odyssey.databinding.FeedItemCoverBinding
import com.alibaba.odyssey.databinding.FeedItemFooterBinding
import com.alibaba.odyssey.databinding.FeedItemHeaderBinding
import com.alibaba.odyssey.databinding.FeedItemImBinding
import com.alibaba.odyssey.databinding.FeedItemUnknownBinding
import com.alibaba.odyssey.databinding.FeedItemVideoBinding
import com.alibaba.odyssey.databinding.FeedItemWebBinding
import com.alibaba.odyssey.player.managers.VideoPlayerManager
import com.alibaba.odyssey.viewholder.BaseFeedViewHolder
import com.alibaba.odyssey.viewholder.CarouseFeedViewHolder
import com.alibaba.odyssey.viewholder.CoverFeedViewHolder
import com.alibaba.odyssey.viewholder.FooterFeedViewHolder
import com.alibaba.odyssey.viewholder.HeaderFeedViewHolder
import com.alibaba.odyssey.viewholder.IFragmentDelegate
import com.alibaba.odyssey.viewholder.IMFeedViewHolder
import com.alibaba.odyssey.viewholder.IPreloadDelegate
import com.alibaba.odyssey.viewholder.ITouchListenerCreator
import com.alibaba.odyssey.viewholder.UnknownFeedViewHolder
import com.alibaba.odyssey.viewholder.VideoFeedViewHolder
import com.alibaba.odyssey.viewholder.WebFeedViewHolder
import unnamed.Logger8
import unnamed.ResourceUtils
import unnamed.SystemStateUtils
import unnamed.VideoFeedPlayer
import unnamed.WebViewPool

/**
 * The seek bar, player manager and touch listener creator are passed only to video holders, the
 * web view pool only to web holders, and the activity only to carousel holders.
 */
class FeedAdapter(
    val activity: FragmentActivity,
    val parentPageId: String,
    val pageId: String,
    val seekBar: SeekBar,
    val videoPlayerManager: VideoPlayerManager,
    val webViewPool: WebViewPool,

    // 拓展方法代理，外部实现，用于业务拓展定义
    val fragmentDelegate: IFragmentDelegate,
    val preloadDelegate: IPreloadDelegate?,
    val touchListenerCreator: ITouchListenerCreator,
) : ListAdapter<BaseFeedItemModel, BaseFeedViewHolder>(BaseFeedItemModelUtil.DIFF_CALLBACK) {

    /**
     * Non-null exactly while registered; both register and unregister check it so repeated calls
     * do nothing.
     */
    var receiver: BroadcastReceiver? = null
    /**
     * Both flags stay false until the first connectivity broadcast or an explicit
     * updateNetworkStatus call.
     */
    var networkAvailable: Boolean = false
    var networkWifi: Boolean = false

    /**
     * Registration happens as soon as the adapter is built, not when it is attached to a
     * RecyclerView.
     */
    init {
        registerNetworkReceiver()
    }

    /**
     * Range-checked lookup that returns null instead of throwing. Example: with 3 items, positions
     * 0 to 2 return models, while 3 and -1 return null.
     */
    fun getFeedItem(position: Int): BaseFeedItemModel? {
        return if (position >= currentList.size || position < 0) {
            null
        } else {
            getItem(position)
        }
    }

    override fun onBindViewHolder(holder: BaseFeedViewHolder, position: Int) {
        log("onBindViewHolder, position: $position")
        val model = getItem(position)
        // If the model is null, setModel is skipped and the holder keeps its previous model.
        model?.let {
            holder.setModel(model)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // A missing item falls back to UNKNOWN, so onCreateViewHolder builds an unknown holder for
        // it.
        val itemType = item?.itemType ?: ItemType.UNKNOWN
        val result = itemType.type
        log("getItemViewType result: $result")
        return result
    }

    /**
     * Each branch must use the same type code that getItemViewType returns, or that item type gets
     * the unknown layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFeedViewHolder {
        var viewHolder: BaseFeedViewHolder
        if (viewType == ItemType.DSL.type) {
            val binding = FeedItemWebBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = WebFeedViewHolder(parentPageId, pageId, binding, webViewPool)
        } else if (viewType == ItemType.IM.type) {
            val binding = FeedItemImBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = IMFeedViewHolder(parentPageId, pageId, binding, fragmentDelegate)
        } else if (viewType == ItemType.VIDEO.type) {
            val binding = FeedItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = VideoFeedViewHolder(parentPageId, pageId, seekBar, binding, videoPlayerManager, fragmentDelegate, preloadDelegate, touchListenerCreator)
        } else if (viewType == ItemType.CAROUSEL.type) {
            val binding = FeedItemCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = CarouseFeedViewHolder(activity, parentPageId, pageId, binding, fragmentDelegate, preloadDelegate)
        } else if (viewType == ItemType.COVER.type) {
            val binding = FeedItemCoverBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = CoverFeedViewHolder(parentPageId, pageId, binding)
        } else if (viewType == ItemType.HEADER.type) {
            val binding = FeedItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = HeaderFeedViewHolder(parentPageId, pageId, binding)
        } else if (viewType == ItemType.FOOTER.type) {
            val binding = FeedItemFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = FooterFeedViewHolder(parentPageId, pageId, binding)
        } else {
            val binding = FeedItemUnknownBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = UnknownFeedViewHolder(parentPageId, pageId, binding)
        }
        return viewHolder
    }

    /**
     * onRelease runs before super, so the holder frees its resources before RecyclerView reuses
     * it.
     */
    override fun onViewRecycled(holder: BaseFeedViewHolder) {
        holder.onRelease()
        super.onViewRecycled(holder)
    }

    // 注册网络监听广播
    fun registerNetworkReceiver() {
        // Makes a second call a no-op, so the receiver is never registered twice.
        if (receiver != null) return

        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null) {
                    val action = intent.action
                    if (action != null && ConnectivityManager.CONNECTIVITY_ACTION == action) {
                        log("onNetworkChange")
                        updateNetworkStatus()
                        // Auto-play is recomputed on every change and is on only when the network
                        // is Wi-Fi. Example: Wi-Fi connected gives true, mobile data only gives
                        // false, no network gives false.
                        VideoFeedPlayer.getInstance().setAutoPlayEnabled(networkAvailable && networkWifi)
                        // Resume happens only on Wi-Fi with a ready player manager. Leaving Wi-Fi
                        // does not pause playback here; it only turns auto-play off.
                        if (networkAvailable && networkWifi && videoPlayerManager.isReady()) {
                            VideoFeedPlayer.getInstance().resumePlay()
                        }
                    }
                }
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registered on ResourceUtils' context rather than the activity, so it stays active until
        // unregisterNetworkReceiver runs.
        ResourceUtils.getContext().registerReceiver(receiver, intentFilter)
    }

    // 取消注册网络监听广播
    fun unregisterNetworkReceiver() {
        if (receiver != null) {
            ResourceUtils.getContext().unregisterReceiver(receiver)
            // Clearing the field lets registerNetworkReceiver register again later.
            receiver = null
        }
    }

    /**
     * The two flags are read separately, so a network can count as available and not Wi-Fi. The
     * receiver uses them only when both are true.
     */
    fun updateNetworkStatus() {
        networkAvailable = SystemStateUtils.isNetworkAvailable()
        networkWifi = SystemStateUtils.isWifiConnected()
        log("updateNetworkStatus, isNetworkAvailable:", networkAvailable.toString(), ", isNetworkWifi:", networkWifi.toString())
    }

    fun log(vararg messages: String) {
        Logger8.logMessages("FeedAdapter", *messages)
    }

    /**
     * The owner must call this to unregister the receiver, since construction registered it.
     */
    fun onDestroy() {
        unregisterNetworkReceiver()
    }
}
