package com.sellavio.sceneGuide.mvp.views.activitys;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.AlbumDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.GetAssociateProductDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ProductDialogFragment;
import com.sellavio.sceneGuide.ui.component.CameraSurfaceView;
import com.sellavio.sceneGuide.ui.component.StickerView;
import com.sellavio.sceneGuide.ui.component.TouchLayout;
import com.sellavio.sceneGuide.ui.entities.ThumbVO;
import com.sellavio.sceneGuide.ui.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import me.jessyan.autosize.internal.CustomAdapt;

public class SelectMarkingsActivity extends BaseActivity implements StickerView.GetAsssociatedProduct, ProductDialogFragment.MyDialogFragment_Listener, TouchLayout.MyDialogFragment_Listener, GetAssociateProductDialogFragment.MyDialogFragment_Listener ,CustomAdapt,CameraSurfaceView.ProgressListerner,AlbumDialogFragment.ProgressListerner {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    // 压缩图片返回图片文件
    public static File compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // At quality 100 PNG is lossless, so the first pass measures the full-size encoding; if it
        // is already small enough, the PNG bytes are kept as they are.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        // Integer division means the loop only continues from 513,024 bytes (501 KB) up.
        while (baos.toByteArray().length / 1024 > 500) {
            baos.reset();
            // Quality steps 90, 80, … 0, and Bitmap.compress accepts only 0–100.
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            int length = baos.toByteArray().length;
        }

        // The name has one-second resolution, so two calls within the same second write to the
        // same file.
        String id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        File file = new File(Environment.getExternalStorageDirectory(), id + ".png"); //将要保存图片的路径
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(baos.toByteArray());
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return file;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 640;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * 缩略图列表适配器
     */
    public static class QuickAdapter extends BaseQuickAdapter<ThumbVO, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_switchmutliangle);
        }

        @Override
        protected void convert(BaseViewHolder helper, ThumbVO item) {
            String uri = FileUtil.getFileURL(item.getImageName(), item.getImageSuffix(), "500_500");
            // Shows the placeholder while loading and product_nodata if the load fails.
            Glide.with(mContext).load(uri).dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into((ImageView) helper.getView(R.id.switchImage));
        }
    }
}
