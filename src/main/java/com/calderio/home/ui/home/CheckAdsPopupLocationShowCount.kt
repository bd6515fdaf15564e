/*
 * Decides whether to show the popup for one ad item, using per-ad history kept in Hawk and the
 * presenter's canShowAdsAlert flag. It loads four maps keyed by the ad id as a string, then picks
 * a rule from popupInterval and from whether the last popup date equals today. When a rule passes,
 * it raises the counts, records today, writes the changed maps back to Hawk, passes featureUrl to
 * the view and clears canShowAdsAlert. Dates are compared as yyyy-MM-dd strings, so only calendar
 * days count.
 */
package com.calderio.home.ui.home

import com.calderio.basicres.utils.TimeUtils
import com.calderio.home.models.BannerNAlertBean
import com.orhanobut.hawk.Hawk

import java.text.SimpleDateFormat

fun checkAdsPopupLocationShowCount(it:BannerNAlertBean.ResultBean.AdsAlertBean.ItemListBean,presenter: HomePresenter){
    val popupIntervalTemp = it.popupInterval
    val popupInterval = popupIntervalTemp
    val popupNum = it.popupNum

    val stringFormat = "yyyy-MM-dd"
    // The end time is cut to its date, so on the end date itself both sides parse to the same day,
    // the span is zero, and the checks below still accept it.
    val iconEndTime = TimeUtils.millis2String(it.popupEndTime, SimpleDateFormat(stringFormat))
    //上次弹窗时间
    val lastTimePopupAppAdsForm: HashMap<String, String> = Hawk.get("lastTimePopupAppAdsForm", hashMapOf<String, String>())
    //这次打开app时间
    val thisTimeOpenAppAdsForm: HashMap<String, String> = Hawk.get("thisTimeOpenAppAdsForm", hashMapOf<String, String>())
    //弹窗总数
    val thisTotalCountOpenAppAdsForm: HashMap<String, Int> = Hawk.get("thisTotalCountOpenAppAdsForm", hashMapOf<String, Int>())
    //当天弹窗次数
    val thisTodayCountOpenAppAdsForm: HashMap<String, Int> = Hawk.get("thisTodayCountOpenAppAdsForm", hashMapOf<String, Int>())

    // On first run this is null, so any id counts as new. A new id re-enables the presenter flag.
    // The history maps are keyed per id, so the old ad's entries are left as they are.
    val thisAdsId = Hawk.get("thisActivityIdOpenAppAdsForm") as String?
    val activityId = it.id.toString()
    if (activityId != thisAdsId){//清除规则
        presenter.canShowAdsAlert = true
        Hawk.put("thisActivityIdOpenAppAdsForm", activityId)

    }
    val now = TimeUtils.getNowString(SimpleDateFormat(stringFormat))

    //上次弹窗时间 如果为空 默认是今天时间
    val lastTimePopupTime = if (lastTimePopupAppAdsForm[activityId].isNullOrBlank()) now else lastTimePopupAppAdsForm[activityId] ?: now
    val nowDate = TimeUtils.string2Date(now, SimpleDateFormat(stringFormat))
    val lastPopupDate = TimeUtils.string2Date(lastTimePopupTime, SimpleDateFormat(stringFormat))
    //间隔天数（单位为一天的毫秒数）
    val timeSpan = TimeUtils.getTimeSpan(nowDate, lastPopupDate, 86400000)
    val thisTotalCount = thisTotalCountOpenAppAdsForm[activityId] ?: 0
    val thisTodayCount = thisTodayCountOpenAppAdsForm[activityId] ?: 0
    //和结束  时间比较结果
    val resultEndTime = TimeUtils.getTimeSpan(TimeUtils.string2Date(now, SimpleDateFormat(stringFormat)), TimeUtils.string2Date(iconEndTime, SimpleDateFormat(stringFormat)), 86400000)

    // Branches are tried in order. A cleared flag blocks everything, and this function sets it
    // back to true only when the ad id changes. Interval 0 caps only the total. Otherwise, a
    // same-day entry allows one popup and a past entry waits for the interval.
    when {
        !presenter.canShowAdsAlert-> {

        }
        // Both inner paths act alike: they show the popup while the total is under popupNum,
        // whatever the day. With popupNum 3, a pass that finds a total of 3 fails 3 < 3. The today
        // count is not used here.
        popupIntervalTemp == 0 -> if (lastTimePopupTime == now) {//每天
            if (resultEndTime <= 0 && thisTotalCount < popupNum) {//每天且是同一天 没超过弹窗次数
                val totalCount = thisTotalCountOpenAppAdsForm
                totalCount[activityId] = thisTotalCount + 1
                val lastTimePopup = lastTimePopupAppAdsForm
                lastTimePopup[activityId] = now
                val timeOpen = thisTimeOpenAppAdsForm
                timeOpen[activityId] = now
                Hawk.put("thisTimeOpenAppAdsForm", timeOpen)
                Hawk.put("lastTimePopupAppAdsForm", lastTimePopup)
                Hawk.put("thisTotalCountOpenAppAdsForm", totalCount)
                presenter.mView.showAdsPopup(it.featureUrl)
                presenter.canShowAdsAlert = false
            }
        } else if (resultEndTime <= 0 && thisTotalCount < popupNum) {//每天弹窗 到间隔天时 时间是否结束 && 弹窗次数是否超出
            thisTotalCountOpenAppAdsForm[activityId] = thisTotalCount + 1
            lastTimePopupAppAdsForm[activityId] = now
            thisTimeOpenAppAdsForm[activityId] = now

            Hawk.put("thisTimeOpenAppAdsForm", thisTimeOpenAppAdsForm)
            Hawk.put("lastTimePopupAppAdsForm", lastTimePopupAppAdsForm)
            Hawk.put("thisTotalCountOpenAppAdsForm", thisTotalCountOpenAppAdsForm)
           presenter.mView.showAdsPopup(it.featureUrl)
            presenter.canShowAdsAlert = false
        }
        // The today count is only ever set to 1 in this function, so once a popup has shown today
        // this branch stays shut for the ad. Later days go to the else branch, which does not read
        // the count.
        lastTimePopupTime == now -> if (resultEndTime <= 0 && thisTotalCount < popupNum && thisTodayCount == 0) {//一天弹一次 且是同一天 没超过弹窗次数
            val totalCount = thisTotalCountOpenAppAdsForm
            totalCount[activityId] = thisTotalCount + 1
            val todayCount = thisTodayCountOpenAppAdsForm

            todayCount[activityId] = 1

            val lastTimePopup = lastTimePopupAppAdsForm
            lastTimePopup[activityId] = now
            val timeOpen = thisTimeOpenAppAdsForm
            timeOpen[activityId] = now

            Hawk.put("thisTimeOpenAppAdsForm", timeOpen)
            Hawk.put("lastTimePopupAppAdsForm", lastTimePopup)
            Hawk.put("thisTotalCountOpenAppAdsForm", totalCount)
            Hawk.put("thisTodayCountOpenAppAdsForm", todayCount)

            presenter.mView.showAdsPopup(it.featureUrl)
            presenter.canShowAdsAlert = false
        }
        else ->
            if (resultEndTime <= 0 && timeSpan >= popupInterval && thisTotalCount < popupNum){//一天弹一次  到间隔天时 时间是否结束 && 间隔天数 && 弹窗次数是否超出
                thisTotalCountOpenAppAdsForm[activityId] = thisTotalCount + 1

                thisTodayCountOpenAppAdsForm[activityId] = 1

                lastTimePopupAppAdsForm[activityId] = now
                thisTimeOpenAppAdsForm[activityId] = now

                Hawk.put("thisTimeOpenAppAdsForm", thisTimeOpenAppAdsForm)
                Hawk.put("lastTimePopupAppAdsForm", lastTimePopupAppAdsForm)
                Hawk.put("thisTotalCountOpenAppAdsForm", thisTotalCountOpenAppAdsForm)
                Hawk.put("thisTodayCountOpenAppAdsForm",thisTodayCountOpenAppAdsForm)

               presenter.mView. showAdsPopup(it.featureUrl)
                presenter.canShowAdsAlert = false
            }
    }
}
