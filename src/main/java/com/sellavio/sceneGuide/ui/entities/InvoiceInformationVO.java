/*
 * Holds one set of invoice details as strings, a boxed Long id and two boolean flags, with getters
 * and setters that do no checking or conversion. OrderDetailVO embeds this same class as
 * orderInvoiceInfoVO. It is Serializable with no custom hooks, so all twelve fields are written as
 * they are.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class InvoiceInformationVO implements Serializable {
    /**
     * Boxed Long, so it can be null; unboxing null into a long throws NullPointerException.
     */
    private Long id;
    /**
     * A String here, unlike the int type fields in sibling classes, so comparisons must be done on
     * text.
     */
    private String type;
    private String title;
    private String taxNumber;
    private String bankCardName;
    private String bankCardNumber;
    private String openBankName;
    private String enterpriseAddress;
    private String enterprisePhone;
    /**
     * Kept as a String rather than a boolean, so its accessor is getIsDefault and its value is
     * whatever text was stored.
     */
    private String isDefault;
    /**
     * Primitive flags that start false; bean tools read them through isDelete and isModify.
     */
    private boolean delete;
    private boolean modify;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public String getBankCardName() {
        return bankCardName;
    }

    public void setBankCardName(String bankCardName) {
        this.bankCardName = bankCardName;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getOpenBankName() {
        return openBankName;
    }

    public void setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
    }

    public String getEnterpriseAddress() {
        return enterpriseAddress;
    }

    public void setEnterpriseAddress(String enterpriseAddress) {
        this.enterpriseAddress = enterpriseAddress;
    }

    public String getEnterprisePhone() {
        return enterprisePhone;
    }

    public void setEnterprisePhone(String enterprisePhone) {
        this.enterprisePhone = enterprisePhone;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public boolean isModify() {
        return modify;
    }

    public void setModify(boolean modify) {
        this.modify = modify;
    }

}
