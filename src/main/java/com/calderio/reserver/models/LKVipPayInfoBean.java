/*
 * Holds six payment-option values: the int flags checked and usable, a double discountPrice and
 * three text fields, unusableTip, lkRule and friendshipTip. It shares usable, discountPrice and
 * unusableTip with LKVipInfoBean by name only; neither class refers to the other.
 */
package com.calderio.reserver.models;

public class LKVipPayInfoBean {

    /**
     * checked and usable are independent ints, and nothing here prevents checked being set while
     * usable is 0.
     */
    private int checked;//默认是否勾选
    private int usable;//是否支持使用
    private double discountPrice;//优惠金额
    private String unusableTip;//使用受限时，显示提示语
    private String lkRule;//LK规则
    private String friendshipTip;//友情提示内容

    public int getChecked() {
        return checked;
    }

    public int getUsable() {
        return usable;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getUnusableTip() {
        return unusableTip;
    }

    public String getLkRule() {
        return lkRule;
    }

    public String getFriendshipTip() {
        return friendshipTip;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public void setUsable(int usable) {
        this.usable = usable;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setUnusableTip(String unusableTip) {
        this.unusableTip = unusableTip;
    }

    public void setLkRule(String lkRule) {
        this.lkRule = lkRule;
    }

    public void setFriendshipTip(String friendshipTip) {
        this.friendshipTip = friendshipTip;
    }

    /**
     * Prints all six fields in declaration order, with the strings quoted.
     */
    @Override
    public String toString() {
        return "LKVipPayInfoBean{" +
                "checked=" + checked +
                ", usable=" + usable +
                ", discountPrice=" + discountPrice +
                ", unusableTip='" + unusableTip + '\'' +
                ", lkRule='" + lkRule + '\'' +
                ", friendshipTip='" + friendshipTip + '\'' +
                '}';
    }
}
