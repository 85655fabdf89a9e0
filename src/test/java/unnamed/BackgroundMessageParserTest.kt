package unnamed

import com.alibaba.wukong.im.message.MessageImpl
import org.commonmark.parser.Parser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Markdown rows parsed ahead of their rows: the rows' own parse then finds the documents. */
@RunWith(RobolectricTestRunner::class)
class BackgroundMessageParserTest {

    @Test
    fun partsParsedAheadAreTheDocumentsTheRowsUseUntilCancelled() {
        val cacher = MarkdownParseCacher()
        val background = BackgroundMessageParser(MarkdownInstantExecutor(), cacher)
        val message = MessageImpl.BUILDER.buildTextMessage("**hi**")

        background.parseInBackground(message, 5L, MessageContentParts("**hi**", "**salut**", null))
        val main = cacher.mainCache().get(5L)!!
        assertEquals("**salut**", cacher.secondaryCache().get(5L)!!.text)
        assertNull(cacher.extraCache().get(5L))
        // The row's own parse of the same text takes the document parsed ahead.
        assertSame(main.node, cacher.getMarkdownCache().parse(5L, "**hi**", Parser.builder().build()))

        // An item already parsed is left as it is.
        background.parseInBackground(message, 5L, MessageContentParts("other", null, null))
        assertEquals("**hi**", cacher.mainCache().get(5L)!!.text)

        background.cancelled = true
        background.parseInBackground(message, 6L, MessageContentParts("**later**", null, null))
        assertNull(cacher.mainCache().get(6L))
    }
}
