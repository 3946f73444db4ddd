/*
 * Carries one works record: names, type ids, background and collocation image references, pricing,
 * creator, and attached image and product lists. The accessors store and return the given objects,
 * so a list from getImageFiles or getProductList is the same list the object holds, and changes to
 * it show through. The nested ProductListBean describes each product entry. With no
 * serialVersionUID declared, Java serialization derives one from the class shape, so adding or
 * removing a field breaks reading of instances serialized before.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PlaneWorksVO implements Serializable {
    /**
     * Boxed Long, so an unset id is null, and unboxing it into a long throws NullPointerException.
     */
    private Long id;
    private String name;
    private String description;
    private Long spaceTypeID;
    private String spaceTypeName;
    private Long styleTypeId;
    /**
     * Image name and suffix are kept as separate strings, and this class has no code that joins
     * them into one file name.
     */
    private Long bgImageID;
    private String bgImageName;
    private String bgImageSuffix;
    private Long collocationImageID;
    private String collocationImageName;
    private String collocationImageSuffix;
    private String collocationData;
    /**
     * BigDecimal equals compares scale too: 12.0 and 12.00 are unequal by equals, but compareTo
     * returns 0, so compare prices with compareTo.
     */
    private BigDecimal preMarketPrice;
    /**
     * Held as text, not a number, so it gets no numeric checks, and any arithmetic on it needs
     * parsing first, which throws NumberFormatException for non-numeric text.
     */
    private String modifiedTotalPrice;
    /**
     * A single string rather than a list, and its format is not checked here.
     */
    private String productIDs;
    /**
     * Boxed Long that is null until set, unlike the primitive long of the same name in
     * SchemeMineStoreAndMj, which defaults to 0.
     */
    private Long createdDateTime;
    private UserVO createUserVO;
    /**
     * Element type is SchemeStoreVO.ImageFileBean, so changing that nested class changes what this
     * list holds.
     */
    private List<SchemeStoreVO.ImageFileBean> imageFiles;
    private List<ProductListBean> productList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getSpaceTypeID() {
        return spaceTypeID;
    }

    public void setSpaceTypeID(Long spaceTypeID) {
        this.spaceTypeID = spaceTypeID;
    }

    public String getSpaceTypeName() {
        return spaceTypeName;
    }

    public void setSpaceTypeName(String spaceTypeName) {
        this.spaceTypeName = spaceTypeName;
    }

    public Long getStyleTypeId() {
        return styleTypeId;
    }

    public void setStyleTypeId(Long styleTypeId) {
        this.styleTypeId = styleTypeId;
    }

    public Long getBgImageID() {
        return bgImageID;
    }

    public void setBgImageID(Long bgImageID) {
        this.bgImageID = bgImageID;
    }

    public String getBgImageName() {
        return bgImageName;
    }

    public void setBgImageName(String bgImageName) {
        this.bgImageName = bgImageName;
    }

    public String getBgImageSuffix() {
        return bgImageSuffix;
    }

    public void setBgImageSuffix(String bgImageSuffix) {
        this.bgImageSuffix = bgImageSuffix;
    }

    public Long getCollocationImageID() {
        return collocationImageID;
    }

    public void setCollocationImageID(Long collocationImageID) {
        this.collocationImageID = collocationImageID;
    }

    public String getCollocationImageName() {
        return collocationImageName;
    }

    public void setCollocationImageName(String collocationImageName) {
        this.collocationImageName = collocationImageName;
    }

    public String getCollocationImageSuffix() {
        return collocationImageSuffix;
    }

    public void setCollocationImageSuffix(String collocationImageSuffix) {
        this.collocationImageSuffix = collocationImageSuffix;
    }

    public String getCollocationData() {
        return collocationData;
    }

    public void setCollocationData(String collocationData) {
        this.collocationData = collocationData;
    }

    public BigDecimal getPreMarketPrice() {
        return preMarketPrice;
    }

    public void setPreMarketPrice(BigDecimal preMarketPrice) {
        this.preMarketPrice = preMarketPrice;
    }

    public String getModifiedTotalPrice() {
        return modifiedTotalPrice;
    }

    public void setModifiedTotalPrice(String modifiedTotalPrice) {
        this.modifiedTotalPrice = modifiedTotalPrice;
    }

    public String getProductIDs() {
        return productIDs;
    }

    public void setProductIDs(String productIDs) {
        this.productIDs = productIDs;
    }

    public Long getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(Long createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public UserVO getCreateUserVO() {
        return createUserVO;
    }

    public void setCreateUserVO(UserVO createUserVO) {
        this.createUserVO = createUserVO;
    }

    public List<SchemeStoreVO.ImageFileBean> getImageFiles() {
        return imageFiles;
    }

    public void setImageFiles(List<SchemeStoreVO.ImageFileBean> imageFiles) {
        this.imageFiles = imageFiles;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    /**
     * One product entry; it keeps its own image name and suffix strings rather than an image bean.
     */
    public static class ProductListBean implements Serializable {
        private Long id;
        private String name;
        /**
         * A float is binary floating point: 0.1f is stored as 0.100000001490116..., so summing
         * prices can drift, while the outer class holds its own price as BigDecimal.
         */
        private float price;
        private String imageName;
        private String imageSuffix;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getImageName() {
            return imageName;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public String getImageSuffix() {
            return imageSuffix;
        }

        public void setImageSuffix(String imageSuffix) {
            this.imageSuffix = imageSuffix;
        }

    }

}
