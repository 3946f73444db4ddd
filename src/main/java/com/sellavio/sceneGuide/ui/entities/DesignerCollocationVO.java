/*
 * Defines a plain serializable data model for a designer collocation. The outer object holds two
 * lists of product entries, and each entry carries its own product data. That data covers identity
 * and naming, placement (a location, scale, rotation, size and four string point pairs), image
 * references, rendering and editing flags, and prices and counts. There is no behaviour beyond
 * getters, setters and field initializers, so every rule lives in the defaults. Counts start at 1,
 * the two lists start empty, and brandID starts as zero. Creating an entry also sets its top-level
 * imageID to 0L, through the circleID initializer.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so both lists stay null until a setter runs; callers that iterate
 * them must handle null themselves.
 */
public class DesignerCollocationVO implements Serializable{

    /**
     * The "other" products are kept in a separate list from productList; the two share no elements
     * unless a caller puts the same bean into both.
     */
    private List<ProductListBean> otherProductList;
    private List<ProductListBean> productList;

    /**
     * Returns the stored list itself, so adding or removing elements through the returned
     * reference changes this object's contents.
     */
    public List<ProductListBean> getOtherProductList() {
        return this.otherProductList;
    }

    /**
     * Stores the given reference as is, null included; later changes made by the caller to that
     * list show up here.
     */
    public void setOtherProductList(List<ProductListBean> otherProductList) {
        this.otherProductList = otherProductList;
    }

    public List<ProductListBean> getProductList() {
        return this.productList;
    }

    /**
     * Replaces the whole main list; the old list is only dropped from this object, not cleared.
     */
    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    /**
     * One product placed in a collocation. Only field initializers run on construction, in
     * declaration order. As a result countInWorks, temparyCountInWorks and modifiedCountInWorks
     * start at 1, and imageName and imageSuffix start as empty strings rather than null.
     * productParamList and curtainModels start as empty lists, brandID holds 0, and imageID and
     * circleID both hold 0L. Every other field keeps the Java default: null, 0 or false.
     */
    public static class ProductListBean implements Serializable{
        private String brandName;
        private String categoryName;
        /**
         * The four point pairs are kept as text, not numbers, so any string or null is accepted
         * and nothing here parses or validates them.
         */
        private String p1x;
        private String p1y;
        private String p2x;
        private String p2y;
        private String p3x;
        private String p3y;
        private String p4x;
        private String p4y;

        /**
         * Image reference stored as a nested bean; it is independent of the imageID, imageName and
         * imageSuffix fields declared directly on this class, and setting one does not update the
         * other.
         */
        private ImageBean image;

        public ImageBean getImage() {
            return image;
        }
        public void setImage(ImageBean value) {
            this.image = value;
        }

        /**
         * Holds three loose values with no checks; imageID is a boxed Long, so it is null until
         * set rather than zero.
         */
        public static class ImageBean implements Serializable{
            private Long imageID;
            private String imageName;
            private String imageSuffix;

            public Long getImageID() {
                return imageID;
            }
            public void setImageID(Long value) {
                this.imageID = value;
            }

            public String getImageName() {
                return imageName;
            }
            public void setImageName(String value) {
                this.imageName = value;
            }

            public String getImageSuffix() {
                return imageSuffix;
            }
            public void setImageSuffix(String value) {
                this.imageSuffix = value;
            }
        }

        //额外标记当前的产品是否被替换
        private boolean isReplaced = false;
        //是否替换标记
        public boolean isReplaced(){
            return isReplaced;
        }
        /**
         * The getter isReplaced() and this setter together form a boolean bean property named
         * "replaced"; the flag starts false for every new entry.
         */
        public void setReplaced(boolean isReplaced){
            this.isReplaced = isReplaced;
        }

        //产品类型是否平铺
        private String productTypeIsTile;
        /**
         * Stored as a string flag; no code here compares it against fixed values, so its accepted
         * forms are decided by the callers.
         */
        public String getProductTypeIsTile() {
            return productTypeIsTile;
        }

        public void setProductTypeIsTile(String productTypeIsTile) {
            this.productTypeIsTile = productTypeIsTile;
        }

        //sgp产品分类id
        private String sgpProductCategoryId;
        public String getSgpProductCategoryId() {
            return sgpProductCategoryId;
        }

        public void setSgpProductCategoryId(String sgpProductCategoryId) {
            this.sgpProductCategoryId = sgpProductCategoryId;
        }


        /**
         * Kept as a string identifier, unlike erpProductID and numberHardcoverID, which are Long
         * values.
         */
        private String mjProductId;
        public String getMjProductId() {
            return mjProductId;
        }

        public void setMjProductId(String value) {
            this.mjProductId = value;
        }

        //产品是否拉伸
        private String productIsStretch;
        public String getProductIsStretch() {
            return productIsStretch;
        }

        public void setProductIsStretch(String value) {
            this.productIsStretch = value;
        }

        //被选中的serialNumber
        private String serialNumber;
        /**
         * A plain string with no link to viewIndex or productTypeIndex in this class.
         */
        public String getSerialNumber() {
            return serialNumber;
        }
        public void setSerialNumber(String value) {
            this.serialNumber = value;
        }

        //编辑视图产品实际缩放比例
        private String editViewScaleIndex;
        /**
         * Held as text, while scale, differScale and multiplyScale are floats; nothing converts
         * between these fields here.
         */
        public String getEditViewScaleIndex() {
            return editViewScaleIndex;
        }

        public void setEditViewScaleIndex(String editViewScaleIndex) {
            this.editViewScaleIndex = editViewScaleIndex;
        }

        //编辑视图产品实际宽
        private String editViewWidth;
        public String getEditViewWidth() {
            return editViewWidth;
        }
        public void setEditViewWidth(String value) {
            this.editViewWidth = value;
        }

        //编辑视图产品实际高
        private String editViewHeight;
        public String getEditViewHeight() {
            return editViewHeight;
        }
        public void setEditViewHeight(String value) {
            this.editViewHeight = value;
        }


        //正在替换的定制产品类型id
        private Long customTypeId;
        /**
         * Boxed Long, null until set, so unboxing it without a check throws NullPointerException.
         */
        public Long getCustomTypeId() {
            return customTypeId;
        }

        public void setCustomTypeId(Long value) {
            this.customTypeId = value;
        }

        //sgp产品分类临时字段
        private String sgpProductCategoryStr;
        public String getSgpProductCategoryStr() {
            return sgpProductCategoryStr;
        }

        public void setSgpProductCategoryStr(String value) {
            this.sgpProductCategoryStr = value;
        }

        //产品编号
        private String partNumber;
        public String getPartNumber() {
            return partNumber;
        }

        public void setPartNumber(String value) {
            this.partNumber = value;
        }

        //产品是否被修改过
        private String isModifiedProduct;
        public String getIsModifiedProduct() {
            return isModifiedProduct;
        }

        public void setIsModifiedProduct(String value) {
            this.isModifiedProduct = value;
        }

        /**
         * Starts at 1 so a newly built entry counts as one piece; the float type allows fractional
         * counts such as 2.5, and nothing here rejects zero or negative values.
         */
        private float countInWorks = 1;//作品中某个产品对应的张数
        public float getCountInWorks() {
            return countInWorks;
        }

        public void setCountInWorks(float value) {
            this.countInWorks = value;
        }

        //是否是可以被保存的已经替换的产品
        private String isSaveSelectedProduct;
        public String getIsSaveSelectedProduct() {
            return isSaveSelectedProduct;
        }
        public void setIsSaveSelectedProduct(String value) {
            this.isSaveSelectedProduct = value;
        }

        //两个产品之间的scale的差异
        private float differScale;
        /**
         * Defaults to 0 and is never derived here from scale or any other field; callers set it
         * directly.
         */
        public float getDifferScale() {
            return differScale;
        }
        public void setDifferScale(float value) {
            this.differScale = value;
        }

        //修改后的总价
        private String modifiedTotalPrice;
        /**
         * No code in this class computes this total from modifiedPrice and modifiedCountInWorks;
         * each of the three is set on its own.
         */
        public String getModifiedTotalPrice() {
            return modifiedTotalPrice;
        }
        public void setModifiedTotalPrice(String value) {
            this.modifiedTotalPrice = value;
        }

        //阴影位置
        private LocationBean shadowLocation;
        public LocationBean getShadowLocation() {
            return shadowLocation;
        }
        /**
         * Stores the reference given, so the caller and this bean share the same LocationBean and
         * later edits to its x or y are seen by both.
         */
        public void setShadowLocation(LocationBean value) {
            this.shadowLocation = value;
        }


        /**
         * A second, separate location beside shadowLocation; both start null and setting one
         * leaves the other unchanged.
         */
        private LocationBean iosShadowLocation;
        public LocationBean getIosShadowLocation() {
            return iosShadowLocation;
        }
        public void setIosShadowLocation(LocationBean value) {
            this.iosShadowLocation = value;
        }

        //是否是无估算的产品
        private String isNoValuationProduct;
        public String getIsNoValuationProduct() {
            return isNoValuationProduct;
        }
        public void setIsNoValuationProduct(String value) {
            this.isNoValuationProduct = value;
        }

        //标准名称
        private String standardName;
        public String getStandardName() {
            return standardName;
        }
        public void setStandardName(String value) {
            this.standardName = value;
        }

        //材质名称
        private String materialName;
        public String getMaterialName() {
            return materialName;
        }
        public void setMaterialName(String value) {
            this.materialName = value;
        }

        //花色名称
        private String colorName;
        public String getColorName() {
            return colorName;
        }
        public void setColorName(String value) {
            this.colorName = value;
        }


        //种类名称
        private String styleName;
        public String getStyleName() {
            return styleName;
        }
        public void setStyleName(String value) {
            this.styleName = value;
        }

        //第几层和选择的轮廓相关
        private int outlineRelatedIndex;
        /**
         * Primitive int, so an unset index reads as 0, which cannot be told apart from an explicit
         * 0.
         */
        public int getOutlineRelatedIndex() {
            return outlineRelatedIndex;
        }
        public void setOutlineRelatedIndex(int value) {
            this.outlineRelatedIndex = value;
        }

        //是否是和轮廓相关的层
        private String isOutlineRelatedLayer;
        public String getIsOutlineRelatedLayer() {
            return isOutlineRelatedLayer;
        }
        public void setIsOutlineRelatedLayer(String value) {
            this.isOutlineRelatedLayer = value;
        }

        //是否是阴影层
        private String isShadowLayer;
        public String getIsShadowLayer() {
            return isShadowLayer;
        }
        public void setIsShadowLayer(String value) {
            this.isShadowLayer = value;
        }


        //缩略显示里面是否添加阴影
        private String thumbListShadow;
        public String getThumbListShadow() {
            return thumbListShadow;
        }
        public void setThumbListShadow(String value) {
            this.thumbListShadow = value;
        }

        //选择产品的类型下标
        private String productTypeIndex;
        public String getProductTypeIndex() {
            return productTypeIndex;
        }
        public void setProductTypeIndex(String value) {
            this.productTypeIndex = value;
        }

        //MJ产品下载时需要用到的模块编号
        private String moduleID;
        public String getModuleID() {
            return moduleID;
        }
        public void setModuleID(String value) {
            this.moduleID = value;
        }

        //MJ产品的文件名
        private String fileName;
        /**
         * fileName and filrSuffix are stored apart and never joined here; callers build any full
         * name themselves.
         */
        public String getFileName() {
            return fileName;
        }
        public void setFileName(String value) {
            this.fileName = value;
        }

        //MJ产品文件的后缀名
        private String filrSuffix;
        /**
         * The field and accessor names are spelled filrSuffix; renaming them changes the bean
         * property name seen by any name-based mapping.
         */
        public String getFilrSuffix() {
            return filrSuffix;
        }
        public void setFilrSuffix(String value) {
            this.filrSuffix = value;
        }

        //MJ产品分层数
        private int layersum;
        /**
         * Defaults to 0 and has no lower or upper bound check.
         */
        public int getLayersum() {
            return layersum;
        }
        public void setLayersum(int value) {
            this.layersum = value;
        }

        //MJ定制硬包产品Id
        private Long numberHardcoverID;
        /**
         * Boxed Long with no default, unlike brandID, which starts at a Long holding zero.
         */
        public Long getNumberHardcoverID() {
            return numberHardcoverID;
        }
        public void setNumberHardcoverID(Long value) {
            this.numberHardcoverID = value;
        }

        //产品类型名称
        private String productTypeName;
        public String getProductTypeName() {
            return productTypeName;
        }
        public void setProductTypeName(String value) {
            this.productTypeName = value;
        }

        //当前产品参数列表
        private List<ProductParamVO> productParamList = new ArrayList<ProductParamVO>();
        /**
         * The list is created with the bean, so a getter call on a new entry returns an empty list
         * rather than null. The returned list is the live field, and a setter call with null
         * brings null back.
         */
        public List<ProductParamVO> getProductParamList() {
            return productParamList;
        }
        public void setProductParamList(List<ProductParamVO> value) {
            this.productParamList = value;
        }

        //设计师产品类型名称
        private String designerProductTypeName;
        public String getDesignerProductTypeName() {
            return designerProductTypeName;
        }
        public void setDesignerProductTypeName(String value) {
            this.designerProductTypeName = value;
        }


        //产品图片名称
        private String imageName = "";
        /**
         * Starts as an empty string, not null, and is separate from image.imageName and
         * saveImage.imageName.
         */
        public String getImageName() {
            return imageName;
        }
        public void setImageName(String value) {
            this.imageName = value;
        }

        //产品图片后缀名称
        private String imageSuffix = "";
        public String getImageSuffix() {
            return imageSuffix;
        }
        public void setImageSuffix(String value) {
            this.imageSuffix = value;
        }

        //产品图片Id
        private Long imageID;
        /**
         * Reads 0L on a fresh entry, because the circleID initializer below also assigns imageID,
         * even though imageID's own declaration has no initializer.
         */
        public Long getImageID() {
            return imageID;
        }
        public void setImageID(Long value) {
            this.imageID = value;
        }

        //产品热点小圆圈Id(初始化时同时将imageID置为0)
        private Long circleID = imageID = 0L;
        public Long getCircleID() {
            return circleID;
        }
        public void setCircleID(Long value) {
            this.circleID = value;
        }

        //作品中替换产品前所选中产品对应的张数(临时)
        private float temparyCountInWorks = 1;
        /**
         * Starts at 1 like countInWorks, but nothing here copies one into the other; a caller that
         * swaps products must save and restore the value itself.
         */
        public float getTemparyCountInWorks() {
            return temparyCountInWorks;
        }
        public void setTemparyCountInWorks(float value) {
            this.temparyCountInWorks = value;
        }

        // MJ轮廓的坐标值(硬包产品)

        private float outlineViewMaxX;
        /**
         * The four outline bounds default to 0, and no check keeps the maximum at or above the
         * minimum for either axis.
         */
        public float getOutlineViewMaxX() {
            return outlineViewMaxX;
        }
        public void setOutlineViewMaxX(float value) {
            this.outlineViewMaxX = value;
        }

        private float outlineViewMinX;
        public float getOutlineViewMinX() {
            return outlineViewMinX;
        }
        public void setOutlineViewMinX(float value) {
            this.outlineViewMinX = value;
        }

        private float outlineViewMaxY;
        public float getOutlineViewMaxY() {
            return outlineViewMaxY;
        }
        public void setOutlineViewMaxY(float value) {
            this.outlineViewMaxY = value;
        }

        private float outlineViewMinY;
        public float getOutlineViewMinY() {
            return outlineViewMinY;
        }
        public void setOutlineViewMinY(float value) {
            this.outlineViewMinY = value;
        }

        //是否不需要阴影
        private String isNotNeedShadow;
        public String getIsNotNeedShadow() {
            return isNotNeedShadow;
        }
        public void setIsNotNeedShadow(String value) {
            this.isNotNeedShadow = value;
        }

        //是否需要做滤色
        private String isNeedScreen;
        public String getIsNeedScreen() {
            return isNeedScreen;
        }
        public void setIsNeedScreen(String value) {
            this.isNeedScreen = value;
        }

        //滤色的透明度
        private String screenAlpha;
        /**
         * Kept as text, while multiplyAlpha is a float; the two alpha values are independent.
         */
        public String getScreenAlpha() {
            return screenAlpha;
        }
        public void setScreenAlpha(String value) {
            this.screenAlpha = value;
        }

        //是否需要做正片叠底
        private String isNeedMultiply;
        public String getIsNeedMultiply() {
            return isNeedMultiply;
        }
        public void setIsNeedMultiply(String value) {
            this.isNeedMultiply = value;
        }

        //是否不可以被编辑
        private String isNotNeedEdit;
        public String getIsNotNeedEdit() {
            return isNotNeedEdit;
        }
        public void setIsNotNeedEdit(String value) {
            this.isNotNeedEdit = value;
        }


        //选择产品所在视图位置下标
        private String viewIndex;
        /**
         * A string index, so callers must parse it before using it as a number; null is possible
         * until set.
         */
        public String getViewIndex() {
            return viewIndex;
        }
        public void setViewIndex(String value) {
            this.viewIndex = value;
        }

        //是否需要添加滤镜
        private String isNeedOverlay;
        public String getIsNeedOverlay() {
            return isNeedOverlay;
        }
        public void setIsNeedOverlay(String value) {
            this.isNeedOverlay = value;
        }

        //亮度
        private float inputBrightness;
        /**
         * Brightness, saturation and contrast are primitive floats that all start at 0, and no
         * range is enforced on any of them.
         */
        public float getInputBrightness() {
            return inputBrightness;
        }
        public void setInputBrightness(float value) {
            this.inputBrightness = value;
        }

        //透明
        private float multiplyAlpha;
        public float getMultiplyAlpha() {
            return multiplyAlpha;
        }
        public void setMultiplyAlpha(float value) {
            this.multiplyAlpha = value;
        }

        //饱和度
        private float inputSaturation;
        public float getInputSaturation() {
            return inputSaturation;
        }
        public void setInputSaturation(float value) {
            this.inputSaturation = value;
        }

        //对比度
        private float inputContrast;
        public float getInputContrast() {
            return inputContrast;
        }
        public void setInputContrast(float value) {
            this.inputContrast = value;
        }

        //产品在编辑视图中的透明度(正片叠底)
        private String isMultiplyView;
        public String getIsMultiplyView() {
            return isMultiplyView;
        }
        public void setIsMultiplyView(String value) {
            this.isMultiplyView = value;
        }

        //sgp产品类型ID
        private Long erpProductTypeID;
        /**
         * The three erp fields (type ID, type name, product ID) are set separately, and this class
         * keeps no consistency between them.
         */
        public Long getErpProductTypeID() {
            return erpProductTypeID;
        }
        public void setErpProductTypeID(Long value) {
            this.erpProductTypeID = value;
        }

        //sgp产品类型名称
        private String erpProductTypeName;
        public String getErpProductTypeName() {
            return erpProductTypeName;
        }
        public void setErpProductTypeName(String value) {
            this.erpProductTypeName = value;
        }

        //MJ产品sgpID
        private Long erpProductID;
        public Long getErpProductID() {
            return erpProductID;
        }
        public void setErpProductID(Long value) {
            this.erpProductID = value;
        }


        //是否做正片叠底
        private String isFloorMultiply;
        public String getIsFloorMultiply() {
            return isFloorMultiply;
        }
        public void setIsFloorMultiply(String value) {
            this.isFloorMultiply = value;
        }

        //正片叠底缩放比例
        private float multiplyScale;
        /**
         * Primitive float defaulting to 0; it is separate from scale, differScale and
         * subPinchScale.
         */
        public float getMultiplyScale() {
            return multiplyScale;
        }

        public void setMultiplyScale(float value) {
            this.multiplyScale = value;
        }


        //地板产品中的轮廓坐标数据
        private String floorOutlinePointsData;
        /**
         * Outline data is held as one opaque string; no parsing into points happens in this class.
         */
        public String getFloorOutlinePointsData() {
            return floorOutlinePointsData;
        }

        public void setFloorOutlinePointsData(String value) {
            this.floorOutlinePointsData = value;
        }


        //窗帘产品中的轮廓坐标数据
        private String curtainOutlinePointsData;
        /**
         * Kept apart from floorOutlinePointsData; an entry may carry either, both or neither.
         */
        public String getCurtainOutlinePointsData() {
            return curtainOutlinePointsData;
        }

        public void setCurtainOutlinePointsData(String value) {
            this.curtainOutlinePointsData = value;
        }


        //是否是多边形圈圈产品
        private String isCircleProduct;
        public String getIsCircleProduct() {
            return isCircleProduct;
        }
        public void setIsCircleProduct(String value) {
            this.isCircleProduct = value;
        }


        //ios中的当前版本
        private String iosCurrentVersion;
        public String getIosCurrentVersion() {
            return iosCurrentVersion;
        }
        public void setIosCurrentVersion(String value) {
            this.iosCurrentVersion = value;
        }


        //ios中二次缩放比
        public float subPinchScale;
        /**
         * The field itself is public, so code can change it directly without this setter, and both
         * paths write the same value.
         */
        public float getSubPinchScale() {
            return subPinchScale;
        }
        public void setSubPinchScale(float value) {
            this.subPinchScale = value;
        }

        //是否拉伸
        private String erpProductTypeIsStretch;
        public String getErpProductTypeIsStretch() {
            return erpProductTypeIsStretch;
        }
        /**
         * The parameter name differs from the field, so the assignment needs no "this." qualifier
         * to reach the field.
         */
        public void setErpProductTypeIsStretch(String isStretch) {
            erpProductTypeIsStretch = isStretch;
        }

        //是否平铺
        private String erpProductTypeIsTile;
        public String getErpProductTypeIsTile() {
            return erpProductTypeIsTile;
        }
        public void setErpProductTypeIsTile(String erpProductTypeIsTile) {
            this.erpProductTypeIsTile = erpProductTypeIsTile;
        }


        //当前下载的产品所属于的设备
        private String isAndroid;
        /**
         * Despite the name, this is a String, not a boolean, so any text or null may be stored.
         */
        public String getIsAndroid() {
            return isAndroid;
        }

        public void setIsAndroid(String value) {
            this.isAndroid = value;
        }


        //P1...P4
        public String getP1x() {
            // Returns the raw stored text, null when never set, with no conversion to a number.
            return p1x;
        }

        public void setP1x(String value) {
            this.p1x = value;
        }

        public String getP1y() {
            return p1y;
        }

        public void setP1y(String value) {
            this.p1y = value;
        }

        public String getP2x() {
            return p2x;
        }

        public void setP2x(String value) {
            this.p2x = value;
        }

        public String getP2y() {
            return p2y;
        }

        public void setP2y(String value) {
            this.p2y = value;
        }

        public String getP3x() {
            return p3x;
        }

        public void setP3x(String value) {
            this.p3x = value;
        }

        public String getP3y() {
            return p3y;
        }

        public void setP3y(String value) {
            this.p3y = value;
        }

        public String getP4x() {
            return p4x;
        }

        public void setP4x(String value) {
            this.p4x = value;
        }

        public String getP4y() {
            return p4y;
        }

        public void setP4y(String value) {
            this.p4y = value;
        }


        /**
         * 品牌名称
         *
         */
        public String getBrandName() {
            // The brandName field is declared at the top of the class beside the point fields;
            // this pair is its only accessor.
            return brandName;
        }
        public void setBrandName(String value) {
            this.brandName = value;
        }


        /**
         * 产品类目名称
         *
         */
        public String getCategoryName() {
            // Returns the categoryName field, which is distinct from sgpProductCategoryId and
            // sgpProductCategoryStr.
            return categoryName;
        }
        public void setCategoryName(String value) {
            this.categoryName = value;
        }


        //窗帘模型列表
        private List<CurtainModel> curtainModels = new ArrayList<>();
        /**
         * Initialized through the diamond operator to an empty ArrayList; the getter returns that
         * live list, so elements added through it stay in this bean.
         */
        public List<CurtainModel> getCurtainModels() {
            return curtainModels;
        }
        public void setCurtainModels(List<CurtainModel> value) {
            this.curtainModels = value;
        }

        /**
         * Public like cutPaths and subPinchScale, so it can be read or written without the
         * accessors.
         */
        public String curtainMinTermsData;
        public String getCurtainMinTermsData() {
            return curtainMinTermsData;
        }
        public void setCurtainMinTermsData(String value) {
            this.curtainMinTermsData = value;
        }

        //是否可以修改产品价格
        private String isEditProductPrice;
        public String getIsEditProductPrice() {
            return isEditProductPrice;
        }
        public void setIsEditProductPrice(String value) {
            this.isEditProductPrice = value;
        }

        //是否可以修改产品数量
        private String isEditProductCount;
        public String getIsEditProductCount() {
            return isEditProductCount;
        }
        public void setIsEditProductCount(String value) {
            this.isEditProductCount = value;
        }

        //修改后的张数
        private Float modifiedCountInWorks = 1.0F;
        /**
         * Boxed Float starting at 1.0; if a caller stores null, unboxing the result into a float
         * throws NullPointerException.
         */
        public Float getModifiedCountInWorks() {
            return modifiedCountInWorks;
        }
        public void setModifiedCountInWorks(Float value) {
            this.modifiedCountInWorks = value;
        }

        //修改后的单价
        private String modifiedPrice;
        public String getModifiedPrice() {
            return modifiedPrice;
        }
        public void setModifiedPrice(String value) {
            this.modifiedPrice = value;
        }

        /**
         * Starts as a Long holding zero rather than null, so an unset brand ID reads 0.
         */
        private Long brandID = new Long(0L);
        public Long getBrandID() {
            return brandID;
        }
        public void setBrandID(Long value) {
            this.brandID = value;
        }

        private String name;
        public String getName() {
            return name;
        }
        public void setName(String value) {
            this.name = value;
        }

        /**
         * Height and width are floats defaulting to 0, while editViewWidth and editViewHeight are
         * separate string fields.
         */
        private float height;
        public float getHeight() {
            return height;
        }
        public void setHeight(float value) {
            this.height = value;
        }

        private float width;
        public float getWidth() {
            return width;
        }
        public void setWidth(float value) {
            this.width = value;
        }

        private BigDecimal price;
        /**
         * Null until set; it is a BigDecimal, while modifiedPrice and modifiedTotalPrice are
         * strings, and nothing here converts between them.
         */
        public BigDecimal getPrice() {
            return price;
        }
        public void setPrice(BigDecimal value) {
            this.price = value;
        }

        private String productBelong;
        public String getProductBelong() {
            return productBelong;
        }
        public void setProductBelong(String value) {
            this.productBelong = value;
        }

        //产品图集下标
        private int productAlbumIndex = 0;
        /**
         * Defaults to 0, and nothing here checks it against the contents of productAlbumData.
         */
        public int getProductAlbumIndex() {
            return productAlbumIndex;
        }
        public void setProductAlbumIndex(int value) {
            this.productAlbumIndex = value;
        }

        //产品图集数据
        private String productAlbumData;
        public String getProductAlbumData() {
            return productAlbumData;
        }
        public void setProductAlbumData(String value) {
            this.productAlbumData = value;
        }

        /**
         * Public string field with accessors, stored as one value rather than as a list of cutPath
         * objects.
         */
        public String cutPaths;
        public String getCutPaths() {
            return cutPaths;
        }
        public void setCutPaths(String value) {
            this.cutPaths = value;
        }

        private String productID;
        public String getProductID() {
            return productID;
        }
        public void setProductID(String value) {
            this.productID = value;
        }

        /**
         * Null until set, so reading getLocation().getX() on a new entry throws
         * NullPointerException.
         */
        private LocationBean location;
        public LocationBean getLocation() {
            return location;
        }
        public void setLocation(LocationBean value) {
            this.location = value;
        }

        /**
         * Primitive float, so an entry that never had its scale set reports 0.
         */
        private float scale;
        public float getScale() {
            return scale;
        }
        public void setScale(float value) {
            this.scale = value;
        }

        /**
         * A primitive float defaulting to 0; no unit or range is enforced here.
         */
        private float rotation;
        public float getRotation() {
            return rotation;
        }
        public void setRotation(float value) {
            this.rotation = value;
        }

        private String layer;
        public String getLayer() {
            return layer;
        }
        public void setLayer(String value) {
            this.layer = value;
        }

        private String descText;
        public String getDescText() {
            return descText;
        }
        public void setDescText(String value) {
            this.descText = value;
        }

        private String tagDic;
        public String getTagDic() {
            return tagDic;
        }
        public void setTagDic(String value) {
            this.tagDic = value;
        }

        /**
         * An int defaulting to 0; nothing here maps or limits its values.
         */
        private int imageOrientation;
        public int getImageOrientation() {
            return imageOrientation;
        }
        public void setImageOrientation(int value) {
            this.imageOrientation = value;
        }

        /**
         * A third image reference, separate from image and from the top-level image fields; all
         * three can hold different values at once.
         */
        private SaveImageBean saveImage;
        public SaveImageBean getSaveImage() {
            return saveImage;
        }
        public void setSaveImage(SaveImageBean value) {
            this.saveImage = value;
        }

        /**
         * Same three fields as ImageBean, but a distinct type, so an ImageBean cannot be stored
         * here without copying each field.
         */
        public static class SaveImageBean implements Serializable{
            private Long imageID;
            private String imageName;
            private String imageSuffix;

            public Long getImageID() {
                return imageID;
            }
            public void setImageID(Long value) {
                this.imageID = value;
            }

            public String getImageName() {
                return imageName;
            }
            public void setImageName(String value) {
                this.imageName = value;
            }

            public String getImageSuffix() {
                return imageSuffix;
            }
            public void setImageSuffix(String value) {
                this.imageSuffix = value;
            }
        }

        /**
         * A plain x/y pair of floats, both 0 until set; used for location, shadowLocation and
         * iosShadowLocation.
         */
        public static class LocationBean implements Serializable{
            private float x;
            private float y;

            public float getX() {
                return x;
            }
            public void setX(float value) {
                this.x = value;
            }

            public float getY() {
                return y;
            }
            public void setY(float value) {
                this.y = value;
            }
        }

        /**
         * Has the same x/y float shape as LocationBean but is its own type, named with a
         * lower-case initial, so the two are not interchangeable.
         */
        public static class cutPath implements Serializable{
            private float x;
            private float y;

            public float getX() {
                return x;
            }
            public void setX(float value) {
                this.x = value;
            }

            public float getY() {
                return y;
            }
            public void setY(float value) {
                this.y = value;
            }
        }
    }
}
