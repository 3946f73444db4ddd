/*
 * Starts the app process. It publishes the application context in a static field and keeps a
 * manager pointed at the activity most recently created or resumed. It also sets up image loading
 * and cropping for the Boxing picker, registers the device for push messages and starts an
 * initialising service. The static context and pushService stay null until onCreate has run.
 */
package com.sellavio.sceneGuide.ui.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.BoxingMediaLoader;
import com.sellavio.sceneGuide.ui.component.BoxingGlideLoader;
import com.sellavio.sceneGuide.ui.component.BoxingUcrop;
import com.sellavio.sceneGuide.ui.service.InitializeService;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.TestActivityManager;
import com.tencent.bugly.Bugly;

import org.xutils.x;

/**
 * The application: keeps the global context, the push service, and the activity now in front.
 */
public class AppApplication extends Application {

    /**
     * Set first in onCreate: Constant reads it while its class is initialised.
     */
    public static Context context;

    /**
     * Set by initCloudChannel during onCreate and kept for later calls on the same push service.
     */
    public static CloudPushService pushService;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Bugly.applicationContext = context;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Recording on both create and resume keeps the manager at the front activity when
                // the user goes back to an older one, which is resumed but not created again.
                TestActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                TestActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // All setup runs here before any activity exists, since the platform finishes
        // Application.onCreate before creating the first activity.
        x.Ext.init(this);
        // The picker takes its thumbnail loader and its cropper from these singletons, so both
        // must be set before any picker screen opens.
        BoxingMediaLoader.getInstance().init(new BoxingGlideLoader());
        BoxingCrop.getInstance().init(new BoxingUcrop());
        initCloudChannel();
        InitializeService.start(this);
    }

    /**
     * Registers this device with the push service; accounts are bound to it after login.
     */
    private void initCloudChannel() {
        PushServiceFactory.init(this);
        pushService = PushServiceFactory.getCloudPushService();
        // Registration runs asynchronously; onCreate does not wait for it, and either outcome is
        // only logged.
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtil.Log("推送注册成功" + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtil.Log("推送注册失败" + errorCode + "==" + errorMessage);
            }
        });
    }
}
