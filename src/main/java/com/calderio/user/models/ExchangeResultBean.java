/*
 * Plain data holder for an exchange result: a user id, a code number, a mobile, an order number,
 * two int flags and a list of nested ActivityList entries. Each field has a getter and a setter,
 * and toString is there for logging. Values are only stored and returned; nothing is validated or
 * converted.
 */
package com.calderio.user.models;

import java.util.List;

public class ExchangeResultBean {

    /**
     * Stored as given by the setter. It stays null if never set, and toString then prints null.
     */
    private List<ActivityList> activityList;
    private String cdkeyNumber;
    private int exchangeType;
    private String mobile;
    private int oneToMany;
    private String orderNum;
    /**
     * Declared as a long, so ids beyond int range are kept whole.
     */
    private long uid;

    public List<ActivityList> getActivityList() {
        return activityList;
    }

    public String getCdkeyNumber() {
        return cdkeyNumber;
    }

    public int getExchangeType() {
        return exchangeType;
    }

    public String getMobile() {
        return mobile;
    }

    public int getOneToMany() {
        return oneToMany;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public long getUid() {
        return uid;
    }

    public void setActivityList(List<ActivityList> activityList) {
        this.activityList = activityList;
    }

    public void setCdkeyNumber(String cdkeyNumber) {
        this.cdkeyNumber = cdkeyNumber;
    }

    public void setExchangeType(int exchangeType) {
        this.exchangeType = exchangeType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOneToMany(int oneToMany) {
        this.oneToMany = oneToMany;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Prints every field of the outer bean; the list is rendered through each element's own
     * toString.
     */
    @Override
    public String toString() {
        return "ExchangeResultBean{" +
                "uid=" + uid +
                ", cdkeyNumber='" + cdkeyNumber + '\'' +
                ", mobile='" + mobile + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", exchangeType=" + exchangeType +
                ", oneToMany=" + oneToMany +
                ", activityList=" + activityList +
                '}';
    }

    /**
     * Static nested, so an entry can be built without an outer ExchangeResultBean instance.
     */
    public static class ActivityList {
        private String activityCode;
        private int id;
        private String title;
        /**
         * A boxed Boolean, so it starts as null rather than false. Unboxing getChecked into a
         * boolean while the field is unset throws NullPointerException.
         */
        private Boolean isChecked;

        public String getActivityCode() {
            return activityCode;
        }

        public Boolean getChecked() {
            return isChecked;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        /**
         * The accessor pair drops the "is" prefix of the field, so the property reads as
         * "checked".
         */
        public void setChecked(Boolean checked) {
            isChecked = checked;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Leaves out isChecked, so two entries that differ only in that flag print the same.
         */
        @Override
        public String toString() {
            return "ActivityList{" +
                    "id=" + id +
                    ", activityCode='" + activityCode + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
}
