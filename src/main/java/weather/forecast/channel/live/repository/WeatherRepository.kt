package weather.forecast.channel.live.repository

import api.WeatherApi
import javax.inject.Inject
import weather.forecast.channel.live.db.airpollution.AirPollutionDao
import weather.forecast.channel.live.db.alert.Alert
import weather.forecast.channel.live.db.alert.AlertDao
import weather.forecast.channel.live.db.weather.CurrentWeatherDao
import weather.forecast.channel.live.db.weather.DailyWeatherDao
import weather.forecast.channel.live.db.weather.HourlyWeatherDao

/**
 * Alert reads and writes go through alertDao; an insert with an existing id overwrites that row,
 * state included.
 */
class WeatherRepository(
    private val currentWeatherDao: CurrentWeatherDao,
    private val hourlyWeatherDao: HourlyWeatherDao,
    private val dailyWeatherDao: DailyWeatherDao,
    private val alertDao: AlertDao,
    private val weatherApi: WeatherApi,
    private val airPollutionDao: AirPollutionDao
) {
    /**
     * Both are field-injected after construction; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var locationRepository: LocationRepository

    /**
     * The alerts of that location in that state that are in force at time (start <= time <= end).
     */
    suspend fun getAlertWithState(time: Long, locationId: String, state: Int): List<Alert> =
        alertDao.getAlertWithState(time, locationId, state)

    /**
     * Stores the alert, replacing the one with the same id.
     */
    suspend fun insertAlert(alert: Alert) = alertDao.insertAlert(alert)
}
