/*
 * Exposes a mutable LiveData list of HourlyWeather rows next to the public WeatherRepository that
 * it is built with.
 */
package weather.forecast.channel.live.vm

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import weather.forecast.channel.live.db.weather.HourlyWeather
import weather.forecast.channel.live.repository.WeatherRepository

class WeatherHourViewModel(val weatherRepository: WeatherRepository) : BaseViewModel() {

    val hourlyWeatherLive = MutableLiveData<List<HourlyWeather>>()

}
