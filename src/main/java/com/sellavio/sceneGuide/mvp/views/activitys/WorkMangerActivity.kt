/*
 * Embeds a Flutter screen in a native activity by attaching a fragment to the engine cached under
 * "my_engine_wb", then links native and Dart code over method channels. Dart calls the native
 * channel to pick a photo, close the screen, or close it with a result message. A photo pick
 * launches the Boxing picker, and its paths return through onActivityResult to Dart on a separate
 * channel. The back key is forwarded to Dart instead of closing the activity, and turning to
 * landscape switches the window to fullscreen.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.view.WindowManager

import com.bilibili.boxing.Boxing
import com.bilibili.boxing.model.config.BoxingConfig
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing_impl.ui.BoxingActivity
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.google.gson.Gson
import com.tbruyelle.rxpermissions.RxPermissions

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel

/**
 * @Description: 文件描述：用于与Flutter交互的页面，非纯Flutter页面
 */
class WorkMangerActivity : BaseActivity() {
    /**
     * The three channel names must match the names the Dart code uses; this one receives calls
     * from Dart, and the other two carry calls into Dart.
     */
    private val CHANNEL_NATIVE = "com.example.flutter/native"
    private val CHANNEL_FLUTTER = "com.example.flutter/flutter"
    private val CHANNEL_FLUTTER_1 = "com.example.flutter/flutterWorkDetailEditPage"
    private lateinit var flutterEngine: FlutterEngine


    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initLayout(): Int = R.layout.activity_test

    override fun initView() {
        val flutterFragment: FlutterFragment = FlutterFragment.withCachedEngine("my_engine_wb").build()
        supportFragmentManager.beginTransaction().add(R.id.container, flutterFragment).commit()
        // The non-null cast throws if nothing was cached under this key before the activity
        // starts, and createMethodChannel below needs this field to be set.
        flutterEngine = FlutterEngineCache.getInstance().get("my_engine_wb") as FlutterEngine
        createMethodChannel();
    }




    override fun initData() {

    }

    override fun initViewEvent() {

    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }
    var gson = Gson()



    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏全屏显示
            fullscreen(true)
        } else {
            //取消全屏显示
            fullscreen(false)
        }
    }

    /**
     * 注册native通道，处理Flutter端发来的方法调用
     */
    private fun createMethodChannel() {
        // Only unknown method names get a reply (notImplemented); the other branches leave result
        // unanswered.
        MethodChannel(flutterEngine.dartExecutor, CHANNEL_NATIVE).setMethodCallHandler { methodCall, result ->
            when (methodCall.method) {
                "jumpToNative" -> {
                    //不做处理，也不回复result
                }
                "selectPhoto" -> {
                    // RxPermissions emits true only when all three permissions are granted; on a
                    // refusal nothing happens and no picker opens.
                    RxPermissions.getInstance(applicationContext)
                            .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe { aBoolean ->
                                if (aBoolean) {
                                    val config = BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.bga_pp_ic_camera).withMediaPlaceHolderRes(R.drawable.placeholder_product_later)
                                    // Launching with REQUEST_CODE_CHOOSE lets onActivityResult
                                    // tell the picker's result apart from others.
                                    Boxing.of(config).withIntent(this@WorkMangerActivity, BoxingActivity::class.java).start(this, REQUEST_CODE_CHOOSE)
                                }
                            }

                }
                "goBack" -> {
                    finish()
                }
                "goBackWithResult" -> {
                    val intent = Intent()
                    // If Dart sends no "message" argument, the extra is stored as null.
                    intent.putExtra("message", methodCall.argument<String>("message"))
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                else -> result.notImplemented()
            }
        }
    }
    private val REQUEST_CODE_CHOOSE = 2

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or any other request code sends nothing back to Dart.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            val list = ArrayList<String?>()
            val result: List<BaseMedia?>? = Boxing.getResult(data)
            if (result != null) {
                for (baseMedia in result) {
                    // A null media entry adds a null path, which Gson writes as null in the JSON
                    // array.
                    list.add(baseMedia?.path)
                }
            }
            val hashMap = HashMap<String, Any>()
            // The paths travel as one JSON string, so one picked image at /sdcard/a.jpg gives
            // ["/sdcard/a.jpg"], and a null result gives [].
            hashMap["message"] = gson.toJson(list)
            MethodChannel(flutterEngine.dartExecutor, CHANNEL_FLUTTER_1).invokeMethod("ResultPhotos", hashMap)
            LogUtil.Log("返回值相册结果===$hashMap")
        }
    }



    override fun onBackPressed() {
        // super is not called, so within this class the activity closes only when Dart then calls
        // goBack or goBackWithResult.
        MethodChannel(flutterEngine.dartExecutor, CHANNEL_FLUTTER).invokeMethod("goBack", null);
    }

    /**
     * 全屏/退出全屏
     *
     * @param enable true：全屏 false：取消全屏
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun fullscreen(enable: Boolean) {
        if (enable) {
            val lp = window.attributes
            // OR-ing sets only the fullscreen bit and keeps the window's other flags.
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = lp
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            val attr = window.attributes
            // AND-ing with the inverted mask clears just the fullscreen bit and leaves the rest
            // untouched.
            attr.flags = attr.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = attr
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }
}
