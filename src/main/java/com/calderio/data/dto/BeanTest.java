/*
 * Holds one record made only of private fields and no methods. The Object-typed fields accept any
 * value type, and since nothing here reads or writes them, only code using reflection can fill or
 * read them.
 */
package com.calderio.data.dto;

public class BeanTest {


    private long uid;
    private Object coachId;
    private String couponNum;
    private String couponType;
    private int getFromChannelId;
    private Object getFromChannelTitle;
    private Object senderId;
    private Object money;
    private String expireTime;
    private int status;
    private Object sendTime;
    private Object consumeTime;
    private Object isValid;
    private Object receiverMobile;
    private Object receiverId;
    private Object receiverUnionId;
    private Object packageNum;
    private Object useScope;
    private Object isPackageTicket;
    private Object limitCoursePrice;
    private long startTime;
    private Object createTime;
}
