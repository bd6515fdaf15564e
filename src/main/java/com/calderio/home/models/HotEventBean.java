/*
 * Holds the details of one event in plain fields, with a getter and a setter for each. No value is
 * checked or derived here. The class mixes numeric and text types for related data: start and end
 * times are longs while created and updated times are Strings, and attendPeople is an int while
 * maxPeople is a String. Comparing or ordering such values therefore needs conversion by the
 * caller. The toString method builds a one-line summary of most fields, for logs or debugging
 * output.
 */
package com.calderio.home.models;

public class HotEventBean {

    private int id;
    private String title;
    private String defaultImage;
    private String closeImage;
    private String body;
    /**
     * A double, so whole amounts print with a trailing fraction: 20 appears as 20.0 in toString.
     */
    private double totalPrice;
    private String address;
    private int studioId;
    private String studioName;
    private int venueId;
    private String venueName;
    /**
     * Stored as a String even though attendPeople below is an int. Any numeric check against
     * attendPeople must parse this value first.
     */
    private String joinLimit;
    private int attendPeople;
    /**
     * Typed as Object, so any value can be stored here. toString prints it through its own
     * toString, or as null when unset.
     */
    private Object joinLimitTime;
    /**
     * Both onlyGirl and isPublish are Strings, while the other yes/no-style fields below are ints.
     * Code reading them must compare strings rather than numbers.
     */
    private String onlyGirl;
    private String isPublish;
    /**
     * startTime and endTime are longs, while createTime and updateTime are Strings. Any comparison
     * between these two pairs needs conversion by the caller.
     */
    private long startTime;
    private long endTime;
    private String createTime;
    private String updateTime;
    private String activityCode;
    private String couponKindNum;
    private String ruleContent;
    private String linkHtmlUrl;
    private String maxPeople;
    /**
     * The int flags from here on default to 0 until they are set. This class gives no meaning to
     * any particular value.
     */
    private int shareFlag;
    private int isPopular;
    private String confirmTip;
    private int isLink;
    private int seqNum;
    private String miniLink;
    private int shouldLogin;
    private String linkAppId;
    private int isNewUser;
    private int openLinkShouldConfirm;

    public String getActivityCode() {
        return activityCode;
    }

    public String getAddress() {
        return address;
    }

    public int getAttendPeople() {
        return attendPeople;
    }

    public String getBody() {
        return body;
    }

    public String getCloseImage() {
        return closeImage;
    }

    public String getConfirmTip() {
        return confirmTip;
    }

    public String getCouponKindNum() {
        return couponKindNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public int getIsLink() {
        return isLink;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public int getIsPopular() {
        return isPopular;
    }

    public String getIsPublish() {
        return isPublish;
    }

    public String getJoinLimit() {
        return joinLimit;
    }

    public Object getJoinLimitTime() {
        return joinLimitTime;
    }

    public String getLinkAppId() {
        return linkAppId;
    }

    public String getLinkHtmlUrl() {
        return linkHtmlUrl;
    }

    public String getMaxPeople() {
        return maxPeople;
    }

    public String getMiniLink() {
        return miniLink;
    }

    public String getOnlyGirl() {
        return onlyGirl;
    }

    public int getOpenLinkShouldConfirm() {
        return openLinkShouldConfirm;
    }

    public String getRuleContent() {
        return ruleContent;
    }

    public int getSeqNum() {
        return seqNum;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public int getShouldLogin() {
        return shouldLogin;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStudioId() {
        return studioId;
    }

    public String getStudioName() {
        return studioName;
    }

    public String getTitle() {
        return title;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getVenueId() {
        return venueId;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttendPeople(int attendPeople) {
        this.attendPeople = attendPeople;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCloseImage(String closeImage) {
        this.closeImage = closeImage;
    }

    public void setConfirmTip(String confirmTip) {
        this.confirmTip = confirmTip;
    }

    public void setCouponKindNum(String couponKindNum) {
        this.couponKindNum = couponKindNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDefaultImage(String defaultImage) {
        this.defaultImage = defaultImage;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsLink(int isLink) {
        this.isLink = isLink;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setIsPopular(int isPopular) {
        this.isPopular = isPopular;
    }

    public void setIsPublish(String isPublish) {
        this.isPublish = isPublish;
    }

    public void setJoinLimit(String joinLimit) {
        this.joinLimit = joinLimit;
    }

    public void setJoinLimitTime(Object joinLimitTime) {
        this.joinLimitTime = joinLimitTime;
    }

    public void setLinkAppId(String linkAppId) {
        this.linkAppId = linkAppId;
    }

    public void setLinkHtmlUrl(String linkHtmlUrl) {
        this.linkHtmlUrl = linkHtmlUrl;
    }

    public void setMaxPeople(String maxPeople) {
        this.maxPeople = maxPeople;
    }

    public void setMiniLink(String miniLink) {
        this.miniLink = miniLink;
    }

    public void setOnlyGirl(String onlyGirl) {
        this.onlyGirl = onlyGirl;
    }

    public void setOpenLinkShouldConfirm(int openLinkShouldConfirm) {
        this.openLinkShouldConfirm = openLinkShouldConfirm;
    }

    public void setRuleContent(String ruleContent) {
        this.ruleContent = ruleContent;
    }

    public void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }

    public void setShareFlag(int shareFlag) {
        this.shareFlag = shareFlag;
    }

    public void setShouldLogin(int shouldLogin) {
        this.shouldLogin = shouldLogin;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStudioId(int studioId) {
        this.studioId = studioId;
    }

    public void setStudioName(String studioName) {
        this.studioName = studioName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVenueId(int venueId) {
        this.venueId = venueId;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers and joinLimitTime are not, so a null
        // title prints as title='null'. For example, id 7 with title "Run" begins the output as
        // HotEventBean{id=7, title='Run', ...}. isLink is printed last, out of field order.
        // confirmTip, linkAppId, isNewUser and openLinkShouldConfirm are not printed at all. A new
        // field appears in the output only if it is added to this chain by hand.
        return "HotEventBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", defaultImage='" + defaultImage + '\'' +
                ", closeImage='" + closeImage + '\'' +
                ", body='" + body + '\'' +
                ", totalPrice=" + totalPrice +
                ", address='" + address + '\'' +
                ", studioId=" + studioId +
                ", studioName='" + studioName + '\'' +
                ", venueId=" + venueId +
                ", venueName='" + venueName + '\'' +
                ", joinLimit='" + joinLimit + '\'' +
                ", attendPeople=" + attendPeople +
                ", joinLimitTime=" + joinLimitTime +
                ", onlyGirl='" + onlyGirl + '\'' +
                ", isPublish='" + isPublish + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", activityCode='" + activityCode + '\'' +
                ", couponKindNum='" + couponKindNum + '\'' +
                ", ruleContent='" + ruleContent + '\'' +
                ", linkHtmlUrl='" + linkHtmlUrl + '\'' +
                ", maxPeople='" + maxPeople + '\'' +
                ", shareFlag=" + shareFlag +
                ", isPopular=" + isPopular +
                ", seqNum=" + seqNum +
                ", miniLink='" + miniLink + '\'' +
                ", shouldLogin=" + shouldLogin +
                ", isLink=" +isLink+
                '}';
    }
}
