/*
 * Full-screen, non-cancelable update dialog holding a WaveLoadingView, which callers reach through
 * the public field. onCreateView inflates the layout and binds the view. onStart then stretches
 * the dialog window to match the parent, centers it and makes its background transparent. show
 * adds the fragment through a transaction committed with state loss allowed, and does not check
 * whether it is already added. The ButterKnife binding is released in onDestroyView.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellavio.sceneGuide.R;

import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * 说明：loading界面,升级弹框
 */

public class LoadingUpdateDialogFragment extends DialogFragment {
    public View rootView;
    @BindView(R.id.waveLoadingView)
    public WaveLoadingView waveLoadingView;
    private Unbinder bind;
    //必须要求有一个空参数的构造函数，用以fragment的重建
    public LoadingUpdateDialogFragment() {

    }

    @Override
    public void onStart(){
        super.onStart();
        // The window settings are applied in onStart, after the dialog has its window, so they
        // replace the default window size.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setCancelable(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.layout_loading, null);
        bind = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the waveLoadingView field is null until the view is created again.
        bind.unbind();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing with state loss allowed lets show succeed even after the host's state was
        // saved, but the add is not kept if that state is later restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

}
