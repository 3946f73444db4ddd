/*
 * A serializable record of one product and the change records attached to it. The product has a
 * display name and part number, an image file bean, two long ids, a string store product id and a
 * list of record beans. Each record carries a read flag, a creation time kept as a string, a
 * description and a long id. The image bean holds several alternate URLs next to the original file
 * URL, plus a key, size, suffix and creator. Each member is a plain accessor; no method derives,
 * validates or copies a value.
 */
package com.sellavio.sceneGuide.mvvm.entity;

import java.io.Serializable;
import java.util.List;

public class ProductChangeMessageDetailEntity implements Serializable {

    private String displayProductName;
    private String displayProductPartNumber;
    private ImageFileBean imageFile;
    /**
     * These long ids read as 0 when no value was supplied, so 0 cannot be told apart from a
     * missing value. storeProductId, being a String, can be null instead.
     */
    private long mjCircleId;
    private long mjProductId;
    private String storeProductId;
    /**
     * Null until set, and the setter keeps the caller's list. Serializing needs that list
     * implementation and each RecordsBean in it to be serializable, which RecordsBean is.
     */
    private List<RecordsBean> records;

    public String getDisplayProductName() {
        return displayProductName;
    }

    public void setDisplayProductName(String displayProductName) {
        this.displayProductName = displayProductName;
    }

    public String getDisplayProductPartNumber() {
        return displayProductPartNumber;
    }

    public void setDisplayProductPartNumber(String displayProductPartNumber) {
        this.displayProductPartNumber = displayProductPartNumber;
    }

    public ImageFileBean getImageFile() {
        return imageFile;
    }

    public void setImageFile(ImageFileBean imageFile) {
        this.imageFile = imageFile;
    }

    public long getMjCircleId() {
        return mjCircleId;
    }

    public void setMjCircleId(long mjCircleId) {
        this.mjCircleId = mjCircleId;
    }

    public long getMjProductId() {
        return mjProductId;
    }

    public void setMjProductId(long mjProductId) {
        this.mjProductId = mjProductId;
    }

    public String getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(String storeProductId) {
        this.storeProductId = storeProductId;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class ImageFileBean implements Serializable {

        private String createBy;
        /**
         * Typed as Object, so it holds whatever value is assigned and callers must cast or inspect
         * it before use. Serializing an ImageFileBean requires that value to be serializable.
         */
        private Object createTime;
        /**
         * The five ext_ URLs are independent fields; nothing here falls back from one to another,
         * or to orgFileUrl, when one is null.
         */
        private String ext_100_100_url;
        private String ext_200_200_url;
        private String ext_300_300_url;
        private String ext_500_500_url;
        private String ext_50_50_url;
        private String fileKey;
        /**
         * An int, so sizes above Integer.MAX_VALUE (about 2.1 billion) cannot be stored in this
         * field.
         */
        private int fileSize;
        private String fileSuffix;
        private String id;
        private String orgFileUrl;

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public String getExt_100_100_url() {
            return ext_100_100_url;
        }

        public void setExt_100_100_url(String ext_100_100_url) {
            this.ext_100_100_url = ext_100_100_url;
        }

        public String getExt_200_200_url() {
            return ext_200_200_url;
        }

        public void setExt_200_200_url(String ext_200_200_url) {
            this.ext_200_200_url = ext_200_200_url;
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

        public String getExt_50_50_url() {
            return ext_50_50_url;
        }

        public void setExt_50_50_url(String ext_50_50_url) {
            this.ext_50_50_url = ext_50_50_url;
        }

        public String getFileKey() {
            return fileKey;
        }

        public void setFileKey(String fileKey) {
            this.fileKey = fileKey;
        }

        public int getFileSize() {
            return fileSize;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

        public String getFileSuffix() {
            return fileSuffix;
        }

        public void setFileSuffix(String fileSuffix) {
            this.fileSuffix = fileSuffix;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrgFileUrl() {
            return orgFileUrl;
        }

        public void setOrgFileUrl(String orgFileUrl) {
            this.orgFileUrl = orgFileUrl;
        }
    }

    public static class RecordsBean implements Serializable {

        /**
         * Defaults to false when unset; setReadStatus changes only this bean and does not update
         * any count or other record.
         */
        private boolean readStatus;
        /**
         * Kept as an unparsed string, so ordering or comparing records by time requires parsing it
         * first.
         */
        private String recordCreateTime;
        private String recordDescription;
        private long recordId;

        public boolean isReadStatus() {
            return readStatus;
        }

        public void setReadStatus(boolean readStatus) {
            this.readStatus = readStatus;
        }

        public String getRecordCreateTime() {
            return recordCreateTime;
        }

        public void setRecordCreateTime(String recordCreateTime) {
            this.recordCreateTime = recordCreateTime;
        }

        public String getRecordDescription() {
            return recordDescription;
        }

        public void setRecordDescription(String recordDescription) {
            this.recordDescription = recordDescription;
        }

        public long getRecordId() {
            return recordId;
        }

        public void setRecordId(long recordId) {
            this.recordId = recordId;
        }
    }
}
