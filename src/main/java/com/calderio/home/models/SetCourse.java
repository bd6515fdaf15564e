/*
 * Holds six values for one course entry: an int activityId and five Strings. Each field has a
 * plain getter and setter with no checks.
 */
package com.calderio.home.models;

public class SetCourse {

    private int activityId;
    private String name;
    /**
     * Kept as a String, not a number. Any use of it as a discount or amount needs parsing by the
     * caller.
     */
    private String off;
    private String introduce;
    private String imgUrl;
    private String linkUrl;

    public int getActivityId() {
        return activityId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public String getOff() {
        return off;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOff(String off) {
        this.off = off;
    }
}
