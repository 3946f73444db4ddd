/*
 * Shows a paged, pull-to-refresh list of scenes for the current store, optionally filtered by room
 * type and keyword, and lets the user mark scenes as selected. loadData sends currentPage with a
 * page size of 20; the refresh and load-more callbacks set currentPage before calling it. Page 1
 * replaces the adapter's rows and later pages append to them. Selections live in temporaryList and
 * are matched by spaceNo, so they are re-marked on items rebuilt by later loads. Each bind also
 * sets the host activity's select-all icon and flag, which requires the host to be
 * ScenceAgentActivity.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.scence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.SpaceVerticalItemDecoration
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.ScenceAgentVO
import com.sellavio.sceneGuide.ui.entities.ScencektVO
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.tencent.bugly.Bugly
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import kotlinx.android.synthetic.main.fragment_scence_agent.*
import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ScenceAgentFragment : BaseFragment() {
    /**
     * This is 1-based. A failed load-more moves it back so that the next attempt asks for the same
     * page again.
     */
    private var currentPage: Int = 1
    /**
     * This is assigned in initUI. loadData's callbacks use it, so loading must not begin before
     * onViewCreated has run.
     */
    lateinit var mAdapter: QuickAdapter
    /**
     * This filter and keyword are read on every loadData call. A null roomType or a blank keyword
     * is left out of the request entirely.
     */
    var roomType: Int? = null
    var keyword: String? = null
    /**
     * This list is shared by the adapter's toggle and by loadData's re-marking step. Entries are
     * compared only by spaceNo, never by object identity.
     */
    var temporaryList = mutableListOf<ScenceAgentVO>() // 用于存储在Fragment中选择的产品
    private var isViewCreated = false // 用于标记视图是否已经创建

    override fun lazyLoad() {
        // Data is loaded only when both flags are true. Both flags are then cleared, so later
        // calls do nothing until something sets them again.
        if (isViewCreated && isVisible) {
            loadData()
            isViewCreated = false
            isVisible = false
        }
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun returnData(repsonse: Any?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_scence_agent, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is set before lazyLoad so that a fragment that is already visible loads as soon
        // as its list and listeners exist.
        isViewCreated = true
        initUI()
        initUIEvent()
        lazyLoad()
    }

    private fun initUIEvent() {
        // This lets load-more fire even when the first page does not fill the screen.
        smartRefreshLayout.setEnableLoadmoreWhenContentNotFull(true)
        smartRefreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // A refresh always restarts from the first page, and the page-1 branch in onNext
                // then replaces the rows instead of appending to them.
                currentPage = 1
                loadData()
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                currentPage += 1
                loadData()
            }
        })
    }

    private fun initUI() {
        mAdapter = QuickAdapter()

        val layoutManager = LinearLayoutManager(Bugly.applicationContext)
        myRecyclerview.layoutManager = layoutManager

        myRecyclerview.addItemDecoration(
            SpaceVerticalItemDecoration(
                DensityUtil.convertDIP2PX(
                    Bugly.applicationContext,
                    5
                )
            )
        )
        val emptyView = LayoutInflater.from(Bugly.applicationContext)
            .inflate(R.layout.layout_emptyview, null)
        mAdapter.emptyView = emptyView
        myRecyclerview.adapter = (mAdapter)
        // Only spaceNo is copied into an otherwise empty ScencektVO. The detail screen receives it
        // under the "scenceVo" key.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            val vo = ScencektVO(null, null, null, null, null, null, null, null, null, null, null, null, null)
            vo.spaceNo = (mAdapter.data[position] as ScenceAgentVO).spaceNo
            bundle.putSerializable("scenceVo", vo)
            gotoActivity(ScenceDetailNoProxyActivity::class.java, bundle)
        }
    }

    fun loadData() {
        val map = HashMap<String, Any>()

        map["storeId"] = Constant.storeID
        map["pageNum"] = currentPage
        map["pageSize"] = 20
        // Optional filters are added only when present, so the request without filters asks for
        // all scenes in the store.
        roomType?.let {
            map.put("roomType", it)
        }
        if (StringUtils.isNotBlank(keyword)) {
            map.put("keyword", keyword ?: "")
        }

        LogUtil.Log("查询场景" + roomType + "====" + keyword + "===" + temporaryList.size)

        RetrofitUtil.getInstance()
            .agentScenceList(map, object :
                BaseSubscriber<BaseResponse<JSONObject>>() {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The layout is looked up from the fragment's view at callback time. If the
                    // view is gone, the safe calls make every finish call a no-op.
                    val layout = this@ScenceAgentFragment.view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                    // Undoing the increment keeps currentPage pointing at the last page that
                    // loaded. For example, a failed request for page 3 leaves currentPage at 2.
                    if (currentPage > 1) {
                        currentPage -= 1
                        layout?.finishLoadmore()
                    } else {
                        layout?.finishRefresh()
                    }
                }

                override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                    if (orderResponse.data != null) {
                        LogUtil.Log("查询场景" + orderResponse.data)
                        var data = orderResponse.data
                        // The "list" array is parsed with Gson into new objects, so isSelected
                        // starts out false. The loop below sets it again from temporaryList.
                        var list: MutableList<ScenceAgentVO>? =
                            Gson().fromJson(
                                data?.getJSONArray("list").toString(),
                                object : TypeToken<List<ScenceAgentVO>>() {}.type
                            )
                        if (currentPage == 1) {
                            list?.let { mAdapter.replaceData(it) }
                        } else {
                            list?.let { mAdapter.addData(it) }
                        }
                        // Every selected entry is compared with every item on this page, and both
                        // must have a non-empty spaceNo. When two items share a spaceNo, all
                        // matching items are marked.
                        if (CollectionUtils.isNotEmpty(temporaryList)) {
                            list?.let {
                                if (CollectionUtils.isNotEmpty(it))
                                    for (i in temporaryList.indices) {
                                        for (j in it.indices) {
                                            if (StringUtils.isNotEmpty(temporaryList.get(i).spaceNo) && StringUtils.isNotEmpty(
                                                    it.get(
                                                        j
                                                    ).spaceNo
                                                )
                                            ) {
                                                if (temporaryList.get(i).spaceNo == it.get(j).spaceNo) {
                                                    it.get(j).isSelected = true;
                                                }
                                            }
                                        }
                                    }
                            }
                        }

                        var pages: Int;
                        // A missing "pages" key is treated as 0, which leaves the load-more state
                        // unchanged.
                        pages = if (data != null && data.containsKey("pages")) {
                            data.getInteger("pages")
                        } else {
                            0
                        }
                        if (pages > 0) {
                            // For example, with pages = 3, pages 1 and 2 keep load-more enabled
                            // and page 3 marks it finished. A refresh resets this as currentPage
                            // goes back to 1.
                            this@ScenceAgentFragment.view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setLoadmoreFinished(
                                currentPage >= pages
                            )
                        }
                        // This finishes whichever spinner started the request, refresh for page 1
                        // and load-more otherwise.
                        if (currentPage == 1) {
                            this@ScenceAgentFragment.view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
                        } else {
                            this@ScenceAgentFragment.view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishLoadmore()
                        }
                    } else {
                        // When a response has no data, the spinner is still stopped, but
                        // currentPage is not rolled back as it is in onError.
                        val layout = this@ScenceAgentFragment.view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                        if (currentPage == 1) {
                            layout?.finishRefresh()
                        } else {
                            layout?.finishLoadmore()
                        }
                    }
                }
            })
    }

    /**
     * This is an inner class because the toggle handler reads and writes the fragment's
     * temporaryList and reaches the host activity.
     */
    inner class QuickAdapter :
        BaseQuickAdapter<ScenceAgentVO, BaseViewHolder>(R.layout.item_scence_agent) {
        override fun convert(helper: BaseViewHolder, item: ScenceAgentVO) {

            Glide.with(this@QuickAdapter.mContext).load(item.coverImage)
                .dontAnimate().centerCrop()
                .placeholder(R.drawable.placeholder_product_later)
                .error(R.drawable.product_nodata)
                .into(helper.getView(R.id.productIv) as ImageView)
            helper.setText(R.id.introduceText, "" + item.displayName)
            // For example, a displayPrice of 12.5 is shown as "¥ 12.50".
            helper.setText(R.id.price, "¥ " + DecimalFormat("0.00").format(item.displayPrice))
            // Only room types 1 and 2 have labels, and any other value clears the text so that a
            // recycled row shows no stale label.
            if (item.roomType == 1) {
                helper.setText(R.id.saleNumber, "类型：数字样板间/整屋")
            } else if (item.roomType == 2) {
                helper.setText(R.id.saleNumber, "类型：数字展厅")
            } else {
                helper.setText(R.id.saleNumber, "")
            }
            // Tapping the icon flips the item's isSelected flag and keeps temporaryList in step
            // with it. Deselecting removes every entry with the same spaceNo. The iterator's
            // remove avoids modifying the list while looping over it.
            helper.setOnClickListener(R.id.imageYes) { v: View? ->
                if (item.isSelected) {
                    LogUtil.Log("选中状态1")
                    item.isSelected = false
                    if (CollectionUtils.isNotEmpty(temporaryList)) {
                        var iterator = temporaryList.iterator()
                        while (iterator.hasNext()) {
                            var scenceAgentVO = iterator.next()
                            if (item.spaceNo == scenceAgentVO.spaceNo) {
                                iterator.remove()
                            }
                        }
                        for (i in temporaryList.indices) {
                            LogUtil.Log("选中状态========" + temporaryList.size)
                        }
                    }

                } else {
                    LogUtil.Log("选中状态2")
                    item.isSelected = true
                    temporaryList.add(item)
                }
                // All rows are rebound so that each icon, and the select-all state computed during
                // binding, reflects the new selection.
                notifyDataSetChanged()
            }

            // The icon is set on every bind, because recycled row views would otherwise keep the
            // previous item's state.
            if (item.isSelected) {
                LogUtil.Log("选中状态3")
                helper.setImageResource(R.id.imageYes, R.drawable.shoppingcart_button_selected)
            } else {
                LogUtil.Log("选中状态4")
                helper.setImageResource(R.id.imageYes, R.drawable.shoppingcart_button_noselected)
            }
            // Update the "ALL" selection status  更新“ALL”选择状态
            lists.clear()
            for (scenceAgentVO in data) {
                lists.add(item)
            }
            // The activity is cast to ScenceAgentActivity, so this adapter fails with a cast error
            // when the fragment is hosted anywhere else.
            if (CollectionUtils.isNotEmpty(lists)) {
                LogUtil.Log("测试选中数量" + lists.size + "===" + temporaryList.size + "===" + data.size)
                if (lists.size == temporaryList.size) {
                    (activity as ScenceAgentActivity).isAllChoose = true
                    (activity as ScenceAgentActivity).findViewById<ImageView>(R.id.selectButtonAll).setImageResource(R.drawable.shoppingcart_button_selected)
                } else {
                    (activity as ScenceAgentActivity).isAllChoose = false
                    (activity as ScenceAgentActivity).findViewById<ImageView>(R.id.selectButtonAll).setImageResource(R.drawable.shoppingcart_button_noselected)
                }
            } else {
                (activity as ScenceAgentActivity).isAllChoose = false
                (activity as ScenceAgentActivity).findViewById<ImageView>(R.id.selectButtonAll).setImageResource(R.drawable.shoppingcart_button_noselected)
            }

        }
    }

    /**
     * This list is cleared and refilled during every row bind, and nothing else reads it.
     */
    private val lists = ArrayList<ScenceAgentVO>()
}
