/*
 * Declares the three sides of the search screen. View receives banner, history and result updates.
 * Presenter takes user actions: searching, switching tabs, reserving or waiting for a seat, and
 * opening doctor, coach or course details. ViewModel sends the keyword and banner requests and
 * publishes search results as LiveData rather than returning them.
 */
package com.calderio.home.ui.search

import androidx.lifecycle.LiveData

import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.home.models.BannerNAlertBean
import com.calderio.home.models.GroupDanceOld
import com.calderio.home.models.SearchListData
import com.calderio.home.models.SearchListItemBean

class SearchContract {

    interface View : BaseView {

        /**
         * The banner data is nullable, so an implementation has to cope with no banner.
         */
        fun showTopBanner(data: BannerNAlertBean.ResultBean?)

        /**
         * 展示搜索历史
         * @param historyList：历史搜索列表
         */
        fun showSearchHistory(historyList: List<String>)

        /**
         * 显示新的搜索记录
         * @param keyword: 搜索关键词
         */
        fun showNewSearchHistory(keyword: String, position: Int)

        /**
         * 隐藏搜索历史记录
         */
        fun hideSearchHistory()

        /**
         * 展示搜索结果
         * @param searchResult: 搜索结果数据
         * @param isEmpty: 列表是否为空
         */
        fun showSearchResult(isSelect: Boolean, searchResult: List<SearchListItemBean>?, isShowMore: Boolean, isEmpty: Boolean)

        /**
         * 显示搜索状态条
         */
        fun showSearchLoading()


    }

    interface Presenter {
        /**
         * keyword is nullable here, while ViewModel.searchKeyword takes a non-null String.
         */
        fun onSearch(keyword: String?, isMore: Boolean, isSelect: Boolean)

        /**
         * 删除所有搜索历史记录
         */
        fun toClearSearchHistory()

        /**
         * 切换标签
         * @param position：当前切换的位置
         * @param keyword：当前的搜索关键词
         */
        fun onTabSelected(position: Int, keyword: String)

        /**
         * 预约课程
         */
        fun onReserverCourse(groupDance: GroupDanceOld, position: Int, type: Int)

        /**
         * 等位
         */
        fun onWaitSeat(orderId: Int, groupDance: GroupDanceOld)

        /**
         * 查看教练头像
         */
        fun toShowCoachAvatar(avatar: String)

        /**
         * 跳转到医生详情
         */
        fun toDoctorDetail(doctorId: Int)

        /**
         * 跳转到教练详情
         */
        fun toCoachDetail(coachId: Int)

        /**
         * 跳转到团课详情
         * @param isOrdered：课程是否已预约
         */
        fun toGroupDanceDetail(courseId: Int, isOrdered: Boolean)
    }

    interface ViewModel {
        /**
         * 搜索
         * @param keyWord 搜索关键词
         * @param city 城市编码
         */
        fun searchKeyword(keyWord: String, city: String, pageNumber: Int, pageSize: Int, courseType:Int)

        /**
         * Responses to searchKeyword arrive here, each wrapped in HttpResult, rather than as
         * return values.
         */
        fun getSearchResult(): LiveData<HttpResult<SearchListData>>

        /**
         * 搜索页头部的banner
         * @param cityCode 城市编码
         */
        fun requestSearchBanner(city: String, cityCode: String)

    }
}
