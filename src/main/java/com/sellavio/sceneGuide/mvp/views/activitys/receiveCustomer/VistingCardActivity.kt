/*
 * Shows and edits the signed-in clerk's business card. initData fetches the card by the clerk's id
 * and fills the views. When no card comes back, it asks the server to create one and keeps only
 * the new id. Text edits open VisitorCardDetailActivity with a type code. QR and avatar images are
 * picked with Boxing, scaled, saved, uploaded, and the returned URL is sent with
 * ModifyBusinessCard. A successful modify posts refreshVisitor on the Rx bus, and the onResume
 * subscription then reruns initData. oderRequse and id are shared state and stay null until the
 * first fetch answers. The share dialog sends the drawn card to WeChat.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bilibili.boxing.Boxing
import com.bilibili.boxing.model.config.BoxingConfig
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing_impl.ui.BoxingActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.GlideCircleTransform
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.CreateWorkEntity
import com.sellavio.sceneGuide.ui.entities.FileUpoadEntityItem
import com.sellavio.sceneGuide.ui.entities.VisitorCard
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.FileUtil
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.sellavio.sceneGuide.ui.util.Util
import com.coorchice.library.SuperTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tbruyelle.rxpermissions.RxPermissions
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.activity_visting_card.*
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File


/**
 * The overrides supply the layout id, view setup, click listeners and data load that BaseActivity
 * asks for; showProgress and hideProgress are left empty here.
 */
class VistingCardActivity : BaseActivity() {
    /**
     * Created in initView and shown only while a picked image is uploading; the null checks around
     * it matter only if initView has not run.
     */
    var loadingDialogFragment: LoadingDialogFragment? = null
    /**
     * The three share-dialog fields are lateinit and are assigned only inside shareQrDialog; the
     * cancel listener reads shareDialog3 at click time, after the method has assigned it and shown
     * the dialog.
     */
    private lateinit var shareDialog3: BottomSheetDialog
    private lateinit var shareView3: View
    private lateinit var shareBehavior3: BottomSheetBehavior<*>
    /**
     * Bus subscription created in the first onResume; because it stays non-null afterwards, later
     * resumes do not subscribe a second time.
     */
    var rxSubscription: Subscription? = null
    /**
     * Nothing is injected for this screen.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initLayout(): Int {
        return R.layout.activity_visting_card
    }

    /**
     * Only builds the loading dialog; it is not shown until an upload starts.
     */
    override fun initView() {
        loadingDialogFragment = LoadingDialogFragment()
    }

    /**
     * The four text edits share one scheme: a Bundle with a type code (1 name, 2 phone, 3 WeChat
     * id, 4 address), the current value from oderRequse as text, and the card id when known,
     * opened with request code 10. onActivityResult has no branch for 10, so nothing here reacts
     * to that result directly.
     */
    override fun initViewEvent() {
        backButton.setOnClickListener {
            finishActivity()
        }
        changeName.setOnClickListener {
            // If the fetch has not answered yet, text is null and no id key is put, so the detail
            // screen receives only the type.
            val bundle = Bundle()
            bundle.putString("type", "1")
            bundle.putString("text", oderRequse?.data?.view?.nickName)
            id?.let { it1 -> bundle.putInt("id", it1) }
            gotoActivityForResult(VisitorCardDetailActivity::class.java, bundle, 10)
        }
        telephoneLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("type", "2")
            bundle.putString("text", oderRequse?.data?.view?.phone)
            id?.let { it1 -> bundle.putInt("id", it1) }
            gotoActivityForResult(VisitorCardDetailActivity::class.java, bundle, 10)
        }
        wxLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("type", "3")
            bundle.putString("text", oderRequse?.data?.view?.wechat)
            id?.let { it1 -> bundle.putInt("id", it1) }
            gotoActivityForResult(VisitorCardDetailActivity::class.java, bundle, 10)
        }
        // Picks the WeChat QR image. Once camera and storage permissions are granted, Boxing opens
        // a single-image picker with a camera entry, and the pick returns under
        // REQUEST_CODE_CHOOSE (2). If permission is denied, nothing happens and no message is
        // shown.
        wxQrLayout.setOnClickListener {
            val rxPermission = RxPermissions.getInstance(applicationContext)
            rxPermission
                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { granted ->
                        if (granted) {
                            Boxing.of(
                                    BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.bga_pp_ic_camera).withMediaPlaceHolderRes(
                                            R.drawable.placeholder_product_later)
                            ).withIntent(
                                    this@VistingCardActivity,
                                    BoxingActivity::class.java
                            ).start(this@VistingCardActivity, REQUEST_CODE_CHOOSE)
                        }
                    }
        }
        // Same picker as the QR layout, but with request code 3, which onActivityResult routes to
        // the avatar upload instead of the QR upload.
        visitorIv.setOnClickListener {
            val rxPermission = RxPermissions.getInstance(applicationContext)
            rxPermission
                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { granted ->
                        if (granted) {
                            Boxing.of(
                                    BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.bga_pp_ic_camera).withMediaPlaceHolderRes(
                                            R.drawable.placeholder_product_later)
                            ).withIntent(this@VistingCardActivity, BoxingActivity::class.java).start(
                                    this@VistingCardActivity,
                                    3
                            )
                        }
                    }
        }
        addressLayout.setOnClickListener {
            // The address edit also carries province, city and region under separate keys, all
            // read from the same card view.
            val bundle = Bundle()
            bundle.putString("type", "4")
            bundle.putString("text", oderRequse?.data?.view?.address)
            bundle.putString("province", oderRequse?.data?.view?.province)
            bundle.putString("cityName", oderRequse?.data?.view?.city)
            bundle.putString("region", oderRequse?.data?.view?.region)
            id?.let { it1 -> bundle.putInt("id", it1) }
            gotoActivityForResult(VisitorCardDetailActivity::class.java, bundle, 10)
        }
        // Each tap calls shareQrDialog, which inflates a new view and builds a new dialog rather
        // than reusing the previous one.
        storeManageTitle.setOnClickListener {
            shareQrDialog()
        }
    }

    @JvmField
    var id: Int? = null

    /**
     * 分享码弹框
     */
    fun shareQrDialog() {
        // Inflated with no parent; the bottom sheet becomes its parent once setContentView runs.
        val inflater = LayoutInflater.from(applicationContext)
        shareView3 = inflater.inflate(R.layout.dialog_share4, null)
        shareView3.findViewById<SuperTextView>(R.id.cancel).setOnClickListener { v -> shareDialog3.dismiss() }
        // Each field is filled only when the card has that value, so a missing value leaves the
        // layout's own text.
        oderRequse?.data?.view?.nickName?.let { shareView3.findViewById<TextView>(R.id.visitorName1).setText(it) }
        // The title is the store name, followed by a space and the position when one exists; for
        // example, store "A" with position 店长 gives "A 店长".
        if (oderRequse?.data?.view?.position != null) {
            shareView3.findViewById<TextView>(R.id.visitorTitle1).setText(Constant.storeInformation.name + " " + oderRequse?.data?.view?.position)
        } else {
            shareView3.findViewById<TextView>(R.id.visitorTitle1).setText(Constant.storeInformation.name)
        }
        oderRequse?.data?.view?.phone?.let { shareView3.findViewById<TextView>(R.id.phoneNumber1).setText("电话 " + it) }
        // The address line is gated on province alone and joins province, city, region and street
        // after the label with no separators between them.
        oderRequse?.data?.view?.province?.let { shareView3
                .findViewById<TextView>(R.id.address1)
                .setText("门店 " + oderRequse?.data?.view?.province + oderRequse?.data?.view?.city + oderRequse?.data?.view?.region + oderRequse?.data?.view?.address)
        }
        // The avatar goes through GlideCircleTransform; a failed load shows the product_nodata
        // drawable.
        Glide.with(applicationContext)
                .load(oderRequse?.data?.view?.avatar).placeholder(
                        R.drawable.placeholder_product_later
                ).bitmapTransform(GlideCircleTransform(applicationContext) as Transformation<Bitmap>)
                .error(R.drawable.product_nodata)
                .into(shareView3.findViewById<ImageView>(R.id.visitorIv1))

        // On tap, the card layout is drawn into an ARGB_8888 bitmap at the layout's current width
        // and height, read at tap time after the dialog is shown. That bitmap becomes the
        // thumbnail of a WeChat mini program message.
        shareView3.findViewById<ImageView>(R.id.downLoadIv).setOnClickListener { view ->
            val bitmap = Bitmap.createBitmap(
                    shareView3.findViewById<ConstraintLayout>(R.id.canvasLayout).width,
                    shareView3.findViewById<ConstraintLayout>(R.id.canvasLayout).height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            shareView3.findViewById<ConstraintLayout>(R.id.canvasLayout).draw(canvas)
            // A new WeChat API object is created on each tap; the installed check and the support
            // level below decide whether anything is sent.
            val api = WXAPIFactory.createWXAPI(applicationContext, "YOUR_WX_APP_ID")
            if (api.isWXAppInstalled) {
                // Below this support level, no message is built and the user is told to update
                // WeChat.
                if (api.wxAppSupportAPI > 0x25000001) {
                    val miniProgramObj = WXMiniProgramObject()
                    miniProgramObj.webpageUrl = "http://www.shop-guide.example/jumpFail.html"
                    // In the WeChat SDK, miniprogramType 0 selects the release build of the mini
                    // program.
                    miniProgramObj.miniprogramType = 0
                    miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID"
                    // The salesclerkId value is the channel user id when it is non-blank,
                    // otherwise the clerk's own id; id is the card id. For example, channel user 7
                    // and card 12 give pages/businessCard/detail?salesclerkId=7&id=12.
                    if (StringUtils.isNotBlank(Constant.channelUserId)) {
                        //有渠道联系人
                        miniProgramObj.path = "pages/businessCard/detail?salesclerkId=${Constant.channelUserId}&id=${id.toString()}"
                    } else {
                        //无渠道联系人
                        miniProgramObj.path = "pages/businessCard/detail?salesclerkId=${Constant.salesclerkInfoVO?.id}&id=${id}"
                    }
                    val msg = WXMediaMessage(miniProgramObj)
                    msg.title = "来自${oderRequse?.data?.view?.nickName}的名片"
                    // The thumbnail bytes come from the bitmap drawn from the card layout above.
                    val thumbData = Util.bmpToByteArray(bitmap, true)
                    msg.thumbData = thumbData
                    val req = SendMessageToWX.Req()
                    req.transaction = "webpage"
                    req.message = msg
                    // WXSceneSession sends the message to a chat, not to Moments or favourites.
                    req.scene = SendMessageToWX.Req.WXSceneSession
                    api.sendReq(req)
                } else {
                    ToastUtil.showToast(applicationContext, "请更新微信版本至最新版", 1000)
                }

            } else {
                ToastUtil.showToast(applicationContext, "您尚未安装微信，请先安装微信", 1000)
            }
        }

        // The dialog is built after all listeners are set. The behavior is taken from the sheet's
        // parent container, which exists only after setContentView. Its peek height is the full
        // screen height, so the collapsed sheet already shows up to a whole screen of content.
        shareDialog3 = BottomSheetDialog(this, R.style.Dialogstyle1)
        shareDialog3.setCanceledOnTouchOutside(true)
        shareDialog3.setContentView(shareView3)
        shareBehavior3 = BottomSheetBehavior.from(shareView3.getParent() as View)
        shareBehavior3.setPeekHeight(getWindowHeight())
        shareDialog3.show()
    }

    /**
     * Full display height in pixels, read from the resources' display metrics.
     */
    private fun getWindowHeight(): Int {
        return this.getResources().getDisplayMetrics().heightPixels
    }

    /**
     * Last fetched card response, kept whole so the edit screens and the share dialog read from
     * it. It is null until initData first answers, and it is kept even when its view is empty.
     */
    var oderRequse: WorkEntity<VisitorCard>? = null
    /**
     * Fetches the card for the clerk's id. It runs at start and again on each refreshVisitor bus
     * event, and every answer replaces oderRequse and, when a card exists, id.
     */
    override fun initData() {
        val params = HashMap<String, Any?>()
        params["channelUserId"] = Constant.salesclerkInfoVO?.id
        RetrofitUtil.getInstance()
                .DescribeBusinessCardByChannelUserId(params, object : DisposableObserver<WorkEntity<VisitorCard>>() {
                    override fun onComplete() {

                    }

                    /**
                     * 请求异常
                     *
                     * @param e
                     */
                    override fun onError(e: Throwable) {
                        // On failure, views and fields keep their previous values.
                        EfficacyJsonUtils.catchException(e)
                    }

                    /**
                     * 获取数据
                     *
                     * @param orderResponse
                     */
                    override fun onNext(orderResponse: WorkEntity<VisitorCard>) {
                        LogUtil.Log("名片详情", orderResponse.toString())
                        oderRequse = orderResponse
                        // A non-null view means a card exists and its values are shown; a null
                        // view means there is no card yet, and the else branch creates one.
                        if (orderResponse.data?.view != null) {
                            LogUtil.Log("名片详情", "----")
                            id = orderResponse.data.view.id
                            if (orderResponse.data.view.nickName != null) {
                                visitorName.setText(orderResponse.data.view.nickName)
                            }
                            if (orderResponse.data.view.position != null) {
                                // Same title rule as the share dialog.
                                visitorTitle.setText(Constant.storeInformation.name + " " + orderResponse.data.view.position)
                            } else {
                                visitorTitle.setText(Constant.storeInformation.name)
                            }
                            if (orderResponse.data.view.phone != null) {
                                telephoneNumber.setText(orderResponse.data.view.phone)
                            }
                            if (orderResponse.data.view.wechat != null) {
                                wXname.setText(orderResponse.data.view.wechat)
                            }
                            // The status text depends only on whether the URL is non-blank; the
                            // image is requested with whatever the URL holds.
                            if (StringUtils.isNotBlank(orderResponse.data.view.wechatQrCode)) {
                                wxTitle.setText("已上传")
                            } else {
                                wxTitle.setText("请上传微信二维码图片")
                            }
                            Glide.with(applicationContext)
                                    .load(orderResponse.data.view.wechatQrCode)
                                    .placeholder(R.drawable.placeholder_product_later)
                                    .error(R.drawable.product_nodata)
                                    .into(wxQr)

                            Glide.with(applicationContext)
                                    .load(orderResponse.data.view.avatar)
                                    .placeholder(R.drawable.placeholder_product_later)
                                    .bitmapTransform(GlideCircleTransform(applicationContext) as Transformation<Bitmap>)
                                    .error(R.drawable.product_nodata)
                                    .into(visitorIv)

                            // Copies the avatar URL into the global Constant.VISITORCARD_AVATER on
                            // every fetch that returns a card.
                            Constant.VISITORCARD_AVATER = orderResponse.data.view.avatar
                            if (orderResponse.data.view.province != null) {
                                address.setText(orderResponse.data.view.province + orderResponse.data.view.city + orderResponse.data.view.region + orderResponse.data.view.address)
                            }

                        } else {
                            LogUtil.Log("名片详情", "======")
                            // Creates a card with the clerk's id, nickname and a position chosen
                            // by store-manager status. Only the new id is kept; no views are
                            // filled and no refetch is made here.
                            val map = HashMap<String, Any?>()
                            map["creatorId"] = Constant.salesclerkInfoVO?.id
                            map["nickName"] = Constant.salesclerkInfoVO?.sgpChannelUserInfo?.nickName
                            // Store managers get 店长 as the position text and everyone else gets
                            // 店员.
                            if (Constant.storeInformation.isIsStoreManager) {
                                map["position"] = "店长"
                            } else {
                                map["position"] = "店员"
                            }
                            RetrofitUtil.getInstance()
                                    .CreateBusinessCard(map, object : DisposableObserver<WorkEntity<CreateWorkEntity>>() {
                                        override fun onComplete() {

                                        }

                                        /**
                                         * 请求异常
                                         *
                                         * @param e
                                         */
                                        override fun onError(e: Throwable) {
                                            EfficacyJsonUtils.catchException(e)
                                        }

                                        /**
                                         * 获取数据
                                         *
                                         * @param orderResponse
                                         */
                                        override fun onNext(orderResponse: WorkEntity<CreateWorkEntity>) {
                                            LogUtil.Log("名片详情新增", orderResponse.toString())
                                            // Saves the new id so later edits, uploads and shares
                                            // address this card, while oderRequse still holds the
                                            // response with an empty view.
                                            id = orderResponse.data?.id
                                        }

                                    })
                        }
                    }
                })
    }

    @JvmField
    val REQUEST_CODE_CHOOSE = 2
    /**
     * Both progress hooks are empty; the upload flow shows loadingDialogFragment itself.
     */
    override fun showProgress() {

    }

    override fun hideProgress() {
    }

    /**
     * Subscribes once to string events on the app's Rx bus, delivered on the main thread. Only
     * refreshVisitor acts, by reloading the card. The error handler is empty.
     */
    override fun onResume() {
        super.onResume()
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ s ->
                        if ("refreshVisitor" == s) {
                            initData()
                        }
                    }) { throwable -> }
        }
    }

    /**
     * Releases the bus subscription when the activity is destroyed, so the bus keeps no callback
     * into it afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!rxSubscription!!.isUnsubscribed) {
            rxSubscription!!.unsubscribe()
        }
    }

    /**
     * Both image picks follow one pipeline. Take the first Boxing result, decode it with Glide,
     * save it through FileUtil, and upload it as a multipart part named file. Then send the
     * returned URL with ModifyBusinessCard. Code 2 writes wechatQrCode and code 3 writes avatar;
     * other codes or non-OK results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode === REQUEST_CODE_CHOOSE && resultCode === Activity.RESULT_OK) {
            // Single-image mode, so only the first entry is used.
            val path = Boxing.getResult(data) as List<BaseMedia>
            Glide.with(this)
                    .load(path[0].path)
                    .asBitmap()
                    .override(800, 800)
                    .centerCrop()
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                            // Runs on the main thread once Glide has the bitmap; the file returned
                            // by FileUtil is what gets uploaded.
                            val file: File = FileUtil.saveBitmap(resource)
                            if (loadingDialogFragment != null) {
                                // Shown through the activity's fragmentManager. The upload's
                                // onNext and onError both close it with dismissAllowingStateLoss,
                                // which does not throw if the activity state was already saved.
                                this@VistingCardActivity.loadingDialogFragment?.show(fragmentManager, "loadingDialogFragment")
                            }
                            // The whole file goes as one form part named file, typed
                            // multipart/form-data, and keeps the saved file's name.
                            val punishType = "multipart/form-data".toMediaTypeOrNull()
                            val requestFile = RequestBody.create(punishType, file)
                            val multipartBody = MultipartBody.Part.createFormData("file", file.name, requestFile)
                            LogUtil.Log("OnActivityResult--相册", file.name + "====" + file.absolutePath)
                            val list = ArrayList<MultipartBody.Part>()
                            list.add(multipartBody)
                            RetrofitUtil.getInstance().newFileUpLoad("http://attachments.shop-guide.example/multiUploadFile", list, object : BaseSubscriber<WorkEntity<List<FileUpoadEntityItem>>>() {
                                override fun onError(e: Throwable) {
                                    // BaseSubscriber's own error handling runs first, then the
                                    // loading dialog is closed.
                                    super.onError(e)
                                    if (loadingDialogFragment != null) {
                                        this@VistingCardActivity.loadingDialogFragment?.dismissAllowingStateLoss()
                                    }
                                }

                                override fun onNext(orderResponse: WorkEntity<List<FileUpoadEntityItem>>) {
                                    if (loadingDialogFragment != null) {
                                        this@VistingCardActivity.loadingDialogFragment?.dismissAllowingStateLoss()
                                    }
                                    LogUtil.Log("上传结果" + orderResponse.data?.toString())
                                    // The modify request always carries id and creatorId.
                                    // wechatQrCode is added only when the upload returned at least
                                    // one item, and it takes the first item's url. With an empty
                                    // result, the modify call is still sent, without an image
                                    // field.
                                    val map = HashMap<String, Any?>()
                                    map["id"] = id
                                    map["creatorId"] = Constant.salesclerkInfoVO?.id
                                    if (!CollectionUtils.isEmpty(orderResponse.data)) {
                                        map["wechatQrCode"] = orderResponse.data!![0].url;
                                    }
                                    RetrofitUtil.getInstance()
                                            .ModifyBusinessCard(map, object : DisposableObserver<WorkEntity<Any>>() {
                                                override fun onComplete() {

                                                }

                                                /**
                                                 * 请求异常
                                                 *
                                                 * @param e
                                                 */
                                                override fun onError(e: Throwable) {
                                                    EfficacyJsonUtils.catchException(e)
                                                }

                                                /**
                                                 * 获取数据
                                                 *
                                                 * @param orderResponse
                                                 */
                                                override fun onNext(orderResponse: WorkEntity<Any>) {
                                                    LogUtil.Log("名片详情修改", orderResponse.toString())
                                                    // Posting refreshVisitor makes the onResume
                                                    // subscription call initData, which reloads the card
                                                    // and updates wxTitle and the QR image from the
                                                    // server.
                                                    RxBusUtil.getDefault().post("refreshVisitor")
                                                }
                                            })
                                }

                                // Only delegates to BaseSubscriber.
                                override fun onComplete() {
                                    super.onComplete()
                                }

                            })
                        }
                    })
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // Avatar branch: the same steps as the QR branch, but the uploaded URL is saved under
            // avatar.
            val path = Boxing.getResult(data) as List<BaseMedia>
            Glide.with(this)
                    .load(path[0].path)
                    .asBitmap()
                    .override(800, 800)
                    .centerCrop()
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                            val file: File = FileUtil.saveBitmap(resource)
                            if (loadingDialogFragment != null) {
                                this@VistingCardActivity.loadingDialogFragment?.show(fragmentManager, "loadingDialogFragment")
                            }
                            val punishType = "multipart/form-data".toMediaTypeOrNull()
                            val requestFile = RequestBody.create(punishType, file)
                            val multipartBody = MultipartBody.Part.createFormData("file", file.name, requestFile)
                            LogUtil.Log("OnActivityResult--相册", file.name + "====" + file.absolutePath)
                            val list = ArrayList<MultipartBody.Part>()
                            list.add(multipartBody)
                            RetrofitUtil.getInstance().newFileUpLoad("http://attachments.shop-guide.example/multiUploadFile", list, object : BaseSubscriber<WorkEntity<List<FileUpoadEntityItem>>>() {
                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                    if (loadingDialogFragment != null) {
                                        this@VistingCardActivity.loadingDialogFragment?.dismissAllowingStateLoss()
                                    }
                                }

                                override fun onNext(orderResponse: WorkEntity<List<FileUpoadEntityItem>>) {
                                    if (loadingDialogFragment != null) {
                                        this@VistingCardActivity.loadingDialogFragment?.dismissAllowingStateLoss()
                                    }
                                    LogUtil.Log("上传结果" + orderResponse.data?.toString())
                                    // As in the QR branch, avatar is set from the first uploaded
                                    // item only when the list is non-empty.
                                    val map = HashMap<String, Any?>()
                                    map["id"] = id
                                    map["creatorId"] = Constant.salesclerkInfoVO?.id
                                    if (!CollectionUtils.isEmpty(orderResponse.data)) {
                                        map["avatar"] = orderResponse.data!![0].url;
                                    }
                                    RetrofitUtil.getInstance()
                                            .ModifyBusinessCard(map, object : DisposableObserver<WorkEntity<Any>>() {
                                                override fun onComplete() {

                                                }

                                                /**
                                                 * 请求异常
                                                 *
                                                 * @param e
                                                 */
                                                override fun onError(e: Throwable) {
                                                    EfficacyJsonUtils.catchException(e)
                                                }

                                                /**
                                                 * 获取数据
                                                 *
                                                 * @param orderResponse
                                                 */
                                                override fun onNext(orderResponse: WorkEntity<Any>) {
                                                    LogUtil.Log("名片详情修改", orderResponse.toString())
                                                    // Triggers the same reload as after a QR upload, so
                                                    // visitorIv shows the avatar stored on the server.
                                                    RxBusUtil.getDefault().post("refreshVisitor")
                                                }
                                            })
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
