/*
 * Non-cancelable, untitled loading dialog that shows only its layout. show ignores calls while the
 * fragment is already added. dismissDialog logs and then dismisses with state loss allowed, so it
 * also works after the host has saved its state.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.util.LogUtil;

/**
 * 说明：loading界面
 */

public class LoadingDialogFragment extends DialogFragment {
    public View rootView;

    //必须要求有一个空参数的构造函数，用以fragment的重建
    public LoadingDialogFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setCancelable(false);
        // The no-title feature has to be requested before the dialog's content is set, which has
        // not happened yet when onCreateView runs.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.layout_dialogfragment, null);
        return rootView;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adding a fragment that is already added throws, so repeated show calls return here
        // instead.
        if(isAdded()){
            return;
        }
        super.show(manager, tag);
    }

    public void dismissDialog() {
        LogUtil.Log("测试弹窗是否关闭-----");
        super.dismissAllowingStateLoss();
    }

}
