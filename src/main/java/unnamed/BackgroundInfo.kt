package unnamed

import com.alibaba.android.dingtalkbase.weather.model.ImTabWeatherInfoResponseModel

/**
 * A background as shown: its picture and colour, empty when none is given.
 */
data class BackgroundInfo(val mediaId: String = "", val color: String = "") {
    companion object {
        fun fromBackgroundModel(model: ImTabWeatherInfoResponseModel.BackgroundModel?): BackgroundInfo =
            BackgroundInfo(model?.mediaId ?: "", model?.color ?: "")
    }
}
