package weather.forecast.channel.live.db.location

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored city. pushCity is 2 for the one city that notifications follow and 1 for the others.
 */
@Entity(tableName = "location")
data class LocationBean(
    @PrimaryKey var local_location_uid: String,
    var pushCity: Int = 1
)
