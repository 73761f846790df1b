package nd

object TimeUtil {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
