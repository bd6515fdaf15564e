/*
 * Groups the account-related network calls behind one object, where each method forwards its
 * argument, if any, to the matching UserService.api call and returns that Observable as is.
 * Arguments are usually JSON request strings. Nothing is cached or transformed here, so
 * subscription, threading and error handling fall to callers. Most results come wrapped in
 * HttpResult, but two calls return a bare ResponseBody instead.
 */
package com.calderio.data.model

import com.calderio.data.dto.ArrayResult
import com.calderio.data.dto.BalanceBean
import com.calderio.data.dto.CardBean
import com.calderio.data.dto.Coupons
import com.calderio.data.dto.FitCardCollection
import com.calderio.data.dto.HomeSearchResult
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.MermberPrivateBean
import com.calderio.data.dto.OrderResult
import com.calderio.data.dto.UserBean
import com.calderio.data.dto.UserMsgBean
import com.calderio.data.service.UserService
import io.reactivex.Observable
import okhttp3.ResponseBody

object UserModel {

    /**
     * login, refreshUserInfo, updateUserInfo and thirdPartLogin all yield the same UserBean
     * payload type.
     */
    fun login(json: String): Observable<HttpResult<UserBean>> {
        return UserService.api.login(json)
    }

    fun getSmsCode(json: String): Observable<HttpResult<Any>> {
        return UserService.api.getSmsCode(json)
    }

    fun updateUserInfo(json: String): Observable<HttpResult<UserBean>> {
        return UserService.api.updateUserInfo(json)
    }

    /**
     * List endpoints wrap their items in ArrayResult inside HttpResult, rather than in a plain
     * List as StudioModel does.
     */
    fun findUserCardList(json: String): Observable<HttpResult<ArrayResult<CardBean>>> {
        return UserService.api.findUserCardList(json)
    }

    fun getUserMsg(json: String): Observable<HttpResult<ArrayResult<UserMsgBean>>> {
        return UserService.api.getUserMsg(json)
    }

    fun changeUserCourse(json: String): Observable<HttpResult<String>> {
        return UserService.api.changeUserCourse(json)
    }

    fun checkUserMsgStatus(json: String): Observable<HttpResult<String>> {
        return UserService.api.checkUserMsgStatus(json)
    }

    fun updateMsgState(json: String): Observable<HttpResult<Int>> {
        return UserService.api.updateMsgState(json)
    }

    fun getUserCoupon(json: String): Observable<HttpResult<Coupons>> {
        return UserService.api.getUserCoupon(json)
    }

    fun refreshUserInfo(json: String): Observable<HttpResult<UserBean>> {
        return UserService.api.refreshUserInfo(json)
    }

    fun getcardCollection(json: String): Observable<HttpResult<FitCardCollection>> {
        return UserService.api.getcardCollection(json)
    }

    fun buyCard(json: String): Observable<HttpResult<OrderResult>> {
        return UserService.api.buyCard(json)
    }

    fun thirdPartLogin(json: String): Observable<HttpResult<UserBean>> {
        return UserService.api.thirdPartLogin(json)
    }

    fun thirdPartBind(json:String): Observable<HttpResult<String>> {
        return UserService.api.thirdPartBind(json)
    }

    fun passordResetRe(json:String): Observable<HttpResult<String>> {
        return UserService.api.passordResetRe(json)
    }

    fun verifySmsCode(json:String): Observable<HttpResult<String>> {
        return UserService.api.verifySmsCode(json)
    }

    fun homeSearch(json:String): Observable<HttpResult<HomeSearchResult>> {
        return UserService.api.homeSearch(json)
    }

    /**
     * This is the only call here that takes no argument, and its payload type is the nested
     * UserBean.DictMapBean.
     */
    fun getGoalsGradeList(): Observable<HttpResult<UserBean.DictMapBean>> {
        return UserService.api.getGoalsGradeList()
    }

    /**
     * Returns the bare ResponseBody with no HttpResult wrapper, so the caller must read and parse
     * the body itself.
     */
    fun bindMobile(json:String): Observable<ResponseBody> {
        return UserService.api.bindMobile(json)
    }
    /**
     * The payload is an ArrayList of MermberPrivateBean directly, not the ArrayResult wrapper used
     * by findUserCardList and getUserMsg.
     */
    fun isPrivateMember(json:String):Observable<HttpResult<ArrayList<MermberPrivateBean>>>{
        return UserService.api.isPrivateMember(json)
    }

    fun bindHappyShare(json: String):Observable<HttpResult<String>>{
        return UserService.api.bindHappyShare(json)
    }

    /**
     * Takes a file URL instead of JSON and, like bindMobile, yields the raw ResponseBody for the
     * caller to stream or save.
     */
    fun downloadAvatar(fileUrl: String):Observable<ResponseBody> {
        return UserService.api.downloadAvatar(fileUrl)
    }

    /**
     * The argument is forwarded unchanged as the request for the balance lookup, and the result
     * arrives as a BalanceBean inside HttpResult.
     */
    fun queryUserBalance(fileUrl: String):Observable<HttpResult<BalanceBean>>{
        return UserService.api.queryUserBalance(fileUrl)
    }

}
