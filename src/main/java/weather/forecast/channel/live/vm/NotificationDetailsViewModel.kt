/*
 * Builds the chart data for the notification detail screen from the repository's daily or hourly
 * weather. Each loader fetches the list, sorts it by the timestamp WeatherTime derives, trims it
 * with takeFirst (7 for daily, 12 for hourly) and pairs each timestamp with one value per entry.
 * All loaders post to the same forecastPoints, so whichever finishes last sets what observers see.
 */
package weather.forecast.channel.live.vm

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import base.takeFirst
import chart.ChartEntry
import time.WeatherTime
import units.Percent
import weather.forecast.channel.live.repository.WeatherRepository
import kotlin.math.roundToInt

class NotificationDetailsViewModel(
    private val weatherRepository: WeatherRepository
 ): BaseViewModel() {

    /**
     * Star-projected because the loaders post different value types: Int percentages, the wind
     * value, Double feels-like, visibility, or whole weather beans.
     */
    val forecastPoints = MutableLiveData<List<ChartEntry<*>>>()

    /** 近7日降雨概率 */
    suspend fun loadDailyPop(locationId: String) {
        // sortedBy orders entries in ascending timestamp order before the trim, whatever order the
        // repository returns them in.
        val points = weatherRepository.getDailyWeatherByLocationId(locationId)
            .sortedBy { WeatherTime.dailyTimestamp(it) }
            .takeFirst(7)
            .map { w ->
                val ts = WeatherTime.dailyTimestamp(w)
                // pop is scaled to a whole percent, so a fraction of 0.42 becomes 42.
                ChartEntry(ts, (w.pop * 100).roundToInt())
            }
        // postValue can be called from any thread; if several posts land before the main thread
        // handles them, observers receive only the latest.
        forecastPoints.postValue(points)
    }

    /** 最近12小时降雨概率 */
    suspend fun loadHourlyRainProbability(locationId: String) {
        val points = weatherRepository.getHourlyWeatherByLocationId(locationId)
            .sortedBy { WeatherTime.hourlyTimestamp(it) }
            .takeFirst(12)
            .map { w ->
                val ts = WeatherTime.hourlyTimestamp(w)
                ChartEntry(ts, Percent.toInt(w.weather.rainProbability))
            }
        forecastPoints.postValue(points)
    }

    /** 最近12小时风 */
    suspend fun loadHourlyWind(locationId: String) {
        val points = weatherRepository.getHourlyWeatherByLocationId(locationId)
            .sortedBy { WeatherTime.hourlyTimestamp(it) }
            .takeFirst(12)
            .map { w ->
                val ts = WeatherTime.hourlyTimestamp(w)
                ChartEntry(ts, w.wind)
            }
        forecastPoints.postValue(points)
    }

    /** 最近12小时体感 */
    suspend fun loadHourlyFeelsLike(locationId: String) {
        val points = weatherRepository.getHourlyWeatherByLocationId(locationId)
            .sortedBy { WeatherTime.hourlyTimestamp(it) }
            .takeFirst(12)
            .map { w ->
                val ts = WeatherTime.hourlyTimestamp(w)
                // A missing feels_like is charted as 0.0, the same as a real zero reading.
                ChartEntry(ts, (w.weather.feels_like ?: 0.0))
            }
        forecastPoints.postValue(points)
    }

    /** 最近12小时能见度 */
    suspend fun loadHourlyVisibility(locationId: String) {
        val points = weatherRepository.getHourlyWeatherByLocationId(locationId)
            .sortedBy { WeatherTime.hourlyTimestamp(it) }
            .takeFirst(12)
            .map { w ->
                val ts = WeatherTime.hourlyTimestamp(w)
                // A missing visibility is charted as 0.
                ChartEntry(ts, (w.weather.visibility ?: 0))
            }
        forecastPoints.postValue(points)
    }

    /** 近7日天气 */
    suspend fun loadDailyWeather(locationId: String) {
        val days = weatherRepository.getDailyWeatherByLocationId(locationId)
            .sortedBy { WeatherTime.dailyTimestamp(it) }
            .takeFirst(7)
        // Each point carries the whole daily bean as its value, not a single field.
        val points = days.map { d ->
            ChartEntry(WeatherTime.dailyTimestamp(d), d)
        }
        forecastPoints.postValue(points)
    }

    /** 最近12小时天气 */
    suspend fun loadHourlyWeather(locationId: String) {
        val hours = weatherRepository.getHourlyWeatherByLocationId(locationId)
            .sortedBy { WeatherTime.hourlyTimestamp(it) }
            .takeFirst(12)
        val points = hours.map { h ->
            ChartEntry(WeatherTime.hourlyTimestamp(h), h)
        }
        forecastPoints.postValue(points)
    }
}
