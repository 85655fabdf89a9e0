/*
 * Holds the fixed set of options a chat page is opened with. They are collected in the nested
 * Builder, whose mutable fields and chaining setters are copied positionally into the constructor
 * by build(). Once an instance is built, emotionBoardFlag is its only var; a few accessors expose
 * the same values under other names. Each instance also records its creation time and draws a menu
 * seed from a process-wide counter that the companion guards with synchronized. toString writes
 * only the non-default values as comma-separated key=value pairs for logs, while equals and
 * hashCode compare the constructor values and ignore the per-instance stamps and the mutable flag.
 */
package unnamed

import android.text.TextUtils

import com.alibaba.android.dingtalkim.base.model.ReplyMessageObject
import com.alibaba.android.dingtalkim.chatv2.consts.FirstScreenMode
import com.alibaba.android.dingtalkim.chatv2.message.IMsgChecker
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.IChatMsgLoader
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.conversation.SubDomain

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * 聊天页配置参数，通过 [Builder] 构建
 */
class ChatPageConfig(
        conversation: Conversation, // 必传，会话对象
        val parentConversation: Conversation?, // 父会话对象
        val isBurnChat: Boolean,// 阅后即焚
        val configContainer: EmotionBoardHelper?, // 配置容器
        val categoryAnchorId: Long, // 分类锚点 ID
        val subDomain: SubDomain, // 业务子域
        val isLocalContact: Boolean, // 是否本地联系人
        val customLifecycleControl: Boolean, // 自定义控制聊天页生命周期
        val isConvThread: Boolean,
        val isConvThreadDetails: Boolean,
        val hideHeader: Boolean, // 隐藏头部
        @JvmField val hideFooter: Boolean, // 隐藏底部区域
        val backgroundColor: Int?, // 页面背景颜色
        @JvmField val chatPageReadOnly: Boolean, // 页面总体只读
        val chatWindowMode: String?, // 窗口模式
        val menuMode: Int, // 菜单模式
        val hideTitleBarRightButton: Boolean, // 隐藏标题栏右侧按钮
        val pagePaddingTop: Int, // 页面顶部 padding
        val pagePaddingBottom: Int, // 页面底部 padding
        val msgListPaddingTop: Int, // 消息列表顶部 padding
        val msgListPaddingBottom: Int, // 消息列表底部 padding
        val preAtOpenIds: Map<Long, String>?, // 预先 @ 的 openId
        val preAtRoleIds: Map<Long, String>?, // 预先 @ 的角色 ID
        val preSendText: String?, // 预发送的文本
        val richTextDraftMessageId: Long, // 富文本草稿消息 ID
        val showMsgRecall: Boolean, // 是否显示消息撤回
        val replyMessageObject: ReplyMessageObject?, // 回复的消息对象
        val autoLink: String?, // 自动链接
        val anchorMsgId: Long, // 定位到指定消息ID
        val isOdyssey: Boolean,
        val disableScrollPreload: Boolean, // 是否禁用滚动预加载
        val loadMsgPageSize: Int, // 每页加载的消息数
        val loadPrePageSize: Int, // 预加载的消息数
        val originUnreadCount: Int, // 初始未读数
        val useEmotionPackageId: Long, // 使用的表情包 ID
        val emotionType: String?, // 表情类型
        val customMsgLoader: IChatMsgLoader?, // 自定义消息加载器
        val customMsgChecker: IMsgChecker?, // 自定义消息检查器
        val statisticsFrom: String?, // 统计来源
        val statisticsXpnSource: String?, // 统计 xpn 来源
        val customPageName: String?, // 自定义页面名称
        val customPageSpm: String?, // 自定义页面spm
        val customTitle: String?, // 自定义标题
        val firstScreenMode: FirstScreenMode, // 首屏显示模式
        val bottomSheetMode: Boolean, // 是否 BottomSheet 模式
        val childWindowMode: Boolean, // 是否子窗口模式
) {
    /**
     * 聊天会话
     */
    val conversation: Conversation

    /**
     * 配置创建时间
     */
    val createdAtMillis: Long = System.currentTimeMillis()

    /**
     * 创建时的业务子域
     */
    val initialSubDomain: SubDomain = subDomain

    /**
     * 页面展示话题（话题列表或话题详情）
     */
    val isConvThreadEnabled: Boolean
        get() = isConvThread || isConvThreadDetails

    // The same settings under the names the chat input reads.
    @JvmField
    val readOnly: Boolean = chatPageReadOnly

    // Alias of msgListPaddingBottom for callers that use the list-view name; both always return
    // the same number.
    fun getListViewPaddingBottom(): Int = msgListPaddingBottom

    // Returns the same object as configContainer, so a null container also means no input
    // configuration.
    fun getInputConfig(): EmotionBoardHelper? = configContainer

    // Reports only isConvThread; unlike isConvThreadEnabled, it ignores isConvThreadDetails.
    fun isConvThreadAll(): Boolean = isConvThread

    // Alias of statisticsFrom, so the page's source type and its statistics source cannot differ.
    fun getFromType(): String? = statisticsFrom

    /** Whether the page takes quick praises: as its input configuration says, else yes. */
    fun isQuickPraiseEnabled(): Boolean = configContainer?.isQuickPraiseEnabled() ?: true

    /** Above zero when the page is to open with its emotion board shown. */
    var emotionBoardFlag: Int = 0

    // Sets the flag back to zero. This is the only method here that changes the instance after
    // build(), and equals and hashCode do not see the change.
    fun resetEmotionBoardFlag() {
        emotionBoardFlag = 0
    }

    /** The page's business domain, where its quick praise bar belongs. */
    fun getQuickPraiseScene(): SubDomain = subDomain

    /** A bottom sheet page shows its input only while it is used. */
    fun isInputCollapsible(): Boolean = bottomSheetMode

    /** Chat background themes are off where the config turns them off. */
    val isThemeDisabled: Boolean
        get() = ConfigCenter.getInstance().getBoolean("im_chat_theme_disabled", false)

    /** Told to the page's menus, so that what they broadcast is handled by this page only. */
    fun getMenuSeed(): Long = menuSeed

    // Must stay below createdAtMillis, because property initializers run in declaration order;
    // moved above it, nextMenuSeed would receive 0 instead of the creation time. The seed is
    // neither compared by equals nor written by toString.
    private val menuSeed: Long = nextMenuSeed(createdAtMillis)

    // Copies the constructor parameter into the conversation property. It runs after the
    // initializers declared above it, which do not read conversation.
    init {
        this.conversation = conversation
    }

    /** [ChatPageConfig] 构建器 */
    class Builder(mConversation: Conversation) {

        /**
         * 聊天会话（必传）
         */
        @JvmField
        val conversation: Conversation = mConversation

        /**
         * 上级会话
         */
        @JvmField
        var parentConversation: Conversation? = null

        /**
         * 是否阅后即焚
         */
        @JvmField
        var burnChat = false

        /**
         * 配置容器
         */
        @JvmField
        var configContainer: EmotionBoardHelper? = null

        /**
         * 分类锚点 ID
         */
        @JvmField
        var categoryAnchorId = 0L

        /**
         * 业务子域
         */
        @JvmField
        var subDomain: SubDomain = SubDomain.STANDARD

        /** 是否本地联系人 */
        @JvmField
        var localContact = false

        /**
         * 是否开启自定义生命周期控制
         */
        @JvmField
        var conversationMode = false

        /**
         * Becomes isConvThread in the built config; either this or conversationThreadDetail makes
         * isConvThreadEnabled true.
         */
        @JvmField
        var conversationThread = false

        /**
         * Becomes isConvThreadDetails in the built config; isConvThreadAll() does not look at it.
         */
        @JvmField
        var conversationThreadDetail = false

        /**
         * 是否隐藏HEADER
         */
        @JvmField
        var hideHeader = false

        /**
         * 是否隐藏底部区域
         */
        @JvmField
        var hideFooter = false

        /**
         * 背景颜色
         */
        @JvmField
        var backgroundColor: Int? = null

        /**
         * 页面总体只读
         */
        @JvmField
        var readOnly = false

        /**
         * 窗口模式
         */
        @JvmField
        var chatWindowMode: String? = null

        /**
         * 聊天页菜单模式
         */
        @JvmField
        var menuMode = 0

        /**
         * 是否隐藏标题栏右侧按钮
         */
        @JvmField
        var hideTitleBarRightButton = false

        /**
         * 页面顶部 padding
         */
        @JvmField
        var pagePaddingTop = 0

        /**
         * 页面底部 padding
         */
        @JvmField
        var pagePaddingBottom = 0

        /**
         * 消息列表顶部 padding
         */
        @JvmField
        var msgListPaddingTop = 0

        /**
         * 消息列表底部 padding
         */
        @JvmField
        var msgListPaddingBottom = 0

        /**
         * 预先 @ 的 openId
         */
        @JvmField
        var preAtOpenIds: Map<Long, String>? = null

        /**
         * 预先 @ 的角色 ID
         */
        @JvmField
        var preAtRoleIds: Map<Long, String>? = null

        /**
         * 预发送的文本
         */
        @JvmField
        var preSendText: String? = null

        /**
         * 富文本草稿消息 ID
         */
        @JvmField
        var richTextDraftMessageId = 0L

        /**
         * 显示消息撤回
         */
        @JvmField
        var showMsgRecall = false

        /**
         * 消息回复对象
         */
        @JvmField
        var replyMessageObject: ReplyMessageObject? = null

        /**
         * 自动链接
         */
        @JvmField
        var autoLink: String? = null

        /**
         * 消息锚点
         */
        @JvmField
        var anchorMsgId = 0L

        /**
         * Becomes isOdyssey in the built config; it is written to logs as is_odyssey only when
         * true.
         */
        @JvmField
        var odyssey = false

        /**
         * 禁用滚动预加载
         */
        @JvmField
        var disableScrollPreload = false

        /**
         * 页面的未读消息数量
         */
        @JvmField
        var originUnreadCount = 0

        /**
         * 使用的表情包 ID
         */
        @JvmField
        var useEmotionPackageId = 0L

        /**
         * 表情类型
         */
        @JvmField
        var emotionType: String? = null

        /**
         * 每页加载的消息数
         */
        @JvmField
        var loadMsgPageSize = 20

        /**
         * 预加载的消息数
         */
        @JvmField
        var loadPrePageSize = 20

        /**
         * 自定义消息加载器
         */
        @JvmField
        var customMsgLoader: IChatMsgLoader? = null

        /**
         * 自定义消息检查器
         */
        @JvmField
        var customMsgChecker: IMsgChecker? = null

        /**
         * 聊天页统计来源
         */
        @JvmField
        var statisticsFrom: String? = null

        /** 统计 xpn 来源 */
        @JvmField
        var statisticsXpnSource: String? = null

        /** 自定义页面名称和 spm */
        @JvmField
        var customPageName: String? = null
        /**
         * Becomes customPageSpm; it sits under the doc comment shared with customPageName, and the
         * two are set independently.
         */
        @JvmField
        var customPageSpm: String? = null

        /** 自定义标题 */
        @JvmField
        var customTitle: String? = null

        /** 首屏显示模式 */
        @JvmField
        var firstScreenMode: FirstScreenMode = FirstScreenMode.SHOW_NEWEST

        /** 是否 BottomSheet 模式 */
        @JvmField
        var bottomSheetMode = false

        /** 是否子窗口模式 */
        @JvmField
        var childWindowMode = false

        /**
         * 创建 [Builder]
         */
        companion object {
            /**
             * JvmStatic lets Java callers write Builder.of(conversation) without going through the
             * Companion instance.
             */
            @JvmStatic
            fun of(conversation: Conversation): Builder {
                // Each call returns a fresh builder with every option at its default, for example
                // page sizes of 20, the STANDARD sub-domain and the SHOW_NEWEST first-screen mode.
                return Builder(conversation)
            }
        }

        /**
         * 构建配置
         */
        fun build(): ChatPageConfig {
            // Arguments are matched by position, and several neighbours share a type (long runs of
            // Boolean, Int and String?). Swapping two of them compiles but silently moves a value
            // into the wrong option. Builder names also differ from the constructor's names:
            // burnChat goes to isBurnChat, localContact to isLocalContact, conversationMode to
            // customLifecycleControl, readOnly to chatPageReadOnly and odyssey to isOdyssey. Each
            // call creates a new config, so later setter calls do not reach configs already built.
            return ChatPageConfig(
                conversation, parentConversation, burnChat, configContainer, categoryAnchorId, subDomain, localContact, conversationMode,
                conversationThread, conversationThreadDetail, hideHeader, hideFooter, backgroundColor, readOnly, chatWindowMode,
                menuMode, hideTitleBarRightButton, pagePaddingTop, pagePaddingBottom, msgListPaddingTop, msgListPaddingBottom,
                preAtOpenIds, preAtRoleIds, preSendText, richTextDraftMessageId, showMsgRecall, replyMessageObject, autoLink,
                anchorMsgId, odyssey, disableScrollPreload, loadMsgPageSize, loadPrePageSize, originUnreadCount, useEmotionPackageId,
                emotionType, customMsgLoader, customMsgChecker, statisticsFrom, statisticsXpnSource, customPageName, customPageSpm,
                customTitle, firstScreenMode, bottomSheetMode, childWindowMode)
        }

        /**
         * 设置上级会话
         */
        fun setParentConversation(parentConversation: Conversation?): Builder {
            // Each setter stores its argument as given, without checks, and returns this same
            // builder so calls can be chained; a later call to the same setter overwrites the
            // earlier value.
            return this.apply {
                this.parentConversation = parentConversation
            }
        }

        /**
         * 设置阅后即焚
         */
        fun setBurnChat(burnChat: Boolean): Builder {
            // Stored as burnChat and passed to the constructor's isBurnChat.
            return this.apply {
                this.burnChat = burnChat
            }
        }

        /**
         * 设置配置容器
         */
        fun setConfigContainer(configContainer: EmotionBoardHelper?): Builder {
            // The container is also what getInputConfig() and isQuickPraiseEnabled() read later;
            // passing null makes quick praise default to enabled.
            return this.apply {
                this.configContainer = configContainer
            }
        }

        /**
         * 设置分类锚点 ID
         */
        fun setCategoryAnchorId(data: Long): Builder {
            // Zero is the default and is left out of the toString output.
            return this.apply {
                this.categoryAnchorId = data
            }
        }

        /**
         * 设置业务[SubDomain]
         */
        fun setSubDomain(subDomain: SubDomain): Builder {
            // The value becomes both subDomain and initialSubDomain of the built config, and
            // getQuickPraiseScene() returns it.
            return this.apply {
                this.subDomain = subDomain
            }
        }

        /** 本地联系人 */
        fun setLocalContact(data: Boolean): Builder {
            // Stored as localContact and passed to the constructor's isLocalContact.
            return this.apply {
                this.localContact = data
            }
        }

        /**
         * 设置是否自定义生命周期控制[conversationMode]
         */
        fun setConversationMode(data: Boolean): Builder {
            // Despite the builder field's name, this value arrives in the config as
            // customLifecycleControl.
            return this.apply {
                this.conversationMode = data
            }
        }

        /**
         * Sets the flag passed on as isConvThread.
         */
        fun setConversationThread(data: Boolean): Builder {
            return this.apply {
                this.conversationThread = data
            }
        }

        /**
         * Sets the flag passed on as isConvThreadDetails.
         */
        fun setConversationThreadDetail(data: Boolean): Builder {
            return this.apply {
                this.conversationThreadDetail = data
            }
        }

        /** 是否隐藏HEADER */
        fun setHideHeader(data: Boolean): Builder {
            // Stored as hideHeader, with the same name in the built config.
            return this.apply {
                this.hideHeader = data
            }
        }

        /** 是否隐藏底部区域 */
        fun setHideFooter(data: Boolean): Builder {
            // Becomes hideFooter, which is exposed to Java as a plain field through JvmField.
            return this.apply {
                this.hideFooter = data
            }
        }

        /**
         * 背景颜色
         */
        fun setBackgroundColor(data: Int?): Builder {
            // Null means no page color; toString also leaves out a color value of 0.
            return this.apply {
                this.backgroundColor = data
            }
        }

        /**
         * 页面总体只读
         */
        fun setReadOnly(data: Boolean): Builder {
            // Becomes chatPageReadOnly, which the built config also exposes as the readOnly field.
            return this.apply {
                this.readOnly = data
            }
        }

        /**
         * 窗口模式
         */
        fun setChatWindowMode(chatWindowMode: String?): Builder {
            // Null or an empty string is left out of the toString output.
            return this.apply {
                this.chatWindowMode = chatWindowMode
            }
        }

        /**
         * 聊天页菜单模式
         */
        fun setMenuMode(data: Int): Builder {
            // Stored as menuMode; the default of 0 is left out of the toString output.
            return this.apply {
                this.menuMode = data
            }
        }

        /**
         * 是否隐藏标题栏右侧按钮
         */
        fun setHideTitleBarRightButton(data: Boolean): Builder {
            // Stored as hideTitleBarRightButton, with the same name in the built config.
            return this.apply {
                this.hideTitleBarRightButton = data
            }
        }

        /**
         * 页面顶部 padding
         */
        fun setPagePaddingTop(data: Int): Builder {
            // Values are taken as given; nothing here checks for negative padding.
            return this.apply {
                this.pagePaddingTop = data
            }
        }

        /**
         * 页面底部 padding
         */
        fun setPagePaddingBottom(data: Int): Builder {
            // Stored as pagePaddingBottom, with the same name in the built config.
            return this.apply {
                this.pagePaddingBottom = data
            }
        }

        /**
         * 消息列表顶部 padding
         */
        fun setMsgListPaddingTop(data: Int): Builder {
            // Stored as msgListPaddingTop, with the same name in the built config.
            return this.apply {
                this.msgListPaddingTop = data
            }
        }

        /**
         * 消息列表底部 padding
         */
        fun setMsgListPaddingBottom(data: Int): Builder {
            // Becomes msgListPaddingBottom, which getListViewPaddingBottom() also returns.
            return this.apply {
                this.msgListPaddingBottom = data
            }
        }

        /**
         * 预先 @ 的 openId
         */
        fun setPreAtOpenIds(data: Map<Long, String>?): Builder {
            // The map is kept by reference, not copied; toString logs only its size, for example 2
            // for two entries.
            return this.apply {
                this.preAtOpenIds = data
            }
        }

        /**
         * 预先 @ 的角色 ID
         */
        fun setPreAtRoleIds(data: Map<Long, String>?): Builder {
            // Kept by reference like preAtOpenIds; equals compares the maps by their contents
            // through Map equality.
            return this.apply {
                this.preAtRoleIds = data
            }
        }

        /**
         * 预发送的文本
         */
        fun setPreSendText(data: String?): Builder {
            // Stored as preSendText; its full text is written to logs when it is not empty.
            return this.apply {
                this.preSendText = data
            }
        }

        /**
         * 富文本草稿消息 ID
         */
        fun setRichTextDraftMessageId(data: Long): Builder {
            // Stored as richTextDraftMessageId; zero is the default and is left out of logs.
            return this.apply {
                this.richTextDraftMessageId = data
            }
        }

        /**
         * 显示消息撤回
         */
        fun setShowMsgRecall(data: Boolean): Builder {
            // Stored as showMsgRecall, with the same name in the built config.
            return this.apply {
                this.showMsgRecall = data
            }
        }

        /**
         * 消息回复对象
         */
        fun setReplyMessageObject(data: ReplyMessageObject?): Builder {
            // Only whether the object is present reaches the logs, not its contents.
            return this.apply {
                this.replyMessageObject = data
            }
        }

        /**
         * 自动链接
         */
        fun setAutoLink(data: String?): Builder {
            // Only whether the link is non-empty reaches the logs, not the link text.
            return this.apply {
                this.autoLink = data
            }
        }

        /**
         * 消息锚点
         */
        fun setAnchorMsgId(data: Long): Builder {
            // Zero is the default and is left out of logs.
            return this.apply {
                this.anchorMsgId = data
            }
        }

        /**
         * Sets the flag passed on as isOdyssey.
         */
        fun setOdyssey(data: Boolean): Builder {
            return this.apply {
                this.odyssey = data
            }
        }

        /**
         * 是否禁用滚动预加载
         */
        fun setDisableScrollPreload(data: Boolean): Builder {
            // Stored as disableScrollPreload, with the same name in the built config.
            return this.apply {
                this.disableScrollPreload = data
            }
        }

        /**
         * 每页加载的消息数
         */
        fun setLoadMsgPageSize(data: Int): Builder {
            // Overrides the default of 20; because that default is non-zero, load_msg_page_size
            // appears in logs unless it is set to 0.
            return this.apply {
                this.loadMsgPageSize = data
            }
        }

        /**
         * 预加载的消息数
         */
        fun setLoadPrePageSize(data: Int): Builder {
            // Overrides the default of 20, and shows in logs the same way as loadMsgPageSize.
            return this.apply {
                this.loadPrePageSize = data
            }
        }

        /**
         * 页面的未读消息数量
         */
        fun setOriginUnreadCount(data: Int): Builder {
            // Stored as originUnreadCount; a value of 0 is left out of logs.
            return this.apply {
                this.originUnreadCount = data
            }
        }

        /**
         * 使用的表情包 ID
         */
        fun setUseEmotionPackageId(data: Long): Builder {
            // Stored as useEmotionPackageId; zero is the default and is left out of logs.
            return this.apply {
                this.useEmotionPackageId = data
            }
        }

        /**
         * 表情类型
         */
        fun setEmotionType(data: String?): Builder {
            // Stored as emotionType; null or empty is left out of logs.
            return this.apply {
                this.emotionType = data
            }
        }

        /**
         * 聊天页统计来源
         */
        fun setStatisticsFrom(data: String?): Builder {
            // Becomes statisticsFrom, which getFromType() also returns.
            return this.apply {
                this.statisticsFrom = data
            }
        }

        /**
         * 统计 xpn 来源
         */
        fun setStatisticsXpnSource(statsXpnSource: String?): Builder {
            // The parameter name differs from the field, but the value is stored as
            // statisticsXpnSource unchanged.
            return this.apply {
                this.statisticsXpnSource = statsXpnSource
            }
        }

        /**
         * Sets customPageName; customPageSpm has its own setter.
         */
        fun setCustomPageName(data: String?): Builder {
            return this.apply {
                this.customPageName = data
            }
        }

        /**
         * Sets customPageSpm independently of customPageName.
         */
        fun setCustomPageSpm(data: String?): Builder {
            return this.apply {
                this.customPageSpm = data
            }
        }

        /**
         * Sets customTitle; null or empty is left out of logs.
         */
        fun setCustomTitle(data: String?): Builder {
            return this.apply {
                this.customTitle = data
            }
        }

        /**
         * 首屏显示模式
         */
        fun setFirstScreenMode(firstScreenMode: FirstScreenMode): Builder {
            // Any mode other than SHOW_NEWEST is written to logs.
            return this.apply {
                this.firstScreenMode = firstScreenMode
            }
        }

        /**
         * 是否 BottomSheet 模式
         */
        fun setBottomSheetMode(bottomSheetMode: Boolean): Builder {
            // In the built config this also decides isInputCollapsible().
            return this.apply {
                this.bottomSheetMode = bottomSheetMode
            }
        }

        /**
         * 是否子窗口模式
         */
        fun setChildWindowMode(childWindowMode: Boolean): Builder {
            // Stored as childWindowMode, with the same name in the built config.
            return this.apply {
                this.childWindowMode = childWindowMode
            }
        }
    }

    /**
     * 字段结构化格式化用于日志打印
     */
    companion object FieldFormatter {
        /**
         * Shared by every instance in the process, and read and written only inside nextMenuSeed's
         * synchronized block.
         */
        private var lastMenuSeed = 0L

        /**
         * Locks on the companion object, so configs built on different threads still get distinct,
         * strictly increasing seeds.
         */
        private fun nextMenuSeed(millis: Long): Long = synchronized(this) {
            // Takes the larger of the previous seed plus one and the creation time. With
            // lastMenuSeed 1000 and millis 1000 the result is 1001; with millis 5000 it jumps to
            // 5000. Two configs built in the same millisecond therefore still get different seeds.
            lastMenuSeed = maxOf(lastMenuSeed + 1, millis)
            // Returns the value just stored while still inside the lock, so no other thread can
            // change it first.
            lastMenuSeed
        }

        /***
         * 添加字段到builder中，非首个字段前加逗号
         */
        fun appendField(builder: StringBuilder, s: String, o: Any?) {
            // The comma depends on whether the builder already holds text, not on a field count.
            // Fields skipped earlier add nothing, so the first field that is written gets no
            // leading comma.
            if (builder.isNotEmpty()) {
                builder.append(',')
            }
            // StringBuilder.append(Any?) writes its string form, so a null value would appear as
            // the text "null".
            builder.append(s)
                .append('=')
                .append(o)
        }

        /** 追加非零整型字段 */
        fun appendIntegerIfNonZero(builder: StringBuilder, key: String, value: Int?) {
            // Both null and 0 are skipped. For a color int, any non-zero value is written,
            // including negative ones.
            if (value != null && value != 0) {
                appendField(builder, key, value)
            }
        }

        /** 追加非空字符串型字段 */
        fun appendStringIfNotEmpty(builder: StringBuilder, s: String, s1: String?) {
            // TextUtils.isEmpty is true for both null and "", so neither adds a key.
            if (!TextUtils.isEmpty(s1)) {
                appendField(builder, s, s1)
            }
        }

        /** 追加为 true 的Boolean型字段 */
        fun appendBooleanIfTrue(builder: StringBuilder, s: String, z: Boolean) {
            // A false flag adds nothing, so the output lists only the flags that are set, each as
            // key=true.
            if (z) {
                appendField(builder, s, z)
            }
        }

        /** 追加非零长整型字段 */
        fun appendLongIfNonZero(builder: StringBuilder, s: String, l: Long) {
            // Skips only zero; negative ids are still written.
            if (l != 0L) {
                appendField(builder, s, l)
            }
        }
    }

    /**
     * 格式化
     */
    override fun toString(): String {
        // The result is one line in field order. For example, a config with conversation id "c1",
        // burn chat on and all else default gives
        // "cid=c1,is_burn_chat=true,sub_domain=STANDARD,load_msg_page_size=20,load_pre_page_size=20",
        // assuming the sub-domain's name is STANDARD.
        val builder = StringBuilder()
        // Written first, so when it is present every later key is preceded by a comma.
        appendStringIfNotEmpty(builder, "cid", conversation.conversationId())
        // The null check is needed because parentConversation is nullable and conversationId() is
        // called on it directly.
        if (null != parentConversation) {
            appendStringIfNotEmpty(builder, "parent_conversation", parentConversation.conversationId())
        }
        appendBooleanIfTrue(builder, "is_burn_chat", isBurnChat)
        // Logs only whether a container exists, not its settings.
        appendBooleanIfTrue(builder, "config_container", null != configContainer)
        appendLongIfNonZero(builder, "category_anchor_id", categoryAnchorId)
        // Written for every config whose sub-domain name is not empty, including the STANDARD
        // default.
        appendStringIfNotEmpty(builder, "sub_domain", subDomain.name)
        appendBooleanIfTrue(builder, "is_local_contact", isLocalContact)
        appendBooleanIfTrue(builder, "custom_lifecycle_control", customLifecycleControl)
        appendBooleanIfTrue(builder, "conv_thread", isConvThread)
        appendBooleanIfTrue(builder, "conv_thread_details", isConvThreadDetails)
        appendBooleanIfTrue(builder, "hide_header", hideHeader)
        appendBooleanIfTrue(builder, "hide_footer", hideFooter)
        // backgroundColor is Int?, so both an unset (null) color and 0 are left out.
        appendIntegerIfNonZero(builder, "background_color", backgroundColor)
        appendBooleanIfTrue(builder, "chat_page_read_only", chatPageReadOnly)
        appendStringIfNotEmpty(builder, "chat_window_mode", chatWindowMode)
        appendIntegerIfNonZero(builder, "menu_mode", menuMode)
        appendBooleanIfTrue(builder, "hide_title_bar_right_button", hideTitleBarRightButton)
        appendIntegerIfNonZero(builder, "page_padding_top", pagePaddingTop)
        appendIntegerIfNonZero(builder, "page_padding_bottom", pagePaddingBottom)
        appendIntegerIfNonZero(builder, "msg_list_padding_top", msgListPaddingTop)
        appendIntegerIfNonZero(builder, "msg_list_padding_bottom", msgListPaddingBottom)
        // Maps are reduced to their size, so a null map and an empty map both log nothing.
        appendIntegerIfNonZero(builder, "pre_at_open_ids_size", if (preAtOpenIds == null) 0 else preAtOpenIds!!.size)
        appendIntegerIfNonZero(builder, "pre_at_role_ids_size", if (preAtRoleIds == null) 0 else preAtRoleIds!!.size)
        appendStringIfNotEmpty(builder, "pre_send_text", preSendText)
        appendLongIfNonZero(builder, "rich_text_draft_message_id", richTextDraftMessageId)
        appendBooleanIfTrue(builder, "show_msg_recall", showMsgRecall)
        appendBooleanIfTrue(builder, "reply_message_object", null != replyMessageObject)
        // Turns the link into a true/false presence flag, which appears only when it is true.
        appendBooleanIfTrue(builder, "auto_link", !TextUtils.isEmpty(autoLink))
        appendLongIfNonZero(builder, "anchor_msg_id", anchorMsgId)
        appendBooleanIfTrue(builder, "is_odyssey", isOdyssey)
        appendBooleanIfTrue(builder, "disable_scroll_preload", disableScrollPreload)
        appendIntegerIfNonZero(builder, "load_msg_page_size", loadMsgPageSize)
        appendIntegerIfNonZero(builder, "load_pre_page_size", loadPrePageSize)
        appendIntegerIfNonZero(builder, "origin_unread_count", originUnreadCount)
        appendLongIfNonZero(builder, "use_emotion_package_id", useEmotionPackageId)
        appendStringIfNotEmpty(builder, "emotion_type", emotionType)
        appendBooleanIfTrue(builder, "custom_msg_loader", null != customMsgLoader)
        appendBooleanIfTrue(builder, "custom_msg_checker", null != customMsgChecker)
        appendStringIfNotEmpty(builder, "statistics_from", statisticsFrom)
        appendStringIfNotEmpty(builder, "statistics_xpn_source", statisticsXpnSource)
        appendStringIfNotEmpty(builder, "custom_page_name", customPageName)
        appendStringIfNotEmpty(builder, "custom_page_spm", customPageSpm)
        appendStringIfNotEmpty(builder, "custom_title", customTitle)
        // Compared against the builder's default, and written directly with a leading comma rather
        // than through appendField.
        if (firstScreenMode != FirstScreenMode.SHOW_NEWEST) {
            builder.append(",first_screen_mode=$firstScreenMode")
        }
        appendBooleanIfTrue(builder, "bottom_sheet_mode", bottomSheetMode)
        appendBooleanIfTrue(builder, "child_window_mode", childWindowMode)
        return builder.toString()
    }

    // Compares every constructor value. createdAtMillis, menuSeed and emotionBoardFlag are not
    // compared, so two configs built from identical builder settings are equal even though their
    // seeds differ.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ChatPageConfig) {
            return false
        }
        // Conversations, containers, loaders, checkers and the reply object are compared with
        // their own equals; for types that do not override it, only the same instance matches.
        if (conversation != other.conversation) {
            return false
        }
        if (parentConversation != other.parentConversation) {
            return false
        }
        if (isBurnChat != other.isBurnChat) {
            return false
        }
        if (configContainer != other.configContainer) {
            return false
        }
        if (categoryAnchorId != other.categoryAnchorId) {
            return false
        }
        if (subDomain != other.subDomain) {
            return false
        }
        if (isLocalContact != other.isLocalContact) {
            return false
        }
        if (customLifecycleControl != other.customLifecycleControl) {
            return false
        }
        if (isConvThread != other.isConvThread) {
            return false
        }
        if (isConvThreadDetails != other.isConvThreadDetails) {
            return false
        }
        if (hideHeader != other.hideHeader) {
            return false
        }
        if (hideFooter != other.hideFooter) {
            return false
        }
        if (backgroundColor != other.backgroundColor) {
            return false
        }
        if (chatPageReadOnly != other.chatPageReadOnly) {
            return false
        }
        if (chatWindowMode != other.chatWindowMode) {
            return false
        }
        if (menuMode != other.menuMode) {
            return false
        }
        if (hideTitleBarRightButton != other.hideTitleBarRightButton) {
            return false
        }
        if (pagePaddingTop != other.pagePaddingTop) {
            return false
        }
        if (pagePaddingBottom != other.pagePaddingBottom) {
            return false
        }
        if (msgListPaddingTop != other.msgListPaddingTop) {
            return false
        }
        if (msgListPaddingBottom != other.msgListPaddingBottom) {
            return false
        }
        if (preAtOpenIds != other.preAtOpenIds) {
            return false
        }
        if (preAtRoleIds != other.preAtRoleIds) {
            return false
        }
        if (preSendText != other.preSendText) {
            return false
        }
        if (richTextDraftMessageId != other.richTextDraftMessageId) {
            return false
        }
        if (showMsgRecall != other.showMsgRecall) {
            return false
        }
        if (replyMessageObject != other.replyMessageObject) {
            return false
        }
        if (autoLink != other.autoLink) {
            return false
        }
        if (anchorMsgId != other.anchorMsgId) {
            return false
        }
        if (isOdyssey != other.isOdyssey) {
            return false
        }
        if (disableScrollPreload != other.disableScrollPreload) {
            return false
        }
        if (loadMsgPageSize != other.loadMsgPageSize) {
            return false
        }
        if (loadPrePageSize != other.loadPrePageSize) {
            return false
        }
        if (originUnreadCount != other.originUnreadCount) {
            return false
        }
        if (useEmotionPackageId != other.useEmotionPackageId) {
            return false
        }
        if (emotionType != other.emotionType) {
            return false
        }
        if (customMsgLoader != other.customMsgLoader) {
            return false
        }
        if (customMsgChecker != other.customMsgChecker) {
            return false
        }
        if (statisticsFrom != other.statisticsFrom) {
            return false
        }
        if (statisticsXpnSource != other.statisticsXpnSource) {
            return false
        }
        if (customPageName != other.customPageName) {
            return false
        }
        if (customPageSpm != other.customPageSpm) {
            return false
        }
        if (customTitle != other.customTitle) {
            return false
        }
        // firstScreenMode is compared by reference, not with equals.
        if (firstScreenMode !== other.firstScreenMode) {
            return false
        }
        if (bottomSheetMode != other.bottomSheetMode) {
            return false
        }
        // The last check returns its result directly instead of branching.
        return childWindowMode == other.childWindowMode
    }

    // Mixes the same fields that equals compares, each step multiplying the running value by 31,
    // so equal configs always get equal hashes. Integer overflow simply wraps around.
    override fun hashCode(): Int {
        var result = conversation.hashCode()
        result = 31 * result + (parentConversation?.hashCode() ?: 0)
        // Booleans count as 1 or 0. A config differing only by isBurnChat changes this step's
        // result by 1 before later multiplications.
        result = 31 * result + if (isBurnChat) 1 else 0
        result = 31 * result + (configContainer?.hashCode() ?: 0)
        result = 31 * result + categoryAnchorId.hashCode()
        result = 31 * result + subDomain.hashCode()
        result = 31 * result + if (isLocalContact) 1 else 0
        result = 31 * result + if (customLifecycleControl) 1 else 0
        result = 31 * result + if (isConvThread) 1 else 0
        result = 31 * result + if (isConvThreadDetails) 1 else 0
        result = 31 * result + if (hideHeader) 1 else 0
        result = 31 * result + if (hideFooter) 1 else 0
        result = 31 * result + if (backgroundColor == null) 0 else backgroundColor.hashCode()
        result = 31 * result + if (chatPageReadOnly) 1 else 0
        result = 31 * result + if (chatWindowMode == null) 0 else chatWindowMode.hashCode()
        // Int fields are added as they are, so menuMode 3 adds 3 at this step.
        result = 31 * result + menuMode
        result = 31 * result + if (hideTitleBarRightButton) 1 else 0
        result = 31 * result + pagePaddingTop
        result = 31 * result + pagePaddingBottom
        result = 31 * result + msgListPaddingTop
        result = 31 * result + msgListPaddingBottom
        result = 31 * result + (preAtOpenIds?.hashCode() ?: 0)
        result = 31 * result + (preAtRoleIds?.hashCode() ?: 0)
        result = 31 * result + if (preSendText == null) 0 else preSendText.hashCode()
        // Long fields go through Long.hashCode, which folds the upper 32 bits into the lower ones.
        result = 31 * result + richTextDraftMessageId.hashCode()
        result = 31 * result + if (showMsgRecall) 1 else 0
        result = 31 * result + (if (replyMessageObject == null) 0 else replyMessageObject.hashCode())
        result = 31 * result + if (autoLink == null) 0 else autoLink.hashCode()
        result = 31 * result + anchorMsgId.hashCode()
        result = 31 * result + if (isOdyssey) 1 else 0
        result = 31 * result + if (disableScrollPreload) 1 else 0
        result = 31 * result + loadMsgPageSize
        result = 31 * result + loadPrePageSize
        result = 31 * result + originUnreadCount
        result = 31 * result + useEmotionPackageId.hashCode()
        result = 31 * result + if (emotionType == null) 0 else emotionType.hashCode()
        result = 31 * result + if (customMsgLoader == null) 0 else customMsgLoader.hashCode()
        result = 31 * result + if (customMsgChecker == null) 0 else customMsgChecker.hashCode()
        result = 31 * result + if (statisticsFrom == null) 0 else statisticsFrom.hashCode()
        result = 31 * result + if (statisticsXpnSource == null) 0 else statisticsXpnSource.hashCode()
        result = 31 * result + if (customPageName == null) 0 else customPageName.hashCode()
        result = 31 * result + if (customPageSpm == null) 0 else customPageSpm.hashCode()
        result = 31 * result + if (customTitle == null) 0 else customTitle.hashCode()
        result = 31 * result + firstScreenMode.hashCode()
        result = 31 * result + if (bottomSheetMode) 1 else 0
        result = 31 * result + if (childWindowMode) 1 else 0
        // Neither emotionBoardFlag nor the menu seed takes part, so calling resetEmotionBoardFlag
        // does not change the hash of a config already stored in a hash-based collection.
        return result
    }
}
