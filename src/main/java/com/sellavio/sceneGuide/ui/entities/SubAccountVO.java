/*
 * Holds an account id and phone number with a nested SalesclerkInfoVO.SgpChannelUserInfo object,
 * in a Serializable bean without logic. Serializing it also requires that nested object to be
 * serializable, and each field stays null until its setter runs.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class SubAccountVO implements Serializable {
    private String id;
    private String phoneNumber;
    private SalesclerkInfoVO.SgpChannelUserInfo sgpChannelUserInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public SalesclerkInfoVO.SgpChannelUserInfo getSgpChannelUserInfo() {
        return sgpChannelUserInfo;
    }

    public void setSgpChannelUserInfo(SalesclerkInfoVO.SgpChannelUserInfo sgpChannelUserInfo) {
        this.sgpChannelUserInfo = sgpChannelUserInfo;
    }

}
