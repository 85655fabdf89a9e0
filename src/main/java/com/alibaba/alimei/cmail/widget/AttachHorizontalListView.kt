/*
 * Shows a mail's attachments as a horizontal row and reports taps on them. setAttachments creates
 * the nested AttachmentListAdapter on first use, stores the keyword, mail server id and extra
 * object on it, and hands it a list of AttachmentModelEx wrappers tagged by file type. getView
 * then binds each item into an AttachListItemView. Clicks and long presses read the wrapped item
 * back and pass it, with the adapter's mail server id, to the registered OnAttachmentLoadListener.
 * All shared state lives in the adapter, so the getters return null until setAttachments has run.
 */
package com.alibaba.alimei.cmail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.alibaba.alimei.cmail.adapter.ArrayListAdapter
import com.alibaba.alimei.mail.utils.AccountNameUtils
import com.alibaba.alimei.sdk.model.AttachmentModel
import com.alibaba.android.dingtalkbase.widgets.views.HorizontalListView
import unnamed.AttachmentChecker
import unnamed.FileSizeFormatter
import unnamed.R

class AttachHorizontalListView : HorizontalListView, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    @JvmField
    var context: Context? = null

    /**
     * Receives click and long-click events; when null, taps are still handled but nobody is
     * notified.
     */
    @JvmField
    var attachmentLoadListener: OnAttachmentLoadListener? = null
    /**
     * Created on the first setAttachments call and reused afterwards; it holds the item list plus
     * the keyword, server id and extra object for this view.
     */
    @JvmField
    var attachmentAdapter: AttachmentListAdapter? = null


    /**
     * Callbacks get the tapped position, whether the wrapped item reports itself as an image, the
     * adapter's mail server id and the unwrapped model.
     */
    interface OnAttachmentLoadListener {
        fun onAttachmentItemClick(listView: AttachHorizontalListView?, position: Int, isImageAttachment: Boolean, serverId: String?, attachment: AttachmentModel?)
        fun onAttachmentItemLongClick(listView: AttachHorizontalListView?, position: Int, isImageAttachment: Boolean, serverId: String?, attachment: AttachmentModel?)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The row is set up with no divider drawable, a dp12 gap between items and overscroll effects
     * turned off.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, false) {
        this.context = context
        this.divider = null
        this.setDividerWidth(context.resources.getDimensionPixelSize(R.dimen.dp12))
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * Can be called repeatedly: the adapter is kept, its keyword, server id and extra object are
     * overwritten each time, and both listeners are reattached.
     */
    fun setAttachments(keyword: String?, mailServerId: String?, afinalAttachments: List<AttachmentModel?>?, extendObject: Any?) {
        if (this.attachmentAdapter == null) {
            this.attachmentAdapter = AttachmentListAdapter(this.context, this)
            this.adapter = attachmentAdapter
        }
        attachmentAdapter?.setKeyword(keyword)
        attachmentAdapter?.setMailServerId(mailServerId)
        attachmentAdapter?.setExtendObject(extendObject)
        this.onItemClickListener = this
        this.onItemLongClickListener = this

        // A null list leaves the adapter's current items in place; null entries inside a list are
        // skipped.
        if (afinalAttachments != null) {
            var attachments: MutableList<AttachmentModelEx> = ArrayList()
            for (attachment in afinalAttachments) {
                if (attachment == null) continue
                val exattachment = AttachmentModelEx(attachment)
                // The type is judged from the file name: image types are tagged 1, document types
                // 2, and any other type keeps the wrapper's default.
                val mediaType = AttachmentChecker.getFileType(attachment.name)
                if (AttachmentChecker.isImageType(mediaType)) {
                    exattachment.setAttachmentType(1)
                } else if (AttachmentChecker.isDocumentType(mediaType)) {
                    exattachment.setAttachmentType(2)
                }
                attachments.add(exattachment)
            }
            this.attachmentAdapter?.setList(attachments)
        }
    }

    /**
     * Unwraps the adapter's items in order; setAttachments must have run first, because the
     * adapter is dereferenced with !! and this throws otherwise.
     */
    fun getAttachmentModelList(): MutableList<AttachmentModel> {
        var extendList = attachmentAdapter!!.getList()
        var result: MutableList<AttachmentModel> = ArrayList(extendList.size)

        for (attachmentEx in extendList) {
            result.add(attachmentEx!!.attachmentModel)
        }
        return result
    }

    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val mailServerId = attachmentAdapter?.getMailServerId()
        // The cast relies on the adapter holding AttachmentModelEx items, which is what
        // setAttachments puts in it.
        val attachmentModel = parent.getItemAtPosition(position) as AttachmentModelEx
        attachmentLoadListener?.onAttachmentItemClick(this, position, attachmentModel.isImageAttachment(), mailServerId, attachmentModel.attachmentModel)
    }

    override fun onItemLongClick(parent: AdapterView<*>, view: View?, position: Int, id: Long): Boolean {
        val mailServerId = attachmentAdapter?.getMailServerId()
        val attachmentModel = parent.getItemAtPosition(position) as AttachmentModelEx
        attachmentLoadListener?.onAttachmentItemLongClick(this, position, attachmentModel.isImageAttachment(), mailServerId, attachmentModel.attachmentModel)
        // Returning true reports the long press as handled.
        return true
    }

    override fun setSelection(position: Int) {
        super.setSelection(position)
        // Scroll to the selected page, clamped to [0, childCount * width]
        val offsetX = position * this.width
        val maxX = this.childCount * this.width
        val validX = if (offsetX <= 0) 0 else offsetX
        val resX = if (validX > maxX) maxX else validX
        this.scrollTo(resX, this.scrollY)
    }

    val extendObject: Any?
        get() = attachmentAdapter?.getExtendObject()

    /**
     * Computed anew by the adapter on each read; null before setAttachments.
     */
    val imageAttachmentList: MutableList<AttachmentModel>?
        get() = attachmentAdapter?.getImageAttachments()

    val mailServerId: String?
        get() = attachmentAdapter?.getMailServerId()


    fun setOnAttachmentLoadListener(attachmentLoadListener: OnAttachmentLoadListener?) {
        this.attachmentLoadListener = attachmentLoadListener
    }


    class AttachmentListAdapter : ArrayListAdapter<AttachmentModelEx> {
        @JvmField
        var panel: AttachHorizontalListView?
        @JvmField
        var mailServerId: String? = null
        @JvmField
        var keyword: String? = null
        @JvmField
        var extendObject: Any? = null

        @JvmField
        var imageAttachments: MutableList<AttachmentModel>? = null

        /**
         * panel is the list view that owns this adapter.
         */
        constructor(context: Context?, panel: AttachHorizontalListView) : super(context) {
            this.panel = panel
        }


        /**
         * Recycled views are reused as they are; only newly created ones get a fixed width of
         * cmail_dimen_144_dp and wrap-content height. Both kinds are rebound to the item's model
         * with the current server id.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view: AttachListItemView? = null
            view = convertView?.let { it as AttachListItemView }
            if (view == null) {
                view = AttachListItemView(this.mContext)
                var layoutParams = view.layoutParams
                if (layoutParams == null) {
                    val itemSize = mContext.resources.getDimensionPixelOffset(R.dimen.cmail_dimen_144_dp)
                    layoutParams = ViewGroup.LayoutParams(itemSize, ViewGroup.LayoutParams.WRAP_CONTENT)
                    view.layoutParams = layoutParams
                }
            }
            view?.setAttachment(mailServerId, getItem(position)?.attachmentModel)
            return view!!
        }

        /**
         * Replaces imageAttachments with a fresh list on each call. An image item is kept only
         * when the keyword counts as a local account or the attachment's content URI is local, and
         * items stay in list order.
         */
        fun getImageAttachments(): MutableList<AttachmentModel>? {
            var attachments = getList()
            imageAttachments = mutableListOf<AttachmentModel>()

            if (attachments != null) {
                for (attachmentModelEx in attachments) {
                    if (attachmentModelEx!!.isImageAttachment()) {
                        if (AccountNameUtils.isLocalAccount(this.keyword) || FileSizeFormatter.isLocalUri(attachmentModelEx.attachmentModel.contentUri)) {
                            imageAttachments?.add(attachmentModelEx.attachmentModel)
                        }
                    }
                }
            }
            return imageAttachments
        }

        fun getExtendObject(): Any? {
            return extendObject
        }

        fun getMailServerId(): String? {
            return mailServerId
        }


        fun setKeyword(keyword: String?) {
            this.keyword = keyword
        }

        fun setExtendObject(extendObject: Any?) {
            this.extendObject = extendObject
        }

        fun setMailServerId(mailServerId: String?) {
            this.mailServerId = mailServerId
        }
    }
}
