/*
 * Holds one receiver entry: contact name and phone, province, city, country and street address, a
 * default marker, and the two booleans delete and modify. The accessors plainly read or assign,
 * with no validation of the phone or address.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class ReceiverInformationVO implements Serializable {
    private String id;
    private String receiptName;
    private String contactPhoneNumber;
    private String provinceName;
    private String cityName;
    private String countryName;
    private String address;
    /**
     * A String, not a boolean, so checks need equals on the text. If this is null,
     * isDefault.equals(x) throws NullPointerException, while x.equals(isDefault) returns false.
     */
    private String isDefault;
    /**
     * Both flags are primitive booleans that start false, and naming them delete and modify gives
     * accessors such as isDelete and setDelete.
     */
    private boolean delete;
    private boolean modify;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReceiptName() {
        return receiptName;
    }

    public void setReceiptName(String receiptName) {
        this.receiptName = receiptName;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
