package unnamed

import android.content.Context

object BottomEdgeChecker {
	
	private const val HOME_BAR_HEIGHT = 120f
	
	/**
	 * 判断y轴坐标是否位于屏幕底部 HOME_BAR_HEIGHT 范围内
	 *
	 * 步骤：
	 *
	 * 1. 获取上下文对象context
	 * 2. 获取屏幕高度
	 * 3. 将 HOME_BAR_HEIGHT 转换为像素值
	 * 4. 如果y值大于屏幕高度减去该像素值，则返回true，否则返回false
	 */
	fun isNearScreenBottom(y: Float): Boolean {
		val context: Context = ResourceUtils.getAppContext()
		// HOME_BAR_HEIGHT is in dp, so it is converted to pixels before comparing.
		return y > ToastUtils.getScreenHeight(context) - ToastUtils.dp2px(context, HOME_BAR_HEIGHT)
	}
	
}
