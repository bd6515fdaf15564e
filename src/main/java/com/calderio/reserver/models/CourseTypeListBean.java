/*
 * Holds one course type entry: the ints courseTypeId, classMinute, seqNum and haveEquality, plus
 * text and image or video URL strings, each with a plain getter and setter. Nothing is validated
 * or derived. seqNum is only stored, so any ordering must be applied by the caller. toString is
 * not overridden.
 */
package com.calderio.reserver.models;

public class CourseTypeListBean {

    /**
     * Int fields default to 0, so a missing courseTypeId and an id of 0 look the same to readers.
     */
    private int courseTypeId;
    private int haveEquality;
    private int classMinute;
    private String videoDesc;
    private String bgImage;
    private String videoUrl;
    private String title;
    private String typeListImg;
    private int seqNum;

    public String getBgImage() {
        return bgImage;
    }

    public int getClassMinute() {
        return classMinute;
    }

    public int getCourseTypeId() {
        return courseTypeId;
    }

    public int getHaveEquality() {
        return haveEquality;
    }

    public int getSeqNum() {
        return seqNum;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeListImg() {
        return typeListImg;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setClassMinute(int classMinute) {
        this.classMinute = classMinute;
    }

    public void setCourseTypeId(int courseTypeId) {
        this.courseTypeId = courseTypeId;
    }

    public void setHaveEquality(int haveEquality) {
        this.haveEquality = haveEquality;
    }

    public void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeListImg(String typeListImg) {
        this.typeListImg = typeListImg;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
