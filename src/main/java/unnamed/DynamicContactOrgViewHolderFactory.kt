/*
 * Builds a RecyclerView row holder. View type 1001 inflates the DynamicContactOrgViewHolder layout
 * into the parent without attaching it, then wraps it. Every other view type returns null, so
 * callers must handle a missing holder.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.user.dynamic.viewholder.DynamicContactOrgViewHolder

class DynamicContactOrgViewHolderFactory {

    companion object {
        fun createViewHolder(parent: ViewGroup, viewType: Int, activity: Activity): RecyclerView.ViewHolder? {
            var holder: DynamicContactOrgViewHolder? = null
            when(viewType) {
                1001 -> {
                    val itemView = LayoutInflater.from(activity).inflate(DynamicContactOrgViewHolder.getLayoutId(), parent, false)
                    holder = DynamicContactOrgViewHolder(itemView)
                }
                else -> {}
            }
            return holder
        }
    }
}
