/*
 * Holds a news repository and an observable list of news items for display.
 */
package client.vm

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import model.NewsItem
import repository.NewsRepository

class NotiDetailsNewsListViewModel : BaseViewModel() {
    val repository = NewsRepository()
    val newsList = MutableLiveData<List<NewsItem>>()
}
