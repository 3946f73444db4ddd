/*
 * Holds name, contact, address and store details for one person plus a primitive service flag, in
 * a Serializable bean. The accessors only store and return values, and no field is validated.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class VerifyCustomerServiceVO implements Serializable {
    private String noteName;
    private String wxNickName;
    private String avatarUrl;
    private String phoneNumber;
    /**
     * The address is split over province, city, district and address fields set independently, so
     * any of them may be null while the others are filled. Joining them is left to the caller; for
     * example, a null province with a filled city, district and address needs the null part
     * skipped.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    private String storeName;
    private String salesclerkName;
    /**
     * Primitive boolean, so a bean never given this value reports false from isService.
     */
    private boolean service;

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getSalesclerkName() {
        return salesclerkName;
    }

    public void setSalesclerkName(String salesclerkName) {
        this.salesclerkName = salesclerkName;
    }

    public boolean isService() {
        return service;
    }

    public void setService(boolean service) {
        this.service = service;
    }

}
