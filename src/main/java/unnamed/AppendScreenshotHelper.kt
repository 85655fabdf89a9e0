package unnamed

/**
 * Builds one long picture of a run of chat messages, to share them as a screenshot.
 */
class AppendScreenshotHelper {
    /**
     * Called on the main thread right before the preview shows the picture. The rows are drawn
     * as the preview asks for them, so nothing is made ahead here.
     */
    fun prepare() {
    }
}
