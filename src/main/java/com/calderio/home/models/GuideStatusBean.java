/*
 * Holds a guide status record: an id, tips text, an assistant URL, int isShow, assistantStatus and
 * courseStatus values, and two nested beans for app details and the first course. Every class here
 * only stores and returns values and defines no toString, so printing one shows the default Object
 * text.
 */
package com.calderio.home.models;

public class GuideStatusBean {

    private int id;
    private String tips;
    /**
     * isShow, assistantStatus and courseStatus are ints accepted as given. An unset one reads 0,
     * the same as an explicit 0.
     */
    private int isShow;
    private String assistantUrl;
    private int assistantStatus;
    private AppInfoBean appInfo;
    /**
     * Null until setFirstCourse is called, so callers reading its ids must check for null first.
     */
    private FirstCourseBean firstCourse;
    private int courseStatus;

    public AppInfoBean getAppInfo() {
        return appInfo;
    }

    public int getAssistantStatus() {
        return assistantStatus;
    }

    public String getAssistantUrl() {
        return assistantUrl;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public FirstCourseBean getFirstCourse() {
        return firstCourse;
    }

    public int getId() {
        return id;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getTips() {
        return tips;
    }

    public void setAppInfo(AppInfoBean appInfo) {
        this.appInfo = appInfo;
    }

    public void setAssistantStatus(int assistantStatus) {
        this.assistantStatus = assistantStatus;
    }

    public void setAssistantUrl(String assistantUrl) {
        this.assistantUrl = assistantUrl;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

    public void setFirstCourse(FirstCourseBean firstCourse) {
        this.firstCourse = firstCourse;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Has the same three fields as BusinessInfoBean.AppInfoBean but is a separate class, so values
     * must be copied field by field between them.
     */
    public static class AppInfoBean {

        private String appId;
        private String miniAppId;
        private String path;

        public String getAppId() {
            return appId;
        }

        public String getMiniAppId() {
            return miniAppId;
        }

        public String getPath() {
            return path;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setMiniAppId(String miniAppId) {
            this.miniAppId = miniAppId;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * Carries the same schedule, course, type and time fields as BusinessInfoBean.CourseInfoBean,
     * plus catelogId and courseTypeId. The two classes are unrelated, so neither can stand in for
     * the other.
     */
    public static class FirstCourseBean {

        private int scheduleId;
        private int courseId;
        private String courseName;
        private int type;
        /**
         * startTime and endTime are longs returned exactly as set. No unit conversion or ordering
         * check happens here.
         */
        private long startTime;
        private long endTime;
        private int catelogId;
        private int courseTypeId;

        public int getCatelogId() {
            return catelogId;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public int getCourseTypeId() {
            return courseTypeId;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getScheduleId() {
            return scheduleId;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getType() {
            return type;
        }

        public void setCatelogId(int catelogId) {
            this.catelogId = catelogId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCourseTypeId(int courseTypeId) {
            this.courseTypeId = courseTypeId;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setScheduleId(int scheduleId) {
            this.scheduleId = scheduleId;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
