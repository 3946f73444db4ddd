/*
 * Holds one product record as plain mutable state with no behaviour beyond accessors. The fields
 * carry prices, counts, ownership ids, timestamps kept as text, and several boolean flags such as
 * selection, top, hot-sale and new-sale. A static nested SgpProductBean carries a second set of
 * attributes: brand and image ids, tile and stretch markers, rendering floats and ERP-related ids.
 * The outer object holds up to two such beans plus lists of ClassifyVO and ProductParamVO. After
 * construction only the parameter list is non-null, numeric fields start at zero and booleans
 * start false.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a member changes it, and bytes written before the change then fail to deserialize.
 * Serializing an instance also writes every referenced list element and nested bean, so each of
 * those types must be serializable too.
 */
public class ProductNewVO implements Serializable {
    /**
     * id and productId are two independent strings, and no setter keeps them in step.
     */
    private String id;
    private String productId;
    private String name;
    private String chain;
    private String label;
    private String keyword;
    /**
     * Compare prices with compareTo, not equals. equals also checks scale, so new
     * BigDecimal("1.0") and new BigDecimal("1.00") are not equal, while compareTo returns 0 for
     * them.
     */
    private BigDecimal price;
    /**
     * memberPrice, supplyPrice and minSalePrice stay null until set, and no ordering is enforced.
     * For example, minSalePrice may be stored above price.
     */
    private BigDecimal memberPrice;
    private BigDecimal supplyPrice;
    private BigDecimal minSalePrice;
    /**
     * thumbListShadow and thumbListShadow1 are separate strings, and neither is tied to the nested
     * bean's own thumbListShadow. Setting one leaves the others unchanged.
     */
    private String thumbListShadow;
    private String thumbListShadow1;
    /**
     * Creation and update times are stored as raw strings with no parsing. Sorting them compares
     * text, which matches time order only if every value uses the same fixed-width format.
     */
    private String createTime;
    private String createBy;
    private String updateTime;
    private String updateBy;
    private boolean enable;
    /**
     * Primitive int fields start at 0, so an unset value cannot be told apart from a real 0.
     */
    private int deliveryCycle;
    private int orderByNumber;
    private String priceMode;
    private int spacePropertyId;
    private String storeId;
    private int supplierUserId;
    /**
     * Typed as Object, so these accept any value. Readers must check the runtime type before
     * casting, or risk a ClassCastException.
     */
    private Object onShelfDate;
    private Object offShelfDate;
    /**
     * isShow is a String rather than a boolean, so null is a third state distinct from any text
     * value.
     */
    private String isShow;
    /**
     * Any int is accepted as state, and no set of valid codes is checked here.
     */
    private int state;
    private String remark;
    /**
     * soldCount and totalCount are stored independently, so nothing keeps soldCount at or below
     * totalCount. A ratio computed from them in int arithmetic truncates: 3 / 4 gives 0. Dividing
     * by a totalCount of 0 throws ArithmeticException.
     */
    private int soldCount;
    private int totalCount;
    private String unit;

    /**
     * The accessors for this field are isSelected() and setSelected(), so JavaBeans introspection
     * sees a property named "selected". Field-based mappers see "isSelected" instead.
     */
    private boolean isSelected;
    /**
     * These view flags are only stored, and none of them changes any other field.
     */
    private boolean displaySynchronizationButton;
    private boolean isTop;
    private boolean hotSale;
    private boolean newSale;
    private String sgpProductCategoryStr;
    /**
     * A Float wrapper, so it can be null. Unboxing a null into a float throws
     * NullPointerException.
     */
    private Float commissionRate;
    /**
     * sgpProduct and sgpProductView are separate references of the same type. Setting one does not
     * touch the other, and both start null.
     */
    private SgpProductBean sgpProduct;
    private SgpProductBean sgpProductView;
    /**
     * Both category lists start null, unlike the parameter list, so callers iterating them need a
     * null check.
     */
    private List<ClassifyVO> sgpProductCategoryViewList;
    private List<ClassifyVO> sgpProductCategoryList;
    private List<ProductParamVO> sgpProductParamList;

    /**
     * Returns the selection flag, which defaults to false.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isHotSale() {
        return hotSale;
    }

    public void setHotSale(boolean hotSale) {
        this.hotSale = hotSale;
    }

    public boolean isNewSale() {
        return newSale;
    }

    public void setNewSale(boolean newSale) {
        this.newSale = newSale;
    }

    /**
     * Only the parameter list is created here, so getSgpProductParamList() returns an empty list
     * on a new instance. Java deserialization does not run this constructor, so the list's state
     * on a deserialized object comes from the stream and may be null.
     */
    public ProductNewVO(){
        sgpProductParamList = new ArrayList<>();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    /**
     * Returns the stored list itself, so adding to or clearing it changes this object's state.
     */
    public List<ProductParamVO> getSgpProductParamList() {
        return sgpProductParamList;
    }

    /**
     * Stores the reference as given, replacing the list made in the constructor. Passing null
     * makes later getters return null.
     */
    public void setSgpProductParamList(List<ProductParamVO> sgpProductParamList) {
        this.sgpProductParamList = sgpProductParamList;
    }

    /**
     * May return null when no rate has been set.
     */
    public Float getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(Float commissionRate) {
        this.commissionRate = commissionRate;
    }

    /**
     * The boolean is read through a get-prefixed accessor, so introspection reports a property
     * named "isTop". The selection flag, by contrast, is exposed as "selected".
     */
    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean top) {
        isTop = top;
    }

    /**
     * This string is not derived from either category list, and setting it leaves the lists
     * unchanged.
     */
    public String getSgpProductCategoryStr() {
        return sgpProductCategoryStr;
    }

    public void setSgpProductCategoryStr(String sgpProductCategoryStr) {
        this.sgpProductCategoryStr = sgpProductCategoryStr;
    }


    /**
     * Null until set, as no constructor initializes this list.
     */
    public List<ClassifyVO> getSgpProductCategoryViewList() {
        return sgpProductCategoryViewList;
    }

    public void setSgpProductCategoryViewList(List<ClassifyVO> sgpProductCategoryViewList) {
        this.sgpProductCategoryViewList = sgpProductCategoryViewList;
    }


    public List<ClassifyVO> getSgpProductCategoryList() {
        return sgpProductCategoryList;
    }

    public void setSgpProductCategoryList(List<ClassifyVO> sgpProductCategoryList) {
        this.sgpProductCategoryList = sgpProductCategoryList;
    }

    /**
     * Null until setSgpProductView is called.
     */
    public SgpProductBean getSgpProductView() {
        return sgpProductView;
    }

    public boolean isDisplaySynchronizationButton() {
        return displaySynchronizationButton;
    }

    public void setDisplaySynchronizationButton(boolean displaySynchronizationButton) {
        this.displaySynchronizationButton = displaySynchronizationButton;
    }

    /**
     * Stores the bean reference itself, so later changes made through the caller's reference show
     * up here.
     */
    public void setSgpProductView(SgpProductBean sgpProductView) {
        this.sgpProductView = sgpProductView;
    }

    public String getChain() {
        return chain;
    }

    public void setChain(String chain) {
        this.chain = chain;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns 0 when never set.
     */
    public int getDeliveryCycle() {
        return deliveryCycle;
    }

    public void setDeliveryCycle(int deliveryCycle) {
        this.deliveryCycle = deliveryCycle;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the raw string, which may be null, unlike the boolean flags that default to false.
     */
    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public BigDecimal getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(BigDecimal memberPrice) {
        this.memberPrice = memberPrice;
    }

    public BigDecimal getMinSalePrice() {
        return minSalePrice;
    }

    public void setMinSalePrice(BigDecimal minSalePrice) {
        this.minSalePrice = minSalePrice;
    }

    /**
     * Returns whatever object was stored, or null. The caller must cast it.
     */
    public Object getOffShelfDate() {
        return offShelfDate;
    }

    public void setOffShelfDate(Object offShelfDate) {
        this.offShelfDate = offShelfDate;
    }

    public Object getOnShelfDate() {
        return onShelfDate;
    }

    public void setOnShelfDate(Object onShelfDate) {
        this.onShelfDate = onShelfDate;
    }

    /**
     * Any int is stored, including duplicates across products. Code that sorts by this value has
     * to decide how to order ties.
     */
    public int getOrderByNumber() {
        return orderByNumber;
    }

    public void setOrderByNumber(int orderByNumber) {
        this.orderByNumber = orderByNumber;
    }

    public String getPriceMode() {
        return priceMode;
    }

    public void setPriceMode(String priceMode) {
        this.priceMode = priceMode;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Null until set. Chained calls such as getSgpProduct().getName() throw NullPointerException
     * on a fresh instance.
     */
    public SgpProductBean getSgpProduct() {
        return sgpProduct;
    }

    public void setSgpProduct(SgpProductBean sgpProduct) {
        this.sgpProduct = sgpProduct;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

    public int getSpacePropertyId() {
        return spacePropertyId;
    }

    public void setSpacePropertyId(int spacePropertyId) {
        this.spacePropertyId = spacePropertyId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Primitive int, so 0 stands in for unset. storeId, by contrast, is a nullable String.
     */
    public int getSupplierUserId() {
        return supplierUserId;
    }

    public void setSupplierUserId(int supplierUserId) {
        this.supplierUserId = supplierUserId;
    }

    public BigDecimal getSupplyPrice() {
        return supplyPrice;
    }

    public void setSupplyPrice(BigDecimal supplyPrice) {
        this.supplyPrice = supplyPrice;
    }

    public String getThumbListShadow() {
        return thumbListShadow;
    }

    public void setThumbListShadow(String thumbListShadow) {
        this.thumbListShadow = thumbListShadow;
    }

    public String getThumbListShadow1() {
        return thumbListShadow1;
    }

    public void setThumbListShadow1(String thumbListShadow1) {
        this.thumbListShadow1 = thumbListShadow1;
    }

    /**
     * Not checked against soldCount, so callers cannot assume totalCount is at least soldCount.
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


    /**
     * Static nested, so an instance holds no reference to an enclosing ProductNewVO. It can be
     * created and serialized on its own without pulling the outer object along.
     */
    public static class SgpProductBean implements Serializable {
        private String id;
        private String name;
        private String subName;
        /**
         * Held as a binary double, unlike the outer BigDecimal prices, so decimal amounts such as
         * 0.1 are not exact. new BigDecimal(double) keeps that binary error, while
         * BigDecimal.valueOf(double) goes through the shortest decimal string and yields 0.1.
         */
        private double price;
        /**
         * Long wrappers, so imageId and brandId may be null. Unboxing them to long throws
         * NullPointerException.
         */
        private Long imageId;
        private Long brandId;
        private int brandSeriesId;
        /**
         * The rendering floats, including multiplyAlpha and the input* values, default to 0.0f. No
         * range is enforced.
         */
        private float multiplyAlpha;
        /**
         * Stretch and tile markers come in int form and in String form. productIsStretch,
         * productIsTile, erpProductTypeIsStretch, erpProductTypeIsTile and productTypeIsTile are
         * all set independently, and no code here keeps them consistent.
         */
        private int productIsStretch;
        private int designerProductTypeId;
        /**
         * Flag-like values such as isDeleted, isOnShelf, isTop and isFromErp are Strings. There is
         * no boolean conversion, so callers compare the raw text and must handle null.
         */
        private String isDeleted;
        private String createTime;
        private String createBy;
        private String updateTime;
        private String updateBy;
        private  String syncDate;

        private String brandName;
        private String topDate;
        private String remark;


        private String isOnShelf;


        private String productBelong;



        private Long erpProductId;
        /**
         * paramData is kept as an unparsed string. The outer sgpProductParamList is not filled
         * from it by anything in this class.
         */
        private String paramData;

        private String isTop;
        /**
         * worksReferenceCount is a String while usedCount is an int. Numeric use needs parsing,
         * and Integer.parseInt throws NumberFormatException on null or non-digit text.
         */
        private String worksReferenceCount;
        private String partNumber;
        private String mjProductId;
        private String isFromErp;
        private int userId;

        /**
         * The outline points are stored as one raw string with no parsing or validation.
         */
        private String floorOutlinePointsData;
        private String thumbList;

        private String thumbListShadow;

        private String erpProductTypeIsStretch;
        private String erpProductTypeIsTile;
        private String productTypeIsTile;


        private String isFloorMultiply;


        private String  layer;


        private String isNeedMultiply;




        private String isNeedScreen ;


        /**
         * screenAlpha is a String while multiplyAlpha is a float, so the two alpha values need
         * different handling.
         */
        private String screenAlpha;




        private String description;
        private String isNotNeedShadow ;

        /**
         * modifiedDate and createdDate sit alongside createTime and updateTime. All four are
         * independent strings.
         */
        private String  modifiedDate;
        private  String productAlbumData;
        private String  productBrowseData;
        private int modelId;


        /**
         * Returns 0 when unset, which matches an explicit 0.
         */
        private int productIsTile;
        private int showLevel;



        private int usedCount;



        private int productTypeId;
        private String factoryNumber;
        private String createdDate;
        private float inputSaturation;
        private float inputBrightness;
        private float inputContrast;

        private int designerId;

        private boolean enable;

        /**
         * imageFile and imageId are separate fields. Setting one does not update the other.
         */
        private SchemeStoreVO.CollocationImageFileBean imageFile;



        public String getErpProductTypeIsStretch() {
            return erpProductTypeIsStretch;
        }

        public void setErpProductTypeIsStretch(String erpProductTypeIsStretch) {
            this.erpProductTypeIsStretch = erpProductTypeIsStretch;
        }

        public String getErpProductTypeIsTile() {
            return erpProductTypeIsTile;
        }

        public void setErpProductTypeIsTile(String erpProductTypeIsTile) {
            this.erpProductTypeIsTile = erpProductTypeIsTile;
        }

        public String getLayer() {
            return layer;
        }

        public void setLayer(String layer) {
            this.layer = layer;
        }



        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getThumbListShadow() {
            return thumbListShadow;
        }

        public void setThumbListShadow(String thumbListShadow) {
            this.thumbListShadow = thumbListShadow;
        }

        public String getProductTypeIsTile() {
            return productTypeIsTile;
        }

        public void setProductTypeIsTile(String productTypeIsTile) {
            this.productTypeIsTile = productTypeIsTile;
        }

        public String getFloorOutlinePointsData() {
            return floorOutlinePointsData;
        }

        public void setFloorOutlinePointsData(String floorOutlinePointsData) {
            this.floorOutlinePointsData = floorOutlinePointsData;
        }

        public String getIsFloorMultiply() {
            return isFloorMultiply;
        }

        public void setIsFloorMultiply(String isFloorMultiply) {
            this.isFloorMultiply = isFloorMultiply;
        }

        public float getMultiplyAlpha() {
            return multiplyAlpha;
        }

        public void setMultiplyAlpha(float multiplyAlpha) {
            this.multiplyAlpha = multiplyAlpha;
        }

        public float getInputSaturation() {
            return inputSaturation;
        }

        public void setInputSaturation(float inputSaturation) {
            this.inputSaturation = inputSaturation;
        }

        public float getInputBrightness() {
            return inputBrightness;
        }

        public void setInputBrightness(float inputBrightness) {
            this.inputBrightness = inputBrightness;
        }

        public float getInputContrast() {
            return inputContrast;
        }

        public void setInputContrast(float inputContrast) {
            this.inputContrast = inputContrast;
        }

        public String getIsNotNeedShadow() {
            return isNotNeedShadow;
        }

        public void setIsNotNeedShadow(String isNotNeedShadow) {
            this.isNotNeedShadow = isNotNeedShadow;
        }

        public String getIsNeedScreen() {
            return isNeedScreen;
        }

        public void setIsNeedScreen(String isNeedScreen) {
            this.isNeedScreen = isNeedScreen;
        }

        public String getScreenAlpha() {
            return screenAlpha;
        }

        public void setScreenAlpha(String screenAlpha) {
            this.screenAlpha = screenAlpha;
        }

        public String getIsNeedMultiply() {
            return isNeedMultiply;
        }

        public void setIsNeedMultiply(String isNeedMultiply) {
            this.isNeedMultiply = isNeedMultiply;
        }

        public Long getBrandId() {
            return brandId;
        }

        public void setBrandId(Long brandId) {
            this.brandId = brandId;
        }

        public int getBrandSeriesId() {
            return brandSeriesId;
        }

        public void setBrandSeriesId(int brandSeriesId) {
            this.brandSeriesId = brandSeriesId;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getDesignerId() {
            return designerId;
        }

        public void setDesignerId(int designerId) {
            this.designerId = designerId;
        }

        public int getDesignerProductTypeId() {
            return designerProductTypeId;
        }

        public void setDesignerProductTypeId(int designerProductTypeId) {
            this.designerProductTypeId = designerProductTypeId;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public Long getErpProductId() {
            return erpProductId;
        }

        public void setErpProductId(Long erpProductId) {
            this.erpProductId = erpProductId;
        }

        public String getFactoryNumber() {
            return factoryNumber;
        }

        public void setFactoryNumber(String factoryNumber) {
            this.factoryNumber = factoryNumber;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Null until setImageFile is called.
         */
        public SchemeStoreVO.CollocationImageFileBean getImageFile() {
            return imageFile;
        }

        public void setImageFile(SchemeStoreVO.CollocationImageFileBean imageFile) {
            this.imageFile = imageFile;
        }

        public Long getImageId() {
            return imageId;
        }

        public void setImageId(Long imageId) {
            this.imageId = imageId;
        }

        public String getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getIsFromErp() {
            return isFromErp;
        }

        public void setIsFromErp(String isFromErp) {
            this.isFromErp = isFromErp;
        }

        public String getIsOnShelf() {
            return isOnShelf;
        }

        public void setIsOnShelf(String isOnShelf) {
            this.isOnShelf = isOnShelf;
        }

        public String getIsTop() {
            return isTop;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        public String getMjProductId() {
            return mjProductId;
        }

        public void setMjProductId(String mjProductId) {
            this.mjProductId = mjProductId;
        }

        public int getModelId() {
            return modelId;
        }

        public void setModelId(int modelId) {
            this.modelId = modelId;
        }

        public String getModifiedDate() {
            return modifiedDate;
        }

        public void setModifiedDate(String modifiedDate) {
            this.modifiedDate = modifiedDate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParamData() {
            return paramData;
        }

        public void setParamData(String paramData) {
            this.paramData = paramData;
        }

        public String getPartNumber() {
            return partNumber;
        }

        public void setPartNumber(String partNumber) {
            this.partNumber = partNumber;
        }

        /**
         * Returns 0.0 when never set.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getProductAlbumData() {
            return productAlbumData;
        }

        public void setProductAlbumData(String productAlbumData) {
            this.productAlbumData = productAlbumData;
        }

        public String getProductBelong() {
            return productBelong;
        }

        public void setProductBelong(String productBelong) {
            this.productBelong = productBelong;
        }

        public String getProductBrowseData() {
            return productBrowseData;
        }

        public void setProductBrowseData(String productBrowseData) {
            this.productBrowseData = productBrowseData;
        }

        public int getProductIsStretch() {
            return productIsStretch;
        }

        public void setProductIsStretch(int productIsStretch) {
            this.productIsStretch = productIsStretch;
        }

        public int getProductIsTile() {
            return productIsTile;
        }

        public void setProductIsTile(int productIsTile) {
            this.productIsTile = productIsTile;
        }

        public int getProductTypeId() {
            return productTypeId;
        }

        public void setProductTypeId(int productTypeId) {
            this.productTypeId = productTypeId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getShowLevel() {
            return showLevel;
        }

        public void setShowLevel(int showLevel) {
            this.showLevel = showLevel;
        }

        public String getSubName() {
            return subName;
        }

        public void setSubName(String subName) {
            this.subName = subName;
        }

        public String getSyncDate() {
            return syncDate;
        }

        public void setSyncDate(String syncDate) {
            this.syncDate = syncDate;
        }

        public String getThumbList() {
            return thumbList;
        }

        public void setThumbList(String thumbList) {
            this.thumbList = thumbList;
        }

        public String getTopDate() {
            return topDate;
        }

        public void setTopDate(String topDate) {
            this.topDate = topDate;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getUsedCount() {
            return usedCount;
        }

        public void setUsedCount(int usedCount) {
            this.usedCount = usedCount;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Returns the count as text, possibly null.
         */
        public String getWorksReferenceCount() {
            return worksReferenceCount;
        }

        public void setWorksReferenceCount(String worksReferenceCount) {
            this.worksReferenceCount = worksReferenceCount;
        }
    }
}
