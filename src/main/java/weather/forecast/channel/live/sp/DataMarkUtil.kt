/*
 * Caches one location and its current, hourly and daily weather as JSON strings in an MMKV store,
 * and reads the location and daily weather back with Gson. saveMarkedData writes only when
 * shouldMarkLocation accepts the location. That check depends on the location already stored, so
 * what was saved earlier decides what may be saved next. A separate string set keeps alert keys of
 * the form "locationId,flag", with one key per location through recordLastAlert.
 */
package weather.forecast.channel.live.sp

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import weather.forecast.channel.live.db.location.LocationBean
import weather.forecast.channel.live.db.weather.CurrentWeather
import weather.forecast.channel.live.db.weather.DailyWeather
import weather.forecast.channel.live.db.weather.HourlyWeather

/**
 * 通知栏使用的位置与天气数据缓存
 */
object DataMarkUtil {

    val mmkv = MMKV.i()
    val gson = Gson()

    val hourlyListType = object : com.google.gson.reflect.TypeToken<List<HourlyWeather>>() {}.type
    /**
     * Writes go through this instance, while the load methods parse with gson.
     */
    val dataMarkGson=Gson()

    fun loadDailyWeather(): DailyWeather? {
        return gson.fromJson(mmkv.getString("pref_notification_weatherdailyweather", "") ?: "", DailyWeather::class.java)
    }

    fun getDefaultLocationCountryCode(): String {
        return mmkv.g("pref_default_location_country_code") ?: ""
    }

    fun loadLocationBean(): LocationBean? {
        var json = getLocationBeanJson()
        return gson.fromJson(json, LocationBean::class.java)
    }

    fun getLocationBeanJson(): String {
        return mmkv.getString("pref_notification_locationbean", "") ?: ""
    }

    /**
     * A stored current-location entry can only be replaced by another current location. For
     * example, with "weather_current_location_id" stored, id "abc" with sort 1 gives false. With
     * another city stored, only sort 1 or -1 gives true, so sort 2 gives false.
     */
    fun shouldMarkLocation(sort: Int, locationId: String): Boolean {
        val json = getLocationBeanJson()
        val samplePlace = Gson().fromJson(json, LocationBean::class.java)
        return when {
            samplePlace != null && samplePlace.local_location_uid == "weather_current_location_id" -> {
                locationId == "weather_current_location_id"
            }

            sort == 1 || sort == -1 -> true
            else -> false
        }
    }

    /**
     * 保存标记数据
     */
    fun saveMarkedData(
        hourlyWeathers: List<HourlyWeather?>?,
        location: LocationBean?,
        currentWeather: CurrentWeather?,
        dailyWeather: DailyWeather?,
    ) {
        // A null location returns before any write, so the weather arguments are dropped as well.
        if (location == null) return
        val localLocationUid = location.local_location_uid

        // Each null weather argument leaves its earlier stored value in place, so the cached parts
        // can come from different saves.
        if (shouldMarkLocation(location.sort, localLocationUid)) {
            mmkv.putString("pref_notification_locationbean", dataMarkGson.toJson(location))
            if (currentWeather != null) {
                mmkv.putString(
                    "pref_notification_current_weather",
                    dataMarkGson.toJson(currentWeather)
                )
            }
            if (hourlyWeathers != null) {
                mmkv.putString(
                    "pref_notification_weatherhourlyweather_list",
                    dataMarkGson.toJson(hourlyWeathers)
                )
            }
            if (dailyWeather != null) {
                mmkv.putString(
                    "pref_notification_weatherdailyweather",
                    dataMarkGson.toJson(dailyWeather)
                )
            }
        }
    }

    fun recordLastAlert(
        locationId: String,
        isDailyChecked: Boolean,
    ) {
        val set: MutableSet<String> =
            mmkv.h("pref_location_last_alert_set", null) ?: mutableSetOf()
        // Keys join the id and the flag with a comma. Recording ("abc", true) removes "abc,false"
        // and then adds "abc,true", so each location keeps only its latest flag.
        val keyToRemove = locationId + "," + !isDailyChecked
        val existingKey = set.find { it == keyToRemove }
        if (existingKey != null) {
            set.remove(existingKey)
        }
        // The whole set, including the removal above, is persisted under the same key inside
        // setAlert.
        setAlert(set, locationId, isDailyChecked)
    }

    private fun setAlert(
        set: MutableSet<String>,
        locationUid: String,
        isDailyChecked: Boolean,
    ) {
        val keyToAdd = locationUid + "," + isDailyChecked
        set.add(keyToAdd)
        mmkv.n("pref_location_last_alert_set", set)
    }
}
