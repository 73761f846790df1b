/*
 * Holds a LocationRepository and a MutableLiveData of LocationBean, which callers set and observe
 * for the radar screen.
 */
package weather.forecast.channel.live.vm

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import weather.forecast.channel.live.db.location.LocationBean
import weather.forecast.channel.live.repository.LocationRepository

class RadarViewModel(
    private val repository: LocationRepository
): BaseViewModel() {

    val location = MutableLiveData<LocationBean>()
}
