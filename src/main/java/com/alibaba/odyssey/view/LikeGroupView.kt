/*
 * Shows who liked a feed as a row of up to three avatars plus a caption, and hides itself when
 * nobody has liked it. setData copies the feed's like list and updateSelfLike adds or removes the
 * current user; both then post refreshLikeViews. That method rebuilds the avatar row by parking
 * the existing avatar cards in a deque and taking them back out for reuse. Tapping the row opens a
 * detail sheet for the stored feed.
 */
package com.alibaba.odyssey.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.dingtalkbase.widgets.DynamicAvatarImageView
import com.alibaba.odyssey.R
import com.alibaba.odyssey.bean.FeedBean
import com.alibaba.odyssey.bean.LikeUserBean
import com.alibaba.odyssey.databinding.FeedLikeGroupBinding
import com.alibaba.odyssey.fragment.RecommendDetailFragment
import com.google.android.material.card.MaterialCardView
import kotlin.jvm.JvmOverloads
import unnamed.DebouncedClickListener
import unnamed.Logger8
import unnamed.SimpleDeque
import unnamed.dp2px
import unnamed.trackEvent

class LikeGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private var feed: FeedBean? = null

    private val binding = FeedLikeGroupBinding.inflate(LayoutInflater.from(context), this, true)
    private val likeUsers: MutableList<LikeUserBean> = mutableListOf()

    // Avatar views kept for reuse between refreshes
    private val recycledViews = SimpleDeque<ViewGroup>(3)
    /**
     * The lazy delegate reads UserProxy.user once, on first use, so a later change of user is not
     * seen by this view.
     */
    private val currentUser: LikeUserBean by lazy { UserProxy.user }

    init {
        // Nothing happens on tap unless the context is itself a FragmentActivity.
        setOnClickListener(DebouncedClickListener {
            (context as? FragmentActivity)
                ?.supportFragmentManager
                ?.also { fm ->
                    log("onClick")
                    trackEvent("odyssey_video_view_click_like_group")
                    RecommendDetailFragment.newInstance(feed)
                        .show(fm, "RecommendDetailFragment")
                }
        })
    }

    fun bindAvatar(avatarView: ViewGroup, index: Int, likeUser: LikeUserBean) {
        (avatarView.getChildAt(0) as? DynamicAvatarImageView)
            ?.apply {
                setTFSImageSize(32)
                setTextSize(11f)
                updateAvatar(likeUser.nick, likeUser.avatarMediaId)
            }
        (avatarView.layoutParams as? FrameLayout.LayoutParams)
            ?.apply {
                // Avatars are 32dp wide and step 34dp apart, so index 0, 1 and 2 sit at 0, 34 and
                // 68dp with a 2dp gap.
                leftMargin = index * context.dp2px(34f)
            }
    }

    fun createAvatarView(): ViewGroup {
        // MaterialCardView needs a MaterialComponents theme in its context, so both the card and
        // the avatar are built with this wrapper.
        val ctx = ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light_NoActionBar)
        return MaterialCardView(ctx).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            radius = context.dp2px(8f).toFloat()
            cardElevation = 0f
            setBackgroundColor(Color.TRANSPARENT)

            addView(DynamicAvatarImageView(ctx).apply {
                layoutParams = FrameLayout.LayoutParams(context.dp2px(32f), context.dp2px(32f))
            })
        }
    }

    fun updateSelfLike(like: Boolean) {
        log("onSelfLike, like:", like.toString())

        if (like) {
            // Matching by userId stops a repeated like from adding the user twice. Appending puts
            // the user last, so they become the named liker in the caption.
            if (likeUsers.none { it.userId == currentUser.userId }) {
                likeUsers.add(currentUser)
            }
        } else {
            likeUsers.removeAll { it.userId == currentUser.userId }
        }
        // The refresh is queued on the view's message loop rather than run now.
        post {
            refreshLikeViews()
        }
    }

    fun refreshLikeViews() {
        if (likeUsers.isEmpty()) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        val lastLikeUser = likeUsers.last()

        // With one liker only their nick is shown. Otherwise the caption uses the last liker's
        // nick and the feed's likedCount, or 0 when no feed is set.
        binding.tvDescribe.text = if (likeUsers.size == 1) {
            lastLikeUser.nick
        } else {
            context.getString(
                R.string.dt_odyssey_like_panel_desc_AT_AT,
                lastLikeUser.nick,
                (feed?.likedCount ?: 0L).toString(),
            )
        }

        // Every current child goes into the deque before removeAllViews, so existing cards are
        // reused before new ones are created. With 5 likers, avatarCount is 3 and startIndex is 2,
        // so entries 2, 3 and 4 fill positions 0, 1 and 2.
        binding.flAvatarGroup.run {
            for (i in 0 until childCount) {
                (getChildAt(i) as? ViewGroup)?.let {
                    recycledViews.addLast(it)
                }
            }
            removeAllViews()
            val avatarCount = 3.coerceAtMost(likeUsers.size)
            val startIndex = likeUsers.size - avatarCount
            for (i in 0 until avatarCount) {
                val avatarView = if (!recycledViews.isEmpty()) {
                    recycledViews.removeFirst()
                } else {
                    createAvatarView()
                }
                bindAvatar(avatarView, i, likeUsers[startIndex + i])
                addView(avatarView)
            }
            // Drops surplus cards so that at most three stay parked.
            while (recycledViews.size > 3) {
                recycledViews.removeLast()
            }
        }
    }

    fun setData(feed: FeedBean) {
        this.feed = feed
        likeUsers.clear()
        // A null like list leaves likeUsers empty, so the refresh hides the view.
        feed.likeUsers?.run(likeUsers::addAll)
        post {
            refreshLikeViews()
        }
    }

    fun log(vararg message: String) {
        Logger8.log("LikeGroupView", *message)
    }

    companion object

}
