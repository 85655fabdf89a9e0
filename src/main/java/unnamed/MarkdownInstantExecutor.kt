package unnamed

/**
 * Runs the markdown parsing of a chat page's messages as they come in.
 */
class MarkdownInstantExecutor
