/*
 * Turns a parsed commonmark document into one SpannableStringBuilder and shows it in a single
 * TextView per container. toSpannable walks the tree with SpanVisitor, which appends text and sets
 * spans over the range each node's children filled. It then trims trailing newlines and colours
 * "@name" mentions. render reuses or adds the tagged TextView, applies the config's style and
 * width, and returns both the view and the text.
 */
package com.alibaba.android.dingtalkim.mdrender.layout

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.QuoteSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import org.commonmark.node.AbstractVisitor
import org.commonmark.node.BlockQuote
import org.commonmark.node.Code
import org.commonmark.node.Emphasis
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Heading
import org.commonmark.node.Image
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.Link
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text
import org.commonmark.node.ThematicBreak

/**
 * Lays out the blocks of a rendered markdown message: the document becomes styled text (headings,
 * emphasis, code, quotes, lists, links; a picture shows as its link) in one text view of the
 * container. Mentions of the message's users are coloured.
 */
class LayoutRender {

    fun render(
        container: ViewGroup,
        document: Node,
        config: MdLayoutConfig?,
        atNames: Collection<String>?,
        maxWidth: Int,
    ): Pair<TextView, SpannableStringBuilder> {
        val builder = toSpannable(document, atNames)
        // Looking up by tag means a second render into the same container replaces the text
        // instead of adding another view.
        val textView = container.findViewWithTag<TextView>(MARKDOWN_TEXT_TAG) ?: TextView(container.context).also {
            it.tag = MARKDOWN_TEXT_TAG
            container.addView(it, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // A null config falls back to the defaults: 16sp, START gravity, and the view's own
        // colour.
        val style = (config ?: MdLayoutConfig()).getTextStyle()
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSizeSp)
        style.textColor?.let { textView.setTextColor(it) }
        textView.gravity = style.gravity
        // A maxWidth of 0 or less leaves the view's current max width in place.
        if (maxWidth > 0) {
            textView.maxWidth = maxWidth
        }
        textView.text = builder
        // Without this movement method the URLSpans from links and pictures would not react to
        // taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        return textView to builder
    }

    /** The styled text of the document, with the mentioned names coloured. */
    fun toSpannable(document: Node, atNames: Collection<String>?): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        document.accept(SpanVisitor(builder))
        // Each block ends with a newline from endBlock, so the last block leaves one behind; a
        // single paragraph "hi" becomes "hi\n" and is trimmed to "hi".
        while (builder.isNotEmpty() && builder[builder.length - 1] == '\n') {
            builder.delete(builder.length - 1, builder.length)
        }
        atNames?.forEach { name ->
            if (name.isEmpty()) return@forEach
            val mention = "@$name"
            // The search resumes after each match, so each occurrence is coloured; in "@Li hi @Li"
            // the ranges 0..3 and 7..10 get the colour.
            var from = builder.indexOf(mention)
            while (from >= 0) {
                builder.setSpan(ForegroundColorSpan(MENTION_COLOR), from, from + mention.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                from = builder.indexOf(mention, from + mention.length)
            }
        }
        return builder
    }

    private class SpanVisitor(private val out: SpannableStringBuilder) : AbstractVisitor() {

        /**
         * The start is taken before the children append, so the spans cover exactly their text;
         * EXCLUSIVE_EXCLUSIVE keeps text appended later outside the span.
         */
        private fun styled(node: Node, vararg spans: Any) {
            val start = out.length
            visitChildren(node)
            for (span in spans) {
                out.setSpan(span, start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        private fun endBlock() {
            // Adds a newline only when the text does not already end with one, and never at the
            // very start, so nested blocks such as a paragraph in a list item do not stack empty
            // lines.
            if (out.isNotEmpty() && out[out.length - 1] != '\n') {
                out.append('\n')
            }
        }

        override fun visit(text: Text) {
            out.append(text.literal)
        }

        override fun visit(paragraph: Paragraph) {
            visitChildren(paragraph)
            endBlock()
        }

        override fun visit(heading: Heading) {
            // Level 1 reads index 0 (1.5x); level 3 gives 1.2x; a level past 6 falls back to 1x.
            val size = HEADING_SIZES.getOrElse(heading.level - 1) { 1f }
            styled(heading, StyleSpan(Typeface.BOLD), RelativeSizeSpan(size))
            endBlock()
        }

        override fun visit(emphasis: Emphasis) = styled(emphasis, StyleSpan(Typeface.ITALIC))

        override fun visit(strongEmphasis: StrongEmphasis) = styled(strongEmphasis, StyleSpan(Typeface.BOLD))

        override fun visit(code: Code) {
            val start = out.length
            out.append(code.literal)
            out.setSpan(TypefaceSpan("monospace"), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        override fun visit(fencedCodeBlock: FencedCodeBlock) = codeBlock(fencedCodeBlock.literal)

        override fun visit(indentedCodeBlock: IndentedCodeBlock) = codeBlock(indentedCodeBlock.literal)

        private fun codeBlock(literal: String?) {
            endBlock()
            val start = out.length
            // The block's literal ends with a newline; trimming it keeps the monospace span off
            // the line break, and endBlock adds one back. A null literal appends nothing.
            out.append(literal?.trimEnd('\n') ?: "")
            out.setSpan(TypefaceSpan("monospace"), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            endBlock()
        }

        override fun visit(blockQuote: BlockQuote) {
            // Paragraph spans such as QuoteSpan and BulletSpan style whole lines, so the range has
            // to begin on a fresh line.
            endBlock()
            styled(blockQuote, QuoteSpan())
            endBlock()
        }

        override fun visit(listItem: ListItem) {
            endBlock()
            styled(listItem, BulletSpan(BULLET_GAP))
            endBlock()
        }

        override fun visit(link: Link) = styled(link, URLSpan(link.destination))

        override fun visit(image: Image) {
            val start = out.length
            visitChildren(image)
            // With no alt text the picture would add no characters, so its title, or else its
            // address, is shown; `![](pic.png)` shows "pic.png".
            if (out.length == start) {
                out.append(image.title ?: image.destination)
            }
            out.setSpan(URLSpan(image.destination), start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        override fun visit(softLineBreak: SoftLineBreak) {
            out.append('\n')
        }

        override fun visit(hardLineBreak: HardLineBreak) {
            out.append('\n')
        }

        override fun visit(thematicBreak: ThematicBreak) {
            endBlock()
            // Drawn as a short dash line ending in its own newline.
            out.append("\u2014\u2014\u2014\n")
        }

    }

    companion object {
        /**
         * Relative sizes for heading levels 1 to 6, multiplied against the body text size.
         */
        private val HEADING_SIZES = floatArrayOf(1.5f, 1.35f, 1.2f, 1.1f, 1.05f, 1f)
        private const val BULLET_GAP = 16
        /**
         * The literal needs toInt because the full-alpha ARGB value does not fit Int as written.
         */
        private const val MENTION_COLOR = 0xFF3296FA.toInt()
        private const val MARKDOWN_TEXT_TAG = "markdown_text"
    }
}
