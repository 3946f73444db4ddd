/*
 * Links an id to a nested channel user record holding nickname, avatar URL, phone number and a
 * modifyStoreOrderPower flag. The nested record is reached through the getter or, since that field
 * is public, directly.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;

public class SalesclerkInfoVO implements Serializable {
    private String id;
    /**
     * Public, so other code may read or replace it without the setter; both paths touch the same
     * field, which stays null until assigned.
     */
    public SgpChannelUserInfo sgpChannelUserInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SgpChannelUserInfo getSgpChannelUserInfo() {
        return sgpChannelUserInfo;
    }

    public void setSgpChannelUserInfo(SgpChannelUserInfo sgpChannelUserInfo) {
        this.sgpChannelUserInfo = sgpChannelUserInfo;
    }

    public static class SgpChannelUserInfo implements Serializable {
        private String id;
        private String nickName;
        private String avatarUrl;
        private String phoneNumber;
        /**
         * Primitive boolean defaulting to false, so a record where it was never set reads as
         * lacking it.
         */
        private boolean modifyStoreOrderPower;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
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

        public boolean isModifyStoreOrderPower() {
            return modifyStoreOrderPower;
        }

        public void setModifyStoreOrderPower(boolean modifyStoreOrderPower) {
            this.modifyStoreOrderPower = modifyStoreOrderPower;
        }

    }

}
