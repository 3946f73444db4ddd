/*
 * Bottom sheet that offers to take a photo, pick one from the gallery, or cancel. Once the runtime
 * permissions for the chosen source are granted, it calls showCameraAction or showAlbumAction on
 * the hosting activity, but only if that activity is one of the types checked in the click
 * handlers; for any other host a granted request does nothing. The three TextViews are injected by
 * ButterKnife in onCreateView and released again in onDestroyView.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.Manifest;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.mvp.views.activitys.ClientInfoActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.EditeSupplierRemarkActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.IssueInformationActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.MineActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeMineEditActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeStoreEditActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.StoreSettingActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.CustomHotSpotsActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.DoubleRowImageActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.MorePicturesActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.SingleRowImageActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.EditWorkActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class CaptureDialogFragment extends DialogFragment {
    private Unbinder bind;
    public View rootView;
    /**
     * Bound by CaptureDialogFragment_ViewBinding from the ids in ViewIds; these fields are null
     * before onCreateView and after onDestroyView.
     */
    @BindView(ViewIds.camera)
    TextView camera;
    @BindView(ViewIds.album)
    TextView album;
    @BindView(ViewIds.canecl)
    TextView canecl;

    /**
     * The framework recreates fragments through a public no-argument constructor, so one must
     * exist even though it does nothing.
     */
    public CaptureDialogFragment(){

    }
    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, while the dialog window is showing, and rewrites its layout so
        // the sheet spans the screen width, takes its content height and sits at the bottom edge.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // A fully transparent window background removes the default dialog background, so only the
        // inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置窗口的宽度为充满全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);//添加属性到Window对象
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setCancelable(true);//点击空白区域可隐藏
        getDialog().requestWindowFeature(1);//无标题
        rootView = inflater.inflate(R.layout.layout_dialogfragment_capture,null);
        // The returned Unbinder is kept so onDestroyView can clear the injected views.
        bind = ButterKnife.bind(this, rootView);
        initUI();
        initUIEvent();
        return rootView;
    }


    private void initUIEvent() {
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RxPermissions emits one Boolean that is true only when all three permissions are
                // granted; if any is refused the callback does nothing.
                RxPermissions.getInstance(getActivity()).request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                // The dialog is not dismissed on this path; only the cancel button
                                // closes it from inside this class.
                                if (aBoolean) {
                                    // Each check is independent, so every matching type has its
                                    // action called, not only the first. instanceof is false for a
                                    // null activity, so a fragment detached before the result
                                    // arrives does nothing.
                                    if (getActivity()!=null&&getActivity() instanceof StoreSettingActivity) {
                                        ((StoreSettingActivity) getActivity()).showCameraAction();
                                    }
                                    if (getActivity()!=null&&getActivity() instanceof MineActivity) {
                                        ((MineActivity) getActivity()).showCameraAction();
                                    }
                                    if (getActivity()!=null&&getActivity() instanceof IssueInformationActivity) {//发布
                                        ((IssueInformationActivity) getActivity()).showCameraAction();
                                    }
                                    if (getActivity()!=null&&getActivity() instanceof ClientInfoActivity) {
                                        ((ClientInfoActivity) getActivity()).showCameraAction();
                                    }
                                    if (getActivity()!=null&&getActivity() instanceof EditeSupplierRemarkActivity) {
                                        ((EditeSupplierRemarkActivity) getActivity()).showCameraAction();
                                    }
                                    if (getActivity()!=null&&getActivity() instanceof SchemeMineEditActivity) {
                                        ((SchemeMineEditActivity) getActivity()).showCameraAction();
                                    }
                                    if (getActivity()!=null&&getActivity() instanceof SchemeStoreEditActivity) {
                                        ((SchemeStoreEditActivity) getActivity()).showCameraAction();
                                    }
                                    if (getActivity()!=null&&getActivity() instanceof MorePicturesActivity) {
                                        ((MorePicturesActivity) getActivity()).showCameraAction();
                                    }
                                    if (getActivity()!=null&&getActivity() instanceof SingleRowImageActivity) {
                                        ((SingleRowImageActivity) getActivity()).showCameraAction();
                                    }
                                    if (getActivity()!=null&&getActivity() instanceof CustomHotSpotsActivity) {
                                        ((CustomHotSpotsActivity) getActivity()).showCameraAction();
                                    }
                                    if (getActivity()!=null&&getActivity() instanceof DoubleRowImageActivity) {
                                        ((DoubleRowImageActivity) getActivity()).showCameraAction();
                                    }
                                    if (getActivity()!=null&&getActivity() instanceof EditWorkActivity) {//编辑项目
                                        ((EditWorkActivity) getActivity()).showCameraAction();
                                    }
                                }
                            }
                        });
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery path asks only for the two storage permissions, not CAMERA, and
                // dispatches showAlbumAction to the same list of host types.
                RxPermissions.getInstance(getActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            if (getActivity()!=null&&getActivity() instanceof StoreSettingActivity) {
                                ((StoreSettingActivity) getActivity()).showAlbumAction();
                            }
                            if (getActivity()!=null&&getActivity() instanceof MineActivity) {
                                ((MineActivity) getActivity()).showAlbumAction();
                            }
                            if (getActivity()!=null&&getActivity() instanceof IssueInformationActivity) {//发布
                                ((IssueInformationActivity) getActivity()).showAlbumAction();
                            }
                            if (getActivity()!=null&&getActivity() instanceof ClientInfoActivity) {
                                ((ClientInfoActivity) getActivity()).showAlbumAction();
                            }
                            if (getActivity()!=null&&getActivity() instanceof EditeSupplierRemarkActivity) {
                                ((EditeSupplierRemarkActivity) getActivity()).showAlbumAction();
                            }
                            if (getActivity()!=null&&getActivity() instanceof SchemeMineEditActivity) {
                                ((SchemeMineEditActivity) getActivity()).showAlbumAction();
                            }
                            if (getActivity()!=null&&getActivity() instanceof SchemeStoreEditActivity) {
                                ((SchemeStoreEditActivity) getActivity()).showAlbumAction();
                            }
                            if (getActivity()!=null&&getActivity() instanceof MorePicturesActivity) {
                                ((MorePicturesActivity) getActivity()).showAlbumAction();
                            }
                            if (getActivity()!=null&&getActivity() instanceof SingleRowImageActivity) {
                                ((SingleRowImageActivity) getActivity()).showAlbumAction();
                            }
                            if (getActivity()!=null&&getActivity() instanceof CustomHotSpotsActivity) {
                                ((CustomHotSpotsActivity) getActivity()).showAlbumAction();
                            }
                            if (getActivity()!=null&&getActivity() instanceof DoubleRowImageActivity) {
                                ((DoubleRowImageActivity) getActivity()).showAlbumAction();
                            }
                            if (getActivity()!=null&&getActivity() instanceof EditWorkActivity) {//编辑项目
                                ((EditWorkActivity) getActivity()).showAlbumAction();
                            }
                        }
                    }
                });
            }
        });
        canecl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; no host method is called.
                dismiss();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views injected in onCreateView; the binding throws IllegalStateException if
        // it is unbound twice, so this must stay paired with the single bind call.
        bind.unbind();//解绑
    }

    /**
     * Does nothing; it is called from onCreateView before the click handlers are attached.
     */
    private void initUI() {

    }
}
