/*
 * Bundles 24 values into a Parcelable so they can be passed between components. Among them are
 * coach, price, studio, location strings, date and time strings, an int array of time points and
 * two nullable Long values. Instances are built with the no-argument constructor and setters,
 * serialized by writeToParcel, and restored either by the Parcel constructor (reached through
 * CREATOR) or by readFromParcel on an existing instance. All three methods walk the same fields in
 * the same order, so adding, removing or reordering a field means changing all three together.
 * Getters and setters only store and return values, with no checks.
 */
package com.calderio.componentservice.reserver;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class SmallCourse implements Parcelable {
    private String bgImage;
    private int coachId;
    private String coachName;
    /**
     * Price travels through writeDouble and readDouble, so the exact binary value round-trips
     * without rounding.
     */
    private double price;
    private int courseId;
    private String courseTitle;
    private String initReserverTime;
    private int type;
    private int studioId;
    private String initReserverStudio;
    private String limitPayTypeCode;
    private String limitPayTypeCodeName;
    private int courseSubType;
    private String studioName;
    private int classMinute;
    private String cityId;
    /**
     * Latitude and longitude are kept as strings; nothing here parses or validates them.
     */
    private String latitude;
    private String longitude;
    private String dateString;
    private String timeString;
    /**
     * May be null: writeIntArray writes a null array as length -1, and createIntArray reads that
     * back as null, so null survives a round trip.
     */
    private int[] timePoints;
    /**
     * Boxed Long so it can be null; writeValue and readValue carry a type tag that lets null come
     * back as null, which writeLong could not express.
     */
    private Long coachPrOrderId;
    private Long scene;
    /**
     * Defaults to false for instances built with the no-argument constructor, and is sent as a
     * single byte.
     */
    private boolean isShowTimeSelectPop = false;

    public String getBgImage() {
        return bgImage;
    }

    public String getCityId() {
        return cityId;
    }

    public int getClassMinute() {
        return classMinute;
    }

    public int getCoachId() {
        return coachId;
    }

    public String getCoachName() {
        return coachName;
    }

    public Long getCoachPrOrderId() {
        return coachPrOrderId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCourseSubType() {
        return courseSubType;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getDateString() {
        return dateString;
    }

    public String getInitReserverStudio() {
        return initReserverStudio;
    }

    public String getInitReserverTime() {
        return initReserverTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLimitPayTypeCode() {
        return limitPayTypeCode;
    }

    public String getLimitPayTypeCodeName() {
        return limitPayTypeCodeName;
    }

    public String getLongitude() {
        return longitude;
    }

    public double getPrice() {
        return price;
    }

    public Long getScene() {
        return scene;
    }

    public int getStudioId() {
        return studioId;
    }

    public String getStudioName() {
        return studioName;
    }

    /**
     * Returns the stored array itself, so changes made by the caller are seen by this object and
     * by the next writeToParcel.
     */
    public int[] getTimePoints() {
        return timePoints;
    }

    public String getTimeString() {
        return timeString;
    }

    public int getType() {
        return type;
    }

    public boolean isShowTimeSelectPop() {
        return isShowTimeSelectPop;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setClassMinute(int classMinute) {
        this.classMinute = classMinute;
    }

    public void setCoachId(int coachId) {
        this.coachId = coachId;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public void setCoachPrOrderId(Long coachPrOrderId) {
        this.coachPrOrderId = coachPrOrderId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseSubType(int courseSubType) {
        this.courseSubType = courseSubType;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public void setInitReserverStudio(String initReserverStudio) {
        this.initReserverStudio = initReserverStudio;
    }

    public void setInitReserverTime(String initReserverTime) {
        this.initReserverTime = initReserverTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLimitPayTypeCode(String limitPayTypeCode) {
        this.limitPayTypeCode = limitPayTypeCode;
    }

    public void setLimitPayTypeCodeName(String limitPayTypeCodeName) {
        this.limitPayTypeCodeName = limitPayTypeCodeName;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setScene(Long scene) {
        this.scene = scene;
    }

    public void setShowTimeSelectPop(boolean showTimeSelectPop) {
        isShowTimeSelectPop = showTimeSelectPop;
    }

    public void setStudioId(int studioId) {
        this.studioId = studioId;
    }

    public void setStudioName(String studioName) {
        this.studioName = studioName;
    }

    /**
     * Stores the caller's array reference without copying it.
     */
    public void setTimePoints(int[] timePoints) {
        this.timePoints = timePoints;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel field by field. For example, timePoints {9, 10} is written as length 2
     * followed by 9 and 10, and createIntArray here reads the length and rebuilds {9, 10}.
     */
    public SmallCourse(Parcel in) {
        this.bgImage = in.readString();
        this.coachId = in.readInt();
        this.coachName = in.readString();
        this.price = in.readDouble();
        this.courseId = in.readInt();
        this.courseTitle = in.readString();
        this.initReserverTime = in.readString();
        this.type = in.readInt();
        this.studioId = in.readInt();
        this.initReserverStudio = in.readString();
        this.limitPayTypeCode = in.readString();
        this.limitPayTypeCodeName = in.readString();
        this.courseSubType = in.readInt();
        this.studioName = in.readString();
        this.classMinute = in.readInt();
        this.cityId = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.dateString = in.readString();
        this.timeString = in.readString();
        this.timePoints = in.createIntArray();
        // The Long class loader lets readValue rebuild the boxed value; the cast succeeds because
        // writeValue was given either a Long or null.
        this.coachPrOrderId = (Long) in.readValue(Long.class.getClassLoader());
        this.scene = (Long) in.readValue(Long.class.getClassLoader());
        // Any non-zero byte reads as true; writeToParcel writes 1 for true and 0 for false.
        this.isShowTimeSelectPop = in.readByte() != 0;
    }


    /**
     * The platform uses this to rebuild a SmallCourse from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<SmallCourse> CREATOR = new Creator<SmallCourse>() {

        @Override
        public SmallCourse createFromParcel(Parcel parcel) {
            return new SmallCourse(parcel);
        }

        @Override
        public SmallCourse[] newArray(int i) {
            return new SmallCourse[i];
        }
    };

    /**
     * Needed to build an instance in code and fill it with setters, since the other constructor
     * requires a Parcel.
     */
    public SmallCourse() {
    }

    /**
     * The flags argument is ignored. Every call writes all 24 fields in a fixed order that both
     * the constructor and readFromParcel depend on.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bgImage);
        parcel.writeInt(coachId);
        parcel.writeString(coachName);
        parcel.writeDouble(price);
        parcel.writeInt(courseId);
        parcel.writeString(courseTitle);
        parcel.writeString(initReserverTime);
        parcel.writeInt(type);
        parcel.writeInt(studioId);
        parcel.writeString(initReserverStudio);
        parcel.writeString(limitPayTypeCode);
        parcel.writeString(limitPayTypeCodeName);
        parcel.writeInt(courseSubType);
        parcel.writeString(studioName);
        parcel.writeInt(classMinute);
        parcel.writeString(cityId);
        parcel.writeString(latitude);
        parcel.writeString(longitude);
        parcel.writeString(dateString);
        parcel.writeString(timeString);
        // A null timePoints array is written as length -1, which createIntArray turns back into
        // null.
        parcel.writeIntArray(timePoints);
        parcel.writeValue(coachPrOrderId);
        parcel.writeValue(scene);
        // The boolean is encoded as one byte: true becomes 1, false becomes 0.
        parcel.writeByte((byte) (isShowTimeSelectPop ? 1 : 0));
    }

    /**
     * Overwrites every field of this existing instance from the parcel, in the same order as the
     * constructor. Like the constructor, it must be kept in step with writeToParcel, or values
     * land in the wrong fields.
     */
    public void readFromParcel(Parcel parcel) {
        bgImage = parcel.readString();
        coachId = parcel.readInt();
        coachName = parcel.readString();
        price = parcel.readDouble();
        courseId = parcel.readInt();
        courseTitle = parcel.readString();
        initReserverTime = parcel.readString();
        type = parcel.readInt();
        studioId = parcel.readInt();
        initReserverStudio = parcel.readString();
        limitPayTypeCode = parcel.readString();
        limitPayTypeCodeName = parcel.readString();
        courseSubType = parcel.readInt();
        studioName = parcel.readString();
        classMinute = parcel.readInt();
        cityId = parcel.readString();
        latitude = parcel.readString();
        longitude = parcel.readString();
        dateString = parcel.readString();
        timeString = parcel.readString();
        timePoints = parcel.createIntArray();
        coachPrOrderId = (Long) parcel.readValue(Long.class.getClassLoader());
        scene = (Long) parcel.readValue(Long.class.getClassLoader());
        isShowTimeSelectPop = parcel.readByte() != 0;
    }

    /**
     * Arrays.toString prints the array contents, such as [9, 10], or null when timePoints is null;
     * the Long values print as their number or null.
     */
    @Override
    public String toString() {
        return "SmallCourse{" +
                "bgImage='" + bgImage + '\'' +
                ", coachId=" + coachId +
                ", coachName='" + coachName + '\'' +
                ", price=" + price +
                ", courseId=" + courseId +
                ", courseTitle='" + courseTitle + '\'' +
                ", initReserverTime='" + initReserverTime + '\'' +
                ", type=" + type +
                ", studioId=" + studioId +
                ", initReserverStudio='" + initReserverStudio + '\'' +
                ", limitPayTypeCode='" + limitPayTypeCode + '\'' +
                ", limitPayTypeCodeName='" + limitPayTypeCodeName + '\'' +
                ", courseSubType=" + courseSubType +
                ", studioName='" + studioName + '\'' +
                ", classMinute=" + classMinute +
                ", cityId='" + cityId + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", dateString='" + dateString + '\'' +
                ", timeString='" + timeString + '\'' +
                ", timePoints=" + Arrays.toString(timePoints) +
                ", coachPrOrderId=" + coachPrOrderId +
                ", scene=" + scene +
                '}';
    }
}
