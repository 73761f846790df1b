/*
 * Wraps the system wall clock, returning epoch milliseconds on each call.
 */
package util

object TimeUtil {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
