/*
 * Holds one entry of the grid time selector: display text, start and end times, a row type, time
 * points and flags for selection and reservation state, with plain getters and setters and no
 * logic.
 */
package com.calderio.reserver.weiget.gridtimeselector;

public class TimeGroup {
    private String description;
    /**
     * Times are kept as plain strings and are never parsed or compared in this class.
     */
    private String endTime;
    private String startTime;
    private String headTitle;
    private boolean isReserver;
    private int itemType;
    /**
     * The setter stores the caller's array reference, so later changes to that array show through
     * getTimePoint.
     */
    private int[] timePoints;
    /**
     * Both flags start false and change only through their setters.
     */
    private  boolean isChecked = false;
    private boolean isReservedCourse =false;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    public boolean isReserver() {
        return isReserver;
    }

    public void setReserver(boolean reserver) {
        isReserver = reserver;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }



    public  int[] getTimePoint(){
        return timePoints;

    }

    public void setTimePoint(int[] timePoints){
        this.timePoints = timePoints;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isReservedCourse() {
        return isReservedCourse;
    }

    public void setReservedCourse(boolean reservedCourse) {
        isReservedCourse = reservedCourse;
    }
}
