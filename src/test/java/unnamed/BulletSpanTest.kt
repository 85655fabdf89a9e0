/*
 * Checks two bullet spans of the rich-text editor. A cloned emoji bullet keeps its state, gap
 * width and data object. A fire bullet style's paragraphs show its marker but take no leading
 * margin when the paragraph is empty.
 */
package unnamed

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.model.BulletData
import com.alibaba.android.dingtalkbase.widgets.richedit.util.Paragraph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rich-edit bullet spans: the emoji bullet and the fire bullet style. */
@RunWith(RobolectricTestRunner::class)
class BulletSpanTest {

    @Test
    fun aClonedEmojiBulletKeepsTheStateOfItsSpanAndItsSymbolIsRegistered() {
        val data = BulletData()
        val span = EmojiBulletSpan(Paragraph(0, 6, false), 24, data)
        span.applyBulletState(1)

        val clone = span.createClone() as EmojiBulletSpan

        assertEquals(1, clone.bulletState)
        assertEquals(24, clone.gapWidth)
        // The clone shares the same BulletData instance rather than a copy.
        assertSame(data, clone.data)
        assertSame(EmojiBulletSpan::class.java, BulletSpanRegistry.spanClassOf(clone.getSymbol()))
    }

    @Test
    fun aFireBulletShowsItsMarkerButNotOnTheEmptyLastParagraph() {
        val style = FireBulletStyle()

        val typed = style.createParagraph(Paragraph(0, 4, true), 1, null)
        // Paragraph(5, 5, ...) spans no characters; this is the empty last paragraph, and it gets
        // a margin of 0.
        val empty = style.createParagraph(Paragraph(5, 5, true), 1, null)

        assertEquals(style.getMarker(), typed.getSymbol())
        // A paragraph with text takes more margin than its gap width alone.
        assertTrue(typed.getLeadingMargin(true) > typed.gapWidth)
        assertEquals(0, empty.getLeadingMargin(true))
    }
}
