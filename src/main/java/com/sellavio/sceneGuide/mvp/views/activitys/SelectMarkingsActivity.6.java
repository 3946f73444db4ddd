package com.sellavio.sceneGuide.mvp.views.activitys;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.AlbumDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.GetAssociateProductDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ProductDialogFragment;
import com.sellavio.sceneGuide.ui.component.CameraSurfaceView;
import com.sellavio.sceneGuide.ui.component.StickerView;
import com.sellavio.sceneGuide.ui.component.TouchLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClassifyVO;
import com.sellavio.sceneGuide.ui.entities.DesignerCollocationVO;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.ProductVO;
import com.sellavio.sceneGuide.ui.util.FileUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import java.util.List;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CustomAdapt;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * This activity receives the callbacks of the sticker views, product and album dialogs, touch
 * layout and camera view. The methods here turn product selections into stickers on the canvas.
 */
public class SelectMarkingsActivity extends BaseActivity implements StickerView.GetAsssociatedProduct, ProductDialogFragment.MyDialogFragment_Listener, TouchLayout.MyDialogFragment_Listener, GetAssociateProductDialogFragment.MyDialogFragment_Listener, CustomAdapt, CameraSurfaceView.ProgressListerner, AlbumDialogFragment.ProgressListerner {
    /**
     * Decremented once for each product replaced through the floor-multiply path.
     */
    private int statisticsCount;
    /**
     * This is the sticker that replacements act on. It must be in edit and hold a product for any
     * replacement to happen.
     */
    public StickerView mCurrentView;
    LoadingDialogFragment loadingDialogFragment;

    public boolean isFirstLoading;
    private boolean isReplaceProduct;

    /**
     * This is the canvas whose StickerView children are scanned for products already placed.
     */
    @BindView(R.id.translatelayout)
    public RelativeLayout backgroundPlate;


    /**
     * Converts a chosen associated product into the ProductVO the canvas uses. It then replaces
     * the product on the sticker being edited, either as a floor-multiply tile or as a same-kind
     * image swap. A product without an sgpProduct is ignored.
     */
    @Override
    public void selectedGetAssociateList(ProductNewVO productNewVO) {
        ProductNewVO.SgpProductBean sgpProductBean = productNewVO.getSgpProduct();
        if (sgpProductBean != null) {
            // The url stays empty when the product has no image file. The load below is then
            // started with an empty url.
            String url = "";
            if (sgpProductBean.getImageFile() != null) {
                String fileKey = sgpProductBean.getImageFile().getFileKey();
                String fileSuffix = sgpProductBean.getImageFile().getFileSuffix();
                url = FileUtil.getFileURL(fileKey, fileSuffix, "500_500");
            }
            final ProductVO productVO = new ProductVO();
            productVO.setName(productNewVO.getName());
            productVO.setSgpProductCategoryStr(productNewVO.getSgpProductCategoryStr());
            productVO.setProductParamList(productNewVO.getSgpProductParamList());
            LogUtil.Log("打印---" + productNewVO.getSgpProductCategoryStr() + "====" + productNewVO.getSgpProductParamList());
            if (CollectionUtils.isNotEmpty(productNewVO.getSgpProductCategoryList())) {
                // Only the first category's ID is used.
                productVO.setSgpProductCategoryId(((ClassifyVO) productNewVO.getSgpProductCategoryList().get(0)).getId());
            }
            productVO.setProductAlbumIndex(0);
            productVO.setProductAlbumData(sgpProductBean.getProductAlbumData());
            if (sgpProductBean.getImageFile() != null) {
                productVO.setImageName(sgpProductBean.getImageFile().getFileKey());
                productVO.setImageSuffix(sgpProductBean.getImageFile().getFileSuffix());
            }
            productVO.setImageID(sgpProductBean.getImageId());
            productVO.setPrice(productNewVO.getPrice());
            productVO.setProductBelong(sgpProductBean.getProductBelong());
            //这里是将商品实体转换成模块可以识别的商品实体
            productVO.setProductID(productNewVO.getId());
            // Only the part before the first dot is kept. For example, "12345.0" becomes "12345",
            // and an ID without a dot is stored unchanged.
            if (sgpProductBean.getMjProductId().contains(".")) {
                String mjProductId = sgpProductBean.getMjProductId().substring(0, sgpProductBean.getMjProductId().indexOf("."));
                productVO.setMjProductId(mjProductId);
            } else {
                productVO.setMjProductId(sgpProductBean.getMjProductId());
            }

            productVO.setErpProductID(sgpProductBean.getErpProductId());
            productVO.setBrandID(sgpProductBean.getBrandId());
            productVO.setErpProductTypeIsStretch(sgpProductBean.getErpProductTypeIsStretch());
            productVO.setErpProductTypeIsTile(sgpProductBean.getErpProductTypeIsTile());
            productVO.setThumbListShadow(sgpProductBean.getThumbListShadow());
            productVO.setPartNumber(sgpProductBean.getPartNumber());
            productVO.setBrandName(sgpProductBean.getBrandName());
            productVO.setIsAndroid("1");
            //判断是否是替换商品
            if (mCurrentView != null && mCurrentView.isInEdit() && mCurrentView.getProductVO() != null && StringUtils.isNotBlank(mCurrentView.getProductVO().getIsFloorMultiply()) && StringUtils.isNotEmpty(mCurrentView.getProductVO().getProductID()) && StringUtils.isNotEmpty(productVO.getProductID()) && !mCurrentView.getProductVO().getProductID().equals(productVO.getProductID())) {
                if (StringUtils.isNotEmpty(sgpProductBean.getErpProductTypeIsTile()) && "1".equals(sgpProductBean.getErpProductTypeIsTile())) {
                    // The density is adapted to a 640 width before the loading dialog is shown, so
                    // the dialog is laid out at that size.
                    AutoSize.autoConvertDensity(this, 640f, true);
                    loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
                    // A tile product used as a replacement is stored as floor-multiply "1" with
                    // tile "0".
                    productVO.setIsFloorMultiply("1");
                    productVO.setErpProductTypeIsTile("0");
                    // Brightness, contrast, saturation, multiply alpha, layer and outline points
                    // are taken from the sticker being replaced, so the tile product takes over
                    // its look and area. The outline is copied only when it is not blank.
                    productVO.setInputBrightness(mCurrentView.getProductVO().getInputBrightness());
                    productVO.setInputContrast(mCurrentView.getProductVO().getInputContrast());
                    productVO.setInputSaturation(mCurrentView.getProductVO().getInputSaturation());
                    productVO.setMultiplyAlpha(mCurrentView.getProductVO().getMultiplyAlpha());
                    productVO.setLayer(mCurrentView.getProductVO().getLayer());
                    if (StringUtils.isNotBlank(mCurrentView.getProductVO().getFloorOutlinePointsData())) {
                        productVO.setFloorOutlinePointsData(mCurrentView.getProductVO().getFloorOutlinePointsData());
                    }
                    isReplaceProduct = true;
                    // The counter drops by one for each replacement made here.
                    statisticsCount--;
                    // The product is attached to the current sticker and isReplaceProduct is set
                    // before addOutLineView runs, because addOutLineView is given only the url.
                    mCurrentView.setProductVO(productVO);
                    addOutLineView(url, null, null);
                } else {
                    // The dialog is dismissed only if it exists. This branch never showed it.
                    if (loadingDialogFragment != null) {
                        loadingDialogFragment.dismissDialog();
                    }
                    ToastUtil.showToast(getApplicationContext(), "不符合替换条件", 1000);
                }
            } else {
                // With no sticker in edit, or one without a product, nothing happens: no dialog is
                // shown and no toast appears.
                if (mCurrentView != null && mCurrentView.isInEdit() && mCurrentView.getProductVO() != null) {
                    //判断替换区域是贴纹理还是拼接
                    if (StringUtils.isNotBlank(mCurrentView.getProductVO().getErpProductTypeIsStretch()) && mCurrentView.getProductVO().getErpProductTypeIsStretch().equals("1")) {
                        //判断替换商品是贴纹理还是拼接
                        if (StringUtils.isNotBlank(productVO.getErpProductTypeIsStretch()) && productVO.getErpProductTypeIsStretch().equals("1")) {
                            AutoSize.autoConvertDensity(this, 640f, true);
                            loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
                            // These callbacks run after the load finishes. mCurrentView is read at
                            // that moment, not when the request starts. productVO is final so the
                            // anonymous target can use it.
                            Glide.with(SelectMarkingsActivity.this)
                                    .load(url)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {

                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            if (loadingDialogFragment != null) {
                                                loadingDialogFragment.dismissDialog();
                                            }
                                            Resources rs = getResources();
                                            // When the image load fails, the placeholder drawable
                                            // is used, so the sticker still switches to the new
                                            // product.
                                            Bitmap bitmap = BitmapFactory.decodeResource(rs, R.drawable.placeholder_product_later);
                                            // The stretch-to-stretch swap copies no location,
                                            // rotation or scale into the product. The sticker
                                            // keeps its own placement, with isReset false and
                                            // isInitFlag true.
                                            mCurrentView.isReset = false;
                                            mCurrentView.isInitFlag = true;
                                            mCurrentView.isReplace = true;
                                            mCurrentView.isReplacealbum = false;
                                            mCurrentView.setImageBitmap(bitmap);
                                            // This test reads the old product's floor-multiply
                                            // flag, because the new product is only attached to
                                            // the sticker on the line after it. Moving
                                            // setProductVO above the test would make it check the
                                            // new product's flag instead.
                                            if (StringUtils.isNotBlank(mCurrentView.getProductVO().getIsFloorMultiply()) && "1".equals(mCurrentView.getProductVO().getIsFloorMultiply())) {
                                                mCurrentView.overLapping(bitmap, Constant.temporaryBitmap);
                                            }
                                            mCurrentView.setProductVO(productVO);
                                        }

                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            if (loadingDialogFragment != null) {
                                                loadingDialogFragment.dismissDialog();
                                            }
                                            mCurrentView.isReset = false;
                                            mCurrentView.isInitFlag = true;
                                            mCurrentView.isReplace = true;
                                            mCurrentView.isReplacealbum = false;
                                            mCurrentView.setImageBitmap(resource);
                                            if (StringUtils.isNotBlank(mCurrentView.getProductVO().getIsFloorMultiply()) && "1".equals(mCurrentView.getProductVO().getIsFloorMultiply())) {
                                                mCurrentView.overLapping(resource, Constant.temporaryBitmap);
                                            }
                                            mCurrentView.setProductVO(productVO);
                                        }
                                    });
                        } else {
                            if (loadingDialogFragment != null) {
                                loadingDialogFragment.dismissDialog();
                            }
                            ToastUtil.showToast(getApplicationContext(), "不符合替换条件", 1000);
                        }
                    } else {
                        //判断替换商品是贴纹理还是拼接
                        if (StringUtils.isNotBlank(sgpProductBean.getErpProductTypeIsStretch()) && sgpProductBean.getErpProductTypeIsStretch().equals("1")) {
                            if (loadingDialogFragment != null) {
                                loadingDialogFragment.dismissDialog();
                            }
                            ToastUtil.showToast(getApplicationContext(), "不符合替换条件", 1000);
                        } else {
                            AutoSize.autoConvertDensity(this, 640f, true);
                            loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
                            Glide.with(SelectMarkingsActivity.this)
                                    .load(url)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {

                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            if (loadingDialogFragment != null) {
                                                loadingDialogFragment.dismissDialog();
                                            }
                                            Resources rs = getResources();
                                            Bitmap bitmap = BitmapFactory.decodeResource(rs, R.drawable.placeholder_product_later);
                                            DesignerCollocationVO.ProductListBean.LocationBean location = new DesignerCollocationVO.ProductListBean.LocationBean();
                                            location.setX(mCurrentView.getXlocation());
                                            location.setY(mCurrentView.getYlocation());
                                            // This non-stretch swap stores the sticker's current
                                            // position, rotation and scale in the new product
                                            // before attaching it. isReset is then set to true.
                                            productVO.setRotation(mCurrentView.getStickviewrotation());
                                            productVO.setScale(mCurrentView.getStickviewscale());
                                            productVO.setLocation(location);
                                            mCurrentView.setProductVO(productVO);
                                            mCurrentView.isReset = true;
                                            mCurrentView.isInitFlag = false;
                                            mCurrentView.isOriginalflag = true;
                                            mCurrentView.setImageBitmap(bitmap);
                                            // The new product was already attached at line 200, so
                                            // this test reads the new product's floor-multiply
                                            // flag. That flag is set only in the tile branch, not
                                            // on this path.
                                            if (StringUtils.isNotBlank(mCurrentView.getProductVO().getIsFloorMultiply()) && "1".equals(mCurrentView.getProductVO().getIsFloorMultiply())) {
                                                mCurrentView.overLapping(bitmap, Constant.temporaryBitmap);
                                            }
                                        }

                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            if (loadingDialogFragment != null) {
                                                loadingDialogFragment.dismissDialog();
                                            }
                                            DesignerCollocationVO.ProductListBean.LocationBean location = new DesignerCollocationVO.ProductListBean.LocationBean();
                                            location.setX(mCurrentView.getXlocation());
                                            location.setY(mCurrentView.getYlocation());
                                            productVO.setRotation(mCurrentView.getStickviewrotation());
                                            productVO.setScale(mCurrentView.getStickviewscale());
                                            productVO.setLocation(location);
                                            mCurrentView.setProductVO(productVO);
                                            mCurrentView.isReset = true;
                                            mCurrentView.isInitFlag = false;
                                            mCurrentView.isOriginalflag = true;
                                            mCurrentView.setImageBitmap(resource);
                                            if (StringUtils.isNotBlank(mCurrentView.getProductVO().getIsFloorMultiply()) && "1".equals(mCurrentView.getProductVO().getIsFloorMultiply())) {
                                                mCurrentView.overLapping(resource, Constant.temporaryBitmap);
                                            }
                                        }
                                    });
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts each selected product and either replaces the edited sticker (tile replacement) or
     * adds a new label to the canvas. The loading dialog is shown once for the whole list. An
     * empty or null list shows a toast instead.
     */
    @Override
    public void selectedProductVOList(List<ProductNewVO> list) {
        // The density is adapted before the empty check, so it changes even when only the toast is
        // shown.
        AutoSize.autoConvertDensity(this, 640f, true);
        LogUtil.Log("测试当前集合数目==========------" + loadingDialogFragment);
        if (CollectionUtils.isNotEmpty(list)) {
            loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
            for (int i = 0; i < list.size(); i++) {
                ProductNewVO productNewVO = list.get(i);
                ProductNewVO.SgpProductBean sgpProductBean = productNewVO.getSgpProduct();
                // Items without an sgpProduct are skipped without notice.
                if (sgpProductBean != null) {
                    String url = "";
                    if (sgpProductBean.getImageFile() != null) {
                        String fileKey = sgpProductBean.getImageFile().getFileKey();
                        String fileSuffix = sgpProductBean.getImageFile().getFileSuffix();
                        url = FileUtil.getFileURL(fileKey, fileSuffix, "500_500");
                    }
                    ProductVO productVO = new ProductVO();
                    productVO.setName(productNewVO.getName());
                    productVO.setSgpProductCategoryStr(productNewVO.getSgpProductCategoryStr());
                    productVO.setProductParamList(productNewVO.getSgpProductParamList());
                    LogUtil.Log("打印---" + productNewVO.getSgpProductCategoryStr() + "====" + productNewVO.getSgpProductParamList());
                    if (CollectionUtils.isNotEmpty(productNewVO.getSgpProductCategoryList())) {
                        productVO.setSgpProductCategoryId(((ClassifyVO) productNewVO.getSgpProductCategoryList().get(0)).getId());
                    }
                    productVO.setProductAlbumIndex(0);
                    productVO.setProductAlbumData(sgpProductBean.getProductAlbumData());
                    if (sgpProductBean.getImageFile() != null) {
                        productVO.setImageName(sgpProductBean.getImageFile().getFileKey());
                        productVO.setImageSuffix(sgpProductBean.getImageFile().getFileSuffix());
                    }
                    productVO.setImageID(sgpProductBean.getImageId());
                    productVO.setPrice(productNewVO.getPrice());
                    productVO.setProductBelong(sgpProductBean.getProductBelong());
                    //这里是将商品实体转换成模块可以识别的商品实体
                    LogUtil.Log("测试转换" + productNewVO.getId());
                    productVO.setProductID(productNewVO.getId());
                    if (sgpProductBean.getMjProductId().contains(".")) {
                        String mjProductId = sgpProductBean.getMjProductId().substring(0, sgpProductBean.getMjProductId().indexOf("."));
                        productVO.setMjProductId(mjProductId);
                    } else {
                        productVO.setMjProductId(sgpProductBean.getMjProductId());
                    }

                    // Every product converted here starts as selected.
                    productVO.setIsSelected(true);
                    //标记画布上已有的相同商品
                    if (backgroundPlate.getChildCount() > 0) {
                        for (int j = 0; j < backgroundPlate.getChildCount(); j++) {
                            View view = backgroundPlate.getChildAt(j);
                            if (view instanceof StickerView) {
                                StickerView childView = (StickerView) view;
                                if (childView.getProductVO() != null) {
                                    if (childView.getProductVO().getProductID().equals(productVO.getProductID())) {
                                        childView.getProductVO().setIsSelected(true);
                                        if (StringUtils.isNotBlank(childView.getProductVO().getIsEditProductCount())) {
                                            productVO.setIsEditProductCount("1");
                                            productVO.setModifiedCountInWorks(childView.getProductVO().getModifiedCountInWorks());
                                            LogUtil.Log("判断商品是否被编辑过");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    productVO.setErpProductID(sgpProductBean.getErpProductId());
                    productVO.setBrandID(sgpProductBean.getBrandId());
                    productVO.setErpProductTypeIsStretch(sgpProductBean.getErpProductTypeIsStretch());
                    productVO.setErpProductTypeIsTile(sgpProductBean.getErpProductTypeIsTile());
                    productVO.setThumbListShadow(sgpProductBean.getThumbListShadow());
                    productVO.setPartNumber(sgpProductBean.getPartNumber());
                    productVO.setBrandName(sgpProductBean.getBrandName());
                    productVO.setIsAndroid("1");
                    //判断是否是替换商品
                    if (mCurrentView != null && mCurrentView.isInEdit() && mCurrentView.getProductVO() != null && StringUtils.isNotBlank(mCurrentView.getProductVO().getIsFloorMultiply()) && StringUtils.isNotEmpty(mCurrentView.getProductVO().getProductID()) && StringUtils.isNotEmpty(productVO.getProductID()) && !mCurrentView.getProductVO().getProductID().equals(productVO.getProductID()) && StringUtils.isNotEmpty(sgpProductBean.getErpProductTypeIsTile()) && "1".equals(sgpProductBean.getErpProductTypeIsTile())) {
                        LogUtil.Log("添加叠底" + mCurrentView.getProductVO().getProductID() + "====" + productVO.getProductID());
                        productVO.setIsFloorMultiply("1");
                        productVO.setErpProductTypeIsTile("0");
                        productVO.setInputBrightness(mCurrentView.getProductVO().getInputBrightness());
                        productVO.setInputContrast(mCurrentView.getProductVO().getInputContrast());
                        productVO.setInputSaturation(mCurrentView.getProductVO().getInputSaturation());
                        productVO.setMultiplyAlpha(mCurrentView.getProductVO().getMultiplyAlpha());
                        productVO.setLayer(mCurrentView.getProductVO().getLayer());
                        if (StringUtils.isNotBlank(mCurrentView.getProductVO().getFloorOutlinePointsData())) {
                            productVO.setFloorOutlinePointsData(mCurrentView.getProductVO().getFloorOutlinePointsData());
                        }
                        isReplaceProduct = true;
                        mCurrentView.setProductVO(productVO);
                        statisticsCount--;
                        addOutLineView(url, null, null);
                    } else {
                        // A product that is not a tile replacement is added as a new label with
                        // isNotNeedShadow "1", and isFirstLoading is cleared.
                        isFirstLoading = false;
                        productVO.setIsNotNeedShadow("1");
                        addProductLabelView(url, productVO, false, true);
                    }

                }
            }
        } else {
            ToastUtil.showToast(getApplicationContext(), "请选择至少一件商品", 1000);
        }
    }

}
