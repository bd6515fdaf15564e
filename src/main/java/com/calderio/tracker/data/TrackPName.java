/*
 * Defines page names as public, reassignable static string fields, most of them the lowercase
 * underscore form of the field name. Several values serve as the leading part of event names in
 * TrackEName, such as group_pay in group_pay_pay.
 */
package com.calderio.tracker.data;

/**
 * 页面名称
 */
public class TrackPName {

    /**
     * launch is also the prefix of TrackEName.LAUNCH_VIEW and LAUNCH_LOGIN_AUTO.
     */
    public static String LAUNCH = "launch";
    //广告页
    public static String AD_ACTIVITY = "advertisement_activity";

    public static String GUIDANCE = "guidance";

    public static String HOME = "home";
    public static String HOT_EVENT = "hot_event";

    /**
     * These four group values are the prefixes of the group event names in TrackEName.
     */
    public static String GROUP_LIST = "group_list";
    public static String GROUP_DETAIL = "group_detail";
    public static String GROUP_SEAT = "group_seat";
    public static String GROUP_PAY = "group_pay";

    public static String BOOK_ALL = "book_all";
    public static String BOOK_DETAIL = "book_detail";
    public static String BOOK_MODIFY = "book_modify";

    /**
     * book is separate from book_all and book_success, and the event book_try begins with it.
     */
    public static String BOOK = "book";
    public static String BOOK_SUCCESS = "book_success";
    public static String ORDER = "order";
    public static String ORDER_DETAIL = "order_detail";
    public static String ORDER_CONFIRM = "order_confirm";
    public static String ORDER_REFUND = "order_refund";

    //私教
    public static String PT_LIST = "pt_list";
    public static String PT_DETAIL = "pt_detail";
    public static String PRIVATE_COURSE_DETAIL = "private_course_detail";
    public static String PT_PAY = "pt_pay";

    //个人中心
    public static String MY = "my";
    public static String MY_PROFILE = "my_profile";


    //场馆
    public static String STUDIO_LIST = "studio_list";
    public static String STUDIO_DETAIL = "studio_detail";

    public static String STUDIO_GROUP = "studio_group";
    public static String STUDIO_PT = "studio_pt";
    //照片
    public static String PHOTO_DETAIL = "photo_detail";
    // 搜索
    public static String SEARCH = "search";

    //邀请好友有礼
    public static String INVITED_GIFT = "invited_gift";
    /**
     * The field is spelled GHOOSE_COURSE_TYPE while its value is choose_course_type. Code must use
     * that spelling to refer to the field, and anything matching the emitted string sees
     * choose_course_type.
     */
    public static String GHOOSE_COURSE_TYPE = "choose_course_type";

    public static String COUPON = "coupon";

    //营销活动
    public static String PACKAGE_PRIVATE_PAY = "package_private_pay";
    public static String PACKAGE = "package";
    public static String PACKAGE_PRIVATE = "package_private";

    public static String TUTORIAL = "tutorial";
    public static String LANDING = "landing";
    //login
    public static String LOGIN_PHONE = "login_phone";
    /**
     * login_phone and login are separate values, and TrackEName.LOGIN_LOGIN and
     * LOGIN_LOGIN_SUCCESS begin with login.
     */
    public static String LOGIN = "login";
    //pt profile
    public static String PT_PROFILE = "pt_profile";
    //contact
    public static String CONTACT = "contact";
    //assistant
    public static String ASSISTANT = "assistant";
    //main
    public static String MAIN_ACTIVITY = "main_activity";
}
