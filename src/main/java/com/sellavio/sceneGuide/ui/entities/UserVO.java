/*
 * Holds ids, names, phone number, type, circle ids and avatar URL in a Serializable bean with
 * accessors only. All fields are object types and start as null, so any field read before its
 * setter runs returns null.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

/**
 * 当前登录用户
 */
public class UserVO implements Serializable {
    private String userID;
    private String userName;
    private String nickName;
    private String phoneNumber;
    private String type;
    private String circleID;
    /**
     * Boxed Long, unlike the String circleID, so it can be null. Assigning getClosedCircleID() to
     * a long unboxes it and throws NullPointerException when the value was never set.
     */
    private Long closedCircleID;
    private String userAvatarURL;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCircleID() {
        return circleID;
    }

    public void setCircleID(String circleID) {
        this.circleID = circleID;
    }

    public Long getClosedCircleID() {
        return closedCircleID;
    }

    public void setClosedCircleID(Long closedCircleID) {
        this.closedCircleID = closedCircleID;
    }

    public String getUserAvatarURL() {
        return userAvatarURL;
    }

    public void setUserAvatarURL(String userAvatarURL) {
        this.userAvatarURL = userAvatarURL;
    }

}
