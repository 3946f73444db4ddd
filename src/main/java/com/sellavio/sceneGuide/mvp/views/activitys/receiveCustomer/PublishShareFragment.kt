/*
 * Hosts two tabs, a posted-works list and a shared-works list, in a pager driven by an XTabLayout.
 * It keeps the parent HomeNewFragment's type at 2 for the first tab and 3 for the second.
 * onViewCreated builds the tabs and then calls lazyLoad, which runs loadData only once both the
 * view-created and visible flags are set; loadData seeds type 2 and installs the tab listener. An
 * RxBus subscription made in onResume and kept until onDestroy returns to the first tab on a
 * refresh event, and a header button opens the HomeActivity drawer.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.androidkun.xtablayout.XTabLayout
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.MineShareFragment
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.MineWorksFragment
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment
import com.sellavio.sceneGuide.ui.adapter.MyFragmentAdapter
import com.sellavio.sceneGuide.ui.component.MyViewPager
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * ================================================
 * 我发布的、我分享的作品
 * ================================================
 */
class PublishShareFragment : BaseFragment() {
    /**
     * List order fixes the tab positions: MineWorksFragment is at index 0 and MineShareFragment at
     * index 1.
     */
    lateinit var fragmentList: ArrayList<Fragment>
    private lateinit var adapter: MyFragmentAdapter
    private lateinit  var manager: FragmentManager
    /**
     * Set in onViewCreated and cleared after loadData runs, so a second lazyLoad for the same view
     * returns early.
     */
    private var isViewCreated: Boolean = false
    /**
     * Created in onResume only while it is null, and unsubscribed in onDestroy.
     */
    private var rxSubscription: Subscription? = null

    override fun lazyLoad() {
        // Both flags must be true. For example, if the view exists but isVisible is false, nothing
        // loads yet.
        if (!isViewCreated || !isVisible) return
        loadData()
        // Clearing both flags makes loadData run once per created view.
        isViewCreated = false
        isVisible = false
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_publish_share, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        initView()
        initUIEvent()
        lazyLoad()
    }
    private fun initView() {
        fragmentList = arrayListOf()
        fragmentList.add(MineWorksFragment())
        fragmentList.add( MineShareFragment())
        requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).addTab(requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).newTab())
        requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).addTab(requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).newTab())
        manager = childFragmentManager
        adapter = MyFragmentAdapter(manager, fragmentList)
        requireView().findViewById<MyViewPager>(R.id.myViewPager).adapter = adapter
        requireView().findViewById<MyViewPager>(R.id.myViewPager).setScanScroll(true)
        requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).setupWithViewPager(requireView().findViewById<MyViewPager>(R.id.myViewPager))

        requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).getTabAt(0)?.setText("我发布的")
        requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).getTabAt(1)?.setText("我分享的")

        // Selecting tab 1 first makes the final select of tab 0 a real change instead of a
        // reselect, leaving the first tab selected.
        requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).getTabAt(1)?.select()
        requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).getTabAt(0)?.select()

    }

    private fun initUIEvent() {
        // 打开左侧抽屉
        requireView().findViewById<TextView>(R.id.dressing).setOnClickListener {
            val activity = activity
            // The drawer lives in HomeActivity, so under any other host activity the click does
            // nothing.
            if (activity is HomeActivity) {
                activity.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.START)
            }
        }
    }
    private fun loadData() {
        // Type 2 matches the first tab, which initView left selected.
        val fragment = this.parentFragment
        if (fragment is HomeNewFragment) {
            val newFragment = fragment as HomeNewFragment?
            newFragment!!.type = 2
        }

        // tab切换
        requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).setOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: XTabLayout.Tab?) {
                LogUtil.Log("更新1")
            }

            override fun onTabSelected(tab: XTabLayout.Tab?) {
                // Switches pages without animation; a null tab falls back to page 0.
                requireView().findViewById<MyViewPager>(R.id.myViewPager).setCurrentItem(tab?.getPosition() ?: 0, false)
                LogUtil.Log("参数类型")
                val fragment = this@PublishShareFragment.parentFragment
                if (fragment is HomeNewFragment) {
                    // Position 0 sets type 2 and any other position sets type 3. Nothing changes
                    // unless the parent is a HomeNewFragment.
                    if (tab?.position == 0) {
                        val fragment = this@PublishShareFragment.parentFragment
                        if (fragment is HomeNewFragment) {
                            val newFragment = fragment as HomeNewFragment?
                            newFragment!!.type = 2
                        }
                        LogUtil.Log("参数类型2")
                    } else {
                        val fragment = this@PublishShareFragment.parentFragment
                        if (fragment is HomeNewFragment) {
                            val newFragment = fragment as HomeNewFragment?
                            newFragment!!.type = 3
                        }
                        LogUtil.Log("参数类型3")
                    }
                }


            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {
            }
        })
    }


    override  fun onResume() {
        super.onResume()
        // 收到刷新事件时切回第一个标签
        if (rxSubscription == null) {
            // The null check keeps repeated resumes from stacking subscriptions. Events are
            // observed on the main thread because the handler touches views.
            rxSubscription = RxBusUtil.getDefault()
                    .toObservable(String::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe( { s ->
                        if ("REFRESH_MINEWORK_FRAGMENT" == s) {
                            // The safe call covers an event that arrives after the view is gone,
                            // since the subscription lasts until onDestroy.
                            view?.findViewById<MyViewPager>(R.id.myViewPager)?.setCurrentItem(0, false)
                            val fragment = this@PublishShareFragment.parentFragment
                            if (fragment is HomeNewFragment) {
                                val newFragment = fragment as HomeNewFragment?
                                newFragment!!.type = 2
                            }
                        }
                    }) { throwable -> }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes only when a subscription exists and is still active.
        if (rxSubscription != null && !rxSubscription!!.isUnsubscribed) {
            rxSubscription!!.unsubscribe()
        }
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun returnData(repsonse: Any?) {
    }
}
