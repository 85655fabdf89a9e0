/*
 * Captures a view as a bitmap and makes a blurred, downscaled snapshot of an activity's window.
 * blurActivity passes the decor view to getViewBitmap at one eighth scale, then hands the result
 * to BitmapBlur.blur with 25f. getViewBitmap reads the view's drawing cache first and falls back
 * to createViewBitmap, which draws the view into a new bitmap sized by its measured dimensions.
 * The capture is then shrunk by scaleBitmap. Allocation failures and other throwables are logged,
 * and the method returns null or whatever bitmap it already holds, never throwing.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

class BlurHelper {
  companion object {
    fun createViewBitmap(view: View): Bitmap? {
      var bitmap: Bitmap? = null
      try {
        // If the measured width or height is zero, createBitmap throws; the Throwable branch logs
        // it and the result stays null, so the draw below is skipped.
        bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
      } catch (e: OutOfMemoryError) {
        FlashLogger.log("BlurHelper", "drawBitmap oom : " + e.message)
      } catch (e: Throwable) {
        FlashLogger.log("BlurHelper", "drawBitmap exception : " + e.message)
      }

      if (bitmap != null) {
        val canvas = Canvas(bitmap)
        view.draw(canvas)
      }

      return bitmap
    }

    fun blurActivity(activity: Activity?): Bitmap? {
      if (activity != null) {
        val window = activity.window
        if (window != null) {
          val decorView = window.decorView
          // A scale of 0.125f shrinks each side to one eighth, so a 1080x1920 window becomes a
          // 135x240 bitmap before blurring.
          val soureBitmap = getViewBitmap(decorView, 0.125f)
          return if (soureBitmap != null) {
            BitmapBlur.blur(activity, soureBitmap, 25f)
          } else {
            null
          }
        }
      }
      return null
    }

    fun getViewBitmap(view: View?, scaleValue: Float): Bitmap? {
      if (view == null) {
        return null
      } else {
        var bitmap: Bitmap? = null

        try {
          view.isDrawingCacheEnabled = true
          view.buildDrawingCache()
          bitmap = view.drawingCache
          bitmap = if (bitmap != null) {
            if (scaleValue == 1.0f) {
              Bitmap.createBitmap(bitmap)
            } else {
              scaleBitmap(bitmap, scaleValue)
            }
          } else {
            // No drawing cache available: draw the view into a new bitmap instead
            bitmap = createViewBitmap(view)
            if (bitmap != null && scaleValue != 1.0f) {
              scaleBitmap(bitmap, scaleValue)
            } else {
              bitmap
            }
          }
        } catch (e: OutOfMemoryError) {
          FlashLogger.log("BlurHelper", "getViewBitmap oom : " + e.message)
        } catch (e: Throwable) {
          FlashLogger.log("BlurHelper", "getViewBitmap exception : " + e.message)
        } finally {
          // This runs on every path, so the drawing cache is released and caching is switched off
          // again even when a capture fails.
          view.destroyDrawingCache()
          view.isDrawingCacheEnabled = false
        }

        return bitmap
      }
    }

    fun scaleBitmap(bitmap: Bitmap, scaleValue: Float): Bitmap? {
      // A zero-sized source or a zero scale yields null instead of a bitmap.
      if (bitmap.width != 0 && bitmap.height != 0) {
        if (scaleValue == 0.0f) {
          return null
        } else {
          // The conversion to Int truncates: a 100x50 bitmap at 0.125 gives 12x6. A target of 0
          // makes createBitmap throw, and getViewBitmap catches that.
          val targetW = (bitmap.width.toFloat() * scaleValue).toInt()
          val targetH = (bitmap.height.toFloat() * scaleValue).toInt()
          val config = bitmap.config
          // The scaled copy keeps the source's pixel config and falls back to ARGB_8888 when the
          // source reports none.
          val scaledBitmap = Bitmap.createBitmap(targetW, targetH, if (config != null) config else Bitmap.Config.ARGB_8888)
          val canvas = Canvas(scaledBitmap)
          val srcRect = android.graphics.Rect(0, 0, bitmap.width, bitmap.height)
          val dstRect = android.graphics.Rect(0, 0, targetW, targetH)
          // Drawing between the full source and target rects stretches the whole image into the
          // smaller bitmap. With a null paint, no filtering is applied.
          canvas.drawBitmap(bitmap, srcRect, dstRect, null)
          return scaledBitmap
        }
      } else {
        return null
      }
    }
  }
}
