/*
 * Room DAO with no query methods, so it reads nothing.
 */
package weather.forecast.channel.live.db.airpollution

import androidx.room.Dao

@Dao
interface AirPollutionDao
