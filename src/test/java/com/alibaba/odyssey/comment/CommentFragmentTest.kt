package com.alibaba.odyssey.comment

import com.alibaba.wukong.auth.AuthService
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2
import com.alibaba.odyssey.bean.BaseFeedItemModelUtil
import com.alibaba.odyssey.rpc.models.RecFeedDetail
import unnamed.CommentDataManager
import com.alibaba.odyssey.server.FeedServerStandIn
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A comment sent from the comments sheet's input is stored by the feed server and listed again. */
@RunWith(RobolectricTestRunner::class)
class CommentFragmentTest {

    /** The home screen opens for a signed-in user only. */
    @Before
    fun signIn() {
        AuthService.getInstance().login(1L, "tester")
    }

    @Before
    fun setUp() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        FeedServerStandIn.getInstance().clear()
        feed = RecFeedDetail().apply {
            itemId = "f1"
            itemName = "Weekly summary"
            itemType = "one_video"
            categoryId = "ding_headline"
        }
        FeedServerStandIn.getInstance().publish(feed)
    }

    private lateinit var feed: RecFeedDetail

    @Test
    fun sentCommentIsListed() {
        val activity = Robolectric.buildActivity(HomeActivityV2::class.java).setup().get()
        // what a card does before it opens its comments sheet
        CommentDataManager.getInstance().bindFeed("f1", BaseFeedItemModelUtil.fromFeedDetail(feed, ""))
        val sheet = CommentFragment.newInstance("f1", 0)
        sheet.show(activity.supportFragmentManager, "comments")
        shadowOf(Looper.getMainLooper()).idle()
        sheet.showCommentInputDialog(null, 1)
        val panel = sheet.inputDialog.inputPanel
        panel.sendMessageEditText.setText("Nice")
        // what the input's send button hands to the sheet
        sheet.inputDialog.inputListener.onSendClick(panel.messageEditContent, panel.atUidMap)
        val deadline = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val listed = sheet.commentAdapter.currentList.mapNotNull { it.comment?.content?.text }
            if (listed.contains("Nice")) {
                return
            }
            Thread.sleep(20)
        }
        throw AssertionError("the sheet lists no comment Nice")
    }
}
