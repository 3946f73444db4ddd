/*
 * Holds one product's data for the UI layer. This covers catalogue identifiers and prices, display
 * names, string-coded flags, on-screen placement and image-adjustment values, outline and point
 * data kept as text, and nested lists of related products, shadows, parameters and curtain models.
 * Nearly every member is a plain accessor pair over its own field, and no setter validates, copies
 * or cross-updates another field. The exceptions are getImageURL and getModelURL, which build
 * their results from name and suffix fields through FileUtil. Java serialization writes the whole
 * graph except the two transient Bitmap members, which come back null.
 */
package com.sellavio.sceneGuide.ui.entities;

import android.graphics.Bitmap;

import com.sellavio.sceneGuide.ui.util.FileUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The class declares no serialVersionUID, so the serialization runtime derives one from the class
 * structure. Adding, removing or retyping members changes that value, and instances serialized
 * before the change then fail to deserialize.
 */
public class ProductVO implements Serializable {

    /**
     * Each of these seven starts as a boxed zero, so its getter returns 0 rather than null until a
     * setter stores something else, and a setter will store null too. new Long creates a fresh
     * object each time, so for two new instances a.getId() == b.getId() is false while
     * a.getId().equals(b.getId()) is true.
     */
    private Long
            id = new Long(0L)
            , totalCount = new Long(0L)
            , brandID = new Long(0L)
            , workID = new Long(0L)
            , productTypeID = new Long(0L)
            , erpProductTypeID = new Long(0L)
            , circleID = new Long(0L);
    /**
     * Plain int, defaulting to 0 and stored as given; nothing here checks it against any list
     * size.
     */
    private int position = 0;


    /**
     * Public, so callers can write it directly or through the accessor pair; both reach the same
     * storage, and a direct write is what getCurtainMinTermsData then returns.
     */
    public String curtainMinTermsData;
    /**
     * Both start at new BigDecimal(0), which has scale 0. BigDecimal.equals also compares scale,
     * so a value of 0 here does not equal new BigDecimal("0.00"), while compareTo returns 0 for
     * the two.
     */
    private BigDecimal
            price = new BigDecimal(0),

            memberPrice = new BigDecimal(0);
    /**
     * String-coded values; isDeleted and isNew start as "0" and description as an empty string.
     * Setters store whatever text or null they get, with no parsing.
     */
    private String
            description = "",
            isDeleted = "0",
            isNew = "0";
    /**
     * Both ints default to 0 when nothing is set.
     */
    private int
            imageOrientation,

            buyCount;
    /**
     * These float fields have no initializer, so a fresh object reports scale 0 and rotation 0,
     * not 1, until setScale or setRotation is called. The saturation, brightness, alpha, contrast,
     * width and height values likewise start at 0.0f.
     */
    private float scale;
    private float rotation;
    private float inputSaturation;
    private float inputBrightness;
    private float multiplyAlpha;
    private float inputContrast;
    private float width;
    private float height;
    /**
     * Nine String fields with no defaults, each null until its setter runs; values are held as
     * text and nothing in this class converts them to numbers.
     */
    private String layer, p1x, p1y, p2x, p2y, p3x, p3y, p4x, p4y;
    private String descText, tagDic, tagName;
    /**
     * Unlike productTypeName and the image and model name fields further down, which start as
     * empty strings, these name fields start as null.
     */
    private String categoryName;
    private String designerProductTypeName;
    private String brandName;
    private String erpProductTypeName;
    private String standardName;
    private String materialName;
    private String colorName;
    private String styleName;
    /**
     * The album index is an int defaulting to 0, while productTypeIndex beside it is a String with
     * no default, so the two need different handling.
     */
    private int productAlbumIndex = 0;
    private String productTypeIndex;
    private int outlineRelatedIndex;
    private String isOutlineRelatedLayer;
    /**
     * Stored independently of the isNeedSDifferScale flag; setting either one leaves the other
     * unchanged.
     */
    private float differScale;
    private String isAndroid;
    private String isMultiplyView;
    private String isShadowLayer;
    private String mjProductId;
    private String thumbListShadow;
    /**
     * transient, so Java serialization skips it. A deserialized instance reads null here because
     * field initializers and constructors of a Serializable class do not run on deserialization.
     */
    private transient Bitmap highDefinitionBitmap;
    /**
     * Kept separate from erpProductTypeIsTile; each has its own accessor pair and neither copies
     * into the other.
     */
    private String productTypeIsTile;
    private int layersum;
    private String productIsStretch;
    private String isNoValuationProduct;
    private String storeProductId;
    private String sgpProductImportFlag;
    private String sgpProductCategoryStr;


    /**
     * Reads the boolean declared just below, which starts false.
     */
    public boolean isCopyProduct() {
        return isCopyProduct;
    }

    public void setCopyProduct(boolean copyProduct) {
        isCopyProduct = copyProduct;
    }

    private boolean isCopyProduct;


    public String getCurtainMinTermsData() {
        return curtainMinTermsData;
    }

    public void setCurtainMinTermsData(String curtainMinTermsData) {
        this.curtainMinTermsData = curtainMinTermsData;
    }

    public String getIsNoValuationProduct() {
        return isNoValuationProduct;
    }

    public void setIsNoValuationProduct(String isNoValuationProduct) {
        this.isNoValuationProduct = isNoValuationProduct;
    }

    /**
     * Returns null until set, unlike price and memberPrice, which start at zero.
     */
    public BigDecimal getPlatformSalesPrice() {
        return platformSalesPrice;
    }

    public void setPlatformSalesPrice(BigDecimal platformSalesPrice) {
        this.platformSalesPrice = platformSalesPrice;
    }

    private BigDecimal platformSalesPrice;

    public String getCustomerNickName() {
        return customerNickName;
    }

    public void setCustomerNickName(String customerNickName) {
        this.customerNickName = customerNickName;
    }

    /**
     * customerID has no initializer, so this returns null on a fresh object, and unboxing that
     * into a long throws NullPointerException.
     */
    public Long getCustomerID() {
        return customerID;
    }

    public void setCustomerID(Long customerID) {
        this.customerID = customerID;
    }

    private String customerNickName;
    private Long customerID;

    public String getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(String storeProductId) {
        this.storeProductId = storeProductId;
    }

    public String getSgpProductImportFlag() {
        return sgpProductImportFlag;
    }

    public void setSgpProductImportFlag(String sgpProductImportFlag) {
        this.sgpProductImportFlag = sgpProductImportFlag;
    }

    public String getSgpProductCategoryStr() {
        return sgpProductCategoryStr;
    }

    public void setSgpProductCategoryStr(String sgpProductCategoryStr) {
        this.sgpProductCategoryStr = sgpProductCategoryStr;
    }


    /**
     * W and H are Strings kept apart from the float width and height fields, so setting one pair
     * does not update the other.
     */
    private String W;
    private String H;
    private String editViewWidth;
    private String editViewHeight;

    public String getEditViewWidth() {
        return editViewWidth;
    }

    public void setEditViewWidth(String editViewWidth) {
        this.editViewWidth = editViewWidth;
    }

    public String getEditViewHeight() {
        return editViewHeight;
    }

    public void setEditViewHeight(String editViewHeight) {
        this.editViewHeight = editViewHeight;
    }

    /**
     * editViewScaleIndex is a String with no default, stored and returned as given.
     */
    public String getEditViewScaleIndex() {
        return editViewScaleIndex;
    }

    public void setEditViewScaleIndex(String editViewScaleIndex) {
        this.editViewScaleIndex = editViewScaleIndex;
    }

    private String editViewScaleIndex;

    public String getIsAndroid() {
        return isAndroid;
    }

    public void setIsAndroid(String isAndroid) {
        this.isAndroid = isAndroid;
    }

    public String getIsMultiplyView() {
        return isMultiplyView;
    }

    public void setIsMultiplyView(String isMultiplyView) {
        this.isMultiplyView = isMultiplyView;
    }

    public String getIsShadowLayer() {
        return isShadowLayer;
    }

    public void setIsShadowLayer(String isShadowLayer) {
        this.isShadowLayer = isShadowLayer;
    }

    public String getMjProductId() {
        return mjProductId;
    }

    public void setMjProductId(String mjProductId) {
        this.mjProductId = mjProductId;
    }


    public String getW() {
        return W;
    }

    public void setW(String x) {
        this.W = x;
    }

    public String getH() {
        return H;
    }

    public void setH(String y) {
        this.H = y;
    }


    /**
     * Both outline fields hold their data as single strings, null until set; nothing here splits
     * or parses them.
     */
    private String floorOutlinePointsData;
    private String curtainOutlinePointsData;
    private String isEditProductCount;
    private String isEditProductPrice;
    /**
     * Public with an accessor pair at the end of the class; direct writes and setProductAlbumData
     * share one field.
     */
    public String productAlbumData;



    /**
     * A boxed Float starting at 1.0f. setModifiedCountInWorks accepts null, after which unboxing
     * it for arithmetic throws NullPointerException. It is separate from the primitive
     * countInWorks, which also starts at 1.
     */
    private Float modifiedCountInWorks = 1.0f;
    /**
     * Held as a String, while price is a BigDecimal; no conversion between them happens in this
     * class.
     */
    private String modifiedPrice;

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getIsEditProductPrice() {
        return isEditProductPrice;
    }

    public void setIsEditProductPrice(String isEditProductPrice) {
        this.isEditProductPrice = isEditProductPrice;
    }

    public String getIsEditProductCount() {
        return isEditProductCount;
    }

    public void setIsEditProductCount(String isEditProductCount) {
        this.isEditProductCount = isEditProductCount;
    }

    public Float getModifiedCountInWorks() {
        return modifiedCountInWorks;
    }

    public void setModifiedCountInWorks(Float modifiedCountInWorks) {
        this.modifiedCountInWorks = modifiedCountInWorks;
    }

    public String getModifiedPrice() {
        return modifiedPrice;
    }

    public void setModifiedPrice(String modifiedPrice) {
        this.modifiedPrice = modifiedPrice;
    }

    public float getProductCount() {
        return productCount;
    }

    public void setProductCount(float productCount) {
        this.productCount = productCount;
    }

    /**
     * Primitive float, so it cannot be null and starts at 0.
     */
    private float productCount;

    public float getDifferScale() {
        return differScale;
    }

    public void setDifferScale(float differScale) {
        this.differScale = differScale;
    }



    /**
     * Defaults to false. The accessors drop the "is" prefix in the setter, so
     * setNeedSDifferScale(true) is what makes isNeedSDifferScale() return true.
     */
    private boolean isNeedSDifferScale;

    public boolean isNeedSDifferScale() {
        return isNeedSDifferScale;
    }

    public void setNeedSDifferScale(boolean needSDifferScale) {
        isNeedSDifferScale = needSDifferScale;
    }

    /**
     * Autoboxed through Long.valueOf, which returns a cached instance for 0, unlike the new
     * Long(0L) fields. It is a different field from erpProductTypeID in the group at the top.
     * getErpProductTypeId and getErpProductTypeID differ only in the case of the last letter, and
     * writing one leaves the other untouched.
     */
    private Long erpProductTypeId = 0L;
    private Long customTypeId;
    private String isModifiedProduct;
    private String isSaveSelectedProduct;

    public Long getErpProductTypeId() {
        return erpProductTypeId;
    }

    public void setErpProductTypeId(Long erpProductTypeId) {
        this.erpProductTypeId = erpProductTypeId;
    }

    public Long getCustomTypeId() {
        return customTypeId;
    }

    public void setCustomTypeId(Long customTypeId) {
        this.customTypeId = customTypeId;
    }

    public String getIsModifiedProduct() {
        return isModifiedProduct;
    }

    public void setIsModifiedProduct(String isModifiedProduct) {
        this.isModifiedProduct = isModifiedProduct;
    }

    public String getIsSaveSelectedProduct() {
        return isSaveSelectedProduct;
    }

    public void setIsSaveSelectedProduct(String isSaveSelectedProduct) {
        this.isSaveSelectedProduct = isSaveSelectedProduct;
    }

    /**
     * The initializer runs only on normal construction. Since the field is transient, a
     * deserialized instance holds null here, and getShadowBitmapArrayList returns null until the
     * setter stores a list.
     */
    private transient ArrayList<Bitmap> shadowBitmapArrayList = new ArrayList<Bitmap>();

    /**
     * Returns the live list rather than a copy, so bitmaps a caller adds or removes change this
     * object's list.
     */
    public ArrayList<Bitmap> getShadowBitmapArrayList() {
        return shadowBitmapArrayList;
    }

    public void setShadowBitmapArrayList(ArrayList<Bitmap> shadowBitmapArrayList) {
        this.shadowBitmapArrayList = shadowBitmapArrayList;
    }

    /**
     * Not transient, so it is written during serialization along with each element. Writing fails
     * with NotSerializableException if any element's class is not serializable.
     */
    private ArrayList<ThumbShadowVO> shadowVOArrayList = new ArrayList<>();

    public ArrayList<ThumbShadowVO> getShadowVOArrayList() {
        return shadowVOArrayList;
    }

    public void setShadowVOArrayList(ArrayList<ThumbShadowVO> shadowVOArrayList) {
        this.shadowVOArrayList = shadowVOArrayList;
    }

    public String getThumbListShadow() {
        return thumbListShadow;
    }

    public void setThumbListShadow(String thumbListShadow) {
        this.thumbListShadow = thumbListShadow;
    }

    private boolean isReplaced = false; //用来区分是否被替换的产品;

    public boolean isReplaced() {
        return isReplaced;
    }

    public void setReplaced(boolean replaced) {
        isReplaced = replaced;
    }

    private String isFloorMultiply;

    /**
     * Returns null before any set and after deserialization, since the backing field is transient.
     */
    public Bitmap getHighDefinitionBitmap() {
        return highDefinitionBitmap;
    }

    public void setHighDefinitionBitmap(Bitmap highDefinitionBitmap) {
        this.highDefinitionBitmap = highDefinitionBitmap;
    }

    public String getProductTypeIsTile() {
        return productTypeIsTile;
    }

    public void setProductTypeIsTile(String productTypeIsTile) {
        this.productTypeIsTile = productTypeIsTile;
    }

    /**
     * Plain int stored as given, defaulting to 0.
     */
    public int getLayersum() {
        return layersum;
    }

    public void setLayersum(int layersum) {
        this.layersum = layersum;
    }

    public Long getNumberHardcoverID() {
        return numberHardcoverID;
    }

    public void setNumberHardcoverID(Long numberHardcoverID) {
        this.numberHardcoverID = numberHardcoverID;
    }

    /**
     * No initializer, so this reads null until set.
     */
    private Long numberHardcoverID;

    public String getProductIsStretch() {
        return productIsStretch;
    }

    public void setProductIsStretch(String productIsStretch) {
        this.productIsStretch = productIsStretch;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    /**
     * isChoosed, isSelected and isChange are three separate booleans, each starting false; setting
     * one does not affect the others.
     */
    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    private boolean isChoosed;

    /**
     * Public, and also exposed through accessors; the setter and a direct write both change the
     * same field.
     */
    public boolean loseeffectiveness;
    public boolean isRefresh;

    public boolean isLoseeffectiveness() {
        return loseeffectiveness;
    }

    public void setLoseeffectiveness(boolean loseeffectiveness) {
        this.loseeffectiveness = loseeffectiveness;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    /**
     * Holds nested ProductVO instances, starting as an empty list. Serialization recurses into
     * each element with all of its own fields. The getter returns the live list, and the setter
     * keeps the caller's reference without copying, so the caller's later changes to that list
     * show up here.
     */
    private List<ProductVO> list = new ArrayList<>();

    public List<ProductVO> getList() {
        return list;
    }

    public void setList(List<ProductVO> list) {
        this.list = list;
    }

    /**
     * shadowLocation, iosShadowLocation and location are three independent references, all null
     * until set; each is serialized with the object when non-null.
     */
    public DesignerCollocationVO.ProductListBean.LocationBean getShadowLocation() {
        return shadowLocation;
    }

    public void setShadowLocation(DesignerCollocationVO.ProductListBean.LocationBean shadowLocation) {
        this.shadowLocation = shadowLocation;
    }


    public DesignerCollocationVO.ProductListBean.LocationBean getIosShadowLocation() {
        return iosShadowLocation;
    }

    public void setIosShadowLocation(DesignerCollocationVO.ProductListBean.LocationBean iosShadowLocation) {
        this.iosShadowLocation = iosShadowLocation;
    }

    private DesignerCollocationVO.ProductListBean.LocationBean shadowLocation;

    private DesignerCollocationVO.ProductListBean.LocationBean iosShadowLocation;

    public DesignerCollocationVO.ProductListBean.LocationBean getLocation() {
        return location;
    }

    public void setLocation(DesignerCollocationVO.ProductListBean.LocationBean location) {
        this.location = location;
    }

    private DesignerCollocationVO.ProductListBean.LocationBean location;

    /**
     * With no initializer the scale is 0 on a new instance, so any code multiplying by it gets 0
     * until setScale runs.
     */
    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public String getDescText() {
        return descText;
    }

    public void setDescText(String descText) {
        this.descText = descText;
    }

    public String getTagDic() {
        return tagDic;
    }

    public void setTagDic(String tagDic) {
        this.tagDic = tagDic;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getImageOrientation() {
        return imageOrientation;
    }

    public void setImageOrientation(int imageOrientation) {
        this.imageOrientation = imageOrientation;
    }

    public int getProductAlbumIndex() {
        return productAlbumIndex;
    }

    public void setProductAlbumIndex(int productAlbumIndex) {
        this.productAlbumIndex = productAlbumIndex;
    }

    public String getProductTypeIndex() {
        return productTypeIndex;
    }

    public void setProductTypeIndex(String productTypeIndex) {
        this.productTypeIndex = productTypeIndex;
    }

    public int getOutlineRelatedIndex() {
        return outlineRelatedIndex;
    }

    public void setOutlineRelatedIndex(int outlineRelatedIndex) {
        this.outlineRelatedIndex = outlineRelatedIndex;
    }

    public String getIsOutlineRelatedLayer() {
        return isOutlineRelatedLayer;
    }

    public void setIsOutlineRelatedLayer(String isOutlineRelatedLayer) {
        this.isOutlineRelatedLayer = isOutlineRelatedLayer;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDesignerProductTypeName() {
        return designerProductTypeName;
    }

    public void setDesignerProductTypeName(String designerProductTypeName) {
        this.designerProductTypeName = designerProductTypeName;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }


    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    private boolean isChange;
    /**
     * Boolean starting false, toggled only through setStamp.
     */
    private boolean stamp;

    public boolean isStamp() {
        return stamp;
    }

    public void setStamp(boolean stamp) {
        this.stamp = stamp;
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

    public float getMultiplyAlpha() {
        return multiplyAlpha;
    }

    public void setMultiplyAlpha(float multiplyAlpha) {
        this.multiplyAlpha = multiplyAlpha;
    }

    public float getInputContrast() {
        return inputContrast;
    }

    public void setInputContrast(float inputContrast) {
        this.inputContrast = inputContrast;
    }




    /**
     * isNeedOverlay and the neighbouring need/not-need flags are Strings with no default, so unset
     * ones read null rather than "0".
     */
    public String getIsNeedOverlay() {
        return isNeedOverlay;
    }

    public void setIsNeedOverlay(String isNeedOverlay) {
        this.isNeedOverlay = isNeedOverlay;
    }


    private String isNeedOverlay;
    private String isNotNeedShadow;
    public String getIsNotNeedShadow() {
        return isNotNeedShadow;
    }

    public void setIsNotNeedShadow(String isNotNeedShadow) {
        this.isNotNeedShadow = isNotNeedShadow;
    }

    /**
     * isNeedScreen and screenAlpha are both Strings; screenAlpha is not converted to a number
     * here.
     */
    private String isNeedScreen;
    private String screenAlpha;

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

    private String isNeedMultiply;

    public String getIsNotNeedEdit() {
        return isNotNeedEdit;
    }

    public void setIsNotNeedEdit(String isNotNeedEdit) {
        this.isNotNeedEdit = isNotNeedEdit;
    }

    private String isNotNeedEdit;

    /**
     * viewIndex is a String, stored as given.
     */
    public String getViewIndex() {
        return viewIndex;
    }

    public void setViewIndex(String viewIndex) {
        this.viewIndex = viewIndex;
    }

    private String viewIndex;

    public String getIsFloorMultiply() {
        return isFloorMultiply;
    }

    public void setIsFloorMultiply(String isFloorMultiply) {
        this.isFloorMultiply = isFloorMultiply;
    }
    
    public String getIosCurrentVersion() {
        return iosCurrentVersion;
    }

    public void setIosCurrentVersion(String iosCurrentVersion) {
        this.iosCurrentVersion = iosCurrentVersion;
    }
    
    private String iosCurrentVersion;
    /**
     * Float starting at 0, independent of scale and differScale.
     */
    private float subPinchScale;

    public float getSubPinchScale() {
        return subPinchScale;
    }

    public void setSubPinchScale(float subPinchScale) {
        this.subPinchScale = subPinchScale;
    }

    /**
     * Plain int defaulting to 0, stored without bounds checks.
     */
    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    private int min;

    public String getCurtainOutlinePointsData() {
        return curtainOutlinePointsData;
    }

    public void setCurtainOutlinePointsData(String curtainOutlinePointsData) {
        this.curtainOutlinePointsData = curtainOutlinePointsData;
    }

    public String getFloorOutlinePointsData() {
        return floorOutlinePointsData;
    }

    public void setFloorOutlinePointsData(String floorOutlinePointsData) {
        this.floorOutlinePointsData = floorOutlinePointsData;
    }

    /**
     * The eight p-coordinate accessors each read and write their own String field. Setting one
     * coordinate leaves the others as they were.
     */
    public String getP1x() {
        return p1x;
    }

    public void setP1x(String p1x) {
        this.p1x = p1x;
    }

    public String getP1y() {
        return p1y;
    }

    public void setP1y(String p1y) {
        this.p1y = p1y;
    }

    public String getP2x() {
        return p2x;
    }

    public void setP2x(String p2x) {
        this.p2x = p2x;
    }

    public String getP2y() {
        return p2y;
    }

    public void setP2y(String p2y) {
        this.p2y = p2y;
    }

    public String getP3x() {
        return p3x;
    }

    public void setP3x(String p3x) {
        this.p3x = p3x;
    }

    public String getP3y() {
        return p3y;
    }

    public void setP3y(String p3y) {
        this.p3y = p3y;
    }

    public String getP4x() {
        return p4x;
    }

    public void setP4x(String p4x) {
        this.p4x = p4x;
    }

    public String getP4y() {
        return p4y;
    }

    public void setP4y(String p4y) {
        this.p4y = p4y;
    }


    /**
     * The list starts empty, the getter exposes it live, and the setter keeps the caller's
     * reference, so null is stored if null is passed.
     */
    public List<DesignerCollocationVO.ProductListBean> getListBeen() {
        return listBeen;
    }

    public void setListBeen(List<DesignerCollocationVO.ProductListBean> listBeen) {
        this.listBeen = listBeen;
    }

    private List<DesignerCollocationVO.ProductListBean> listBeen = new ArrayList<>();

    /**
     * Same live-reference pattern as listBeen: the getter returns the field, and the setter stores
     * the given list without copying.
     */
    public List<ProductParamVO> getProductParamList() {
        return productParamList;
    }

    public void setProductParamList(List<ProductParamVO> productParamList) {
        this.productParamList = productParamList;
    }

    private List<ProductParamVO> productParamList = new ArrayList<>();

    public String getSgpProductCategoryId() {
        return sgpProductCategoryId;
    }

    public void setSgpProductCategoryId(String sgpProductCategoryId) {
        this.sgpProductCategoryId = sgpProductCategoryId;
    }

    private String sgpProductCategoryId;
    
    /**
     * The curtainModels list starts empty and is serialized with the object, so its elements must
     * be serializable when the object is written.
     */
    public List<CurtainModel> getCurtainModels() {
        return curtainModels;
    }

    public void setCurtainModels(List<CurtainModel> curtainModels) {
        this.curtainModels = curtainModels;
    }

    private List<CurtainModel> curtainModels = new ArrayList<>();

    public String getProductAlbumData() {
        return productAlbumData;
    }

    public void setProductAlbumData(String productAlbumData) {
        this.productAlbumData = productAlbumData;
    }

    public Long getHardcoverExistCount() {
        return hardcoverExistCount;
    }

    public void setHardcoverExistCount(Long hardcoverExistCount) {
        this.hardcoverExistCount = hardcoverExistCount;
    }

    /**
     * Public Long with no initializer, so it is null until set, directly or through
     * setHardcoverExistCount.
     */
    public Long hardcoverExistCount;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getErpProductTypeName() {
        return erpProductTypeName;
    }

    public void setErpProductTypeName(String erpProductTypeName) {
        this.erpProductTypeName = erpProductTypeName;
    }

    public String getBrandSeriesName() {
        return brandSeriesName;
    }

    public void setBrandSeriesName(String brandSeriesName) {
        this.brandSeriesName = brandSeriesName;
    }

    private String brandSeriesName;

    /**
     * supplierUserID starts at 0 through autoboxing. The public productName is a separate field
     * from name, which starts as an empty string, and productID is a String separate from the Long
     * id.
     */
    private Long supplierUserID=0L;
    public String productName;
    private String paramData, partNumber, productID, vrUrl;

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

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getVrUrl() {
        return vrUrl;
    }

    public void setVrUrl(String vrUrl) {
        this.vrUrl = vrUrl;
    }

    public Long getSupplierUserID() {
        return supplierUserID;
    }

    public void setSupplierUserID(Long supplierUserID) {
        this.supplierUserID = supplierUserID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * favoritedCount is separate from favoriteCount further down; each has its own accessor pair
     * and both start at 0.
     */
    private int favoritedCount;

    public int getFavoritedCount() {
        return favoritedCount;
    }

    public void setFavoritedCount(int favoritedCount) {
        this.favoritedCount = favoritedCount;
    }

    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The setter keeps the "Is" prefix, unlike setChoosed and setChange, so the bean property name
     * differs from the others.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getIsCircleProduct() {
        return isCircleProduct;
    }

    public void setIsCircleProduct(String isCircleProduct) {
        this.isCircleProduct = isCircleProduct;
    }

    private String isCircleProduct;

    public Long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }

    public String getThumbList() {
        return thumbList;
    }

    public void setThumbList(String thumbList) {
        this.thumbList = thumbList;
    }

    public Long getWorkID() {
        return workID;
    }

    public void setWorkID(Long workID) {
        this.workID = workID;
    }

    /**
     * thumbList is separate from thumbListShadow; both are Strings that start null.
     */
    private String thumbList;
    private String priceMode;

    public String getPriceMode() {
        return priceMode;
    }

    public void setPriceMode(String priceMode) {
        this.priceMode = priceMode;
    }

    public BigDecimal getSupplyPrice() {
        return supplyPrice;
    }

    public void setSupplyPrice(BigDecimal supplyPrice) {
        this.supplyPrice = supplyPrice;
    }

    public BigDecimal getMinSalePrice() {
        return minSalePrice;
    }

    public void setMinSalePrice(BigDecimal minSalePrice) {
        this.minSalePrice = minSalePrice;
    }

    /**
     * Both start null, unlike price and memberPrice, which start at zero.
     */
    private BigDecimal supplyPrice;
    private BigDecimal minSalePrice;


    public Long getErpProductTypeID() {
        return erpProductTypeID;
    }

    public void setErpProductTypeID(Long erpProductTypeID) {
        this.erpProductTypeID = erpProductTypeID;
    }


    public Long getCircleID() {
        return circleID;
    }

    public void setCircleID(Long circleID) {
        this.circleID = circleID;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    private String shopName;
    /**
     * soldCount has no initializer and reads null, while totalCount starts at a boxed zero.
     */
    private Long soldCount;

    public Long getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(Long soldCount) {
        this.soldCount = soldCount;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    private String errorMessage;

    public String getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    public String getGroupRemark() {
        return groupRemark;
    }

    public void setGroupRemark(String groupRemark) {
        this.groupRemark = groupRemark;
    }


    public BigDecimal getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(BigDecimal memberPrice) {
        this.memberPrice = memberPrice;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Both group fields are Strings that start null and are stored as given.
     */
    private String groupNumber;
    private String groupRemark;


    public String getProductBelong() {
        return productBelong;
    }

    public void setProductBelong(String productBelong) {
        this.productBelong = productBelong;
    }

    private String productBelong;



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

    /**
     * These two ERP flags are Strings, separate from productIsStretch and productTypeIsTile.
     */
    private String erpProductTypeIsStretch;
    private String erpProductTypeIsTile;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Free-form String, null until set; nothing here restricts its values.
     */
    private String state;

    public String getIsFromERP() {
        return isFromERP;
    }

    public void setIsFromERP(String isFromERP) {
        this.isFromERP = isFromERP;
    }

    private String isFromERP;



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

    public Long getBrandID() {
        return brandID;
    }

    public void setBrandID(Long brandID) {
        this.brandID = brandID;
    }

    public Long getProductTypeID() {
        return productTypeID;
    }

    public void setProductTypeID(Long productTypeID) {
        this.productTypeID = productTypeID;
    }

    public Long getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(Long createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    private Long createdDateTime;
    /**
     * Starts as an empty string, so getName returns "" rather than null on a fresh object.
     */
    private String name = "";

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getImageID() {
        return imageID;
    }

    public void setImageID(Long imageID) {
        this.imageID = imageID;
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public Long getModelID() {
        return modelID;
    }

    public void setModelID(Long modelID) {
        this.modelID = modelID;
    }

    public Long getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(Long usedCount) {
        this.usedCount = usedCount;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public BrandVO getBrandVO() {
        return brandVO;
    }

    public void setBrandVO(BrandVO brandVO) {
        this.brandVO = brandVO;
    }

    /**
     * These four also start as fresh boxed zeros, so their getters return 0 until a setter stores
     * another value, including null.
     */
    private Long imageID = new Long(0L);
    private Long userID = new Long(0L);
    private Long modelID = new Long(0L);
    private Long usedCount = new Long(0L);


    /**
     * Null until setBrandVO is called; it is serialized with the object when set.
     */
    private BrandVO brandVO;

    /**
     * These start as empty strings, not null, which is what getImageURL and getModelURL pass to
     * FileUtil when nothing has been set.
     */
    private String productTypeName = "";
    private String imageName = "";
    private String imageSuffix = "";
    private String imageURL = "";

    /**
     * isFavorited is a String flag starting at "0"; favoriteCount beside it is an int starting at
     * 0.
     */
    private String isFavorited = "0";
    private int favoriteCount = 0;
    private String modelName = "";
    private String modelSuffix = "";
    private String modelURL = "";

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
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

    /**
     * Builds the URL on each call by passing the current image name and suffix to
     * FileUtil.getFileURL, with null as the third argument. A later setImageName or setImageSuffix
     * changes the next result.
     */
    public String getImageURL() {
        String result = FileUtil.getFileURL(getImageName(), getImageSuffix(), null);

        return result;
    }

    /**
     * Same as the no-argument form but passes the caller's thumbType as the third argument, so the
     * two differ only in that value.
     */
    public String getImageURL(String thumbType) {
        return FileUtil.getFileURL(getImageName(), getImageSuffix(), thumbType);
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getIsFavorited() {
        return isFavorited;
    }

    public void setIsFavorited(String isFavorited) {
        this.isFavorited = isFavorited;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelSuffix() {
        return modelSuffix;
    }

    public void setModelSuffix(String modelSuffix) {
        this.modelSuffix = modelSuffix;
    }

    /**
     * Built on each call from the model name and suffix through FileUtil.getFileURL with a null
     * third argument, the same way getImageURL builds its URL.
     */
    public String getModelURL() {
        String result = FileUtil.getFileURL(getModelName(), getModelSuffix(), null);

        return result;
    }

    public void setModelURL(String modelURL) {
        this.modelURL = modelURL;
    }

    /**
     * Starts false; the setter name keeps the "Is" prefix.
     */
    public boolean isDownlonding() {
        return isDownlonding;
    }

    public void setIsDownlonding(boolean isDownlonding) {
        this.isDownlonding = isDownlonding;
    }

    /**
     * Unlike getModelURL, this returns the stored modelZipURL field directly, which starts as an
     * empty string.
     */
    public String getModelZipURL() {
        return modelZipURL;
    }

    public void setModelZipURL(String modelZipURL) {
        this.modelZipURL = modelZipURL;
    }


    private String modelZipURL = "";
    /**
     * Primitive float starting at 1, so it can never be null. It is separate from the boxed
     * modifiedCountInWorks, which also starts at 1.
     */
    private float countInWorks = 1;
    private boolean isDownlonding = false;

    public float getCountInWorks() {
        return countInWorks;
    }

    public void setCountInWorks(float countInWorks) {
        this.countInWorks = countInWorks;
    }

    public Long getErpProductID() {
        return erpProductID;
    }

    public void setErpProductID(Long erpProductID) {
        this.erpProductID = erpProductID;
    }

    /**
     * Another boxed zero made with new Long, so it reads 0 until set and compares by identity
     * under ==.
     */
    private Long erpProductID = new Long(0L);

}
