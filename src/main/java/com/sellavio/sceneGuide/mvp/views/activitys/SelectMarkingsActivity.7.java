package com.sellavio.sceneGuide.mvp.views.activitys;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.sellavio.sceneGuide.ui.entities.ProductVO;
import com.sellavio.sceneGuide.ui.entities.TagVO;
import com.sellavio.sceneGuide.ui.entities.ThumbShadowVO;
import com.sellavio.sceneGuide.ui.util.FileUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import java.util.ArrayList;
import java.util.List;
import me.jessyan.autosize.internal.CustomAdapt;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Screen that stacks product and tag stickers inside backgroundPlate. mViews is kept in the same
 * order as backgroundPlate's children, so one layer index addresses both.
 */
public class SelectMarkingsActivity extends BaseActivity implements StickerView.GetAsssociatedProduct, ProductDialogFragment.MyDialogFragment_Listener, TouchLayout.MyDialogFragment_Listener, GetAssociateProductDialogFragment.MyDialogFragment_Listener , CustomAdapt, CameraSurfaceView.ProgressListerner , AlbumDialogFragment.ProgressListerner{
    @BindView(R.id.translatelayout)
    public RelativeLayout backgroundPlate;
    /**
     * Dismissed once statisticsCount reaches mViews.size(), meaning every layer has reported in.
     */
    LoadingDialogFragment loadingDialogFragment;
    /** 已加载完成的图层计数 */
    private int statisticsCount;
    /***是否替换了商品 */
    private boolean isReplaceProduct;

    @BindView(R.id.toolsrightLayout)
    TouchLayout toolsrightLayout;
    /**标签集合  ---此处处理有大局图和贴纸图层 */
    public ArrayList<View> mViews;
    /**当前操作view */
    public StickerView mCurrentView;

    /**是否第一次进来--加载完成图层时 */
    public boolean isFirstLoading = false;

    /**
     * Replaces the layer at productBean's layer index with a finished-outline sticker and then
     * blends the source image onto it. A null productBean does nothing. An empty or out-of-range
     * layer adds no view, but the sticker still becomes current and still gets the overlay.
     */
    private void AnalysisOutLineStickerView(Bitmap bitmap, ProductVO productBean, List<PointF> pointFList, String source) {
        //外轮廓--画完轮廓
        if(productBean != null){
            final StickerView stickerView = new StickerView(this, backgroundPlate, productBean, pointFList);
            stickerView.isTag = false;
            stickerView.isReset = true;
            stickerView.compose = true;
            stickerView.isFinishOutLine = true;
            stickerView.isAnalysis = true;
            stickerView.setImageBitmap(bitmap);
            stickerView.setOperationListener(new StickerView.OperationListener() {
                @Override
                public void onDeleteClick() {

                }

                @Override
                public void onEdit(StickerView stickerView) {
                    // The tapped view only becomes current when some view is already current. With
                    // mCurrentView null, the edit state is left unchanged.
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                        mCurrentView = stickerView;
                        mCurrentView.setInEdit(true);
                    }
                    checkCurrentViewState(productBean);

                    toolsrightLayout.setVisibility(View.VISIBLE);
                    LogUtil.Log("调用13");

                }

                @Override
                public void onTop(StickerView stickerView) {
                    // Moves the sticker to the end of mViews only. The child order of
                    // backgroundPlate is not touched here.
                    int position = mViews.indexOf(stickerView);
                    if (position == mViews.size() - 1) {
                        return;
                    }
                    StickerView stickerView2 = (StickerView) mViews.remove(position);
                    mViews.add(mViews.size(), stickerView2);
                }
            });
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            stickerView.setImageOrientation(productBean.getImageOrientation());
            // Orientation value 4 also mirrors the bitmap, after the orientation itself is set.
            if(productBean.getImageOrientation() == 4){
                stickerView.mirror();
            }

            // The layer is a numeric string. Integer.parseInt throws NumberFormatException on
            // anything else.
            if(StringUtils.isNotEmpty(productBean.getLayer())){
                // The layer must point at an existing child. For example, layer "2" with 3
                // children replaces the third child, and with 2 children nothing is added.
                if(backgroundPlate != null && backgroundPlate.getChildCount() > Integer.parseInt(productBean.getLayer())){
                    // Remove, then insert at the same index in both backgroundPlate and mViews, so
                    // the two lists stay aligned and the count does not change.
                    backgroundPlate.removeViewAt(Integer.parseInt(productBean.getLayer()));
                    mViews.remove(Integer.parseInt(productBean.getLayer()));
                    backgroundPlate.addView(stickerView, Integer.parseInt(productBean.getLayer()), lParams);
                    mViews.add(Integer.parseInt(productBean.getLayer()), stickerView);
                }
            }

            setCurrentEdit(stickerView);
            checkCurrentViewState(productBean);

            LogUtil.Log("测试叠底图片"+source);

            addOutLineView(source,stickerView,productBean);
        }
    }

    /**
     * 添加外轮廓并叠底图片
     */
    private void addOutLineView(String source, StickerView stickerView, ProductVO productBean) {
        // Requires backgroundPlate's layout params to hold positive pixel sizes, because
        // createScaledBitmap rejects widths or heights of zero or less. Constant.temporaryBitmap
        // is scaled to the plate so it lines up with the loaded image.
        Glide.with(this).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if(stickerView != null){
                    if(resource != null && Constant.temporaryBitmap != null){
                        ViewGroup.LayoutParams layoutParams = backgroundPlate.getLayoutParams();
                        Bitmap storageBit = Bitmap.createScaledBitmap(Constant.temporaryBitmap, layoutParams.width, layoutParams.height, true);
                        stickerView.overLapping(resource, storageBit);
                    }
                }else{
                    if(mCurrentView != null && mCurrentView.isInEdit()){
                        if(resource != null && Constant.temporaryBitmap != null){
                            ViewGroup.LayoutParams layoutParams = backgroundPlate.getLayoutParams();
                            Bitmap storageBit = Bitmap.createScaledBitmap(Constant.temporaryBitmap, layoutParams.width, layoutParams.height, true);
                            mCurrentView.overLapping(resource, storageBit);
                        }
                    }
                }
                // Counted even when no overlay was applied, so every finished load still advances
                // the count. The check is for equality: with 3 views the dialog closes at count 3,
                // and a count that passes the size never matches again.
                statisticsCount ++;
                LogUtil.Log("测试当前集合数目----"+statisticsCount+"===="+mViews.size());
                if(mViews.size() == statisticsCount){
                    if(loadingDialogFragment != null){
                        loadingDialogFragment.dismissDialog();
                    }
                    if(isFirstLoading){
                        isFirstLoading = false;
                        ResetEffect();
                    }
                }
                // A product replacement re-applies effects after any single load, whatever the
                // count is.
                if (isReplaceProduct) {
                    isReplaceProduct = false;
                    ResetEffect();
                }
            }
        });
    }
    /**
     * Walks the children in drawing order. It rewrites each product's layer to its current child
     * index, so later layer-based replacement hits the same position, and it re-applies blending.
     * Only the first non-blank flag among screen, multiply, overlay and shadow is checked. For
     * example, isNeedScreen "0" skips the rest and applies nothing. Stickers backed by a product
     * list bean keep their stored layer.
     */
    private void ResetEffect() {
        for (int i = 0; i < backgroundPlate.getChildCount(); i++) {
            View view = backgroundPlate.getChildAt(i);
            if (view instanceof  StickerView) {
                StickerView stickerView = (StickerView) view;
                if (stickerView.getProductVO() != null) {
                    stickerView.getProductVO().setLayer(String.valueOf(i));
                    if (StringUtils.isNotBlank(stickerView.getProductVO().getIsNeedScreen())) {
                        if ("1".equals(stickerView.getProductVO().getIsNeedScreen())) {
                            productTailorScreen(stickerView);
                        }
                    } else if (StringUtils.isNotBlank(stickerView.getProductVO().getIsNeedMultiply())) {
                        if ("1".equals(stickerView.getProductVO().getIsNeedMultiply())) {
                            productTailorScreen(stickerView);
                        }
                    } else if (StringUtils.isNotBlank(stickerView.getProductVO().getIsNeedOverlay())) {
                        if ("1".equals(stickerView.getProductVO().getIsNeedOverlay())) {
                            productTailorScreen(stickerView);
                        }
                    }  else if (StringUtils.isNotBlank(stickerView.getProductVO().getThumbListShadow())) {
                        productTailorScreen(stickerView);
                    }
                } else if (stickerView.getProductListBean() != null) {
                    if (StringUtils.isNotBlank(stickerView.getProductListBean().getIsNeedScreen())) {
                        if ("1".equals(stickerView.getProductListBean().getIsNeedScreen())) {
                            productListBeanTailorScreen(stickerView);
                        }
                    } else if (StringUtils.isNotBlank(stickerView.getProductListBean().getIsNeedMultiply())) {
                        if ("1".equals(stickerView.getProductListBean().getIsNeedMultiply())) {
                            productListBeanTailorScreen(stickerView);
                        }
                    } else if (StringUtils.isNotBlank(stickerView.getProductListBean().getIsNeedOverlay())) {
                        if ("1".equals(stickerView.getProductListBean().getIsNeedOverlay())) {
                            productListBeanTailorScreen(stickerView);
                        }
                    } else if (StringUtils.isNotBlank(stickerView.getProductListBean().getThumbListShadow())) {
                        productListBeanTailorScreen(stickerView);
                    }
                }
            }
        }
    }
    /********************************************************************************标签处理***************************************************************************************************/
    private void addTagLabelView(String stickerUrl, TagVO tagVO, boolean flag, boolean initFlag) {
        // Only a successful load creates the sticker. A failed load adds no view and does not
        // advance statisticsCount.
        Glide.with(this).load(stickerUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                LogUtil.Log("测试图片大小"+resource.getWidth()+"==="+resource.getHeight()+"===="+stickerUrl);
                createTagStickView(resource, tagVO, flag, initFlag);

            }
        });
    }

    /**
     * Builds a tag sticker. During initialisation it is appended. Otherwise it replaces the child
     * at the tag's layer index, under the same rules as product layers.
     */
    private void createTagStickView(Bitmap bitmap, TagVO tagVO, boolean flag, boolean initFlag) {
        final StickerView stickerView = new StickerView(this, backgroundPlate, tagVO, flag, initFlag);
        stickerView.setImageBitmap(bitmap);
        stickerView.isReset = true;

        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {

            }

            @Override
            public void onEdit(StickerView stickerView) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                    mCurrentView = stickerView;
                    mCurrentView.setInEdit(true);
                }
                checkCurrentViewState(null);
                toolsrightLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerView2 = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerView2);
            }
        });
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Appending to both backgroundPlate and mViews keeps them in the same order while the
        // layers are first loaded.
        if(initFlag){
            backgroundPlate.addView(stickerView, lParams);
            mViews.add(stickerView);
        }else{
            if(tagVO.getImageOrientation() == 4){
                stickerView.mirror();
            }

            if(StringUtils.isNotEmpty(tagVO.getLayer())){
                if(backgroundPlate != null && backgroundPlate.getChildCount() > Integer.parseInt(tagVO.getLayer())){
                    backgroundPlate.removeViewAt(Integer.parseInt(tagVO.getLayer()));
                    mViews.remove(Integer.parseInt(tagVO.getLayer()));
                    backgroundPlate.addView(stickerView, Integer.parseInt(tagVO.getLayer()), lParams);
                    mViews.add(Integer.parseInt(tagVO.getLayer()), stickerView);
                }
            }
        }

        setCurrentEdit(stickerView);
        checkCurrentViewState(null);

        // Tag layers are counted once their sticker is created. Outline layers are counted when
        // their overlay image finishes loading.
        statisticsCount ++;
        if(mViews.size() == statisticsCount){
            if(loadingDialogFragment != null){
                loadingDialogFragment.dismissDialog();
            }
            if(isFirstLoading){
                isFirstLoading = false;
                ResetEffect();
            }
        }
    }
    /********************************************************************************商品及标签处理***************************************************************************************************/

    /**
     *  这一步装载所有的商品图层
     * @param stickerUrl 返回的图层链接
     * @param productBean 商品bean
     * @param flag 是否是标签
     * @param initFlag 是否是初始化
     */
    private void addProductLabelView(String stickerUrl, ProductVO productBean, boolean flag, boolean initFlag) {
        LogUtil.Log("测试图片地址=========="+stickerUrl);
        Glide.with(this).load(stickerUrl)
                .asBitmap()
                .placeholder(R.drawable.placeholder_product_later)
                .error(R.drawable.product_nodata)
                .error(R.drawable.placeholder_product_later)
                .into(new SimpleTarget<Bitmap>() {
                    // Falls back to the placeholder bitmap, so a failed image still yields a layer
                    // and the loading count can still complete.
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        LogUtil.Log("测试图片地址加载失败");
                        Bitmap errorBit = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder_product_later);
                        if (productBean.isNeedSDifferScale()) {
                            // The scale maps the bitmap width onto 1024. A 512-pixel-wide bitmap
                            // gives 2.0, and a 2048-pixel-wide one gives 0.5.
                            productBean.setScale(1024f / errorBit.getWidth());
                        }

                        if (StringUtils.isNotBlank(productBean.getThumbListShadow())) {
                            ArrayList<ThumbShadowVO> shadowVOArrayList = new ArrayList<>();
                            // thumbListShadow is a JSON array string. Each element must be a JSON
                            // object, or the cast throws ClassCastException.
                            JSONArray thumbListShadowArray = JSONObject.parseArray(productBean.getThumbListShadow());
                            if(CollectionUtils.isNotEmpty(thumbListShadowArray)){
                                for(int i =0;i < thumbListShadowArray.size();i++){
                                    ThumbShadowVO thumbShadowVO = JSONObject.toJavaObject((JSONObject) thumbListShadowArray.get(i) , ThumbShadowVO.class);
                                    shadowVOArrayList.add(thumbShadowVO);
                                }
                                //装载所有阴影图片链接的bitmap
                                ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
                                // Shadows with a blank URL are skipped, so fewer bitmaps than
                                // shadow entries may ever arrive.
                                for(int i =0;i <shadowVOArrayList.size();i++){
                                    String url = FileUtil.getFileURL(shadowVOArrayList.get(i).getImageName(),shadowVOArrayList.get(i).getImageSuffix() , null);
                                    if (StringUtils.isNotBlank(url)) {
                                        final int finalJ = i;
                                        Glide.with(SelectMarkingsActivity.this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                                // Each shadow is resized to its image's natural
                                                // size, with fractions truncated by the int cast.
                                                Bitmap map = Bitmap.createScaledBitmap(resource, (int) shadowVOArrayList.get(finalJ).getShadowImage().getNaturalWidth(), (int) shadowVOArrayList.get(finalJ).getShadowImage().getNaturalHeight(), true);
                                                bitmapArrayList.add(map);
                                            }
                                        });
                                    }
                                }
                                // The bitmap list is handed over before any shadow load completes.
                                // It fills later in completion order, so its size and order need
                                // not match shadowVOArrayList.
                                productBean.setShadowBitmapArrayList(bitmapArrayList);
                                productBean.setShadowVOArrayList(shadowVOArrayList);
                            }
                        }

                        // The sticker is built at once, without waiting for the shadow bitmaps.
                        createProductStickView(errorBit, productBean, flag, initFlag);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        LogUtil.Log("测试图片大小"+resource.getWidth()+"==="+resource.getHeight()+"===="+stickerUrl);
                        if (productBean.isNeedSDifferScale()) {
                            // Same 1024-wide scaling as the failure path, based on the loaded
                            // bitmap.
                            productBean.setScale(1024f / resource.getWidth());
                        }

                        if (StringUtils.isNotBlank(productBean.getThumbListShadow())) {
							LogUtil.Log("测试图片大小-------");
                            ArrayList<ThumbShadowVO> shadowVOArrayList = new ArrayList<>();
                            JSONArray thumbListShadowArray = JSONObject.parseArray(productBean.getThumbListShadow());
                            if(CollectionUtils.isNotEmpty(thumbListShadowArray)){
                                for(int i =0;i < thumbListShadowArray.size();i++){
                                    ThumbShadowVO thumbShadowVO = JSONObject.toJavaObject((JSONObject) thumbListShadowArray.get(i) , ThumbShadowVO.class);
                                    shadowVOArrayList.add(thumbShadowVO);
                                }
                                //装载所有阴影图片链接的bitmap
                                ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
                                // Same asynchronous fill as the failure path. Entries with a blank
                                // URL are skipped, and bitmaps are appended as each load finishes.
                                for(int i =0;i <shadowVOArrayList.size();i++){
                                    String url = FileUtil.getFileURL(shadowVOArrayList.get(i).getImageName(),shadowVOArrayList.get(i).getImageSuffix() , null);
                                    if (StringUtils.isNotBlank(url)) {
                                        final int finalJ = i;
                                        Glide.with(SelectMarkingsActivity.this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                                Bitmap map = Bitmap.createScaledBitmap(resource, (int) shadowVOArrayList.get(finalJ).getShadowImage().getNaturalWidth(), (int) shadowVOArrayList.get(finalJ).getShadowImage().getNaturalHeight(), true);
                                                bitmapArrayList.add(map);
                                            }
                                        });
                                    }
                                }
                                productBean.setShadowBitmapArrayList(bitmapArrayList);
                                productBean.setShadowVOArrayList(shadowVOArrayList);
                                // Logged right after the loads start, so the bitmap count here is
                                // usually 0.
                                LogUtil.Log("测试图片大小==============="+productBean.getShadowBitmapArrayList().size()+"===="+productBean.getShadowVOArrayList().size());
                            }
                        }

                        // Created without waiting for the shadows. Code that reads the shadow
                        // bitmaps must allow for them arriving later.
                        createProductStickView(resource, productBean, flag, initFlag);

                    }
                });
    }
}
