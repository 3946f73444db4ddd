package com.sellavio.sceneGuide.mvp.views.activitys;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.AlbumDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.GetAssociateProductDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ProductDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ShareSchemeDialogFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.CameraSurfaceView;
import com.sellavio.sceneGuide.ui.component.StickerView;
import com.sellavio.sceneGuide.ui.component.TouchLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.CutPathVO;
import com.sellavio.sceneGuide.ui.entities.DesignerCollocationVO;
import com.sellavio.sceneGuide.ui.entities.MySection;
import com.sellavio.sceneGuide.ui.entities.PlaneWorksVO;
import com.sellavio.sceneGuide.ui.entities.ProductParamVO;
import com.sellavio.sceneGuide.ui.entities.SelectProductVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CustomAdapt;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Editor screen whose RelativeLayout `backgroundPlate` holds the placed StickerViews. The many
 * listener interfaces let dialogs and custom views call back into it; the method below turns the
 * plate's contents into a save or update request.
 */
public class SelectMarkingsActivity extends BaseActivity implements StickerView.GetAsssociatedProduct, ProductDialogFragment.MyDialogFragment_Listener, TouchLayout.MyDialogFragment_Listener, GetAssociateProductDialogFragment.MyDialogFragment_Listener,
        CustomAdapt, CameraSurfaceView.ProgressListerner, AlbumDialogFragment.ProgressListerner {
    private ShareSchemeDialogFragment shareSchemeDialogFragment;
    LoadingDialogFragment loadingDialogFragment;
    /**
     * Source of the `productIds` payload. Each entry's productVO is repeated by its count when
     * saving, independently of what is on the plate.
     */
    public List<MySection> temporaryList;
    /**
     * Gates the network call in saveCollocationData: a request is only sent while this is false. A
     * failed request sets it to true, and a successful one sets it to false.
     */
    public boolean isSave;
    /**
     * Copied unchanged into every product item; it is never parsed here.
     */
    public String editViewScaleIndex;
    private boolean isNewScheme;
    /**
     * `savePlaneWorksVO` must be non-null before saveCollocationData runs, because every product
     * item and the request map read from it. `planeWorksVO` is replaced by a fresh object after
     * each successful save.
     */
    private PlaneWorksVO planeWorksVO, savePlaneWorksVO;

    @BindView(R.ViewIds.translatelayout)
    public RelativeLayout backgroundPlate;
    @BindView(R.ViewIds.saveScheme)
    ImageView saveScheme;


    /**
     * Walks the plate's children in index order and builds one ProductListBean per StickerView. It
     * serializes them with the selected-product list into `savePlaneWorksVO`. It then creates or
     * updates the scheme, unless `isSave` is true. Children that are not StickerViews are skipped.
     * A StickerView with no productVO, tagVO or productListBean contributes nothing.
     */
    private void saveCollocationData() {
        List<Object> productVOS = new ArrayList<>();
        List<DesignerCollocationVO.ProductListBean> productParamVOList = new ArrayList<>();
        for (int i = 0; i < backgroundPlate.getChildCount(); i++) {
            DesignerCollocationVO.ProductListBean productListBean = new DesignerCollocationVO.ProductListBean();
            View aLayout = backgroundPlate.getChildAt(i);
            // The three branches are exclusive and checked in this order. A view carrying a
            // productVO is always saved as a product, even if it also has a tagVO or
            // productListBean.
            if (aLayout instanceof StickerView) {
                if (((StickerView) aLayout).getProductVO() != null) {
                    productListBean.setProductID(((StickerView) aLayout).getProductVO().getProductID());
                    productListBean.setMjProductId(((StickerView) aLayout).getProductVO().getMjProductId());
                    productListBean.setCustomTypeId(((StickerView) aLayout).getProductVO().getCustomTypeId());
                    DesignerCollocationVO.ProductListBean.ImageBean image = new DesignerCollocationVO.ProductListBean.ImageBean();
                    image.setImageID(((StickerView) aLayout).getProductVO().getImageID());
                    image.setImageName(((StickerView) aLayout).getProductVO().getImageName());
                    image.setImageSuffix(((StickerView) aLayout).getProductVO().getImageSuffix());
                    productListBean.setImage(image);
                    DesignerCollocationVO.ProductListBean.LocationBean location = new DesignerCollocationVO.ProductListBean.LocationBean();
                    location.setX(((StickerView) aLayout).getXlocation());
                    location.setY(((StickerView) aLayout).getYlocation());
                    productListBean.setRotation(((StickerView) aLayout).getStickviewrotation());
                    productListBean.setScale(((StickerView) aLayout).getStickviewscale());

                    productListBean.setLocation(location);
                    productListBean.setPrice(((StickerView) aLayout).getProductVO().getPrice());
                    productListBean.setProductAlbumIndex(((StickerView) aLayout).getProductVO().getProductAlbumIndex());
                    productListBean.setImageOrientation(((StickerView) aLayout).getImageOrientation());
                    // Every item records the plate's pixel size at save time. Before layout,
                    // getWidth/getHeight return 0, so the plate must already be laid out when this
                    // runs.
                    productListBean.setEditViewHeight(String.valueOf(backgroundPlate.getHeight()));
                    productListBean.setEditViewWidth(String.valueOf(backgroundPlate.getWidth()));
                    productListBean.setPartNumber(((StickerView) aLayout).getProductVO().getPartNumber());
                    productListBean.setSgpProductCategoryStr(((StickerView) aLayout).getProductVO().getSgpProductCategoryStr());
                    productListBean.setSgpProductCategoryId(((StickerView) aLayout).getProductVO().getSgpProductCategoryId());
                    if (((StickerView) aLayout).getProductVO().getProductBelong() != null) {
                        productListBean.setProductBelong(((StickerView) aLayout).getProductVO().getProductBelong());
                    }
                    // Layer is the child index among all of the plate's children, so later
                    // children sit above earlier ones. Because non-StickerView children are
                    // counted too, layer numbers can have gaps.
                    productListBean.setLayer(String.valueOf(i));
                    productListBean.setProductAlbumData(((StickerView) aLayout).getProductVO().getProductAlbumData());
                    productListBean.setBrandID(((StickerView) aLayout).getProductVO().getBrandID());
                    productListBean.setCategoryName(((StickerView) aLayout).getProductVO().getCategoryName());
                    productListBean.setErpProductTypeName(((StickerView) aLayout).getProductVO().getErpProductTypeName());
                    productListBean.setProductTypeName(((StickerView) aLayout).getProductVO().getProductTypeName());
                    productListBean.setBrandName(((StickerView) aLayout).getProductVO().getBrandName());
                    productListBean.setName(((StickerView) aLayout).getProductVO().getName());
                    Gson gson1 = new Gson();
                    // Gson writes a null curtainModels as the string "null", not an absent field.
                    String curtainModelsString = gson1.toJson(((StickerView) aLayout).getProductVO().getCurtainModels());
                    productListBean.setCurtainMinTermsData(curtainModelsString);
                    productListBean.setIsEditProductCount(((StickerView) aLayout).getProductVO().getIsEditProductCount());
                    productListBean.setIsEditProductPrice(((StickerView) aLayout).getProductVO().getIsEditProductPrice());
                    productListBean.setModifiedCountInWorks(((StickerView) aLayout).getProductVO().getModifiedCountInWorks());
                    productListBean.setModifiedPrice(((StickerView) aLayout).getProductVO().getModifiedPrice());
                    productListBean.setProductParamList(((StickerView) aLayout).getProductVO().getProductParamList());
                    // The scheme-wide modified total price is copied into every product item, not
                    // a per-product value.
                    productListBean.setModifiedTotalPrice(savePlaneWorksVO.getModifiedTotalPrice());
                    // Only these four parameter names are picked out of the list. If a name occurs
                    // more than once, the last matching entry wins.
                    if (CollectionUtils.isNotEmpty(productListBean.getProductParamList())) {
                        for (int j = 0; j < productListBean.getProductParamList().size(); j++) {
                            if ("\u98ce\u683c".equals(((ProductParamVO) productListBean.getProductParamList().get(j)).getParamName())) {
                                productListBean.setStyleName(((ProductParamVO) productListBean.getProductParamList().get(j)).getParamValue());
                            }
                            if ("\u989c\u8272".equals(((ProductParamVO) productListBean.getProductParamList().get(j)).getParamName())) {
                                productListBean.setColorName(((ProductParamVO) productListBean.getProductParamList().get(j)).getParamValue());
                            }
                            if ("\u6750\u8d28".equals(((ProductParamVO) productListBean.getProductParamList().get(j)).getParamName())) {
                                productListBean.setMaterialName(((ProductParamVO) productListBean.getProductParamList().get(j)).getParamValue());
                            }
                            if ("\u89c4\u683c".equals(((ProductParamVO) productListBean.getProductParamList().get(j)).getParamName())) {
                                productListBean.setStandardName(((ProductParamVO) productListBean.getProductParamList().get(j)).getParamValue());
                            }
                        }
                    }

                    productListBean.setShadowLocation(((StickerView) aLayout).getProductVO().getShadowLocation());
                    productListBean.setIsNoValuationProduct(((StickerView) aLayout).getProductVO().getIsNoValuationProduct());
                    productListBean.setIsSaveSelectedProduct(((StickerView) aLayout).getProductVO().getIsSaveSelectedProduct());
                    LogUtil.Log("\u6d4b\u8bd5\u662f\u5426\u9009\u4e2d" + ((StickerView) aLayout).getProductVO().getIsSaveSelectedProduct());
                    DesignerCollocationVO.ProductListBean.LocationBean shadowLocation = new DesignerCollocationVO.ProductListBean.LocationBean();
                    shadowLocation.setX(((StickerView) aLayout).getIosxlocation());
                    shadowLocation.setY(((StickerView) aLayout).getIosylocation());
                    productListBean.setIosShadowLocation(shadowLocation);
                    productListBean.setEditViewScaleIndex(editViewScaleIndex);
                    productListBean.setCountInWorks(((StickerView) aLayout).getProductVO().getCountInWorks());

                    LogUtil.Log("\u6d4b\u8bd5\u9634\u5f71\u5750\u6807" + shadowLocation.getX() + "====" + shadowLocation.getY() + "====" +
                            location.getX() + "====" + location.getY());
                    productListBean.setThumbListShadow(((StickerView) aLayout).getProductVO().getThumbListShadow());
                    productListBean.setIsCircleProduct(((StickerView) aLayout).getProductVO().getIsCircleProduct());
                    productListBean.setProductTypeIndex(((StickerView) aLayout).getProductVO().getProductTypeIndex());
                    // A null or non-positive circleID leaves the bean's field at its default
                    // instead of storing 0.
                    if (((StickerView) aLayout).getProductVO().getCircleID() != null && ((StickerView) aLayout).getProductVO().getCircleID() > 0) {
                        productListBean.setCircleID(((StickerView) aLayout).getProductVO().getCircleID());
                    }
                    // Map the 0..255 brightness value (127 = neutral) onto a signed range around 0
                    if (((StickerView) aLayout).getProductVO().getInputBrightness() == 127) {
                        productListBean.setInputBrightness(0);
                    } else if (((StickerView) aLayout).getProductVO().getInputBrightness() == 64) {
                        productListBean.setInputBrightness(-0.5f);
                    } else if (((StickerView) aLayout).getProductVO().getInputBrightness() == 191) {
                        productListBean.setInputBrightness(0.5f);
                    } else if (((StickerView) aLayout).getProductVO().getInputBrightness() < 127) {
                        productListBean.setInputBrightness((((StickerView) aLayout).getProductVO().getInputBrightness() - 127) / 128f);

                    } else if (((StickerView) aLayout).getProductVO().getInputBrightness() > 127) {
                        productListBean.setInputBrightness((((StickerView) aLayout).getProductVO().getInputBrightness() - 127) / 120f);

                    }
                    // Saturation is scaled so that 127 maps to 1.0; for example, 254 maps to 2.0
                    // and 0 maps to 0.
                    productListBean.setInputSaturation(((StickerView) aLayout).getProductVO().getInputSaturation() / 127f);
                    LogUtil.Log("\u6d4b\u8bd5" + productListBean.getInputSaturation());
                    // Contrast is scaled so that 64 maps to 1.0; for example, 128 maps to 2.0.
                    productListBean.setInputContrast(((StickerView) aLayout).getProductVO().getInputContrast() / 64f);
                    // The alpha is inverted: 0 becomes 1.0, 255 becomes 0.0, and 51 becomes 0.8.
                    productListBean.setMultiplyAlpha(1 - ((StickerView) aLayout).getProductVO().getMultiplyAlpha() / 255f);
                    productListBean.setIsNotNeedShadow(((StickerView) aLayout).getProductVO().getIsNotNeedShadow());
                    productListBean.setIsNeedScreen(((StickerView) aLayout).getProductVO().getIsNeedScreen());
                    // A blank or null screen alpha is saved as "1".
                    if (StringUtils.isNotBlank(((StickerView) aLayout).getProductVO().getScreenAlpha())) {
                        productListBean.setScreenAlpha(((StickerView) aLayout).getProductVO().getScreenAlpha());
                    } else {
                        productListBean.setScreenAlpha("1");
                    }
                    productListBean.setIsNeedMultiply(((StickerView) aLayout).getProductVO().getIsNeedMultiply());
                    productListBean.setIsNeedOverlay(((StickerView) aLayout).getProductVO().getIsNeedOverlay());
                    productListBean.setIsNotNeedEdit(((StickerView) aLayout).getProductVO().getIsNotNeedEdit());
                    productListBean.setIsOutlineRelatedLayer(((StickerView) aLayout).getProductVO().getIsOutlineRelatedLayer());
                    productListBean.setOutlineRelatedIndex(((StickerView) aLayout).getProductVO().getOutlineRelatedIndex());
                    productListBean.setViewIndex(((StickerView) aLayout).getProductVO().getViewIndex());
                    // The ERP type ID is stored only when it is positive, and the ERP type name
                    // only when it is non-blank. Otherwise the values set earlier from the product
                    // stay in place.
                    if (((StickerView) aLayout).getProductVO().getErpProductTypeID() != null && ((StickerView) aLayout).getProductVO().getErpProductTypeID() > 0) {
                        productListBean.setErpProductTypeID(((StickerView) aLayout).getProductVO().getErpProductTypeID());
                    }
                    if (StringUtils.isNotBlank(((StickerView) aLayout).getProductVO().getErpProductTypeName())) {
                        productListBean.setErpProductTypeName(((StickerView) aLayout).getProductVO().getErpProductTypeName());
                    }
                    if (((StickerView) aLayout).getProductVO().getErpProductID() != null && ((StickerView) aLayout).getProductVO().getErpProductID() > 0) {
                        productListBean.setErpProductID(((StickerView) aLayout).getProductVO().getErpProductID());
                    }
                    // The same fixed version string and platform flag are written into every
                    // product item.
                    productListBean.setIosCurrentVersion("2.2.0");
                   productListBean.setIsAndroid("1");
                    LogUtil.Log("ceshiss"+productListBean.getErpProductTypeID()+"==="+productListBean.getErpProductTypeName()+"===="+productListBean.getErpProductID());
                    // Any non-blank isFloorMultiply is normalized to "1" in the saved item. The
                    // outline points are stored both as a JSON path and as a bounding box.
                    // `outlinepoint` must be non-empty here, because Collections.max and min throw
                    // NoSuchElementException on an empty list.
                    if (StringUtils.isNotBlank(((StickerView) aLayout).getProductVO().getIsFloorMultiply())) {
                        List<Float> outlineViewMaxX = new ArrayList<>();
                        List<Float> outlineViewMaxY = new ArrayList<>();
                        List<DesignerCollocationVO.ProductListBean.cutPath> cutPaths = new ArrayList<>();
                        for (int j = 0; j < ((StickerView) aLayout).outlinepoint.size(); j++) {
                            DesignerCollocationVO.ProductListBean.cutPath cutPath = new DesignerCollocationVO.ProductListBean.cutPath();
                            cutPath.setX(((StickerView) aLayout).outlinepoint.get(j).x);
                            cutPath.setY(((StickerView) aLayout).outlinepoint.get(j).y);
                            cutPaths.add(cutPath);
                            outlineViewMaxX.add(((StickerView) aLayout).outlinepoint.get(j).x);
                            outlineViewMaxY.add(((StickerView) aLayout).outlinepoint.get(j).y);
                        }
                        // Bounding-box example: points (10,40), (90,5) and (50,70) give maxX 90,
                        // minX 10, maxY 70 and minY 5.
                        productListBean.setOutlineViewMaxX(Collections.max(outlineViewMaxX));
                        productListBean.setOutlineViewMinX(Collections.min(outlineViewMaxX));
                        productListBean.setOutlineViewMaxY(Collections.max(outlineViewMaxY));
                        productListBean.setOutlineViewMinY(Collections.min(outlineViewMaxY));
                        productListBean.setIsFloorMultiply("1");
                        CutPathVO cutPathVO = new CutPathVO();
                        cutPathVO.setCutPaths(cutPaths);
                        Gson gson7 = new Gson();
                        String json7 = gson7.toJson(cutPathVO);
                        productListBean.setFloorOutlinePointsData(json7);
                        // On the floor-multiply path, only one tile flag is forced to "1". The
                        // product-level flag is set when productBelong is non-blank, the ERP-level
                        // flag otherwise. The other path copies both flags from the product as
                        // they are.
                        if (StringUtils.isNotBlank(((StickerView) aLayout).getProductVO().getProductBelong())) {
                            productListBean.setProductTypeIsTile("1");
                        } else {
                            productListBean.setErpProductTypeIsTile("1");
                        }
                    } else {
                        productListBean.setErpProductTypeIsTile(((StickerView) aLayout).getProductVO().getErpProductTypeIsTile());
                        productListBean.setProductTypeIsTile(((StickerView) aLayout).getProductVO().getProductTypeIsTile());
                    }
                    productListBean.setErpProductTypeIsStretch(((StickerView) aLayout).getProductVO().getErpProductTypeIsStretch());
                    productListBean.setProductIsStretch(((StickerView) aLayout).getProductVO().getProductIsStretch());
                    LogUtil.Log("\u4fdd\u5b58\u5546\u54c1" + ((StickerView) aLayout).getProductVO().getErpProductTypeIsStretch() + "===" + ((StickerView) aLayout).getProductVO().getErpProductTypeIsTile() + "====" + ((StickerView) aLayout).getProductVO().getProductIsStretch() + "====" + ((StickerView) aLayout).getProductVO().getProductTypeIsTile());
                    productListBean.setP1x(((StickerView) aLayout).getP1x());
                    productListBean.setP1y(((StickerView) aLayout).getP1y());
                    productListBean.setP2x(((StickerView) aLayout).getP2x());
                    productListBean.setP2y(((StickerView) aLayout).getP2y());
                    productListBean.setP3x(((StickerView) aLayout).getP3x());
                    productListBean.setP3y(((StickerView) aLayout).getP3y());
                    productListBean.setP4x(((StickerView) aLayout).getP4x());
                    productListBean.setP4y(((StickerView) aLayout).getP4y());

                    LogUtil.Log("\u6d4b\u8bd5\u5750\u6807====" + ((StickerView) aLayout).getP1x());
                    // A subPinchScale of 0 is treated as unset and leaves the bean's default.
                    if (((StickerView) aLayout).getProductVO().getSubPinchScale() != 0) {
                        productListBean.setSubPinchScale(((StickerView) aLayout).getProductVO().getSubPinchScale());
                    }
                    // Curtain outline data is written only when tailor points exist; otherwise the
                    // field stays unset.
                    if (CollectionUtils.isNotEmpty(((StickerView) aLayout).tailorPoints)) {
                        List<DesignerCollocationVO.ProductListBean.cutPath> cutPaths = new ArrayList<>();
                        for (int j = 0; j < ((StickerView) aLayout).tailorPoints.size(); j++) {
                            DesignerCollocationVO.ProductListBean.cutPath cutPath = new DesignerCollocationVO.ProductListBean.cutPath();
                            cutPath.setX(((StickerView) aLayout).tailorPoints.get(j).x);
                            cutPath.setY(((StickerView) aLayout).tailorPoints.get(j).y);
                            cutPaths.add(cutPath);
                        }
                        CutPathVO cutPathVO = new CutPathVO();
                        cutPathVO.setCutPaths(cutPaths);
                        Gson gson7 = new Gson();
                        String json7 = gson7.toJson(cutPathVO);
                        productListBean.setCurtainOutlinePointsData(json7);
                    }
                    LogUtil.Log("\u4fdd\u5b58\u5750\u6807:" + productListBean.getP1x() + "===" + productListBean.getP1y() + "===" + productListBean.getP2x() + "===" + productListBean.getP2y() + "===" + productListBean.getP3x() + "===" + productListBean.getP3y() + "===" + productListBean.getP4x() + "===" + productListBean.getP4y()
                            + "===" + productListBean.getErpProductTypeIsStretch() + "==" + productListBean.getErpProductTypeIsTile());
                    productParamVOList.add(productListBean);
                    LogUtil.Log(productListBean.getProductID() + "==" + productListBean.getImage().getImageID() + "==" + productListBean.getImage().getImageName() + "==" + productListBean.getImage().getImageSuffix() + "=="
                            + productListBean.getLocation().getX() + "==" + productListBean.getLocation().getY() + "==" + productListBean.getRotation() + "==" + ((StickerView) aLayout).getStickviewrotation() + "="
                            + Math.toDegrees(productListBean.getRotation()) + "==" + productListBean.getScale() + "==" + productListBean.getLayer() + "==" + productListBean.getProductAlbumIndex()
                            + "==" + productListBean.getProductBelong() + "==" + productListBean.getImageOrientation());

                    productVOS.add(((StickerView) aLayout).getProductVO());
                }
                else if (((StickerView) aLayout).getTagVO() != null) {
                    productListBean.setProductID("-1");
                    List<DesignerCollocationVO.ProductListBean.ImageBean> productAlbumDataVOS = new ArrayList<>();
                    DesignerCollocationVO.ProductListBean.ImageBean image = new DesignerCollocationVO.ProductListBean.ImageBean();
                    image.setImageID(Long.valueOf("1"));
                    image.setImageName(((StickerView) aLayout).getTagVO().getImageName());
                    image.setImageSuffix(((StickerView) aLayout).getTagVO().getImageSuffix());
                    productAlbumDataVOS.add(image);
                    Gson gson8 = new Gson();
                    String productAlbumDataVO1 = gson8.toJson(productAlbumDataVOS);
                    productListBean.setProductAlbumData(productAlbumDataVO1);

                    DesignerCollocationVO.ProductListBean.LocationBean location = new DesignerCollocationVO.ProductListBean.LocationBean();
                    location.setX(((StickerView) aLayout).getXlocation());
                    location.setY(((StickerView) aLayout).getYlocation());


                    productListBean.setRotation(((StickerView) aLayout).getStickviewrotation());
                    productListBean.setScale(((StickerView) aLayout).getStickviewscale());

                    productListBean.setLocation(location);
                    productListBean.setProductAlbumIndex(0);
                    productListBean.setLayer(String.valueOf(i));
                    productListBean.setTagDic(((StickerView) aLayout).getTagVO().getTagDic());
                    productListBean.setModuleID("2");
                    productListBean.setImage(image);
                    productListBean.setImageOrientation(((StickerView) aLayout).getImageOrientation());
                    productListBean.setIosCurrentVersion("2.2.0");
                    productParamVOList.add(productListBean);
                    LogUtil.Log(productListBean.getProductID() + "==" + productListBean.getLocation().getX() + "==" + productListBean.getLocation().getY() + "=="
                            + productListBean.getRotation() + "==" + ((StickerView) aLayout).getStickviewrotation() + "=" + Math.toDegrees(productListBean.getRotation()) + "=="
                            + productListBean.getScale() + "==" + productListBean.getLayer() + "==" +
                            productListBean.getProductAlbumIndex() + "==" + productListBean.getTagDic() + "====" + planeWorksVO.getSpaceTypeID());
                } else if (((StickerView) aLayout).getProductListBean() != null) {
                    DesignerCollocationVO.ProductListBean.LocationBean location = new DesignerCollocationVO.ProductListBean.LocationBean();
                    // getLocation() and getSaveImage() on the stored bean must be non-null,
                    // because they are dereferenced without checks.
                    location.setX(((StickerView) aLayout).getProductListBean().getLocation().getX());
                    location.setY(((StickerView) aLayout).getProductListBean().getLocation().getY());
                    productListBean.setRotation(((StickerView) aLayout).getProductListBean().getRotation());
                    productListBean.setScale(((StickerView) aLayout).getProductListBean().getScale());
                    productListBean.setLocation(location);
                    DesignerCollocationVO.ProductListBean.SaveImageBean saveImage = new DesignerCollocationVO.ProductListBean.SaveImageBean();
                    saveImage.setImageID(((StickerView) aLayout).getProductListBean().getSaveImage().getImageID());
                    saveImage.setImageName(((StickerView) aLayout).getProductListBean().getSaveImage().getImageName());
                    saveImage.setImageSuffix(((StickerView) aLayout).getProductListBean().getSaveImage().getImageSuffix());
                    productListBean.setSaveImage(saveImage);
                    productListBean.setLayer(String.valueOf(i));
                    productListBean.setImageOrientation(((StickerView) aLayout).getProductListBean().getImageOrientation());
                    productListBean.setWidth(((StickerView) aLayout).getProductListBean().getWidth());
                    productListBean.setHeight(((StickerView) aLayout).getProductListBean().getHeight());
                    productListBean.setIsNotNeedShadow(((StickerView) aLayout).getProductListBean().getIsNotNeedShadow());
                    productListBean.setIsNeedScreen(((StickerView) aLayout).getProductListBean().getIsNeedScreen());
                    productListBean.setScreenAlpha(((StickerView) aLayout).getProductListBean().getScreenAlpha());
                    productListBean.setIsNeedMultiply(((StickerView) aLayout).getProductListBean().getIsNeedMultiply());
                    productListBean.setIsNeedOverlay(((StickerView) aLayout).getProductListBean().getIsNeedOverlay());
                    productListBean.setIsNotNeedEdit(((StickerView) aLayout).getProductListBean().getIsNotNeedEdit());
                    productListBean.setViewIndex(((StickerView) aLayout).getProductListBean().getViewIndex());
                    productParamVOList.add(productListBean);
                }
            }
        }
        // When the list is empty or null, `productIDs` on savePlaneWorksVO keeps whatever value it
        // already held.
        if (CollectionUtils.isNotEmpty(temporaryList)) {
            List<SelectProductVO> selectProductVOS = new ArrayList<>();
            for (int i = 0; i < temporaryList.size(); i++) {
                // The count used is modifiedCountInWorks when isEditProductCount is non-blank,
                // otherwise countInWorks. A product with a count of 3 yields three identical
                // entries, and a count of 0 or less yields none.
                if (StringUtils.isNotBlank(temporaryList.get(i).productVO.getIsEditProductCount())) {
                    for (int j = 0; j < temporaryList.get(i).productVO.getModifiedCountInWorks(); j++) {
                        SelectProductVO selectProductVO = new SelectProductVO();
                        // When an mjProductId exists, the product's own ID goes into
                        // storeProductId and the mj ID into mjProductId. Without one, the product
                        // ID is sent as mjProductId and storeProductId stays unset.
                        if (StringUtils.isNotEmpty(temporaryList.get(i).productVO.getMjProductId())) {
                            selectProductVO.setStoreProductId(temporaryList.get(i).productVO.getProductID());
                            selectProductVO.setMjProductId(temporaryList.get(i).productVO.getMjProductId());
                        } else {
                            selectProductVO.setMjProductId(temporaryList.get(i).productVO.getProductID());
                        }
                        selectProductVOS.add(selectProductVO);
                    }
                } else {
                    for (int j = 0; j < temporaryList.get(i).productVO.getCountInWorks(); j++) {
                        SelectProductVO selectProductVO = new SelectProductVO();
                        if (StringUtils.isNotEmpty(temporaryList.get(i).productVO.getMjProductId())) {
                            selectProductVO.setStoreProductId(temporaryList.get(i).productVO.getProductID());
                            selectProductVO.setMjProductId(temporaryList.get(i).productVO.getMjProductId());
                        } else {
                            selectProductVO.setMjProductId(temporaryList.get(i).productVO.getProductID());
                        }
                        selectProductVOS.add(selectProductVO);
                    }
                }
            }
            Gson gson = new Gson();
            String json = gson.toJson(selectProductVOS);
            savePlaneWorksVO.setProductIDs(json);
            LogUtil.Log("\u5546\u54c1\u5b57\u7b26\u4e32" + json);
        }
        // collocationData is always rewritten, even when the plate produced no items; that case
        // yields an empty productList.
        DesignerCollocationVO designerCollocationVO = new DesignerCollocationVO();
        designerCollocationVO.setProductList(productParamVOList);
        Gson gson5 = new Gson();
        String json6 = gson5.toJson(designerCollocationVO);
        savePlaneWorksVO.setCollocationData(json6);
        // When isSave is true, the payloads above are still stored on savePlaneWorksVO but nothing
        // is sent.
        if (!isSave) {
            // New schemes go to saveScheme. Existing ones go to updateMatchScheme, which also
            // sends `salesclerkWorksId` from savePlaneWorksVO's ID.
            if (isNewScheme) {
                Map<String, Object> queryMap = new HashMap<>();
                queryMap.put("storeId", Constant.storeID);
                queryMap.put("name", savePlaneWorksVO.getName());
                queryMap.put("collocationImageId", savePlaneWorksVO.getCollocationImageID());
                queryMap.put("collocationData", savePlaneWorksVO.getCollocationData());
                queryMap.put("productIds", savePlaneWorksVO.getProductIDs());
                // bgImageId is sent only when it is present and positive, so an unset background
                // is omitted rather than sent as 0.
                if (savePlaneWorksVO.getBgImageID() != null && savePlaneWorksVO.getBgImageID() > 0) {
                    queryMap.put("bgImageId", savePlaneWorksVO.getBgImageID());
                }
                queryMap.put("preMarketPrice", savePlaneWorksVO.getPreMarketPrice());
                queryMap.put("styleTypeId", savePlaneWorksVO.getStyleTypeId());
                queryMap.put("spaceTypeId", savePlaneWorksVO.getSpaceTypeID());
                RetrofitUtil.getInstance().saveScheme(queryMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    // A failure sets isSave to true, which stops later calls of this method from
                    // sending until the flag is cleared.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        isSave = true;
                        if (loadingDialogFragment != null) {
                            loadingDialogFragment.dismissDialog();
                        }
                        ToastUtil.showToast(getApplicationContext(), "\u4fdd\u5b58\u5931\u8d25", 1000);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> buildingPlaneCategoryResponse) {
                        // The refresh event is posted for every response, including ones whose
                        // data is null. In that case no share dialog is shown.
                        RxBusUtil.getDefault().post("refreshMineScheme");
                        if (loadingDialogFragment != null) {
                            loadingDialogFragment.dismissDialog();
                        }
                        if (buildingPlaneCategoryResponse.getData() != null) {
                            LogUtil.Log("\u6d4b\u8bd5\u4fdd\u5b58\u7ed3\u679c" + buildingPlaneCategoryResponse.getData());
                            Long id = buildingPlaneCategoryResponse.getData().getLong("id");
                            // Only the returned ID, name, space type and style type are carried
                            // into the new planeWorksVO. Other fields of the previous object are
                            // not kept.
                            planeWorksVO = new PlaneWorksVO();
                            planeWorksVO.setId(id);
                            planeWorksVO.setName(savePlaneWorksVO.getName());
                            planeWorksVO.setSpaceTypeID(savePlaneWorksVO.getSpaceTypeID());
                            planeWorksVO.setStyleTypeId(savePlaneWorksVO.getStyleTypeId());
                            LogUtil.Log("\u6d4b\u8bd5\u4fdd\u5b58\u540e-----" + planeWorksVO.getId());
                            isSave = false;
                            // The density is switched to a 640-based width right before the share
                            // dialog is shown, so the dialog is laid out against that base.
                            AutoSize.autoConvertDensity(SelectMarkingsActivity.this, 640, true);
                            // One share dialog instance is reused across saves. Its arguments are
                            // replaced with the new ID each time before it is shown.
                            if (shareSchemeDialogFragment == null) {
                                shareSchemeDialogFragment = new ShareSchemeDialogFragment();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putLong("id", id);
                            shareSchemeDialogFragment.setArguments(bundle);
                            shareSchemeDialogFragment.show(getFragmentManager(), "saveSchemeDialogFragment");
                        }
                    }
                });

                // This runs right after the request is enqueued, so it logs isSave before any
                // response has arrived.
                LogUtil.Log("\u6d4b\u8bd5\u4fdd\u5b58\u7ed3\u679c---------" + isSave);
            } else {
                Map<String, Object> queryMap = new HashMap<>();
                queryMap.put("storeId", Constant.storeID);
                queryMap.put("salesclerkWorksId", savePlaneWorksVO.getId());
                queryMap.put("name", savePlaneWorksVO.getName());
                queryMap.put("collocationImageId", savePlaneWorksVO.getCollocationImageID());
                queryMap.put("collocationData", savePlaneWorksVO.getCollocationData());
                queryMap.put("productIds", savePlaneWorksVO.getProductIDs());
                if (savePlaneWorksVO.getBgImageID() != null && savePlaneWorksVO.getBgImageID() > 0) {
                    queryMap.put("bgImageId", savePlaneWorksVO.getBgImageID());
                }
                queryMap.put("preMarketPrice", savePlaneWorksVO.getPreMarketPrice());
                queryMap.put("styleTypeId", savePlaneWorksVO.getStyleTypeId());
                queryMap.put("spaceTypeId", savePlaneWorksVO.getSpaceTypeID());
                RetrofitUtil.getInstance().updateMatchScheme(queryMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        isSave = true;
                        if (loadingDialogFragment != null) {
                            loadingDialogFragment.dismissDialog();
                        }
                        ToastUtil.showToast(getApplicationContext(), "\u4fdd\u5b58\u5931\u8d25", 1000);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> buildingPlaneCategoryResponse) {
                        RxBusUtil.getDefault().post("refreshMineScheme");
                        if (buildingPlaneCategoryResponse.getData() != null) {
                            LogUtil.Log("\u6d4b\u8bd5\u4fdd\u5b58\u7ed3\u679c------------" + buildingPlaneCategoryResponse.getData());
                            Long id = buildingPlaneCategoryResponse.getData().getLong("id");
                            planeWorksVO = new PlaneWorksVO();
                            planeWorksVO.setId(id);
                            planeWorksVO.setName(savePlaneWorksVO.getName());
                            planeWorksVO.setSpaceTypeID(savePlaneWorksVO.getSpaceTypeID());
                            planeWorksVO.setStyleTypeId(savePlaneWorksVO.getStyleTypeId());
                            LogUtil.Log("\u6d4b\u8bd5\u4fdd\u5b58\u540e-----" + planeWorksVO.getId());
                            isSave = false;
                            AutoSize.autoConvertDensity(SelectMarkingsActivity.this, 640, true);
                            if (shareSchemeDialogFragment == null) {
                                shareSchemeDialogFragment = new ShareSchemeDialogFragment();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putLong("id", id);
                            shareSchemeDialogFragment.setArguments(bundle);
                            shareSchemeDialogFragment.show(getFragmentManager(), "saveSchemeDialogFragment");
                        }
                        // In the update path, the loading dialog is dismissed after the share
                        // dialog is shown. In the create path, it is dismissed before.
                        if (loadingDialogFragment != null) {
                            loadingDialogFragment.dismissDialog();
                        }
                    }
                });
                LogUtil.Log("\u6d4b\u8bd5\u4fdd\u5b58\u7ed3\u679c---------" + isSave);
            }
        }

    }
}
