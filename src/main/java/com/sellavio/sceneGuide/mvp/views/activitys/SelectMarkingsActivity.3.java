package com.sellavio.sceneGuide.mvp.views.activitys;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.AlbumDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.GetAssociateProductDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ProductDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.SaveSchemeDialogFragment;
import com.sellavio.sceneGuide.ui.component.CameraSurfaceView;
import com.sellavio.sceneGuide.ui.component.StickerView;
import com.sellavio.sceneGuide.ui.component.TouchLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.MySection;
import com.sellavio.sceneGuide.ui.entities.PlaneWorksVO;
import com.sellavio.sceneGuide.ui.entities.ProductVO;
import com.sellavio.sceneGuide.ui.util.DeviceUtils;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.nineoldandroids.view.ViewHelper;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CustomAdapt;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Screen for placing product stickers over a background taken from the camera or the album, then
 * saving the arrangement as a scheme. It also receives the camera and album capture callbacks.
 */
public class SelectMarkingsActivity extends BaseActivity implements StickerView.GetAsssociatedProduct,
        ProductDialogFragment.MyDialogFragment_Listener, TouchLayout.MyDialogFragment_Listener,
        GetAssociateProductDialogFragment.MyDialogFragment_Listener, CustomAdapt, CameraSurfaceView.ProgressListerner,
        AlbumDialogFragment.ProgressListerner {

    @BindView(R.id.captureLayout)
    LinearLayout captureLayout;
    @BindView(R.id.mySurfaceView)
    CameraSurfaceView mySurfaceView;
    public String backgroundImageId;
    @BindView(R.id.toolsrightLayout)
    TouchLayout toolsrightLayout;
    @BindView(R.id.topToolsLayout)
    RelativeLayout topToolsLayout;
    @BindView(R.id.translateParentlayout)
    public LinearLayout translateParentlayout;
    @BindView(R.id.translatelayout)
    public RelativeLayout backgroundPlate;
    LoadingDialogFragment loadingDialogFragment;
    public float scale = 1.0f;
    public float preScale = 1.0f;
    private PlaneWorksVO planeWorksVO;
    private SaveSchemeDialogFragment saveSchemeDialogFragment;
    public List<MySection> temporaryList;

    /**
     * Capture callback from the camera view. The bitmap may be null, and in that case confirming
     * only switches the camera UI off without setting a background.
     */
    @Override
    public void hide(Bitmap bitmap) {

        loadingDialogFragment.dismissDialog();
        // Resets the AutoSize density to a 640 design width before building the dialog, as show()
        // does.
        AutoSize.autoConvertDensity(this, 640, true);
        new MaterialDialog.Builder(this).titleGravity(GravityEnum.CENTER)
                .title("使用照片")
                .positiveText("确定")
                .negativeText("取消")
                .cancelable(false)
                .onPositive((dialog, which) -> {


                    if (bitmap != null) {
                        Constant.temporaryBitmap = bitmap;
                        LogUtil.Log("测试图片大小=========" + bitmap.getWidth() + "=====" + bitmap.getHeight());
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                        backgroundPlate.setBackground(bitmapDrawable);
                        backgroundImageId = String.valueOf(0);
                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                        // A camera shot fills the whole window. Album images in showAlbum() keep
                        // their aspect ratio instead.
                        layoutParams1.width = DeviceUtils.getWindowWidth(getApplicationContext());
                        layoutParams1.height = DeviceUtils.getWindowHeight(getApplicationContext());
                        layoutParams1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                        backgroundPlate.setLayoutParams(layoutParams1);
                        LogUtil.Log("设置宽高相机" + backgroundPlate.getWidth() + "====" + backgroundPlate.getHeight());
                        // Resets the zoom state so the next pinch starts from 1.0 against the new
                        // background.
                        ViewHelper.setScaleX(translateParentlayout, 1.0f);
                        ViewHelper.setScaleY(translateParentlayout, 1.0f);
                        this.scale = 1.0f;
                        this.preScale = 1.0f;
                    }
                    this.captureLayout.setVisibility(View.GONE);
                    this.mySurfaceView.setVisibility(View.INVISIBLE);
                    this.topToolsLayout.setVisibility(View.VISIBLE);
                    LogUtil.Log("拍摄确定");
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        // Restarts the preview so the camera shows live frames again after the
                        // shot is declined.
                        SelectMarkingsActivity.this.mySurfaceView.getCamera().stopPreview();
                        SelectMarkingsActivity.this.mySurfaceView.getCamera().startPreview();
                        LogUtil.Log("拍摄取消");
                    }

                })
                .show();
    }

    @Override
    public void show() {

        AutoSize.autoConvertDensity(this, 640, true);
        loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
        LogUtil.Log("测试图片大小相機=========");

    }

    @Override
    public void showAlbum(Bitmap bitmap) {

        // Fits the image to the window height and scales the width by the same factor. For
        // example, a window 1920 tall and a 960×1280 bitmap give a proportion of 1.5 and a width
        // of 1440.
        float proportion = (float) DeviceUtils.getWindowHeight(getApplicationContext()) / bitmap.getHeight();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        backgroundPlate.setBackground(bitmapDrawable);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
        layoutParams.height = DeviceUtils.getWindowHeight(getApplicationContext());
        layoutParams.width = (int) (bitmap.getWidth() * proportion);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        backgroundPlate.setLayoutParams(layoutParams);
        ViewHelper.setScaleX(translateParentlayout, 1.0f);
        ViewHelper.setScaleY(translateParentlayout, 1.0f);
        this.preScale = 1.0f;
        // Set to the same "0" as a camera photo, so both local sources are treated alike.
        this.backgroundImageId = String.valueOf(0);
    }

    /**
     * Checked in this order: at least one child on the plate, camera preview hidden (the
     * background is confirmed), at least one sticker with a product, and no unmatched contour.
     * Each failed check shows its own toast and stops the save.
     */
    public void saveSchmeMethod() {

        boolean flag1 = false;
        boolean flag2 = false;
        if (backgroundPlate.getChildCount() > 0) {
            if (this.mySurfaceView.getVisibility() == View.INVISIBLE) {
                for (int i = 0; i < backgroundPlate.getChildCount(); i++) {
                    View view = backgroundPlate.getChildAt(i);
                    if (view instanceof StickerView) {
                        if (((StickerView) view).getProductVO() != null) {
                            flag1 = true;
                        }
                    }
                }
                if (flag1) {
                    for (int i = 0; i < backgroundPlate.getChildCount(); i++) {
                        View view = backgroundPlate.getChildAt(i);
                        if (view instanceof StickerView) {
                            if (((StickerView) view).getProductVO() != null) {
                                // A sticker that carries the floor-multiply flag but no product ID
                                // is a drawn contour not yet matched to a product. Any one of
                                // these blocks the save.
                                if (StringUtils.isNotBlank(((StickerView) view).getProductVO().getIsFloorMultiply()) && StringUtils.isEmpty(((StickerView) view).getProductVO().getProductID())) {
                                    flag2 = true;
                                }
                            }
                        }
                    }
                    if (flag2) {
                        Toast.makeText(getApplicationContext(), "画好的轮廓请匹配对应商品", Toast.LENGTH_SHORT).show();
                    } else {
                        this.saveSchemeDialogFragment = new SaveSchemeDialogFragment();
                        Bundle args = new Bundle();
                        if (planeWorksVO != null) {
                            args.putSerializable("planeWorksVO", planeWorksVO);
                        }
                        float totalPrice = 0;
                        List<ProductVO> productVOList = new ArrayList<>();
                        if (backgroundPlate.getChildCount() > 0) {
                            for (int i = 0; i < backgroundPlate.getChildCount(); i++) {

                                final View view = backgroundPlate.getChildAt(i);
                                if (view instanceof StickerView) {
                                    ((StickerView) view).setInEdit(false);
                                    if (((StickerView) view).getProductVO() != null) {
                                        productVOList.add(((StickerView) view).getProductVO());
                                    }

                                }
                            }
                        }
                        toolsrightLayout.setVisibility(View.GONE);

                        if (CollectionUtils.isNotEmpty(productVOList)) {
                            // Rebuilt on every save, so entries from an earlier attempt never
                            // carry over. The flag1 check guarantees this branch runs here.
                            temporaryList.clear();
                            // merge stickers of the same product into one entry and count them
                            List<ProductVO> products = new ArrayList<ProductVO>();
                            for (int i = 0; i < productVOList.size(); i++) {
                                ProductVO innerProductVO = productVOList.get(i);

                                boolean isExist = false;

                                // Only products with a non-empty ID are merged. A sticker whose
                                // product ID is empty always becomes its own entry. Each further
                                // sticker of the same product adds 1, so three stickers give a
                                // count of 3. Once a manual count edit is flagged, the modified
                                // count is used instead of adding.
                                for (ProductVO outerProjectVO : products) {
                                    if (outerProjectVO != null && StringUtils.isNotEmpty(outerProjectVO.getProductID()) && (innerProductVO.getProductID() != null)) {
                                        if (outerProjectVO.getProductID().equals(innerProductVO.getProductID())) {
                                            isExist = true;
                                            if (StringUtils.isNotBlank(outerProjectVO.getIsEditProductCount())) {
                                                outerProjectVO.setCountInWorks(outerProjectVO.getModifiedCountInWorks());
                                            } else {
                                                outerProjectVO.setCountInWorks((float) (outerProjectVO.getCountInWorks() + 1));
                                            }
                                        }
                                    }
                                }
                                if (!isExist) {
                                    if (StringUtils.isNotBlank(innerProductVO.getIsEditProductCount())) {
                                        innerProductVO.setCountInWorks(innerProductVO.getModifiedCountInWorks());
                                    } else {
                                        innerProductVO.setCountInWorks(1.0f);

                                    }
                                    MySection mySection = new MySection(innerProductVO);
                                    LogUtil.Log("测试商品选中状态" + innerProductVO.isSelected());
                                    // Only selected products go into temporaryList, so unselected
                                    // ones are counted but never priced or shown in the save
                                    // dialog.
                                    if (innerProductVO.isSelected()) {
                                        mySection.setSelected(true);
                                        temporaryList.add(mySection);
                                    } else {
                                        mySection.setSelected(false);
                                    }
                                    products.add(innerProductVO);
                                }
                            }

                            for (int i = 0; i < temporaryList.size(); i++) {
                                if (temporaryList.get(i).productVO.getPrice() != null) {
                                    // Sums price times count over the selected entries, skipping
                                    // any without a price. For example, a price of 100 with a
                                    // count of 3 adds 300.
                                    totalPrice += temporaryList.get(i).productVO.getPrice().floatValue() * temporaryList.get(i).productVO.getCountInWorks();
                                }
                            }
                            args.putFloat("totalPrice", totalPrice);
                            LogUtil.Log("测试总价---" + totalPrice);
                        }
                        // A non-empty sticker list is not enough. The dialog opens only when at
                        // least one product is selected.
                        if (CollectionUtils.isNotEmpty(temporaryList)) {
                            saveSchemeDialogFragment.setArguments(args);
                            saveSchemeDialogFragment.show(getFragmentManager(), "saveSchemeDialogFragment");

                        } else {
                            ToastUtil.showToast(getApplicationContext(), "清单中没有选中的商品", 1000);
                        }

                    }

                } else {
                    ToastUtil.showToast(getApplicationContext(), "请至少选择一个搭配商品", 1000);
                }
            } else {
                ToastUtil.showToast(getApplicationContext(), "您还没有确定背景", 1000);
            }

        } else {
            ToastUtil.showToast(getApplicationContext(), "请至少选择一个搭配商品", 1000);
        }
    }

    /**
     * Distance between the two touch points of a pinch. For example, points (0,0) and (3,4) give
     * 5. It returns 0 unless exactly two pointers are down.
     */
    private float spacing(MotionEvent event) {

        float x = 0;
        float y = 0;
        if (event.getPointerCount() == 2) {
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);

        } else {
            return 0;
        }

    }

}
