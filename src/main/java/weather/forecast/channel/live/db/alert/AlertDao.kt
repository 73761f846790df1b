/*
 * Room access to the alert table, used through WeatherRepository.
 */
package weather.forecast.channel.live.db.alert

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AlertDao {
    /**
     * Both bounds are inclusive: an alert from 100 to 200 matches time 200 but not 201.
     */
    @Query("SELECT * FROM alert WHERE locationId = :locationId AND state = :state AND start <= :time AND `end` >= :time")
    suspend fun getAlertWithState(time: Long, locationId: String, state: Int): List<Alert>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAlert(alert: Alert)
}
