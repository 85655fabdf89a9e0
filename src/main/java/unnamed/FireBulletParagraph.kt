/*
 * A bullet span whose marker is getSymbol's fixed text, indented by level. createClone rebuilds
 * the span through the width constructor and then copies the bullet state, which that constructor
 * does not carry.
 */
package unnamed

import com.alibaba.android.dingtalkbase.widgets.richedit.span.RTParagraphSpan
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.model.BulletData
import com.alibaba.android.dingtalkbase.widgets.richedit.util.Paragraph

/** A paragraph of [FireBulletStyle]'s list: its bullet is the style's marker, indented by level. */
class FireBulletParagraph : BaseBulletSpan {

    /**
     * The gap grows by LEVEL_GAP per level: level 0 gives 24, and level 2 gives 72.
     */
    constructor(paragraph: Paragraph, level: Int, data: BulletData?) : super(paragraph, LEVEL_GAP * (level + 1), data)

    constructor(gapWidth: Int, ignoreSpan: Boolean, data: BulletData?) : super(gapWidth, ignoreSpan, data)

    override fun createClone(): RTParagraphSpan<BulletData> {
        val clone = FireBulletParagraph(gapWidth, ignoreSpan, data)
        clone.applyBulletState(bulletState)
        return clone
    }

    override fun getSymbol(): String = "[火]"

    private companion object {
        const val LEVEL_GAP = 24
    }
}
