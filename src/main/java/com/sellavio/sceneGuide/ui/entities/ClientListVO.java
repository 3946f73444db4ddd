/*
 * Holds a list of ListBean entries, each a flat set of string, int and boolean values plus one
 * nested ClientInfoVO, read and written only through plain getters and setters. Setters store the
 * given reference and getters return that same reference, with no validation or copying, so unset
 * fields stay null, 0 or false.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

public class ClientListVO implements Serializable {
    /**
     * Null until setList is called; getList hands back this same list object, so changes a caller
     * makes to it show up here.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so a ListBean can be created without an outer ClientListVO.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String channelUserId;
        private int type;
        private int state;
        private boolean enable;
        private String operationType;
        private String avatarUrl;
        private String createTime;
        private String customerName;
        /**
         * The only field typed as a class other than String; serializing a ListBean also
         * serializes this object, which needs its class to be Serializable for that to succeed.
         */
        private ClientInfoVO sgpCustomerInfo;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getOperationType() {
            return operationType;
        }

        public void setOperationType(String operationType) {
            this.operationType = operationType;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public ClientInfoVO getSgpCustomerInfo() {
            return sgpCustomerInfo;
        }

        public void setSgpCustomerInfo(ClientInfoVO sgpCustomerInfo) {
            this.sgpCustomerInfo = sgpCustomerInfo;
        }

    }

}
