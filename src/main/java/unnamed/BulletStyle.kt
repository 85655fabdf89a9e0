package unnamed

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.model.BulletData
import com.alibaba.android.dingtalkbase.widgets.richedit.util.Paragraph

/**
 * A bullet style of the rich-edit text that a caller defines: the marker it stands for in the text
 * and the span it gives each paragraph of the list, [P].
 */
abstract class BulletStyle<P : BaseBulletSpan> {
    abstract fun getMarker(): String

    /** The span of one paragraph of the list at the given nesting level. */
    abstract fun createParagraph(paragraph: Paragraph, level: Int, bulletData: BulletData?): BaseBulletSpan
}
