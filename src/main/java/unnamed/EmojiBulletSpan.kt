/*
 * Bullet span that uses the "[锦鲤]" token as its symbol; cloning rebuilds it with the same settings
 * and bullet state.
 */
package unnamed

import com.alibaba.android.dingtalkbase.widgets.richedit.span.RTParagraphSpan
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.model.BulletData
import com.alibaba.android.dingtalkbase.widgets.richedit.util.Paragraph

class EmojiBulletSpan : BaseBulletSpan {
	
	companion object {
		init {
			// Runs when the JVM initializes this class, such as at its first construction, so the
			// token is registered once and only after that.
			BulletSpanRegistry.register("[锦鲤]", EmojiBulletSpan::class.java)
		}
	}
	
	constructor(paragraph: Paragraph, gapWidth: Int, data: BulletData?) : super(paragraph, gapWidth, data)
	
	constructor(gapWidth: Int, ignoreSpan: Boolean, data: BulletData?) : super(gapWidth, ignoreSpan, data)
	
	override fun createClone(): RTParagraphSpan<BulletData> {
		val clone = EmojiBulletSpan(gapWidth, ignoreSpan, data)
		clone.applyBulletState(bulletState)
		return clone
	}
	
	override fun getSymbol(): String {
		return "[锦鲤]"
	}
	
}
