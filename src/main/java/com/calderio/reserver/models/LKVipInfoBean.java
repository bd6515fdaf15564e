/*
 * Holds three values with no logic: an int usable flag, the unusableTip text and a double
 * discountPrice, plus a toString that lists all three.
 */
package com.calderio.reserver.models;

public class LKVipInfoBean {

    private int usable;//是否支持使用
    private String unusableTip;//使用受限时，显示提示语
    /**
     * Stored as a double, so binary rounding applies: 0.1 + 0.2 sums to 0.30000000000000004, and
     * totals need rounding before display.
     */
    private double discountPrice;//优惠金额

    public int getUsable() {
        return usable;
    }

    public String getUnusableTip() {
        return unusableTip;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setUsable(int usable) {
        this.usable = usable;
    }

    public void setUnusableTip(String unusableTip) {
        this.unusableTip = unusableTip;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    @Override
    public String toString() {
        return "LKVipInfoBean{" +
                "usable=" + usable +
                ", unusableTip='" + unusableTip + '\'' +
                ", discountPrice=" + discountPrice +
                '}';
    }
}
