/*
 * Declares the contract for an analytics tracker. TrackEName holds event-key strings and
 * TrackPName holds page-name strings, and the interface methods take those strings along with a
 * Context, timestamps and maps. Parameters come in layers: common values through initCommonInfo,
 * addCommonExInfo and addCommonInfo, page values through addPageExInfo and addPageInfo, and
 * business maps through addBusinessInfo. Page tracking runs in start/end pairs (plain, with-extra
 * and H5), and the doc on trackPageEndWithExtra asks that it get the same pageName that was passed
 * to trackPageStartWithExtra. addLastPageId and getPageId are documented as the write and read
 * sides of a previous-page id kept per page name.
 */
package com.calderio.componentservice.tracker

import android.app.Activity
import android.content.Context

import java.util.HashMap

/**
 * 统计服务
 */
interface TrackerService {
    /** ------------------------------------- 事件打点 ----------------------------------------- */
    /**
     * 打点事件key
     */
    object TrackEName {
        /**
         * A plain val rather than const val, so it is not a compile-time constant: Kotlin callers
         * read TrackEName.PAGE_START, while Java callers go through
         * TrackEName.INSTANCE.getPAGE_START(). No key in either object is declared const, so none
         * of them can be used where a constant expression is required, such as an annotation
         * argument.
         */
        val PAGE_START = "page_start"
        /**
         * HOME_NOVICE_PAGE_END further down holds this exact string, so an implementation that
         * receives "page_end" cannot tell which of the two constants the caller used.
         */
        val PAGE_END = "page_end"
        /*启动登录页*/
        val LOGIN_LOGIN = "login_login"
        /*用户登录成功*/
        val LOGIN_LOGIN_SUCCESS = "login_login_success"
        /*启动广告 */
        val LAUNCH_VIEW = "launch_view"
        /*用户信息统计事件*/
        val CM_CLIENT_INFO_STAT = "cm_client_info_stat"
        /*通知打开 */
        val CM_NOTIFY_OPEN = "cm_notify_open"
        /*我的-邀请有礼-进入邀请有礼*/
        val INVITED_GIFT_INVITE = "invited_gift_invite"
        /*我的-邀请有礼-分享有礼*/
        val INVITED_GIFT_SHARE = "invited_gift_share"

        /*工作室列表-工作室item*/
        val STUDIO_LIST_ITEM = "studio_list_item"
        /*PT详情-分享*/
        val PT_DETAIL_SHARE = "pt_detail_share"
        /*PT详情-PT头像大图*/
        val PT_DETAIL_AVATAR = "pt_detail_avatar"
        /*PT详情-PT可排课程栏*/
        val PT_DETAIL_COURSE_ITEM = "pt_detail_course_item"
        /*PT详情-一对一*/
        val PT_DETAIL_BOOK = "pt_detail_book"
        /*PT详情-PT名片*/
        val PT_DETAIL_PERSONAL_CARD = "pt_detail_personal_card"
        /*PT详情-私教包支付*/
        val PT_DETAIL_PRIVATE_PACKAGE_PAY = "pt_detail_private_package_pay"
        /*工作室详情-进入工作室详情*/
        val STUDIO_PT_LIST_ITEM = "studio_pt_list_item"
        /*开通跟踪-原私教包详情进入*/
        val GROUP_DETAIL_CSONLINE = "group_detail_csonline"
        /*开通跟踪-原小班制详情进入*/
        val GRP_LTL_CRS_DTL_CSONLINE = "grp_ltl_crs_dtl_csonline"
        /*小班制详情-分享*/
        val GROUP_DETAIL_SHARE = "group_detail_share"
        /*小班制详情-思维教练*/
        val GROUP_DETAIL_COACH = "group_detail_coach"
        /*小班制详情-立即预约*/
        val GROUP_DETAIL_BOOK = "group_detail_book"
        /*大班制详情-立即预约*/
        val GRP_LTL_CRS_DTL_BOOK = "grp_ltl_crs_dtl_book"
        /*工作室详情-进入小班制详情*/
        val STUDIO_GROUP_GROUP_ITEM = "studio_group_group_item"
        /*大班制列表-大班制筛选点击*/
        val GROUP_LIST_FILTER = "group_list_filter"
        /*大班制列表-大班制课程预约*/
        val GROUP_LIST_GRP_LTL= "group_list_grp_ltl"
        /*大班制列表-精品广告bar*/
        val GROUP_LIST_ADS_ITEM= "group_list_ads_item"
        /*大班制列表- 筛选*/
        val GRP_LTL_LIST_FILTER = "grp_ltl_list_filter"
        /*大班制列表- grp_ltl_list_item*/
        val GRP_LTL_LIST_ITEM = "grp_ltl_list_item"
        /*大班制列表- 课程预约*/
        val GRP_LTL_LIST_BOOK = "grp_ltl_list_book"
        /*大班制列表- 仅看可上*/
        val GRP_LTL_LIST_ONLY_AVAIL = "grp_ltl_list_only_avail"

        /*大班制列表-大班制筛选点击*/
        val STD_GRP_LTL_LIST_FILTER = "std_grp_ltl_list_filter"
        /*大班制列表-大班制精品体验课进入*/
        val STD_GRP_LTL_LIST_ITEM= "std_grp_ltl_list_item"
        /*大班制列表-精品体验课预约*/
        val STD_GRP_LTL_LIST_BOOK= "std_grp_ltl_list_book"
        /*大班制列表-大班制预约*/
        val GROUP_LIST_ITEM= "group_list_item"
        /*首页-课程分类tab*/
        val HOME_CATALOG_TAB = "home_catalog_tab"
        /*首页-精品约课item*/
        val HOME_CSM_ITEM = "home_csm_item"
        /*首页-精品约课-立即预约按钮*/
        val HOME_CSM_BOOK = "home_csm_book"
        /*首页-精品约课-挑选课程按钮*/
        val HOME_CSM_PICK = "home_csm_pick"
        /*首页-精品约课-更多按钮*/
        val HOME_CSM_MORE = "home_csm_more"
        /*首页- 精品约课-身体数据-点击一次后*/
        val HOME_CSM_BODY_DATA = "home_csm_body_data"
        /*首页-banner*/
        val HOME_BANNER = "home_banner"
        /*首页-页面-首页关闭浮窗按钮*/
        val HOME_POPUP_CLOSE = "home_popup_close"
        /*首页-页面-首页浮窗*/
        val HOME_POPUP = "home_popup"
        /*首页-查看所有工作室按钮*/
        val HOME_STUDIO_ALL = "home_studio_all"
        /*首页-工作室item*/
        val HOME_STUDIO_ITEM = "home_studio_item"
        /*首页-进入新用户指南(未登录)*/
        val HOME_NEW_GUIDE_NOLGN = "home_new_guide_nolgn"
        /*首页-进入新用户指南坚已登录*/
        val HOME_NEW_GUIDE = "home_new_guide"
        /*首页-进入旧版日志*/
        val HOME_OLD_LOG_ENTRY = "home_old_log_entry"
        /*首页-热门活动查看全部*/
        val HOME_HOT_ATV_ALL = "home_hot_atv_all"
        /*首页-热门活动item*/
        val HOME_HOT_ATV_ITEM = "home_hot_atv_item"
        /*首页-自动登录成功*/
        val LAUNCH_LOGIN_AUTO = "launch_login_auto"
        /*首页-城市选择按钮*/
        val HOME_PICK_CITY = "home_pick_city"
        /*首页-GPS定位成功或失败*/
        val HOME_LOCATION_RESULT = "home_location_result"
        /**
         * The value starts with cm_, the prefix shared by CM_CLIENT_INFO_STAT, CM_NOTIFY_OPEN and
         * the push keys below, rather than the home_ prefix of the keys around it. That prefix is
         * the text of TrackPName.CM followed by an underscore.
         */
        val CM_HOME_SCAN = "cm_home_scan"
        /**
         * Only the string reaches the tracker methods, not the Kotlin name. Renaming this constant
         * therefore leaves the reported key unchanged, while editing the literal creates a
         * different key.
         */
        val HOME_SCAN_RESULT = "home_scan_result"
        /*首页-搜索跳转搜索页*/
        val HOME_SEARCH = "home_search"
        /*搜索页-搜索列表item*/
        val SEARCH_LIST_ITEM = "search_list_item"
        /*搜索页-搜索列表banner item */
        val SEARCH_BANNER = "search_banner"
        /*搜索页-搜索列表banner item 进入后 */
        val SEARCH_BANNER_VIEW = "search_banner_view"
        /*搜索页-搜索*/
        val SEARCH_SEARCH = "search_search"
        /**
         * Unlike its neighbours it has no description. Its value uses the same search_ prefix as
         * SEARCH_SEARCH and SEARCH_LIST_ITEM, which is TrackPName.SEARCH plus an underscore.
         */
        val SEARCH_TAB = "search_tab"
        /*工作室详情-私教课item*/
        val STUDIO_DETAIL_PRIVATE_ITEM = "studio_detail_private_item"
        /*工作室详情-查看所有私教课*/
        val STUDIO_DETAIL_PRIVATE_ALL = "studio_detail_private_all"
        /*工作室详情-jianshen 博士item*/
        val STUDIO_DETAIL_DOCTOR_ITEM = "studio_detail_doctor_item"
        /*工作室详情-查看所有健身博士item*/
        val STUDIO_DETAIL_DOCTOR_ALL = "studio_detail_doctor_all"
        /*工作室详情-点击查看地图定位*/
        val STUDIO_DETAIL_LOCATION = "studio_detail_location"
        /*工作室详情-点击电话*/
        val STUDIO_DETAIL_CALL = "studio_detail_call"
        /*工作室详情-工作室详情分享*/
        val STUDIO_DETAIL_SHARE = "studio_detail_share"
        /*工作室详情-小班制item*/
        val STUDIO_DETAIL_GROUP_ITEM = "studio_detail_group_item"
        /*工作室详情-查看所有小班制课程*/
        val STUDIO_DETAIL_GROUP_ALL = "studio_detail_group_all"
        /*工作室详情-精品约课*/
        val STUDIO_DETAIL_CSM = "studio_detail_csm"
        /*小班制-使用优惠券*/
        val GROUP_PAY_COUPON = "group_pay_coupon"
        /*小班制-使用优惠券*/
        val GRP_LTL_PAY_COUPON = "grp_ltl_pay_coupon"
        /*小班制-使用课时币*/
        val GROUP_PAY_BEAN = "group_pay_bean"
        /*小班制-使用课时币*/
        val GRP_LTL_PAY_BEAN = "grp_ltl_pay_bean"
        /*小班制-点击支付*/
        val GROUP_PAY_PAY = "group_pay_pay"
        /*小班制-点击支付*/
        val GRP_LTL_PAY_PAY= "grp_ltl_pay_pay"
        /*小班制-支付结果*/
        val ORDER_CONFIRM_PAY_RESULT = "order_confirm_pay_result"
        /*小班制-支付结果*/
        val GROUP_PAY_PAY_RESULT = "group_pay_pay_result"

        /*订单确认页-确认订单信息*/
        val ORDER_CONFIRM_PAY = "order_confirm_pay"
        /*订单确认页-取消确认信息*/
        val ORDER_CONFIRM_CANCEL = "order_confirm_cancel"
        /*改约核实-确认改约课程*/
        val BOOK_MODIFY_CONFIRM = "book_modify_confirm"
        /*PT支付-使用优惠券按钮*/
        val PT_PAY_COUPON = "pt_pay_coupon"
        /*PT支付-使用课时币按钮*/
        val PT_PAY_BEAN = "pt_pay_bean"
        /*PT支付-确认信息支付*/
        val PT_PAY_PAY = "pt_pay_pay"
        /*PT支付-支付结果*/
        val PT_PAY_PAY_RESULT = "pt_pay_pay_result"
        /*PT支付-工作室时间*/
        val PT_PAY_STUDIO_TIME = "pt_pay_studio_time"
        /*课表- tab*/
        val BOOK_ALL_TAB  = "book_all_tab"
        /*课表- 全部/试体  tab*/
        val BOOK_ALL_TRY_TYPE = "book_all_try_type"
        /*课表-试体*/
        val BOOK_ALL_TRY = "book_all_try"
        /*课表-点评*/
        val BOOK_ALL_COMMENT = "book_all_comment"
        /*课表-再预约*/
        val BOOK_ALL_BOOK_AGAIN = "book_all_book_again"
        /*课表-增值点评Item*/
        val BOOK_ALL_BOOK_COMMENT_ADD = "book_all_comment_add"
        /*课表-课程item*/
        val BOOK_ALL_SCHEDULE_ITEM = "book_all_schedule_item"
        /*课表-退款申请结果*/
        val BOOK_DETAIL_REFUND_RESULT = "book_detail_refund_result"
        /*课表-扫码设置体测照*/
        val BOOK_DETAIL_SET_FACE = "book_detail_set_face"
        /*课表-课程详情*/
        val BOOK_DETAIL_COURSE_DETAIL = "book_detail_course_detail"
        /*课表-查看课程地址*/
        val BOOK_DETAIL_COURSE_LOCATION = "book_detail_course_location"
        /*课表-开通跟踪*/
        val BOOK_DETAIL_CSONLINE = "book_detail_csonline"
        /*课表-评分点评*/
        val BOOK_DETAIL_COMMENT = "book_detail_comment"
        /*课表-修改预约*/
        val BOOK_DETAIL_MODIFY= "book_detail_modify"
        /*课表-退款*/
        val BOOK_DETAIL_REFUND= "book_detail_refund"
        /*课表-增值点评*/
        val BOOK_DETAIL_COMMENT_ADD= "book_detail_comment_add"
        /*预约成功-请设置体侧照*/
        val BOOK_SUCCESS_SET_FACE= "book_success_set_face"
        /*预约成功-查看日程*/
        val BOOK_SUCCESS_VIEW_SCHEDULE = "book_success_view_schedule"
        /*自助选座-提交选座*/
        val GROUP_SEAT_CONFIRM = "group_seat_confirm"
        /*本地或拼课-申请点击*/
        val PACKAGE_ITEM  = "package_item"
        /*本地私教包-支付-点击支付*/
        val PACKAGE_PRIVATE_PAY_PAY = "package_private_pay_pay"


        /*我的课程-立即预约*/
        val BOOK_MY_PT_ITEM  = "book_my_pt_item"
        /*体验课程-立即预约*/
        val BOOK_TRY = "book_try"

        /*批量推送浮窗view*/
        val BOOK_PUSH_VIEW = "book_push_view"
        /*批量推送跳转*/
        val BOOK_PUSH_OPEN = "book_push_open"
        /*批量推送关闭*/
        val BOOK_PUSH_CLOSE = "book_push_close"
        /*课程顶部Banner展示*/
        val BOOK_BANNER_VIEW = "book_banner_view"
        /*课程顶部Banenr*/
        val BOOK_BANNER = "book_banner"
        /*课程 分类tab*/
        val BOOK_TRY_TYPE = "book_try_type"
        /*课程 查看所有课程*/
        val BOOK_MY_ALL_COURSE = "book_my_all_course"
        /**
         * Different text from BOOK_ALL_SCHEDULE_ITEM ("book_all_schedule_item"), so the two count
         * as separate keys. This one begins with TrackPName.BOOK rather than TrackPName.BOOK_ALL.
         */
        val BOOK_SCHEDULE_ITEM = "book_schedule_item"




        /*联系我们*/
        val CONTACT_CSONLINE = "contact_csonline"
        /**
         * Pairs with CONTACT_CSONLINE under the contact heading. Both values begin with
         * TrackPName.CONTACT ("contact") plus an underscore.
         */
        val CONTACT_CALL = "contact_call"

        /*优惠券 兑换 */
        val COUPON_EXCHANGE = "coupon_exchange"
        /*优惠券 分类-已过期/可用/已使用 */
        val COUPON_STATUS_TAB = "coupon_status_tab"
        /*优惠券 点击使用 */
        val COUPON_ITEM_USE = "coupon_item_use"
        /*优惠券 优惠券item*/
        val COUPON_ITEM = "coupon_item"
        /*优惠券 兑换-确认兑换*/
        val COUPON_EXCHANGE_EXCHANGE = "coupon_exchange_exchange"
        // 我的信息 ----------------------------------------------------------------------------

        /*我的信息 点击昵称*/
        val MY_PROFILE_NICK_NAME = "my_profile_nick_name"
        /*我的信息 点击目标*/
        val MY_PROFILE_GOAL = "my_profile_goal"
        /*我的信息 点击生活方式选择*/
        val MY_PROFILE_HEALTH_LEVEL = "my_profile_health_level"
        /*我的信息 性别选择*/
        val MY_PROFILE_GENDER = "my_profile_gender"
        /*我的信息 点击 身高选择*/
        val MY_PROFILE_HEIGHT = "my_profile_height"
        /*我的信息 点击 体重选择*/
        val MY_PROFILE_WEIGHT = "my_profile_weight"
        /*我的信息 点击 头像切换*/
        val MY_PROFILE_AVATAR = "my_profile_avatar"
        /*我的信息 点击 生日设置*/
        val MY_PROFILE_BIRTHDAY = "my_profile_birthday"

        //我的订单 ----------------------------------------------------------------------------
        /*我的订单 -单个订单*/
        val ORDER_LIST_ITEM = "order_list_item"
        /*我的订单 -点击支付*/
        val ORDER_ITEM_PAY  = "order_item_pay"
        /*我的订单 -点击取消订单*/
        val ORDER_ITEM_CANCEL = "order_item_cancel"
        /*我的订单 -提交退款申请*/
        val ORDER_REFUND_COMMIT = "order_refund_commit"
        /*我的订单 -提交退款申请结果*/
        val ORDER_REFUND_RESULT = "order_refund_result"
        /*我的订单 -放弃退款申请*/
        val ORDER_REFUND_CANCEL = "order_refund_cancel"
        /*我的订单 -支付结果*/
        val ORDER_ITEM_PAY_RESULT = "order_item_pay_result"
        /*我的订单 -详情-支付结果*/
        val ORDER_DETAIL_PAY_RESULT = "order_detail_pay_result"
        /*本地私教包订单 -支付-支付结果*/
        val PACKAGE_PRIVATE_PAY_PAY_RESULT = "package_private_pay_pay_result"
        /* 我的订单-详情-再来一单 */
        val ORDER_DETAIL_AGAIN  = "order_detail_again"
        /*  我的订单-详情-点击支付 */
        val ORDER_DETAIL_PAY  = "order_detail_pay"
        /*  我的订单-详情-取消订单 */
        val ORDER_DETAIL_CANCEL = "order_detail_cancel"
        /*  我的订单-详情-申请退款 */
        val ORDER_DETAIL_REFUND_APPLY = "order_detail_refund_apply"

        //我的 ----------------------------------------------------------------------------
        /*  我的-点击头像 */
        val MY_AVATAR           = "my_avatar"
        /*  我的-消息icon */
        val MY_MSG              = "my_msg"
        /*  我的-设置 */
        val MY_SETTING              = "my_setting"
        /*  我的-精品约课 */
        val MY_CSM              = "my_csm"
        /*  我的-运动医学报告 */
        val MY_RUN              = "my_run"
        /*  我的-设备连接 */
        val MY_HEART_DVC              = "my_heart_dvc"
        /*  我的-返回健身优享 */
        val MY_FCLUB              = "my_fclub"
        /*  我的-进入学习计划 */
        val MY_ECLUB              = "my_eclub"
        /*  我的-进入日志 */
        val MY_REPORT              = "my_report"
        /*  我的-加入thin */
        val MY_JOIN              = "my_join"
        /*  我的-食谱 */
        val MY_FOOD              = "my_food"
        /*  我的-赠时 */
        val MY_GIFT_TIME              = "my_gift_time"
        /*  我的-邀请有礼 */
        val MY_INVITED_GIFT              = "my_invited_gift"
        /*  我的-优惠券 */
        val MY_COUPON              = "my_coupon"
        /*  我的-我的通知 */
        val MY_MESSAGE              = "my_message"
        /*  我的-我的订单 */
        val MY_ORDER              = "my_order"
        /*  我的-联系我们 */
        val MY_CONTACT              = "my_contact"
        /*  我的-设置体侧照 */
        val MY_SET_FACE              = "my_set_face"
        /*  我的-设置衣柜 */
        val MY_SET_WARDROBE              = "my_set_wardrobe"
        /*  我的-测试报告 */
        val MY_TEST_REPORT              = "my_test_report"
        /*  我的-课时币 */
        val MY_BEAN              = "my_bean"

        /* 大班制列表-即将开课*/
        val GROUP_LIST_ITEM_WAIT = "group_list_item_wait"
        /* 大班制列表-课程预约*/
        val GROUP_LIST_ITEM_BOOK = "group_list_item_book"

        /* 大班制详情-即将开课*/
        val GROUP_DETAIL_WAIT = "group_detail_wait"
        /* 大班制详情-PT详情*/
        val GROUP_DETAIL_pt = "group_detail_pt"
        /*小班制详情-会员详情*/
        val GROUP_DETAIL_MEMBER = "group_detail_member"
        /*小班制详情-课程规则*/
        val GROUP_DETAIL_MORE_RULE = "group_detail_more_rule"
        /*小班制详情-课程须知*/
        val GROUP_DETAIL_MORE_NOTE = "group_detail_more_note"


        /* 大班制详情-即将开课*/
        val GRP_LTL_CRS_DTL_WAIT = "grp_ltl_crs_dtl_wait"
        /* 大班制详情-PT详情*/
        val GRP_LTL_CRS_DTL_PT = "grp_ltl_crs_dtl_pt"
        /*小班制详情-会员详情*/
        val GRP_LTL_CRS_DTL_Member = "grp_ltl_crs_dtl_member"
        /*小班制详情-课程规则*/
        val GRP_LTL_CRS_DTL_MORE_RULE = "grp_ltl_crs_dtl_more_rule"
        /*小班制详情-课程须知*/
        val GRP_LTL_CRS_DTL_MORE_NOTE = "grp_ltl_crs_dtl_more_note"
        /*小班制详情-分享*/
        val GRP_LTL_CRS_DTL_SHARE = "grp_ltl_crs_dtl_share"


        /*新版PT详情mark*/
        val PT_DETAIL_MARK = "pt_detail_mark"
        /*新版eptlist列表点击*/
        val EPT_LIST_ITEM = "ept_list_item"
        /*新版一对一精品课*/
        val EPT_DTL_1V1 = "ept_dtl_1v1"
        /*新版多对一精品课*/
        val EPT_DTL_1VN = "ept_dtl_1vn"

        //详情 分项
        /*pt-新版私教课程列表-私教课课程预约点击*/
        val PT_ITD_BOOK = "pt_itd_book"
        /*pt-新版私教课程列表-普通课程详情页面进入*/
        val PT_ITD_PT_NEW_ITEM = "pt_itd_pt_new_item"
        /*pt-新版私教课程列表-普通课程预约点击*/
        val PT_ITD_PT_NEW_PT_ITEM_BOOK = "pt_itd_new_pt_item_book"
        /*pt-新版私教课程列表-选课新老版本切换*/
        val PT_ITD_NEW_PT_LIST_CHG_STD = "pt_itd_new_pt_list_chg_std"
        /*pt-新版私教课程列表-普通私课精品私课切换*/
        val PT_ITD_NEW_PT_LIST_MORE = "pt_itd_new_pt_list_more"
        /*二级精品课列表页-可排课程栏*/
        val PT_CT_LIST_SEH = "pt_ct_list_seh"
        /*二级精品课列表页-精品课程广告栏*/
        val PT_CT_LIST_CRS_ADS_ITEM = "pt_ct_list_crs_ads_item"
        /*二级精品课列表页-服务点击*/
        val PT_CT_LIST_CT_ITEM = "pt_ct_list_ct_item"
        /*精品课程服务详情-PT可排课程栏*/
        val PT_CT_DTL_PT_ITEM = "pt_ct_dtl_pt_item"
        /*精品课程服务详情-立即预约*/
        val PT_CT_DTL_PT_ITEM_BOOK = "pt_ct_dtl_pt_item_book"
        /*精品课程服务详情-切换PT*/
        val PT_CT_DTL_CHG_STD = "pt_ct_dtl_chg_std"
        /*精品课程服务详情-更多按钮*/
        val PT_CT_DTL_MORE = "pt_ct_dtl_more"
        /* 精品课程服务详情-PT精选课程点击记录价格 */
        val PT_CT_DTL_PICK_PRICE = "pt_ct_dtl_pick_price"

        /*精品约课详情-立即预约*/
        val CSM_ITD_BOOK = "csm_itd_book"

        /*非精品课程服务详情-立即预约点击*/
        val PT_CRS_DTL_BOOK = "pt_crs_dtl_book"

        /*------------------------------------------------------push------------------------------*/
        /**
         * push弹窗上visible事件 推送弹窗主键id用户 判断用户是否同一次批量给用户推送引导用户提交信息
         */
        val CM_PUSH_POP = "cm_push_pop"

        /**
         * push打开顶级: 推送主键id，地址，start_time, 结束时间，时间戳, 点击渠道
         */
        val CM_PUSH_OPEN = "cm_push_open"

        /**
         * push弹窗上消失事件
         */
        val CM_PUSH_CLOSE = "cm_push_close"

        /**
         * 系统的推送授权弹窗统计事件(true|false是否授权 推送id，start_time，时间戳,资源名)
         */
        val CM_AUTH_PUSH_STAT = "cm_auth_push_stat"

        /**
         * 课程预约之后token有效性判断
         */
        val LIVE_CRS_TRTC_LOG = "live_crs_trtc_log"

        /**
         * 首页新用户问卷弹窗保存统计事件
         */
        val HOME_POP_NEWUSER_QUES_VIEW = "home_pop_newuser_ques_view"
        /**
         *  s首页新用户问卷弹窗跳过埋点
         */
        val HOME_POP_NEWUSER_QUES_CLOSE = "home_pop_newuser_ques_close"
        /**
         *  首页新用户问卷跳转埋点
         */
        val HOME_POP_NEWUSER_QUES_START= "home_pop_newuser_ques_start"

        /**
         *      首页老用户推荐预约课程弹框view
         */
        val HOME_POP_OLDUSER_RECM_CRS_VIEW= "home_pop_olduser_recm_crs_view"

        /**
         * 首页老用户推荐预约关闭弹框埋点
         */
        val HOME_POP_OLDUSER_RECM_CRS_CLOSE= "home_pop_olduser_recm_crs_close"


        /**
         * 首页老用户推荐预约预约按钮点击埋点
         */
        val HOME_POP_OLDUSER_RECM_CRS_SHD= "home_pop_olduser_recm_crs_shd"
        /**
         * 进入首页体验课
         */
        val HOME_NOVICE_PAGE_END = "page_end"
        /**
         * 支付成功点击查看列表按钮
         */
        val PAYSUCCESS_CHECKMORE_BTN = "paysuccess_checkmore_btn_action"
        /**
         * 支付成功点击推荐课程列表item
         */
        val PAYSUCCESS_COMMEND_COURSE_LIST = "paysuccess_commend_course_list_action"
        /**
         * 支付成功点击加载更多
         */
        val PAYSUCCESS_LOAD_MORE_ACTION = "paysuccess_load_more_action"


        /**
         * 非精品课程-预约点击
         */
         var PAGE_COURSEDETAIL_JUMP = "page_coursedetail_jump"
        /**
         * 非精品课程列表-列表点击
         */
        var PAGE_COURSELIST_JUMP = "page_courselist_jump"



    }

    /** 页面名称p */
    object TrackPName {
        /**
         * Page names are the first segment of many event keys. For example, LOGIN_LOGIN is
         * "login_login", which is this value, an underscore, then "login".
         */
        val LOGIN = "login"
        /**
         * Starts with the text of LOGIN, so a plain prefix test for "login" also matches this page
         * name. Compare whole strings when telling pages apart.
         */
        val LOGIN_PHONE = "login_phone"
        /**
         * LAUNCH_VIEW and LAUNCH_LOGIN_AUTO begin with this value plus an underscore, even though
         * the second sits among the home-page keys.
         */
        val LAUNCH = "launch"
        /**
         * This is the shared prefix of the cm_ event keys, such as CM_CLIENT_INFO_STAT,
         * CM_NOTIFY_OPEN, CM_PUSH_POP, CM_PUSH_OPEN, CM_PUSH_CLOSE, CM_AUTH_PUSH_STAT and
         * CM_HOME_SCAN.
         */
        val CM = "cm"
        //启动app，第一次进入H5
        val LANDING = "landing"
        /**
         * No TrackEName key begins with "main_activity".
         */
        val MAIN_ACTIVITY = "main_activity"
        /**
         * The value spells out "advertisement" while the constant name shortens it, so search logs
         * and dashboards by the value, not by the name.
         */
        val AD_ACTIVITY = "advertisement_activity"

        //本地私教包详情
        val PACKAGE_PRIVATE = "package_private"

        //工作室
        val INVITED_GIFT = "invited_gift"                   //我的 - 邀请有礼
        /**
         * STUDIO_LIST_ITEM ("studio_list_item") is this value plus "_item".
         */
        val STUDIO_LIST = "studio_list"                   //工作室列表
        /**
         * No TrackEName key begins with "pt_profile", so events are not grouped under this page by
         * prefix.
         */
        val PT_PROFILE = "pt_profile"                       //PT 个人简介
        /**
         * PT_DETAIL_SHARE, PT_DETAIL_AVATAR, PT_DETAIL_BOOK and the other pt_detail_ keys extend
         * this value.
         */
        val PT_DETAIL = "pt_detail"                       //PT 详情
        /**
         * STUDIO_PT_LIST_ITEM ("studio_pt_list_item") is this value plus "_list_item".
         */
        val STUDIO_PT = "studio_pt"                      //工作室 - pt列表
        /**
         * The value "pt_ct_list" differs from the constant name. It is the prefix of
         * PT_CT_LIST_SEH, PT_CT_LIST_CRS_ADS_ITEM and PT_CT_LIST_CT_ITEM.
         */
        val PT_LIST = "pt_ct_list"                        //新版精品私教列表 2级页面
        /**
         * Prefix of the group_detail_ keys, for example GROUP_DETAIL_BOOK = "group_detail_book".
         */
        val GROUP_DETAIL = "group_detail"                  //小班制详情
        /**
         * Prefix of the grp_ltl_crs_dtl_ keys, including GRP_LTL_CRS_DTL_BOOK and
         * GRP_LTL_CRS_DTL_SHARE.
         */
        val GRP_LTL_CRS_DTL = "grp_ltl_crs_dtl"                 //大班制详情
        /**
         * No TrackEName key begins with "private_course_detail".
         */
        val PRIVATE_COURSE_DETAIL = "private_course_detail"                //新版精品私教列表-私教课程详情
        /**
         * PT_CRS_DTL_BOOK ("pt_crs_dtl_book") extends this value.
         */
        val PT_CRS_DTL = "pt_crs_dtl"                //新版精品私教列表-普通课程详情
        /**
         * STUDIO_GROUP_GROUP_ITEM ("studio_group_group_item") is this value plus "_group_item".
         */
        val STUDIO_GROUP = "studio_group"                //工作室 - 小班列表
        /**
         * Prefix of GROUP_LIST_FILTER, GROUP_LIST_ITEM, GROUP_LIST_ITEM_WAIT and the other
         * group_list_ keys.
         */
        val GROUP_LIST = "group_list"                //大班制列表
        /**
         * Prefix of the grp_ltl_list_ keys such as GRP_LTL_LIST_ONLY_AVAIL. TUTORIAL below holds
         * the same string.
         */
        val GRP_LTL_LIST = "grp_ltl_list"                //大班制列表
        /**
         * Most home_ event keys extend this value. HOME_NOVICE_PAGE_END does not, since its value
         * is "page_end".
         */
        val HOME = "home"                //首页
        /**
         * Prefix of SEARCH_LIST_ITEM, SEARCH_BANNER, SEARCH_BANNER_VIEW, SEARCH_SEARCH and
         * SEARCH_TAB.
         */
        val SEARCH  = "search"                //搜索
        /**
         * Both PACKAGE_ITEM ("package_item") and PACKAGE_PRIVATE_PAY_PAY
         * ("package_private_pay_pay") begin with "package_". Mapping a key back to its page
         * therefore needs the longest match: "package_private_pay" wins for the second key.
         */
        val PACKAGE  = "package"
        /**
         * No TrackEName key begins with "hot_event". The hot-activity keys on the home page begin
         * with "home_hot_atv".
         */
        val HOT_EVENT  = "hot_event"                //热门活动
        /**
         * Holds the same string as GRP_LTL_LIST, so a tracker receiving this page name cannot tell
         * which constant the caller used.
         */
        val TUTORIAL  = "grp_ltl_list"                //小班制列表
        /**
         * Prefix of STD_GRP_LTL_LIST_FILTER, STD_GRP_LTL_LIST_ITEM and STD_GRP_LTL_LIST_BOOK.
         */
        val SMALL_TUTORIAL  = "std_grp_ltl_list"                //标准小班制列表
        /**
         * No TrackEName key begins with "assistant".
         */
        val ASSISTANT  = "assistant"
        /**
         * Prefix of the studio_detail_ keys. For example, STUDIO_DETAIL_CALL is this value plus
         * "_call".
         */
        val STUDIO_DETAIL  = "studio_detail"                //工作室详情
        /**
         * No TrackEName key begins with "photo_detail".
         */
        val PHOTO_DETAIL  = "photo_detail"                //图片详情
        /**
         * Prefix of GROUP_PAY_COUPON, GROUP_PAY_BEAN, GROUP_PAY_PAY and GROUP_PAY_PAY_RESULT.
         */
        val GROUP_PAY  = "group_pay"                //小班制 - 支付
        /**
         * Prefix of GRP_LTL_PAY_COUPON, GRP_LTL_PAY_BEAN and GRP_LTL_PAY_PAY.
         */
        val GRP_LTL_PAY  = "grp_ltl_pay"                //小班制 - 支付
        /**
         * Prefix of ORDER_CONFIRM_PAY, ORDER_CONFIRM_CANCEL and ORDER_CONFIRM_PAY_RESULT. It also
         * begins with the text of ORDER, so matching on "order" alone does not isolate this page.
         */
        val ORDER_CONFIRM  = "order_confirm"                //订单确认页
        /**
         * BOOK_MODIFY_CONFIRM ("book_modify_confirm") extends this value.
         */
        val BOOK_MODIFY  = "book_modify"                //修改预约页
        /**
         * Prefix of PT_PAY_COUPON, PT_PAY_BEAN, PT_PAY_PAY, PT_PAY_PAY_RESULT and
         * PT_PAY_STUDIO_TIME.
         */
        val PT_PAY  = "pt_pay"                //PT支付
        /**
         * The book_all_ keys, such as BOOK_ALL_TAB, begin with both this value and BOOK's "book".
         * Use the longest match to tell them apart from keys like BOOK_TRY.
         */
        val BOOK_ALL  = "book_all"                //预约的课
        /**
         * Begins with the text of MY, and no TrackEName key begins with "my_shd".
         */
        val MY_SHD = "my_shd"
        /**
         * Prefix of the book_detail_ keys, from BOOK_DETAIL_REFUND_RESULT to
         * BOOK_DETAIL_COMMENT_ADD.
         */
        val BOOK_DETAIL  = "book_detail"                //预约详情
        /**
         * BOOK_SUCCESS_SET_FACE and BOOK_SUCCESS_VIEW_SCHEDULE extend this value.
         */
        val BOOK_SUCCESS  = "book_success"                //预约成功
        /**
         * GROUP_SEAT_CONFIRM ("group_seat_confirm") extends this value.
         */
        val GROUP_SEAT = "group_seat"                //自助选座
        /**
         * Prefix of PACKAGE_PRIVATE_PAY_PAY and PACKAGE_PRIVATE_PAY_PAY_RESULT. It is itself an
         * extension of PACKAGE_PRIVATE and PACKAGE.
         */
        val PACKAGE_PRIVATE_PAY = "package_private_pay"  //本地私教包-支付
        /**
         * No TrackEName key begins with "atv_pay".
         */
        val ATV_PAY = "atv_pay"
        /**
         * Prefix of BOOK_TRY, BOOK_PUSH_VIEW, BOOK_BANNER, BOOK_SCHEDULE_ITEM and others. It is
         * also the start of the book_all, book_detail, book_modify and book_success page names.
         */
        val BOOK = "book"
        /**
         * Prefix of CONTACT_CSONLINE and CONTACT_CALL.
         */
        val CONTACT = "contact"
        /**
         * Prefix of COUPON_EXCHANGE, COUPON_STATUS_TAB, COUPON_ITEM, COUPON_ITEM_USE and
         * COUPON_EXCHANGE_EXCHANGE.
         */
        val COUPON = "coupon"
        /**
         * Prefix of the my_profile_ keys, for example MY_PROFILE_GENDER = "my_profile_gender". It
         * also begins with MY's "my".
         */
        val MY_PROFILE = "my_profile"
        /**
         * ORDER_LIST_ITEM and the order_item_ keys extend this value. So do the order_refund,
         * order_detail and order_confirm names, which is why prefix matching needs the longest
         * candidate.
         */
        val ORDER = "order"
        /**
         * Prefix of ORDER_REFUND_COMMIT, ORDER_REFUND_RESULT and ORDER_REFUND_CANCEL.
         */
        val ORDER_REFUND = "order_refund"
        /**
         * Prefix of the order_detail_ keys, including ORDER_DETAIL_PAY_RESULT and
         * ORDER_DETAIL_AGAIN.
         */
        val ORDER_DETAIL = "order_detail"
        /**
         * Prefix of the my_ event keys, such as MY_COUPON = "my_coupon". It also begins my_profile
         * and my_shd.
         */
        val MY = "my"
        /**
         * EPT_LIST_ITEM ("ept_list_item") extends this value.
         */
        val EPT_LIST = "ept_list"  //新版精品私教列表页
        /**
         * EPT_DTL_1V1 and EPT_DTL_1VN extend this value.
         */
        val EPT_DTL = "ept_dtl"  //新版一对一精品课列表页
        /**
         * Prefix of the pt_itd_ keys. For PT_ITD_PT_NEW_PT_ITEM_BOOK, the constant name and its
         * value "pt_itd_new_pt_item_book" differ after this prefix.
         */
        val PT_ITD = "pt_itd"  //私教课程详情 分项
        /**
         * Prefix of PT_CT_DTL_PT_ITEM, PT_CT_DTL_PT_ITEM_BOOK, PT_CT_DTL_CHG_STD, PT_CT_DTL_MORE
         * and PT_CT_DTL_PICK_PRICE.
         */
        val PT_CT_DTL= "pt_ct_dtl"  //精品课程sku服务详情
        /**
         * CSM_ITD_BOOK ("csm_itd_book") extends this value.
         */
        val CSM_ITD = "csm_itd"

        /**
         * No TrackEName key begins with "guidance".
         */
        val GUIDANCE = "guidance"                           //新用户指南进入埋点


        /**
         * The constant name and the value differ in their first word. Search by the value
         * "choose_course_type" when tracing reports.
         */
        val GHOOSE_COURSE_TYPE = "choose_course_type"                             //选择课程 1

        /**
         * 大班制外部直播跳转数据
         */
        val LIVE_CRS = "live_crs"

        /**
         * 首页新用户问卷弹窗统计
         */
        val NEWUSER_QUES = "newuser_ques"
        /**
         * 支付成功-支付成功页面
         */
        val PAYSUCCESS = "paysuccess"
        /**
         * 点位迁移，非精品课程详情
         */
        val COURSEDETAIL_JUMP = "coursedetail_jump"

        /**
         * 点位迁移，非精品课程列表
         */
        val COURSELIST_JUMP = "courselist_jump"
    }

    //默认公共参数
    fun initCommonInfo(context: Context?)


    /**
     * 添加公共参数 key:value
     * 应用场景：登录成功、切换工作室
     *
     * @param key
     * @param value
     */
    fun addCommonExInfo(key: String?, value: String?)

    /**
     * 添加公共一级参数info
     * 应用场景:
     *
     * @param info
     */
    fun addCommonInfo(info: String?)

    /**
     * 添加页面参数 key:value
     * 应用场景:约课，切换时间，切换地点，切换工作室
     *
     * @param key
     * @param value
     */
    fun addPageExInfo(key: String?, value: String?)

    /**
     * 添加页面一级参数 key:value
     * 应用场景:
     *
     * @param info
     */
    fun addPageInfo(info: String?)

    /**
     * 添加业务参数 map
     * @param businessInfo (参数名 =【必】第三方业务唯一编号)
     */
    fun addBusinessInfo(businessInfo: HashMap<String, Any>)

    /**
     * 页面创建
     */
    fun trackPageCreate(pageName: String?)

    /**
     * 页面销毁
     */
    fun trackPageDestroy(pageName: String?)

    /**
     * 视图控件点击事件追踪
     */
    fun track2View(viewId: Int)

    /**
     * 页面开始
     */
    fun trackPageStart(context: Context, pageName: String, timestamp: Long)

    /**
     * 页面开始
     * @param pageName 页面名称p
     * @param extra 扩展参数
     */
    fun trackPageStartWithExtra(context: Context?, pageName: String?, timestamp: Long, extra: HashMap<String, Any?>?)

    /**
     * 页面结束
     */
    fun trackPageEnd(context: Context, pageName: String, timestamp: Long)

    /**
     * 页面结束
     * @param pageName 页面名称p (同PageStartWithExtra 传入的PageName)
     * @param extra (参数名 =【必】第三方业务唯一编号)
     */
    fun trackPageEndWithExtra(context: Context?, pageName: String?, timestamp: Long, extra: HashMap<String, Any?>?)

    /**
     * H5 页面开始
     */
    fun trackPageStartH5(timestamp: Long)

    /**
     * H5 页面结束
     */
    fun trackPageEndH5(context: Context?, timestamp: Long)

    /** 获取渠道名 */
    fun getChannelName(context: Activity): String?

    /** 获取MNC */
    fun getMNC(context: Context?): String?

    /** 获取app版本 */
    fun getAppVersion(context: Context?): String?

    /** 获取设备id */
    fun getDeviceID(context: Context?): String?

    /** 获取当前日期星期 */
    fun getWeek(date: String?): String?

    /*************** 参数管理 */
    /**
     * 添加上一页的ID
     *
     * @param pageName
     * @param pageID
     */
    fun addLastPageId(pageName: String, pageID: String)

    /**
     * 获取上一页的PageID
     *
     * @param pageName
     * @return
     */
    fun getPageId(pageName: String?): String?

    /**
     * 取得上一个页面名(p值)
     * @return
     */
    fun getParentName(): String?

    /**
     * 获取上一个页面pid
     * @return
     */
    fun getParentPid(): String?

    /** 获取公共区域的EID */
    fun getCommonInfoEid(): Any?

}
