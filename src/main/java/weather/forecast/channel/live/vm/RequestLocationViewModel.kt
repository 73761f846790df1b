/*
 * Decides whether to request the recommended-city daily forecast. recommendState mirrors the
 * DataMarkUtil.appointWeatherState flow. getRecommendCity runs on the IO dispatcher and first
 * checks whether the cached forecast is still fresh. It then registers the device if needed and
 * checks the token before calling the weather repository. Any exception ends in a (false, empty)
 * state being emitted.
 */
package weather.forecast.channel.live.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import base.hasItems
import base.hasText
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.AccountState
import util.DeviceUtil
import util.TimeUtil
import weather.forecast.channel.live.db.location.LocationBean
import weather.forecast.channel.live.model.AppointDailyWeatherBean
import weather.forecast.channel.live.repository.LocationRepository
import weather.forecast.channel.live.repository.UserRepository
import weather.forecast.channel.live.repository.WeatherRepository
import weather.forecast.channel.live.sp.DataMarkUtil

class RequestLocationViewModel(
    private val localRepository: LocationRepository,
    private val weatherRepository: WeatherRepository,
    private val userRepository: UserRepository

) : BaseViewModel() {

    val recommendCity = MutableLiveData<Pair<Int, LocationBean>>()

    /**
     * asLiveData collects the flow only while the LiveData has active observers, so value stays
     * null until an observer is attached and the flow emits.
     */
    val recommendState: LiveData<Pair<Boolean, List<AppointDailyWeatherBean>>> =
        DataMarkUtil.appointWeatherState.asLiveData()

    suspend fun isTokenValid(): Boolean {
        // In offline mode the token check passes without reading the repository.
        if (AccountState.isOffline()) return true
        return userRepository.getToken()?.token.hasText()
    }

    suspend fun registerUser(deviceId: String): Boolean {
        return if (AccountState.isRegistered()) {
            true
        } else {
            // When the device is not yet registered, success is whatever hasItems reports for the
            // registration result.
            return userRepository.registerUser(deviceId).hasItems()
        }
    }

    fun getRecommendCity() {
        val handler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            // emit is a suspend call and the handler is not, so a new coroutine in viewModelScope
            // publishes the failure state.
            viewModelScope.launch {
                DataMarkUtil.appointWeatherState.emit(Pair(false, emptyList()))
            }
        }
        viewModelScope.launch(Dispatchers.IO + handler) {
            // Cached forecast is still fresh
            if (recommendState.value != null) {
                val value = recommendState.value!!
                // The forecast counts as fresh for 3600 units of TimeUtil.now() after its first
                // entry's currentTime: with currentTime 1000 it is skipped up to now 4600 and
                // refetched from 4601.
                if (value.second.isNotEmpty() && value.second[0].currentTime + 3600 >= TimeUtil.now()) {
                    return@launch
                }
            }
            val deviceId = DeviceUtil.id()
            // A failed registration ends the attempt without emitting any state.
            if (!registerUser(deviceId)) return@launch

            if (isTokenValid()) {
                // Requests when no state exists yet, the previous attempt failed, or the cached
                // forecast is stale (a fresh one returned above).
                if (recommendState.value == null || !recommendState.value!!.first || recommendState.value!!.second.isNotEmpty()) {
                    weatherRepository.getAppointDailyWeatherWithService()
                }
            }
        }
    }
}
