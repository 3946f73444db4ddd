/*
 * A flat customer profile: ids, contact details, profile attributes, location, preferences and the
 * store and salesclerk names. All fields are strings except gender (boolean) and level (int), so
 * nothing is parsed or validated here. Each getter returns the field as stored, null when never
 * set.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class ClientInfoVO implements Serializable {
    /**
     * Three separate id fields; the class does not relate them to one another.
     */
    private String id;
    private String channelUserId;
    private String privateCustomerInfoId;
    private String avatarUrl;
    private String wxNickName;
    private String noteName;
    private String phoneNumber;
    /**
     * A boolean allows only two values and reads false when unset; which value means which gender
     * is not defined here.
     */
    private boolean gender;
    /**
     * Defaults to 0 when absent.
     */
    private int level;
    private String stage;
    private String mayBuy;
    /**
     * Kept as a string with no date parsing; callers convert it if they need a date.
     */
    private String birthTime;
    /**
     * All tags sit in one string rather than a list; any splitting is left to callers.
     */
    private String tags;
    private String doorModel;
    private String focus;
    /**
     * Province, city and district are separate strings, the same three values City_selet_dialog
     * passes to its listener.
     */
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * Budget is text, not a number, so any arithmetic needs parsing first.
     */
    private String budget;
    private String color;
    private String floor;
    /**
     * Free-text remark, stored unchanged.
     */
    private String remark;
    private String storeName;
    private String style;
    /**
     * A string like birthTime, with no format enforced.
     */
    private String deliveryTime;
    private String salesclerkName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public String getPrivateCustomerInfoId() {
        return privateCustomerInfoId;
    }

    public void setPrivateCustomerInfoId(String privateCustomerInfoId) {
        this.privateCustomerInfoId = privateCustomerInfoId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * The is-prefix follows the JavaBeans rule for boolean getters, so the property name is
     * gender.
     */
    public boolean isGender() {
        return gender;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getMayBuy() {
        return mayBuy;
    }

    public void setMayBuy(String mayBuy) {
        this.mayBuy = mayBuy;
    }

    public String getBirthTime() {
        return birthTime;
    }

    public void setBirthTime(String birthTime) {
        this.birthTime = birthTime;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getDoorModel() {
        return doorModel;
    }

    public void setDoorModel(String doorModel) {
        this.doorModel = doorModel;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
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

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getSalesclerkName() {
        return salesclerkName;
    }

    public void setSalesclerkName(String salesclerkName) {
        this.salesclerkName = salesclerkName;
    }

}
