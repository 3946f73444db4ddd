package com.sellavio.sceneGuide.mvp.views.videoeditor.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the video editor screens: sets the layout from getLayoutId, binds the views, then runs
 * initView and init.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        init();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void init();
}
