/*
 * Carries one product entry: display name and part number, numeric and string product ids, an
 * image description, a mark type and a list of records, plus a local selection flag. All of it is
 * plain state moved in and out through accessors, and no method checks or converts a value. The
 * nested ImageFileBean and RecordsBean hold the image metadata and the record rows. Like the outer
 * class, both are Serializable, so an instance can travel whole where Java serialization is used.
 * MyMultipleItem can carry one instance as its payload.
 */
package com.sellavio.sceneGuide.ui.entities;

import android.os.Parcel;

import java.io.Serializable;
import java.util.List;

/**
 * 修改申请基本信息列表
 * */
public class ProductChangeMessageItemEntitys implements Serializable{

    /**
     * Public as well as wrapped by isSelected and setSelected; starts false.
     */
    public boolean selected = false;
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private String markType;

    public String getMarkType() {
        return markType;
    }

    public void setMarkType(String markType) {
        this.markType = markType;
    }

    private String displayProductName;
    private String displayProductPartNumber;
    private ImageFileBean imageFile;
    /**
     * Numeric ids default to 0 when never set, so 0 cannot be told apart from an unset value,
     * while the string storeProductId stays null instead.
     */
    private long mjCircleId;
    private long mjProductId;
    private String storeProductId;
    /**
     * Stored and returned by reference, so changes made through the returned list show in this
     * object; null until setRecords is called.
     */
    private List<RecordsBean> records;

    public ProductChangeMessageItemEntitys() {
    }

    /**
     * Reads exactly one byte from the parcel and treats any nonzero value as selected, so 1 gives
     * true and 0 gives false. Every other field keeps its default, and the parcel must be
     * positioned at that byte when this runs.
     */
    protected ProductChangeMessageItemEntitys(Parcel parcel) {
        selected = parcel.readByte() != 0;
    }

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

    /**
     * Metadata for one image file: key, suffix, size, creator, id, the original file address, and
     * one ready-made address per square size variant (500, 300, 200, 100 and 50). Those sizes
     * match the THUMB keys in ImageVO, but here each address is stored rather than derived from
     * name and suffix.
     */
    public static class ImageFileBean implements Serializable{

        private String fileKey;
        private int fileSize;
        private String ext_300_300_url;
        private String ext_100_100_url;
        private String orgFileUrl;
        private String ext_50_50_url;
        private String fileSuffix;
        /**
         * Typed Object, so a caller must check or cast its runtime type before using it as a time
         * value.
         */
        private Object createTime;
        private String ext_500_500_url;
        private String createBy;
        private String id;
        private String ext_200_200_url;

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

        public String getExt_300_300_url() {
            return ext_300_300_url;
        }

        public void setExt_300_300_url(String ext_300_300_url) {
            this.ext_300_300_url = ext_300_300_url;
        }

        public String getExt_100_100_url() {
            return ext_100_100_url;
        }

        public void setExt_100_100_url(String ext_100_100_url) {
            this.ext_100_100_url = ext_100_100_url;
        }

        public String getOrgFileUrl() {
            return orgFileUrl;
        }

        public void setOrgFileUrl(String orgFileUrl) {
            this.orgFileUrl = orgFileUrl;
        }

        public String getExt_50_50_url() {
            return ext_50_50_url;
        }

        public void setExt_50_50_url(String ext_50_50_url) {
            this.ext_50_50_url = ext_50_50_url;
        }

        public String getFileSuffix() {
            return fileSuffix;
        }

        public void setFileSuffix(String fileSuffix) {
            this.fileSuffix = fileSuffix;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public String getExt_500_500_url() {
            return ext_500_500_url;
        }

        public void setExt_500_500_url(String ext_500_500_url) {
            this.ext_500_500_url = ext_500_500_url;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getExt_200_200_url() {
            return ext_200_200_url;
        }

        public void setExt_200_200_url(String ext_200_200_url) {
            this.ext_200_200_url = ext_200_200_url;
        }
    }

    /**
     * One record row holding a read flag, a creation time kept as text, a description and an int
     * id. It is distinct from ProductChangeMessageDetailEntity.RecordsBean, which MyMultipleItem
     * stores in a separate field.
     */
    public static class RecordsBean implements Serializable {

        private boolean readStatus;
        /**
         * Kept as a string, so sorting by time or doing date arithmetic needs the caller to parse
         * it first.
         */
        private String recordCreateTime;
        private String recordDescription;
        private int recordId;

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

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }
    }
}
