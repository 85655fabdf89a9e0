/*
 * Drives the text and action overlay drawn over one carousel feed item: title, description,
 * creator row, a trial watermark, the like, favourite, comment and share counters, and a danmaku
 * strip of comments. bindData stores the CarouseBean and CarouseFeedItemModel that every update
 * and toggle method reads, then refreshes each widget from them. Toggles change the bean's flags
 * and counts at once and send the matching RPC on an IO coroutine without waiting for its result.
 * subscribeEvents must be paired with release: between them the view listens on the event bus, a
 * local share-success broadcast and DanmakuHelper, and acts only when an event's feedId equals the
 * bound bean's feedId. Comments open in a CommentFragment that needs a fragment delegate, and the
 * view resizes itself to stay above the sheet while it is open.
 */
package com.alibaba.odyssey.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.text.LineBreaker
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkbase.widgets.watermark.WaterMarkDrawableV2
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.bean.CarouseBean
import com.alibaba.odyssey.bean.CarouseFeedItemModel
import com.alibaba.odyssey.bean.CreatorCommentModel
import com.alibaba.odyssey.bean.CreatorStatus
import com.alibaba.odyssey.bean.RecBehaviorData
import com.alibaba.odyssey.bean.RecBehaviorTypeEnum
import com.alibaba.odyssey.comment.CommentFragment
import com.alibaba.odyssey.comment.enums.EnumCommentContentType
import com.alibaba.odyssey.danmaku.IDanmakuSettingChangeObserver
import com.alibaba.odyssey.databinding.FeedCarouseViewControllerBinding
import com.alibaba.odyssey.rpc.OdysseyRPCService
import com.alibaba.odyssey.rpc.models.RecFeedCollectModel
import com.alibaba.odyssey.rpc.models.RecFeedRecommendModel
import com.alibaba.odyssey.activity.FavoriteActivity
import com.alibaba.odyssey.utils.CoroutineUtils
import com.alibaba.odyssey.utils.UploadBehaviorUtils
import com.alibaba.odyssey.viewholder.IFragmentDelegate
import com.alibaba.wukong.Callback
import rx.Subscription
import unnamed.CommentRepository
import unnamed.CommentStore
import unnamed.CommentViewItemObject
import unnamed.CountFormatter
import unnamed.DanmakuHelper
import unnamed.DanmakuItem
import unnamed.ErrorReporter
import unnamed.FeedBottomSnackBarUtils
import unnamed.FeedColorRes
import unnamed.FeedDrawableRes
import unnamed.FeedEventBus
import unnamed.FeedLogger
import unnamed.FeedStringRes
import unnamed.OdysseyGrayConfig
import unnamed.OdysseyLog
import unnamed.RecommendClickEvent
import unnamed.ResourceUtils
import unnamed.ShareClickEvent
import unnamed.TenantProvider
import unnamed.ThrottledClickListener
import unnamed.ToastUtils
import unnamed.TrackUtils

/**
 * 轮播图控制器，包含标题+简介，角色，交互控件
 * feedId相关
 */
class CarouseControllerView : RelativeLayout, IDanmakuSettingChangeObserver {

    /**
     * Mutable counters and flags for the bound item; toggles and comment callbacks change it in
     * place, so the bean passed to bindData is changed too. Every method that reads it does
     * nothing while it is null.
     */
    private var bean: CarouseBean? = null
    /**
     * Source of the item id used for tracking and behaviour upload, and of creator avatar, status,
     * link and the feed handed to comment and danmaku loading.
     */
    private var feedItem: CarouseFeedItemModel? = null

    /**
     * Bus subscriptions kept so a second subscribeEvents call or release can cancel them and avoid
     * a duplicate handler.
     */
    private var recommendClickSubscription: Subscription? = null
    private var shareClickSubscription: Subscription? = null
    /**
     * Non-null exactly while registered: registerShareReceiver uses it as the "already registered"
     * guard and unregisterShareReceiver clears it only when unregistering succeeds.
     */
    private var shareSuccessReceiver: BroadcastReceiver? = null

    /**
     * Inflated with attachToRoot set to true, so the layout becomes this view's children. Being a
     * property initializer, it runs before the constructor body, which lets initListeners touch
     * binding safely.
     */
    private val binding = FeedCarouseViewControllerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Gives showComments the child fragment manager; until it is set, showComments returns without
     * doing anything.
     */
    private var fragmentDelegate: IFragmentDelegate? = null

    /**
     * The shorter constructors chain to the three-argument one, so initListeners runs exactly once
     * whichever constructor inflates the view.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initListeners()
    }

    /**
     * Pinned "author comment" built in bindData from the creator and description; its
     * collapseDefault flag is set false by a description click and reset to true when the comment
     * sheet closes.
     */
    private var creatorCommentModel : CreatorCommentModel? = null

    fun setFragmentDelegate(fragmentDelegate: IFragmentDelegate) {
        this.fragmentDelegate = fragmentDelegate
    }

    /**
     * 订阅相关事件
     */
    fun subscribeEvents() {
        logDebug("onAttach")
        // 取消之前的订阅
        recommendClickSubscription?.unsubscribe()
        // Any RecommendClickEvent on the bus reaches every subscribed controller; only the one
        // bound to the same feedId toggles its like, so the same event cannot flip several pages.
        recommendClickSubscription = FeedEventBus.getDefault().toObservable(RecommendClickEvent::class.java)
            .subscribe(
                { event ->
                    logDebug("onAttach, recommendClickSubscription received event: ${event.feedId}")
                    if (bean?.feedId == event.feedId) {
                        toggleLike()
                    }
                },
                { e ->
                    logDebug("RecommendClickEvent onError, ${CommonUtils.getStackMsg(e)}")
                    OdysseyLog.error("CarouseControllerView", "RecommendClickEvent onError, ${CommonUtils.getStackMsg(e)}")
                    ErrorReporter.report("CarouseControllerView RecommendClickEvent onError, ${CommonUtils.getStackMsg(e)}", "-1", "")
                }
            )

        // Share clicks, including the ones this view posts from shareFeed, come back through this
        // subscription and end in handleShareEvent.
        shareClickSubscription?.unsubscribe()
        shareClickSubscription = FeedEventBus.getDefault().toObservable(ShareClickEvent::class.java)
            .subscribe(
                { event ->
                    logDebug("onAttach, shareClickSubscription received event: ${event.feedId}")
                    if (bean?.feedId == event.feedId) {
                        handleShareEvent()
                    }
                },
                { e ->
                    logDebug("ShareClickEvent onError, ${CommonUtils.getStackMsg(e)}")
                    OdysseyLog.error("CarouseControllerView", "ShareClickEvent onError, ${CommonUtils.getStackMsg(e)}")
                    ErrorReporter.report("CarouseControllerView ShareClickEvent onError, ${CommonUtils.getStackMsg(e)}", "-1", "")
                }
            )
        // Counts are raised only by the share-success broadcast, not by the share click itself, so
        // the receiver has to be live whenever events are subscribed.
        registerShareReceiver()
        // Registers for onDanmakuOpen/onDanmakuClose; release removes it again so the helper does
        // not keep calling a detached view.
        DanmakuHelper.getInstance().addObserver(this)
    }

    /**
     * 取消订阅
     */
    fun release() {
        logDebug("onRelease")
        // Undoes every registration made in subscribeEvents; the subscription fields are left as
        // they are, and the next subscribeEvents unsubscribes them again before replacing them.
        recommendClickSubscription?.unsubscribe()
        shareClickSubscription?.unsubscribe()
        unregisterShareReceiver()
        DanmakuHelper.getInstance().removeObserver(this)
    }

    /**
     * 增加评论数量
     */
    fun increaseCommentCount() {
        logDebug("increaseCommentCount, current commentCount: ${bean?.commentCount ?: 0}")
        // Only the local count is raised; no request is sent from here.
        bean?.let { bean ->
            bean.commentCount = bean.commentCount + 1
            updateCommentCount()
        }
    }

    /**
     * 减少评论数量
     */
    fun decreaseCommentCount(deleteCount:Int) {
        logDebug("decreaseCommentCount, current commentCount: ${bean?.commentCount ?: 0}, deleteCount: $deleteCount")
        // Subtracts a whole batch, e.g. a comment deleted together with its replies. With
        // commentCount 3 and deleteCount 5 the result -2 is clamped to 0, and updateCommentCount
        // then shows the "first comment" label instead of a number.
        bean?.let { bean ->
            bean.commentCount = bean.commentCount - deleteCount
            if (bean.commentCount < 0) {
                bean.commentCount = 0
            }
             updateCommentCount()
        }
    }

    /**
     * 绑定数据，刷新各控件展示
     */
    fun bindData(bean: CarouseBean, feedItem: CarouseFeedItemModel) {
        // Both fields are assigned first because every update method below reads them rather than
        // taking parameters.
        this.bean = bean
        this.feedItem = feedItem
        // The nick falls back to the bean title when the creator nick is missing, and a missing
        // creation time becomes 0.
        creatorCommentModel = CreatorCommentModel(
            nick = feedItem.creatorNick ?: bean.title,
            creatorIconMediaId = feedItem.creatorIconMediaId,
            feedDesc = bean.desc,
            createTs = feedItem.createTimestamp ?: 0L,
            srcLabels = feedItem.payload?.srcInfoList
        )
        // Each update only redraws from the stored bean and feedItem, so their order does not
        // matter.
        updateWatermark()
        updateCreatorInfo()
        updateDesc()
        updateLikeView()
        updateInteractionBar()
        updateCommentCount()
        updateFavoriteView()
        updateShareCount()
    }

    /**
     * 切换收藏状态
     */
    private fun toggleFavorite() {
        // Updates the UI and bean at once and sends the request in the background; a failed RPC is
        // only logged and the local state is not rolled back.
        bean?.let { bean ->
            val willFavorite = !bean.isFavorite
            
            // willFavorite is taken before the local flag flips below, so the branch chosen here
            // does not depend on when the IO block runs.
            CoroutineUtils.launchOnIO({
                val rpcService = OdysseyRPCService()
                if (willFavorite) {
                    OdysseyLog.event("odyssey_video_view_favorite")
                    // 发起RPC请求收藏
                    try {
                        val param = RecFeedCollectModel()
                        param.tenantId = TenantProvider.getTenantId()
                        // The item id is read again from the field when the coroutine runs and
                        // becomes an empty string if there is no bean or feedId at that point.
                        param.itemId = this@CarouseControllerView.bean?.feedId ?: ""
                        rpcService.collectFeed(param)
                    } catch (e: Exception) {
                        logDebug("collectFeed failed, exception: ${e.message}")
                    }
                } else {
                    OdysseyLog.event("odyssey_video_view_unfavorite")
                    // 发起RPC请求取消收藏
                    try {
                        val param = RecFeedCollectModel()
                        param.tenantId = TenantProvider.getTenantId()
                        param.itemId = this@CarouseControllerView.bean?.feedId ?: ""
                        rpcService.unCollectFeed(param)
                    } catch (e: Exception) {
                        logDebug("unCollectFeed failed, exception: ${e.message}")
                    }
                }
            })


            // Unfavoriting redraws the whole favourite view, which restores the static icon;
            // favoriting only redraws the count because playFavoriteAnimation switches to the
            // Lottie view itself.
            if (bean.isFavorite) {
                // 取消收藏
                bean.isFavorite = false
                bean.favoriteCount = bean.favoriteCount - 1
                updateFavoriteView()
                uploadFavoriteBehavior(false)
            } else {
                // 添加收藏
                bean.isFavorite = true
                bean.favoriteCount = bean.favoriteCount + 1
                updateFavoriteCount()
                playFavoriteAnimation()
                uploadFavoriteBehavior(true)
                val content = ResourceUtils.getString(context, FeedStringRes.dt_odyssey_favorite_success)
                val action = ResourceUtils.getString(context, FeedStringRes.dt_odyssey_to_view_detail)
                val param = FeedBottomSnackBarUtils.SnackBarParam(content, action)
                // The snackbar appears only when an Activity can be resolved from the context; its
                // action opens FavoriteActivity on the collect tab.
                ToastUtils.getActivity(context)?.let { activity ->
                    FeedBottomSnackBarUtils.showSnackBar(activity, param) {
                        FavoriteActivity.start(
                            activity,
                            FavoriteActivity.TabType.COLLECT.value
                        )
                    }
                }
            }
        }
    }
    /**
     * 切换点赞状态
     */
    private fun toggleLike() {
        // Same optimistic pattern as toggleFavorite: the request goes out in the background and
        // the local state flips at once without waiting for it.
        bean?.let { bean ->
            val willLike = !bean.isLiked

            // willLike is fixed before isLiked is flipped below, which keeps the RPC direction
            // matched to the user's action.
            CoroutineUtils.launchOnIO({
                val rpcService = OdysseyRPCService()
                if (willLike) {
                    OdysseyLog.event("odyssey_video_view_like")
                    // 发起RPC请求点赞
                    try {
                        val param = RecFeedRecommendModel()
                        param.tenantId = TenantProvider.getTenantId()
                        param.itemId = this@CarouseControllerView.bean?.feedId ?: ""
                        rpcService.recommendFeed(param)
                    } catch (e: Exception) {
                        logDebug("recommendFeed failed, exception: ${e.message}")
                    }
                } else {
                    OdysseyLog.event("odyssey_video_view_unlike")
                    // 发起RPC请求取消点赞
                    try {
                        val param = RecFeedRecommendModel()
                        param.tenantId = TenantProvider.getTenantId()
                        param.itemId = this@CarouseControllerView.bean?.feedId ?: ""
                        rpcService.unRecommendFeed(param)
                    } catch (e: Exception) {
                        logDebug("unRecommendFeed failed, exception: ${e.message}")
                    }
                }
            })


            // Besides the counters, the like group gets the viewer's own like state, so it can add
            // or remove the viewer from the likers it shows.
            if (bean.isLiked) {
                // 取消点赞
                bean.isLiked = false
                bean.likedCount = bean.likedCount - 1
                updateLikeView()
                binding.vLikeGroup.updateSelfLike(false)
                uploadLikeBehavior(false)
            } else {
                // 添加点赞
                bean.isLiked = true
                bean.likedCount = bean.likedCount + 1
                // Only the count is redrawn here; playLikeAnimation swaps the icon for the Lottie
                // view and plays it from the start.
                updateLikeCount()
                playLikeAnimation()
                binding.vLikeGroup.updateSelfLike(true)
                uploadLikeBehavior(true)
            }
        }
    }

    /**
     * 分享
     */
    fun shareFeed() {
        // Nothing happens when the bean or its feedId is missing.
        bean?.let { bean ->
            bean.feedId?.let { feedId ->
                OdysseyLog.event("odyssey_video_view_click_share")
                // Shares are not performed here: the event goes out on the bus and the subscribed
                // controller with the same feedId handles it in handleShareEvent.
                FeedEventBus.getDefault().post(ShareClickEvent(feedId))
            }
        }
    }

    /**
     * 分享成功处理
     */
    fun onShareSuccess() {
        logDebug("onShareSuccessReceived")
        // Called from the share-success receiver after it has matched the feedId; raises the count
        // by one and redraws the label.
        bean?.let { bean ->
            bean.shareCount = bean.shareCount + 1
            updateShareCount()
            logDebug("onShareSuccessReceived, shareCount increased to: ${bean.shareCount}")
        }
    }

    /**
     * 展示评论弹窗
     */
    fun showComments(itemObject: CommentViewItemObject?) {
        // Without a delegate there is no fragment manager to show the sheet with.
        if (fragmentDelegate == null) return
        bean?.let { bean ->
            bean.feedId?.let { feedId ->
                // 缓存当前内容数据
                CommentStore.getInstance().setFeed(feedId, feedItem)
                CommentStore.getInstance().setTopItem(itemObject)

                // 创建作者发表的伪评论放在首位
                val authorCommentItem = CommentViewItemObject(creatorCommentModel)
                CommentStore.getInstance().setPinnedItem(authorCommentItem)

                // The current commentCount is passed in at creation; later changes reach this view
                // through increaseCommentCount and decreaseCommentCount.
                val fragment = CommentFragment.newInstance(feedId, bean.commentCount)
                // The same LayoutParams object is changed by both listeners and assigned back each
                // time, which asks the parent to lay this view out again.
                val params = layoutParams
                // Shrinks this view so it ends where the sheet begins, keeping the overlay content
                // above the sheet rather than under it.
                fragment.setSheetTopChangeListener { sheetTop ->
                    // 更新自身高度
                    params.height = sheetTop
                    layoutParams = params
                }

                // Undoes everything done when the sheet opened: full height, side panels visible,
                // store entries cleared and the author comment collapsed for next time.
                fragment.setDismissListener {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams = params
                    // 显示其他控件
                    binding.llLeftInfo.visibility = View.VISIBLE
                    binding.llRightController.visibility = View.VISIBLE
                    // 清理评论缓存
                    CommentStore.getInstance().clearTopItem()
                    CommentStore.getInstance().clearPinnedItem()
                    // 折叠作者评论
                    creatorCommentModel?.collapseDefault=true
                }
                // 隐藏其他控件
                binding.llLeftInfo.visibility = View.GONE
                // The side panels are hidden while the sheet is open and shown again only by the
                // dismiss listener.
                binding.llRightController.visibility = View.GONE

                // The non-null assertion relies on the null check at the top of the method; the
                // delegate is not cleared anywhere in this class.
                fragment.show(fragmentDelegate!!.getChildFragmentManager(), "")
                OdysseyLog.event("odyssey_comments_show")
            }
        }
    }

    /**
     * 调整交互UI的透明度
     */
    fun setUIAlpha(alpha: Float) {
        // Applies one alpha to both info and control panels, leaving the danmaku strip and
        // watermark as they are.
        binding.llRightController.alpha=alpha
        binding.llLeftInfo.alpha=alpha
    }

    /**
     * 上传收藏行为
     */
    private fun uploadFavoriteBehavior(isFavorited: Boolean) {
        // Sends two reports: a recommendation behaviour record through UploadBehaviorUtils and a
        // tracking event with the item id and positive "1" or "0".
        logDebug("uploadFavoriteBehavior: $isFavorited")
        val behaviorType = if (isFavorited) RecBehaviorTypeEnum.FAVORITE else RecBehaviorTypeEnum.UNFAVORITE
        val feedBehaviorData = RecBehaviorData()

        UploadBehaviorUtils.uploadFeedItemBehavior(feedItem, behaviorType, feedBehaviorData)
        // The feedid key is left out when the feed item or its itemId is null; positive is always
        // present.
        val params: MutableMap<String, String> = LinkedHashMap()
        val feedid=feedItem?.itemId
        if(feedid!=null){
            params["feedid"] = feedid
        }
        params["positive"] = if (isFavorited) "1" else "0"
        TrackUtils.track("ding_one_video_collection_click", params)
    }

    /**
     * 上传点赞行为
     */
    private fun uploadLikeBehavior(isLiked: Boolean) {
        logDebug("uploadLikeBehavior: $isLiked")
        // Same two-part reporting as uploadFavoriteBehavior, with LIKE/UNLIKE and the recommend
        // click tracking event.
        val behaviorType = if (isLiked) {
            RecBehaviorTypeEnum.LIKE
        } else {
            RecBehaviorTypeEnum.UNLIKE
        }
        val feedBehaviorData = RecBehaviorData()

        UploadBehaviorUtils.uploadFeedItemBehavior(feedItem, behaviorType, feedBehaviorData)
        val params: MutableMap<String, String> = LinkedHashMap()
        val feedid=feedItem?.itemId
        if(feedid!=null){
            params["feedid"] = feedid
        }
        params["positive"] = if (isLiked) "1" else "0"
        TrackUtils.track("ding_one_video_recommend_click", params)
    }

    /**
     * Title shows only when non-empty. The creator avatar, trial tag and creator link are all off
     * unless the agent switch in OdysseyGrayConfig is on; the creator row is otherwise not hidden
     * here.
     */
    private fun updateCreatorInfo() {
        bean?.let { bean ->
            if (TextUtils.isEmpty(bean.title)) {
                // 不显示标题
                binding.tvTitle.text = ""
                binding.tvTitle.visibility = View.GONE
            } else {
                // 有关联标题
                binding.tvTitle.text = bean.title
                binding.tvTitle.visibility = View.VISIBLE
            }

            // 隐藏创作者信息
            if (!OdysseyGrayConfig.isAgentFuncEnable()) {
                binding.vCreatorAvatar.visibility = View.GONE
                binding.tvInTrial.visibility = View.GONE
                binding.llCreator.setOnClickListener(null)
            } else {
                // 加载创作者头像
                if (TextUtils.isEmpty(feedItem?.creatorIconMediaId)) {
                    binding.vCreatorAvatar.visibility = View.GONE
                } else {
                    // The avatar is loaded only from the media id, with an empty string as the
                    // first argument.
                    binding.vCreatorAvatar.setAvatar("", feedItem?.creatorIconMediaId)
                    binding.vCreatorAvatar.visibility = View.VISIBLE
                }

                // The trial tag uses the same TRIAL check that updateWatermark uses to draw the
                // watermark.
                binding.tvInTrial.visibility =
                    if (feedItem?.creatorStatus === CreatorStatus.TRIAL) View.VISIBLE else View.GONE

                // The creator row is clickable only when a link url exists; otherwise any listener
                // left from an earlier binding is removed.
                if (TextUtils.isEmpty(feedItem?.creatorLinkUrl)) {
                    binding.llCreator.setOnClickListener(null)
                } else {
                    binding.llCreator.setOnClickListener { view -> onCreatorLinkClick(view) }
                }
            }
        }
    }

    /**
     * Description text only; its click handling and line breaking are set once in initListeners.
     */
    private fun updateDesc() {
        bean?.let { bean ->
            binding.tvDesc.text = bean.desc
        }
    }

    /**
     * A count of 0 shows a prompt string instead of a number; any other value goes through
     * CountFormatter.
     */
    private fun updateCommentCount() {
        bean?.let { bean ->
            if (bean.commentCount == 0L) {
                binding.tvCommentCount.text = ResourceUtils.getString(context, FeedStringRes.dt_odyssey_first_comment)
            } else {
                binding.tvCommentCount.text = CountFormatter.format(bean.commentCount)
            }
        }
    }

    /**
     * Redraws only the count label, leaving the icon and animation views alone so a running Lottie
     * animation is not reset.
     */
    private fun updateFavoriteCount() {
        bean?.let { bean ->
            if (bean.favoriteCount == 0L) {
                binding.tvFavoriteCount.text = ResourceUtils.getString(context, FeedStringRes.dt_odyssey_collection)
            } else {
                binding.tvFavoriteCount.text = CountFormatter.format(bean.favoriteCount)
            }
        }
    }

    /**
     * Full redraw: count label plus icon state. A favourited item shows the Lottie view on its
     * last frame (progress 1.0) instead of replaying the animation.
     */
    private fun updateFavoriteView() {
        bean?.let { bean ->
            if (bean.favoriteCount == 0L) {
                binding.tvFavoriteCount.text = ResourceUtils.getString(context, FeedStringRes.dt_odyssey_collection)
            } else {
                binding.tvFavoriteCount.text = CountFormatter.format(bean.favoriteCount)
            }
            if (bean.isFavorite) {
                binding.ivFavorite.visibility = View.INVISIBLE
                binding.lottieFavorite.visibility = View.VISIBLE
                binding.lottieFavorite.setProgress(1.0f)
            } else {
                binding.ivFavorite.visibility = View.VISIBLE
                binding.lottieFavorite.visibility = View.INVISIBLE
                binding.ivFavorite.setImageResource(FeedDrawableRes.feed_ic_favorite)
            }
        }
    }

    /**
     * Count-only redraw used while the like animation plays, mirroring updateFavoriteCount.
     */
    private fun updateLikeCount() {
        bean?.let { bean ->
            if (bean.likedCount == 0L) {
                binding.tvLikeCount.text = ResourceUtils.getString(context, FeedStringRes.dt_odyssey_recommend)
            }else{
                binding.tvLikeCount.text = CountFormatter.format(bean.likedCount)
            }
        }
    }

    /**
     * Full redraw of like state; used on bind and on unlike so the static icon comes back and the
     * Lottie view is hidden.
     */
    private fun updateLikeView() {
        bean?.let { bean ->
            if (bean.likedCount == 0L) {
                binding.tvLikeCount.text = ResourceUtils.getString(context, FeedStringRes.dt_odyssey_recommend)
            }else{
                binding.tvLikeCount.text = CountFormatter.format(bean.likedCount)
            }
            if (bean.isLiked) {
                binding.ivLike.visibility = View.INVISIBLE
                binding.lottieLike.visibility = View.VISIBLE
                binding.lottieLike.setProgress(1.0f)
            } else {
                binding.ivLike.visibility = View.VISIBLE
                binding.lottieLike.visibility = View.INVISIBLE
                binding.ivLike.setImageResource(FeedDrawableRes.feed_ic_like)
            }
        }
    }

    /**
     * Gives the whole bean to the like group, which draws from it separately from the counters
     * here.
     */
    private fun updateInteractionBar() {
        bean?.let { bean ->
            binding.vLikeGroup.setData(bean)
        }
    }

    /**
     * A count of 0 shows the plain share label, otherwise the formatted number.
     */
    private fun updateShareCount() {
        bean?.let { bean ->
            if (bean.shareCount == 0L) {
                binding.tvShareCount.text = ResourceUtils.getString(context, FeedStringRes.dt_common_share)
            } else {
                binding.tvShareCount.text = CountFormatter.format(bean.shareCount)
            }
        }
    }

    /**
     * Called once from the constructor. Every container click goes through ThrottledClickListener;
     * both the comment button and the description open the comment sheet, tracked with area
     * "video" and "intro".
     */
    private fun initListeners() {
        // 分享
        binding.llShareContainer.setOnClickListener(ThrottledClickListener {
            logDebug("llShareContainer click")
            shareFeed()
        })

        // 点赞
        binding.llLikeContainer.setOnClickListener(ThrottledClickListener {
            logDebug("llLikeContainer click")
            toggleLike()
        })

        // 评论
        binding.llCommentContainer.setOnClickListener(ThrottledClickListener{
            logDebug("llCommentContainer click")
            OdysseyLog.event("odyssey_video_view_click_comment")
            val trackParams: MutableMap<String, String> = mutableMapOf()
            feedItem?.itemId?.let {
                trackParams["feedid"] = it
            }
            trackParams["area"] = "video"
            TrackUtils.track("ding_one_video_comment_click", trackParams)
            openComments()
        })

        // 收藏
        binding.llFavoriteContainer.setOnClickListener(ThrottledClickListener {
            logDebug("llFavoriteContainer click")
            toggleFavorite()
        })

        binding.tvDesc.setOnClickListener(ThrottledClickListener {
            logDebug("tvDesc click")
            OdysseyLog.event("odyssey_video_view_click_desc")
            // 展开作者评论
            creatorCommentModel?.collapseDefault=false
            val trackParams: MutableMap<String, String> = mutableMapOf()
            feedItem?.itemId?.let {
                trackParams["feedid"] = it
            }
            trackParams["area"] = "intro"
            TrackUtils.track("ding_one_video_comment_click", trackParams)
            openComments()
        })

        // These line-breaking and justification settings exist only from API 29, so older devices
        // keep the default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {  // API 29+
            binding.tvDesc.breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
            binding.tvDesc.justificationMode = LineBreaker.JUSTIFICATION_MODE_INTER_WORD
        }
        // Turns off hyphenation, which TextView supports from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // API 23+
            binding.tvDesc.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
        }
        // Animation files are loaded here once, so later plays only reset progress and start.
        setupLottieAnimations()
    }

    /**
     * Opens the creator link in the common web view; the link is read from feedItem at click time.
     */
    private fun onCreatorLinkClick(view: View) {
        val param = Bundle().apply {
            putString("url", feedItem?.creatorLinkUrl)
        }
        // updateCreatorInfo attaches this listener only when creatorLinkUrl is non-empty.
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(context, param)
    }

    /**
     * Opens the sheet without a comment to show on top; danmaku taps call showComments with the
     * tapped comment instead.
     */
    private fun openComments() {
        showComments(null)
    }

    /**
     * Draws a tiled text watermark over the item only for trial creators and only when the agent
     * switch is on; all other cases hide it.
     */
    private fun updateWatermark() {

        if (!OdysseyGrayConfig.isAgentFuncEnable()) {
            binding.ivWatermark.visibility = View.GONE
            return
        }

        if (feedItem?.creatorStatus === CreatorStatus.TRIAL) {
            val drawable = WaterMarkDrawableV2(context)
            // Clears this view's own background when the watermark is shown.
            setBackgroundColor(Color.TRANSPARENT)
            // The trailing spaces are part of the text and widen the gap between repeats.
            drawable.setTexts(mutableListOf(context.getString(FeedStringRes.dt_odyssey_in_trial_watermark) + "   "))
            drawable.setTextColor(
                ContextCompat.getColor(
                    context,
                    FeedColorRes.feed_video_watermark_text_color
                )
            )
            // Text alpha and drawable alpha are set separately.
            drawable.setTextAlpha(80)
            drawable.setRotateRadians(Math.toRadians(-35.0)) // -35度转弧度
            drawable.setAlpha(0xFF)
            binding.ivWatermark.setImageDrawable(drawable)
            binding.ivWatermark.visibility = View.VISIBLE
        } else {
            binding.ivWatermark.visibility = View.GONE
        }
    }

    /**
     * Both animations are loaded from assets.
     */
    private fun setupLottieAnimations() {
        // 设置点赞动画
        binding.lottieLike.setAnimation("lottie/feed_like.json")
        // A repeat count of 0 plays each animation once per playAnimation call.
        binding.lottieLike.setRepeatCount(0)

        binding.lottieFavorite.setAnimation("lottie/feed_collect.json")
        binding.lottieFavorite.setRepeatCount(0)
    }

    private fun playFavoriteAnimation() {
        logDebug("playFavoriteAnimation")
        binding.ivFavorite.visibility = View.INVISIBLE
        binding.lottieFavorite.visibility = View.VISIBLE

        // 播放动画
        binding.lottieFavorite.cancelAnimation()
        // Cancelling and rewinding to progress 0 makes a quick second tap restart the animation
        // instead of continuing from the middle.
        binding.lottieFavorite.setProgress(0.0f)
        binding.lottieFavorite.playAnimation()
    }

    private fun playLikeAnimation() {
        logDebug("playLikeAnimation")
        binding.ivLike.visibility = View.INVISIBLE
        binding.lottieLike.visibility = View.VISIBLE

        // 播放动画
        binding.lottieLike.cancelAnimation()
        binding.lottieLike.setProgress(0.0f)
        binding.lottieLike.playAnimation()
    }

    /**
     * Matches broadcasts by action and then by the feed_id extra against the current bean, so each
     * bound controller counts only its own item's shares.
     */
    private fun registerShareReceiver() {

        // A second subscribeEvents call would otherwise register a second receiver and count each
        // share twice.
        if (shareSuccessReceiver != null) {
            return // 已经注册过了
        }

        shareSuccessReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null && intent.action == "com.alibaba.odyssey.action.SHARE_SUCCESS") {
                    val shareFeedId = intent.getStringExtra("feed_id")
                    logDebug("onShareSuccessBroadcast received, shareFeedId: $shareFeedId, currentFeedId: ${bean?.feedId}")

                    // 检查feedId是否匹配
                    if (shareFeedId != null && shareFeedId == bean?.feedId) {
                        // Counts the share and then sends a tracking event; any exception from the
                        // tracking call is caught.
                        this@CarouseControllerView.onShareSuccess()
                        try {
                            val params = mutableMapOf("feedid" to shareFeedId)
                            TrackUtils.track("ding_one_video_share_succeed", params)
                        }catch (e: Exception){

                        }
                    }
                }
            }
        }

        // Uses LocalBroadcastManager, so only broadcasts sent inside this app's process reach the
        // receiver; a failure is only logged.
        try {
            val intentFilter = IntentFilter("com.alibaba.odyssey.action.SHARE_SUCCESS")
            LocalBroadcastManager.getInstance(context).registerReceiver(shareSuccessReceiver!!, intentFilter)
            logDebug("registerShareSuccessBroadcastReceiver: registered")
        } catch (e: Exception) {
            logDebug("registerShareSuccessBroadcastReceiver exception: ${e.message}")
        }
    }

    private fun unregisterShareReceiver() {
        if (shareSuccessReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(shareSuccessReceiver!!)
                // The field is cleared only after a successful unregister, so a failed attempt can
                // be retried by the next release.
                shareSuccessReceiver = null
                logDebug("unregisterShareSuccessBroadcastReceiver: unregistered")
            } catch (e: Exception) {
                logDebug("unregisterShareSuccessBroadcastReceiver exception: ${e.message}")
            }
        }
    }

    /**
     * Each message goes to FeedLogger.debug under this class's tag; the vararg allows a message
     * plus a detail string.
     */
    private fun logDebug(vararg messageObjects: String) {
        FeedLogger.debug("CarouseControllerView", *messageObjects)
    }

    /**
     * 处理分享事件
     */
    private fun handleShareEvent() {
        logDebug("handleShareEvent")
        // Runs only for the controller whose feedId matched the ShareClickEvent. It uploads a
        // SHARE behaviour record, tracks the click and opens the conversation picker; the share
        // count is not raised here but later by the share-success broadcast.
        bean?.let { feedData ->

            // 上行交互数据
            UploadBehaviorUtils.uploadFeedItemBehavior(
                feedItem,
                RecBehaviorTypeEnum.SHARE,
                RecBehaviorData(
                    shareTarget = "dingtalk"
                )
            )

            val params: MutableMap<String, String> = mutableMapOf()
            feedItem?.itemId?.let {
                params["feedid"] = it
            }
            TrackUtils.track("ding_one_video_share_click", params)


            // The detail link carries the bean's feedId as a query parameter.
            val shareUrl = "https://applink.example/client/dingOneFeed?type=detail&feedId=${feedData.feedId}"
            val navigator = IMInterface.getInterfaceImpl()
            val options = Bundle().apply {
                putString("share_url", shareUrl)
                putBoolean("is_nav_2_home", true)
                putBoolean("from_share", false)
                putString("share_text", bean?.desc)
                putInt("choose_mode", 0)
                putString("im_navigator_from", "share")
                putString("share_title", bean?.title ?: "分享")
                putString("share_pic_url", bean?.coverImage)
            }

            // Options carry the link, description, cover image and a title that falls back to a
            // fixed string when the bean title is null.
            navigator.shareToConversation(ToastUtils.getActivity(context), null, options)
            logDebug("handleShareEvent, sent share success broadcast for feedId: ${feedData.feedId}")
        }
    }

    /**
     * Called by DanmakuHelper when the user turns danmaku on; it reloads the comments rather than
     * showing cached items.
     */
    override fun onDanmakuOpen() {
        showDanmaku()
    }

    override fun onDanmakuClose() {
        closeDanmaku()
    }

    /**
     * Always hides the strip first, so it stays hidden when the config switch or the user setting
     * is off, or when no comments load.
     */
    fun showDanmaku() {
        binding.danmakuView.visibility = GONE
        if (!OdysseyGrayConfig.isDanmakuEnable()) {
            return
        }
        if (!DanmakuHelper.getInstance().isDanmakuOpen()) {
            return
        }

        // Each danmaku item carries its source comment as payload, so tapping one opens the
        // comment sheet with that comment shown on top.
        binding.danmakuView.setOnDanmakuItemClickListener { view, item ->
            if (item != null) {
                val itemObject = (item as DanmakuItem).payload as CommentViewItemObject
                showComments(itemObject)
            }
        }
        // A new repository for the currently bound feed; its first page of comments is loaded with
        // a null cursor.
        val repository = CommentRepository(bean?.feedId, feedItem)
        repository.loadMore(null, false, object : Callback<Void?>{
            override fun onSuccess(result: Void?) {
                // The load finishes later; if the view has since been bound to another feed, the
                // result is dropped so another item's comments are not shown.
                if (!TextUtils.equals(bean?.feedId, repository.feedId)) {
                    logDebug("showDanmaku load comments but feedId not match", "current: ${bean?.feedId}, target: ${repository.feedId}")
                } else {
                    logDebug("showDanmaku load comments success")
                    val itemObjectList = ArrayList<DanmakuItem>()
                    val iterator = repository.getDisplayItems().iterator()
                    // Single pass: the inner loop takes every display item, then the block
                    // returns, so the outer loop never runs a second time.
                    while (true) {
                        while (iterator.hasNext()) {
                            val itemObject = iterator.next()
                            if (itemObject != null && itemObject.comment != null && itemObject.comment.content != null) {
                                // Text comments are rendered with their link data; any other
                                // content type keeps its id and nick but shows a fixed
                                // "unsupported" string, so it still appears in the strip.
                                if (TextUtils.equals(itemObject.comment.content.type, EnumCommentContentType.TEXT.value)) {
                                    val commentId = itemObject.comment.commentId
                                    val nick = itemObject.comment.nick
                                    val comment = StringUtils.formatText(itemObject.comment.content.text, itemObject.comment.content.linkData)
                                    val danmakuItem = DanmakuItem(commentId, nick, comment)
                                    danmakuItem.payload = itemObject
                                    itemObjectList.add(danmakuItem)
                                } else {
                                    logDebug("showDanmaku comment type not support", "type: " + itemObject.comment.content.type)
                                    val comment = ResourceUtils.getString(context, FeedStringRes.dt_odyssey_unsupported_danmaku_type)
                                    val danmakuItem = DanmakuItem(itemObject.comment.commentId, itemObject.comment.nick, comment)
                                    danmakuItem.payload = itemObject
                                    itemObjectList.add(danmakuItem)
                                }
                            }
                        }
                        logDebug("showDanmaku item size: " + itemObjectList.size)
                        // The strip is shown and started only when at least one comment was
                        // usable; a copy of the list is passed.
                        if (!itemObjectList.isEmpty()) {
                            binding.danmakuView.visibility = VISIBLE
                            binding.danmakuView.startDanmaku(itemObjectList.toList(), true)
                        }
                        return
                    }
                }
            }

            // A failed load is only logged, and the strip stays hidden from the start of
            // showDanmaku.
            override fun onException(errorCode: String?, errorMsg: String?) {
                logDebug("showDanmaku load comment  error", "errorCode: $errorCode, errorMsg: $errorMsg")
            }

            override fun onProgress(result: Void?, progress: Int) {
            }

        })
    }

    /**
     * Stops the danmaku view but leaves its visibility unchanged; showDanmaku hides it again on
     * the next open.
     */
    fun closeDanmaku() {
        binding.danmakuView.stop()
    }

    companion object

}
