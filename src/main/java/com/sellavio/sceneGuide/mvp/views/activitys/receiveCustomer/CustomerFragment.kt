/*
 * Hosts two customer lists in a tabbed pager and lets the user filter both by shop assistant or
 * search the one on screen. onViewCreated sets up the top bar and the filter button, then lazyLoad
 * builds the child fragments once and binds them to the tabs. The filter button opens a
 * full-screen popup whose list pages through assistants with loadRole, fifteen per request, into
 * mAdapter. Picking an entry, the manager button or the all button writes salesclerkId into both
 * children and refreshes them, while the search box writes a query into the child chosen by
 * currentTag. fragmentList is only assigned in loadData, so every listener that indexes it relies
 * on lazyLoad having run first.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alibaba.fastjson.JSONObject
import com.androidkun.xtablayout.XTabLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.adapter.MyFragmentAdapter
import com.sellavio.sceneGuide.ui.application.AppApplication
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.SubAccountVO
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import kotlinx.android.synthetic.main.fragment_customer.*

import org.apache.commons.collections.CollectionUtils

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"


class CustomerFragment : BaseFragment() {

    /**
     * Set in onViewCreated and cleared by lazyLoad after loading, so loadData runs once for each
     * created view.
     */
    private var isViewCreated: Boolean = false
    private lateinit var fragmentList: ArrayList<Fragment>
    /**
     * Assistant id currently used as the filter; it is copied into both child fragments whenever
     * it changes.
     */
    var salesclerkId: String = ""
    /**
     * The inflated root, kept so the assistant popup has a view to be shown over.
     */
    private lateinit var viewParent: View
    /**
     * Replaced by a new adapter each time the popup opens; loadRole fills whichever adapter it
     * holds when a response arrives.
     */
    private lateinit var mAdapter: AssistantAdapter
    /**
     * Position of the selected tab, changed only by the tab listener; the search action uses it to
     * pick the child fragment. It starts at 0, which matches the tab that loadData leaves
     * selected.
     */
    private var currentTag = 0
    private var adapter: MyFragmentAdapter? = null
    private var manager: FragmentManager? = null

    /**
     * Loads only while both the view-created flag and visibility are set, then clears both, so
     * later calls do nothing until they are set again.
     */
    override fun lazyLoad() {
        if (isViewCreated && isVisible) {
            loadData()

            isViewCreated = false
            isVisible = false
        }
    }


    private fun loadData() {

        // Order matters: every other part of this class casts index 0 to PrivateCustomerFragment
        // and index 1 to ConnectVisitorFragment.
        fragmentList = ArrayList()
        fragmentList.add(PrivateCustomerFragment())
        fragmentList.add(ConnectVisitorFragment())


        // Two tabs are added, one for each child fragment, before the pager is bound.
        tabLayoutTop.addTab(tabLayoutTop.newTab())
        tabLayoutTop.addTab(tabLayoutTop.newTab())

        manager = childFragmentManager

        // The child fragment manager is passed in, so the pager's pages belong to this fragment.
        adapter = MyFragmentAdapter(manager!!, fragmentList)

        myViewPager.adapter = adapter
        myViewPager.setScanScroll(true)
        tabLayoutTop.setupWithViewPager(myViewPager)
        tabLayoutTop.getTabAt(0)?.text = "私客"
        tabLayoutTop.getTabAt(1)?.text = "网店访客"
        // Selecting the second tab and then the first leaves the first one selected; the listener
        // below is not attached yet, so currentTag keeps its initial 0.
        tabLayoutTop.getTabAt(1)?.select()
        tabLayoutTop.getTabAt(0)?.select()

        // Keeps currentTag in step with the tab and moves the pager to it; a reselect does the
        // same.
        tabLayoutTop.setOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: XTabLayout.Tab) {
                currentTag = tab.position
                myViewPager.setCurrentItem(tab.position)
            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {
            }

            override fun onTabReselected(tab: XTabLayout.Tab) {
                currentTag = tab.position

                myViewPager.setCurrentItem(tab.position)
            }
        })

    }


    override fun hideProgress() {
        TODO("Not yet implemented")
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view: View = inflater.inflate(R.layout.fragment_customer, container, false)
        viewParent = view
        return view

    }


    /**
     * isViewCreated must be set before lazyLoad so that the first load passes its check. initView
     * and initUIEvent only attach text and listeners, so they can run before the child fragments
     * exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        initView()
        initUIEvent()
        lazyLoad()
    }

    private fun initUIEvent() {
        // Each tap inflates a new popup and adapter and starts again from page 1.
        dressing.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Current page of the assistant list, shared with the refresh listener
                var page = intArrayOf(1)

                val view =
                        LayoutInflater.from(AppApplication.getContext())
                                .inflate(R.layout.layout_popwindow_assistant, null)
                // A focusable full-screen popup; INPUT_METHOD_NEEDED and ADJUST_RESIZE let the
                // keyboard appear and resize it.
                val window = PopupWindow(
                        view,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        true
                )
                window.animationStyle = R.style.mypopwindow_anim_style
                window.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
                window.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                // The background drawable, together with isOutsideTouchable, lets a touch outside
                // the content dismiss the popup.
                window.setBackgroundDrawable(ColorDrawable())
                window.isOutsideTouchable = true
                window.showAtLocation(viewParent, Gravity.CENTER, 0, 0)

                val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.mRecyclerView)
                val shoManager: TextView = view.findViewById<TextView>(R.id.shoManager)
                val allAssistant: TextView = view.findViewById<TextView>(R.id.allAssistant)
                mAdapter = AssistantAdapter()
                mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
                // A staggered grid with one column, which lays the items out as a plain vertical
                // list.
                recyclerView.layoutManager =
                        StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                recyclerView.adapter = mAdapter
                mAdapter.onItemClickListener =
                        object : BaseQuickAdapter.OnItemClickListener {
                            override fun onItemClick(
                                    adapter: BaseQuickAdapter<*, *>?,
                                    view: View?,
                                    position: Int
                            ) {

                                // The tapped assistant's id becomes the filter and its nickname
                                // the button label. The id is then pushed into both children and a
                                // refresh is started on each child's SmartRefreshLayout, which
                                // relies on both children's views having been created.
                                salesclerkId = mAdapter.data[position].id
                                dressing.setText(mAdapter.data[position].sgpChannelUserInfo.nickName)
                                (fragmentList[0] as PrivateCustomerFragment).salesclerkId = salesclerkId
                                (fragmentList[0] as PrivateCustomerFragment).view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                                (fragmentList[1] as ConnectVisitorFragment).salesclerkId = salesclerkId
                                (fragmentList[1] as ConnectVisitorFragment).view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                                window.dismiss()
                            }
                        }



                val layout = view.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                // Allows load-more even when the first page does not fill the list.
                layout.setEnableLoadmoreWhenContentNotFull(true)
                layout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
                    override fun onRefresh(refreshlayout: RefreshLayout) {
                        // A pull to refresh always restarts at page 1, which makes loadRole
                        // replace the list rather than append to it.
                        page[0] = 1

                        loadRole(page[0], layout)
                    }

                    override fun onLoadmore(refreshlayout: RefreshLayout) {
                        // The next page follows from the 15-entry pages already shown.
                        page[0] = mAdapter.data.size / 15 + 1
                        // For example, with 30 entries shown the request is for 30 / 15 + 1 = 3.
                        loadRole(page[0], layout)
                    }
                })


                val closeDialog: View = view.findViewById(R.id.closeDialog)
                closeDialog.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        window.dismiss()
                    }
                })
                shoManager.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Filters by the id in Constant.salesclerkInfoVO, or by an empty id when
                        // that is null, and refreshes both children the same way an item tap does.
                        dressing.setText("店长")
                        salesclerkId = Constant.salesclerkInfoVO?.id ?: ""
                        (fragmentList[0] as PrivateCustomerFragment).salesclerkId = salesclerkId
                        (fragmentList[0] as PrivateCustomerFragment).view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                        (fragmentList[1] as ConnectVisitorFragment).salesclerkId = salesclerkId
                        (fragmentList[1] as ConnectVisitorFragment).view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                        window.dismiss()
                    }
                })

                allAssistant.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Sets the filter to an empty id and refreshes both children.
                        dressing.setText("全部")
                        salesclerkId = ""

                        (fragmentList[0] as PrivateCustomerFragment).salesclerkId = salesclerkId
                        (fragmentList[0] as PrivateCustomerFragment).view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                        (fragmentList[1] as ConnectVisitorFragment).salesclerkId = salesclerkId
                        (fragmentList[1] as ConnectVisitorFragment).view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                        window.dismiss()
                    }
                })

                // Loads the first page as soon as the popup is shown.
                loadRole(page[0], layout)

            }
        })
    }


    /**
     * Requests one page of shop assistants for Constant.storeID, fifteen per page, and feeds the
     * result into mAdapter and refreshLayout. Page 1 replaces the list and ends a refresh, while
     * any other page appends and ends a load-more. On error, the same page-1 test decides which
     * indicator to stop.
     */
    internal fun loadRole(page: Int, refreshLayout: SmartRefreshLayout) {
        val map = HashMap<String, Any>()

        map["storeId"] = Constant.storeID
        map["pageNum"] = page
        map["pageSize"] = 15
        RetrofitUtil.getInstance()
                .getShopAssistant(
                        map,
                        object : BaseSubscriber<BaseResponse<JSONObject>>() {
                            override fun onComplete() {
                                super.onComplete()
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                if (page == 1) {
                                    refreshLayout.finishRefresh()
                                } else {
                                    refreshLayout.finishLoadmore()
                                }
                            }

                            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                                LogUtil.Log("获取子账号列表" + orderResponse.data?.toJSONString())
                                if (orderResponse.data != null) {


                                    // pages stays 0 when the response lacks it, so every page,
                                    // including page 1, is then treated as the last.
                                    var pages = 0
                                    if (orderResponse.data != null && orderResponse.data.containsKey("pages")) {
                                        pages = orderResponse.data.getInteger("pages")
                                    }


                                    // For example, with pages = 3, page 3 turns load-more off,
                                    // while pages 1 and 2 leave it unchanged.
                                    if (page >= pages) {
                                        refreshLayout.setLoadmoreFinished(true)
                                    }


                                    // Each element of the list array is converted to a
                                    // SubAccountVO; a missing or empty array gives an empty page.
                                    var list: ArrayList<SubAccountVO> = ArrayList()

                                    val jsonArray = orderResponse.data!!.getJSONArray("list")
                                    if (CollectionUtils.isNotEmpty(jsonArray)) {

                                        var size = jsonArray.size;
                                        for (index in 0 until size) {
                                            val o = jsonArray[index]

                                            // The cast expects every array element to be a JSON
                                            // object.
                                            val vo: SubAccountVO = JSONObject.toJavaObject(o as JSONObject, SubAccountVO::class.java)
                                            list.add(vo)
                                        }
                                    }


                                    if (page == 1) {
                                        mAdapter.replaceData(list)
                                        refreshLayout.finishRefresh()
                                        // A new first page turns load-more back on when more pages
                                        // exist, clearing an earlier end-of-list state: pages = 3
                                        // turns it on, while pages = 1 leaves it off.
                                        if (page < pages) {
                                            refreshLayout.setLoadmoreFinished(false)
                                        }

                                    } else {
                                        mAdapter.addData(list)
                                        refreshLayout.finishLoadmore()
                                    }

                                }
                            }
                        })
    }

    /**
     * Binds each sub-account's channel nickname into the storeName view of the item_switchstore
     * row.
     */
    class AssistantAdapter :
            BaseQuickAdapter<SubAccountVO, BaseViewHolder>(R.layout.item_switchstore) {

        override fun convert(viewHolder: BaseViewHolder, subAccountVO: SubAccountVO) {
            val sgpChannelUserInfo = subAccountVO.sgpChannelUserInfo
            LogUtil.Log("获取子账号列表" + sgpChannelUserInfo.nickName)
            viewHolder.setText(R.id.storeName, subAccountVO.sgpChannelUserInfo.nickName)


        }

    }

    /**
     * Configures the shared top bar: it sets the title, shows the add button and the search box,
     * and hides the back button.
     */
    private fun initView() {
        topLayout.findViewById<TextView>(R.id.leftTitle).text = "客户"
        topLayout.findViewById<TextView>(R.id.leftTitle).visibility = View.VISIBLE

        // Skipped when the fragment has no context.
        context?.resources?.getColor(R.color.defaultNewText)?.let {
            topLayout.findViewById<TextView>(R.id.leftTitle).setTextColor(
                it
            )
        }

        topLayout.findViewById<ImageView>(R.id.scanButtonNew).visibility = View.VISIBLE
        topLayout.findViewById<ImageView>(R.id.scanButtonNew).setImageResource(R.drawable.addnewcustomer)

        topLayout.findViewById<LinearLayout>(R.id.searchLayout).visibility = View.VISIBLE
        topLayout.backButton.visibility = View.GONE
        topLayout.findViewById<EditText>(R.id.searchBarVisable).hint = "客户名称"
        // Opens CreateCustomerActivity with type 2 to add a customer.
        topLayout.findViewById<ImageView>(R.id.scanButtonNew).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent = Intent(activity, CreateCustomerActivity::class.java)
                intent.putExtra("type", 2)
                startActivity(intent)
            }
        })


        topLayout.findViewById<EditText>(R.id.searchBarVisable).setOnEditorActionListener(object :
                TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                // Only the search action is handled: the text becomes the query of the child for
                // the current tab, that child refreshes, and the keyboard is hidden.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val searchString: String = topLayout.findViewById<EditText>(R.id.searchBarVisable).text.toString()

                    // The size and type checks guard the casts; a currentTag other than 0 or 1
                    // changes neither child.
                    if (currentTag == 0 && CollectionUtils.isNotEmpty(fragmentList) && (fragmentList[0] is PrivateCustomerFragment)) {
                        (fragmentList[0] as PrivateCustomerFragment).queryString = searchString
                        (fragmentList[0] as PrivateCustomerFragment).view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                    }
                    if (currentTag == 1 && CollectionUtils.isNotEmpty(fragmentList) && (fragmentList[1] is ConnectVisitorFragment)) {
                        (fragmentList[1] as ConnectVisitorFragment).queryString = searchString
                        (fragmentList[1] as ConnectVisitorFragment).view!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoRefresh()
                    }

                    (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        topLayout.findViewById<EditText>(R.id.searchBarVisable).windowToken,
                        0
                    )
                }
                // Returns false even after a search, so the action is never reported as consumed.
                return false
            }
        })
    }

    override fun returnData(repsonse: Any?) {

    }

    override fun showProgress() {

    }
}
