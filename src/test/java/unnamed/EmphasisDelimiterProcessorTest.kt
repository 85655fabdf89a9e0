/*
 * Checks a commonmark delimiter processor set up for the tilde. One tilde on each side gives
 * emphasis, two give strong emphasis, and three give strong emphasis inside emphasis. Inner runs
 * are refused when the rule of three forbids them. describe flattens the parsed tree into a short
 * string, E(...) for emphasis and S(...) for strong.
 */
package unnamed

import org.commonmark.node.Emphasis
import org.commonmark.node.Node
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text
import org.commonmark.parser.Parser
import org.junit.Assert.assertEquals
import org.junit.Test

class EmphasisDelimiterProcessorTest {

    private val parser = Parser.builder().customDelimiterProcessor(object : EmphasisDelimiterProcessor('~') {}).build()

    private fun describe(node: Node): String {
        val sb = StringBuilder()
        var child = node.firstChild
        while (child != null) {
            when (child) {
                is StrongEmphasis -> sb.append("S(").append(describe(child)).append(')')
                is Emphasis -> sb.append("E(").append(describe(child)).append(')')
                is Text -> sb.append(child.literal)
                else -> sb.append(describe(child))
            }
            child = child.next
        }
        return sb.toString()
    }

    @Test
    fun singleAndDoubleDelimitersMakeEmphasisAndStrongEmphasis() {
        val doc = parser.parse("~a~ ~~b~~ ~~~c~~~")
        assertEquals("E(a) S(b) E(S(c))", describe(doc))
        // The paragraph's third child is the strong node, after the first emphasis and a space.
        val strong = doc.firstChild.firstChild.next.next as StrongEmphasis
        assertEquals("~~", strong.openingDelimiter)
    }

    @Test
    fun internalRunsWhoseLengthsSumToAMultipleOfThreeDoNotPair() {
        // The inner run of 2 and the opening run of 1 sum to 3, so the ~~ stays text and the outer
        // single tildes pair instead.
        assertEquals("E(a~~b)", describe(parser.parse("~a~~b~")))
    }
}
