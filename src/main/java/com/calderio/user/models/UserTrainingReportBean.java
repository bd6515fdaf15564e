/*
 * Result of a report query: current page, total page and item counts, an unread count, and a list
 * of ReportBean entries. Every field has a getter and a setter. Nothing checks that the counts
 * agree with each other or with the list size.
 */
package com.calderio.user.models;

import java.util.List;

public class UserTrainingReportBean {
    private int currPage;
    private int noReadNum;
    /**
     * Stored as passed and may be null when unset. Its size is not tied to totalNum or noReadNum.
     */
    private List<ReportBean> reportList;
    private int totalNum;
    private int totalPage;

    public int getCurrPage() {
        return currPage;
    }

    public int getNoReadNum() {
        return noReadNum;
    }

    public List<ReportBean> getReportList() {
        return reportList;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setNoReadNum(int noReadNum) {
        this.noReadNum = noReadNum;
    }

    public void setReportList(List<ReportBean> reportList) {
        this.reportList = reportList;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Declared as an inner, non-static class, so each ReportBean is bound to an enclosing
     * UserTrainingReportBean. In plain Java it must be created through one, as outer.new
     * ReportBean().
     */
    public class ReportBean {
        private String address;
        private String appId;
        private String bgImage;
        private String courseName;
        /**
         * An int with no range check; an unset value reads as 0.
         */
        private int courseStatus;
        /**
         * Kept as a String, so no date parsing or format check happens here.
         */
        private String courseTime;
        private String path;
        /**
         * An int like courseStatus; it reads as 0 until set.
         */
        private int readStatus;
        private String reportUrl;
        /**
         * An int, unlike the String fields around it; it defaults to 0 when absent.
         */
        private int scheduleId;
        private String tips;

        public String getAddress() {
            return address;
        }

        public String getAppId() {
            return appId;
        }

        public String getBgImage() {
            return bgImage;
        }

        public String getCourseName() {
            return courseName;
        }

        public int getCourseStatus() {
            return courseStatus;
        }

        public String getCourseTime() {
            return courseTime;
        }

        public String getPath() {
            return path;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public int getScheduleId() {
            return scheduleId;
        }

        public String getTips() {
            return tips;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setBgImage(String bgImage) {
            this.bgImage = bgImage;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCourseStatus(int courseStatus) {
            this.courseStatus = courseStatus;
        }

        public void setCourseTime(String courseTime) {
            this.courseTime = courseTime;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public void setReportUrl(String reportUrl) {
            this.reportUrl = reportUrl;
        }

        public void setScheduleId(int scheduleId) {
            this.scheduleId = scheduleId;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }

}
