/*
 * Hosts the scene management screen: a title bar with an expandable search box, a pager of
 * ScenceFragment pages with top tabs, a three-item sort bar and a row of bottom action tabs. Every
 * filter input (search keyword, category picked in ScenceClassifyDialogFragment, sort rule) is
 * written onto all fragments in fragmentList. Each fragment whose isAdded is true is then reloaded
 * by calling autoRefresh on its SmartRefreshLayout. A "refreshScenceData" string posted on the
 * RxBus triggers the same reload; the subscription is made on first resume and released in
 * onDestroy. The number of pages and the tab labels depend on
 * Constant.storeInformation.isIsStoreManager: four pages for a manager, one otherwise.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.scence

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.androidkun.xtablayout.XTabLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ScenceClassifyDialogFragment
import com.sellavio.sceneGuide.mvp.views.videoeditor.utils.UIUtils
import com.sellavio.sceneGuide.ui.adapter.MyFragmentAdapter
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.ClassifyVO
import com.sellavio.sceneGuide.ui.entities.StringVO
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RegexpUtils
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.github.onlynight.library.lsearchview.LSearchView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.activity_scence.*
import org.apache.commons.collections.CollectionUtils
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 场景管理Activity
 */
class ScenceActivity : BaseActivity(), ScenceClassifyDialogFragment.MyDialogFragment_Listener {
    /**
     * Used only to hand supportFragmentManager to MyFragmentAdapter in initView.
     */
    private var manager: FragmentManager? = null
    /**
     * Assigned in initView before the pager adapter is built. Every filter and refresh path
     * iterates it and casts each element to ScenceFragment, so only ScenceFragment instances may
     * be added.
     */
    lateinit var fragmentList: ArrayList<Fragment>
    private var adapter: MyFragmentAdapter? = null
    /**
     * Backs the sort bar: index 0 is category, 1 newest, 2 price. The item click handler addresses
     * entries by these positions, so the order of the adds in initView matters.
     */
    private val listData: ArrayList<StringVO> = ArrayList()//排序List
    private lateinit var mAdapter: QuickAdapter
    /**
     * Created on the first category click and then reused, so its listener is registered only
     * once.
     */
    var scenceClassifyDialogFragment: ScenceClassifyDialogFragment? = null//选择类弹框
    /**
     * Set at most once in onResume and released in onDestroy.
     */
    var rxSubscription: Subscription? = null

    override fun onResume() {
        super.onResume()

        // The null check keeps repeated resumes from stacking subscriptions; the one created on
        // the first resume stays active until onDestroy.
        if (rxSubscription == null) {
            // Listens for String posts on the RxBus and delivers them on the main thread, so the
            // fragments' views can be touched in the callback; the error callback does nothing.
            rxSubscription = RxBusUtil.getDefault().toObservable<String>(String::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Only this exact string triggers a reload; any other String posted on the
                        // bus is ignored.
                        if ("refreshScenceData" == it) {
                            LogUtil.Log("事件总线" + it)
                            if (CollectionUtils.isNotEmpty(fragmentList)) {//当前分页列表不为空加载数据
                                for (i in fragmentList.indices) {
                                    // Pages that are not yet added have no view, so they are
                                    // skipped here.
                                    if (fragmentList[i].isAdded) {
                                        (fragmentList[i] as ScenceFragment).view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                                    }
                                }
                            }
                        }
                    }, {
                    })
        }
    }

    override fun initViewEvent() {
        // The search view starts INVISIBLE (set in initView) and is only revealed, with animation,
        // when this button is pressed.
        topLayout.findViewById<ImageView>(R.id.searchButton).setOnClickListener {
            //展开搜索框
            topLayout.findViewById<LSearchView>(R.id.searchView).showWithAnim()
        }
    }

    /**
     * 场景分类回调
     */
    override fun selectedClassifyVOList(classifyVO: ClassifyVO?) {
        // A null selection is ignored, leaving every fragment's categoryId unchanged.
        if (classifyVO != null) {
            LogUtil.Log("测试返回值" + classifyVO.id + "===" + classifyVO.name)
            if (CollectionUtils.isNotEmpty(fragmentList)) {//当前分页列表不为空加载数据
                // categoryId is set on every page, attached or not, so pages created later load
                // with the chosen category; only the attached pages are refreshed now.
                for (i in fragmentList.indices) {
                    (fragmentList[i] as ScenceFragment).categoryId = classifyVO.id
                    if (fragmentList[i].isAdded) {
                        (fragmentList[i] as ScenceFragment).view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                    }
                }
            }
        }

    }

    override fun setupActivityComponent(appComponent: AppComponent?) {

    }

    /**
     * Builds the whole screen in one pass, and the order matters. fragmentList must be filled
     * before MyFragmentAdapter is created, and setupWithViewPager must run before getTabAt can
     * return the tabs whose custom views are styled below.
     */
    override fun initView() {
        //设置TopLayout样式
        topLayout.findViewById<TextView>(R.id.title).visibility = View.VISIBLE//设置标题可视
        topLayout.findViewById<TextView>(R.id.title).text = "场景管理"
        topLayout.findViewById<ImageView>(R.id.searchButton).visibility = View.VISIBLE//设置搜索按钮是否可视
        topLayout.findViewById<LSearchView>(R.id.searchView).visibility = View.INVISIBLE
        // IME_ACTION_SEARCH on a plain text input makes the keyboard show a search key, which the
        // editor action listener below checks for.
        topLayout.findViewById<LSearchView>(R.id.searchView).searchEdit.imeOptions = EditorInfo.IME_ACTION_SEARCH
        topLayout.findViewById<LSearchView>(R.id.searchView).searchEdit.inputType = InputType.TYPE_CLASS_TEXT
        // Enter path: spaces are stripped only for the RegexpUtils.isEmojiCanBlank check, while
        // the keyword stored on each fragment is the raw text. When the check fails no page is
        // refreshed, but the keyboard is still hidden.
        topLayout.findViewById<LSearchView>(R.id.searchView).searchEdit.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                //回车调用"查找"方法
                if (RegexpUtils.isEmojiCanBlank(topLayout.findViewById<LSearchView>(R.id.searchView).searchEdit.text.toString().replace(" ", ""))) {
                    if (CollectionUtils.isNotEmpty(fragmentList)) {//当前分页列表不为空加载数据
                        for (i in fragmentList.indices) {
                            (fragmentList[i] as ScenceFragment).keyword = topLayout.findViewById<LSearchView>(R.id.searchView).searchEdit.text.toString()
                            if (fragmentList[i].isAdded) {
                                (fragmentList[i] as ScenceFragment).view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                            }
                        }
                    }
                }
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(topLayout.findViewById<LSearchView>(R.id.searchView).windowToken, 0)//隐藏键盘
                // Returning true consumes the search action; any other action id falls through to
                // false and keeps its default handling.
                return@setOnEditorActionListener true
            }
            false
        }


        // Same flow as the Enter key, except that the check runs on the unmodified text.
        topLayout.findViewById<LSearchView>(R.id.searchView).searchButton.setOnClickListener {
            if (RegexpUtils.isEmojiCanBlank(topLayout.findViewById<LSearchView>(R.id.searchView).searchEdit.text.toString())) {
                if (CollectionUtils.isNotEmpty(fragmentList)) {//当前分页列表不为空加载数据
                    for (i in fragmentList.indices) {
                        (fragmentList[i] as ScenceFragment).keyword = topLayout.findViewById<LSearchView>(R.id.searchView).searchEdit.text.toString()
                        if (fragmentList[i].isAdded) {
                            (fragmentList[i] as ScenceFragment).view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                        }
                    }
                }
            }
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(topLayout.findViewById<LSearchView>(R.id.searchView).windowToken, 0)//隐藏键盘
        }
        /// 添加tabs
        tabLayoutTop.tabGravity = XTabLayout.GRAVITY_FILL
        // If Constant.storeInformation is null, neither branch runs. The pager then gets an empty
        // list, no top tabs exist and the bottom tabs stay visible.
        fragmentList = ArrayList()
        //获取状态
        if (Constant.storeInformation != null) {
            // Manager: four pages whose state is null for page 0 and the page index otherwise.
            // This gives null, 1, 2 and 3 for the tabs labelled 全部, 出售中, 未上架 and 待重新上架 below.
            if (Constant.storeInformation.isIsStoreManager) {
                fragmentList.add(ScenceFragment())
                fragmentList.add(ScenceFragment())
                fragmentList.add(ScenceFragment())
                fragmentList.add(ScenceFragment())
                if (CollectionUtils.isNotEmpty(fragmentList)) {
                    for (i in fragmentList.indices) {
                        if (i == 0) {
                            if (fragmentList[0] is ScenceFragment) {
                                (fragmentList[0] as ScenceFragment).state = null
                            }
                        } else {
                            if (fragmentList[i] is ScenceFragment) {
                                (fragmentList[i] as ScenceFragment).state = i
                            }
                        }
                    }
                }
            } else {
                // Non-manager: a single page with state 1, the same value used by the manager's
                // second tab, and it is also labelled 出售中; the bottom action tabs are hidden.
                fragmentList.add(ScenceFragment())
                if (CollectionUtils.isNotEmpty(fragmentList)) {//当前分页列表不为空加载数据
                    for (i in fragmentList.indices) {
                        if (i == 0) {
                            if (fragmentList[0] is ScenceFragment) {
                                (fragmentList[0] as ScenceFragment).state = 1
                            }
                        }
                    }

                }
                tabLayoutBottom.visibility = View.GONE
            }
        }

        manager = supportFragmentManager
        adapter = MyFragmentAdapter(manager, fragmentList)
        myViewPager.adapter = adapter
        myViewPager.setScanScroll(true)
        // With at most four pages, a limit of 4 keeps every page within reach of the current one.
        // All pages therefore stay attached once laid out, and the isAdded checks in the refresh
        // loops find each of them.
        myViewPager.offscreenPageLimit = 4 //左右预加载

        // Creates one top tab per adapter page; the custom tab views set below replace their
        // default content.
        tabLayoutTop.setupWithViewPager(myViewPager)

        // 绑定tab
        tabLayoutTop.setOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabUnselected(p0: XTabLayout.Tab?) {

            }

            override fun onTabReselected(p0: XTabLayout.Tab?) {

            }

            override fun onTabSelected(tab: XTabLayout.Tab) {
                // Switches pages without the slide animation.
                myViewPager.setCurrentItem(tab.position, false)
            }
        })
        //设置Top样式
        if (Constant.storeInformation != null) {
            if (Constant.storeInformation.isIsStoreManager) {
                if (CollectionUtils.isNotEmpty(fragmentList)) {
                    for (i in fragmentList.indices) {
                        val tab = tabLayoutTop.getTabAt(i)
                        if (i == 0) {
                            tab?.setCustomView(R.layout.item_tablayout_product_top)
                            // The first tab's custom view is marked selected by hand, so its
                            // styling matches the page shown at start.
                            tab?.customView?.setSelected(true)
                            tab?.customView?.findViewById<TextView>(R.id.tab_text)?.text = "全部"
                        } else if (i == 1) {
                            tab?.setCustomView(R.layout.item_tablayout_product_top)
                            tab?.customView?.findViewById<TextView>(R.id.tab_text)?.text = "出售中"
                        } else if (i == 2) {
                            tab?.setCustomView(R.layout.item_tablayout_product_top)
                            tab?.customView?.findViewById<TextView>(R.id.tab_text)?.text = "未上架"
                        } else if (i == 3) {
                            tab?.setCustomView(R.layout.item_tablayout_product_top)
                            tab?.customView?.findViewById<TextView>(R.id.tab_text)?.text = "待重新上架"
                        }
                    }
                }
            } else {
                if (CollectionUtils.isNotEmpty(fragmentList)) {//当前分页列表不为空加载数据
                    for (i in fragmentList.indices) {
                        val tab = tabLayoutTop.getTabAt(i)
                        if (i == 0) {
                            tab?.setCustomView(R.layout.item_tablayout_product_top)
                            tab?.customView?.setSelected(true)
                            tab?.customView?.findViewById<TextView>(R.id.tab_text)?.text = "出售中"
                        }
                    }
                }
                tabLayoutBottom.visibility = View.GONE
            }
        }
        tabLayoutBottom.tabGravity = XTabLayout.GRAVITY_FILL
        // Bottom tabs act as buttons, not page selectors. The first tab is added as selected
        // before the listener is attached, so adding it opens nothing.
        for (i in 0 until 4) {
            val view = View.inflate(this, R.layout.item_tablayout_product_bottom, null)
            if (i == 0) {
                view.findViewById<TextView>(R.id.tab_text).text = "添加场景"
                tabLayoutBottom.addTab(tabLayoutBottom.newTab().setCustomView(view), true)
            } else if (i == 1) {
                view.findViewById<TextView>(R.id.tab_text).text = "批量管理"
                tabLayoutBottom.addTab(tabLayoutBottom.newTab().setCustomView(view))
            } else if (i == 2) {
                view.findViewById<TextView>(R.id.tab_text).text = "排序设置"
                tabLayoutBottom.addTab(tabLayoutBottom.newTab().setCustomView(view))
            } else if (i == 3) {
                view.findViewById<TextView>(R.id.tab_text).text = "分类管理"
                tabLayoutBottom.addTab(tabLayoutBottom.newTab().setCustomView(view))
            }
        }
        // 绑定tab
        tabLayoutBottom.setOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabUnselected(p0: XTabLayout.Tab?) {
            }

            // A tab stays selected after its screen is opened, so tapping it again only reaches
            // onTabReselected, which opens the same screen as onTabSelected. Position 0 starts
            // selected, so until another tab is chosen this is the only path that opens it.
            override fun onTabReselected(tab: XTabLayout.Tab?) {
                var position: Int? = tab?.position
                when (position) {
                    0 -> {//添加场景
                        this@ScenceActivity.gotoActivity(ScenceAgentActivity::class.java)
                    }
                   1 -> {//批量管理
                        this@ScenceActivity.gotoActivity(ScenceBatchManageActivity::class.java)
                    }
                   2 -> {//排序设置
                       this@ScenceActivity.gotoActivity(ScenceSortActivity::class.java)
                    }
                   3 -> {//分类管理
                        this@ScenceActivity.gotoActivity(ScenceClassifyManageActivity::class.java)
                    }

                }
            }

            // Fires when a different bottom tab is tapped; each position maps to the same screen
            // as in onTabReselected.
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                var position: Int? = tab?.position
                when (position) {
                    0 -> {//添加场景
                        this@ScenceActivity.gotoActivity(ScenceAgentActivity::class.java)
                    }
                    1 -> {//批量管理
                        this@ScenceActivity.gotoActivity(ScenceBatchManageActivity::class.java)
                    }
                    2 -> {//排序设置
                        this@ScenceActivity.gotoActivity(ScenceSortActivity::class.java)
                    }
                    3 -> {//分类管理
                        this@ScenceActivity.gotoActivity(ScenceClassifyManageActivity::class.java)
                    }

                }
            }
        })

        //排序
        val stringVO = StringVO()
        // QuickAdapter.convert compares item.string with the first two labels to hide the
        // direction icon, so renaming them changes how the bar renders.
        stringVO.string = "分类"
        listData.add(stringVO)
        val stringVO1 = StringVO()
        stringVO1.string = "最新"
        listData.add(stringVO1)
        val stringVO2 = StringVO()
        stringVO2.string = "价格"
        listData.add(stringVO2)


        mAdapter = QuickAdapter()
        mAdapter.replaceData(listData)
        // Clears isSelected on every item before selecting the tapped one, so at most one sort
        // label is highlighted; notifyDataSetChanged at the end redraws the bar with the new
        // state.
        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                for (item in listData) {
                    item.isSelected = false
                }
                listData[position].isSelected = true
                // The category popup is anchored under the tapped item and shadowView is shown
                // behind it. The dismiss listener hides the shadow again, and the chosen category
                // comes back through selectedClassifyVOList.
                if (position == 0) {//分类
                    //选择类window处理
                    if (scenceClassifyDialogFragment == null) {
                        scenceClassifyDialogFragment = ScenceClassifyDialogFragment(this@ScenceActivity)
                        scenceClassifyDialogFragment?.myDialogFragment_Listener(this@ScenceActivity)
                    }
                    scenceClassifyDialogFragment?.popupWindowSort?.showAsDropDown(view, 0, 0)
                    shadowView.visibility = View.VISIBLE
                    scenceClassifyDialogFragment?.popupWindowSort?.setOnDismissListener {
                        shadowView.visibility = View.GONE
                    }

                } else if (position == 1) {//最新
                    // Newest: orderByRules 2 is written to all pages and the attached ones reload.
                    if (CollectionUtils.isNotEmpty(fragmentList)) {//当前分页列表不为空加载数据
                        for (i in fragmentList.indices) {
                            (fragmentList[i] as ScenceFragment).orderByRules = 2
                            if (fragmentList[i].isAdded) {
                                (fragmentList[i] as ScenceFragment).view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                            }
                        }

                    }
                } else if (position == 2) {//价格排序
                    // isSelected was set just above, so every tap on price reaches this toggle. It
                    // flips isAscending and sends the matching rule. Example: if isAscending is
                    // true it becomes false and rule 4 is sent; the next tap makes it true and
                    // sends rule 3.
                    if (listData[position].isSelected) {
                        if (listData[position].isAscending) {//降序
                            listData[position].isAscending = false
                            if (CollectionUtils.isNotEmpty(fragmentList)) {//当前分页列表不为空加载数据
                                for (i in fragmentList.indices) {
                                    (fragmentList[i] as ScenceFragment).orderByRules = 4
                                    if (fragmentList[i].isAdded) {
                                        (fragmentList[i] as ScenceFragment).view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                                    }
                                }
                            }
                        } else {//升序
                            listData[position].isAscending = true
                            if (CollectionUtils.isNotEmpty(fragmentList)) {//当前分页列表不为空加载数据
                                for (i in fragmentList.indices) {
                                    (fragmentList[i] as ScenceFragment).orderByRules = 3
                                    if (fragmentList[i].isAdded) {
                                        (fragmentList[i] as ScenceFragment).view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                                    }
                                }
                            }
                        }
                    }
                } else {
                    listData[1].isAscending = false
                }
                mAdapter.notifyDataSetChanged()
            }
        }

        // Three columns fit the three sort labels on one row.
        myRecycleview.layoutManager = GridLayoutManager(this, 3)
        myRecycleview.adapter = mAdapter

    }

    override fun onDestroy() {
        super.onDestroy()
        // Copied into a local val so that Kotlin can smart-cast the nullable property for the
        // isUnsubscribed check and the unsubscribe call.
        val rxSubscription = this.rxSubscription
        if (rxSubscription != null && !rxSubscription.isUnsubscribed) {
            rxSubscription.unsubscribe()
        }
    }

    override fun initData() {

    }

    override fun hideProgress() {
    }

    override fun initLayout(): Int {
        return R.layout.activity_scence
    }

    override fun showProgress() {
    }

    /**
     * Renders one sort label from the StringVO flags that the item click handler sets before
     * notifyDataSetChanged.
     */
    class QuickAdapter : BaseQuickAdapter<StringVO, BaseViewHolder>(R.layout.item_sorting2) {
        override fun convert(viewHolder: BaseViewHolder, item: StringVO) {
            viewHolder.setText(R.id.sortingText, item.string)
            // The direction icon is hidden for 分类 and 最新 and shown for any other label, so in this
            // bar only price shows it.
            if ("分类" == item.string || "最新" == item.string) {
                viewHolder.getView<View>(R.id.filtration).visibility = View.GONE

            } else {
                viewHolder.getView<View>(R.id.filtration).visibility = View.VISIBLE
            }
            // A selected item turns orange and shows the ascend or decline icon according to
            // isAscending. An unselected item is black and always shows the ascend icon, whatever
            // its isAscending value.
            if (item.isSelected) {
                viewHolder.setTextColor(R.id.sortingText, UIUtils.getResources().getColor(R.color.colorOrangeShallow))
                if (item.isAscending) {
                    viewHolder.setImageResource(R.id.filtration, R.drawable.image_ascend)
                } else {
                    viewHolder.setImageResource(R.id.filtration, R.drawable.image_decline)
                }
            } else {
                viewHolder.setTextColor(R.id.sortingText, UIUtils.getResources().getColor(R.color.colorBlack))
                viewHolder.setImageResource(R.id.filtration, R.drawable.image_ascend)
            }
        }
    }
}
