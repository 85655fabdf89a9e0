package unnamed

/** The JS APIs of a feed web view, by name. */
class ApiRegistry {
    private val handlers = HashMap<String, ApiHandler>()

    fun register(name: String, handler: ApiHandler) {
        handlers[name] = handler
    }

    fun find(name: String): ApiHandler? = handlers[name]
}
