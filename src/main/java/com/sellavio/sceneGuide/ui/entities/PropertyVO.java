/*
 * Describes one transaction record: order id and state, amount, name, type, creation time and two
 * channel-side ids. The accessors read and assign fields with no checks.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class PropertyVO implements Serializable {
    private String orderId;
    /**
     * Primitive int, so it reads 0 until set; the code gives no meaning to particular values.
     */
    private int orderState;
    /**
     * Boxed Double that is null until set, and passing it where a double is expected unboxes it
     * and throws NullPointerException when null. Being binary floating point, amounts like 0.1 are
     * not exact.
     */
    private Double amountOfMoney;
    private String transactionName;
    /**
     * Like orderState, a primitive int that defaults to 0.
     */
    private int transactionType;
    private String createTime;
    private String channelRefundId;
    private String channelTransactionId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public Double getAmountOfMoney() {
        return amountOfMoney;
    }

    public void setAmountOfMoney(Double amountOfMoney) {
        this.amountOfMoney = amountOfMoney;
    }

    public String getTransactionName() {
        return transactionName;
    }

    public void setTransactionName(String transactionName) {
        this.transactionName = transactionName;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getChannelRefundId() {
        return channelRefundId;
    }

    public void setChannelRefundId(String channelRefundId) {
        this.channelRefundId = channelRefundId;
    }

    public String getChannelTransactionId() {
        return channelTransactionId;
    }

    public void setChannelTransactionId(String channelTransactionId) {
        this.channelTransactionId = channelTransactionId;
    }

}
