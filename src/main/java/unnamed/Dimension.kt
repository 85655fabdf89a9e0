/*
 * Holds a size as either a dimension resource or a raw pixel count. toPixelSize resolves the
 * resource case through the context's resources.
 */
package unnamed

import android.content.Context

import androidx.annotation.DimenRes

sealed class Dimension {
  fun toPixelSize(context: Context): Int = when (this) {
    is Id -> context.resources.getDimensionPixelSize(resId)
    is Value -> value
  }

  data class Id(@DimenRes val resId: Int) : Dimension()

  data class Value(var value: Int) : Dimension()
}
