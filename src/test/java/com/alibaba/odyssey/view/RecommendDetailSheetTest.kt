package com.alibaba.odyssey.view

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
import org.robolectric.Shadows.shadowOf
import unnamed.TestNetwork
import unnamed.ViewIds

/** The recommended-by sheet a card's like group opens: the count and the user's own recommendation. */
@RunWith(RobolectricTestRunner::class)
class RecommendDetailSheetTest {

    @Before
    fun setUp() {
        AuthService.getInstance().login(41L, "Bo")
        TestNetwork.online()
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
