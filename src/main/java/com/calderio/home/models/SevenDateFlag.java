/*
 * Holds seven int values, one for each day, with plain getters and setters. The day fields match
 * those in SevenDataFlagBean, but there are no IsOrder, uid or cid fields. No code here converts
 * between the two classes.
 */
package com.calderio.home.models;

/**
 * No toString override, so printing an instance shows the class name and hash code rather than the
 * field values.
 */
public class SevenDateFlag {
    private int dayFive;
    private int dayFour;
    private int dayOne;
    private int daySeven;
    private int daySix;
    private int dayTwo;
    /**
     * Uses the same lowercase spelling as SevenDataFlagBean, so its accessors are getDaythree and
     * setDaythree.
     */
    private int daythree;

    public int getDayFive() {
        return dayFive;
    }

    public int getDayFour() {
        return dayFour;
    }

    public int getDayOne() {
        return dayOne;
    }

    public int getDaySeven() {
        return daySeven;
    }

    public int getDaySix() {
        return daySix;
    }

    public int getDayTwo() {
        return dayTwo;
    }

    public int getDaythree() {
        return daythree;
    }

    public void setDayFive(int dayFive) {
        this.dayFive = dayFive;
    }

    public void setDayFour(int dayFour) {
        this.dayFour = dayFour;
    }

    public void setDayOne(int dayOne) {
        this.dayOne = dayOne;
    }

    public void setDaySeven(int daySeven) {
        this.daySeven = daySeven;
    }

    public void setDaySix(int daySix) {
        this.daySix = daySix;
    }

    public void setDayTwo(int dayTwo) {
        this.dayTwo = dayTwo;
    }

    public void setDaythree(int daythree) {
        this.daythree = daythree;
    }
}
