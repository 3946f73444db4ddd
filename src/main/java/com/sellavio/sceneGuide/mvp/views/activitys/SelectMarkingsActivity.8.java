package com.sellavio.sceneGuide.mvp.views.activitys;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.AlbumDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.GetAssociateProductDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ProductDialogFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.CameraSurfaceView;
import com.sellavio.sceneGuide.ui.component.StickerView;
import com.sellavio.sceneGuide.ui.component.TouchLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ImageVO;
import com.sellavio.sceneGuide.ui.entities.PlaneWorksVO;
import com.sellavio.sceneGuide.ui.entities.ProductVO;
import com.sellavio.sceneGuide.ui.entities.StyleTypeVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CustomAdapt;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import rx.functions.Action1;

public class SelectMarkingsActivity extends BaseActivity implements StickerView.GetAsssociatedProduct,
        ProductDialogFragment.MyDialogFragment_Listener,TouchLayout.MyDialogFragment_Listener,
        GetAssociateProductDialogFragment.MyDialogFragment_Listener,
        CustomAdapt,CameraSurfaceView.ProgressListerner,AlbumDialogFragment.ProgressListerner{

    @BindView(R.id.upSticker)ImageView upSticker;
    @BindView(R.id.downSticker)ImageView downSticker;
    @BindView(R.id.replaceSticker)ImageView replaceSticker;
    @BindView(R.id.mirroSticker)ImageView mirroSticker;
    @BindView(R.id.lockCanvas)ImageView lockCanvas;
    @BindView(R.id.toolsrightLayout) TouchLayout toolsrightLayout;
    @BindView(R.id.translatelayout)  public RelativeLayout backgroundPlate;
    @BindView(R.id.deleteSingleSticker) ImageView deleteSingleSticker;
    @BindView(R.id.saveScheme)  ImageView saveScheme;
    public ArrayList<View> mViews;
    public StickerView mCurrentView;
    public boolean isFirstLoading;
    LoadingDialogFragment loadingDialogFragment;
    private PlaneWorksVO planeWorksVO;
    private boolean isNewScheme;
    private ScheduledExecutorService executorService;
    private int statisticsCount;
    private PlaneWorksVO savePlaneWorksVO;
    private ImageVO backgroundImageVO;
    private ImageVO collocationImageVO;
    public String backgroundImageId = null;


    /**
     * This keeps at most one sticker in edit mode. The argument must not be null, because it is
     * dereferenced right after the assignment.
     */
    public void setCurrentEdit(StickerView mCurrentView) {
        if (this.mCurrentView != null) {
            this.mCurrentView.setInEdit(false);
        }
        this.mCurrentView = mCurrentView;
        this.mCurrentView.setInEdit(true);
        mCurrentView.setListener(this);
        toolsrightLayout.setVisibility(View.VISIBLE);
    }

   //视图加载完成后创建商品实例
   private void createProductStickView(Bitmap bitmap,  final ProductVO productVO,boolean isNetworkData,boolean isScreentailor) {
        LogUtil.Log("测试添加商品");
        StickerView stickView =  new StickerView(this,backgroundPlate,productVO,isNetworkData,isScreentailor);
        stickView.setImageBitmap(bitmap);
        stickView.isReset = true;
        stickView.setOperationListener(new StickerView.OperationListener() {

            @Override
            public void onDeleteClick() {
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // The selection switches here only when a sticker is already current;
                // setCurrentEdit sets the first one.
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                    mCurrentView = stickerView;
                    mCurrentView.setInEdit(true);
                }
                checkCurrentViewState(productVO);
                toolsrightLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Bring-to-top changes only the order in mViews; the view hierarchy itself is not
                // reordered here.
                int position = mViews.indexOf(stickerView);
                // A sticker that is already last in mViews is left where it is.
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Screen-cropped stickers are appended last, so they sit on top of both the plate and
        // mViews.
        if (isScreentailor) {  //屏幕截取添加自动添加到最上方
            backgroundPlate.addView(stickView, params);
            mViews.add(stickView);
        }else {
            // Orientation 4 means the data arrived mirrored, so the sticker is flipped to match
            // it.
            if (productVO.getImageOrientation() == 4) {  //左右反转,接受别人数据进来时刷新镜像
                stickView.mirror();
            }
            if (StringUtils.isNotEmpty(productVO.getLayer())){
                // A sticker is swapped in only when its layer index is below the current child
                // count. The child and the mViews entry at that index are replaced together, so
                // both keep the same order. Otherwise this branch adds nothing to the plate.
                if (backgroundPlate!=null&&backgroundPlate.getChildCount() > Integer.parseInt(productVO.getLayer())){
                    backgroundPlate.removeViewAt(Integer.parseInt(productVO.getLayer()));
                    mViews.remove(Integer.parseInt(productVO.getLayer()));
                    backgroundPlate.addView(stickView,Integer.parseInt(productVO.getLayer()),params);
                    mViews.add(Integer.parseInt(productVO.getLayer()),stickView);
                }
            }
        }
        setCurrentEdit(stickView);
        checkCurrentViewState(productVO);
        statisticsCount++;
        LogUtil.Log("测试当前集合数目-----------"+statisticsCount+"===="+mViews.size());
        // The loading dialog closes only when the number of stickers created so far equals the
        // size of mViews. The one-time ResetEffect runs at that moment, and only while
        // isFirstLoading is still set.
        if (mViews.size()==statisticsCount){
            if (loadingDialogFragment!=null) {
                LogUtil.Log("测试当前集合数目============关闭进度条");
                loadingDialogFragment.dismissDialog();
            }
            if (isFirstLoading){
                isFirstLoading = false;
                ResetEffect();
            }
        }
    }


    private void checkCurrentViewState(ProductVO productVO){
       if (mCurrentView !=null && mCurrentView.isInEdit()){
               if (mCurrentView.islocked()){
                   lockCanvas.setImageResource(R.drawable.select_material_lock);
               }else {
                   lockCanvas.setImageResource(R.drawable.select_material_unlock);
               }
               deleteSingleSticker.setEnabled(true);
               deleteSingleSticker.setAlpha(1.0f);
           // With a single child on the plate there is nothing to reorder, so both layer buttons
           // are dimmed.
           if (backgroundPlate.getChildCount()>1) {
                 downSticker.setEnabled(true);
                 downSticker.setAlpha(1.0f);
                 upSticker.setEnabled(true);
                 upSticker.setAlpha(1.0f);

           }else {
               downSticker.setEnabled(false);
               downSticker.setAlpha(0.3f);
               upSticker.setEnabled(false);
               upSticker.setAlpha(0.3f);
           }
               int position = mViews.indexOf(mCurrentView);
               LogUtil.Log("位置"+position+"=="+mViews.size()+"==="+backgroundPlate.getChildCount());
               // The last entry in mViews is the top layer, so "up" is disabled there, and index 0
               // disables "down".
               if(position == mViews.size() - 1){
                   upSticker.setEnabled(false);
                   upSticker.setAlpha(0.3f);
              }else if (position == 0){
                   downSticker.setEnabled(false);
                   downSticker.setAlpha(0.3f);
              }
              if (mCurrentView.getProductVO()!=null) {
                  // A stretch flag of "1", on either the ERP type or the product, disables
                  // mirroring.
                  if ((StringUtils.isNotEmpty(mCurrentView.getProductVO().getErpProductTypeIsStretch()) && "1".equals(mCurrentView.getProductVO().getErpProductTypeIsStretch())) ||
                          (StringUtils.isNotBlank(mCurrentView.getProductVO().getProductIsStretch()) && "1".equals(mCurrentView.getProductVO().getProductIsStretch()))) {
                      mirroSticker.setEnabled(false);
                      mirroSticker.setAlpha(0.3f);
                  } else {
                      mirroSticker.setEnabled(true);
                      mirroSticker.setAlpha(1.0f);
                  }

                  if (StringUtils.isNotBlank(mCurrentView.getProductVO().getProductAlbumData())) {
                      // Replacing the image needs another picture to switch to, so the album must
                      // hold more than one entry.
                      if (JSONObject.parseArray(mCurrentView.getProductVO().getProductAlbumData()).size() > 1) {
                          replaceSticker.setEnabled(true);
                          replaceSticker.setAlpha(1.0f);
                      } else {
                          replaceSticker.setEnabled(false);
                          replaceSticker.setAlpha(0.3f);
                      }
                  } else {
                      replaceSticker.setEnabled(false);
                      replaceSticker.setAlpha(0.3f);
                  }
              }else if (mCurrentView.getTagVO()!=null){
                  mirroSticker.setEnabled(true);
                  mirroSticker.setAlpha(1.0f);
                  replaceSticker.setEnabled(false);
                  replaceSticker.setAlpha(0.3f);
              }else {
                  mirroSticker.setEnabled(false);
                  mirroSticker.setAlpha(0.3f);
                  replaceSticker.setEnabled(false);
                  replaceSticker.setAlpha(0.3f);
              }
       }
    }

    //隐藏当前商品所在层及其上方的贴图后截取底板,作为裁剪背景
    private void productTailorScreen(StickerView stickerView) {
        List<StickerView> hiddenViews = new ArrayList<>();
        if (backgroundPlate != null) {
            for (int i = 0; i < backgroundPlate.getChildCount(); i++) {
                View child = backgroundPlate.getChildAt(i);
                if (child instanceof StickerView) {
                    StickerView sticker = (StickerView) child;
                    sticker.setInEdit(false);
                    if (sticker.getProductVO() != null) {
                        // Each sticker's layer is rewritten to its current child index before the
                        // comparison, so layers follow the real drawing order.
                        sticker.getProductVO().setLayer(String.valueOf(i));
                        if (Integer.parseInt(sticker.getProductVO().getLayer()) >= Integer.parseInt(stickerView.getProductVO().getLayer())) {
                            // Stickers at or above the target layer are hidden, so the capture
                            // shows only what lies beneath the target.
                            child.setVisibility(View.GONE);
                            hiddenViews.add(sticker);
                        }
                    }
                    if (sticker.getProductListBean() != null) {
                        sticker.getProductListBean().setLayer(String.valueOf(i));
                        if (Integer.parseInt(sticker.getProductListBean().getLayer()) >= Integer.parseInt(stickerView.getProductVO().getLayer())) {
                            child.setVisibility(View.GONE);
                            hiddenViews.add(sticker);
                        }
                    }
                }
            }
            LogUtil.Log("测试底板宽高-------" + backgroundPlate.getWidth() + "====" + backgroundPlate.getHeight() + "====" + backgroundPlate.getMeasuredWidth() + "====" + backgroundPlate.getMeasuredWidth());
            // RGB_565 uses 2 bytes per pixel and has no alpha, so a 1080x1920 plate takes about 4
            // MB instead of about 8 MB with ARGB_8888.
            Bitmap bitmap = Bitmap.createBitmap(backgroundPlate.getMeasuredWidth(), backgroundPlate.getMeasuredHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            backgroundPlate.draw(canvas);
            stickerView.setScreen(bitmap);
        }
        // Edit mode was cleared on every sticker so frames and handles stay out of the capture;
        // only the current one gets it back.
        if (mCurrentView != null) {
            mCurrentView.setInEdit(true);
        }
        // Hidden stickers are shown again after the capture. A sticker that has both a ProductVO
        // and a list bean may appear twice in the list, which is harmless here.
        if (CollectionUtils.isNotEmpty(hiddenViews)) {
            for (int i = 0; i < hiddenViews.size(); i++) {
                hiddenViews.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    //同上,以商品列表项的层级为准
    private void productListBeanTailorScreen(StickerView stickerView) {
        List<StickerView> hiddenViews = new ArrayList<>();
        if (backgroundPlate != null) {
            for (int i = 0; i < backgroundPlate.getChildCount(); i++) {
                View child = backgroundPlate.getChildAt(i);
                if (child instanceof StickerView) {
                    StickerView sticker = (StickerView) child;
                    sticker.setInEdit(false);
                    if (sticker.getProductVO() != null) {
                        sticker.getProductVO().setLayer(String.valueOf(i));
                        // The layer is compared against the target's list bean rather than its
                        // ProductVO.
                        if (Integer.parseInt(sticker.getProductVO().getLayer()) >= Integer.parseInt(stickerView.getProductListBean().getLayer())) {
                            child.setVisibility(View.GONE);
                            hiddenViews.add(sticker);
                        }
                    }
                    if (sticker.getProductListBean() != null) {
                        sticker.getProductListBean().setLayer(String.valueOf(i));
                        if (Integer.parseInt(sticker.getProductListBean().getLayer()) >= Integer.parseInt(stickerView.getProductListBean().getLayer())) {
                            child.setVisibility(View.GONE);
                            hiddenViews.add(sticker);
                        }
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(backgroundPlate.getWidth(), backgroundPlate.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            backgroundPlate.draw(canvas);
            stickerView.setScreen(bitmap);
        }
        if (mCurrentView != null) {
            mCurrentView.setInEdit(true);
        }
        if (CollectionUtils.isNotEmpty(hiddenViews)) {
            for (int i = 0; i < hiddenViews.size(); i++) {
                hiddenViews.get(i).setVisibility(View.VISIBLE);
            }
        }
    }



    public int lastMoveX2 ;
    public int lastMoveY2 ;
    @Override
    public void setlocation(int width, int height) {
        // The values are stored exactly as received, with no scaling.
        this.lastMoveX2 = width;
        this.lastMoveY2 = height;
     }


    public void saveScheme(String title, StyleTypeVO spaceType, StyleTypeVO styleType, float totalPrice, boolean isNewScheme,String plmSchemePrice) {
        // Density is recalculated against a 640-unit-wide design, based on width, before the
        // dialog is shown.
        AutoSize.autoConvertDensity(this,640, true);
        loadingDialogFragment.show(getFragmentManager(),"loadingDialogFragment");
        // This is a fallback that closes the loading dialog after 30000 ms (30 s) even if the
        // upload chain never reaches its end.
        executorService.schedule(new Runnable() {
            @Override
            public void run() {
                LogUtil.Log("执行进度条关闭--------");
                if (loadingDialogFragment!=null){
                    loadingDialogFragment.dismissDialog();
                }
            }
        }, 30000, TimeUnit.MILLISECONDS);
        LogUtil.Log("测试电视进度");
        savePlaneWorksVO = new PlaneWorksVO();
        savePlaneWorksVO.setName(title);
        savePlaneWorksVO.setSpaceTypeID(Long.valueOf(spaceType.getId()));
        savePlaneWorksVO.setStyleTypeId(Long.valueOf(styleType.getId()));
        // new BigDecimal throws if plmSchemePrice is null, empty or not a number, and that happens
        // before any upload starts.
        savePlaneWorksVO.setPreMarketPrice(new BigDecimal(plmSchemePrice));
        savePlaneWorksVO.setModifiedTotalPrice(String.valueOf(totalPrice));
        this.isNewScheme = isNewScheme;
        // An existing scheme keeps its id, so the save targets it instead of creating a new
        // record.
        if (!isNewScheme) {
            savePlaneWorksVO.setId(planeWorksVO.getId());
            LogUtil.Log("测试保存后" + planeWorksVO.getId());
        }
        LogUtil.Log("测试保存路径0");
        // There are three save paths. A positive backgroundImageId reuses that image and uploads
        // only the collocation snapshot. A zero or negative id uploads the background bitmap
        // first, then the snapshot. An empty id uploads only the snapshot, with no background id
        // set. Long.valueOf throws NumberFormatException on a non-numeric id.
        if (StringUtils.isNotEmpty(backgroundImageId)) {
            if (Long.valueOf(backgroundImageId) > 0) {
                RxPermissions.getInstance(this).request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                // If storage permission is refused, no upload starts, and the
                                // dialog is closed only by the 30 second timer.
                                if (aBoolean) {
                                    savePlaneWorksVO.setBgImageID(Long.valueOf(backgroundImageId));
                                    uploadCollocationImage();
                                    LogUtil.Log("测试保存路径1");
                                }
                            }
                        });
            } else {
                RxPermissions.getInstance(this).request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    uploadBackgroundImage();
                                    LogUtil.Log("测试保存路径2");
                                }
                            }
                        });
            }
        } else {
            RxPermissions.getInstance(this).request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                uploadCollocationImage();
                                LogUtil.Log("测试保存路径3");
                            }
                        }
                    });
        }
    }



    private void uploadBackgroundImage() {
        // With no temporary bitmap there is no upload and no call to uploadCollocationImage, so
        // the save stops here.
        if (Constant.temporaryBitmap !=null){
            File file = compressImage(Constant.temporaryBitmap);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The server receives the compressed file under the multipart field name "file".
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            RetrofitUtil.getInstance().fileUpLoad(body, new BaseSubscriber<BaseResponse<JSONObject>>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (loadingDialogFragment!=null) {
                        loadingDialogFragment.dismissDialog();
                    }
                }

                @Override
                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                    // A response without data ends the chain; the collocation image is not
                    // uploaded.
                    if (jsonObjectBaseResponse.getData() != null) {
                        backgroundImageVO = JSONObject.toJavaObject(jsonObjectBaseResponse.getData(), ImageVO.class);
                        savePlaneWorksVO.setBgImageID(backgroundImageVO.getId());
                        uploadCollocationImage();
                    }
                }
            });
        }
    }

    private void uploadCollocationImage(){
        // The snapshot draws the whole plate, every visible sticker included. The plate must
        // already be laid out, because createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(backgroundPlate.getWidth(), backgroundPlate.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        backgroundPlate.draw(canvas);
        File file = compressImage(bitmap);
        LogUtil.Log("测试保存路径----" + file.getName() + "====" + file);

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RetrofitUtil.getInstance().fileUpLoad(body, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (loadingDialogFragment!=null) {
                    loadingDialogFragment.dismissDialog();
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                // The collocation upload is the last upload step; saveCollocationData runs only
                // after an image id has been received.
                if (jsonObjectBaseResponse != null && jsonObjectBaseResponse.getData() != null) {
                    collocationImageVO = JSONObject.toJavaObject(jsonObjectBaseResponse.getData(), ImageVO.class);
                    savePlaneWorksVO.setCollocationImageID(collocationImageVO.getId());
                    saveCollocationData();
                }
            }
        });

    }

}
