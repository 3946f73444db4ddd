/*
 * Shows a three-tab pager of scene lists, lets the user search them, select every item on the
 * current tab, and submit the selected items' spaceNo values through saveFromScence. Each tab is a
 * ScenceAgentFragment, and the activity changes that fragment's state directly: it sets keyword
 * and roomType, and clears or fills temporaryList, the list of selected items. After changing that
 * state, it starts autoRefresh on the fragment's SmartRefreshLayout. currentIndex and isAllChoose
 * are shared by every listener. fragmentList is lateinit and is filled in initView, so the
 * listeners registered in initViewEvent fail if they run before initView.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.scence

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.androidkun.xtablayout.XTabLayout
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.adapter.MyFragmentAdapter
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RegexpUtils
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.github.onlynight.library.lsearchview.LSearchView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.alibaba.fastjson.JSONObject

import kotlinx.android.synthetic.main.activity_scence_agent.*

import org.apache.commons.collections.CollectionUtils

class ScenceAgentActivity : BaseActivity() {
    /**
     * Position of the selected tab. The select-all and submit handlers use it to index
     * fragmentList. It is updated on both select and reselect.
     */
    var currentIndex: Int=0
    private var manager: FragmentManager? = null
    lateinit var fragmentList: ArrayList<Fragment>
    private lateinit var adapter: MyFragmentAdapter
    /**
     * A single flag shared by all tabs. It tells the select-all button whether its next click
     * selects every item or clears the selection.
     */
    var isAllChoose: Boolean = false
    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initView() {
        topLayout.findViewById<TextView>(R.id.title).visibility=View.VISIBLE
        topLayout.findViewById<TextView>(R.id.title).text="代理场景"
        tabLayoutTop.tabGravity=0
        fragmentList = ArrayList()

        fragmentList.add(ScenceAgentFragment())
        fragmentList.add(ScenceAgentFragment())
        fragmentList.add(ScenceAgentFragment())

        // The first fragment gets a null roomType and every other fragment gets its own index, so
        // the three tabs have roomType null, 1 and 2.
        if (CollectionUtils.isNotEmpty(fragmentList)) {
            for (i in fragmentList.indices) {
                if (i == 0) {
                    if(fragmentList[0] is ScenceAgentFragment){
                    (fragmentList[0] as ScenceAgentFragment).roomType = null
                    }
                } else {
                    if(fragmentList[i] is ScenceAgentFragment){
                    (fragmentList[i] as ScenceAgentFragment).roomType = i
                    }
                }
            }
        }
        // manager is assigned just before the !!, so the !! cannot throw here.
        manager = supportFragmentManager
        adapter = MyFragmentAdapter(manager!!, fragmentList)
        myViewPager.adapter = adapter
        myViewPager.setScanScroll(true)
        // The pager holds only three pages, so a limit of 4 covers every page.
        myViewPager.setOffscreenPageLimit(4)
        // setupWithViewPager creates the tabs, and the getTabAt calls below depend on them
        // existing.
        tabLayoutTop.setupWithViewPager(myViewPager)
        // On each tab switch the selection state resets for every tab, not only the new one. The
        // flag is cleared, every temporaryList is emptied, and each fragment refreshes.
        tabLayoutTop.setOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: XTabLayout.Tab) {
                currentIndex=tab.position
                isAllChoose = false
                myViewPager.setCurrentItem(tab.position, false)
                if (CollectionUtils.isNotEmpty(fragmentList)){
                    for(x in fragmentList.indices){
                        (fragmentList[x] as ScenceAgentFragment).temporaryList.clear()
                        // Only added fragments are refreshed, because view!! would throw for a
                        // fragment whose view does not exist yet.
                        if(fragmentList[x].isAdded){
                            (fragmentList[x] as ScenceAgentFragment).view!!.findViewById<SmartRefreshLayout>(
                                R.id.smartRefreshLayout).autoRefresh()
                        }
                    }
                }
            }
            override fun onTabUnselected(tab: XTabLayout.Tab) {}
            // Reselecting a tab only records its position. It clears nothing and starts no
            // refresh.
            override fun onTabReselected(tab: XTabLayout.Tab) {
                currentIndex=tab.position
            }
        })

        // Only tab 0 has its custom view marked selected, to match the pager's starting page.
        if (CollectionUtils.isNotEmpty(fragmentList)) {
            for (x in fragmentList.indices) {
                val tabAt = tabLayoutTop.getTabAt(x)
                if (x == 0) {
                    tabAt?.setCustomView(R.layout.item_tablayout_product_top)
                    tabAt?.customView?.isSelected = true
                    val tab_text = tabAt?.customView?.findViewById<TextView>(R.id.tab_text)
                    tab_text?.text = "全部"
                } else if (x == 1) {
                    tabAt?.setCustomView(R.layout.item_tablayout_product_top)
                    val tab_text = tabAt?.customView?.findViewById<TextView>(R.id.tab_text)
                    tab_text?.text = "数字样板间"
                } else if (x == 2) {
                    tabAt?.setCustomView(R.layout.item_tablayout_product_top)
                    val tab_text = tabAt?.customView?.findViewById<TextView>(R.id.tab_text)
                    tab_text?.text = "数字展厅"
                }
            }
        }
    }

    override fun initViewEvent() {
        // The listener handles only the IME search action and returns true to consume it. Any
        // other action returns false and goes on to default handling.
        searchBarProduct.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // The check runs on the text with all spaces removed, but keyword is set to
                    // the raw text, spaces included. If the check fails, no fragment is changed or
                    // refreshed.
                    if (RegexpUtils.isEmojiCanBlank(searchBarProduct.text.toString().replace(" ",""))) {
                        isAllChoose = false
                        for (x in fragmentList.indices) {
                            (fragmentList[x] as ScenceAgentFragment).temporaryList.clear()
                            (fragmentList[x] as ScenceAgentFragment).keyword=searchBarProduct.text.toString()
                            if(fragmentList[x].isAdded){
                                (fragmentList[x] as ScenceAgentFragment).view!!.findViewById<SmartRefreshLayout>(
                                    R.id.smartRefreshLayout).autoRefresh()
                            }
                        }
                    }
                    //隐藏软键盘
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
                    imm.hideSoftInputFromWindow(topLayout.findViewById<LSearchView>(R.id.searchView).windowToken,
                        0);
                    return true
                }
                return false
            }

        })
        // Toggles selection on the current tab only. temporaryList is cleared first, so selecting
        // everything never adds an item twice. Example with 5 items: the first click marks all 5,
        // puts 5 items in temporaryList and sets the flag to true; the second click unmarks all 5
        // and leaves temporaryList empty.
        selectButtonAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (CollectionUtils.isNotEmpty(fragmentList)) {
                    if(fragmentList[currentIndex] is ScenceAgentFragment){
                        (fragmentList[currentIndex] as ScenceAgentFragment).temporaryList.clear()
                        if (isAllChoose) {
                            //全部不选
                            if (CollectionUtils.isNotEmpty((fragmentList[currentIndex] as ScenceAgentFragment).mAdapter.data)) {
                                for (vo in (fragmentList[currentIndex] as ScenceAgentFragment).mAdapter.data) {
                                    vo.isSelected = false
                                }
                                // The flag only flips when the current tab has data. It is shared
                                // by all tabs and reset on tab switch and search.
                                isAllChoose = false
                            }
                        } else {
                            // On an empty tab the flag stays unchanged, but temporaryList has
                            // already been cleared above.
                            if (CollectionUtils.isNotEmpty((fragmentList[currentIndex] as ScenceAgentFragment).mAdapter.data)) {
                                for (vo in (fragmentList[currentIndex] as ScenceAgentFragment).mAdapter.data) {
                                    vo.isSelected = true
                                    (fragmentList[currentIndex] as ScenceAgentFragment).temporaryList.add(
                                        vo)
                                }
                                isAllChoose = true
                            }
                        }
                        (fragmentList[currentIndex] as ScenceAgentFragment).mAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
        // Submits the selected items of the current tab only, identified by storeId and the joined
        // spaceNo list.
        mineProxy.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val map= HashMap<String,Any>()
                map["storeId"]=Constant.storeID
                if(CollectionUtils.isNotEmpty((fragmentList[currentIndex] as ScenceAgentFragment).temporaryList)){
                    // Joins the spaceNo values with commas and no trailing comma. Example: A1, B2,
                    // C3 becomes "A1,B2,C3". A single item gives just "A1".
                    var spaceNos=""
                    for(i in 0 until (fragmentList[currentIndex] as ScenceAgentFragment).temporaryList.size){
                        var vo=(fragmentList[currentIndex] as ScenceAgentFragment).temporaryList[i]
                        if(i==(fragmentList[currentIndex] as ScenceAgentFragment).temporaryList.size-1){
                            spaceNos+=vo.spaceNo
                        }else{
                            spaceNos+=vo.spaceNo+","
                        }
                    }
                    LogUtil.Log("测试代理商品"+spaceNos)
                    map["spaceNos"]=spaceNos
                    // The request is sent only when something is selected. onComplete and onError
                    // only call the base class.
                    RetrofitUtil.getInstance()
                        .saveFromScence(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                            override fun onComplete() {
                                super.onComplete()
                            }
                            override fun onError(e: Throwable) {
                                super.onError(e)
                            }
                            // On success the activity shows a toast and closes itself. It then
                            // posts "refreshScenceData" on the RxBus so that subscribers elsewhere
                            // can reload.
                            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                                ToastUtil.showToast(this@ScenceAgentActivity.applicationContext,"代理成功，请到‘场景管理-未上架’查看",1000)
                                finishActivity()
                                RxBusUtil.getDefault().post("refreshScenceData")
                            }
                        })
                }else{
                    // Nothing is selected, so the user sees a prompt and no request is sent.
                    ToastUtil.showToast(this@ScenceAgentActivity.applicationContext,"请选择需要代理的商品",1000)
                }
            }

        })
    }

    /**
     * Progress display is left empty here, and the submit request shows no indicator of its own.
     */
    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun initData() {
    }

    /**
     * This layout provides the synthetic views used throughout, such as myViewPager, tabLayoutTop
     * and searchBarProduct.
     */
    override fun initLayout(): Int {
        return R.layout.activity_scence_agent
    }

}
