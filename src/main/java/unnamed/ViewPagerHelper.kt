package unnamed

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Tunes the paging gesture of a ViewPager2. */
object ViewPagerHelper {
    /** Sets how far a finger moves before the pager starts paging, in pixels. */
    @JvmStatic
    fun adjustTouchSlop(viewPager: ViewPager2, touchSlop: Int) {
        val recyclerView = viewPager.getChildAt(0) as? RecyclerView ?: return
        try {
            val field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            field.isAccessible = true
            field.setInt(recyclerView, touchSlop)
        } catch (e: ReflectiveOperationException) {
            Log3.w("ViewPagerHelper", "adjustTouchSlop failed: ", e.message)
        }
    }
}
