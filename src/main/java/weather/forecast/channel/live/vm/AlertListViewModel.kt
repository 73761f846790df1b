/*
 * Exposes LiveData for a list of alerts and for the primary location, and keeps the weather and
 * location repositories; neither field is given a value inside this class.
 */
package weather.forecast.channel.live.vm

import androidx.lifecycle.MutableLiveData
import fd.BaseViewModel
import weather.forecast.channel.live.db.alert.Alert
import weather.forecast.channel.live.db.location.LocationBean
import weather.forecast.channel.live.repository.LocationRepository
import weather.forecast.channel.live.repository.WeatherRepository

class AlertListViewModel(val weatherRepository: WeatherRepository, val locationRepository: LocationRepository) : BaseViewModel() {
    val dataLiveData = MutableLiveData<List<Alert>>()
    val primaryLocationInfo = MutableLiveData<LocationBean>()


}
