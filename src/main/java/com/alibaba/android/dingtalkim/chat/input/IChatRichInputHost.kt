/*
 * Declares what a chat screen must provide to the rich input: message editing and sending,
 * @-mention maps, emotion panel settings, translation, voice and picture entry points, and menu
 * callbacks. Several members have defaults, namely empty @ maps, emotion store and search off, and
 * null views and controllers, so an implementer overrides only what it supports. The last two
 * members route through ChatRichInputHostDefaults and pass the host itself as the argument.
 */
package com.alibaba.android.dingtalkim.chat.input

import android.view.View
import com.alibaba.android.dingtalkbase.widgets.views.emoji.OnTextContextMenuClickListener
import com.alibaba.android.dingtalkbase.widgets.views.richinput.VoiceMixInputListener
import com.alibaba.android.dingtalkim.audio.controller.ChatVoiceController
import com.alibaba.android.dingtalkim.imtools.popup.PopupGalleryManager
import com.alibaba.android.dingtalkim.plugin.host.IChatMsgHost
import com.alibaba.android.dingtalkim.voice.v3.OnNetStateChangeListener
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.message.MessageBuilderParam
import unnamed.ChatRichInputHostDefaults
import unnamed.MsgContext
import unnamed.WwTabModel

public interface IChatRichInputHost : IChatMsgHost {
    /**
     * 重新编辑消息
     */
    fun reeditTextMsg(message: Message)

    /**
     * 编辑消息
     */
    fun editTextMsg(param: MessageBuilderParam, extension: Map<String, String>?)

    /**
     * 获取当前会话的 atUidMap
     */
    val atUidMap: Map<Long, String>
        get() = emptyMap()

    /**
     * 获取当前会话的 atRoleMap
     */
    val atRoleMap: Map<Long, String>
        get() = emptyMap()

    /**
     * 追加 at信息
     */
    fun appendAtInfo(atRoleMap: Map<Long, String?>?, atUidMap: Map<Long, String?>?)

    /**
     * 滚动到最底层
     */
    fun scrollToBottom()

    /**
     * 是否支持存储表情
     */
    fun enableEmotionStore(): Boolean = false

    /**
     * 是否支持表情符号面板中显示搜索
     */
    fun enableEmotionSearch(): Boolean = false

    /**
     * 获取表情尺寸（dp）
     */
    val emotionDpSize: Float

    /**
     * Tabs for the emotion panel. There is no default, so every implementer must supply the list.
     */
    val emotionTabModels: List<WwTabModel>

    /**
     * 是否启用输入翻译
     */
    val isInputTranslateEnable: Boolean

    /**
     * 获取翻译消息的扩展信息
     */
    fun getTranslateExtension(targetLanguage: String): Map<String, String>?

    /**
     * 是否禁用输入操作
     */
    val isInputOperationDisable: Boolean

    val menuSeed: Long

    /**
     * Null unless the host overrides it.
     */
    val addAppViews: List<View>?
        get() = null

    val translateMessageId: Long

    /**
     * Declared without a default, so each host defines how the current input is sent.
     */
    fun send()

    /**
     * 拦截输入@，判断是否需要拦截
     */
    fun interceptNav2At(conversation: Conversation?): Boolean

    fun isConversationBanned(): Boolean

    /**
     * 是否使用自定义的文本菜单点击处理
     */
    fun userCustomTextContextOnClickListener():Boolean

    /**
     * 退出编辑信息
     */
    fun stopEditMsg()

    /**
     * Takes an OnNetStateChangeListener, such as NetStateChangeListener, which forwards state to
     * the toolbar. The result may be null.
     */
    fun getVoiceMixInputListener(listener: OnNetStateChangeListener): VoiceMixInputListener?

    val chatVoiceController: ChatVoiceController?
        get() = null

    /**
     * Null by default, like chatVoiceController above, so callers must handle a host that has no
     * message context.
     */
    val chatMsgContext: MsgContext?
        get() = null

    /**
     * Nullable but without a default, so each implementer decides whether to return a manager.
     */
    val popupGalleryManager: PopupGalleryManager?

    fun setTimeZoneVisible(visible: Boolean)

    fun sendPictures(picPaths: List<String>, original: Boolean)

    /**
     * 点击表情的回调
     */
    fun onEmotionClick(view: View?)

    /**
     * 文本菜单点击回调
     */
    fun onClick(menu: OnTextContextMenuClickListener.Menu): Boolean

    fun nav2PickPicture()

    /** Whether the rich input is used. */
    fun isRichInputEnable(): Boolean = ChatRichInputHostDefaults.isRichInputEnable(this)

    /** Opens the full rich editor with the param; false when it was not opened. */
    fun nav2RichInput(param: RichInputParam): Boolean = ChatRichInputHostDefaults.nav2RichInput(this, param)
}
