/*
 * Builds square app-icon drawables from a string resource drawn in a given colour over a rounded
 * gradient background. IconConfig carries the text, colour, padding, corner radius and a
 * GradientStyle. The GradientStyle holds either a preset colour name or a ready GradientDrawable.
 * create turns that style into a GradientDrawable, and createGradientIcon builds one from two hex
 * colours. Both hand the background to composeIcon, which layers the text over it. On devices
 * below API 24 the two are flattened into one bitmap. On newer devices they stay as a
 * LayerDrawable.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.alibaba.android.dingtalkui.grouplist.ColorGradientStyles

class IconDrawables {

    /**
     * Settings for one icon; the corner radius is applied to the background by create, while
     * iconColorRes and iconTextPadding are set after construction and default to white text and a
     * standard padding.
     */
    class IconConfig @JvmOverloads constructor(
        @StringRes val iconTextRes: Int,
        val bgGradientColor: GradientStyle,
        var cornerRadiusPx: Float = UiDimens.defaultCornerRadius
    ) {
        @ColorRes var iconColorRes: Int = ColorRes2.ui_common_white1_color
        var iconTextPadding: Int = UiDimens.defaultIconPadding
    }

    /**
     * Holds either a preset (style set, drawable null) or a custom background (style null,
     * drawable set); create checks style first, so a value with both set uses the preset.
     */
    class GradientStyle (
        val style: ColorGradientStyles.ColorStyle?,
        val drawable: GradientDrawable?
    ) {
        /**
         * The preset instances are shared singletons, and every accessor below returns the same
         * object for a colour.
         */
        companion object {
            private val RED = GradientStyle(ColorGradientStyles.ColorStyle.RED, null)
            private val GREEN = GradientStyle(ColorGradientStyles.ColorStyle.GREEN, null)
            private val PURPLE = GradientStyle(ColorGradientStyles.ColorStyle.PURPLE, null)
            private val BLUE = GradientStyle(ColorGradientStyles.ColorStyle.BLUE, null)
            private val YELLOW = GradientStyle(ColorGradientStyles.ColorStyle.YELLOW, null)
            private val GRAY = GradientStyle(ColorGradientStyles.ColorStyle.GRAY, null)

            @JvmStatic
            fun fromHexGradient(
                startColorHex: String,
                endColorHex: String,
                bgGradientDirection: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM
            ): GradientStyle {
                return GradientStyle(null, GradientDrawables.createLinearGradient(
                    startColorHex, endColorHex, bgGradientDirection
                ))
            }

            @JvmStatic
            fun fromColor(@ColorInt colorInt: Int): GradientStyle {
                // Uses the same colour at both ends, which gives a flat fill; for example
                // 0xFF3366CC becomes "#FF3366CC" for start and end.
                return GradientStyle(
                    null, GradientDrawables.createLinearGradient(
                        "#${Integer.toHexString(colorInt).uppercase()}",
                        "#${Integer.toHexString(colorInt).uppercase()}",
                        GradientDrawable.Orientation.TOP_BOTTOM
                ))
            }

            @JvmStatic fun Blue(): GradientStyle = BLUE
            @JvmStatic fun Green(): GradientStyle = GREEN
            @JvmStatic fun Yellow(): GradientStyle = YELLOW
            @JvmStatic fun Purple(): GradientStyle = PURPLE
            fun Red(): GradientStyle = RED
            @JvmStatic fun blue(): GradientStyle = BLUE
            @JvmStatic fun green(): GradientStyle = GREEN
            @JvmStatic fun yellow(): GradientStyle = YELLOW
            @JvmStatic fun purple(): GradientStyle = PURPLE
            @JvmStatic fun red(): GradientStyle = RED
            @JvmStatic fun companionBlue(): GradientStyle = BLUE
            @JvmStatic fun companionGreen(): GradientStyle = GREEN
            @JvmStatic fun companionYellow(): GradientStyle = YELLOW
            @JvmStatic fun companionRed(): GradientStyle = RED
            @JvmStatic fun companionGray(): GradientStyle = GRAY
        }
    }

    companion object {

        @JvmStatic
        fun createIconDrawable(context: Context, config: IconConfig, sizePx: Float): Drawable = create(context, config, sizePx)

        @JvmStatic
        fun create(context: Context, config: IconConfig, sizePx: Float): Drawable {
            // A non-null style picks a preset from ColorGradientStyles, and the preset takes the
            // corner radius.
            val gradientDr: GradientDrawable = when(config.bgGradientColor.style) {
                ColorGradientStyles.ColorStyle.RED -> ColorGradientStyles.roundedRedGradient(config.cornerRadiusPx)
                ColorGradientStyles.ColorStyle.GREEN -> ColorGradientStyles.roundedGreenGradient(config.cornerRadiusPx)
                ColorGradientStyles.ColorStyle.PURPLE -> ColorGradientStyles.roundedPurpleGradient(config.cornerRadiusPx)
                ColorGradientStyles.ColorStyle.BLUE -> ColorGradientStyles.roundedBlueGradient(config.cornerRadiusPx)
                ColorGradientStyles.ColorStyle.YELLOW -> ColorGradientStyles.roundedYellowGradient(config.cornerRadiusPx)
                ColorGradientStyles.ColorStyle.GRAY -> ColorGradientStyles.roundedGrayGradient(config.cornerRadiusPx)
                else -> (config.bgGradientColor.drawable ?: GradientDrawable()).also {
                    // This sets the radius on the GradientStyle's own drawable, so a style shared
                    // by configs with different radii keeps whichever radius was set last.
                    it.cornerRadius = config.cornerRadiusPx
                }
            }

            return composeIcon(
                context, config.iconTextRes, config.iconColorRes, sizePx,
                config.iconTextPadding, gradientDr
            )
        }

        @JvmStatic
        fun createGradientIcon(
            context: Context,
            @StringRes iconTextRes: Int,
            @ColorRes iconColorRes: Int,
            iconCornerRadiusPx: Float,
            bgGradientStartColorHex: String,
            bgGradientEndColorHex: String,
            bgGradientDirection: GradientDrawable.Orientation,
            sizePx: Float,
            iconTextPadding: Int
        ): Drawable {
            // A new gradient is created on each call, so the corner radius set here affects only
            // this icon.
            return composeIcon(
                context, iconTextRes, iconColorRes, sizePx, iconTextPadding,
                GradientDrawables.createLinearGradient(
                    bgGradientStartColorHex,bgGradientEndColorHex, bgGradientDirection
                ).also {
                    it.cornerRadius = iconCornerRadiusPx
                }
            )
        }

        /**
         * Puts the text drawable inside the background, inset by iconTextPadding on every side of
         * a sizePx square; sizePx is truncated to whole pixels, so 48.7 gives 48.
         */
        private fun composeIcon(
            context: Context,
            @StringRes iconTextRes: Int, @ColorRes iconColorRes: Int,
            sizePx: Float, iconTextPadding: Int, gradientDrawable: Drawable
        ): Drawable {
            // The colour is resolved once here, from the resources of the given context.
            val iconDr = DrawableSource(
                context.getString(iconTextRes), context.resources.getColor(iconColorRes)
            )

            // Before API 24 the background and text are rendered into a single bitmap
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                val wSize = sizePx.toInt()
                // With size 48 and padding 8, the background fills 0..48 and the text is drawn in
                // 8..40, a 32-pixel square; the result is a fixed bitmap that no longer responds
                // to bounds or state changes.
                val bitmap = Bitmap.createBitmap(
                    wSize, wSize, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                gradientDrawable.setBounds(0, 0, wSize, wSize)
                gradientDrawable.draw(canvas)

                iconDr.setBounds(
                    iconTextPadding, iconTextPadding, wSize - iconTextPadding, wSize - iconTextPadding
                )
                iconDr.draw(canvas)
                return BitmapDrawable(context.resources, bitmap)
            }

            // Layer 1 is the text, so the inset keeps it padded from the background edges whenever
            // the LayerDrawable's bounds change.
            return LayerDrawable(arrayOf(gradientDrawable, iconDr)).also {
                it.setBounds(0, 0, sizePx.toInt(), sizePx.toInt())
                it.setLayerInset(1, iconTextPadding, iconTextPadding, iconTextPadding, iconTextPadding)
                // Also sets the text's bounds directly, to the same padded square the layer inset
                // gives.
                iconDr.setBounds(
                    iconTextPadding, iconTextPadding,
                    sizePx.toInt() - iconTextPadding, sizePx.toInt() - iconTextPadding
                )
            }
        }
    }
}
