/*
 * Groups string constants: page names, snake_case action names, one fully qualified class name
 * and, in a nested object, camelCase method-style names.
 */
package com.calderio.componentservice.tracker

/**
 * ASM中需要用到的包名,类名，方法，参数类型
 */
object TrackerServiceName {

    //首页页面ename
    const val HOMEPAGENAME="home"
    /**
     * Page name for the all-comment page, kept next to the home page name.
     */
    const val ALLCOMMENTPAGENAME="allcomment"

    //Tracker方法
    //首页的页评反馈页面加载
    const val HOME_COMMENT_PAGE_ACTION="home_comment_page_action"
    //首页的页评反馈按钮点击
    const val HOME_COMMENT_BTN_ACTION="home_comment_btn_action"
    //首页的问题反馈页面加载
    const val HOME_QUESTION_PAGE_ACTION="home_question_page_action"
    //首页在线客服点击
    const val HOME_ONLINE_SERVICE_ACTION="home_online_service_action"
    //首页电话客服点击
    const val HOME_PHONE_SERVICE_ACTION="home_phone_service_action"
    //全部评论页面
    const val ALL_COMMENT_TYPE_ACTION="all_comment_type_action"//点击评论类型
    /**
     * Second action for the all-comment page, after the comment-type action above.
     */
    const val ALL_COMMENT_RESERVE_BTN_ACTION="all_comment_reserve_btn_action"

    //首页
    const val HOMETRACKER="com.calderio.home.tracker.HomeTracker"
    /**
     * Values here are camelCase names, unlike the snake_case action names. The object shares its
     * name with the last segment of the HOMETRACKER string.
     */
    object HomeTracker{
        //首页页评反馈好评点击
        const val GOODFEEDBACKCLICK="goodFeedbackClick"
        //首页页评反馈中评、差评点击
        const val HOMEFEEDBACKCLICK="homeFeedbackClick"
        //首页页评反馈页面滚动
        const val HOMEFEEDBACKSCROLL="homeFeedbackScroll"
    }
}
