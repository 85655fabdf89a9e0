package com.alibaba.odyssey.view

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.odyssey.bean.VideoBean
import com.alibaba.odyssey.fragment.RecommendDetailFragment
import com.alibaba.wukong.auth.AuthService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import unnamed.ViewIds

/** The recommended-by sheet a card's like group opens: the count and the user's own recommendation. */
@RunWith(RobolectricTestRunner::class)
class RecommendDetailSheetTest {

    @Before
    fun setUp() {
        AuthService.getInstance().login(41L, "Bo")
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @After
    fun signOut() {
        AuthService.getInstance().logout()
    }

    @Test
    fun likeGroupOpensTheSheetWhereRecommendingCountsOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val group = LikeGroupView(activity)
        group.setData(VideoBean(uuid = "u1", feedId = "f1", likedCount = 2L))
        group.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.findFragmentByTag("RecommendDetailFragment") as RecommendDetailFragment
        val view = sheet.requireView()
        val title = view.findViewById<TextView>(ViewIds.tv_recommend_title)
        val button = view.findViewById<TextView>(ViewIds.tv_btn)
        assertEquals(activity.getString(unnamed.FeedStringRes.dt_odyssey_recommend_by_AT, "2"), title.text.toString())
        assertEquals(activity.getString(unnamed.FeedStringRes.dt_odyssey_recommend), button.text.toString())

        button.performClick()
        assertEquals(activity.getString(unnamed.FeedStringRes.dt_odyssey_recommend_by_AT, "3"), title.text.toString())
        assertEquals(activity.getString(unnamed.FeedStringRes.dt_odyssey_cancel_recommend), button.text.toString())
    }
}
