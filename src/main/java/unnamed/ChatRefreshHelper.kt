package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Redraws the message lists of a chat screen after a message changed in place. */
object ChatRefreshHelper {
    @JvmStatic
    fun refresh(activity: Activity?) {
        val root = activity?.window?.decorView ?: return
        refreshLists(root)
    }

    private fun refreshLists(view: View) {
        if (view is RecyclerView) {
            view.adapter?.notifyDataSetChanged()
            return
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                refreshLists(view.getChildAt(i))
            }
        }
    }
}
