package unnamed

import android.content.Context
import com.alibaba.android.calendarui.widget.base.WeatherRecordFrom
import java.util.Calendar

/**
 * The calendar module's shared state: the application context it works in, set by [init]
 * (until then, the app's context), and the day arithmetic its views share.
 */
object CalendarHelper {
    private var context: Context? = null
    private val durationCalculator = DurationCalculator()
    private val featureSwitch = FeatureSwitch()
    private var weatherRecordHandler: WeatherRecordHandler = WeatherRecordHandler()

    @JvmStatic
    val application: Context
        get() = context ?: AppContextHolder2.getInstance().getContext()

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun getInstance(): CalendarHelper = this

    private val providers = HashMap<String, Any>()

    @JvmStatic
    fun setDateProvider(provider: DateHelperImpl) { providers["date"] = provider }

    @JvmStatic
    fun setLogProvider(provider: CalendarLogImpl) { providers["log"] = provider }

    @JvmStatic
    fun setEventTracker(provider: EventTrackerImpl) { providers["tracker"] = provider }

    @JvmStatic
    fun setConfigProvider(provider: ConfigProviderImpl) { providers["config"] = provider }

    @JvmStatic
    fun setResourceProvider(provider: ResourceProviderImpl) { providers["resource"] = provider }

    @JvmStatic
    fun setImageProvider(provider: ImageProviderImpl) { providers["image"] = provider }

    fun isSameDay(first: Calendar, second: Calendar): Boolean =
        first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)

    @JvmStatic
    fun getDurationCalculator(): DurationCalculator = durationCalculator

    @JvmStatic
    fun featureSwitch(): FeatureSwitch = featureSwitch

    @JvmStatic
    fun weatherRecordHandler(): WeatherRecordHandler = weatherRecordHandler

    /** Whole days between two day starts. */
    class DurationCalculator {
        fun between(startMillis: Long, endMillis: Long): Int =
            Math.round((endMillis - startMillis) / 86400000.0).toInt()
    }

    /** The switch of the week view's extra "more" area, which is off. */
    class FeatureSwitch {
        fun isEnabled(): Boolean = false
    }

    /** Handles a click on a day's record in the day views; by default it takes no click. */
    open class WeatherRecordHandler {
        open fun onRecordClick(day: Calendar?, from: WeatherRecordFrom): Boolean = false
    }
}
