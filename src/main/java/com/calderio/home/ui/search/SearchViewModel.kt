/*
 * Loads the search page's banner data and keyword search results, and publishes both to the UI
 * through LiveData. requestSearchBanner runs its network call on the IO dispatcher inside the base
 * class's launchOnUITryCatch. It puts the result in bannerInfo, or the error message in
 * initDataError. searchKeyword subscribes to an RxJava search call on the io scheduler and
 * observes it on the main thread. It flattens the response's typed lists into one list of
 * SearchListItemBean rows in searchResultData, and tracks each subscription in a
 * CompositeDisposable that onCleared disposes.
 */
package com.calderio.home.ui.search

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseViewModel
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.statics.LocationStatic
import com.calderio.home.http.WebService
import com.calderio.home.models.BannerNAlertBean
import com.calderio.home.models.SearchListData
import com.calderio.home.models.SearchListItemBean
import com.calderio.home.models.SearchResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers

class SearchViewModel : BaseViewModel(), SearchContract.ViewModel {


    /**
     * Only this class writes results; views read them through getSearchResult. Each search
     * replaces the previous value, whether it succeeded or failed.
     */
    private val searchResultData = MutableLiveData<HttpResult<SearchListData>>()
    /**
     * After a successful banner request this holds a single entry under the key "banner".
     */
    val bannerInfo = MutableLiveData<Map<String, Any>>()
    /**
     * Receives the message of whatever the banner request's block throws; the value may be null if
     * the error has no message.
     */
    val initDataError = MutableLiveData<String>()

    /**
     * The city id comes from LocationStatic and becomes an empty string when null.
     */
    override fun requestSearchBanner(version: String, location: String) {
        launchOnUITryCatch({
            // The assignments after this block use value, which LiveData accepts only on the main
            // thread, so the network call alone is moved to IO.
            val bannerReq = withContext(Dispatchers.IO) {
                WebService.instance
                    .getBannerNAlert(
                        version,
                        "",
                        LocationStatic.cityId ?: "",
                        location
                    )
            }
            // A response that is not OK changes neither bannerInfo nor initDataError, so observers
            // see nothing for it.
            if (bannerReq.isOK) {
                val map = HashMap<String, Any>()
                // A null payload becomes an empty BannerNAlertBean, so the "banner" entry is never
                // null.
                map["banner"] = bannerReq.data ?: BannerNAlertBean()
                bannerInfo.value = map
            }
        }, {
            initDataError.value = it.message
        },{},true)
    }


    override fun getSearchResult(): LiveData<HttpResult<SearchListData>> {
        return searchResultData
    }


    /**
     * Results arrive asynchronously; each call adds a new subscription, and every response
     * overwrites searchResultData in the order the responses arrive.
     */
    override fun searchKeyword(keyword: String, cityId: String, page: Int, pageSize: Int, searchType: Int) {
        WebService.instance
            .search(keyword, cityId, page, pageSize, searchType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<SearchResult>> {
                override fun onSubscribe(d: Disposable) {
                    // Registering here lets onCleared cancel a search still in flight.
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    // Status 1 marks the failure; data stays unset, so observers must check status
                    // before reading the list.
                    val result = HttpResult<SearchListData>()
                    result.status = 1
                    result.msg = e.message
                    searchResultData.value = result
                }
                override fun onComplete() {
                }

                override fun onNext(t: HttpResult<SearchResult>) {
                    val result = HttpResult<SearchListData>()
                    val data = SearchListData()
                    val list = arrayListOf<SearchListItemBean>()
                    if (t.isOK) {
                        // An OK status is taken to mean data is present; if data is null, the !!
                        // throws here.
                        val searchResult = t.data!!
                        val coachList = searchResult.coachList
                        val doctorList = searchResult.doctorList
                        val groupList = searchResult.groupList
                        val smallClassList = searchResult.smallClassList
                        // Item types: 0 title, 1 doctor, 2 coach, 3 group, 4 tutorial, 9 "more" link
                        if (searchType == SearchPresenter.SEARCH_ALL) {
                            // In SEARCH_ALL mode each non-empty category adds a title row (type
                            // 0), then its items, in the order coach, doctor, group, small class.
                            if (coachList.isNotEmpty()) {
                                list.add(SearchListItemBean(0, "私教", itemIndex = 0))
                            }
                            coachList.forEachIndexed { index, coachOld ->
                                list.add(SearchListItemBean(2, coach = coachOld, itemIndex = index))
                            }
                            // Example: coachTotal 5 with three coaches gives a title row, rows
                            // with itemIndex 0 to 2, and a type 9 row whose currentType is
                            // SEARCH_COACH. With a total of 3 there is no such row. The check uses
                            // the total, not the list, so a type 9 row can appear even when the
                            // list is empty.
                            if (searchResult.coachTotal > 3) {
                                list.add(SearchListItemBean(9, title = "更多私教", currentType = SearchPresenter.SEARCH_COACH, itemIndex = 0))
                            }
                            if (doctorList.isNotEmpty()) {
                                list.add(SearchListItemBean(0, title = "医生", itemIndex = 0))
                            }
                            doctorList.forEachIndexed { index, doctorOld ->
                                list.add(SearchListItemBean(1, doctor = doctorOld, itemIndex = index))
                            }
                            if (searchResult.doctorTotal > 3) {
                                list.add(SearchListItemBean(9, currentType = SearchPresenter.SEARCH_DOCTOR, title = "更多医生", itemIndex = 0))
                            }
                            if (groupList.isNotEmpty()) {
                                list.add(SearchListItemBean(0, title = "团操", itemIndex = 0))
                            }
                            groupList.forEachIndexed { index, groupDanceOld ->
                                list.add(SearchListItemBean(3, group = groupDanceOld, itemIndex = index))
                            }
                            if (searchResult.groupTotal > 3) {
                                list.add(SearchListItemBean(9, currentType = SearchPresenter.SEARCH_GROUP, title = "更多团操课", itemIndex = 0))
                            }
                            if (smallClassList.isNotEmpty()) {
                                list.add(SearchListItemBean(0, title = "小班课", itemIndex = 0))
                                // The loop sits inside the emptiness check, but an empty list adds
                                // nothing either way, so the rows match the other categories.
                                smallClassList.forEachIndexed { index, class_ ->
                                    list.add(SearchListItemBean(4, tutorial = class_, itemIndex = index))
                                }
                            }
                            if (searchResult.smallClassTotal > 3) {
                                list.add(SearchListItemBean(9, currentType = SearchPresenter.SEARCH_TUTORIAL, title = "更多小班课", itemIndex = 0))
                            }
                        } else if (searchType == SearchPresenter.SEARCH_COACH) {
                            // Only the single-type modes set total, and their rows carry
                            // currentType. In SEARCH_ALL mode total keeps SearchListData's
                            // default.
                            data.total = searchResult.coachTotal
                            coachList.forEachIndexed { index, coachOld ->
                                list.add(SearchListItemBean(2, coach = coachOld, currentType = searchType, itemIndex = index))
                            }
                        } else if (searchType == SearchPresenter.SEARCH_DOCTOR) {
                            data.total = searchResult.doctorTotal
                            doctorList.forEachIndexed { index, doctorOld ->
                                list.add(SearchListItemBean(1, doctor = doctorOld, currentType = searchType, itemIndex = index))
                            }
                        } else if (searchType == SearchPresenter.SEARCH_GROUP) {
                            data.total = searchResult.groupTotal
                            groupList.forEachIndexed { index, groupDancOld ->
                                list.add(SearchListItemBean(3, group = groupDancOld, currentType = searchType, itemIndex = index))
                            }
                        } else if (searchType == SearchPresenter.SEARCH_TUTORIAL) {
                            data.total = searchResult.smallClassTotal
                            smallClassList.forEachIndexed { index, class_ ->
                                list.add(SearchListItemBean(4, tutorial = class_, currentType = searchType, itemIndex = index))
                            }
                        }
                        // An unknown searchType still publishes a success with an empty list.
                        data.list = list
                        result.status = t.status
                        result.data = data
                        result.msg = t.msg
                        searchResultData.value = result
                    } else {
                        // Sends server-side failures through the same path as transport errors.
                        // Observers get status 1 and the exception's message, not t.status.
                        onError(ServerException(t.status, t.msg))
                    }
                }
            })
    }

    /**
     * Declared after its use in onSubscribe, but it is set during construction, before any
     * subscription can run.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposing stops pending searches from writing to searchResultData after the ViewModel is
        // gone.
        disposables.dispose()
        super.onCleared()
    }
}
