/*
 * Hosts a two-page home screen: a view pager with a discovery page and a personal page, driven by
 * a two-tab strip, plus a bottom sheet for publishing a photo set or a video, a search button and
 * a QR scan button. onViewCreated runs initView, which builds the pages, tabs and sheet, then
 * initUIEvent, which wires the buttons to those objects, then lazyLoad. The selected tab sets
 * type, which the search button forwards. From onResume to onDestroy an event-bus subscription
 * listens for a string event that moves the pager to its second page.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.androidkun.xtablayout.XTabLayout
import com.bilibili.boxing.Boxing
import com.bilibili.boxing.model.config.BoxingConfig
import com.bilibili.boxing_impl.ui.BoxingActivity
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.ScanQRcodeActivity
import com.sellavio.sceneGuide.mvp.views.dialogfragments.PublishDialogFragment
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment
import com.sellavio.sceneGuide.mvp.views.videoeditor.activity.VideoAlbumActivity
import com.sellavio.sceneGuide.ui.adapter.MyFragmentAdapter
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.coorchice.library.SuperTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tbruyelle.rxpermissions.RxPermissions
import kotlinx.android.synthetic.main.fragment_home_new.*
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class HomeNewFragment : BaseFragment() {
    /**
     * Page order fixes the tab mapping: index 0 is FindFragment and index 1 is
     * PublishShareFragment. The tab listener and the bus event handled in onResume rely on these
     * positions.
     */
    lateinit var fragmentList: ArrayList<Fragment>
    private lateinit var manager: FragmentManager
    private lateinit var adapter: MyFragmentAdapter
    /**
     * Set in onViewCreated and cleared by lazyLoad once it has loaded, so lazyLoad loads only
     * while the view exists and has not loaded since.
     */
    private var isViewCreated = false //视图是否被初始化

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home_new, container, false)
    }

    /**
     * initView must run before initUIEvent because the publish button's listener shows
     * bottomSheetDialog1, which initView assigns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        initView()
        initUIEvent()
        lazyLoad()
    }

    lateinit var publishDialogFragment: PublishDialogFragment
    private fun initView() {
        fragmentList = ArrayList()
        fragmentList.add(FindFragment())
        fragmentList.add(PublishShareFragment())
        tabLayoutTop.tabGravity = 1
        tabLayoutTop!!.addTab(tabLayoutTop.newTab())
        tabLayoutTop!!.addTab(tabLayoutTop.newTab())
        manager = childFragmentManager
        // The adapter gets childFragmentManager, so both pages are child fragments and follow this
        // fragment's lifecycle.
        adapter = MyFragmentAdapter(manager, fragmentList)
        myViewPager!!.adapter = adapter
        myViewPager!!.setScanScroll(true)
        //设置Viewpager和tablayout相关联
        tabLayoutTop!!.setupWithViewPager(myViewPager)
        // Replaces the tab listener. Selecting a tab moves the pager without animation and records
        // type: 1 for the first tab and 2 for any other. The search button later sends this value.
        tabLayoutTop.setOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                myViewPager!!.setCurrentItem(tab?.position ?: 0, false)
                if (tab?.position == 0) {
                    type = 1
                } else {
                    type = 2
                }
            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {

            }

            override fun onTabReselected(tab: XTabLayout.Tab?) {
            LogUtil.Log("更新1")
            }
        })
        tabLayoutTop!!.getTabAt(0)?.text = "发现"
        tabLayoutTop!!.getTabAt(1)?.text = "我的"
        // Selecting tab 1 and then tab 0 runs the listener for both, so setup ends on the first
        // page with type back at 1.
        tabLayoutTop!!.getTabAt(1)?.select()
        tabLayoutTop!!.getTabAt(0)?.select()
        // The sheet content is inflated with no parent and gets one only when setContentView
        // attaches it below.
        inflate1 =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_bottom_sheet5, null)
        //取消
        inflate1.findViewById<SuperTextView>(R.id.cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bottomSheetDialog1.dismiss()
            }
        })
        //拍摄
        inflate1.findViewById<LinearLayout>(R.id.shareIv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Asks for camera and storage access together. The single Boolean is true only
                // when every permission is granted; on refusal nothing happens and the sheet stays
                // open.
                RxPermissions.getInstance(context).request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe(Action1 { aBoolean ->
                    if (aBoolean!!) {
                        activity?.let {
                            // Opens the multi-image picker with a camera entry, started from the
                            // host activity with REQUEST_CODE_CHOOSE. The chosen images therefore
                            // come back to that activity under request code 2.
                            Boxing.of(
                                BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                                    .needCamera(R.drawable.bga_pp_ic_camera)
                                    .withMediaPlaceHolderRes(R.drawable.placeholder_product_later)
                            ).withIntent(it, BoxingActivity::class.java).start(it, REQUEST_CODE_CHOOSE)
                        }
                        bottomSheetDialog1.dismiss()
                    }
                })

            }

        })
        //视频
        inflate1.findViewById<LinearLayout>(R.id.shareVd).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                RxPermissions.getInstance(context).request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe(Action1 { aBoolean ->
                    if (aBoolean!!) {
                        // Uses the same permission gate as the photo option, then opens the video
                        // album screen without waiting for a result.
                        var intent = Intent(activity, VideoAlbumActivity::class.java)
                        startActivity(intent)
                        bottomSheetDialog1.dismiss()
                    }
                })
            }

        })

        // The sheet and its behavior are created only if the fragment has an activity at this
        // point.
        activity?.let {
            bottomSheetDialog1 = BottomSheetDialog(it, R.style.Dialogstyle1)
            //设置点击外部可以取消
            bottomSheetDialog1.setCanceledOnTouchOutside(true)
            bottomSheetDialog1.setContentView(inflate1)
            // BottomSheetBehavior.from needs the container that setContentView placed inflate1 in,
            // so this call must come after setContentView.
            mDialogBehavior1 = BottomSheetBehavior.from(inflate1.parent as View)
            //设置对话框完全展示
            mDialogBehavior1?.peekHeight = getWindowHeight()
        }
        publishDialogFragment = PublishDialogFragment()

    }

    private lateinit var inflate1: View
    private lateinit var bottomSheetDialog1: BottomSheetDialog
    private lateinit var mDialogBehavior1: BottomSheetBehavior<*>
    /**
     * Returns the display height in pixels, for example 1920 on a 1080×1920 screen. It is used as
     * the peek height.
     */
    private fun getWindowHeight(): Int {
        val resources = resources
        val dm = resources.displayMetrics
        return dm.heightPixels
    }

    private fun initUIEvent() {
        publishWork.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bottomSheetDialog1.show()
            }
        })
        searchBtn!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Forwards the current tab's type, 1 or 2, to the search screen under the key
                // type.
                var bundle = Bundle()
                bundle.putInt("type", type)
                LogUtil.Log("参数类型=======" + type)
                gotoActivity(SearchActivity::class.java, bundle)
            }
        })
        scanButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Requests only the camera. If granted, the host activity starts the scanner
                    // with Constant.REQUEST_CODE_SCAN, so the scan result arrives in the
                    // activity's onActivityResult, not this fragment's.
                    RxPermissions.getInstance(context).request(
                        Manifest.permission.CAMERA
                    ).subscribe(Action1 { aBoolean ->
                        if (aBoolean!!) {
                            activity?.let {
                                it.startActivityForResult(
                                    Intent(it, ScanQRcodeActivity::class.java),
                                    Constant.REQUEST_CODE_SCAN
                                )
                            }
                        }
                    })
                }
            })
    }


    //显示进度框
    override fun showProgress() {
    }

    //隐藏进度框
    override fun hideProgress() {
    }

    //懒加载数据
    private fun loadData() {
        LogUtil.Log("懒加载数据1")
    }

    //懒加载的条件处理
    override fun lazyLoad() {
        // Loads only when the view exists and the isVisible flag is set. Clearing both flags
        // afterwards turns later calls into no-ops until each flag is set again.
        if (!isViewCreated || !isVisible) {
            return
        }
        loadData()
        isViewCreated = false
        isVisible = false
    }

    override fun returnData(repsonse: Any?) {

    }

    @JvmField
    val REQUEST_CODE_CHOOSE = 2
    private var rxSubscription: Subscription? = null
    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the screen. The null check keeps a single subscription
        // for the fragment's life instead of adding one each time.
        if (null == rxSubscription) {
            rxSubscription = RxBusUtil.getDefault().toObservable(
                String::class.java
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ integer ->
                    if ("REFRESH_MINEWORK_FRAGMENT" == integer) {
                        // Index 1 is the PublishShareFragment page. Strings other than this event
                        // are ignored, and so are stream errors, through the empty handler.
                        myViewPager?.setCurrentItem(1, false)
                    }
                }, { })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //销毁时取消订阅
        val subscription = rxSubscription
        // The subscription outlives onDestroyView and ends only here. The isUnsubscribed check
        // skips one that has already ended.
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe()
        }
    }
    /**
     * Search category for the search screen: 1 while the first tab is selected, 2 otherwise. It
     * starts at 1.
     */
    var type=1
}
