package weather.forecast.channel.live.repository

import api.WeatherApi
import javax.inject.Inject
import weather.forecast.channel.live.db.location.LocationBean
import weather.forecast.channel.live.db.location.LocationDao

class LocationRepository(
    private val weatherApi: WeatherApi,
    private val locationDao: LocationDao
) {
    /**
     * Field-injected after construction; a read before it is set throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userRepository: UserRepository

    /**
     * The city that notifications follow (pushCity 2), or null when none is stored.
     */
    suspend fun getPrimaryLocationWithDao(): LocationBean? = locationDao.getLocationWithPushCity(2)
}
