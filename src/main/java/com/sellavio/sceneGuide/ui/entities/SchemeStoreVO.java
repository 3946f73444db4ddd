/*
 * Describes one works entry with ids, name, state, price, text content, space and style types,
 * flags, image file references, image lists and a category list. Its two nested beans,
 * CollocationImageFileBean and ImageFileBean, are also used as field types by PlaneWorksVO and
 * SchemeMineStoreAndMj, so their shape is shared across entities. The accessors store and return
 * the given references, so the list getters hand out the live list. Java serialization of an
 * instance also serializes every non-transient object it reaches, so each element type must be
 * Serializable, or writing throws NotSerializableException.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

public class SchemeStoreVO implements Serializable {
    /**
     * Ids here are strings, while PlaneWorksVO keeps its id and type ids as Long, so moving values
     * between them needs conversion.
     */
    private String id;
    private String name;
    private String mjWorksId;
    /**
     * state and isTop are strings with no fixed set of values in this class; compare them with
     * equals, not ==, since == tests reference identity.
     */
    private String state;
    /**
     * A float, unlike the BigDecimal preMarketPrice of PlaneWorksVO and SchemeMineStoreAndMj; 0.1f
     * is stored as 0.100000001490116..., so converting between them can carry that error.
     */
    private float preMarketPrice;
    private String isTop;
    /**
     * Time held as text, with no parse on set.
     */
    private String createTime;
    private String description;
    private String vrContent;
    private String collocationData;
    private String spaceTypeId;
    private String spaceTypeName;
    private String styleTypeId;
    private String styleTypeName;
    /**
     * Primitive booleans that stay false until set, so unset and explicitly false look the same.
     */
    private boolean enable;
    /**
     * The accessors are isIsRecommend and setIsRecommend, so the JavaBeans property is named
     * isRecommend.
     */
    private boolean isRecommend;
    private boolean selected;
    /**
     * Public with no getter or setter, so code reads and writes it as a field; it starts false.
     */
    public boolean isShowPrice;
    /**
     * Both image references share the CollocationImageFileBean type and are null until set; the
     * background image does not use a separate type.
     */
    private CollocationImageFileBean collocationImageFile;
    private CollocationImageFileBean bgImageFile;
    /**
     * imageFiles and currentFiles are separate lists of the same element type; setting one does
     * not touch the other, and both start null.
     */
    private List<ImageFileBean> imageFiles;
    private List<ImageFileBean> currentFiles;
    /**
     * The element type is ClassifyVO, and the list is stored and returned as given.
     */
    private List<ClassifyVO> sgpStoreWorksCategoryList;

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

    public String getMjWorksId() {
        return mjWorksId;
    }

    public void setMjWorksId(String mjWorksId) {
        this.mjWorksId = mjWorksId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public float getPreMarketPrice() {
        return preMarketPrice;
    }

    public void setPreMarketPrice(float preMarketPrice) {
        this.preMarketPrice = preMarketPrice;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVrContent() {
        return vrContent;
    }

    public void setVrContent(String vrContent) {
        this.vrContent = vrContent;
    }

    public String getCollocationData() {
        return collocationData;
    }

    public void setCollocationData(String collocationData) {
        this.collocationData = collocationData;
    }

    public String getSpaceTypeId() {
        return spaceTypeId;
    }

    public void setSpaceTypeId(String spaceTypeId) {
        this.spaceTypeId = spaceTypeId;
    }

    public String getSpaceTypeName() {
        return spaceTypeName;
    }

    public void setSpaceTypeName(String spaceTypeName) {
        this.spaceTypeName = spaceTypeName;
    }

    public String getStyleTypeId() {
        return styleTypeId;
    }

    public void setStyleTypeId(String styleTypeId) {
        this.styleTypeId = styleTypeId;
    }

    public String getStyleTypeName() {
        return styleTypeName;
    }

    public void setStyleTypeName(String styleTypeName) {
        this.styleTypeName = styleTypeName;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public CollocationImageFileBean getCollocationImageFile() {
        return collocationImageFile;
    }

    public void setCollocationImageFile(CollocationImageFileBean collocationImageFile) {
        this.collocationImageFile = collocationImageFile;
    }

    public CollocationImageFileBean getBgImageFile() {
        return bgImageFile;
    }

    public void setBgImageFile(CollocationImageFileBean bgImageFile) {
        this.bgImageFile = bgImageFile;
    }

    public List<ImageFileBean> getImageFiles() {
        return imageFiles;
    }

    public void setImageFiles(List<ImageFileBean> imageFiles) {
        this.imageFiles = imageFiles;
    }

    public List<ImageFileBean> getCurrentFiles() {
        return currentFiles;
    }

    public void setCurrentFiles(List<ImageFileBean> currentFiles) {
        this.currentFiles = currentFiles;
    }

    public List<ClassifyVO> getSgpStoreWorksCategoryList() {
        return sgpStoreWorksCategoryList;
    }

    public void setSgpStoreWorksCategoryList(List<ClassifyVO> sgpStoreWorksCategoryList) {
        this.sgpStoreWorksCategoryList = sgpStoreWorksCategoryList;
    }

    /**
     * Has the same seven string fields as ImageFileBean and QueryStoresVO.MjFileBean but is a
     * distinct type, so converting between them means copying each field.
     */
    public static class CollocationImageFileBean implements Serializable {
        private String id;
        private String ext_100_100_url;
        private String ext_300_300_url;
        private String ext_500_500_url;
        private String orgFileUrl;
        private String fileKey;
        /**
         * fileKey and fileSuffix are separate, and nothing here combines them into one name.
         */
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

    /**
     * Element type of imageFiles and currentFiles here and of PlaneWorksVO.imageFiles; its seven
     * fields are strings that start null.
     */
    public static class ImageFileBean implements Serializable {
        private String id;
        private String ext_100_100_url;
        private String ext_300_300_url;
        private String ext_500_500_url;
        private String orgFileUrl;
        private String fileKey;
        /**
         * Same layout as CollocationImageFileBean, but a change to one class's fields does not
         * carry over to the other.
         */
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
