/*
 * Room DAO declaring no queries, so it touches no table.
 */
package weather.forecast.channel.live.db.weather

import androidx.room.Dao

@Dao
interface HourlyWeatherDao
