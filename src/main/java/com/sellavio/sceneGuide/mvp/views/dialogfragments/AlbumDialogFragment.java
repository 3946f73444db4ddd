/*
 * A full-screen, cancelable dialog lists every local image in a five-column grid and returns the
 * tapped one as a compressed Bitmap. After READ_EXTERNAL_STORAGE is granted, createDataList runs
 * PhotoUpAlbumHelper, whose callback flattens the album buckets into one list for QuickAdapter. A
 * tap marks that item as the only selected one, starts Luban compression into FileUtil.getPath()
 * and dismisses at once. The compressed file is later decoded, stored in Constant.temporaryBitmap
 * and passed to the ProgressListerner. rootView is kept across view re-creation, so the grid is
 * built and loaded only once per fragment instance.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.Manifest;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.ClassifyPopWindow;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.PhotoUpImageBucket;
import com.sellavio.sceneGuide.ui.entities.PhotoUpImageItem;
import com.sellavio.sceneGuide.ui.util.FileUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.PhotoUpAlbumHelper;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

import rx.functions.Action1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AlbumDialogFragment extends DialogFragment {
    public View rootView;
    RecyclerView myRecyclerview;
    ImageView backButton;
    private PhotoUpAlbumHelper photoUpAlbumHelper;
    private ClassifyPopWindow classifyPopWindow;
    /**
     * Overwritten on each loop step in the album callback; after a scan they hold the last bucket
     * and the last image seen.
     */
    private PhotoUpImageBucket photoUpImageBucket;
    private PhotoUpImageItem photoUpImageItem;
    private QuickAdapter mAdapter;//相册适配器
    /**
     * Set through setProgressListerner; onSuccess calls it without a null check, so it must be set
     * before an image is tapped.
     */
    private ProgressListerner listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen theme without a title bar makes the grid cover the whole screen.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    public void setProgressListerner(ProgressListerner listerner) {
        this.listener = listerner;
    }

    public AlbumDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        // The first call inflates and wires everything; later calls reuse the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_dialogfragment_album, container, false);
            initUI();
            initUIEvent();
            initData();
        } else {
            // A view can have only one parent, and adding a view that still has one throws
            // IllegalStateException, so the old container must release it first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    private void initData() {
        //权限请求
        RxPermissions.getInstance(getActivity())
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // If permission is denied the scan never runs, and the grid keeps showing
                        // its empty view.
                        if (aBoolean) {
                            createDataList();
                            LogUtil.Log("相册集合==");

                        }
                    }
                });
    }

    /**
     * 载入本地图片到相应的图库
     */
    protected void createDataList() {
        final List<PhotoUpImageItem> itemlist = new ArrayList<>();
        photoUpAlbumHelper = PhotoUpAlbumHelper.getHelper();
        photoUpAlbumHelper.init(getActivity());
        //监听回调
        photoUpAlbumHelper.setGetAlbumList(new PhotoUpAlbumHelper.GetAlbumList() {
            @Override
            public void getAlbumList(List<PhotoUpImageBucket> albumList) {

                // For example, buckets holding 3 and 2 images give a list of 5 in bucket order,
                // which replaces the adapter data; a null or empty album list leaves the grid
                // unchanged.
                if (CollectionUtils.isNotEmpty(albumList)) {
                    for (int i = 0; i < albumList.size(); i++) {
                        photoUpImageBucket = albumList.get(i);
                        for (int j = 0; j < photoUpImageBucket.getImageList().size(); j++) {
                            photoUpImageItem = photoUpImageBucket.getImageList().get(j);
                            itemlist.add(photoUpImageItem);
                        }
                    }
                    mAdapter.replaceData(itemlist);
                    LogUtil.Log("相册集合" + itemlist.size());
                }
            }
        });
        //执行
        photoUpAlbumHelper.execute(false);
    }

    private void initUI() {
        myRecyclerview = (RecyclerView) rootView.findViewById(R.id.myRecyclerview);
        backButton = (ImageView) rootView.findViewById(R.id.backButton);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        myRecyclerview.setLayoutManager(layoutManager);
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_emptyview,null);
        mAdapter.setEmptyView(emptyView);
        myRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (CollectionUtils.isNotEmpty(mAdapter.getData())) {
                    // Clearing every flag first keeps exactly one item selected, the one at
                    // position.
                    for (PhotoUpImageItem temporyImage : mAdapter.getData()) {
                        temporyImage.setSelected(false);
                    }
                    mAdapter.getData().get(position).setSelected(true);
                    mAdapter.notifyDataSetChanged();

                    // ignoreBy(100) sets Luban's size threshold in KB, below which a file is not
                    // compressed; the filter returns false for empty paths and for paths ending in
                    // .gif in any letter case.
                    Luban.with(getActivity())
                            .load(mAdapter.getData().get(position).getImagePath())
                            .ignoreBy(100)
                            .setTargetDir(FileUtil.getPath())
                            .filter(s -> !TextUtils.isEmpty(s) && !(s.toLowerCase().endsWith(".gif")))
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 解码压缩后的图片
                                    Bitmap d = BitmapFactory.decodeFile(file.getAbsolutePath());
                                    // A file that can't be decoded ends here, so the listener
                                    // isn't called and Constant.temporaryBitmap keeps its old
                                    // value.
                                    if (d == null) {
                                        return;
                                    }
                                    LogUtil.Log("测试压缩后的图片路径" + d.getWidth() + "====" + d.getHeight() + "====" + file.getAbsolutePath()
                                            +"==="+getActivity()
                                    );
                                    Constant.temporaryBitmap = d;
                                    listener.showAlbum(d);
                                }

                                // A failed compression is dropped: no bitmap reaches the listener
                                // and nothing is shown.
                                @Override
                                public void onError(Throwable e) {
                                }
                            }).launch();


                }
                // Runs right after compression is launched, so onSuccess arrives after the dialog
                // has already been dismissed.
                dismiss();
            }
        });

    }

    private void initUIEvent() {
//点击事件
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }

    /**
     * 根据照片的路径获取Bitmap
     *
     * @param path 照片路径
     * @return Bitmap，文件不存在时为null
     */
    public Bitmap getLocalBitmap(String path) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            if (null != fis) {
                BitmapFactory.Options bfoOptions = new BitmapFactory.Options();
                // RGB_565 stores 2 bytes per pixel instead of 4, so a 1000 x 1000 image takes
                // about 2 MB rather than 4 MB; inSampleSize 1 keeps full resolution.
                bfoOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                bfoOptions.inInputShareable = true;
                bfoOptions.inPurgeable = true;
                bfoOptions.inSampleSize = 1;
                return BitmapFactory.decodeStream(fis, null, bfoOptions);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when opening the file failed; whether or not the stream was opened, the finally
        // block has already run.
        return null;
    }

    /**
     * Binds each PhotoUpImageItem into an item_album_selectmarkings cell; the data comes from
     * replaceData in the album callback.
     */
    public class QuickAdapter extends BaseQuickAdapter<PhotoUpImageItem, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_album_selectmarkings);
        }

        @Override
        protected void convert(BaseViewHolder helper, PhotoUpImageItem item) {
            Glide.with(getActivity()).load("file://" + item.getImagePath()).thumbnail(0.1f).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.collocateIv));
            // Both branches set visibility because recycled holders keep the previous item's
            // state.
            if (item.isSelected()) {
                helper.<ImageView>getView(R.id.checkBox).setVisibility(View.VISIBLE);
            } else {
                helper.<ImageView>getView(R.id.checkBox).setVisibility(View.GONE);

            }
        }
    }

    /**
     * Receives the decoded, compressed image after a grid item is tapped.
     */
    public interface ProgressListerner {
        void showAlbum(Bitmap collocateIv);
    }
}
