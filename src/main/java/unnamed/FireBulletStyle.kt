/*
 * Defines a rich-edit bullet style that shows the marker "[火]" and builds each bulleted paragraph
 * as a FireBulletParagraph carrying its nesting level and optional bullet data.
 */
package unnamed

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.model.BulletData
import com.alibaba.android.dingtalkbase.widgets.richedit.util.Paragraph

/**
 * 自定义样式
 * 1. 需要继承[BulletStyle]
 * 2. 实现getMarker()
 * 3. 实现createParagraph()
 *
 */
public class FireBulletStyle : BulletStyle<FireBulletParagraph>() {

   public override fun getMarker(): String = "[火]"

   public override fun createParagraph(
      paragraph: Paragraph,
      level: Int,
      bulletData: BulletData?
   ): BaseBulletSpan = FireBulletParagraph(paragraph, level, bulletData)
}
