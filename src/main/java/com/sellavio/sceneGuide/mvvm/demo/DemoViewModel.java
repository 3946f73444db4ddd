package com.sellavio.sceneGuide.mvvm.demo;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sellavio.sceneGuide.mvvm.base.BaseViewModel;

/**
 * Model of the demo layout (activitydemo); the layout binds no member of it.
 */
public class DemoViewModel extends BaseViewModel {
    public DemoViewModel(@NonNull Application application) {
        super(application);
    }
}
