package com.calderio.third.pay.models;

/**
 * The state of a mini-program booking order (training/order/queryPayOrderStatus); tradeStatus 1
 * means paid.
 */
public class YjdzOrderResult {
    private int tradeStatus;

    public int getTradeStatus() {
        return tradeStatus;
    }
}
