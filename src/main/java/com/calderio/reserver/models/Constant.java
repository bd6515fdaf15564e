/*
 * Holds response-success constants and process-wide mutable statics; USER_LIST starts as an empty
 * list, while ROOM_INFO starts null until some caller assigns it.
 */
package com.calderio.reserver.models;

import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo;
import com.calderio.componentservice.onlineclassroom.UserList;

import java.util.ArrayList;
import java.util.List;

public class Constant {
    public static final int RESP_SUCCESS_STATUS = 0;
    public static final String RESP_SUCCESS_MSG = "success";
    public static int SCHEDULE_ID = 0;

    public static List<UserList> USER_LIST = new ArrayList<>();
    public static RoomVerifyInfo ROOM_INFO = null;
}
