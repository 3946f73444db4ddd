/*
 * Holds one page of visitor records: a page count and a list of ListBean entries, each of which
 * embeds a browse-statistics object of type VisitorEntity.ListBean. The accessors return and store
 * the exact references passed, so the list is shared with whoever set it.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

public class PrivateVistorEntity implements Serializable {
    /**
     * Primitive int, so it reads 0 when never set, which a caller cannot tell apart from a real
     * zero.
     */
    private int pages;
    /**
     * Null until setList is called, so code iterating it must check first or a
     * NullPointerException follows.
     */
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String channelUserId;
        private String salesclerkId;
        private String avatarUrl;
        private String noteName;
        private String nickName;
        /**
         * Kept as text, with no parsing or format check on set.
         */
        private String createTime;
        /**
         * Primitive int that defaults to 0; this class defines no meaning for its values.
         */
        private int level;
        /**
         * The field holds a VisitorEntity.ListBean, a class nested in another entity, and is null
         * until set.
         */
        private VisitorEntity.ListBean sgpStoreVisitorBrowseStatistics;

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

        public String getSalesclerkId() {
            return salesclerkId;
        }

        public void setSalesclerkId(String salesclerkId) {
            this.salesclerkId = salesclerkId;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getNoteName() {
            return noteName;
        }

        public void setNoteName(String noteName) {
            this.noteName = noteName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public VisitorEntity.ListBean getSgpStoreVisitorBrowseStatistics() {
            return sgpStoreVisitorBrowseStatistics;
        }

        public void setSgpStoreVisitorBrowseStatistics(VisitorEntity.ListBean sgpStoreVisitorBrowseStatistics) {
            this.sgpStoreVisitorBrowseStatistics = sgpStoreVisitorBrowseStatistics;
        }

    }

}
