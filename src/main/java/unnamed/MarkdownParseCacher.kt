package unnamed

/**
 * Keeps the parsed form of the markdown messages of a chat page, so each is parsed once.
 */
class MarkdownParseCacher
