/*
 * Runs the app's one-time SDK setup off the main thread as an IntentService. start() sends an
 * intent with the init action, using startForegroundService on Android O and later. onCreate then
 * registers a notification channel, promotes the service to the foreground and schedules removal
 * of that state one second later. onHandleIntent runs performInit on the worker thread only for
 * that action. performInit calls each init helper in sequence and ends by installing the Glide
 * loader as the image loading strategy, and IntentService stops itself once the queued intent has
 * been handled.
 */
package com.sellavio.sceneGuide.ui.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.BoxingMediaLoader;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.BoxingGlideLoader;
import com.sellavio.sceneGuide.ui.component.BoxingUcrop;
import com.sellavio.sceneGuide.ui.interfacesAchieveClasses.GlideLoaderStrategy;
import com.sellavio.sceneGuide.ui.util.ImageLoaderUtils;
import com.iflytek.cloud.SpeechUtility;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.QbSdk;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.xutils.x;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class InitializeService extends IntentService {
    /**
     * Only intents whose action equals this string trigger performInit; start() always sets it.
     */
    public static final String ACTION_INIT_WHEN_APP_CREATE = "com.guesslive.caixiangji.service.action.app.create";

    public static final String EXTRA_PARAM = "com.guesslive.caixiangji.service.extra.PARAM";
    private Notification build;
    private Object systemService;
    /**
     * The same id creates the channel and builds the foreground notification, so that notification
     * is posted to the channel registered just before it.
     */
    String CHANNEL_ID_STRING = ("Channel One");



    /**
     * IntentService uses this name for its worker thread.
     */
    public InitializeService() {
        super("InitializeService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On O and later, a service launched with startForegroundService must call startForeground
        // promptly, so it is done here before any init work is queued; older versions use plain
        // startService and skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            //  创建 通知渠道 两个参数：第一个渠道ID（作者自定义的一个字符串），第二个渠道名字（作者自定义的一个字符串）
            NotificationChannel channelOne = new NotificationChannel(CHANNEL_ID_STRING, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            //通知管理器注册 通知渠道
            notificationManager.createNotificationChannel(channelOne);
            //通知 id 随便写一个数字
            startForeground(1
                    , new Notification.Builder(getApplicationContext(), CHANNEL_ID_STRING).build());
            // onCreate runs on the main thread, so this Handler posts to the main looper. After
            // 1000 ms stopForeground(true) drops the foreground state and removes its
            // notification, while the worker thread may still be initializing.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopForeground(true);
                }
            },1000);

        }
    }

    /**
     * Starts this service to run the app initialization. On Android O and above
     * it is started as a foreground service.
     *
     * @see IntentService
     */

    public static void start(Context context) {
        // A null context makes the call a silent no-op.
        if (context != null) {
            Intent intent = new Intent(context, InitializeService.class);
            intent.setAction(ACTION_INIT_WHEN_APP_CREATE);
            // The branch matches onCreate: only O and later use the foreground start, which
            // onCreate answers with startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // Null intents and other actions are ignored. IntentService delivers queued intents one at
        // a time on its worker thread, so calling start() twice runs the whole init sequence
        // twice, one after the other.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_INIT_WHEN_APP_CREATE.equals(action)) {
                final String param = EXTRA_PARAM;
                performInit(param);
            }
        }
    }

    /**
     * Every helper runs synchronously in this order on the worker thread, and the image loader
     * strategy is set last.
     */
    private void performInit(String param) {

        initXutils();

        initShare();

        initX5();

        initPush();

        initLogger();

        initXunFei();

        initBaiduMap();


        initBoxingMediaLoader();

        ImageLoaderUtils.setImageLoaderStrategy(new GlideLoaderStrategy());
    }

    private void initCustomActivityOnCrash() {
        CaocConfig.Builder.create()
                .enabled(false)                   // 是否启动全局异常捕获
                .errorDrawable(R.mipmap.ic_launcher)     // 错误图标
                .backgroundMode(0)
                .apply();
    }

    /**
     * Registers the Glide-based loader for the Boxing media picker and the uCrop-based cropper as
     * its crop engine.
     */
    private void initBoxingMediaLoader() {
        BoxingGlideLoader boxingGlideLoader = new BoxingGlideLoader();
        BoxingMediaLoader.getInstance().init(boxingGlideLoader);
        BoxingCrop.getInstance().init(new BoxingUcrop());
    }

    private void initBaiduMap() {
        SDKInitializer.initialize(getApplicationContext());
        // HTTPS is switched on only after the map SDK has been initialized with the application
        // context.
        SDKInitializer.setHttpsEnable(true);
    }
    private void initXunFei() {
        // 应用程序入口处调用,避免手机内存过小，杀死后台进程后通过历史intent进入Activity造成
        // SpeechUtility对象为null
        SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_XUNFEI_APP_ID");
    }

    private void initXutils() {
        // xUtils is initialized with the Application object itself rather than a plain context,
        // and debug output is enabled.
        x.Ext.init(getApplication());
        x.Ext.setDebug(true); // 输出debug日志
    }

    private void initX5() {
        // The callback only logs whether the X5 kernel loaded; the core-finished hook does
        // nothing.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // X5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // The callback above is passed here, so initialization results come back through it rather
        // than as a return value.
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    private void initShare() {
    }

    private void initPush() {
        // Push is initialized with the service as context and runs in debug mode.
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);
    }

    /**
     * 添加日志适配器，不输出任何日志
     */
    private void initLogger() {
        // isLoggable returns false for every priority and tag, so calls routed through this
        // adapter print nothing.
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    /**
     * 获取进程号对应的进程名
     * @param pid
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        // Reads the first line of /proc/<pid>/cmdline. The process name there ends with NUL
        // characters, which trim() strips because it removes every char up to ' ';
        // "com.app:push\0" becomes "com.app:push".
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid +
                    "/cmdline"));
            String processName = reader.readLine();
            // readLine returns null on an empty file, and isEmpty lets that null pass straight
            // through as the result.
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // The finally block closes the reader on both the success and failure paths, and a
            // close error is only printed.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
}
