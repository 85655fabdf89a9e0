/*
 * Immutable weather data for display, built from a nullable server response by fromResponseModel.
 * Every field has a default, so a WeatherObject can be created without any response.
 */
package unnamed

import com.alibaba.android.dingtalkbase.weather.model.ImTabWeatherInfoResponseModel

data class WeatherObject(
  val weather: String = "",
  val icon: String = "",
  val temperature: Int = 0,
  val alarmList: List<WeatherAlarm> = emptyList(),
  val lightBg: BackgroundInfo = BackgroundInfo(),
  val darkBg: BackgroundInfo = BackgroundInfo(),
  val detailLink: String = "",
  val discoverLightBg: BackgroundInfo = BackgroundInfo(),
  val discoverDarkBg: BackgroundInfo = BackgroundInfo()
) {
  companion object {
    /**
     * Returns null when the model, its weather or its temperature is null. A missing icon or
     * detail link becomes "", and a null alarm list becomes empty.
     */
    fun fromResponseModel(model: ImTabWeatherInfoResponseModel?): WeatherObject? {
      if (model == null)
        return null; 
      val weather: String = model.weather ?: return null;
      val icon: String = model.weatherIconMediaId ?: "";
      val temperature: Int = model.temperature ?: return null;
      // Alarms that fromAlarmModel turns into null are dropped, so this list can be shorter than
      // the response's list.
      val alarmList: List<WeatherAlarm> = model.alarmList?.mapNotNull { WeatherAlarm.fromAlarmModel(it) } ?: emptyList();
      val lightBg: BackgroundInfo = BackgroundInfo.fromBackgroundModel(model.lightModeBackground);
      val darkBg: BackgroundInfo = BackgroundInfo.fromBackgroundModel(model.darkModeBackground);
      val detailLink: String = model.detailLink ?: "";
      // The discover backgrounds go through the same fromBackgroundModel conversion as the light
      // and dark ones.
      return WeatherObject(weather, icon, temperature, alarmList, lightBg, darkBg, detailLink, BackgroundInfo.fromBackgroundModel(model.discoverLightModeBackground), BackgroundInfo.fromBackgroundModel(model.discoverDarkModeBackground));
    }
  }
}
