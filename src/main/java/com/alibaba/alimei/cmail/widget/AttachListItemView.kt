/*
 * Shows one attachment in the horizontal list as an icon and a name, inflated from
 * alm_attachment_list_item_view; the adapter in AttachHorizontalListView creates, recycles and
 * binds these views.
 */
package com.alibaba.alimei.cmail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.alimei.sdk.model.AttachmentModel
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface
import unnamed.R
import unnamed.ViewFinder

class AttachListItemView : FrameLayout {
    @JvmField
    var icon: ImageView? = null
    @JvmField
    var nameView: TextView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle){
        val view = View.inflate(context, R.layout.alm_attachment_list_item_view, this)
        this.icon = ViewFinder.findView(view, R.id.icon) as ImageView?
        this.nameView = ViewFinder.findView(view, R.id.name) as TextView?
    }

    /**
     * A null attachment returns early, so a recycled view keeps showing whatever it was bound to
     * before. The icon comes from the file name via getFileListIconResId.
     */
    fun setAttachment(mailServerId: String?, attachment: AttachmentModel?) {
        if (attachment == null) return
        this.nameView?.text = attachment.name
        val iconRes = SpaceInterface.getInstance().getFileListIconResId(attachment.name,null)
        this.icon?.setImageResource(iconRes)
    }
}
