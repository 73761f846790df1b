/*
 * Drives the weather pages for each location. It loads the saved location list, loads the current
 * location once the permission checks pass, and loads weather and banner news for one location
 * through its matching entry in pagerRepositories. updateWeather skips a non-silent reload while
 * the cached pager is still loading. Otherwise it starts a pager update with state 1 and then asks
 * the repository for weather. Success goes to updateWeatherPager with state 2, and a failure
 * callback or a thrown exception goes to retryWeatherLoad. updateWeatherWhenTokenReady delays
 * updateWeather until TokenManager has a token or the token LiveData emits a valid string.
 */
package weather.forecast.channel.live.vm

import analytics.EventLogger
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import base.StringUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.LocationUtils
import news.NewsRepository
import permission.LocationPermissionState
import token.TokenManager
import ui.MainActivity
import weather.forecast.channel.live.db.location.LocationBean
import weather.forecast.channel.live.model.WeatherPagerBean
import weather.forecast.channel.live.model.WeatherResponseBean
import weather.forecast.channel.live.repository.LocationRepository
import weather.forecast.channel.live.repository.WeatherPagerRepository
import weather.forecast.channel.live.repository.WeatherRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class WeatherPageViewModel(
    val weatherRepository: WeatherRepository,
    val localRepository: LocationRepository
) : BaseViewModel() {
    val TAG = "WeatherPageViewModel"
    /**
     * Used only to reach newsDao when a notification's news state is updated.
     */
    val cache: NewsRepository = NewsRepository()
    val locationLive = MutableLiveData<LocationBean?>()
    val locationListLive = MutableLiveData<List<LocationBean>>()
    val currentLocationLive = MutableLiveData<LocationBean?>()
    val weatherPagerLive = MutableLiveData<List<WeatherPagerBean>?>()
    /**
     * updateWeather and refreshBannerNews search this list by locationId and take the first match.
     * When nothing matches, both return without doing any work.
     */
    val pagerRepositories = ArrayList<WeatherPagerRepository>()
    /**
     * Passed as the repository list to every pager update that this class starts.
     */
    val pendingPagers = ArrayList<WeatherPagerRepository>()

    /**
     * Runs the lookup on the main dispatcher, so callers in IO coroutines can simply suspend on
     * it. A null result stops refreshBannerNews, while in updateWeather it only skips the
     * is-loading check.
     */
    private suspend fun loadWeatherPager(locationId: String): WeatherPagerBean? {
        return withContext(Dispatchers.Main) {
            loadWeatherPagerFromService(locationId)
        }
    }

    private fun loadWeatherPagerFromService(locationId: String): WeatherPagerBean? {
        return null
    }

    // Only asks for the current location when every location check passes.
    private suspend fun fetchCurrentLocation(permissions: LocationPermissionState): LocationBean? {
        // If any check fails, the method returns null before posting, so currentLocationLive keeps
        // its previous value.
        if (!permissions.isPermissionGranted() || !permissions.isLocationEnabled() || !permissions.isNetworkAvailable()) {
            return null
        }
        // Only the second element of the returned pair is used, and postValue lets this run off
        // the main thread.
        val location = localRepository.getCurrentLocation().second
        currentLocationLive.postValue(location)
        return location
    }

    private fun launchPagerUpdate(
        repositories: ArrayList<WeatherPagerRepository>,
        locationId: String,
        isSilent: Boolean,
        state: Int
    ) {
        // A silent refresh never reaches fetchPagers, so nothing is launched for it.
        if (isSilent) return
        viewModelScope.launch(Dispatchers.Main) {
            fetchPagers(locationId, repositories, state)
        }
    }

    fun getLocationList() {
        // Reads from the DAO on IO and posts a mutable copy, because setValue is not allowed off
        // the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val locationList =
                localRepository.getLocationWithDao()
                    .toMutableList()
            locationListLive.postValue(locationList)
        }
    }

    private fun fetchPagers(
        locationId: String,
        locationList: ArrayList<WeatherPagerRepository>,
        state: Int
    ) {
    }

    /**
     * Switches to Main before updateWeatherPagerBody runs, so IO callbacks can call it directly.
     * The state is null for a banner refresh and 2 after a successful weather load.
     */
    fun updateWeatherPager(
        reprs: ArrayList<WeatherPagerRepository>,
        weatherBody: WeatherResponseBean,
        isSilent: Boolean,
        state: Int?
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            updateWeatherPagerBody(weatherBody, reprs, isSilent, state)
        }
    }

    private fun updateWeatherPagerBody(
        weatherBody: WeatherResponseBean,
        reprs: ArrayList<WeatherPagerRepository>,
        isSilent: Boolean,
        state: Int?
    ) {
    }

    private fun handleWeatherLoadFail(locationId: String, isSilent: Boolean) {
    }

    fun refreshBannerNews(locationId: String, pushId: String?) {
        // Any exception in this refresh is dropped by SilentRefreshExceptionHandler. A missing
        // location, a null pushId or a missing cached pager also ends the refresh quietly.
        viewModelScope.launch(Dispatchers.IO + SilentRefreshExceptionHandler()) {
            val target = pagerRepositories.firstOrNull { it.locationId == locationId } ?: return@launch
            val pushId = pushId ?: return@launch

            val banner = target.getBannerNews(pushId, false)
            val cachedPager = loadWeatherPager(locationId) ?: return@launch
            val baseResponse = cachedPager.weatherResponse
            // copy keeps every other field of the cached response and replaces only bannerNews. If
            // the cached pager has no response, a new bean is built that holds just the locationId
            // and the banner.
            val updatedResponse = baseResponse?.copy(bannerNews = banner)
                ?: WeatherResponseBean(locationId = locationId, bannerNews = banner)

            updateWeatherPager(pendingPagers, updatedResponse, isSilent = true, state = null)
        }
    }

    fun updateWeather(context: Context, locationId: String, isSilent: Boolean) {
        // Returns before any coroutine is launched if no repository matches locationId.
        val target = pagerRepositories.firstOrNull { it.locationId == locationId } ?: return

        // Used both as the failure callback for the repository and by the exception handler. It
        // reuses the outer isSilent.
        fun retryWeatherLoad(failedLocationId: String) {
            EventLogger.logEvent("loading_weather_fail", null)
            viewModelScope.launch(Dispatchers.IO) {
                handleWeatherLoadFail(failedLocationId, isSilent)
            }
        }

        // Because this class is local, it captures locationId. Any uncaught exception in the load
        // coroutine is therefore retried for this location.
        class WeatherLoadExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                retryWeatherLoad(locationId)
            }
        }

        fun loadWeatherSuccess(weather: WeatherResponseBean) {
            val succeedLocation = weather.succeedLocation
            EventLogger.trackEvent("loadweather_succ", null)
            if (succeedLocation != null) {
                // loadweather_success is logged only when pref_first_open in the default MMKV is
                // exactly 1, for example on a first open. The two local events need only a
                // non-null succeedLocation.
                if (MMKV.defaultMMKV().getInt("pref_first_open", 0) == 1) {
                    EventLogger.logEvent("loadweather_success", null)
                }
                EventLogger.trackEvent("loadweather_succ_local", null)
                EventLogger.logEvent("loadweather_succ_local_evytime", null)
            }
            if (LocationUtils.isLocalLocation(weather.succeedLocation)) {
                MainActivity.refreshLocalWeather(context)
            }
            updateWeatherPager(pendingPagers, weather, isSilent, 2)
        }

        val loadWeatherExceptionHandler = WeatherLoadExceptionHandler()

        viewModelScope.launch(Dispatchers.IO + loadWeatherExceptionHandler) {
            val pager = loadWeatherPager(locationId)
            // Example: a visible request for a pager that reports loading is ignored, which avoids
            // a duplicate load. A silent request goes ahead either way.
            if (!isSilent && pager != null && WeatherPagerBean.isLoading(pager)) {
                return@launch
            }

            // Marks the pager with state 1 before the request, and loadWeatherSuccess later passes
            // 2.
            launchPagerUpdate(pendingPagers, locationId, isSilent, 1)

            EventLogger.trackEvent("request_wth", null)

            // Both callbacks are local function references, so they carry context, locationId and
            // isSilent.
            target.getWeatherWithService(::retryWeatherLoad, ::loadWeatherSuccess)
        }
    }

    fun updateNewsStateAndRefresh(locationId: String, pushId: String?, notificationId: String?) {
        class SilentCoroutineExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
            }
        }

        viewModelScope.launch(Dispatchers.IO + SilentCoroutineExceptionHandler()) {
            // The DAO update runs only when notificationId is not null. Its exceptions are dropped
            // by the local silent handler.
            notificationId?.let { cache.newsDao.updateNewsState(it) }
            // refreshBannerNews launches its own coroutine, so this call returns without waiting
            // for the banner.
            refreshBannerNews(locationId, pushId)
        }
    }

    fun updateWeatherWhenTokenReady(
        applicationContext: Context,
        locationId: String,
        tokenLivedata: MutableLiveData<String>,
        isSilent: Boolean
    ) {
        // If a token already exists, the weather update starts at once and no observer is added.
        if (!TokenManager.hasToken()) {
            val observer = object : Observer<String> {
                override fun onChanged(value: String) {
                    // An invalid value leaves the observer registered. The observer is removed
                    // after the first valid value, so updateWeather runs only once. If the
                    // LiveData already holds a value, observeForever delivers it right away.
                    if (StringUtils.isValid(value)) {
                        updateWeather(applicationContext, locationId, isSilent)
                        tokenLivedata.removeObserver(this)
                    }
                }
            }
            // observeForever is tied to no lifecycle, so the observer is also removed when this
            // ViewModel is cleared before a valid token arrives.
            tokenLivedata.observeForever(observer)
            addCloseable { tokenLivedata.removeObserver(observer) }
        } else {
            updateWeather(applicationContext, locationId, isSilent)
        }
    }

    /**
     * Has an empty handler, so a failed banner refresh ends quietly instead of reaching the
     * thread's uncaught-exception handler.
     */
    private class SilentRefreshExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }
}
