/*
 * Holds a guide status: the ints courseStatus and isShow, a tips string, and an optional
 * FirstCourseBean with ids, a name, a type and start and end times. It has only getters and
 * setters, no toString, and checks nothing.
 */
package com.calderio.reserver.models;

public class GuideStatusBean {

    private int courseStatus;
    /**
     * Null until it is set, so callers reading its times or ids must check it first.
     */
    private FirstCourseBean firstCourse;
    private int isShow;
    private String tips;

    public int getCourseStatus() {
        return courseStatus;
    }

    public FirstCourseBean getFirstCourse() {
        return firstCourse;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getTips() {
        return tips;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

    public void setFirstCourse(FirstCourseBean firstCourse) {
        this.firstCourse = firstCourse;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public static class FirstCourseBean {

        /**
         * The name is kept as catelogId, so the accessors are getCatelogId and setCatelogId.
         */
        private int catelogId;
        private int courseId;
        private String courseName;
        private int courseTypeId;
        /**
         * endTime and startTime are longs stored separately. Nothing here requires startTime to be
         * at or before endTime, and this class fixes no unit.
         */
        private long endTime;
        private int scheduleId;
        private long startTime;
        /**
         * type and courseTypeId are separate ints, and no link between them is enforced.
         */
        private int type;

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
