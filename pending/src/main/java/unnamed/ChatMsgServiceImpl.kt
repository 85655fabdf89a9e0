package unnamed

import com.alibaba.android.dingtalkim.chatv2.service.impls.ChatMsgCacheServiceImpl
import com.alibaba.android.dingtalkim.chatv2.service.impls.ChatMsgConvThreadServiceImpl
import com.alibaba.android.dingtalkim.chatv2.service.impls.ChatMsgDraftServiceImpl
import com.alibaba.android.dingtalkim.chatv2.service.impls.ChatMsgInputServiceImpl
import com.alibaba.android.dingtalkim.chatv2.service.impls.ChatMsgMarkdownServiceImpl
import com.alibaba.android.dingtalkim.chatv2.service.impls.ChatMsgPageServiceImpl
import com.alibaba.android.dingtalkim.chatv2.service.impls.ChatMsgSendServiceImpl
import com.alibaba.android.dingtalkim.chatv2.service.impls.ChatMsgThemeServiceImpl
import com.alibaba.android.dingtalkim.chatv2.service.impls.ChatMsgUserServiceImpl
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgCacheService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgConvThreadService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgConvThreadVisitorSubscribeService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgDraftService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgEmotionService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgFloatService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgForwardService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgMarkdownService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgPageService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgSendService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgSubConvService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgThemeService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgTranslateService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgUserService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.IChatMsgService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.IChatMsgServiceManager
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ServiceLoadRestrict

/**
 * 聊天页服务管理器：一个聊天页一个实例。
 * EAGER 服务在 init 时依次创建，LAZY 服务在第一次 getService 时创建；
 * 之后页面的 resume / pause / release / setActive 转发给所有已创建的服务。
 */
class ChatMsgServiceImpl : IChatMsgServiceManager {

    private val services = LinkedHashMap<Class<*>, AbstractChatMsgService>()
    private var msgContext: MsgContext? = null
    private var resumed = false
    private var released = false
    private var active = true

    override fun init(msgContext: MsgContext) {
        this.msgContext = msgContext
        for ((api, impl) in SERVICES) {
            val restrict = impl.getAnnotation(ServiceLoadRestrict::class.java)
            if (restrict == null || restrict.value == ServiceLoadRestrict.LoadMode.EAGER) {
                getService(api)
            }
        }
    }

    override fun <T : IChatMsgService> getService(clazz: Class<T>): T? {
        services[clazz]?.let { return clazz.cast(it) }
        val context = msgContext ?: return null
        if (released) {
            return null
        }
        val implClass = SERVICES[clazz] ?: return null
        val service = implClass.newInstance()
        // Stored before createService, so that a service which looks up another one that looks
        // this one up again gets this instance instead of a second one.
        services[clazz] = service
        service.isActive = active
        service.createService(context)
        service.finishCreating()
        if (resumed) {
            service.resumeService()
        }
        return clazz.cast(service)
    }

    override fun resume() {
        resumed = true
        for (service in services.values.toList()) {
            service.resumeService()
        }
    }

    override fun pause() {
        resumed = false
        for (service in services.values.toList()) {
            service.pauseService()
        }
    }

    override fun release() {
        if (released) {
            return
        }
        released = true
        for (service in services.values.toList()) {
            service.destroyService()
        }
        services.clear()
    }

    override fun setActive(active: Boolean) {
        this.active = active
        for (service in services.values.toList()) {
            service.isActive = active
        }
    }

    companion object {
        /**
         * 服务接口到实现类的表，顺序即 EAGER 服务的创建顺序
         */
        private val SERVICES: Map<Class<out IChatMsgService>, Class<out AbstractChatMsgService>> = linkedMapOf(
            ChatMsgPageService::class.java to ChatMsgPageServiceImpl::class.java,
            ChatMsgCacheService::class.java to ChatMsgCacheServiceImpl::class.java,
            ChatMsgUserService::class.java to ChatMsgUserServiceImpl::class.java,
            ChatMsgThemeService::class.java to ChatMsgThemeServiceImpl::class.java,
            ChatMsgSubConvService::class.java to SubConversationServiceImpl::class.java,
            ChatMsgFloatService::class.java to ChatMsgFloatServiceImpl::class.java,
            ChatMsgInputService::class.java to ChatMsgInputServiceImpl::class.java,
            ChatMsgSendService::class.java to ChatMsgSendServiceImpl::class.java,
            ChatMsgDraftService::class.java to ChatMsgDraftServiceImpl::class.java,
            ChatMsgEmotionService::class.java to ChatMsgEmotionServiceImpl::class.java,
            ChatMsgMarkdownService::class.java to ChatMsgMarkdownServiceImpl::class.java,
            ChatMsgConvThreadService::class.java to ChatMsgConvThreadServiceImpl::class.java,
            ChatMsgConvThreadVisitorSubscribeService::class.java to VisitorSubscribeService::class.java,
            ChatMsgForwardService::class.java to ChatMsgForwardServiceImpl::class.java,
            ChatMsgTranslateService::class.java to ChatMsgTranslateServiceImpl::class.java
        )
    }
}
