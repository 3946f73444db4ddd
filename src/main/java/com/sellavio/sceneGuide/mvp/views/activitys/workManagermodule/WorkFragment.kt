/*
 * Hosts a three-page work area (public works, the user's own works and the works they shared) in a
 * ViewPager linked to a top tab bar, plus a bottom sheet for publishing pictures or videos and a
 * QR scan button. onViewCreated builds the bottom sheet first and then wires the buttons that open
 * it. The pages and tabs are built only once, by lazyLoad. Tapping the current tab again posts a
 * page-specific refresh string on RxBus. While resumed, a "publishWork" string arriving on RxBus
 * switches the pager to page 1.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.androidkun.xtablayout.XTabLayout
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment
import com.sellavio.sceneGuide.mvp.views.videoeditor.activity.VideoAlbumActivity
import com.sellavio.sceneGuide.ui.adapter.MyFragmentAdapter
import com.sellavio.sceneGuide.ui.component.MyViewPager
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.bilibili.boxing.Boxing
import com.bilibili.boxing.model.config.BoxingConfig
import com.bilibili.boxing_impl.ui.BoxingActivity
import com.coorchice.library.SuperTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tbruyelle.rxpermissions.RxPermissions

import kotlinx.android.synthetic.main.fragment_work.*
import kotlinx.android.synthetic.main.layout_bottom_sheet5.view.*

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class WorkFragment : BaseFragment() {


    /**
     * Filled in onCreate from the arguments Bundle written by newInstance; both stay null when no
     * arguments were set.
     */
    private var param1: String? = null
    private var param2: String? = null
    private var adapter: MyFragmentAdapter? = null
    private var manager: FragmentManager? = null
    private var fragmentList: ArrayList<Fragment>? = null
    /**
     * Set in onViewCreated and cleared by lazyLoad, so the pages are built at most once per
     * created view.
     */
    private var isViewCreated = false

    private var rxSubscription: Subscription? = null//rxbus订阅信息

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_work, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //变量初始化
        isViewCreated = true

        // initView must run before initUIEvent, because the publishWork click shows
        // bottomSheetDialog, which initView assigns.
        initView()
        //页面UI处理事件
        initUIEvent()
        //懒加载
        lazyLoad()
    }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun returnData(repsonse: Any?) {

    }

    // 懒加载，防止预加载
    protected override fun lazyLoad() {
        // Both flags must be true. After one load both are reset, so a later call returns at once
        // until onViewCreated sets isViewCreated again.
        if (!isViewCreated || !isVisible) return
        loadData()

        isViewCreated = false
        isVisible = false
    }

    /**
     * 这里实现Fragment数据的缓加载.
     */
    private fun loadData() {
        //todo 3.加载碎片
        fragmentList = ArrayList()
        // List order fixes page positions 0, 1 and 2, which the tab titles, the reselect refresh
        // strings and the switch to page 1 in onResume all depend on.
        fragmentList!!.add(WorkSquareFragment())
        fragmentList!!.add(MineWorksFragment())
        fragmentList!!.add(MineShareFragment())

        //todo 4.添加标签
        tabLayoutTop.addTab(tabLayoutTop.newTab())
        tabLayoutTop.addTab(tabLayoutTop.newTab())
        tabLayoutTop.addTab(tabLayoutTop.newTab())

        //todo 5.用TabLayout和MyViewPager关联
        manager = childFragmentManager
        // Uses childFragmentManager so the page fragments are nested inside this fragment.
        adapter = MyFragmentAdapter(manager!!, fragmentList!!)
        myViewPager.setAdapter(adapter)
        myViewPager.setScanScroll(true)
        //将MyPagerAdapter生成的数据关联到TabLayout中
        tabLayoutTop.setupWithViewPager(myViewPager)

        //todo 6.选中标签时切换页面，重复选中时通知刷新
        tabLayoutTop.setOnTabSelectedListener(object: XTabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                LogUtil.Log("更新2")
                // Jumps straight to the page without a smooth-scroll animation. A null tab would
                // throw here.
                myViewPager.setCurrentItem(tab!!.position,false)
            }

            override fun onTabReselected(tab: XTabLayout.Tab?) {
                LogUtil.Log("更新1")
                // Position 0 posts the work-square refresh string, 1 posts the mine-work string
                // and 2 posts the share string. A null tab or any other position posts nothing.
                if(tab != null && tab.position == 0){
                    RxBusUtil.getDefault().post("REFRESH_WORKSQUARE_FRAGMENT")
                }else if(tab != null && tab.position == 1){
                    RxBusUtil.getDefault().post("REFRESH_MINEWORK_FRAGMENT")
                }else if(tab != null && tab.position == 2){
                    RxBusUtil.getDefault().post("REFRESH_SHARE_FRAGMENT")
                }

            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {

            }
        })

        //todo 7.设置标签标题
        tabLayoutTop.getTabAt(0)?.text = "公共作品"
        // Titles are set after setupWithViewPager, so they are not overwritten by the adapter's
        // page titles.
        tabLayoutTop.getTabAt(1)?.text = "我的作品"
        tabLayoutTop.getTabAt(2)?.text = "我分享的"

        //todo 8.先选中第二个标签，再切回第一个
        tabLayoutTop.getTabAt(1)?.select()
        // Selecting tab 1 first means this select of tab 0 is a change of selection. It reaches
        // onTabSelected and shows page 0, rather than onTabReselected, which would post a refresh.
        tabLayoutTop.getTabAt(0)?.select()
    }

    private lateinit var bottomSheetDialog: BottomSheetDialog

    private lateinit var inflate: View
    /**
     * Request code under which the Boxing picker result returns to the host activity.
     */
    val REQUEST_CODE_CHOOSE = 2
    private var mDialogBehavior: BottomSheetBehavior<*>? = null

    private fun initUIEvent(){
        publishWork.setOnClickListener {
            bottomSheetDialog.show()
        }

        scanButton.setOnClickListener {
            // The camera must be granted before the scanner opens. On denial nothing happens.
            RxPermissions.getInstance(activity).request(Manifest.permission.CAMERA).subscribe {
                if(it){
                    // Started from the activity, so the scan result is delivered to the activity's
                    // onActivityResult with Constant.REQUEST_CODE_SCAN, not to this fragment.
                    activity?.startActivityForResult(Intent(activity,ScanQRcodeActivity::class.java), Constant.REQUEST_CODE_SCAN)
                }
            }
        }
    }

    private fun initView(){
        // Inflated with no parent. setContentView below attaches it to the dialog.
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet5, null)
        inflate!!.cancel.setOnClickListener { bottomSheetDialog.dismiss() }
        inflate!!.shareIv.setOnClickListener {
            RxPermissions.getInstance(context).request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                .subscribe {
                    if (it) {
                        // Multi-image picker with a camera entry. It runs only after all three
                        // permissions are granted; otherwise the sheet stays open.
                        val singleConfig = BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                            .needCamera(R.drawable.bga_pp_ic_camera)
                            .withMediaPlaceHolderRes(R.drawable.placeholder_product_later)
                        activity?.let {
                            Boxing.of(singleConfig).withIntent(
                                activity,
                                BoxingActivity::class.java
                            ).start(it, REQUEST_CODE_CHOOSE)
                        }
                        bottomSheetDialog.dismiss()
                    }
                }

        }
        inflate.shareVd.setOnClickListener {
            RxPermissions.getInstance(context).request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe {
                if (it) {
                    val intent: Intent =
                        Intent(activity, VideoAlbumActivity::class.java)
                    startActivity(intent)
                    bottomSheetDialog.dismiss()
                }
            }
        }
        // If activity is null, the dialog and its behavior are never created.
        activity?.let {
            bottomSheetDialog = BottomSheetDialog(it, R.style.Dialogstyle1)
            bottomSheetDialog!!.setCanceledOnTouchOutside(true)
            bottomSheetDialog!!.setContentView(inflate!!)
            // The parent exists only after setContentView, so this line must follow it.
            val mDialogView = inflate.parent as View
            mDialogBehavior = BottomSheetBehavior.from(mDialogView)
            // The peek height equals the full screen height, so the sheet opens showing all of its
            // content rather than a partial strip.
            mDialogBehavior!!.peekHeight = windowHeight

        }
    }
    private val REQUEST_CODE_VIDEO = 3
    override fun onResume() {
        super.onResume()
        // The null check keeps repeated resumes from adding another subscriber. The single
        // subscription lives until onDestroy.
        if (rxSubscription == null) {
            //作品发布后切换到我的作品页
            rxSubscription = RxBusUtil.getDefault().toObservable(String::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the exact string "publishWork" reacts. Other strings on the bus, such
                    // as the refresh strings, are ignored, and errors are swallowed by the empty
                    // handler.
                    if("publishWork" == it){
                        LogUtil.Log("返回结果跳转我的作品1")
                        //返回到我的作品
                        myViewPager.setCurrentItem(1,false)
                    }
                }, {

                })
        }
    }

    private val windowHeight: Int
        get() {
            // Screen height in pixels from the current display metrics, read each time the
            // property is accessed.
            val res = resources
            val dm = res.displayMetrics
            return dm.heightPixels
        }

    override fun onDestroy() {
        super.onDestroy()

        // Unsubscribing here stops RxBus posts from reaching myViewPager after the fragment is
        // destroyed.
        if (rxSubscription != null && !rxSubscription!!.isUnsubscribed()) {
            rxSubscription!!.unsubscribe()
        }
    }
    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment WorkFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WorkFragment().apply {
                // The keys match those read back in onCreate, so param1 and param2 are restored
                // there.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
