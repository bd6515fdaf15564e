/*
 * Holds a per-day set of int values for seven days, a matching set of seven IsOrder ints, a long
 * uid and an int cid. All fields have plain getters and setters, and toString prints all sixteen
 * fields. The setters appear before most field declarations, which Java allows because fields are
 * visible throughout the class body. No value is checked or derived here.
 */
package com.calderio.home.models;

public class SevenDataFlagBean {
    /**
     * The only field declared above the setters. The rest are declared after them, which changes
     * nothing at run time.
     */
    private int dayTwoIsOrder;

    public void setDayTwoIsOrder(int dayTwoIsOrder) {
        this.dayTwoIsOrder = dayTwoIsOrder;
    }

    /**
     * Follows the field's lowercase spelling daythree. Callers must therefore write setDaythree
     * and getDaythree, while the matching flag uses dayThreeIsOrder with a capital T.
     */
    public void setDaythree(int daythree) {
        this.daythree = daythree;
    }

    public void setDayTwo(int dayTwo) {
        this.dayTwo = dayTwo;
    }

    public void setDaySixIsOrder(int daySixIsOrder) {
        this.daySixIsOrder = daySixIsOrder;
    }

    public void setDayFiveIsOrder(int dayFiveIsOrder) {
        this.dayFiveIsOrder = dayFiveIsOrder;
    }

    public void setDayOneIsOrder(int dayOneIsOrder) {
        this.dayOneIsOrder = dayOneIsOrder;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setDayFive(int dayFive) {
        this.dayFive = dayFive;
    }

    public void setDaySix(int daySix) {
        this.daySix = daySix;
    }

    public void setDayOne(int dayOne) {
        this.dayOne = dayOne;
    }

    public void setDaySeven(int daySeven) {
        this.daySeven = daySeven;
    }

    public void setDayFourIsOrder(int dayFourIsOrder) {
        this.dayFourIsOrder = dayFourIsOrder;
    }

    public void setDaySevenIsOrder(int daySevenIsOrder) {
        this.daySevenIsOrder = daySevenIsOrder;
    }

    public void setDayFour(int dayFour) {
        this.dayFour = dayFour;
    }

    public void setDayThreeIsOrder(int dayThreeIsOrder) {
        this.dayThreeIsOrder = dayThreeIsOrder;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    /**
     * Apart from dayTwoIsOrder above, the fields are declared in this order, and toString prints
     * them in the same order.
     */
    private int daythree;
    private int dayTwo;
    private int daySixIsOrder;
    private int dayFiveIsOrder;
    private int dayOneIsOrder;
    /**
     * The only long field. All other fields are ints and default to 0 until set.
     */
    private long uid;
    private int dayFive;
    private int daySix;
    private int dayOne;
    private int daySeven;
    private int dayFourIsOrder;
    private int daySevenIsOrder;
    private int dayFour;
    private int dayThreeIsOrder;
    private int cid;

    public int getDayTwoIsOrder() {
        return dayTwoIsOrder;
    }

    public int getDaythree() {
        return daythree;
    }

    public int getDayTwo() {
        return dayTwo;
    }

    public int getDaySixIsOrder() {
        return daySixIsOrder;
    }

    public int getDayFiveIsOrder() {
        return dayFiveIsOrder;
    }

    public int getDayOneIsOrder() {
        return dayOneIsOrder;
    }

    public long getUid() {
        return uid;
    }

    public int getDayFive() {
        return dayFive;
    }

    public int getDaySix() {
        return daySix;
    }

    public int getDayOne() {
        return dayOne;
    }

    public int getDaySeven() {
        return daySeven;
    }

    public int getDayFourIsOrder() {
        return dayFourIsOrder;
    }

    public int getDaySevenIsOrder() {
        return daySevenIsOrder;
    }

    public int getDayFour() {
        return dayFour;
    }

    public int getDayThreeIsOrder() {
        return dayThreeIsOrder;
    }

    public int getCid() {
        return cid;
    }

    @Override
    public String toString() {
        // Every value is numeric, so nothing is quoted. A new instance with nothing set prints as
        // SevenDataFlagBean{dayTwoIsOrder=0, daythree=0, ...}, ending with cid=0.
        return "SevenDataFlagBean{" +
                "dayTwoIsOrder=" + dayTwoIsOrder +
                ", daythree=" + daythree +
                ", dayTwo=" + dayTwo +
                ", daySixIsOrder=" + daySixIsOrder +
                ", dayFiveIsOrder=" + dayFiveIsOrder +
                ", dayOneIsOrder=" + dayOneIsOrder +
                ", uid=" + uid +
                ", dayFive=" + dayFive +
                ", daySix=" + daySix +
                ", dayOne=" + dayOne +
                ", daySeven=" + daySeven +
                ", dayFourIsOrder=" + dayFourIsOrder +
                ", daySevenIsOrder=" + daySevenIsOrder +
                ", dayFour=" + dayFour +
                ", dayThreeIsOrder=" + dayThreeIsOrder +
                ", cid=" + cid +
                '}';
    }
}
