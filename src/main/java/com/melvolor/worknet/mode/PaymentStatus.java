/*
 * Holds one mutable boolean flag, set by the constructor and then read or replaced through the
 * accessor pair.
 */
package com.melvolor.worknet.mode;

public class PaymentStatus {

    private boolean isPayment;

    public PaymentStatus(boolean isPayment) {
        this.isPayment = isPayment;
    }

    public boolean isPayment() {
        return isPayment;
    }

    public void setPayment(boolean payment) {
        isPayment = payment;
    }
}
