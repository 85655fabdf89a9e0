/*
 * Incoming album card holder that adds a download progress bar and a cancel control on top of the
 * rich text holder. create marks the param as incoming and inflates the bubble layout, and
 * bindViews then finds the progress bar and cancel view inside contentView. Each bindViewModel
 * registers a progress listener with the shared AlbumDownloadManager, keyed by the lifecycle
 * owner's hash code and the message id. resetState unregisters that listener with the same keys
 * and drops it, so each registration is undone only there.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.imtools.media.AlbumDownloadManager
import unnamed.AbSwitches
import unnamed.AlbumDownloadProgressListener
import unnamed.ChatBubbleResolver
import unnamed.IdRes5
import unnamed.LayoutRes3
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

class AlbumFromRVViewHolder(initParam: ViewHolderInitParam, itemView: View) : RichTextFromRVViewHolder(initParam, itemView) {
    companion object {
        fun getLayoutResId(chatBubbleType: AbsChatViewHolder.ChatBubbleType): Int {
            return ChatBubbleResolver.resolveBubbleLayout(chatBubbleType)
        }

        fun create(initParam: ViewHolderInitParam): AlbumFromRVViewHolder {
            // Marks the param as the incoming side before it is passed on to the constructor.
            initParam.setOutgoing(false)
            val parent = initParam.getParent()
            val itemView = LayoutInflater.from(parent.context).inflate(getLayoutResId(initParam.chatBubbleType), parent, false)
            return AlbumFromRVViewHolder(initParam, itemView)
        }
    }

    var albumContentView: View? = null
    var downloadProgress: ProgressBar? = null
    private var downloadTask: AlbumDownloadProgressListener? = null

    protected var cancelView: View? = null

    override fun getLayoutId(): Int {
        return if (!AbSwitches.useV2CardLayout()) LayoutRes3.im_chatting_item_from_album_card_ly_v3 else LayoutRes3.im_chatting_item_from_album_card_ly_v2
    }

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        // The album area is the whole content view, so a cancel tap hides the full card content,
        // not only the progress bar.
        albumContentView = contentView
        downloadProgress = contentView?.findViewById(IdRes5.pb_download_progress)
        cancelView = albumContentView?.findViewById(IdRes5.tv_download_cancel)

        cancelView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Cancel the running album download and hide the download area
                messageItem?.let { item ->
                    val message = item.message
                    // Uses the item bound at tap time, so the tap cancels whichever message is
                    // shown then; with no bound item nothing happens.
                    AlbumDownloadManager.Companion.getInstance().cancelDownload(message.messageId())
                    albumContentView?.visibility = View.GONE
                }
            }
        })
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        // A listener is made only when both the album area and the progress bar were found;
        // otherwise downloadTask stays null and nothing is registered.
        downloadTask = albumContentView?.let {
            downloadProgress?.let { downloadProgress ->
                AlbumDownloadProgressListener(viewModel.message, it, downloadProgress)
            }
        }
        downloadTask?.let {
            // resetState must pass the same lifecycle owner hash and message id to remove this
            // registration.
            AlbumDownloadManager.Companion.getInstance().registerProgressListener(msgContext.lifecycleOwner.hashCode(), viewModel.message.messageId(), it)
        }
    }

    override fun resetState() {
        super.resetState()
        downloadTask?.let {
            // Takes the id from the listener's own message, not from the current item, so it
            // matches the key used at registration.
            AlbumDownloadManager.Companion.getInstance().unregisterProgressListener(msgContext.lifecycleOwner.hashCode(), it.getMessage().messageId(), it)
        }
        // Cleared so that a second resetState does not try to unregister again.
        downloadTask = null
    }

}
