/*
 * Wires the repositories by hand: each repository's Provider comes from its factory and is fed
 * other Providers. LocationRepository is built with a UserRepository Provider, and
 * WeatherRepository with both the UserRepository and LocationRepository Providers plus DAO lambdas
 * over the database.
 */
package weather.forecast.channel.live

import android.content.Context
import androidx.room.Room
import api.WeatherApi
import javax.inject.Provider
import weather.forecast.channel.live.db.WeatherDatabase
import weather.forecast.channel.live.repository.LocationRepository
import weather.forecast.channel.live.repository.LocationRepository_Factory
import weather.forecast.channel.live.repository.UserRepository
import weather.forecast.channel.live.repository.UserRepository_Factory
import weather.forecast.channel.live.repository.WeatherRepository
import weather.forecast.channel.live.repository.WeatherRepository_Factory

/**
 * The app's wiring: one Room database and one WeatherApi, and the repositories built from them by
 * their factories. Each get() builds a new repository over the same database.
 */
class AppModule(context: Context) {
    /**
     * Built once in the constructor; every DAO lambda below reads this instance, so all
     * repositories share its tables.
     */
    val database: WeatherDatabase =
        Room.databaseBuilder(context, WeatherDatabase::class.java, "weather.db").build()

    private val weatherApi = object : WeatherApi {}

    /**
     * The lambda always returns the same weatherApi object, so every repository gets one shared
     * API instance.
     */
    private val weatherApiProvider = Provider<WeatherApi> { weatherApi }

    val userRepositoryProvider: Provider<UserRepository> = UserRepository_Factory.create(weatherApiProvider)

    val locationRepositoryProvider: Provider<LocationRepository> = LocationRepository_Factory.create(
        weatherApiProvider, { database.locationDao() }, userRepositoryProvider
    )

    val weatherRepositoryProvider: Provider<WeatherRepository> = WeatherRepository_Factory.create(
        { database.currentWeatherDao() },
        { database.hourlyWeatherDao() },
        { database.dailyWeatherDao() },
        { database.alertDao() },
        weatherApiProvider,
        { database.airPollutionDao() },
        userRepositoryProvider,
        locationRepositoryProvider
    )
}
