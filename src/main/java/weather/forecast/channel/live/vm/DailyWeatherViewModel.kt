/*
 * Holds a weather repository on a BaseViewModel and adds no state or methods.
 */
package weather.forecast.channel.live.vm

import fd.BaseViewModel
import weather.forecast.channel.live.repository.WeatherRepository

class DailyWeatherViewModel(val weatherRepository: WeatherRepository) : BaseViewModel()
