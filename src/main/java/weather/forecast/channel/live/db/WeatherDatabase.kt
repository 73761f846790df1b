/*
 * Room database over two tables, location and alert, with one DAO accessor per data area;
 * AppModule builds it once as weather.db and passes DAOs to the repositories.
 */
package weather.forecast.channel.live.db

import androidx.room.Database
import androidx.room.RoomDatabase
import weather.forecast.channel.live.db.airpollution.AirPollutionDao
import weather.forecast.channel.live.db.alert.Alert
import weather.forecast.channel.live.db.alert.AlertDao
import weather.forecast.channel.live.db.location.LocationBean
import weather.forecast.channel.live.db.location.LocationDao
import weather.forecast.channel.live.db.weather.CurrentWeatherDao
import weather.forecast.channel.live.db.weather.DailyWeatherDao
import weather.forecast.channel.live.db.weather.HourlyWeatherDao

/**
 * Only LocationBean and Alert become tables; changing either entity's fields needs a version
 * change with a migration path, or Room refuses to open the existing file.
 */
@Database(entities = [LocationBean::class, Alert::class], version = 1, exportSchema = false)
abstract class WeatherDatabase : RoomDatabase() {
    abstract fun locationDao(): LocationDao
    abstract fun alertDao(): AlertDao
    abstract fun currentWeatherDao(): CurrentWeatherDao
    abstract fun hourlyWeatherDao(): HourlyWeatherDao
    abstract fun dailyWeatherDao(): DailyWeatherDao
    abstract fun airPollutionDao(): AirPollutionDao
}
