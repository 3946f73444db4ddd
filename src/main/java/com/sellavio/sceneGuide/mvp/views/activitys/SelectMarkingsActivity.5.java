package com.sellavio.sceneGuide.mvp.views.activitys;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.AlbumDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.GetAssociateProductDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ProductDialogFragment;
import com.sellavio.sceneGuide.ui.component.CameraSurfaceView;
import com.sellavio.sceneGuide.ui.component.StickerView;
import com.sellavio.sceneGuide.ui.component.TouchLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.CurtainModel;
import com.sellavio.sceneGuide.ui.entities.DesignerCollocationVO;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.ProductVO;
import com.sellavio.sceneGuide.ui.entities.TagVO;
import com.sellavio.sceneGuide.ui.util.DeviceUtils;
import com.sellavio.sceneGuide.ui.util.FileUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.nineoldandroids.view.ViewHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import me.jessyan.autosize.internal.CustomAdapt;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Observer;

/**
 * Loads a saved arrangement of products and tags onto a plate and lets the camera image serve as
 * the plate background. It also receives callbacks from sticker views and dialog fragments.
 */
public class SelectMarkingsActivity extends BaseActivity
        implements StickerView.GetAsssociatedProduct,
        ProductDialogFragment.MyDialogFragment_Listener,
        TouchLayout.MyDialogFragment_Listener,
        GetAssociateProductDialogFragment.MyDialogFragment_Listener,
        CustomAdapt,
        CameraSurfaceView.ProgressListerner,
        AlbumDialogFragment.ProgressListerner{
    /**
     * scale and preScale start at 1. openCamera sets both to window width divided by plate width.
     */
    public float scale = 1.0f;
    public float preScale = 1.0f;
    @BindView(R.id.translatelayout)
    public RelativeLayout backgroundPlate;
    /**
     * 画布容器
     **/
    @BindView(R.id.translateParentlayout)
    public LinearLayout translateParentlayout;


    /**
     * 控件列表
     **/
    public ArrayList<View> mViews;
    /**
     * 关联商品列表
     **/
    private List<ProductNewVO> productNewVOList ;
    /**相机*/
    @BindView(R.id.captureLayout)
    LinearLayout captureLayout;
    /**
     * 打开相机
     */
    @BindView(R.id.openCamera)
    ImageView openCamera;
    /**拍照按钮*/
    @BindView(R.id.camera_capture)
    Button cameraCapture;
    /**取消按钮*/
    @BindView(R.id.camera_cancel)
    Button cameraCancel;
    /**相机画面*/
    @BindView(R.id.mySurfaceView)
    CameraSurfaceView mySurfaceView;
    @BindView(R.id.topToolsLayout)
    RelativeLayout topToolsLayout;




    /**
     * Created lazily on first use and then reused.
     */
    private GetAssociateProductDialogFragment getAssociateProductDialogFragment;

    /**
     * Shut down in onDestroy.
     */
    private ScheduledExecutorService executorService;
    /**临时层级集合*/
    ArrayList<ProductVO> temporarymViews ;
    /**
     * 布置信息解析
     */
    private void AnalysisCollocationData(JSONArray productList) {

        // Pass one must finish before pass two. It adds one placeholder view per drawn item and
        // collects multiply and shadow items into temporarymViews, and pass two needs that full
        // collection to shift layers. Items with isAndroid set always get a placeholder, even when
        // they are multiply or shadow layers.
        for (int i = 0; i < productList.size(); i++) {
            // Every element must be a JSON object; any other element type throws
            // ClassCastException.
            ProductVO productListData1 =  JSONObject.toJavaObject((JSONObject) productList.get(i), ProductVO.class);
            //乘底层和阴影层加入临时集合，其余添加占位控件
            if (StringUtils.isNotBlank(productListData1.getIsAndroid())){
                ImageView mTouchLayout1 = new ImageView(this);
                    /** 给添加的控件设置序号标记 ***/
                mTouchLayout1.setTag(i);
                backgroundPlate.addView(mTouchLayout1);
                mViews.add(mTouchLayout1);
            }else {
                if (StringUtils.isNotBlank(productListData1.getIsMultiplyView())||
                        StringUtils.isNotBlank(productListData1.getIsShadowLayer())){
                    temporarymViews.add(productListData1);
                }else {
                    ImageView mTouchLayout = new ImageView(this);
                    /** 给添加的控件设置序号标记 ***/
                    mTouchLayout.setTag(i);
                    backgroundPlate.addView(mTouchLayout);
                    mViews.add(mTouchLayout);
                    LogUtil.Log("\u8f93\u51fa\u5c42\u7ea7=========================" + productListData1.getLayer() + "====" + productListData1.getProductID() + "===" + productListData1.getIsAndroid());

                }
            }
        }
        //解析商品
        for (int i = 0; i < productList.size(); i++) {
            DesignerCollocationVO.ProductListBean productListData1 = JSONObject.toJavaObject((JSONObject) productList.get(i), DesignerCollocationVO.ProductListBean.class);
                 // Plain products are items with no module ID that are neither multiply nor shadow
                 // layers. Items with a module ID become tags, and all others get no view in this
                 // pass.
                 if ((StringUtils.isBlank(productListData1.getModuleID())&&StringUtils.isBlank(productListData1.getIsMultiplyView())&&StringUtils.isBlank(productListData1.getIsShadowLayer()))){
                     ProductVO productListData =new ProductVO();
                     productListData.setProductAlbumData(productListData1.getProductAlbumData());
                     if (CollectionUtils.isNotEmpty(productNewVOList)) {
                         boolean supplyChainFlag = false;
                         // The loop does not break, so if several entries share the same
                         // mjProductId, the last match decides the IDs. On a match, productID
                         // becomes the supply chain entry's id and mjProductId is kept.
                         for (int j = 0; j < productNewVOList.size(); j++) {
                             if (productNewVOList.get(j).getSgpProduct()!=null&&StringUtils.isNotEmpty(productNewVOList.get(j).getSgpProduct().getMjProductId())&&StringUtils.isNotEmpty(productListData1.getProductID()))
                             {
                                 if (productListData1.getProductID().equals(productNewVOList.get(j).getSgpProduct().getMjProductId())) {
                                     supplyChainFlag = true;
                                     productListData.setMjProductId(productNewVOList.get(j).getSgpProduct().getMjProductId());
                                     productListData.setProductID(productNewVOList.get(j).getId());
                                 }
                             }

                         }
                         // Without a match, both IDs are copied unchanged from the stored item.
                         if (!supplyChainFlag) {
                             productListData.setProductID(productListData1.getProductID());
                             productListData.setMjProductId(productListData1.getMjProductId());
                         }
                         LogUtil.Log("\u6253\u5370\u5546\u54c1ID===============" + productListData.getProductID()+"====="+productListData.getMjProductId());

                     } else {
                         productListData.setProductID(productListData1.getProductID());
                         productListData.setMjProductId(productListData1.getMjProductId());
                         LogUtil.Log("\u6253\u5370\u5546\u54c1ID---------------" + productListData.getProductID()+"====="+productListData.getMjProductId());


                     }
                     productListData.setCustomTypeId(productListData1.getCustomTypeId());
                     productListData.setPrice(productListData1.getPrice());
                     if (productListData1.getImage()!=null){
                         productListData.setImageID(productListData1.getImage().getImageID());
                         productListData.setImageSuffix(productListData1.getImage().getImageSuffix());
                         productListData.setImageName(productListData1.getImage().getImageName());
                         LogUtil.Log("\u6253\u5370\u5546\u54c1\u56fe\u7247---------------" + productListData1.getImage().getImageID()+"====="+productListData1.getImage().getImageSuffix()+"===="+productListData1.getImage().getImageName());

                     }
                     productListData.setEditViewHeight(productListData1.getEditViewHeight());
                     productListData.setEditViewWidth(productListData1.getEditViewWidth());
                     productListData.setIsAndroid(productListData1.getIsAndroid());
                     //改变层级
                     if (CollectionUtils.isNotEmpty(temporarymViews)) {
                         // Each multiply or shadow layer below this item has no view of its own,
                         // so the item's layer moves down by that count. For example, layer 5 with
                         // temporary layers 2 and 7 gives a count of 1, so the new layer is 4. A
                         // layer that is null or not a number makes Integer.parseInt throw.
                         int productSize = 0;
                         for (int j = 0; j < temporarymViews.size(); j++) {
                             if (Integer.parseInt(productListData1.getLayer()) > Integer.parseInt(temporarymViews.get(j).getLayer())) {
                                 productSize = productSize + 1;
                             }
                         }

                         productListData.setLayer("" + (Integer.parseInt(productListData1.getLayer()) - productSize));
                         LogUtil.Log("productList\u6d4b\u8bd52=========================:" + productListData1.getLayer() + "====" + productListData1.getProductID() + "===" + productSize + "====" + productListData.getLayer());

                     } else {
                         productListData.setLayer(productListData1.getLayer());
                     }
                     LogUtil.Log("productList\u6d4b\u8bd5\u5c42\u7ea7=========================:" + productListData.getLayer());
                     productListData.setScale(productListData1.getScale());
                     productListData.setLocation(productListData1.getLocation());
                     productListData.setRotation(productListData1.getRotation());
                     productListData.setProductAlbumIndex(productListData1.getProductAlbumIndex());
                     productListData.setImageOrientation(productListData1.getImageOrientation());
                     productListData.setBrandID(productListData1.getBrandID());
                     // This is replaced below by the source's own erpProductTypeName. That copy is
                     // unconditional, and a later copy is made only when the value is not blank.
                     productListData.setErpProductTypeName(productListData1.getCategoryName());
                     productListData.setBrandName(productListData1.getBrandName());
                     productListData.setName(productListData1.getName());
                     productListData.setCurtainMinTermsData(productListData1.getCurtainMinTermsData());
                     // Every product restored here starts out selected.
                     productListData.setIsSelected(true);
                     // Curtain terms are stored as a JSON array string and parsed into
                     // CurtainModel objects. Each element must be a JSON object.
                     if (StringUtils.isNotBlank(productListData.getCurtainMinTermsData())) {
                         ArrayList<CurtainModel> curtainModels = new ArrayList<>();
                         JSONArray curtainMinTerms = JSONArray.parseArray(productListData.getCurtainMinTermsData());
                         for (int j = 0; j < curtainMinTerms.size(); j++) {
                             curtainModels.add(JSONObject.toJavaObject((JSONObject) curtainMinTerms.get(j),CurtainModel.class));
                         }
                         productListData.setCurtainModels(curtainModels);
                     }
                     productListData.setShadowLocation(productListData1.getShadowLocation());
                     productListData.setIsNoValuationProduct(productListData1.getIsNoValuationProduct());
                     productListData.setIsEditProductCount(productListData1.getIsEditProductCount());
                     productListData.setIsEditProductPrice(productListData1.getIsEditProductPrice());
                     productListData.setModifiedCountInWorks(productListData1.getModifiedCountInWorks());
                     LogUtil.Log("\u662f\u5426\u7f16\u8bd1\u8fc7"+productListData.getModifiedCountInWorks());

                     productListData.setModifiedPrice(productListData1.getModifiedPrice());
                     productListData.setCategoryName(productListData1.getCategoryName());
                     productListData.setSgpProductCategoryStr(productListData1.getSgpProductCategoryStr());
                     productListData.setSgpProductCategoryId(productListData1.getSgpProductCategoryId());
                    productListData.setPartNumber(productListData1.getPartNumber());
                    productListData.setErpProductTypeName(productListData1.getErpProductTypeName());
                    productListData.setProductTypeName(productListData1.getProductTypeName());
                    productListData.setProductParamList(productListData1.getProductParamList());
                    productListData.setIsCircleProduct(productListData1.getIsCircleProduct());
                    productListData.setThumbListShadow(productListData1.getThumbListShadow());
                     productListData.setProductTypeIndex(productListData1.getProductTypeIndex());
                    // A circle ID is copied only when it is present and positive. Otherwise the
                    // target keeps its default.
                    if (productListData1.getCircleID()!=null&&productListData1.getCircleID()>0){
                        productListData.setCircleID(productListData1.getCircleID());
                    }
                    // Maps the stored brightness to a 0..255 scale centred on 127. Negative values
                    // use 127 + 128*b and positive ones 127 + 120*b, so -0.25 gives 95 and 0.25
                    // gives 157. The exact values -0.5 and 0.5 are pinned to 64 and 191, where the
                    // formulas would give 63 and 187. Any other value, such as NaN, leaves
                    // brightness unset.
                    if (productListData1.getInputBrightness()==0.0f){
                        productListData.setInputBrightness(127.0f);
                    }else if (productListData1.getInputBrightness()==-0.5f) {
                        productListData.setInputBrightness(64.0f);
                    } else if (productListData1.getInputBrightness()==0.5f) {
                        productListData.setInputBrightness(191.0f);
                    } else if (productListData1.getInputBrightness()<0.0f) {
                        productListData.setInputBrightness((127.0f + 128.0f*productListData1.getInputBrightness()));
                    } else if (productListData1.getInputBrightness()>0.0f) {
                        productListData.setInputBrightness((127.0f + 120.0f*productListData1.getInputBrightness()));
                    }
                    // Contrast is scaled by 64, so a stored 1.0 becomes 64.
                    productListData.setInputContrast((64.0f*productListData1.getInputContrast()));
                    // Saturation is scaled by 127, so a stored 1.0 becomes 127.
                    productListData.setInputSaturation((127.0f*productListData1.getInputSaturation()));
                    // Alpha is inverted onto 0..255: a stored 0.25 becomes (1 - 0.25) * 255 =
                    // 191.25.
                    productListData.setMultiplyAlpha((1.0f - productListData1.getMultiplyAlpha())*255.0f);
                    productListData.setIsNotNeedShadow(productListData1.getIsNotNeedShadow());
                    productListData.setIsNeedScreen(productListData1.getIsNeedScreen());
                    productListData.setScreenAlpha(productListData1.getScreenAlpha());
                    productListData.setIsNeedMultiply(productListData1.getIsNeedMultiply());
                    productListData.setIsNeedOverlay(productListData1.getIsNeedOverlay());
                    productListData.setIsNotNeedEdit(productListData1.getIsNotNeedEdit());
                    productListData.setIsOutlineRelatedLayer(productListData1.getIsOutlineRelatedLayer());
                     productListData.setOutlineRelatedIndex(productListData1.getOutlineRelatedIndex());
                     productListData.setViewIndex(productListData1.getViewIndex());
                     LogUtil.Log("\u6d4b\u8bd5\u6848\u4f8b===="+productListData.getInputBrightness()+"===="+productListData1.getInputBrightness());



                     // For isAndroid items, a blank outline is not copied, so the target's default
                     // is kept. Other items copy the value as is, blank or not.
                     if (StringUtils.isNotBlank(productListData1.getIsAndroid())){
                         if (StringUtils.isNotBlank(productListData1.getCurtainOutlinePointsData())){
                             productListData.setCurtainOutlinePointsData(productListData1.getCurtainOutlinePointsData());
                         }
                     }else {
                         productListData.setCurtainOutlinePointsData(productListData1.getCurtainOutlinePointsData());
                     }
                     LogUtil.Log("\u6d4b\u8bd5\u7a97\u5e18"+productListData.getCurtainOutlinePointsData());
                     productListData.setP1x(productListData1.getP1x());
                     productListData.setP1y(productListData1.getP1y());
                     productListData.setP2x(productListData1.getP2x());
                     productListData.setP2y(productListData1.getP2y());
                     // Corners 3 and 4 are copied crosswise: the target's P3 takes the source's P4
                     // and its P4 takes the source's P3. Changing either side of this copy must
                     // keep the cross, or the outline's corner order changes.
                     productListData.setP3x(productListData1.getP4x());
                     productListData.setP3y(productListData1.getP4y());
                     productListData.setP4x(productListData1.getP3x());
                     productListData.setP4y(productListData1.getP3y());
                     // A zero pinch scale counts as absent and leaves the target's default.
                     if (productListData1.getSubPinchScale()!=0.0f){productListData.setSubPinchScale(productListData1.getSubPinchScale());}
                     // Blank stretch and tile flags default to "0".
                     if (StringUtils.isNotBlank(productListData1.getErpProductTypeIsStretch())){productListData.setErpProductTypeIsStretch(productListData1.getErpProductTypeIsStretch());}
                     else
                         productListData.setErpProductTypeIsStretch("0");
                     if (StringUtils.isNotBlank(productListData1.getProductIsStretch())){productListData.setProductIsStretch(productListData1.getProductIsStretch());}
                     else productListData.setProductIsStretch("0");
                     if (StringUtils.isNotBlank(productListData1.getErpProductTypeIsTile())){productListData.setErpProductTypeIsTile(productListData1.getErpProductTypeIsTile());}
                     else productListData.setErpProductTypeIsTile("0");
                    if (StringUtils.isNotBlank(productListData1.getProductTypeIsTile())){productListData.setProductTypeIsTile(productListData1.getProductTypeIsTile());}
                    else productListData.setProductTypeIsTile("0");
                    if (StringUtils.isNotBlank(productListData1.getProductBelong())&&productListData1.getProductBelong()!=null ){productListData.setProductBelong(productListData1.getProductBelong());}
                    if (productListData1.getErpProductTypeID()!=null&&productListData1.getErpProductTypeID()>0){productListData.setErpProductTypeID(productListData1.getErpProductTypeID());}
                    if (StringUtils.isNotBlank(productListData1.getErpProductTypeName())){productListData.setErpProductTypeName(productListData1.getErpProductTypeName());}
                    if (productListData1.getErpProductID()!=null&&productListData1.getErpProductID()>0){productListData.setErpProductID(productListData1.getErpProductID());}
                     LogUtil.Log("\u89e3\u6790\u5546\u54c1------------------------------------------------------"+productListData1.getName());
                    // Image precedence is album entry, then saved image for items with
                    // productBelong set, then the plain image. If none of these applies, url stays
                    // empty.
                    String url = "";
                    if (StringUtils.isNotBlank(productListData1.getProductAlbumData())) {
                        JSONArray productAlbum = JSONObject.parseArray(productListData1.getProductAlbumData());
                        // Throws if productAlbumIndex is outside the album array.
                        JSONObject languageAlbum = (JSONObject) productAlbum.get(productListData1.getProductAlbumIndex());
                        url = FileUtil.getFileURL(languageAlbum.getString("imageName"), languageAlbum.getString("imageSuffix"), "500_500");

                    } else {
                        if (StringUtils.isNotBlank(productListData1.getProductBelong())) {
                            if (productListData1.getSaveImage() != null){
                                    url = FileUtil.getFileURL(productListData1.getSaveImage().getImageName(), productListData1.getSaveImage().getImageSuffix(), "500_500");}

                        } else {
                            if (productListData1.getImage()!=null){
                                url = FileUtil.getFileURL(productListData1.getImage().getImageName(), productListData1.getImage().getImageSuffix(), "500_500");
                                LogUtil.Log("\u89e3\u6790\u5546\u54c1---" + url+"===="+productListData1.getImage().getImageName()+"====="+productListData1.getImage().getImageSuffix());
                            }
                        }
                    }
                     // A floor outline overrides both tile flags to "0" and marks the item as
                     // floor multiply, whatever was copied above. The outline JSON is expected to
                     // hold a "cutPaths" array of x/y points.
                     if (StringUtils.isNotBlank(productListData1.getFloorOutlinePointsData())){
                         productListData.setFloorOutlinePointsData(productListData1.getFloorOutlinePointsData());
                         productListData.setProductTypeIsTile("0");
                         productListData.setErpProductTypeIsTile("0");
                         productListData.setIsFloorMultiply("1");
                         List<PointF> pointFList = new ArrayList<>();
                         JSONObject va = JSONObject.parseObject(productListData1.getFloorOutlinePointsData());
                         JSONArray floorOutlinePoints= va.getJSONArray("cutPaths");

                         for (int j = 0; j < floorOutlinePoints.size(); j++) {
                             //解析地板轮廓点
                             DesignerCollocationVO.ProductListBean.cutPath floorOutlinePoints1 = JSONObject.toJavaObject((JSONObject) floorOutlinePoints.get(j), DesignerCollocationVO.ProductListBean.cutPath.class);
                             android.graphics.PointF pointF = new android.graphics.PointF();
                             pointF.x = floorOutlinePoints1.getX();
                             pointF.y = floorOutlinePoints1.getY();
                             pointFList.add(pointF);
                             LogUtil.Log("\u89e3\u6790"+floorOutlinePoints1.getX()+"====="+floorOutlinePoints1.getY());

                         }
                         Bitmap  originTemporaryBitmap;
                         // A 100x100 opaque white bitmap is handed to the outline sticker along
                         // with the points and url.
                         originTemporaryBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
                         originTemporaryBitmap.eraseColor(Color.parseColor("#FFFFFF"));
                         AnalysisOutLineStickerView(originTemporaryBitmap, productListData, pointFList, url);


                     }else {
                         addProductLabelView(url, productListData, false,false);
                     }

            }else if (StringUtils.isNotBlank(productListData1.getModuleID())) {
                     TagVO productListData = new TagVO();
                    productListData.setTagDic(productListData1.getTagDic());
                    // Tags shift their layer by the same rule as products, counting the multiply
                    // and shadow layers below them.
                    if (CollectionUtils.isNotEmpty(temporarymViews)) {
                        int productSize = 0;
                        for (int j = 0; j < temporarymViews.size(); j++) {
                            if (Integer.parseInt(productListData1.getLayer()) > Integer.parseInt(temporarymViews.get(j).getLayer())) {
                                productSize = productSize + 1;
                            }
                        }
                        productListData.setLayer("" + (Integer.parseInt(productListData1.getLayer()) - productSize));
                    } else {
                        productListData.setLayer(productListData1.getLayer());
                    }
                 productListData.setScale(productListData1.getScale());
                 productListData.setLocation(productListData1.getLocation());
                 productListData.setRotation(productListData1.getRotation());
                 productListData.setImageOrientation(productListData1.getImageOrientation());
                 // A tag is added only when it has an image. Without one, no view is added for it
                 // in this pass.
                 if (productListData1.getImage()!=null){
                     productListData.setImageName(productListData1.getImage().getImageName());
                     productListData.setImageSuffix(productListData1.getImage().getImageSuffix());
                     String url = FileUtil.getFileURL(productListData1.getImage().getImageName(), productListData1.getImage().getImageSuffix(), "500_500");
                     addTagLabelView(url, productListData, true,false);
                 }

            }
        }

    }
    /**
     * 打开相机
     */
    private void openCamera() {
        LogUtil.Log("\u8bbe\u7f6e\u663e\u793a--------");
        // Runs only while the camera view is invisible, so calling it again while the camera is
        // showing does nothing. Cancel sets the view back to INVISIBLE, not GONE, which lets this
        // check pass again.
        if (mySurfaceView.getVisibility() ==View.INVISIBLE){
            // Pins the plate to its current measured size, centred (0x11 is Gravity.CENTER), so
            // scaling the parent does not resize it.
            final LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(backgroundPlate.getWidth(), backgroundPlate.getHeight());
            lp1.gravity = 0x11;
            backgroundPlate.setLayoutParams(lp1);
            backgroundPlate.setBackgroundColor(getResources().getColor(R.color.transparent));
            // The parent is scaled so the plate fills the window width, and scale and preScale
            // take the same factor. For example, a 1080 px window and a 720 px plate give 1.5. A
            // plate width of 0 gives an infinite factor.
            ViewHelper.setScaleX(translateParentlayout, ((float) DeviceUtils.getWindowWidth(this)) / backgroundPlate.getWidth());
            ViewHelper.setScaleY(translateParentlayout, ((float) DeviceUtils.getWindowWidth(this)) / backgroundPlate.getWidth());
            scale = ((float) DeviceUtils.getWindowWidth(this)) / backgroundPlate.getWidth();
            preScale = ((float) DeviceUtils.getWindowWidth(this)) / backgroundPlate.getWidth();
            captureLayout.setVisibility(View.VISIBLE);
            mySurfaceView.setVisibility(View.VISIBLE);
            topToolsLayout.setVisibility(View.GONE);
            LogUtil.Log("\u8bbe\u7f6e\u663e\u793a");
            //拍照
            RxView.clicks(cameraCapture)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object com) {
                            mySurfaceView.takePicture();
                        }
                    });
            RxView.clicks(cameraCancel)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object com) {
                            // Cancel restores the plate background from the shared temporary
                            // bitmap when one exists, or white otherwise. It then shows the
                            // toolbar again and hides the capture controls.
                            if (Constant.temporaryBitmap != null) {
                                    BitmapDrawable bd = new BitmapDrawable(Constant.temporaryBitmap);
                                    backgroundPlate.setBackground(bd);
                                    LogUtil.Log("\u6d4b\u8bd5\u56fe\u7247\u5927\u5c0f=========-----------" + Constant.temporaryBitmap.getWidth() + "=====" + Constant.temporaryBitmap.getHeight());
                            } else {
                                backgroundPlate.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                            }
                            topToolsLayout.setVisibility(View.VISIBLE);
                            captureLayout.setVisibility(View.GONE);
                            mySurfaceView.setVisibility(View.INVISIBLE);
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // shutdown stops the executor from accepting new tasks. Tasks already running are not
        // interrupted.
        super.onDestroy();
        // 停止定时任务
        executorService.shutdown();
    }
    @Override
    public void getGetAsssociatedProduct(ProductVO productListData) {
        // The dialog fragment is created once and reused for later calls.
        if (getAssociateProductDialogFragment == null) {
            getAssociateProductDialogFragment = new GetAssociateProductDialogFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("storeProductId", productListData.getProductID());
        // Without a category ID, a toast is shown and the method returns before arguments are set
        // or the dialog is shown.
        if (StringUtils.isEmpty(productListData.getSgpProductCategoryId())){
            ToastUtil.showToast(getApplicationContext(), "\u6682\u65e0\u5173\u8054\u5546\u54c1", 1000);
            return;
        }
        bundle.putString("categoryId", productListData.getSgpProductCategoryId());
        getAssociateProductDialogFragment.setArguments(bundle);
        getAssociateProductDialogFragment.show(getFragmentManager(), "getAssociateProductDialogFragment");

    }
}
