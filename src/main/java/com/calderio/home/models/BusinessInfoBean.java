/*
 * Holds one business entry as plain fields: an int type and courseStatus, a label, an int
 * discountPrice, and three nested objects for app, plan and course details. Each nested bean is a
 * separate static class with only getters and setters. The outer object hands back whatever was
 * set, which is null for unset objects and strings and 0 for unset numbers.
 */
package com.calderio.home.models;

public class BusinessInfoBean {

    /**
     * type and courseStatus are bare ints with no constants or checks here. Any int is accepted,
     * and 0 is also what an unset field reads.
     */
    private int type;
    private String label;
    private int courseStatus;
    private AppInfoBean appInfo;
    /**
     * An int, so a fractional amount cannot be held. Callers formatting it get whole units exactly
     * as stored.
     */
    private int discountPrice;
    private PlanInfoBean planInfo;
    private CourseInfoBean courseInfo;

    public AppInfoBean getAppInfo() {
        return appInfo;
    }

    public CourseInfoBean getCourseInfo() {
        return courseInfo;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public String getLabel() {
        return label;
    }

    public PlanInfoBean getPlanInfo() {
        return planInfo;
    }

    public int getType() {
        return type;
    }

    public void setAppInfo(AppInfoBean appInfo) {
        this.appInfo = appInfo;
    }

    public void setCourseInfo(CourseInfoBean courseInfo) {
        this.courseInfo = courseInfo;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPlanInfo(PlanInfoBean planInfo) {
        this.planInfo = planInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Has the same appId, miniAppId and path fields as the AppInfoBean in GuideStatusBean, but it
     * is a distinct class, so one cannot be assigned to the other.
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
     * Every plan field is a String, including fatAdviceMin and fatAdviceMax. Any numeric use needs
     * parsing and must cope with null or non-numeric text.
     */
    public static class PlanInfoBean {

        private String imageUrl;
        private String title;
        private String stage;
        private String target;
        private String fatAdviceMin;
        private String fatAdviceMax;

        public String getFatAdviceMax() {
            return fatAdviceMax;
        }

        public String getFatAdviceMin() {
            return fatAdviceMin;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getStage() {
            return stage;
        }

        public String getTarget() {
            return target;
        }

        public String getTitle() {
            return title;
        }

        public void setFatAdviceMax(String fatAdviceMax) {
            this.fatAdviceMax = fatAdviceMax;
        }

        public void setFatAdviceMin(String fatAdviceMin) {
            this.fatAdviceMin = fatAdviceMin;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Course details with int ids and long start and end times. The times are returned as set, and
     * nothing checks that endTime is not before startTime.
     */
    public static class CourseInfoBean {

        private int scheduleId;
        private int courseId;
        private String courseName;
        /**
         * This nested type is a field of its own, separate from the outer BusinessInfoBean.type,
         * so the two can hold different values.
         */
        private int type;
        private long startTime;
        private long endTime;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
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

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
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
