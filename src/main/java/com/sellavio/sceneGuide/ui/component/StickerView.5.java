package com.sellavio.sceneGuide.ui.component;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.appcompat.widget.AppCompatImageView;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.entities.DesignerCollocationVO;
import com.sellavio.sceneGuide.ui.entities.ProductVO;
import com.sellavio.sceneGuide.ui.util.DeviceUtils;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import org.apache.commons.lang.StringUtils;

/**
 * Image view that holds a main bitmap plus four control icons (top, delete, flip, rotate) and
 * their scaled sizes.
 */
public class StickerView extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * 删除 图标
     */
    private Bitmap deleteBitmap;
    private int deleteBitmapWidth;
    private int deleteBitmapHeight;


    private Bitmap mBitmap;

    /**
     * This is set only inside initBitmaps, and only when productVO is non-null.
     */
    private float BITMAP_SCALE2;


    private float halfDiagonalLength;

    /**
     * 主图的对角线长度的一半
     */
    private void setDiagonalLength() {
        if (mBitmap != null) {
            // This is half the main bitmap's diagonal. For example, 300 x 400 gives 250. It is
            // left unchanged when mBitmap is null.
            halfDiagonalLength = (float) (Math.hypot(mBitmap.getWidth(), mBitmap.getHeight()) / 2);
            LogUtil.Log("加载图片线路20", "" + halfDiagonalLength);
        }
    }

    /**
     * 置顶 图标
     */
    private Bitmap topBitmap;
    private int topBitmapWidth;
    private int topBitmapHeight;

    /**
     * 旋转 翻转图标
     */
    private Bitmap resizeBitmap;
    private int resizeBitmapWidth;
    private int resizeBitmapHeight;


    /**
     * 翻转 图标
     */
    private Bitmap flipVBitmap;
    private int flipVBitmapWidth;
    private int flipVBitmapHeight;
    private ProductVO productVO;
    private DesignerCollocationVO.ProductListBean productListBeanCopy;

    // 为初始化view时，添加
    private void initBitmaps() {
        if (productVO != null) {
            // Dot icons are used when either stretch flag equals "1"; the regular icons are used
            // only when neither does.
            if (!"1".equals(productVO.getErpProductTypeIsStretch()) && !(StringUtils.isNotBlank(productVO.getProductIsStretch()) && "1".equals(productVO.getProductIsStretch()))) {
                //常规
                topBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_top_enable);
                deleteBitmap = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.icon_delete);
                flipVBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_flip);
                resizeBitmap = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.icon_rotatelabel);
            } else {
                //可拉伸产品使用圆点图标
                topBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.material_outlinedot_solid);
                deleteBitmap = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.material_outlinedot_solid);
                flipVBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.material_outlinedot_solid);
                resizeBitmap = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.material_outlinedot_solid);
            }
        } else if (productListBeanCopy != null) {
            //添加产品图标
            topBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.material_outlinedot_solid);
            deleteBitmap = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.material_outlinedot_solid);
            flipVBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.material_outlinedot_solid);
            resizeBitmap = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.material_outlinedot_solid);
        } else {
            //常规
            topBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_top_enable);
            deleteBitmap = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.icon_delete);
            flipVBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_flip);
            resizeBitmap = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.icon_rotatelabel);

        }
        // Icon sizes are computed only when productVO is set. With only productListBeanCopy, or
        // neither, all eight width and height fields keep their default of 0.
        if (productVO != null) {
            // Both isAndroid branches compute the same sizes. Only the log text differs.
            if (StringUtils.isNotEmpty(productVO.getIsAndroid())) {
                if (StringUtils.isNotEmpty(productVO.getEditViewHeight())) {
                    // The scale is the edit view height over 1080. For example, "1920" gives about
                    // 1.78, so a 100 px icon becomes (int)(100 * 0.6 * 1.78) = 106. A non-numeric
                    // height such as " " passes isNotEmpty but makes Float.valueOf throw
                    // NumberFormatException.
                    BITMAP_SCALE2 = Float.valueOf(productVO.getEditViewHeight()) / 1080.0F;
                    // The int cast truncates, so a small scale can round an icon dimension down to
                    // 0.
                    deleteBitmapWidth = (int) (deleteBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    deleteBitmapHeight = (int) (deleteBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    resizeBitmapWidth = (int) (resizeBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    resizeBitmapHeight = (int) (resizeBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    flipVBitmapWidth = (int) (flipVBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    flipVBitmapHeight = (int) (flipVBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    topBitmapWidth = (int) (topBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    topBitmapHeight = (int) (topBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    LogUtil.Log("测试旋转图片宽度1------------" + resizeBitmap.getWidth() + "===" + resizeBitmap.getHeight() + "===" + productVO.getIsAndroid());
                } else {
                    // With no edit view height, the window height is used instead. For example,
                    // 2340 gives a scale of about 2.17.
                    BITMAP_SCALE2 = DeviceUtils.getWindowHeight(getContext()) / 1080.0F;
                    deleteBitmapWidth = (int) (deleteBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    deleteBitmapHeight = (int) (deleteBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    resizeBitmapWidth = (int) (resizeBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    resizeBitmapHeight = (int) (resizeBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    flipVBitmapWidth = (int) (flipVBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    flipVBitmapHeight = (int) (flipVBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    topBitmapWidth = (int) (topBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    topBitmapHeight = (int) (topBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    LogUtil.Log("测试旋转图片宽度2------------" + resizeBitmap.getWidth() + "===" + resizeBitmap.getHeight() + "===" + productVO.getIsAndroid());
                }
            } else {
                if (StringUtils.isNotEmpty(productVO.getEditViewHeight())) {
                    BITMAP_SCALE2 = Float.valueOf(productVO.getEditViewHeight()) / 1080.0F;
                    deleteBitmapWidth = (int) (deleteBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    deleteBitmapHeight = (int) (deleteBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    resizeBitmapWidth = (int) (resizeBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    resizeBitmapHeight = (int) (resizeBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    flipVBitmapWidth = (int) (flipVBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    flipVBitmapHeight = (int) (flipVBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    topBitmapWidth = (int) (topBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    topBitmapHeight = (int) (topBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    LogUtil.Log("测试旋转图片宽度3------------" + resizeBitmap.getWidth() + "===" + resizeBitmap.getHeight() + "===" + productVO.getIsAndroid());
                } else {
                    BITMAP_SCALE2 = DeviceUtils.getWindowHeight(getContext()) / 1080.0F;
                    deleteBitmapWidth = (int) (deleteBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    deleteBitmapHeight = (int) (deleteBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    resizeBitmapWidth = (int) (resizeBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    resizeBitmapHeight = (int) (resizeBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    flipVBitmapWidth = (int) (flipVBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    flipVBitmapHeight = (int) (flipVBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    topBitmapWidth = (int) (topBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    topBitmapHeight = (int) (topBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                }
                LogUtil.Log("测试旋转图片宽度4------------" + resizeBitmap.getWidth() + "===" + resizeBitmap.getHeight() + "===" + productVO.getIsAndroid());
            }

        }
    }

}
