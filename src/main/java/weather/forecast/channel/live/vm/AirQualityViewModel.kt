/*
 * Loads current and forecast air pollution for a location from the repository and publishes them
 * through two LiveData fields, using postValue so these suspend functions may run off the main
 * thread.
 */
package weather.forecast.channel.live.vm

import androidx.lifecycle.MutableLiveData
import fd.BaseViewModel
import fd.limit
import weather.forecast.channel.live.db.airpollution.AirPollution
import weather.forecast.channel.live.repository.WeatherRepository

class AirQualityViewModel(val weatherRepository: WeatherRepository) : BaseViewModel() {

    val pollutionLiveData = MutableLiveData<AirPollution>()

    suspend fun fetchPollution(locationId: String) {
        // A null result posts nothing, leaving the previous value in place.
        weatherRepository.getAirPollutionByLocationId(locationId)?.apply {
            pollutionLiveData.postValue(this)
        }
    }

    val forecastLiveData = MutableLiveData<Pair<Long, List<AirPollution>>>()

    suspend fun fetchForecast(locationId: String, startTime: Long, endTime: Long) {
        // dropWhile removes only the leading entries earlier than startTime, and an entry with no
        // dateTime counts as 0. Example: with startTime 1000 and times 900, 1000, 800, the result
        // keeps 1000 and 800.
        val fifter = weatherRepository.getAirQualityForecastByLocationId(locationId)
            .dropWhile { airPollution ->
                // 排除当前数据的预报
                startTime > (airPollution.dateTime ?: 0L)
            }
        // endTime is not used for filtering; it is posted alongside the list passed through
        // limit(24).
        forecastLiveData.postValue(Pair(endTime, fifter.limit(24)))
    }

}
