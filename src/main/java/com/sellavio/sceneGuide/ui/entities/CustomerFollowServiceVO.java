/*
 * Carries one record made of text fields, an int type, a single nested ImgFileListBean and a list
 * of ImgFileListBean, accessed only through getters and setters that store and return references
 * unchanged. The same nested class describes both the voiceFile value and each element of
 * imgFileList, so a change to ImgFileListBean affects both uses. Several structured-looking values
 * are plain strings: latitude and longitude are text rather than numbers, and dynamicJson and
 * storeProductJson hold raw text this class never parses. Both classes are Serializable with no
 * custom hooks.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

public class CustomerFollowServiceVO implements Serializable {
    private String id;
    /**
     * Primitive int, so an instance that never had setType called reports 0 rather than null.
     */
    private int type;
    private String avatarUrl;
    private String content;
    /**
     * Kept separately from voiceFile; nothing here keeps this id in step with the id inside
     * voiceFile.
     */
    private String voiceFileId;
    private String voiceText;
    private ImgFileListBean voiceFile;
    private String salesclerkName;
    private String storeName;
    private String createTime;
    private String address;
    private String city;
    private String placeName;
    /**
     * Held as String, so any arithmetic on coordinates needs a parse step, and a missing value is
     * null rather than 0.
     */
    private String latitude;
    private String longitude;
    private String coverImage;
    /**
     * Raw text stored verbatim, like storeProductJson below; this class neither checks that it is
     * well-formed nor exposes any parsed form.
     */
    private String dynamicJson;
    private String storeProductJson;
    /**
     * Null until set; getImgFileList returns this same list, so edits through the returned
     * reference change this object.
     */
    private List<ImgFileListBean> imgFileList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVoiceFileId() {
        return voiceFileId;
    }

    public void setVoiceFileId(String voiceFileId) {
        this.voiceFileId = voiceFileId;
    }

    public String getVoiceText() {
        return voiceText;
    }

    public void setVoiceText(String voiceText) {
        this.voiceText = voiceText;
    }

    public ImgFileListBean getVoiceFile() {
        return voiceFile;
    }

    public void setVoiceFile(ImgFileListBean voiceFile) {
        this.voiceFile = voiceFile;
    }

    public String getSalesclerkName() {
        return salesclerkName;
    }

    public void setSalesclerkName(String salesclerkName) {
        this.salesclerkName = salesclerkName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getDynamicJson() {
        return dynamicJson;
    }

    public void setDynamicJson(String dynamicJson) {
        this.dynamicJson = dynamicJson;
    }

    public String getStoreProductJson() {
        return storeProductJson;
    }

    public void setStoreProductJson(String storeProductJson) {
        this.storeProductJson = storeProductJson;
    }

    public List<ImgFileListBean> getImgFileList() {
        return imgFileList;
    }

    public void setImgFileList(List<ImgFileListBean> imgFileList) {
        this.imgFileList = imgFileList;
    }

    /**
     * Static nested and Serializable, used here both for the voice file and for each image entry.
     */
    public static class ImgFileListBean implements Serializable {
        private String id;
        /**
         * The three sized-URL fields sit beside orgFileUrl as independent strings; none is derived
         * from another, and each is set only through its own setter.
         */
        private String ext_100_100_url;
        private String ext_300_300_url;
        private String ext_500_500_url;
        private String orgFileUrl;
        /**
         * fileKey and fileSuffix are stored apart from orgFileUrl; nothing here combines them into
         * a URL.
         */
        private String fileKey;
        private String fileSuffix;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Accessor names keep the underscores of the field names, so bean-style introspection sees
         * the property as ext_100_100_url.
         */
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
