/*
 * Adds a searched location to the stored location list unless an entry with the same six address
 * fields already exists. A new entry gets a uid, the whole list is renumbered and one entry gets
 * pushCity 2, and the list is written back and passed to DataMarkUtil. A notice-location sync flag
 * is then set in MMKV, the new location is synced, and a LocationSortEvent is posted before
 * onComplete runs. syncNoticeLocation sets the same flag and sends every stored location except
 * the current-location entry to the user repository. The three LiveData fields are not written by
 * the code here.
 */
package weather.forecast.channel.live.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.tencent.mmkv.MMKV
import event.LocationSortEvent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.greenrobot.eventbus.EventBus
import weather.forecast.channel.live.db.location.LocationBean
import weather.forecast.channel.live.model.LocationAndWeatherBean
import weather.forecast.channel.live.repository.LocationRepository
import weather.forecast.channel.live.repository.UserRepository
import weather.forecast.channel.live.sp.DataMarkUtil
import java.util.UUID

class LocationViewModel(
    private val repository: LocationRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {
    val locationsLiveData = MutableLiveData<List<LocationAndWeatherBean>>()
    val groupedLocationsLiveData = MutableLiveData<Pair<String, List<LocationBean>>>()
    val selectedLocationLiveData = MutableLiveData<LocationBean>()

    /**
     * Runs on Dispatchers.IO, so onComplete is called on a background thread, after both the
     * insert branch and the duplicate branch. Null address fields are compared as empty strings.
     */
    fun insertSearchLocation(bean: LocationBean, onComplete: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val country = bean.country.orEmpty()
            val province = bean.province.orEmpty()
            val city = bean.city.orEmpty()
            val district = bean.district.orEmpty()
            val street = bean.street.orEmpty()
            val name = bean.name.orEmpty()
            val existingLocation = repository.getLocationByAddressName(
                country, province, city, district, street, name
            )
            if (existingLocation == null) {
                // A bean with an empty location_uid gets a random UUID as its local uid; any other
                // bean reuses its location_uid.
                if (bean.location_uid.isEmpty())
                    bean.local_location_uid = UUID.randomUUID().toString()
                else
                    bean.local_location_uid = bean.location_uid
                val currentLocation = repository.getCurrentLocationWithDao()
                val locationBeen =
                    repository.getLocationWithDao() as ArrayList<LocationBean>
                // Worked example with three stored entries plus the new one: with a current
                // location, sort becomes -1, 1, 2, 3; without one, it becomes 1, 2, 3, 4. pushCity
                // is 2 for the entry whose local uid matches the current location, or for index 0
                // when there is no current location, and 1 for every other entry.
                if (locationBeen.isNotEmpty()) {
                    locationBeen.add(bean)
                    for (index in locationBeen.indices) {
                        val i = index + 1
                        // With a current location the first entry is sorted before all others
                        locationBeen[index].sort = if (currentLocation != null) {
                            if (index == 0) -1
                            else index
                        } else {
                            i
                        }
                        locationBeen[index].pushCity =
                            if (currentLocation != null && currentLocation.local_location_uid == locationBeen[index].local_location_uid
                                || currentLocation == null && index == 0
                            ) 2 else 1
                        // Null address fields are stored as empty strings, which matches the
                        // orEmpty values passed to the lookup at the top.
                        if (locationBeen[index].country.isNullOrEmpty()) locationBeen[index].country =
                            ""
                        if (locationBeen[index].province.isNullOrEmpty()) locationBeen[index].province =
                            ""
                        if (locationBeen[index].city.isNullOrEmpty()) locationBeen[index].city = ""
                        if (locationBeen[index].district.isNullOrEmpty()) locationBeen[index].district =
                            ""
                        if (locationBeen[index].street.isNullOrEmpty()) locationBeen[index].street =
                            ""
                        if (locationBeen[index].name.isNullOrEmpty()) locationBeen[index].name = ""
                    }
                } else {
                    // When the list is empty, the new bean becomes the only entry, with sort 1,
                    // pushCity 2, and its address fields replaced by their orEmpty values.
                    bean.sort = 1
                    bean.pushCity = 2
                    bean.country = country
                    bean.province = province
                    bean.city = city
                    bean.district = district
                    bean.street = street
                    bean.name = name
                    locationBeen.add(bean)
                }
                repository.insertSearchLocation(locationBeen)
                // Receives the first list entry. That is the earliest stored location when the
                // list was non-empty, or the new bean otherwise.
                DataMarkUtil.mark(
                    null,
                    locationBeen.first(),
                    null,
                    null
                )
                MMKV.defaultMMKV().encode("pref_need_sync_notice_location", true)
                // In a supervisor scope the handler takes a failed sync, and the event and
                // onComplete still follow.
                supervisorScope { launch(SilentExceptionHandler()) { syncSearchLocation(bean) } }
                // lastIndex is the new bean's position at the end of the list: three stored
                // entries plus the new one give 3. The duplicate branch posts 0 instead.
                EventBus.getDefault().post(LocationSortEvent(locationBeen.lastIndex, 1))
            } else {
                EventBus.getDefault().post(LocationSortEvent(0, 1))
            }
            onComplete()
        }
    }

    /**
     * The flag is written on the caller's thread before the launch, so it stays set even if the
     * sync later fails.
     */
    fun syncNoticeLocation() {
        MMKV.defaultMMKV().encode("pref_need_sync_notice_location", true)
        viewModelScope.launch(Dispatchers.IO + SilentExceptionHandler()) {
            val list =
                repository.getLocationWithDao()
                    .filterNot { it.local_location_uid == "weather_current_location_id" }
            userRepository.syncNoticeLocation(list)
        }
    }

    /**
     * Installed as the coroutine's CoroutineExceptionHandler. Its empty body discards the
     * exception, so nothing is logged and the caller gets no signal.
     */
    private class SilentExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {}

    }
}
