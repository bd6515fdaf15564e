/*
 * Plain holder for 16 values, among them coach, price, studio, start and end times and pay-type
 * strings, read and written only through getters and setters. Unlike SmallCourse it implements
 * neither Parcelable nor Serializable, so as it stands it cannot be placed in a Parcel or Bundle.
 */
package com.calderio.componentservice.reserver;

public class SmallGroupDance {
    private String bgImage;
    private int coachId;
    private String coachName;
    private double price;
    private int courseId;
    private String courseTitle;
    private int courseTypeId;
    private int studioId;
    private String studioName;
    /**
     * Boxed Long, so it stays null until setStartTime is called; code that unboxes getStartTime()
     * into a long throws NullPointerException while it is null.
     */
    private Long startTime;
    /**
     * A nullable Long like startTime; nothing here checks that endTime comes after startTime.
     */
    private Long endTime;
    /**
     * The three pay-type strings, limitPayType, limitPayTypeCode and limitPayTypeCodeName, are
     * stored independently, and no method keeps them consistent.
     */
    private String limitPayType;
    private int type;
    private String limitPayTypeCode;
    private String limitPayTypeCodeName;
    /**
     * Held as a String while price is a double; nothing in this class compares it with price or
     * derives it from price.
     */
    private String afterCouponPrice;

    public String getAfterCouponPrice() {
        return afterCouponPrice;
    }

    public String getBgImage() {
        return bgImage;
    }

    public int getCoachId() {
        return coachId;
    }

    public String getCoachName() {
        return coachName;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public int getCourseTypeId() {
        return courseTypeId;
    }

    /**
     * Returns the boxed value, which is null when no end time was set.
     */
    public Long getEndTime() {
        return endTime;
    }

    public String getLimitPayType() {
        return limitPayType;
    }

    public String getLimitPayTypeCode() {
        return limitPayTypeCode;
    }

    public String getLimitPayTypeCodeName() {
        return limitPayTypeCodeName;
    }

    public double getPrice() {
        return price;
    }

    public Long getStartTime() {
        return startTime;
    }

    public int getStudioId() {
        return studioId;
    }

    public String getStudioName() {
        return studioName;
    }

    public int getType() {
        return type;
    }

    public void setAfterCouponPrice(String afterCouponPrice) {
        this.afterCouponPrice = afterCouponPrice;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCourseTypeId(int courseTypeId) {
        this.courseTypeId = courseTypeId;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setLimitPayType(String limitPayType) {
        this.limitPayType = limitPayType;
    }

    public void setLimitPayTypeCode(String limitPayTypeCode) {
        this.limitPayTypeCode = limitPayTypeCode;
    }

    public void setLimitPayTypeCodeName(String limitPayTypeCodeName) {
        this.limitPayTypeCodeName = limitPayTypeCodeName;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Accepts null, which clears the start time.
     */
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStudioId(int studioId) {
        this.studioId = studioId;
    }

    public void setStudioName(String studioName) {
        this.studioName = studioName;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Concatenation prints null Long and String fields as null, and an unset int or double
        // prints as 0 or 0.0.
        return "SmallGroupDance{" +
                "bgImage='" + bgImage + '\'' +
                ", coachId=" + coachId +
                ", coachName='" + coachName + '\'' +
                ", price=" + price +
                ", courseId=" + courseId +
                ", courseTitle='" + courseTitle + '\'' +
                ", courseTypeId=" + courseTypeId +
                ", studioId=" + studioId +
                ", studioName='" + studioName + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", limitPayType='" + limitPayType + '\'' +
                ", type=" + type +
                ", limitPayTypeCode='" + limitPayTypeCode + '\'' +
                ", limitPayTypeCodeName='" + limitPayTypeCodeName + '\'' +
                '}';
    }
}
