/*
 * Builds rounded button backgrounds from a DtButtonThemeInterface. Three GradientDrawables, for
 * pressed, disabled and normal, share one 17dp corner radius and are combined in a
 * StateListDrawable. When SessionManager reports isSdk30FeatureEnabled, the state list is returned
 * as is. Otherwise it is wrapped in a RippleDrawable tinted with the theme's press color.
 * createDefault runs the same path with the shared defaultTheme. Each method first checks
 * `$ipChange`; when AndroidInstantRuntime supports it, the call and its arguments go there and
 * that result is returned instead.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import com.alibaba.android.dingtalkui.widget.button.DtButtonThemeInterface
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import kotlin.jvm.JvmStatic

public object ButtonDrawableFactory {

    @Transient
    private var `$ipChange`: IpChange? = null

    @JvmField
    public val defaultTheme: DefaultButtonTheme = DefaultButtonTheme()

    public fun createThemed(context: Context, theme: DtButtonThemeInterface): Drawable {
        val change = `$ipChange`
        if (AndroidInstantRuntime.support(change, "-1448670090")) {
            return change!!.`ipc$dispatch`("-1448670090", arrayOf<Any?>(this, context, theme)) as Drawable
        }
        // Order matters because StateListDrawable uses the first set that matches. Pressed is
        // checked before not-enabled, and the empty set, which matches any state, must stay last
        // as the fallback.
        val stateSets = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf()
        )
        val dpToPx = ActivityUtils.dpToPx(context, 17.0f).toFloat()
        val disabledDrawable = GradientDrawable()
        disabledDrawable.setCornerRadius(dpToPx)
        disabledDrawable.setColor(theme.getBackgroundDisableColor())
        // A stroke is added only for a positive width, so a width of 0 leaves the shape fill-only.
        // The same check repeats for the other two states.
        if (theme.getStrokeWidth() > 0) {
            disabledDrawable.setStroke(theme.getStrokeWidth(), theme.getStrokeDisableColor())
        }
        val pressedDrawable = GradientDrawable()
        pressedDrawable.setCornerRadius(dpToPx)
        pressedDrawable.setColor(theme.getBackgroundPressColor())
        if (theme.getStrokeWidth() > 0) {
            pressedDrawable.setStroke(theme.getStrokeWidth(), theme.getStrokePressColor())
        }
        val normalDrawable = GradientDrawable()
        normalDrawable.setCornerRadius(dpToPx)
        normalDrawable.setColor(theme.getBackgroundNormalColor())
        if (theme.getStrokeWidth() > 0) {
            normalDrawable.setStroke(theme.getStrokeWidth(), theme.getStrokeNormalColor())
        }
        if (SessionManager.getInstance().isSdk30FeatureEnabled()) {
            val stateListDrawable = StateListDrawable()
            stateListDrawable.addState(stateSets[0], pressedDrawable)
            stateListDrawable.addState(stateSets[1], disabledDrawable)
            stateListDrawable.addState(stateSets[2], normalDrawable)
            return stateListDrawable
        }
        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(stateSets[0], pressedDrawable)
        stateListDrawable.addState(stateSets[1], disabledDrawable)
        stateListDrawable.addState(stateSets[2], normalDrawable)
        // The single empty state set makes the ripple use the press color in every state. The null
        // mask leaves the ripple bounded by the rounded content.
        return RippleDrawable(
            ColorStateList(arrayOf(IntArray(0)), intArrayOf(theme.getBackgroundPressColor())),
            stateListDrawable,
            null
        )
    }

    @JvmStatic
    public fun createDefault(context: Context): Drawable {
        val change = `$ipChange`
        return if (AndroidInstantRuntime.support(change, "1025698630")) {
            change!!.`ipc$dispatch`("1025698630", arrayOf<Any?>(context)) as Drawable
        } else createThemed(context, defaultTheme)
    }
}
