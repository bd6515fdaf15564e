/*
 * Holds an int count and one CourseInfoBean of three int ids (coachId, courseType and scheduleId),
 * with plain getters and setters and no toString override. courseInfo stays null until it is set,
 * and every int reads 0 when unset, so a zero id cannot be told apart from a missing one.
 */
package com.calderio.reserver.models;

public class CommentBarBean {

    private int count;
    private CourseInfoBean courseInfo;

    public int getCount() {
        return count;
    }

    public CourseInfoBean getCourseInfo() {
        return courseInfo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCourseInfo(CourseInfoBean courseInfo) {
        this.courseInfo = courseInfo;
    }

    public static class CourseInfoBean {

        private int coachId;
        private int courseType;
        private int scheduleId;

        public int getCoachId() {
            return coachId;
        }

        public int getCourseType() {
            return courseType;
        }

        public int getScheduleId() {
            return scheduleId;
        }

        public void setCoachId(int coachId) {
            this.coachId = coachId;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public void setScheduleId(int scheduleId) {
            this.scheduleId = scheduleId;
        }
    }
}
