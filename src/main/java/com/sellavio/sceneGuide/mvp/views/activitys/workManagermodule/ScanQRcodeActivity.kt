/*
 * Scans a QR code either live through the camera view or from one image picked from the gallery,
 * and returns the decoded text to the screen that launched it. The camera preview and recognition
 * run between onStart and onStop, and the view is released in onDestroy. A gallery scan goes
 * through a permission request, the picker and onActivityResult, which decodes the chosen file
 * with the same view, so both paths end in onScanQRCodeSuccess. A success puts the text in the
 * launching intent under "codedContent", sets RESULT_OK and finishes. One flag tracks the torch so
 * that a single button can switch it and its label.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.widget.TextView

import cn.bingoogolapple.qrcode.core.QRCodeView

import com.bilibili.boxing.Boxing
import com.bilibili.boxing.model.config.BoxingConfig
import com.bilibili.boxing_impl.ui.BoxingActivity
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity

import com.tbruyelle.rxpermissions.RxPermissions

import kotlinx.android.synthetic.main.activity_scan_q_rcode2.*

class ScanQRcodeActivity : BaseActivity(), QRCodeView.Delegate {
    // Mirrors the torch state, because the click handler relies on this flag instead of asking the
    // view; it starts false to match a torch that is off.
    private var isOpen = false
    // Request code given to the picker and checked in onActivityResult to recognise its result.
    private val REQUEST_CODE_CHOOSE = 2

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun initData() {

    }

    override fun initLayout(): Int = R.layout.activity_scan_q_rcode2

    override fun initView() {
        this.topLayout.findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        this.topLayout.findViewById<TextView>(R.id.title).text = "扫一扫"
        // Registers this activity to receive scan results and brightness callbacks.
        this.zxingview?.setDelegate(this)
    }

    override fun initViewEvent() {
        //选择图册里面的图片进行扫描
        openAlbum.setOnClickListener {
            // All three permissions must be granted together before the single-image picker opens;
            // if any is refused, nothing happens.
            RxPermissions.getInstance(applicationContext)
                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { granted ->
                        if (granted) {
                            // 这里填写权限申请通过之后的逻辑---启动相册，选择照片
                            Boxing.of(BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                                    .needCamera(R.drawable.bga_pp_ic_camera)
                                    .withMediaPlaceHolderRes(R.drawable.placeholder_product_later))
                                    .withIntent(this, BoxingActivity::class.java).start(this, REQUEST_CODE_CHOOSE);
                        }
                    }
        }

        //点击打开闪光灯
        openflash.setOnClickListener {
            if (isOpen) {
                this.zxingview.closeFlashlight()//关闭闪光灯
                this.openflash.text = "打开闪光灯"
                isOpen = false

            } else {
                this.zxingview.openFlashlight()//开启闪光灯
                this.openflash.text = "关闭闪光灯"
                isOpen = true;
            }

        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun onStart() {
        super.onStart()
        // The camera starts on every onStart and stops in onStop, so returning from the picker
        // restarts the preview.
        zxingview.startCamera()
        zxingview.startSpotAndShowRect()
    }

    override fun onStop() {
        zxingview.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        zxingview.onDestroy()
        super.onDestroy()
    }

    override fun onScanQRCodeSuccess(rawResult: String?) {
        Log.d("扫描结果---->", "$rawResult")
        // Reuses the intent this activity was started with, so its existing extras go back to the
        // caller along with the scanned text.
        val mIntent = intent;
        // 设置结果，并进行传送---回到主界面
        mIntent.putExtra("codedContent", rawResult)
        setResult(Activity.RESULT_OK, mIntent)
        finish()

    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
        val tipText = zxingview.scanBoxView.tipText
        // The leading newline puts the warning on its own line, and the same string is used in the
        // contains checks, so it is appended only once and removed exactly.
        val ambientBrightnessTip = "\n环境过暗，请打开闪光灯"
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                zxingview.scanBoxView.tipText = tipText + ambientBrightnessTip
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Keeps only the text before the warning, for example "Tip\nwarning" becomes
                // "Tip"; anything after the warning is dropped too.
                val trimmedTip = tipText.substring(0, tipText.indexOf(ambientBrightnessTip))
                zxingview.scanBoxView.tipText = trimmedTip
            }
        }
    }

    override fun onScanQRCodeOpenCameraError() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Restarts recognition for every result, including a cancelled picker.
        zxingview.startSpotAndShowRect() // 显示扫描框，并开始识别

        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == android.app.Activity.RESULT_OK) {
            val medias = Boxing.getResult(data)
            //选择完毕之后回调的方法-----这里会返回用户选择的图片路径，可以根据路径转换成图片Bitmap对象
            val path = medias?.get(0)?.path
            Log.d("扫描结果相册", path)
            // A decoded file reports through onScanQRCodeSuccess, just like a live scan.
            zxingview.decodeQRCode(path)
        }

    }

    private fun vibrate() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }
}
