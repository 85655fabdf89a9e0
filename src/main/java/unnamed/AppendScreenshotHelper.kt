package unnamed

/**
 * Builds one long picture of a run of chat messages, to share them as a screenshot.
 */
class AppendScreenshotHelper
