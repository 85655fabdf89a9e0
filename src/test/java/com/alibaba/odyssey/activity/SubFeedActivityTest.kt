package com.alibaba.odyssey.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.odyssey.adapter.FeedAdapter
import com.alibaba.odyssey.fragment.SubFeedFragment
import com.alibaba.odyssey.impl.OdysseyInterfaceImpl
import com.alibaba.odyssey.rpc.models.RecFeedDetail
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A feed looked up by its id opens as a sub-feed page showing that card. */
@RunWith(RobolectricTestRunner::class)
class SubFeedActivityTest {
    private fun findPager(view: View): ViewPager2? {
        if (view is ViewPager2) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findPager(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    @Test
    fun feedDetailOpensAsSubFeed() {
        val app = RuntimeEnvironment.getApplication()
        val detail = RecFeedDetail().apply {
            itemId = "f1"
            itemName = "Weekly summary"
            itemType = "one_dsl"
            categoryId = "msg_summary"
        }
        OdysseyInterfaceImpl().launchSubFeedActivity(app, detail)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SubFeedActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(SubFeedActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SubFeedFragment>().single()
        val adapter = findPager(page.requireView())!!.adapter as FeedAdapter
        assertEquals("f1", (0 until adapter.itemCount).mapNotNull { adapter.getFeedItem(it)?.itemId }.single())
    }
}
