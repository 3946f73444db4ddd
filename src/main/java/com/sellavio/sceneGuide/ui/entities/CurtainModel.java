/*
 * Serializable bean holding a curtain entry's minimum order, quantity, price, unit and total, all
 * as unparsed strings that stay null until set.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class CurtainModel implements Serializable{
    private String curtainEditMinTerm;//最小起订量
    private String curtainEditCount;//数量
    private String curtainEditPrice;//价格
    private String curtainEditUnit;//单位

    public String getCurtainEditMinTerm() {
        return curtainEditMinTerm;
    }

    public void setCurtainEditMinTerm(String curtainEditMinTerm) {
        this.curtainEditMinTerm = curtainEditMinTerm;
    }

    public String getCurtainEditCount() {
        return curtainEditCount;
    }

    public void setCurtainEditCount(String curtainEditCount) {
        this.curtainEditCount = curtainEditCount;
    }

    public String getCurtainEditPrice() {
        return curtainEditPrice;
    }

    public void setCurtainEditPrice(String curtainEditPrice) {
        this.curtainEditPrice = curtainEditPrice;
    }

    public String getCurtainEditUnit() {
        return curtainEditUnit;
    }

    public void setCurtainEditUnit(String curtainEditUnit) {
        this.curtainEditUnit = curtainEditUnit;
    }

    /**
     * The total is stored exactly as set; nothing here derives it from count and price, so callers
     * must update it whenever those change.
     */
    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Declared after its accessors; field order in a Java class does not affect access.
     */
    private String totalPrice;//总价
}
