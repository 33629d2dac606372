/*
 * Carries the order id and payment type that come back when a payment is confirmed.
 */
package com.mibetro.hiigge.data.network;

/**
 * 支付确认返回
 */

public class PaymentToHiigge {
    private String orderId;
    private int paymentType ;



    /**
     * Prints orderId inside single quotes and paymentType as a plain number; a null orderId prints
     * as 'null'.
     */
    @Override
    public String toString() {
        return "PaymentToMidrive{" +
                "orderId='" + orderId + '\'' +
                ", paymentType=" + paymentType +
                '}';
    }
    public String getOrderId() {
        return this.orderId;
    }

    public int getPaymentType() {
        return this.paymentType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }
}
