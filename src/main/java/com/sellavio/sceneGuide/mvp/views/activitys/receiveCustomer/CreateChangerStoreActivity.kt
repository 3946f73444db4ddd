/*
 * Lets the user create a new store or edit an existing one, chosen by the boolean "isCreate"
 * intent extra that initData reads. In edit mode initData fills the form from the serialized
 * "queryStoreVo" extra; in create mode it starts from an empty ListBean. The region picker writes
 * province, city and district into queryStoreVo, and picking an image goes through Boxing
 * cropping, a file upload, and storing the returned ImageVO. Saving in create mode calls
 * createStoreCommad, then storeUpdateCommad with the new id, then opens HomeActivity; in edit mode
 * it calls only storeUpdateCommad and posts "saveInformation" on RxBus.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.bilibili.boxing.Boxing
import com.bilibili.boxing.model.config.BoxingConfig
import com.bilibili.boxing.model.config.BoxingCropOption
import com.bilibili.boxing.utils.BoxingFileHelper
import com.bilibili.boxing_impl.ui.BoxingActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity
import com.sellavio.sceneGuide.mvp.views.videoeditor.view.NormalProgressDialog
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.api.GlobalValue
import com.sellavio.sceneGuide.ui.component.City_selet_dialog
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.ImageVO
import com.sellavio.sceneGuide.ui.entities.QueryStoresVO
import com.sellavio.sceneGuide.ui.util.AndroidBug5497Workaround
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.FileUtil
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RegexpUtils
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.coorchice.library.SuperTextView
import com.google.gson.Gson
import com.jakewharton.rxbinding.view.RxView
import com.tbruyelle.rxpermissions.RxPermissions
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils
import rx.Observer

/**
 * The form is only usable after initData has run, because the click handlers read isCreate,
 * queryStoreVo and imageVO, which are set there or by the pickers.
 */
class CreateChangerStoreActivity : BaseActivity() {


    /**
     * onActivityResult matches on this code, so it must differ from any other request code this
     * activity starts.
     */
    private val REQUEST_CODE_CHOOSE = 2
    /**
     * Holds the picked region and, in edit mode, the store passed in; the picker writes into it
     * with safe calls, so while it is null a picked region only changes the label and is never
     * sent.
     */
    var queryStoreVo: QueryStoresVO.ListBean? = null
    /**
     * This is null only when the intent has no extras at all, and then the save button does
     * nothing; if extras exist without the key, getBoolean returns false and edit mode is used.
     */
    var isCreate: Boolean? = null
    //头像对象
    var imageVO: ImageVO? = null

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initView() {

    }

    /**
     * Wires the region row, the logo image, the save button and the back button; the first two
     * drop repeat taps within one second via throttleFirst.
     */
    override fun initViewEvent() {
        RxView.clicks(findViewById<LinearLayout>(R.id.cityLayout)).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any> {
            override fun onNext(t: Any?) {
                //选择所属省市区
                if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO?.phoneNumber) && GlobalValue.userVO?.phoneNumber == Constant.FASTEXPERIENCE_TELEPHONE) {
                    // Accounts whose phone number equals Constant.FASTEXPERIENCE_TELEPHONE get
                    // this toast and never see the picker.
                    ToastUtil.showToast(applicationContext, "体验账号无权限", 1000)
                    return
                }
                // The callback is the only place the region is set in create mode, and the
                // create-path validation reads these three fields back.
                City_selet_dialog(this@CreateChangerStoreActivity, object : City_selet_dialog.LeaveMyDialogListener {
                    override fun refreshDialog(province: String?, city: String?, district: String?) {
                        Log.d("dialog", province + city + district)
                        queryStoreVo?.province = province
                        queryStoreVo?.city = city
                        queryStoreVo?.district = district
                        // The label shows the three parts joined by single spaces; the same format
                        // is used when initData fills an existing store.
                        findViewById<TextView>(R.id.storePrive).text = "$province $city $district"
                    }
                })
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {

            }
        })
        RxView.clicks(findViewById<ImageView>(R.id.headImage)).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any> {
            override fun onNext(t: Any?) {
                // The same guard as the region picker, so the experience account cannot change the
                // logo either.
                if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO?.phoneNumber) && GlobalValue.userVO?.phoneNumber == Constant.FASTEXPERIENCE_TELEPHONE) {
                    ToastUtil.showToast(applicationContext, "体验账号无权限", 1000)
                    return
                }
                //权限选择头像
                RxPermissions.getInstance(applicationContext).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { aBoolean ->
                    if (aBoolean) {
                        // Builds a file URI in Boxing's cache directory named "<current
                        // millis>.png", so each pick gets a new crop output file instead of
                        // overwriting an earlier one.
                        val uri = Uri.Builder().scheme(ContentResolver.SCHEME_FILE).appendPath(BoxingFileHelper.getCacheDir(this@CreateChangerStoreActivity.applicationContext)).appendPath(java.lang.String.format(Locale.US, "%s.png", System.currentTimeMillis())).build()

                        // Single-image mode with cropping into that URI, plus a camera entry using
                        // the given drawable.
                        val config = BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withCropOption(BoxingCropOption(uri)).needCamera(R.drawable.bga_pp_ic_camera).withMediaPlaceHolderRes(R.drawable.placeholder_product_later)
                        // The picked and cropped image comes back through onActivityResult under
                        // REQUEST_CODE_CHOOSE.
                        Boxing.of(config).withIntent(this@CreateChangerStoreActivity, BoxingActivity::class.java).start(this@CreateChangerStoreActivity,
                                REQUEST_CODE_CHOOSE)
                    }


                }
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {

            }
        })
        //保存店铺信息
        findViewById<SuperTextView>(R.id.saveBtn).setOnClickListener {
            // With no mode known, a tap is ignored.
            if (isCreate != null) {
                if (isCreate!!) {

                    // Logs the logo object, name, address and region before validation.
                    LogUtil.Log("创建店铺信息$imageVO====${findViewById<EditText>(R.id.storeName).text.toString()}===${findViewById<EditText>(R.id.storeAddress).text.toString()}===${queryStoreVo.toString()}")
                    //上传头像的对象不为空、名字不为空、所在省市区不为空、详细地址不为空
                    if (imageVO != null && StringUtils.isNotBlank(findViewById<EditText>(R.id.storeName).text.toString()) && StringUtils.isNotBlank(queryStoreVo?.province) && StringUtils.isNotBlank(queryStoreVo?.city) && StringUtils.isNotBlank(queryStoreVo?.district) && StringUtils.isNotBlank(findViewById<EditText>(R.id.storeAddress).text.toString())) {
                        //店铺名称正则校验，不通过时不提示
                        if (RegexpUtils.checkEditViewCanNodate(findViewById<EditText>(R.id.storeName).text.toString())) {
                            // Disabled before the first request so a second tap cannot create a
                            // second store; each failure handler below turns it back on, while
                            // success finishes the activity.
                            findViewById<SuperTextView>(R.id.saveBtn).isEnabled = false
                            // Two chained calls: the create response supplies the id, and only
                            // inside its onNext is the full store data sent through
                            // storeUpdateCommad.
                            RetrofitUtil.getInstance().createStoreCommad(object : BaseSubscriber<BaseResponse<JSONObject>>() {
                                override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                                    // The new store id is read from the "id" key of the create
                                    // response's data.
                                    var storeId = orderResponse.data.getString("id")
                                    LogUtil.Log("创建店铺id$storeId")
                                    var map = HashMap<String, Any>()
                                    map.put("storeId", storeId)//  店铺id
                                    if (imageVO != null) {
                                        // imageVO was checked non-null before the create call; the
                                        // !! still throws if its id is null.
                                        map.put("logoFileId", imageVO?.id!!)//  店铺logo文件id
                                    }
                                    map.put("storeName", findViewById<EditText>(R.id.storeName).text.toString())//  店铺名称
                                    map.put("province", queryStoreVo?.province ?: "")//  店铺所属省
                                    map.put("city", queryStoreVo?.city ?: "")//  店铺所属市
                                    map.put("district", queryStoreVo?.district ?: "")//  店铺所属区
                                    map.put("address", findViewById<EditText>(R.id.storeAddress).text.toString())//  店铺详细地址
                                    map.put("briefIntroduction", findViewById<EditText>(R.id.storeSummary).text.toString())//  店铺信息简介
                                    // Only the create path sends a country; the edit path leaves
                                    // it out.
                                    map.put("country", "中国")//  店铺所在国家
                                    RetrofitUtil.getInstance().storeUpdateCommad(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                                        override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                                            LogUtil.Log("修改店铺成功${orderResponse.data}")
                                            // The update response data is turned into a string and
                                            // parsed by Gson into a ListBean, which HomeActivity
                                            // receives under the key "listBean".
                                            val datas = Gson().fromJson<QueryStoresVO.ListBean>("${orderResponse.data}", QueryStoresVO.ListBean::class.java!!)
                                            val bundle = Bundle()
                                            bundle.putSerializable("listBean", datas)
                                            gotoActivity(HomeActivity::class.java, bundle)
                                            finishActivity()
                                        }

                                        // The store already exists at this point, so re-enabling
                                        // the button lets a retry call create again.
                                        override fun onError(e: Throwable) {
                                            EfficacyJsonUtils.catchException(e)
                                            findViewById<SuperTextView>(R.id.saveBtn).isEnabled = true

                                        }

                                        override fun onComplete() {

                                        }
                                    })
                                }

                                // A create failure re-enables the button after the base
                                // subscriber's own error handling.
                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                    findViewById<SuperTextView>(R.id.saveBtn).isEnabled = true

                                }

                                override fun onComplete() {
                                    super.onComplete()

                                }
                            })
                        }
                        // Returns after the regex branch whether or not it passed, so the toast
                        // below appears only when a required field is missing.
                        return@setOnClickListener
                    }
                    // Shown when there is no uploaded logo, or the name, any region part or the
                    // address is blank.
                    ToastUtil.showToast(this@CreateChangerStoreActivity, "请填写完整资料", 1000)
                    return@setOnClickListener
                }

                // The edit path does no field validation and takes the id from Constant.storeID,
                // not from queryStoreVo.
                var map = HashMap<String, Any>()
                map.put("storeId", Constant.storeID)//  店铺id
                // The logo id is sent only if a new image was uploaded while this screen was open;
                // otherwise the key is left out.
                if (imageVO != null) {
                    map.put("logoFileId", imageVO?.id!!)//  店铺logo文件id
                }
                map.put("storeName", findViewById<EditText>(R.id.storeName).text.toString())//  店铺名称
                // Missing region parts are sent as empty strings rather than left out.
                map.put("province", queryStoreVo?.province ?: "")//  店铺所属省
                map.put("city", queryStoreVo?.city ?: "")//  店铺所属市
                map.put("district", queryStoreVo?.district ?: "")//  店铺所属区
                map.put("address", findViewById<EditText>(R.id.storeAddress).text.toString())//  店铺详细地址
                map.put("briefIntroduction", findViewById<EditText>(R.id.storeSummary).text.toString())//  店铺信息简介
                RetrofitUtil.getInstance().storeUpdateCommad(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                        LogUtil.Log("修改店铺成功${orderResponse.data}")
                        // The parsed response replaces the shared Constant.storeInformation before
                        // the RxBus event, so subscribers that refresh on "saveInformation" read
                        // the new data.
                        Constant.storeInformation = Gson().fromJson<QueryStoresVO.ListBean>("${orderResponse.data}", QueryStoresVO.ListBean::class.java!!)
                        RxBusUtil.getDefault().post("saveInformation")//刷新店铺信息
                        finishActivity()
                    }

                    override fun onError(e: Throwable) {
                        EfficacyJsonUtils.catchException(e)

                    }

                    override fun onComplete() {

                    }
                })
            }

        }
        //返回键的关闭
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            finishActivity()
        }
    }

    override fun initData() {
        // Missing extras give null, which leaves both queryStoreVo and the mode unset.
        isCreate = intent.extras?.getBoolean("isCreate")
        if (isCreate != null) {
            if (isCreate!!) {//创建店铺
                // An empty bean that the region picker fills before the create call.
                queryStoreVo = QueryStoresVO.ListBean()
            } else {
                // The nullable cast means a missing "queryStoreVo" extra yields null instead of
                // throwing.
                queryStoreVo = intent.extras?.getSerializable("queryStoreVo") as QueryStoresVO.ListBean?
                LogUtil.Log("店铺信息$queryStoreVo")
                // Shows the store's 500x500 logo URL, with the loginhead drawable used both while
                // loading and on failure.
                Glide.with(applicationContext).load(queryStoreVo?.mjFile?.ext_500_500_url).centerCrop().dontAnimate().placeholder(R.drawable.loginhead).error(R.drawable.loginhead).into(findViewById<ImageView>(R.id.headImage))
                findViewById<EditText>(R.id.storeName).setText(queryStoreVo?.name)
                findViewById<TextView>(R.id.storePrive).text = "${queryStoreVo?.province} ${queryStoreVo?.city} ${queryStoreVo?.district}"
                findViewById<EditText>(R.id.storeAddress).setText(queryStoreVo?.address ?: "")
                findViewById<EditText>(R.id.storeSummary).setText(queryStoreVo?.briefIntroduction ?: "")
            }
        }
    }

    override fun hideProgress() {

    }

    override fun showProgress() {

    }

    override fun initLayout(): Int {
        // The layout must contain every view id this activity looks up with findViewById.
        return R.layout.activity_create_changer_store
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored, so imageVO keeps its previous
        // value.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            val medias = Boxing.getResult(data)
            if (CollectionUtils.isNotEmpty(medias)) {
                // Only the first result is used; Glide decodes it as a Bitmap scaled by
                // override(300, 300) before it is saved and uploaded.
                Glide.with(this).load(medias[0].path).asBitmap().override(300, 300).into(object : SimpleTarget<Bitmap>() {

                    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                        //上传图片到服务器
                        LogUtil.Log("测试图片路径${resource?.width}====${resource?.height}")
                        // The bitmap is written to a file by FileUtil, and that file is what gets
                        // uploaded.
                        val file = FileUtil.saveBitmap(resource)
                        // The loading dialog stays up until the upload's onNext or onError calls
                        // stopLoading.
                        NormalProgressDialog.showLoading(this@CreateChangerStoreActivity, resources.getString
                        (R.string.in_process),
                                false)
                        //根据文件创建RequestBody对象,
                        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                        //创建MultipartBody.Part(文件名，流)
                        val body = MultipartBody.Part.createFormData("file", file.getName(), requestFile)
                        LogUtil.Log("OnActivityResult--相册", "" + file.getName() + "====" + file.absolutePath)
                        // The multipart part is named "file" and carries the saved file's own
                        // name.
                        RetrofitUtil.getInstance().fileUpLoad(body, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                NormalProgressDialog.stopLoading()
                            }

                            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                                NormalProgressDialog.stopLoading()
                                // The upload response becomes the ImageVO whose id is later sent
                                // as logoFileId, which makes create-mode validation pass.
                                imageVO = JSONObject.toJavaObject(orderResponse.data!!, ImageVO::class.java)
                                // Shows the uploaded image from the server URL, not the local
                                // file.
                                Glide.with(applicationContext).load(imageVO?.url).centerCrop().dontAnimate().placeholder(R.drawable.loginhead).error(R.drawable.loginhead).into(findViewById<ImageView>(R.id.headImage))
                            }

                            override fun onComplete() {
                                super.onComplete()

                            }
                        })

                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidBug5497Workaround.assistActivity(this)
    }
}
