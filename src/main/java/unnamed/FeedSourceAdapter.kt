/*
 * Binds each content source to a two-text row, reusing recycled rows, and opens the source's link
 * on tap.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.odyssey.bean.ContentSourceInfo

/** The rows of the content sources sheet: each source's name and description; a tap opens its link. */
class FeedSourceAdapter(private val activity: Activity?, private val sources: List<ContentSourceInfo>) : BaseAdapter() {
    override fun getCount(): Int = sources.size

    override fun getItem(position: Int): ContentSourceInfo = sources[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled LinearLayout; a new row gets two TextViews, name at child 0,
        // description at child 1, the order bound below.
        val row = convertView as? LinearLayout ?: LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            // 16dp on the sides, half that top and bottom: at density 3 that is 48px and 24px.
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            setPadding(padding, padding / 2, padding, padding / 2)
            addView(TextView(parent.context))
            addView(TextView(parent.context))
        }
        val source = getItem(position)
        (row.getChildAt(0) as TextView).text = source.name
        (row.getChildAt(1) as TextView).apply {
            text = source.desc
            visibility = if (source.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // Set on every bind so a recycled row opens its current source; a null or empty link does
        // nothing.
        row.setOnClickListener {
            source.linkURL?.takeIf { it.isNotEmpty() }?.let { PageRouter.from(activity ?: parent.context).to(it) }
        }
        return row
    }
}
