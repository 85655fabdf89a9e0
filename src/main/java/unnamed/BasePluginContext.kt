package unnamed

/** A plugin's hold on the page that hosts it, until the plugin is disposed of. */
abstract class BasePluginContext(protected val proxy: ContextProxy, val pluginId: String) {
    private var disposed = false

    fun isDisposed(): Boolean = disposed

    fun dispose() {
        disposed = true
    }
}
