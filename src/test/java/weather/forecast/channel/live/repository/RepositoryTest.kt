/*
 * Checks the repositories that the application's module provides: that their injected fields are
 * set, which location counts as primary, how alerts are filtered by time, location and state, and
 * that alerts are replaced by id. Each test works on the module's own database.
 */
package weather.forecast.channel.live.repository

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import weather.forecast.channel.live.WFApplication
import weather.forecast.channel.live.db.alert.Alert
import weather.forecast.channel.live.db.location.LocationBean

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    private val module = (RuntimeEnvironment.getApplication() as WFApplication).appModule
    private val weatherRepository = module.weatherRepositoryProvider.get()
    private val locationRepository = module.locationRepositoryProvider.get()

    /**
     * The defaults give an alert for home, in force from 100 to 200, in state 0. Each test changes
     * one field to leave an alert out.
     */
    private fun alert(id: String, locationId: String = "home", start: Long = 100, end: Long = 200, state: Int = 0) =
        Alert(id, locationId, start, end, "Storm", "Strong winds", state)

    @Test
    fun factoriesInjectTheRepositoryFields() {
        // lateinit fields throw when the factory skipped an injection
        weatherRepository.userRepository
        locationRepository.userRepository
        assertSame(LocationRepository::class.java, weatherRepository.locationRepository.javaClass)
    }

    @Test
    fun primaryLocationIsTheOneWithPushCity2() = runBlocking {
        val dao = module.database.locationDao()
        dao.insertLocations(listOf(LocationBean("a", 1)))
        // With only a pushCity of 1, no location is primary.
        assertNull(locationRepository.getPrimaryLocationWithDao())
        dao.insertLocations(listOf(LocationBean("a", 1), LocationBean("b", 2)))
        assertEquals("b", locationRepository.getPrimaryLocationWithDao()?.local_location_uid)
    }

    @Test
    fun alertsInForceOfThatLocationAndState() = runBlocking {
        listOf(
            alert("in force"),
            alert("other location", locationId = "away"),
            alert("other state", state = 1),
            alert("not begun", start = 151),
            alert("over", end = 149),
            alert("edges", start = 150, end = 150)
        ).forEach { weatherRepository.insertAlert(it) }
        // At time 150, "not begun" starts at 151 and "over" ends at 149, so both are left out.
        // "edges" (150 to 150) is kept, so both bounds are inclusive. The ids are sorted so the
        // check does not depend on the order of the result.
        val found = weatherRepository.getAlertWithState(150, "home", 0).map { it.id }.sorted()
        assertEquals(listOf("edges", "in force"), found)
    }

    @Test
    fun insertAlertReplacesTheSameId() = runBlocking {
        weatherRepository.insertAlert(alert("1"))
        // Same id with state 1: the second insert replaces the first, which leaves nothing in
        // state 0.
        weatherRepository.insertAlert(alert("1").copy(state = 1))
        assertEquals(emptyList<Alert>(), weatherRepository.getAlertWithState(150, "home", 0))
        assertEquals(listOf(alert("1", state = 1)), weatherRepository.getAlertWithState(150, "home", 1))
    }
}
