/*
 * Renders an encrypted-file chat bubble. bindViews looks up the card's child views and then lets a
 * subclass set up its own content. On each bind, bindViewModel rebuilds the SpaceDo from the
 * message, then either fills or clears the card, hands off to the subclass bindContent, and marks
 * the message read. fileSpaceDo is the state shared across these steps, and subclasses reach it
 * through getFileSpaceDo, so bindSpaceDo must run before bindFileViews and bindContent. The tip
 * and sender texts are read back from the name and description views, so they show whatever the
 * last bind wrote there.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkim.adapters.ChatBubbleUtils
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView
import com.alibaba.wukong.im.Message
import unnamed.BubbleParams
import unnamed.ChatNavigator2
import unnamed.ChatParamsUtil
import unnamed.DrawableIds3
import unnamed.FileCardRenderer
import unnamed.IdRes5
import unnamed.MessageTypeUtils
import unnamed.MessageUtils2
import unnamed.SpaceFileUtils
import unnamed.StringRes6
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

/**
 * 加密文件
 */
abstract class UserEncryptedFileRVViewHolder : AbsUserMsgRVViewHolder {

    /**
     * Root of the card; bindFileViews gives it the click handler and resetViews removes it.
     */
    @JvmField var containerView: View? = null
    @JvmField var encryptedContentContainer: LinearLayout? = null
    @JvmField var fileIcon: ImageView? = null
    @JvmField var fileFlagIcon: ImageView? = null
    @JvmField var fileNameText: TextView? = null
    @JvmField var descLayout: LinearLayout? = null
    @JvmField var fileDescText: TextView? = null
    @JvmField var fileStatusLayout: RelativeLayout? = null
    @JvmField var fileStatusIcon: DtIconFontTextView? = null
    @JvmField var fileStatusText: TextView? = null

    /**
     * 文件Space
     */
    @JvmField var fileSpaceDo: SpaceDo? = null

    /**
     * 点击文件
     */
    fun handleFileClick(activity: Activity, message: Message, viewHolder: UserEncryptedFileRVViewHolder, view: View) {
        // Called from the container's click listener. It navigates, logs the two actions, opens
        // the file with false as the third argument, and records the message view, in that order.
        ChatNavigator2.navigate(activity, message)
        ChatParamsUtil.recordAction(message, "Button_ClickFilecard")
        ChatParamsUtil.recordAction(message, "OpenFile")
        FileCardRenderer.openFile(activity, message, false)
        viewHolder.recordMessageView(message)
    }

    /**
     * Called at the end of bindViews, after every child view field has been looked up.
     */
    abstract fun initContentView(view: View)

    /**
     * Called from bindViewModel after fileSpaceDo is set, so implementations can read
     * getFileSpaceDo; bindViewModel always passes 0 as textColor.
     */
    abstract fun bindContent(activity: Activity, message: Message, textColor: Int)

    constructor(initParam: ViewHolderInitParam, view: View) : super(initParam, view)

    /**
     * Joins the file tip label with the current name and description text; missing views or text
     * contribute empty strings through getTextViewString.
     */
    override fun getTipsDescription(): String {
        return StringUtils.getAppendString(
                this.activity.getString(StringRes6.lst_msg_tip_file),
                this.getTextViewString(this.fileNameText),
                this.getTextViewString(this.fileDescText))
    }

    override fun getMessageText(): String {
        val item = messageItem
        // Only a UserMsgViewModel item supplies a sender name; any other item, or a null
        // nameToShow, yields an empty string.
        return if (item is UserMsgViewModel) {
            item.nameToShow ?: ""
        } else ""
    }

    override fun getSenderDescription(): String {
        return StringUtils.getAppendString(
                getMessageText(),
                this.activity.getString(StringRes6.dt_accessibility_conversation_send_file),
                this.getTextViewString(this.fileNameText),
                this.getTextViewString(this.fileDescText))
    }

    /**
     * 绑定FileSpaceDo
     */
    fun bindSpaceDo(message: Message) {
        // Cleared first so a holder reused for another message does not keep the previous file's
        // SpaceDo when this message has no content.
        fileSpaceDo = null
        if (message.messageContent() == null) {
            return
        }
        fileSpaceDo = MessageTypeUtils.getSpaceDo(message)
        // The value from MessageTypeUtils is passed into buildSpaceDo together with the message
        // and replaced by its result, which may be null.
        val spaceDo = SpaceFileUtils.buildSpaceDo(fileSpaceDo,  message)
        fileSpaceDo = spaceDo
        // Type is set to file only on a non-null result; a null result makes bindViewModel reset
        // the views instead of binding them.
        if (spaceDo != null) {
            spaceDo.type = "file"
        }
    }

    /**
     * 绑定文件视图
     */
    fun bindFileViews(activity: Activity, message: Message) {
        // The listener captures this activity and message, so it is replaced on every bind rather
        // than set once.
        containerView?.setOnClickListener { view -> handleFileClick(activity, message, this, view) }
        FileCardRenderer.bindCardViews(activity, fileSpaceDo, message, fileIcon, fileFlagIcon, fileNameText, descLayout, fileDescText,
                fileStatusLayout, fileStatusIcon, fileStatusText)
    }

    /**
     * 重置视图
     */
    fun resetViews() {
        // Puts the card into an empty state: no click, unknown-file icon, hidden flag, blank name
        // and description. The status views are left as they are.
        containerView?.setOnClickListener(null)
        fileIcon?.setImageResource(DrawableIds3.file_unkonwn)
        fileFlagIcon?.visibility = View.GONE
        fileNameText?.text = ""
        fileDescText?.text = ""
    }

    override fun getTextViewString(textView: TextView?): String {
        // A null view or null text both give an empty string, so callers can concatenate without
        // null checks.
        return    if (textView?.text != null)    textView.text.toString() else ""
    }

    override fun bindViews(view: View) {
        super.bindViews(view)
        // If contentView is null after the base bindViews, no child views are looked up and
        // initContentView is not called.
        val contentView = this.contentView ?: return
        containerView = contentView.findViewById(IdRes5.container)
        encryptedContentContainer = contentView.findViewById(IdRes5.ll_encrypted_file_content_container)
        fileIcon = contentView.findViewById(IdRes5.iv_file_icon)
        fileFlagIcon = contentView.findViewById(IdRes5.iv_file_flag)
        fileNameText = contentView.findViewById(IdRes5.tv_file_name)
        descLayout = contentView.findViewById(IdRes5.ll_desc)
        fileDescText = contentView.findViewById(IdRes5.tv_file_desc)
        fileStatusLayout = contentView.findViewById(IdRes5.rl_file_status)
        fileStatusIcon = contentView.findViewById(IdRes5.icon_file_status)
        fileStatusText = contentView.findViewById(IdRes5.tv_file_status)
        val bubbleParams = BubbleParams()
        bubbleParams.unsupported = ChatBubbleUtils.isUnsupported(this@UserEncryptedFileRVViewHolder)
        bubbleParams.messageSequence = messageSequence
        // Receives the view passed to bindViews, not contentView.
        initContentView(view)
    }

    override fun bindViewModel(viewModel: UserMsgViewModel) {
        super.bindViewModel(viewModel)
        val mMessage = viewModel.message
        // Order matters: the SpaceDo must be resolved before choosing between filling and clearing
        // the card, and before bindContent reads it.
        bindSpaceDo(mMessage)
        if (fileSpaceDo != null) {
            bindFileViews(this.activity, mMessage)
        } else {
            resetViews()
        }
        bindContent(this.activity, mMessage, 0)
        // Runs last, after all content has been bound.
        markMessageRead(mMessage)
    }

    /**
     * These accessors let subclasses such as the video holders reach the flag, name and
     * description views and the current SpaceDo.
     */
    fun getFileFlagIcon(): ImageView? {
        return fileFlagIcon
    }

    fun getFileSpaceDo(): SpaceDo? {
        return fileSpaceDo
    }

    fun getFileDescText(): TextView? {
        return fileDescText
    }

    fun getFileNameText(): TextView? {
        return fileNameText
    }
}
