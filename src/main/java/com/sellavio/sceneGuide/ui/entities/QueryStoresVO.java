/*
 * Wraps a list of store records, each a ListBean with address parts, texts, state numbers, boolean
 * flags and two MjFileBean file references. MjFileBean holds an id, three ext_ URL strings, an
 * original file URL, a file key and a suffix. The outer getList returns the held list itself, so
 * adding or removing entries through it changes this object. No serialVersionUID is declared, so
 * Java serialization ties stored bytes to the current field set.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 当前用户的门店列表
 */
public class QueryStoresVO implements Serializable {
    /**
     * An unset list is null, not empty, so iteration needs a null check first.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One store entry; its strings start null, its ints start 0 and its booleans start false until
     * the setters run.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String name;
        /**
         * Address is held both as one string and as province, city and district fields, and
         * nothing here keeps them consistent.
         */
        private String address;
        private String province;
        private String city;
        private String district;
        private String briefIntroduction;
        private String notice;
        /**
         * Primitive int, 0 when unset; this class does not define what its values mean.
         */
        private int style;
        /**
         * Primitive int defaulting to 0, paired with the fail remark and end time strings below,
         * which are set independently of it.
         */
        private int realNameAuthState;
        private String realNameAuthFailRemark;
        /**
         * Held as text, so comparing it with a current time needs parsing first.
         */
        private String realNameAuthEndTime;
        private String vrContent;
        /**
         * Starts false, so a store whose flag was never set reads as not disabled.
         */
        private boolean disable;
        /**
         * The accessors are isIsStoreManager and setIsStoreManager, which under JavaBeans naming
         * gives a property named isStoreManager, matching the field.
         */
        private boolean isStoreManager;
        /**
         * Uses the same doubled-prefix accessor pattern as isStoreManager, giving a property named
         * isClose.
         */
        private boolean isClose;
        /**
         * Both file fields share the MjFileBean type and may be null independently, so reading a
         * URL off either needs a null check.
         */
        private MjFileBean mjFile;
        private MjFileBean backgroundFile;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getBriefIntroduction() {
            return briefIntroduction;
        }

        public void setBriefIntroduction(String briefIntroduction) {
            this.briefIntroduction = briefIntroduction;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public int getRealNameAuthState() {
            return realNameAuthState;
        }

        public void setRealNameAuthState(int realNameAuthState) {
            this.realNameAuthState = realNameAuthState;
        }

        public String getRealNameAuthFailRemark() {
            return realNameAuthFailRemark;
        }

        public void setRealNameAuthFailRemark(String realNameAuthFailRemark) {
            this.realNameAuthFailRemark = realNameAuthFailRemark;
        }

        public String getRealNameAuthEndTime() {
            return realNameAuthEndTime;
        }

        public void setRealNameAuthEndTime(String realNameAuthEndTime) {
            this.realNameAuthEndTime = realNameAuthEndTime;
        }

        public String getVrContent() {
            return vrContent;
        }

        public void setVrContent(String vrContent) {
            this.vrContent = vrContent;
        }

        public boolean isDisable() {
            return disable;
        }

        public void setDisable(boolean disable) {
            this.disable = disable;
        }

        public boolean isIsStoreManager() {
            return isStoreManager;
        }

        public void setIsStoreManager(boolean isStoreManager) {
            this.isStoreManager = isStoreManager;
        }

        public boolean isIsClose() {
            return isClose;
        }

        public void setIsClose(boolean isClose) {
            this.isClose = isClose;
        }

        public MjFileBean getMjFile() {
            return mjFile;
        }

        public void setMjFile(MjFileBean mjFile) {
            this.mjFile = mjFile;
        }

        public MjFileBean getBackgroundFile() {
            return backgroundFile;
        }

        public void setBackgroundFile(MjFileBean backgroundFile) {
            this.backgroundFile = backgroundFile;
        }

    }

    /**
     * Has the same field layout as SchemeStoreVO.CollocationImageFileBean and ImageFileBean but is
     * a separate type, so an instance of one cannot be used where another is expected without
     * copying each field.
     */
    public static class MjFileBean implements Serializable {
        private String id;
        private String ext_100_100_url;
        private String ext_300_300_url;
        private String ext_500_500_url;
        private String orgFileUrl;
        /**
         * fileKey and fileSuffix are separate strings, and this class has no code that joins them.
         */
        private String fileKey;
        private String fileSuffix;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getExt_100_100_url() {
            return ext_100_100_url;
        }

        public void setExt_100_100_url(String ext_100_100_url) {
            this.ext_100_100_url = ext_100_100_url;
        }

        public String getExt_300_300_url() {
            return ext_300_300_url;
        }

        public void setExt_300_300_url(String ext_300_300_url) {
            this.ext_300_300_url = ext_300_300_url;
        }

        public String getExt_500_500_url() {
            return ext_500_500_url;
        }

        public void setExt_500_500_url(String ext_500_500_url) {
            this.ext_500_500_url = ext_500_500_url;
        }

        public String getOrgFileUrl() {
            return orgFileUrl;
        }

        public void setOrgFileUrl(String orgFileUrl) {
            this.orgFileUrl = orgFileUrl;
        }

        public String getFileKey() {
            return fileKey;
        }

        public void setFileKey(String fileKey) {
            this.fileKey = fileKey;
        }

        public String getFileSuffix() {
            return fileSuffix;
        }

        public void setFileSuffix(String fileSuffix) {
            this.fileSuffix = fileSuffix;
        }

    }

}
