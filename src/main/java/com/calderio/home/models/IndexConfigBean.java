/*
 * Holds one configuration entry in plain fields with getters and setters, and nothing is checked
 * or computed. Identifiers use mixed widths: cityId is a long while id and parentId are ints.
 * createTime and updateTime are longs, and the two prices are Strings. The toString method reports
 * the name field only.
 */
package com.calderio.home.models;

public class IndexConfigBean {

    private String name;
    private String subTitle;
    private String url;
    private String code;
    private String iconPath;
    private int iconFlag;
    private String describe;
    /**
     * Both prices are Strings, so any arithmetic or comparison on them needs parsing by the
     * caller.
     */
    private String classPrice;
    private String couponPrice;
    private String appId;
    private int appType;
    /**
     * A long, unlike the int id and parentId, so values wider than the int range fit only here.
     */
    private long cityId;
    private int isShow;
    /**
     * An int of the same width as id. The int fields in this class default to 0 until they are
     * set.
     */
    private int parentId;
    private int id;
    private int type;
    private long createTime;
    private long updateTime;
    private String imgUrl;

    public String getAppId() {
        return appId;
    }

    public int getAppType() {
        return appType;
    }

    public long getCityId() {
        return cityId;
    }

    public String getClassPrice() {
        return classPrice;
    }

    public String getCode() {
        return code;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescribe() {
        return describe;
    }

    public int getIconFlag() {
        return iconFlag;
    }

    public String getIconPath() {
        return iconPath;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setClassPrice(String classPrice) {
        this.classPrice = classPrice;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setIconFlag(int iconFlag) {
        this.iconFlag = iconFlag;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints only the name, for example IndexConfigBean{name='Yoga'}, or name='null' when it
        // is unset. Two beans with the same name therefore give the same output even if every
        // other field differs.
        return "IndexConfigBean{" +
                "name='" + name + '\'' +
                '}';
    }
}
