package unnamed

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import android.util.TypedValue
import com.alibaba.android.dingtalkbase.widgets.richedit.span.RTParagraphSpan
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.model.BulletData
import com.alibaba.android.dingtalkbase.widgets.richedit.util.Paragraph
import kotlin.math.ceil

/**
 * A bullet paragraph of the rich-edit text: its first line starts with the span's symbol, followed
 * by [gapWidth] pixels before the text. The empty last paragraph of a text is given the span
 * without showing it ([ignoreSpan]), so the bullet appears only once something is typed. The
 * editor sets the bullet's state with [applyBulletState]; a clone keeps it.
 */
abstract class BaseBulletSpan : LeadingMarginSpan, RTParagraphSpan<BulletData> {
    val gapWidth: Int
    val ignoreSpan: Boolean
    val data: BulletData?
    var bulletState: Int = 0
        private set

    constructor(paragraph: Paragraph, gapWidth: Int, data: BulletData?) :
            this(gapWidth, paragraph.isEmpty() && paragraph.isLast, data)

    constructor(gapWidth: Int, ignoreSpan: Boolean, data: BulletData?) {
        this.gapWidth = gapWidth
        this.ignoreSpan = ignoreSpan
        this.data = data
    }

    fun applyBulletState(state: Int) {
        bulletState = state
    }

    /** The text drawn as the bullet. */
    abstract fun getSymbol(): String

    abstract override fun createClone(): RTParagraphSpan<BulletData>

    override fun getLeadingMargin(first: Boolean): Int {
        if (ignoreSpan) return 0
        val paint = Paint().apply {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, Resources.getSystem().displayMetrics)
        }
        return ceil(paint.measureText(getSymbol())).toInt() + gapWidth
    }

    override fun drawLeadingMargin(c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
                                   text: CharSequence?, start: Int, end: Int, first: Boolean, layout: Layout?) {
        if (ignoreSpan || !first) return
        val symbol = getSymbol()
        val left = if (dir < 0) x - p.measureText(symbol) else x.toFloat()
        c.drawText(symbol, left, baseline.toFloat(), p)
    }
}
