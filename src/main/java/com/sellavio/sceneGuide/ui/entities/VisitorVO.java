/*
 * Serializable holder for a list of visitor rows, where each ListBean carries identity, display
 * names, avatar, request path, service type and state, and a total price. All values are Strings
 * set and read through plain accessors with no conversion or checks.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Holds only a list, with no paging fields, unlike VisitorEntity.
 */
public class VisitorVO implements Serializable {
    /**
     * Null until setList runs, so readers should expect null as well as an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested and Serializable, so rows can be created on their own and serialized along
     * with the list.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String createBy;
        private String nickName;
        private String noteName;
        private String avatarUrl;
        private String createTime;
        private String requestPath;
        /**
         * Type and state are free Strings; no set of allowed values is enforced here.
         */
        private String customerServiceType;
        private String customerServiceState;
        /**
         * The price is a String, so any arithmetic needs a parse by the caller, and that parse can
         * fail on null or non-numeric text.
         */
        private String totalPrice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNoteName() {
            return noteName;
        }

        public void setNoteName(String noteName) {
            this.noteName = noteName;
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

        public String getRequestPath() {
            return requestPath;
        }

        public void setRequestPath(String requestPath) {
            this.requestPath = requestPath;
        }

        public String getCustomerServiceType() {
            return customerServiceType;
        }

        public void setCustomerServiceType(String customerServiceType) {
            this.customerServiceType = customerServiceType;
        }

        public String getCustomerServiceState() {
            return customerServiceState;
        }

        public void setCustomerServiceState(String customerServiceState) {
            this.customerServiceState = customerServiceState;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

    }

}
