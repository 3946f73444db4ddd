/*
 * Builds a tabbed pager of WorkSquareFragment pages from the store's dynamic category list.
 * onViewCreated marks the view as created, makes the page list, wires the filter button to the
 * host drawer, and calls lazyLoad, which runs loadData at most once per created view. loadData
 * asks for the categories by storeId. A successful reply becomes two fixed pages followed by one
 * page per category. A failed call becomes only the two fixed pages. In both cases the adapter is
 * then bound to MyViewPager and XTabLayout. The request observer is kept in categoryObserver so
 * onDestroyView can dispose it; its callbacks use requireView, which throws once the view is gone.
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
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.WorkSquareFragment
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.adapter.MyFragmentStateAdapter
import com.sellavio.sceneGuide.ui.component.MyViewPager
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.DynamicCategoryViews
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import io.reactivex.observers.DisposableObserver
import org.apache.commons.collections.CollectionUtils

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class FindFragment : BaseFragment() {
    /**
     * Tab order equals list order: index 0 is the recommended page, index 1 is the hot page, and
     * index 2 onward holds one page per category. It is created in initView and filled only by the
     * loadData callbacks.
     */
    lateinit var fragmentList: ArrayList<Fragment>
    /**
     * Set in onViewCreated and cleared after the first load, so it gates lazyLoad together with
     * isVisible.
     */
    private var isViewCreated = false
    var manager: FragmentManager? = null
    var adapter: MyFragmentStateAdapter? = null
    /**
     * Holds the in-flight category request so onDestroyView can stop its callbacks.
     */
    private var categoryObserver: DisposableObserver<WorkEntity<DynamicCategoryViews>>? = null

    override fun returnData(repsonse: Any?) {

    }

    override fun hideProgress() {

    }

    override fun showProgress() {

    }

    /**
     * Loads only when both flags are true, then clears both. Any later call does nothing until
     * onViewCreated sets isViewCreated again.
     */
    override fun lazyLoad() {
        if (isViewCreated && isVisible) {
            loadData()
            //防止重复加载数据
            isViewCreated = false
            isVisible = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_find, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        initView()
        initUIEvent()
        lazyLoad()
    }

    override fun onDestroyView() {
        // Disposed before the view is torn down, so a late onNext or onError cannot reach
        // requireView on a destroyed view.
        categoryObserver?.dispose()
        categoryObserver = null
        super.onDestroyView()
    }


    private fun initView() {
        fragmentList = ArrayList<Fragment>()
    }


    private fun initUIEvent() {
        requireView().findViewById<TextView>(R.id.dressing).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // Only a HomeActivity host gets its end-side drawer opened. Under any other host
                // the click does nothing.
                if(activity is HomeActivity){
                    val homeActivity = activity as HomeActivity
                    homeActivity.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.END)
                }

            }

        })
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // The category list is filtered only by the current store id.
        val map: MutableMap<String, Any?> = java.util.HashMap<String, Any?>()
        map["storeId"] = Constant.storeID
        // also stores the observer in categoryObserver before the call returns, so it can be
        // disposed even while the request is pending.
        RetrofitUtil.getInstance().DescribeDynamicCategoryList(
            map,
            object : DisposableObserver<WorkEntity<DynamicCategoryViews>>() {
                override fun onComplete() {

                }

                // After reporting the error, two pages are built with the labels 推荐 and 热门. No
                // orderByTime, orderByBrowse or categoryId is assigned to them here.
                override fun onError(e: Throwable) {
                    EfficacyJsonUtils.catchException(e)
                    //假数据
                    fragmentList.add(WorkSquareFragment())
                    fragmentList.add(WorkSquareFragment())
                    requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).addTab(requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).newTab())
                    requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).addTab(requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).newTab())
                    manager = childFragmentManager //注意有viewpager嵌套的fragment用getChildFragmentManager()
                    adapter = MyFragmentStateAdapter(manager,fragmentList)
                    requireView().findViewById<MyViewPager>(R.id.findViewPager).setAdapter(adapter)
                    requireView().findViewById<MyViewPager>(R.id.findViewPager).setScanScroll(true)
                    requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).setupWithViewPager(requireView().findViewById<MyViewPager>(R.id.findViewPager))
                    requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).setOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: XTabLayout.Tab?) {
                            // Tapping a tab switches the pager without a scroll animation. A null
                            // tab falls back to page 0.
                            requireView().findViewById<MyViewPager>(R.id.findViewPager).setCurrentItem(tab?.position ?: 0, false)
                        }
                        override fun onTabUnselected(tab: XTabLayout.Tab?) {
                        }
                        override fun onTabReselected(tab: XTabLayout.Tab?) {
                        }
                    })
                    requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).getTabAt(0)?.text= "推荐"
                    (requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).getTabAt(1))?.text= "热门"

                    (requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).getTabAt(1))?.select()
                    (requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).getTabAt(0))?.select()
                }

                override fun onNext(orderResponse: WorkEntity<DynamicCategoryViews>) {
                    LogUtil.Log("作品分类", orderResponse.toString())
                    val data = orderResponse.data
                    // If data or dynamicCategoryViews is null, nothing is built and the pager
                    // keeps no adapter.
                    if (data != null) {
                        val recommendCategory = data.dynamicCategoryViews
                        if (recommendCategory!=null){
                            //前面加两个热门和推荐数据 推荐在第一个
                            fragmentList.add(WorkSquareFragment())
                            fragmentList.add(WorkSquareFragment())
                            for (i in recommendCategory.indices){
                                fragmentList.add(WorkSquareFragment())
                            }
                            // At least two pages were just added, so indexes 0 and 1 exist
                            // whenever this check passes.
                            if (CollectionUtils.isNotEmpty(fragmentList)){
                                // Page 0 sorts by time (orderByTime 1, orderByBrowse 0). Page 1
                                // swaps the two values to sort by browse count.
                                if (fragmentList[0] is WorkSquareFragment) {
                                    (fragmentList[0] as WorkSquareFragment).orderByTime =1
                                    (fragmentList[0] as WorkSquareFragment).orderByBrowse = 0
                                    LogUtil.Log("筛选参数=========="  )
                                }
                                if(fragmentList[1] is WorkSquareFragment){
                                    LogUtil.Log("筛选参数-----------"  )
                                    (fragmentList[1] as WorkSquareFragment).orderByTime = 0
                                    (fragmentList[1] as WorkSquareFragment).orderByBrowse = 1
                                }
                                for (i in recommendCategory.indices){
                                    LogUtil.Log("筛选参数=="  )
                                    // Category i maps to page i+2 because of the two fixed pages
                                    // in front. Its ordering flags are nulled so that only
                                    // categoryId selects its content.
                                    if (fragmentList[i+2] is WorkSquareFragment) {
                                        (fragmentList[i+2] as WorkSquareFragment).orderByTime = null
                                        (fragmentList[i+2] as WorkSquareFragment).orderByBrowse = null
                                        (fragmentList[i+2] as WorkSquareFragment).categoryId = recommendCategory[i].id
                                    }
                                }
                            }

                            manager = childFragmentManager //注意有viewpager嵌套的fragment用getChildFragmentManager()
                            adapter = MyFragmentStateAdapter(manager,fragmentList)
                            requireView().findViewById<MyViewPager>(R.id.findViewPager).setAdapter(adapter)
                            requireView().findViewById<MyViewPager>(R.id.findViewPager).setScanScroll(true)
                            requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).setupWithViewPager(requireView().findViewById<MyViewPager>(R.id.findViewPager))
                            requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).setOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
                                override fun onTabSelected(tab: XTabLayout.Tab?) {
                                    requireView().findViewById<MyViewPager>(R.id.findViewPager).setCurrentItem(tab?.position ?: 0, false)
                                }
                                override fun onTabUnselected(tab: XTabLayout.Tab?) {
                                }
                                override fun onTabReselected(tab: XTabLayout.Tab?) {
                                }
                            })

                            requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).getTabAt(0)?.text= "推荐"
                            (requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).getTabAt(1))?.text= "热门"
                            // Tab labels use the same offset of two as the pages, so tab i+2 shows
                            // the name of category i.
                            for (i in recommendCategory.indices){
                                (requireView().findViewById<XTabLayout>(R.id.tabLayoutTop).getTabAt(i+2))?.text= recommendCategory[i].categoryName
                            }



                        }
                    }
                }

            }.also { categoryObserver = it })
    }
}
