/*
 * Serializable record of one withdrawal entry: an int state, two Double amounts and a creation
 * time kept as a String, read and written through plain accessors.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class WithDrawVO implements Serializable {
    /**
     * Primitive, so an unset state reads as 0.
     */
    private int state;
    /**
     * Boxed Double, so it can be null; unboxing it into a double, for example in arithmetic, then
     * throws NullPointerException.
     */
    private Double cashWithdrawal;
    private Double amountOfMoney;
    private String createTime;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Double getCashWithdrawal() {
        return cashWithdrawal;
    }

    public void setCashWithdrawal(Double cashWithdrawal) {
        this.cashWithdrawal = cashWithdrawal;
    }

    public Double getAmountOfMoney() {
        return amountOfMoney;
    }

    public void setAmountOfMoney(Double amountOfMoney) {
        this.amountOfMoney = amountOfMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
