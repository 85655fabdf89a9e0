/*
 * Keeps one instance per service interface and remembers whether the page is resumed, active or
 * released. A service created late is brought to the same state: it gets the current active flag
 * and is resumed at once if the page already is. After release, no service can be created or
 * found. Class names are resolved by reflection at run time, and each implementation needs a
 * no-argument constructor.
 */
package unnamed

import com.alibaba.android.dingtalkim.chatv2.service.interfaces.IChatMsgService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.IChatMsgServiceManager
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ServiceLoadRestrict

/**
 * 聊天页服务管理器：一个聊天页一个实例。
 * 服务表（接口 -> 实现类）按类名登记；EAGER 服务在 init 时依次创建，LAZY 服务在第一次 getService 时创建，
 * 之后页面的 resume / pause / release / setActive 转发给所有已创建的服务。
 * 实现类不在程序里的服务不提供，getService 得到 null。
 */
class ChatMsgServiceImpl : IChatMsgServiceManager {

    /**
     * Keyed by interface class. Insertion order makes resume, pause and destroy reach services in
     * the order they were created.
     */
    private val services = LinkedHashMap<Class<*>, AbstractChatMsgService>()
    private var msgContext: MsgContext? = null
    private var resumed = false
    private var released = false
    /**
     * Starts as true, so services created before any setActive call are active.
     */
    private var active = true

    override fun init(msgContext: MsgContext) {
        this.msgContext = msgContext
        for ((api, impl) in SERVICES) {
            // An entry whose implementation is missing is skipped. The annotation is read from the
            // implementation class, and a class without one counts as EAGER.
            val implClass = loadClass(impl) ?: continue
            val restrict = implClass.getAnnotation(ServiceLoadRestrict::class.java)
            if (restrict == null || restrict.value == ServiceLoadRestrict.LoadMode.EAGER) {
                val apiClass = loadClass(api) ?: continue
                // Eager creation goes through getService, so the cache and the lazy path share one
                // creation sequence. A service already created by a dependency earlier in the loop
                // comes straight from the cache.
                getService(apiClass.asSubclass(IChatMsgService::class.java))
            }
        }
    }

    override fun <T : IChatMsgService> getService(clazz: Class<T>): T? {
        services[clazz]?.let { return clazz.cast(it) }
        // Before init there is no context, so lookups return null and nothing is cached.
        val context = msgContext ?: return null
        if (released) {
            return null
        }
        val implName = SERVICES[clazz.name] ?: return null
        val implClass = loadClass(implName) ?: return null
        // Errors from reflection or the cast are not caught here and reach the caller.
        val service = implClass.getDeclaredConstructor().newInstance() as AbstractChatMsgService
        // Stored before createService, so that a service which looks up another one that looks
        // this one up again gets this instance instead of a second one.
        services[clazz] = service
        service.isActive = active
        service.createService(context)
        // For each new service the steps are: set the active flag, createService, finishCreating,
        // then resume only if the page is already resumed, for example a LAZY service first
        // requested while the page is showing.
        service.finishCreating()
        if (resumed) {
            service.resumeService()
        }
        return clazz.cast(service)
    }

    override fun resume() {
        resumed = true
        // Loops over a copy, so a service created during a callback cannot change the map
        // mid-loop. Because resumed is set first, that service resumes itself in getService and is
        // not resumed twice.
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
        // Repeated calls do nothing. released is set before services are destroyed, so a lookup
        // made from destroyService returns null and creates nothing.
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
        private const val INTERFACES = "com.alibaba.android.dingtalkim.chatv2.service.interfaces."
        private const val IMPLS = "com.alibaba.android.dingtalkim.chatv2.service.impls."

        /**
         * 服务接口到实现类的表，顺序即 EAGER 服务的创建顺序
         */
        private val SERVICES: Map<String, String> = linkedMapOf(
            INTERFACES + "ChatMsgPageService" to IMPLS + "ChatMsgPageServiceImpl",
            INTERFACES + "ChatMsgCacheService" to IMPLS + "ChatMsgCacheServiceImpl",
            INTERFACES + "ChatMsgUserService" to IMPLS + "ChatMsgUserServiceImpl",
            INTERFACES + "ChatMsgThemeService" to IMPLS + "ChatMsgThemeServiceImpl",
            INTERFACES + "ChatMsgListService" to IMPLS + "ChatMsgListServiceImpl",
            INTERFACES + "ChatMsgSubConvService" to "unnamed.SubConversationServiceImpl",
            INTERFACES + "ChatMsgFloatService" to "unnamed.ChatMsgFloatServiceImpl",
            INTERFACES + "ChatMsgInputService" to IMPLS + "ChatMsgInputServiceImpl",
            INTERFACES + "ChatMsgSendService" to IMPLS + "ChatMsgSendServiceImpl",
            INTERFACES + "ChatMsgDraftService" to IMPLS + "ChatMsgDraftServiceImpl",
            INTERFACES + "ChatMsgEmotionService" to "unnamed.ChatMsgEmotionServiceImpl",
            INTERFACES + "ChatMsgMarkdownService" to IMPLS + "ChatMsgMarkdownServiceImpl",
            INTERFACES + "ChatMsgConvThreadService" to IMPLS + "ChatMsgConvThreadServiceImpl",
            INTERFACES + "ChatMsgConvThreadVisitorSubscribeService" to "unnamed.VisitorSubscribeService",
            INTERFACES + "ChatMsgForwardService" to "unnamed.ChatMsgForwardServiceImpl",
            INTERFACES + "ChatMsgTranslateService" to "unnamed.ChatMsgTranslateServiceImpl",
            INTERFACES + "ChatMsgCardService" to IMPLS + "ChatMsgCardServiceImpl",
            INTERFACES + "ChatMsgMenuService" to IMPLS + "ChatMsgMenuServiceImpl"
        )

        private fun loadClass(name: String): Class<*>? {
            return try {
                // Only ClassNotFoundException becomes null. forName also initializes a class that
                // is found.
                Class.forName(name)
            } catch (e: ClassNotFoundException) {
                null
            }
        }
    }
}
