/*
 * Keeps a private user LiveData and a private followers list in a BaseViewModel that is built with
 * location and user repositories.
 */
package weather.forecast.channel.live.vm

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import weather.forecast.channel.live.repository.TestLocationRepository
import weather.forecast.channel.live.repository.UserRepository

class TestViewModel(
    locationRepository: TestLocationRepository,
    userRepository: UserRepository
) : BaseViewModel() {

    private val user = MutableLiveData<Any>()
    private val followers = ArrayList<Any>()

}
