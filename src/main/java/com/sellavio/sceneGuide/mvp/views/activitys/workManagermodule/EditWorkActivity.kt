/*
 * Lets a user build a work from up to nine images or one video, pick categories, attributes and
 * visibility, and publish it. initData and onNewIntent fill the grid adapter from the "list" extra
 * and set type. The footer tile, the camera, the Boxing album and the classification and attribute
 * screens (result codes 20 and 30) add to shared state: the adapter's data, dynamicCategoryView,
 * dynamicAttributeItemView and status. Publishing uploads files as multipart parts and sends the
 * returned URLs with that state to CreateDynamic. For video, a cover frame is uploaded first, then
 * the video itself, and only then is the record created; success posts three RxBus events and
 * closes the screen.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.bilibili.boxing.Boxing
import com.bilibili.boxing.model.config.BoxingConfig
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing_impl.ui.BoxingActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.mvp.views.activitys.ImagePagerActivity
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.WorkAttributeActivity
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.WorkClassifyActivity
import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment
import com.sellavio.sceneGuide.mvp.views.videoeditor.activity.VideoAlbumActivity
import com.sellavio.sceneGuide.mvp.views.videoeditor.activity.VideoPreviewActivity
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.CreateWorkEntity
import com.sellavio.sceneGuide.ui.entities.DynamicAttributeItemView
import com.sellavio.sceneGuide.ui.entities.DynamicCategoryView
import com.sellavio.sceneGuide.ui.entities.FileUpoadEntityItem
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.coorchice.library.SuperTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tbruyelle.rxpermissions.RxPermissions

import id.zelory.compressor.Compressor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_edit__video__image.*

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.apache.commons.lang.StringUtils

import rx.functions.Action1

class EditWorkActivity : BaseActivity() {
    /**
     * Upper bound passed to the album picker. showAlbumAction recomputes it as 9 minus the current
     * item count.
     */
    private var num = 9
    /**
     * Replaced with a fresh list on every batch, so it holds only the most recent batch. The
     * adapter's data is the full set that is shown and uploaded.
     */
    private var imgList = ArrayList<String>()
    /**
     * Request code for the system camera. The result is resolved through photoUri.
     */
    private val REQUEST_CAMERA = 1
    /**
     * Request code for the Boxing multi-image picker. Its results are appended and the add tile is
     * hidden at 9 items.
     */
    private val REQUEST_CODE_CHOOSE = 2
    /**
     * Request code for a video pick. Its branch hides the add tile once one item exists.
     */
    private val REQUEST_CODE_VIDEO = 3
    /**
     * Nullable because it is read from extras with a safe call. Values other than 1 or 2 match
     * none of the type branches in the click handlers.
     */
    var type: Int? = 0//1代表图片上传，2代表视频上传
    var status: Int? = 0 //0代表私有，1代表公开
    lateinit var mAdapter: QuickAdapter
    lateinit var footerView: View
    /**
     * Set by showCameraAction before the camera starts and read back in onActivityResult to find
     * the saved photo's file path, so it must survive between those two calls.
     */
    var photoUri: Uri? = null
    private lateinit var inflate: View
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Behaviour of the visibility sheet; only its peek height is configured.
     */
    private lateinit var mDialogBehavior: BottomSheetBehavior<View>
    /**
     * Replaced wholesale by the result for code 20. Its ids are sent as categoryIds and its names
     * are shown in classifyName.
     */
    var dynamicCategoryView = ArrayList<DynamicCategoryView>()
    /**
     * Replaced wholesale by the result for code 30. Its ids are sent as itemIds and its itemText
     * values are shown in attributeName.
     */
    var dynamicAttributeItemView = ArrayList<DynamicAttributeItemView>()
    /**
     * Created on first access, so the footer click and the result handlers show and dismiss the
     * same instance.
     */
    val captureDialogFragment: CaptureDialogFragment by lazy {
        CaptureDialogFragment()
    }
    /**
     * Created in initView, shown when publish starts, and dismissed by the upload callbacks.
     */
    var loadingDialogFragment: LoadingDialogFragment? = null
    override fun setupActivityComponent(appComponent: AppComponent?) {
    }

    /**
     * Must run before initData, because initData calls mAdapter.addData and would fail on an
     * uninitialised lateinit adapter.
     */
    override fun initView() {
        loadingDialogFragment = LoadingDialogFragment()
        topLayout.findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        topLayout.findViewById<TextView>(R.id.title).text = "编辑作品"
        topLayout.findViewById<TextView>(R.id.save).visibility = View.GONE
        topLayout.findViewById<TextView>(R.id.save).text = "更多"
        topLayout.backButton.setOnClickListener {
            resetConfirm()
        }
        topLayout.findViewById<SuperTextView>(R.id.publish).visibility = View.VISIBLE
        topLayout.findViewById<SuperTextView>(R.id.publish).setSolid(resources.getColor(R.color.colorPrimaryNew))

        // The visibility sheet is inflated and built once and then reused on every open; the row
        // ticks live in this inflated view.
        inflate = LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet, null)
        bottomSheetDialog = BottomSheetDialog(this, R.style.Dialogstyle1)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.setContentView(inflate)
        // The content view's parent is the sheet container only after setContentView, so this
        // lookup has to come after the line above.
        mDialogBehavior = BottomSheetBehavior.from(inflate.parent as View)
        // Peek height equals the full screen height, so the sheet opens fully expanded instead of
        // half-way.
        mDialogBehavior.peekHeight = windowHeight
        // Three-column vertical grid of thumbnails.
        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        myRecyclerView.layoutManager = layoutManager
        mAdapter = QuickAdapter()
        //开启动画 ALPHAIN SCALEIN SLIDEIN_BOTTOM SLIDEIN_LEFT SLIDEIN_RIGHT
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        //初始化视图
        footerView = LayoutInflater.from(this).inflate(R.layout.item_issueinformationimg_newadd, null)
        footerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // For images, opens the capture chooser. For video, asks for camera and storage
        // permissions and opens the video album only when the request reports true.
        footerView.setOnClickListener {
            if (type == 1) {
                //图片
                if (captureDialogFragment != null) {
                    captureDialogFragment.show(fragmentManager, "captureDialogFragment")
                }
            } else if (type == 2) {
                RxPermissions.getInstance(applicationContext)
                    .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(object : Action1<Boolean> {
                        override fun call(aBoolean: Boolean?) {
                            // The non-null assertion throws if the permission result arrives as
                            // null.
                            if (aBoolean!!) {
                                val intent = Intent(this@EditWorkActivity, VideoAlbumActivity::class.java)
                                startActivity(intent)
                            }
                        }
                    })
            }
        }
        //单击跳转图片浏览
        mAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            if (type == 1) {
                val intent = Intent(this, ImagePagerActivity::class.java)
                if (org.apache.commons.collections.CollectionUtils.isNotEmpty(mAdapter.data)) {
                    intent.putExtra("image_urls", mAdapter.data as Serializable)
                }
                intent.putExtra("image_index", i)
                startActivity(intent)
            } else if (type == 2) {
                val bundle = Bundle()
                bundle.putString("videoUrl", mAdapter.data[i])
                gotoActivity(VideoPreviewActivity::class.java, bundle)
            }
        }
        // Setting the footer as flow places the add tile inside the grid like one more cell,
        // instead of as a full-width row.
        mAdapter.addFooterView(footerView)
        mAdapter.setFooterViewAsFlow(true)
        myRecyclerView.adapter = mAdapter
        // Both screens are launched with request code 10. onActivityResult tells them apart by the
        // result code (20 for categories, 30 for attributes), not by the request code.
        workClassifyLayout.setOnClickListener {
            gotoActivityForResult(WorkClassifyActivity::class.java, null, 10)
        }
        attributLayout.setOnClickListener {
            gotoActivityForResult(WorkAttributeActivity::class.java, null, 10)
        }
    }

    override fun initViewEvent() {
        topLayout.findViewById<TextView>(R.id.save).setOnClickListener {
        }
        // Opens the sheet; the label below is updated by the row taps and by the confirm button.
        setAuthority.setOnClickListener {
            bottomSheetDialog.show()
        }
        // Each row first hides both ticks through resetButton, then shows its own tick and sets
        // status straight away. A choice therefore holds even if the sheet is dismissed without
        // pressing confirm.
        inflate.findViewById<RelativeLayout>(R.id.squareVisiable).setOnClickListener {
            resetButton()
            val squareVisiableIcon = inflate.findViewById<ImageView>(R.id.squareVisiableIcon)
            squareVisiableIcon.visibility = View.VISIBLE
            status = 1
            findViewById<TextView>(R.id.circleVisable).text = "公开(需审核)"
        }
        inflate.findViewById<RelativeLayout>(R.id.squareunVisiable).setOnClickListener {
            resetButton()
            val squareunVisiableIcon = inflate.findViewById<ImageView>(R.id.squareunVisiableIcon)
            squareunVisiableIcon.visibility = View.VISIBLE
            status = 0
            findViewById<TextView>(R.id.circleVisable).text = "私有"
        }
        // Rewrites the label from status (0 gives the private text, anything else the public one)
        // and closes the sheet.
        inflate.findViewById<SuperTextView>(R.id.confirmVisable).setOnClickListener {
            if (status == 0) {
                findViewById<TextView>(R.id.circleVisable).text = "私有"
            } else {
                findViewById<TextView>(R.id.circleVisable).text = "公开(需审核)"
            }
            bottomSheetDialog.dismiss()
        }

        // Publish entry point. The loading dialog stays up until an upload callback dismisses it,
        // or until the video branch stops on a cover-writing failure.
        topLayout.findViewById<SuperTextView>(R.id.publish).setOnClickListener {
            if (loadingDialogFragment != null) {
                loadingDialogFragment!!.show(fragmentManager, "loadingDialogFragment")
            }
            if (type == 1) {
                // Each adapter path becomes one multipart part named "file", carrying the file's
                // own name, so a single request carries every image.
                var imgs = ArrayList<MultipartBody.Part>()
                if (mAdapter?.data != null) {
                    for (s in mAdapter?.data!!) {
                        LogUtil.Log("上传测试" + s)
                        val file = File(s)
                        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                        var body = MultipartBody.Part.createFormData("file", file.getName(), requestFile)
                        imgs.add(body)
                    }
                }
                // One request uploads all parts. onNext receives one entry per stored file, and
                // each entry's url is collected below.
                RetrofitUtil.getInstance().newFileUpLoad("https://attachments.upload.example/multiUploadFile", imgs, object : BaseSubscriber<WorkEntity<List<FileUpoadEntityItem>>?>() {
                    public override fun onNext(orderResponse: WorkEntity<List<FileUpoadEntityItem>>) {
                        if (loadingDialogFragment != null) {
                            loadingDialogFragment!!.dismissAllowingStateLoss()
                        }
                        LogUtil.Log("上传结果" + orderResponse.data.toString())
                        val map = HashMap<String, Any>()
                        // Request body for CreateDynamic. storeUserId falls back to an empty
                        // string when no clerk info is set.
                        map["storeId"] = Constant.storeID
                        map["storeUserId"] = Constant.salesclerkInfoVO?.id ?: ""
                        if (type == 1) {
                            map["type"] = 1
                        } else if (type == 2) {
                            map["type"] = 2
                        }
                        if (status == 0) {
                            map["status"] = 0
                        } else if (status == 1) {
                            map["status"] = 1
                        }
                        val urlList = ArrayList<String>()
                        for (entry in orderResponse.data) {
                            urlList.add(entry.url)
                        }
                        // URLs are kept in the order the server returned them.
                        map["resourceUrls"] = urlList.toTypedArray()
                        var editText = findViewById<EditText>(R.id.editInfo)
                        map["description"] = editText.text.toString()
                        var mCategoryId = ""
                        if (org.apache.commons.collections.CollectionUtils.isNotEmpty(dynamicCategoryView)) {
                            for (i in dynamicCategoryView.indices) {
                                if (i == dynamicCategoryView.size - 1) {
                                    mCategoryId += dynamicCategoryView[i].id
                                } else {
                                    mCategoryId += "${dynamicCategoryView[i].id},"
                                }
                            }
                        }
                        // Only the ids are sent. For example, selections with ids 3 and 7 give [3,
                        // 7]; with nothing picked, an empty array is sent.
                        map["categoryIds"] = dynamicCategoryView.map { e -> e.id }.toTypedArray()
                        map["itemIds"] = dynamicAttributeItemView.map { e -> e.id }.toTypedArray()
                        // A CreateDynamic failure is passed to EfficacyJsonUtils and the screen
                        // stays open.
                        RetrofitUtil.getInstance().CreateDynamic(map, object : DisposableObserver<WorkEntity<CreateWorkEntity>>() {
                            public override fun onError(e: Throwable) {
                                EfficacyJsonUtils.catchException(e)
                            }

                            public override fun onComplete() {}
                            public override fun onNext(t: WorkEntity<CreateWorkEntity>) {
                                LogUtil.Log("返回结果CreateDynamic" + t.toString())
                                // Three bus events tell listening screens to refresh, then the
                                // screen closes.
                                RxBusUtil.getDefault().post("deleteWorks")
                                RxBusUtil.getDefault().post("publishWork")
                                RxBusUtil.getDefault().post("REFRESH_MINEWORK_FRAGMENT")
                                finishActivity()
                            }
                        })
                    }

                    // Upload failure: super lets BaseSubscriber do its handling, then the loading
                    // dialog is closed.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (loadingDialogFragment != null) {
                            loadingDialogFragment!!.dismissAllowingStateLoss()
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }
                })
            } else if (type == 2) {
                // Video publishing chains three calls: cover frames upload, then the video files
                // upload, then CreateDynamic.
                var videoCover = ArrayList<MultipartBody.Part>()
                if (mAdapter?.data != null) {
                    for (s in mAdapter?.data!!) {
                        LogUtil.Log("上传测试" + s)
                        // The retriever takes a representative frame from each video. finally
                        // releases it even if reading the frame fails.
                        val retriever = MediaMetadataRetriever()
                        val bitmap = try {
                            retriever.setDataSource(s)
                            retriever.frameAtTime
                        } finally {
                            retriever.release()
                        }
                        // If writing the cover file fails, the loading dialog is closed. Returning
                        // with the label leaves the whole click handler, so nothing is uploaded.
                        val file = try {
                            compressImage(bitmap)
                        } catch (e: IOException) {
                            loadingDialogFragment?.dismissAllowingStateLoss()
                            return@setOnClickListener
                        }
                        LogUtil.Log("上传测试缩略图" + file.absoluteFile)
                        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                        var body = MultipartBody.Part.createFormData("file", file.getName(), requestFile)
                        videoCover.add(body)
                    }
                }
                // First request: the cover images. Its result is kept as orderResponse1 for the
                // coverImage field.
                RetrofitUtil.getInstance().newFileUpLoad("https://attachments.upload.example/multiUploadFile", videoCover, object : BaseSubscriber<WorkEntity<List<FileUpoadEntityItem>>?>() {
                    public override fun onNext(orderResponse1: WorkEntity<List<FileUpoadEntityItem>>) {
                        LogUtil.Log("上传结果--->" + orderResponse1.data.toString())
                        // The video files are built into parts the same way as the images, inside
                        // the cover callback, so they go up only after the covers succeed.
                        var imgs = ArrayList<MultipartBody.Part>()
                        if (mAdapter?.data != null) {
                            for (s in mAdapter?.data!!) {
                                val file = File(s)
                                val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                                var body = MultipartBody.Part.createFormData("file", file.getName(), requestFile)
                                imgs.add(body)
                            }
                        }
                        RetrofitUtil.getInstance().newFileUpLoad("https://attachments.upload.example/multiUploadFile", imgs, object : BaseSubscriber<WorkEntity<List<FileUpoadEntityItem>>?>() {
                            public override fun onNext(orderResponse: WorkEntity<List<FileUpoadEntityItem>>) {
                                // The dialog is dismissed here, after the second upload, not after
                                // the cover upload.
                                if (loadingDialogFragment != null) {
                                    loadingDialogFragment!!.dismissAllowingStateLoss()
                                }
                                LogUtil.Log("上传结果" + orderResponse.data.toString())
                                // Values are nullable because coverImage may be null.
                                val map = HashMap<String, Any?>()
                                map["storeId"] = Constant.storeID
                                map["storeUserId"] = Constant.salesclerkInfoVO?.id ?: ""
                                if (type == 1) {
                                    map["type"] = 1
                                } else if (type == 2) {
                                    map["type"] = 2
                                }
                                if (status == 0) {
                                    map["status"] = 0
                                } else if (status == 1) {
                                    map["status"] = 1
                                }
                                val urlList = ArrayList<String>()
                                for (entry in orderResponse.data) {
                                    urlList.add(entry.url)
                                }
                                map["resourceUrls"] = urlList.toTypedArray()
                                // Takes the first cover URL. With a single video, index 0 is that
                                // video's frame.
                                map["coverImage"] = orderResponse1.data.get(0)?.url
                                var editText = findViewById<EditText>(R.id.editInfo)
                                map["description"] = editText.text.toString()
                                map["categoryIds"] = dynamicCategoryView.map { e -> e.id }.toTypedArray()
                                map["itemIds"] = dynamicAttributeItemView.map { e -> e.id }.toTypedArray()
                                RetrofitUtil.getInstance().CreateDynamic(map, object : DisposableObserver<WorkEntity<CreateWorkEntity>>() {
                                    public override fun onError(e: Throwable) {
                                        EfficacyJsonUtils.catchException(e)
                                    }

                                    public override fun onComplete() {}
                                    public override fun onNext(t: WorkEntity<CreateWorkEntity>) {
                                        LogUtil.Log("返回结果CreateDynamic" + t.toString())
                                        RxBusUtil.getDefault().post("publishWork")
                                        RxBusUtil.getDefault().post("deleteWorks")
                                        RxBusUtil.getDefault().post("REFRESH_MINEWORK_FRAGMENT")
                                        finishActivity()
                                    }
                                })
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                if (loadingDialogFragment != null) {
                                    loadingDialogFragment!!.dismissAllowingStateLoss()
                                }
                            }

                            override fun onComplete() {
                                super.onComplete()
                            }
                        })
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (loadingDialogFragment != null) {
                            loadingDialogFragment!!.dismissAllowingStateLoss()
                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }
                })
            }
        }
    }

    /**
     * Hides both ticks so that only the tapped row shows one.
     */
    private fun resetButton() {
        val squareVisiableIcon = inflate.findViewById<ImageView>(R.id.squareVisiableIcon)
        squareVisiableIcon.visibility = View.GONE
        val squareunVisiableIcon = inflate.findViewById<ImageView>(R.id.squareunVisiableIcon)
        squareunVisiableIcon.visibility = View.GONE
    }

    /**
     * Reads type and the media passed in. Each path is asserted non-null, so a media entry without
     * a path throws. The add tile is removed when the count is exactly 9 for images or exactly 1
     * for video; arriving with 4 images keeps it.
     */
    override fun initData() {
        val extras = intent.extras
        type = extras?.getInt("type")
        var picList = extras?.getParcelableArrayList<BaseMedia>("list")
        LogUtil.Log("传入集合", picList?.size.toString() + "=====" + type)
        if (picList != null && org.apache.commons.collections.CollectionUtils.isNotEmpty(picList)) {
            var emotionList = ArrayList<String>()
            for (i in picList.indices) {
                LogUtil.Log("传入集合=====${picList[i]?.path}")
                emotionList.add(picList[i]?.path!!)
            }
            imgList = ArrayList()
            imgList.addAll(emotionList)
            mAdapter.addData(imgList)
            if (type == 1) {
                if (mAdapter?.data?.size == 9) {
                    mAdapter?.removeFooterView(footerView)
                }
            } else if (type == 2) {
                if (mAdapter?.data?.size == 1) {
                    mAdapter?.removeFooterView(footerView)
                }
            }
        }
    }

    /**
     * Inserts an empty row into MediaStore to get a content Uri, then tells the camera to write
     * its photo there. The Uri is kept so the result branch can find the file.
     */
    fun showCameraAction() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        val values = ContentValues()
        photoUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    fun showAlbumAction() {
        // Remaining slots. For example, with 3 items the picker allows 6 more.
        num = 9 - mAdapter.data.size
        val config = BoxingConfig(BoxingConfig.Mode.MULTI_IMG).withMediaPlaceHolderRes(R.drawable.placeholder_product_later).withMaxCount(num).withAlbumPlaceHolderRes(R.drawable.placeholder_product_later)
        Boxing.of(config).withIntent(this, BoxingActivity::class.java).start(this, REQUEST_CODE_CHOOSE)
    }

    override fun hideProgress() {
    }

    override fun showProgress() {
    }

    override fun initLayout(): Int {
        return R.layout.activity_edit__video__image
    }

    /**
     * Media results are matched by request code. Picker results are matched only by result code,
     * in the order shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            captureDialogFragment?.dismiss()
            var result: List<BaseMedia>? = Boxing.getResult(data)
            // isNotEmpty also covers a null result.
            if (org.apache.commons.collections.CollectionUtils.isNotEmpty(result)) {
                var emotionList = ArrayList<String>()
                for (i in result!!.indices) {
                    val mediaPath = result[i]?.path
                    // Null paths are skipped here, unlike in initData.
                    mediaPath?.let {
                        emotionList.add(it)
                        LogUtil.Log("传入集合=====$mediaPath")
                    }
                }
                imgList = ArrayList()
                imgList.addAll(emotionList)
                mAdapter.addData(imgList)
                // Hidden when exactly 9 items exist, for example 5 present plus 4 picked.
                if (mAdapter?.data?.size == 9) {
                    mAdapter?.removeFooterView(footerView)
                }
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == -1) {
            captureDialogFragment?.dismiss()
            try {
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                // Looks up the DATA column for photoUri and reads the first row to get the file
                // path of the photo.
                val actualimagecursor = managedQuery(photoUri, proj, null, null, null)
                if (actualimagecursor != null) {
                    val actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    actualimagecursor.moveToFirst()
                    val img_path = actualimagecursor.getString(actual_image_column_index)
                    LogUtil.Log("传入集合=====$img_path")
                    // Compression runs asynchronously, so the photo shows up in the grid only
                    // after Compressor finishes.
                    compressBitmap(img_path)
                }
            } catch (e: Exception) {
                LogUtil.Log("OnActivityResult-- ", "" + e.toString())
                e.printStackTrace()
            }
        } else if (requestCode == REQUEST_CODE_VIDEO && resultCode == Activity.RESULT_OK) {
            var result: List<BaseMedia>? = Boxing.getResult(data)
            if (org.apache.commons.collections.CollectionUtils.isNotEmpty(result)) {
                var emotionList = ArrayList<String>()
                for (i in result!!.indices) {
                    val mediaPath = result[i]?.path
                    mediaPath?.let {
                        emotionList.add(it)
                        LogUtil.Log("传入集合=====$mediaPath")
                    }
                }
                imgList = ArrayList()
                imgList.addAll(emotionList)
                mAdapter.addData(imgList)
                if (mAdapter?.data?.size == 1) {
                    mAdapter?.removeFooterView(footerView)
                }
            }
        } else if (resultCode == 20) {
            dynamicCategoryView = data?.getSerializableExtra("classify") as ArrayList<DynamicCategoryView>
            LogUtil.Log("返回集合" + dynamicCategoryView.toString())
            var categoryValue = ""
            if (org.apache.commons.collections.CollectionUtils.isNotEmpty(dynamicCategoryView)) {
                for (i in 0 until dynamicCategoryView.size) {
                    if (i == dynamicCategoryView.size - 1) {
                        categoryValue += dynamicCategoryView[i].categoryName
                    } else if (i < dynamicCategoryView.size - 1) {
                        categoryValue += dynamicCategoryView[i].categoryName + ","
                    }
                }
                if (StringUtils.isNotEmpty(categoryValue)) {
                    findViewById<TextView>(R.id.classifyName).text = categoryValue
                }
            }
        } else if (resultCode == 30) {
            dynamicAttributeItemView = data?.getSerializableExtra("attribute") as ArrayList<DynamicAttributeItemView>
            var attributeValue = ""
            if (org.apache.commons.collections.CollectionUtils.isNotEmpty(dynamicAttributeItemView)) {
                for (i in 0 until dynamicAttributeItemView.size) {
                    if (i == dynamicAttributeItemView.size - 1) {
                        attributeValue += dynamicAttributeItemView[i].itemText
                    } else if (i < dynamicAttributeItemView.size - 1) {
                        attributeValue += dynamicAttributeItemView[i].itemText + ","
                    }
                }
                if (StringUtils.isNotEmpty(attributeValue)) {
                    findViewById<TextView>(R.id.attributeName).text = attributeValue
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun compressBitmap(picPath: String) {
        Compressor(this)
            .compressToFileAsFlowable(File(picPath))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<File> {
                override fun accept(file: File) {
                    imgList = ArrayList()
                    imgList.add(file.absolutePath!!)
                    mAdapter.addData(imgList)
                    if (mAdapter?.data?.size == 9) {
                        mAdapter?.removeFooterView(footerView)
                    }
                }
            }, object : Consumer<Throwable> {
                // Errors are only printed; no item is added.
                override fun accept(throwable: Throwable) {
                    throwable.printStackTrace()
                }
            })

    }

    /**
     * Declared inner so it can read type, mAdapter and footerView from the activity.
     */
    inner class QuickAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_issueinformationimg_new) {

        override fun convert(viewHolder: BaseViewHolder, str: String?) {
            val img = viewHolder.getView<ImageView>(R.id.img)
            val deleteimg = viewHolder.getView<ImageView>(R.id.deleteimg)
            // Blank paths start no Glide load. Otherwise the thumbnail shows a placeholder while
            // loading and a fallback image on error.
            if (StringUtils.isNotBlank(str)) {
                LogUtil.Log("测试地址" + str)
                Glide.with(mContext).load(str).dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(img)
            }
            // Removes the first entry equal to this path, so with duplicates the first match goes.
            // The add tile comes back when the count drops just below the cap: 8 for images (9
            // minus 1), or 0 for video.
            deleteimg.setOnClickListener {
                this@QuickAdapter.data.remove(str)
                this@QuickAdapter.notifyDataSetChanged()
                if (type == 1) {
                    if (this@QuickAdapter.data.size == 8) {
                        if (mAdapter != null) {
                            mAdapter.addFooterView(footerView)
                        }
                    }
                } else if (type == 2) {
                    if (this@QuickAdapter.data.size == 0) {
                        if (mAdapter != null) {
                            mAdapter.addFooterView(footerView)
                        }
                    }
                }
            }
        }
    }

    /**
     * The back key goes through the same confirm dialog as the toolbar's back button.
     */
    override fun onBackPressed() {
        //关闭当前页面
        resetConfirm()
    }

    /**
     * The dialog cannot be cancelled by tapping outside it. Only the positive button closes the
     * screen; the negative button just closes the dialog.
     */
    private fun resetConfirm() {
        MaterialDialog.Builder(this)
            .title("确认要离开作品编辑页面?")
            .titleGravity(GravityEnum.CENTER)
            .content("离开会丢失当前编辑内容")
            .contentGravity(GravityEnum.CENTER)
            .negativeText("继续编辑")
            .cancelable(false)
            .positiveText("确认离开")
            .onPositive(object : MaterialDialog.SingleButtonCallback {
                override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                    finishActivity()
                }
            }).show()
    }

    /**
     * Screen height in pixels, used as the sheet's peek height.
     */
    private val windowHeight: Int
        get() {
            val resources = this.resources
            val displayMetrics = resources.displayMetrics
            return displayMetrics.heightPixels
        }

    /**
     * Encodes the frame as JPEG at quality 100, then lowers quality by 10 per pass while the
     * output is over 500 KB. Integer division means up to 512,999 bytes still counts as 500 and
     * stops the loop. The bytes are written to the external storage root under a timestamp name
     * accurate to the second.
     */
    fun compressImage(bitmap: Bitmap): File {
        val baos = ByteArrayOutputStream()
        var options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        while (baos.toByteArray().size / 1024 > 500) {
            baos.reset(); // 重置baos即清空baos
            options -= 10;//每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            var length = baos.toByteArray().size
        }
        val formatter = SimpleDateFormat("yyyyMMddHHmmss")
        val date = Date(System.currentTimeMillis())
        val str = formatter.format(date)
        val filePath = Environment.getExternalStorageDirectory()
        val file = File(filePath, "$str.png")
        // Opening the file can throw FileNotFoundException, which is printed and rethrown. Write
        // errors are rethrown by the inner catch, so the caller's IOException handler sees both
        // cases.
        try {
            val fos = FileOutputStream(file)
            try {
                fos.write(baos.toByteArray())
                fos.flush()
                fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
                throw e
            }

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            throw e
        }
        return file
    }

    /**
     * Runs the same steps as initData when the activity is reused, but appends to the items
     * already shown. The cast requires the list extra to be present.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.Log("重新打开")
        val extras = intent?.extras
        type = extras?.getInt("type")
        var picList = extras?.getParcelableArrayList<BaseMedia>("list") as ArrayList<BaseMedia>

        LogUtil.Log("传入集合", picList?.size.toString() + "=====" + type)
        if (picList != null && org.apache.commons.collections.CollectionUtils.isNotEmpty(picList)) {
            var emotionList = ArrayList<String>()
            for (i in picList.indices) {
                LogUtil.Log("传入集合=====${picList[i]?.path}")
                emotionList.add(picList[i]?.path!!)
            }
            imgList = ArrayList()
            imgList.addAll(emotionList)
            mAdapter.addData(imgList)
            if (type == 1) {
                if (mAdapter?.data?.size == 9) {
                    mAdapter?.removeFooterView(footerView)
                }
            } else if (type == 2) {
                if (mAdapter?.data?.size == 1) {
                    mAdapter?.removeFooterView(footerView)
                }
            }
        }
    }


}
