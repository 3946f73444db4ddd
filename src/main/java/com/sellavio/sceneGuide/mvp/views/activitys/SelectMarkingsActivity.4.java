package com.sellavio.sceneGuide.mvp.views.activitys;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import com.sellavio.sceneGuide.ui.entities.PlaneWorksVO;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.ProductVO;
import com.sellavio.sceneGuide.ui.util.DeviceUtils;
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils;
import com.sellavio.sceneGuide.ui.util.FileUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.nineoldandroids.view.ViewHelper;
import java.util.List;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CustomAdapt;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * This activity lays out a saved plan's background plate from its collocation data. It scales
 * translateParentlayout to the window height and hands the product list to
 * AnalysisCollocationData. The listener interfaces let stickers, dialogs, the camera view and the
 * album report back to it.
 */
public class SelectMarkingsActivity extends BaseActivity implements StickerView.GetAsssociatedProduct, ProductDialogFragment.MyDialogFragment_Listener, TouchLayout.MyDialogFragment_Listener, GetAssociateProductDialogFragment.MyDialogFragment_Listener, CustomAdapt, CameraSurfaceView.ProgressListerner, AlbumDialogFragment.ProgressListerner {

    public float preScale=1.0f;
    /**
     * scale and preScale are always set to the same value whenever a plan is loaded.
     */
    public float scale=1.0f;
    public String backgroundImageId;
    public String isMine;
    /**
     * This holds "1" to "4" when the saved data carried one of those scale indexes, and stays null
     * otherwise.
     */
    public String editViewScaleIndex;

    public boolean isSave;
    LoadingDialogFragment loadingDialogFragment;

    @BindView(R.id.translatelayout)
    public RelativeLayout backgroundPlate;
    @BindView(R.id.translateParentlayout)
    public LinearLayout translateParentlayout;

    private PlaneWorksVO planeWorksVO;
    private List<ProductNewVO> productNewVOList;
    @Override
    public void initData() {
        Bundle bundle = this.getIntent().getExtras();
        if(bundle!=null){
            isMine = bundle.getString("isMine");

            LogUtil.Log("测试是否个人搭配"+isMine);

            planeWorksVO = (PlaneWorksVO) bundle.getSerializable("planeWorksVO");

            if(planeWorksVO!=null){
                LogUtil.Log("测试方案姓名"+(planeWorksVO.getName())+"==="+(planeWorksVO.getId()));
            }

            productNewVOList = (List<ProductNewVO>) bundle.getSerializable("list");
          if(planeWorksVO!=null){

              // A plan that was passed in is treated as not yet saved in this session.
              isSave = false;
              LogUtil.Log("测试加载方案");
              // AutoSize adapts density to a 640 design size, with the third argument true meaning
              // width-based, before this plan's views are sized.
              AutoSize.autoConvertDensity(this, 640, true);
              loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");

              if (StringUtils.isNotEmpty(planeWorksVO.getBgImageName())) {
                  // backgroundImageId is set only for a positive id. Otherwise it keeps its
                  // previous value, null on a fresh activity.
                  if(planeWorksVO.getBgImageID()>0){
                      backgroundImageId = String.valueOf(planeWorksVO.getBgImageID());
                  }
                  // The third argument is passed as null. Its effect depends on
                  // FileUtil.getFileURL.
                  String src = FileUtil.getFileURL(planeWorksVO.getBgImageName(), planeWorksVO.getBgImageSuffix(),null);
                  LogUtil.Log("测试加载方案背景"+src);
                  Glide.with(this)
                          .load(src)
                          .asBitmap()
                          .into(new SimpleTarget<Bitmap>() {
                              // This runs only after Glide delivers the bitmap, so plate sizing
                              // and AnalysisCollocationData wait for the image. Only the success
                              // callback is overridden here.
                              @Override
                              public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                  // The loaded bitmap is kept in Constant.temporaryBitmap so a
                                  // later start without extras can rebuild the same background
                                  // without loading it again.
                                  Constant.temporaryBitmap=resource;
                                  BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                                  if (StringUtils.isNotBlank(planeWorksVO.getCollocationData())) {
                                      // Non-JSON-object collocation data is reported with a toast
                                      // and the loading dialog is dismissed, so no products are
                                      // parsed.
                                      if (EfficacyJsonUtils.isJsonObject(planeWorksVO.getCollocationData())) {
                                          // getJSONArray returns null when the key is absent, and
                                          // CollectionUtils.isNotEmpty treats null as empty.
                                          JSONArray productList = JSONObject.parseObject(planeWorksVO.getCollocationData()).getJSONArray("productList");
                                          if (CollectionUtils.isNotEmpty(productList)) {
                                              // Only the first product's edit-view fields decide
                                              // the plate size and scale. The remaining entries
                                              // are not read here.
                                              ProductVO productVO = JSONObject.toJavaObject((JSONObject) productList.get(0), ProductVO.class);

                                              if(StringUtils.isNotEmpty(productVO.getEditViewHeight())){
                                                  // The plate is laid out at the saved edit size, and
                                                  // the parent is scaled so that height fills the
                                                  // window. For example, a 1536 px window and
                                                  // editViewHeight "768" give scale 2.0.
                                                  float scale_ = DeviceUtils.getWindowHeight(getApplicationContext())
                                                          / Float.valueOf(productVO.getEditViewHeight());
                                                  LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                                  // The saved sizes are numeric strings and the cast
                                                  // truncates, so "767.6" becomes 767 px.
                                                  layoutParams.height = (int)Float.valueOf(productVO.getEditViewHeight()).floatValue();
                                                  layoutParams.width =  (int)Float.valueOf(productVO.getEditViewWidth()).floatValue();
                                                  backgroundPlate.setLayoutParams(layoutParams);
                                                  backgroundPlate.setBackground(bitmapDrawable);
                                                  ViewHelper.setScaleX(translateParentlayout, scale_);
                                                  ViewHelper.setScaleY(translateParentlayout, scale_);
                                                  // The qualified this is needed because inside the
                                                  // anonymous SimpleTarget, this refers to the target
                                                  // rather than the activity.
                                                  SelectMarkingsActivity.this.scale = scale_;
                                                  preScale=scale_;

                                                  LogUtil.Log("加载背景图1====="+productVO.getEditViewHeight()+"===="+productVO.getEditViewWidth());
                                              }else{
                                                  // The plate is normalised to 768 px high and the
                                                  // bitmap's aspect ratio is kept. For example, a
                                                  // 1200x1600 bitmap gives 768/1600 = 0.48, so the
                                                  // width is (int)(1200*0.48) = 576.
                                                  float scale_ = 768.0F
                                                          / resource.getHeight();
                                                  LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                                  layoutParams.height = 768;
                                                  layoutParams.width = (int)(resource.getWidth()*scale_);
                                                  backgroundPlate.setLayoutParams(layoutParams);
                                                  backgroundPlate.setBackground(bitmapDrawable);

                                                  // The parent scale here is window height / 768, not
                                                  // the 768 / bitmap height used for the plate's
                                                  // width. A 1536 px window gives 2.0.
                                                  float scale100 = DeviceUtils.getWindowHeight(getApplicationContext())/768.0F;
                                                  ViewHelper.setScaleX(translateParentlayout, scale100);
                                                  ViewHelper.setScaleY(translateParentlayout, scale100);
                                                  SelectMarkingsActivity.this.scale = scale100;
                                                  preScale=scale100;
                                                  LogUtil.Log("加载背景图2");
                                              }
                                          }
                                          // This runs whenever the data is a JSON object, even
                                          // when productList is null or empty and no sizing was
                                          // done above.
                                          AnalysisCollocationData(productList);
                                      }else {
                                          // The null check keeps the error path from throwing when
                                          // the dialog field was never assigned.
                                          if (loadingDialogFragment != null) {
                                              loadingDialogFragment.dismissDialog();
                                          }
                                          ToastUtil.showToast(getApplicationContext(),"数据加载错误",1000);
                                      }
                                  }
                              }
                          });

              } else {
                  if (StringUtils.isNotBlank(planeWorksVO.getCollocationData())) {

                      if (EfficacyJsonUtils.isJsonObject(planeWorksVO.getCollocationData())) {
                          JSONArray productList = JSONObject.parseObject(planeWorksVO.getCollocationData()).getJSONArray("productList");
                          if (CollectionUtils.isNotEmpty(productList)) {
                              ProductVO productVO = JSONObject.toJavaObject((JSONObject) productList.get(0), ProductVO.class);
                              if(StringUtils.isNotEmpty(productVO.getEditViewHeight())){
                                  float scale_ = DeviceUtils.getWindowHeight(getApplicationContext())
                                          / Float.valueOf(productVO.getEditViewHeight());
                                  LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                  layoutParams.height = (int)Float.valueOf(productVO.getEditViewHeight()).floatValue();
                                  layoutParams.width =  (int)Float.valueOf(productVO.getEditViewWidth()).floatValue();
                                  backgroundPlate.setLayoutParams(layoutParams);
                                  ViewHelper.setScaleX(translateParentlayout, scale_);
                                  ViewHelper.setScaleY(translateParentlayout, scale_);
                                  SelectMarkingsActivity.this.scale = scale_;
                                  preScale=scale_;
                                  LogUtil.Log("加载背景图3===="+productVO.getEditViewWidth()+"====="+productVO.getEditViewHeight()+"==="+backgroundPlate.getMeasuredWidth()+"==="+backgroundPlate.getMeasuredHeight()+"===="+scale_+"====="+DeviceUtils.getWindowWidth(getApplicationContext())+"===="+DeviceUtils.getWindowHeight(getApplicationContext()));
                              }else{
                                  LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                  // When there is no background image and no saved edit size, the
                                  // plate starts at 768 wide and 954 high.
                                  layoutParams.height = 954;
                                  layoutParams.width = 768;
                                  backgroundPlate.setLayoutParams(layoutParams);
                                  LogUtil.Log("加载背景图4");
                                  // Window height / 768: a 1536 px window gives 2.0.
                                  float scale_ = DeviceUtils.getWindowHeight(getApplicationContext())/768.0F;
                                  ViewHelper.setScaleX(translateParentlayout, scale_);
                                  ViewHelper.setScaleY(translateParentlayout, scale_);
                                  SelectMarkingsActivity.this.scale = scale_;
                                  preScale=scale_;
                                  // The scale index replaces the 768x954 default with a 768 px
                                  // high plate: "1" gives width 954, "2" gives 1086, "3" gives
                                  // 543, "4" gives 432. Any other value keeps 768x954 and leaves
                                  // editViewScaleIndex unchanged.
                                  if (StringUtils.isNotBlank(productVO.getEditViewScaleIndex())) {
                                      if ("1".equals(productVO.getEditViewScaleIndex())) {
                                          SelectMarkingsActivity.this.editViewScaleIndex = "1";
                                          LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                          layoutParams.height = 768;
                                          layoutParams.width = 954;
                                          backgroundPlate.setLayoutParams(layoutParams);
                                      } else if ("2".equals(productVO.getEditViewScaleIndex())) {
                                          SelectMarkingsActivity.this.editViewScaleIndex = "2";
                                          LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                          layoutParams.height = 768;
                                          // The cast truncates, so 1086.0605F gives a width of
                                          // 1086.
                                          layoutParams.width = (int) 1086.0605F;
                                          backgroundPlate.setLayoutParams(layoutParams);
                                        } else if ("3".equals(productVO.getEditViewScaleIndex())) {
                                          SelectMarkingsActivity.this.editViewScaleIndex = "3";
                                          LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                          layoutParams.height = 768;
                                          // The cast truncates, so 543.0303F gives a width of 543.
                                          layoutParams.width = (int) 543.0303F;
                                          backgroundPlate.setLayoutParams(layoutParams);
                                        } else if ("4".equals(productVO.getEditViewScaleIndex())) {
                                          SelectMarkingsActivity.this.editViewScaleIndex = "4";
                                          LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                          layoutParams.height = 768;
                                          layoutParams.width = (int) 432.0F;
                                          backgroundPlate.setLayoutParams(layoutParams);
                                        }
                                }
                              }

                          }
                          // This runs whenever the data is a JSON object, even when productList is
                          // null or empty and the plate keeps its current layout params.
                          AnalysisCollocationData(productList);
                      }else {
                          if (loadingDialogFragment != null) {
                              loadingDialogFragment.dismissDialog();
                          }
                          ToastUtil.showToast(getApplicationContext(),"数据加载错误",1000);
                      }


                  }
              }
          }
             } else {

            // With no intent extras, the activity falls back to the plan and bitmap held in the
            // static Constant fields. With neither set, nothing is loaded.
            if (Constant.temportyPlaneWorksVO != null) {
                planeWorksVO = Constant.temportyPlaneWorksVO;
                if (Constant.temporaryBitmap != null) {
                    // A restored cached bitmap is marked with id "0", which sets it apart from
                    // server images, whose ids are always > 0 at line 83.
                    backgroundImageId = String.valueOf(0);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(Constant.temporaryBitmap);

                    if (StringUtils.isNotBlank(planeWorksVO.getCollocationData())) {
                        // This path parses the collocation data directly, without the isJsonObject
                        // check used when extras are present.
                        JSONArray productList = JSONObject.parseObject(planeWorksVO.getCollocationData()).getJSONArray("productList");
                        if (CollectionUtils.isNotEmpty(productList)) {
                            ProductVO productVO = JSONObject.toJavaObject((JSONObject) productList.get(0), ProductVO.class);

                            if(StringUtils.isNotEmpty(productVO.getEditViewHeight())){
                                float scale_ = DeviceUtils.getWindowHeight(getApplicationContext())
                                        / Float.valueOf(productVO.getEditViewHeight());
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                layoutParams.height = (int)Float.valueOf(productVO.getEditViewHeight()).floatValue();
                                layoutParams.width =  (int)Float.valueOf(productVO.getEditViewWidth()).floatValue();
                                backgroundPlate.setLayoutParams(layoutParams);
                                backgroundPlate.setBackground(bitmapDrawable);
                                ViewHelper.setScaleX(translateParentlayout, scale_);
                                ViewHelper.setScaleY(translateParentlayout, scale_);
                                SelectMarkingsActivity.this.scale = scale_;
                                preScale=scale_;
                                LogUtil.Log("加载背景图1");
                            }else{
                                // On this restore path the parent is scaled by 768 / bitmap
                                // height, the same factor used for the plate's width, not by
                                // window height / 768 as in the bundle path.
                                float scale_ = 768.0F
                                        / Constant.temporaryBitmap.getHeight();
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                layoutParams.height = 768;
                                layoutParams.width = (int)(Constant.temporaryBitmap.getWidth()*scale_);
                                backgroundPlate.setLayoutParams(layoutParams);
                                backgroundPlate.setBackground(bitmapDrawable);
                                ViewHelper.setScaleX(translateParentlayout, scale_);
                                ViewHelper.setScaleY(translateParentlayout, scale_);
                                SelectMarkingsActivity.this.scale = scale_;
                                preScale=scale_;
                                LogUtil.Log("加载背景图2");
                            }
                        }
                        // This runs even when productList is null or empty.
                        AnalysisCollocationData(productList);
                    }
                } else {
                    if (StringUtils.isNotBlank(planeWorksVO.getCollocationData())) {
                        JSONArray productList = JSONObject.parseObject(planeWorksVO.getCollocationData()).getJSONArray("productList");
                        if (CollectionUtils.isNotEmpty(productList)) {
                            ProductVO productVO = JSONObject.toJavaObject((JSONObject) productList.get(0), ProductVO.class);
                            if(StringUtils.isNotEmpty(productVO.getEditViewHeight())){
                                float scale_ = DeviceUtils.getWindowHeight(getApplicationContext())
                                        / Float.valueOf(productVO.getEditViewHeight());
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                layoutParams.height = (int)Float.valueOf(productVO.getEditViewHeight()).floatValue();
                                layoutParams.width =  (int)Float.valueOf(productVO.getEditViewWidth()).floatValue();
                                backgroundPlate.setLayoutParams(layoutParams);
                                ViewHelper.setScaleX(translateParentlayout, scale_);
                                ViewHelper.setScaleY(translateParentlayout, scale_);
                                SelectMarkingsActivity.this.scale = scale_;
                                preScale=scale_;
                                LogUtil.Log("加载背景图3");
                            }else{
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                layoutParams.height = 954;
                                layoutParams.width = 768;
                                backgroundPlate.setLayoutParams(layoutParams);
                                LogUtil.Log("加载背景图4");

                                // When editViewHeight is empty on this path, scale and preScale
                                // are not assigned and keep their earlier values, 1.0 at field
                                // initialisation.
                                if (StringUtils.isNotBlank(productVO.getEditViewScaleIndex())) {
                                    if ("1".equals(productVO.getEditViewScaleIndex())) {
                                        SelectMarkingsActivity.this.editViewScaleIndex = "1";
                                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                        layoutParams.height = 768;
                                        layoutParams.width = 954;
                                        backgroundPlate.setLayoutParams(layoutParams);
                                    } else if ("2".equals(productVO.getEditViewScaleIndex())) {
                                        SelectMarkingsActivity.this.editViewScaleIndex = "2";
                                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                        layoutParams.height = 768;
                                        layoutParams.width = (int) 1086.0605F;
                                        backgroundPlate.setLayoutParams(layoutParams);
                                    } else if ("3".equals(productVO.getEditViewScaleIndex())) {
                                        SelectMarkingsActivity.this.editViewScaleIndex = "3";
                                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                        layoutParams.height = 768;
                                        layoutParams.width = (int) 543.0303F;
                                        backgroundPlate.setLayoutParams(layoutParams);
                                    } else if ("4".equals(productVO.getEditViewScaleIndex())) {
                                        SelectMarkingsActivity.this.editViewScaleIndex = "4";
                                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                        layoutParams.height = 768;
                                        layoutParams.width = (int) 432.0F;
                                        backgroundPlate.setLayoutParams(layoutParams);
                                    }
                                }
                            }

                        }
                        // This runs even when productList is null or empty.
                        AnalysisCollocationData(productList);
                    }
                }
            }
        }
    }


}
