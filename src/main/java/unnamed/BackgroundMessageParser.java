/*
 * Parses a message's main, secondary and extra markdown on an executor and stores each resulting
 * document in its own cache keyed by item id. A shared parser is built from the same cache, and
 * the volatile cancelled flag lets pending work be dropped.
 */
package unnamed;

import com.alibaba.wukong.im.Message;

import org.commonmark.parser.Parser;

public class BackgroundMessageParser {
    public final String tag = getClass().getSimpleName();

    public final MarkdownInstantExecutor executor;
    public final Parser parser;
    public final MarkdownParseCacher cache;
    /**
     * Volatile so that a cancel written on another thread is seen both by callers and by tasks
     * already queued.
     */
    public volatile boolean cancelled;

    public BackgroundMessageParser(MarkdownInstantExecutor executor, MarkdownParseCacher cache) {
        this.executor = executor;
        this.cache = cache;
        parser = MarkdownParserFactory.create(cache);
    }

    public void parseInBackground(final Message message, final long itemId, final MessageContentParts parts) {
        if (cancelled) {
            return;
        }
        if (parts == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the task because cancellation can happen after submission
                // but before execution.
                if (cancelled) {
                    return;
                }

                // Runs before the already-parsed check, so the message entry is stored even when
                // parsing is skipped.
                if (AbSwitches.isMessageCachePrebuildEnabled() && message != null) {
                    cache.putMessage(message.messageId(), MarkdownParseHelper.toMessageEntry(message));
                }

                // already parsed for this item
                if (cache.mainCache().get(itemId) != null) {
                    // Only the main cache is consulted, so a hit skips the secondary and extra
                    // parses as well.
                    return;
                }

                ParsedDocument node = MarkdownParseHelper.parse(parser, "bg-parse ", itemId, parts.mainContent());
                // Null results are not stored; if the main parse fails, a later call for the same
                // item tries again.
                if (node != null) {
                    cache.mainCache().put(itemId, node);
                }
                node = MarkdownParseHelper.parse(parser, "bg-parse ", itemId, parts.secondaryContent());
                if (node != null) {
                    cache.secondaryCache().put(itemId, node);
                }
                node = MarkdownParseHelper.parse(parser, "bg-parse ", itemId, parts.extraContent());
                if (node != null) {
                    cache.extraCache().put(itemId, node);
                }
            }
        });
    }
}
