package weather.forecast.channel.live.db.alert

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A weather alert for one stored location, in force from start to end (milliseconds). state is 0
 * until the alert has been notified and 1 after. Serializable so it can travel in a Bundle.
 */
@Entity(tableName = "alert")
data class Alert(
    @PrimaryKey val id: String,
    val locationId: String,
    val start: Long,
    val end: Long,
    val title: String,
    val description: String,
    val state: Int = 0
) : Serializable
