package weather.forecast.channel.live.db.location

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LocationDao {
    /**
     * LIMIT 1 returns one row even if several match, in unspecified order; no match gives null.
     */
    @Query("SELECT * FROM location WHERE pushCity = :pushCity LIMIT 1")
    suspend fun getLocationWithPushCity(pushCity: Int): LocationBean?

    // Every entry's sort and pushCity may change together, so the whole list is written back.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLocations(locations: List<LocationBean>)
}
