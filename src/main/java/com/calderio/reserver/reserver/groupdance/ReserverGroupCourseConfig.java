/*
 * Holds the choices and amounts for one group-course booking: the selected Seat, a list price, two
 * further pay amounts, three cost parts and a payment method. Every field is set and read
 * independently, and no method computes payPrice or payFinalPrice from the others, so keeping them
 * consistent is left to callers.
 */
package com.calderio.reserver.reserver.groupdance;

import com.calderio.reserver.models.SeatResult;

public class ReserverGroupCourseConfig {

    /**
     * The float literal 0.00f widens to exactly 0.0 as a double, so all three prices start at
     * zero, the same as the cost fields' default.
     */
    private double price = 0.00f;
    private double payPrice = 0.00f;
    private double payFinalPrice = 0.00f;
    private double costBalance;
    private double costBusiness;
    private double costCoin;

    /**
     * Defaults to WX (2); setPayWay accepts any int, so values other than ALI (1) or WX (2) are
     * stored unchecked.
     */
    private int payWay = WX;
    static final int ALI = 1;
    static final int WX = 2;

    public double getCostBalance() {
        return costBalance;
    }

    public void setCostBalance(double costBalance) {
        this.costBalance = costBalance;
    }

    public double getCostBusiness() {
        return costBusiness;
    }

    public void setCostBusiness(double costBusiness) {
        this.costBusiness = costBusiness;
    }

    public double getCostCoin() {
        return costCoin;
    }

    public void setCostCoin(double costCoin) {
        this.costCoin = costCoin;
    }

    public double getPayFinalPrice() {
        return payFinalPrice;
    }

    public void setPayFinalPrice(double payFinalPrice) {
        this.payFinalPrice = payFinalPrice;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    private SeatResult.SeatSetBean.Seat seat;
    public SeatResult.SeatSetBean.Seat getSeat() {
        return seat;
    }
    public void setSeat(SeatResult.SeatSetBean.Seat seat) {
        this.seat = seat;
    }

    @Override
    public String toString() {
        return "ReserverGroupCourseConfig{" +
                "seat=" + seat +
                ", costBalance=" + costBalance +
                ", costBusiness=" + costBusiness +
                ", costCoin=" + costCoin +
                ", price=" + price +
                ", payPrice=" + payPrice +
                ", payFinalPrice=" + payFinalPrice +
                ", payWay=" + payWay +
                '}';
    }
}
