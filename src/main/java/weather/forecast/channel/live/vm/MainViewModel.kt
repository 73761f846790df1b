/*
 * Loads a token from the user repository into tokenLiveData and reports a refreshed FCM token.
 * Each of these runs on Dispatchers.IO in viewModelScope with its own exception handler, and every
 * handler has an empty body that discards failures. loadingState and errorState are not written by
 * the code here.
 */
package weather.forecast.channel.live.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.tencent.mmkv.MMKV
import fcm.FcmHelper
import firebase.FirebaseRequester
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import weather.forecast.channel.live.WFApplication
import weather.forecast.channel.live.repository.LocationRepository
import weather.forecast.channel.live.repository.UserRepository

class MainViewModel(
    private val locationRepository: LocationRepository,
    private val repository: UserRepository
) : BaseViewModel() {

    val tokenLiveData = MutableLiveData<String>()
    val loadingState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Boolean>()

    companion object {
        @JvmStatic
        fun MainViewModel.launchForUid(uid: String) {
            viewModelScope.launch(Dispatchers.IO + LaunchForUidExceptionHandler()) {
            }
        }
    }

    fun getToken() {
        viewModelScope.launch(Dispatchers.IO + GetTokenExceptionHandler()) {
            val tokenBean = repository.getToken()
            // postValue is used because this runs off the main thread. A null tokenBean or null
            // token posts nothing.
            tokenBean?.token?.run { tokenLiveData.postValue(this) }
        }
    }

    fun refreshFCMToken() {
        // Nothing is launched when FcmHelper returns no token.
        val fcm = FcmHelper.getToken() ?: return
        viewModelScope.launch(Dispatchers.IO + RefreshTokenExceptionHandler()) {
            // The installation token and the Firebase id are fetched concurrently. If either
            // fails, the parent coroutine fails into RefreshTokenExceptionHandler and the
            // repository is never called.
            val tokenDeferred = async { FirebaseRequester.getInstallationToken() }
            val idDeferred = async { FcmHelper.getFirebaseId(WFApplication.instance) }
            val installationToken = tokenDeferred.await()
            val firebaseId = idDeferred.await()
            repository.refreshFCMToken(fcm, installationToken, firebaseId, "")
            // The installation token is cached only after repository.refreshFCMToken returns
            // without throwing.
            MMKV.defaultMMKV().putString("pref_firebase_installations_token", installationToken)
        }
    }

    fun prefetchData() {
        viewModelScope.launch(Dispatchers.IO + PrefetchExceptionHandler()) {
        }
    }

    /**
     * Each of these four handler classes has an empty body, so an exception in its coroutine is
     * dropped without notice.
     */
    private class GetTokenExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {}

    }

    private class RefreshTokenExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {}

    }

    private class LaunchForUidExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {}

    }

    private class PrefetchExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {}

    }
}
