package unnamed

import com.alibaba.android.dingtalkbase.weather.model.ImTabWeatherInfoResponseModel

/**
 * A weather alarm as shown: its kind, level and text.
 */
data class WeatherAlarm(val type: String, val level: String, val content: String) {
    companion object {
        /** Null when the alarm has no text to show. */
        fun fromAlarmModel(model: ImTabWeatherInfoResponseModel.AlarmModel?): WeatherAlarm? {
            val content = model?.content ?: return null
            return WeatherAlarm(model.type ?: "", model.level ?: "", content)
        }
    }
}
