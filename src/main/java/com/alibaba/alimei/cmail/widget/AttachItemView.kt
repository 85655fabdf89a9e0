/*
 * Shows a single attachment as an icon, a name and a formatted size, in one of two layouts picked
 * at construction by the V6 style switch. Size text can come from a LongSparseArray cache supplied
 * by the caller, so several views can share formatted strings.
 */
package com.alibaba.alimei.cmail.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.LongSparseArray
import com.alibaba.alimei.sdk.model.AttachmentModel
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface
import unnamed.MailFeatureSwitch
import unnamed.R
import unnamed.ToastUtils
import unnamed.ViewFinder

class AttachItemView : FrameLayout {
    @JvmField
    var icon: ImageView? = null
    @JvmField
    var nameView: TextView? = null
    @JvmField
    var sizeView: TextView? = null
    @JvmField
    var fileSizeTextCache: LongSparseArray<String>? = null
    @JvmField
    var forMailCompose = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Focus and click are turned off so that this view does not handle them itself.
     */
    constructor(context: Context, attrs: AttributeSet?, defaultStyle: Int) : super(context, attrs, defaultStyle) {
        val layoutId = if (MailFeatureSwitch.isV6Style()) R.layout.alm_attach_item_v6_view else R.layout.alm_attach_item_view
        val view  = View.inflate(context, layoutId, this)
        this.icon = ViewFinder.findView(view, R.id.icon) as ImageView?
        this.nameView = ViewFinder.findView(view, R.id.name) as TextView?
        this.sizeView = ViewFinder.findView(view, R.id.size) as TextView?
        this.isFocusable = false
        this.isClickable = false
    }

    /**
     * With a cache, each size is formatted once and then read back: 2048 is formatted on the first
     * call and served from the cache after that. An empty cached string counts as a miss. Without
     * a cache, every call formats again.
     */
    fun formatFileSize(size: Long): String {
        var cache = fileSizeTextCache
        if (cache != null) {
            val result = cache[size]
            if (!TextUtils.isEmpty(result)) {
                return result as String
            } else {
                val result = ToastUtils.formatFileSize(size)
                cache.put(size, result)
                return result
            }
        }
        return ToastUtils.formatFileSize(size)
    }

    /**
     * A null attachment shows an empty name and the formatted text for size 0.
     */
    fun setAttachment(attachment: AttachmentModel?) {
        val iconRes = SpaceInterface.getInstance().getFileIconResId(attachment?.name,null)
        this.icon?.setImageResource(iconRes)
        this.nameView?.text = attachment?.name ?: ""
        val fileSize = attachment?.size ?: 0L
        this.sizeView?.text = formatFileSize(fileSize)
    }

    fun setFileSizeTextCache(fileSizeTextCache: LongSparseArray<String>?) {
        this.fileSizeTextCache = fileSizeTextCache
    }

    /**
     * Only stored; nothing in this view reads it.
     */
    fun setForMailCompose(forMailCompose: Boolean) {
        this.forMailCompose = forMailCompose
    }
}
