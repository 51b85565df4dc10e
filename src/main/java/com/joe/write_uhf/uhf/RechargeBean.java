/*
 * Plain holder for one boolean flag, read by isRecharge and set by setRecharge.
 */
package com.joe.write_uhf.uhf;

public class RechargeBean {
    private boolean isRecharge;

    public boolean isRecharge() {
        return isRecharge;
    }

    public void setRecharge(boolean recharge) {
        isRecharge = recharge;
    }
}
