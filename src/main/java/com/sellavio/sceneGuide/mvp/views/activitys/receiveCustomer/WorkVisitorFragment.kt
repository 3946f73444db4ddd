/*
 * Lists a customer's work-browsing records page by page, twelve per request, with pull-to-refresh
 * and load-more. The caller sets salesclerkId and channelUserId, which loadData sends as the
 * salesclerk and creator filters. currentPage is the shared state: refresh resets it to 1 and
 * load-more increments it. The response callback uses it to choose between replacing and appending
 * rows and to stop the right indicator, and the error path rolls it back. Tapping a row opens
 * CommonWorkDetailActivity with the record's id and type.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.CommonWorkDetailActivity
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.SpaceVerticalItemDecoration
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.WorkVisitor
import com.sellavio.sceneGuide.ui.entities.WorkVisitorList
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.tencent.bugly.Bugly
import io.reactivex.observers.DisposableObserver
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import org.apache.commons.lang.StringUtils

private val ARG_PARAM1 = "param1"
private val ARG_PARAM2 = "param2"

class WorkVisitorFragment : BaseFragment() {

    override fun showProgress() {

    }

    override fun returnData(repsonse: Any?) {

    }


    /**
     * Set once the layout exists. lazyLoad requires it and clears it after loading, so the first
     * load happens only once.
     */
    private var isViewCreated = false
    /**
     * Sent as the salesclerkId filter, and as empty text when null.
     */
    var salesclerkId : String? = null
    /**
     * Sent as the creatorId filter, and as empty text when null.
     */
    var channelUserId: String? = null
    override fun hideProgress() {

    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_work_visitor, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before lazyLoad below, which returns early while it is false.
        isViewCreated = true

        initView()
        initUIEvent()
        lazyLoad()

    }

    /**
     * The 1-based number of the last requested page. Refresh resets it to 1, load-more advances
     * it, and a failed load-more steps it back.
     */
    private var currentPage = 1

    private fun initView() {

        // Allows load-more even when the first page does not fill the screen, so a short list can
        // still fetch the next page.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setEnableLoadmoreWhenContentNotFull(true)

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {


                override fun onRefresh(refreshlayout: RefreshLayout) {
                    currentPage = 1
                    loadData()
                }

                override fun onLoadmore(refreshlayout: RefreshLayout) {

                    currentPage += 1
                    currentPage
                    loadData()

                }
            })

        workAdapter = WorkAdapter()

        // The adapter shows this view in place of rows whenever its data list is empty.
        val infalte = LayoutInflater.from(Bugly.applicationContext).inflate(R.layout.layout_emptyview, null)
        workAdapter.emptyView = infalte

        var linearLayoutManager = LinearLayoutManager(Bugly.applicationContext)

        requireView().findViewById<RecyclerView>(R.id.myRecyclerView).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.myRecyclerView).addItemDecoration(
            SpaceVerticalItemDecoration(
                DensityUtil.convertDIP2PX(
                    Bugly.applicationContext,
                    5
                )
            )
        )
        requireView().findViewById<RecyclerView>(R.id.myRecyclerView).adapter = workAdapter



        // position indexes the adapter's data list. id and type go into the bundle only when they
        // are non-null, so the detail screen may receive neither.
        workAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

                val bundle = Bundle()
                (workAdapter.data[position] as WorkVisitor).dynamicId?.let { bundle.putInt("id", it) }
                (workAdapter.data[position] as WorkVisitor).type?.let { bundle.putInt("type", it) }

                gotoActivity(CommonWorkDetailActivity::class.java, bundle)

            }
        })

    }

    override fun lazyLoad() {
        // Loads only when the view exists and the fragment is visible; both flags are then
        // cleared, so later calls do nothing.
        if (!isViewCreated || !isVisible) return
        loadData()
        isViewCreated = false
        isVisible = false
    }

    private fun loadData() {
        val map: MutableMap<String, Any> = HashMap()

        map["storeId"] = Constant.storeID
        map["pageSize"] = 12
        map["pageNum"] = currentPage

        // Empty text stands in for null because the map's values are non-null Any.
        map["creatorId"] = channelUserId?:""

        map["salesclerkId"] = salesclerkId?:""


        RetrofitUtil.getInstance().DescribeDynamicUserBehaviorRecord(
            map,
            object : DisposableObserver<WorkVisitorList>() {
                override fun onNext(t: WorkVisitorList) {

                    LogUtil.Log("返回结果分页查询公开作品" + t.toString())
                    // Pages after the first are appended. Page 1 (or 0) replaces everything, so a
                    // refresh drops any pages loaded earlier.
                    if (currentPage != 1 && currentPage != 0) {

                        t.list?.let {
                            workAdapter.addData(it)
                        }
                    } else {
                        t.list?.let {
                            workAdapter.replaceData(it)
                        }
                    }
                    // Once the fragment's view is gone, requireView would throw, so the UI updates
                    // below are skipped; the adapter data above has already been updated.
                    if (view == null) return
                    // Example: with pages 3, load-more stays enabled after pages 1 and 2 and is
                    // marked finished once page 3 arrives; a total of zero or null leaves the flag
                    // unchanged.
                    t.total?.let {
                        if (it > 0) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                                .setLoadmoreFinished(
                                    currentPage >= (t.pages ?: 0)
                                )
                        }
                    }

                    // Stops whichever indicator started this request: refresh for page 1,
                    // load-more for later pages. The error path stops it as well.
                    if (currentPage > 0) {
                        if (currentPage == 1) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                        } else {
                            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadmore()
                        }
                    }

                }

                // Example: if loading page 3 fails, currentPage falls back to 2, so the next
                // load-more asks for page 3 again; a failed page 1 only stops the refresh
                // indicator. The view? lookup tolerates a destroyed view.
                override fun onError(e: Throwable) {
                    EfficacyJsonUtils.catchException(e)
                    val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                    if (currentPage > 1) {
                        currentPage -= 1
                        refreshLayout?.finishLoadmore()
                    } else {
                        refreshLayout?.finishRefresh()
                    }
                }

                override fun onComplete() {

                }
            })
    }

    private fun initUIEvent() {


    }

    private lateinit var workAdapter: WorkAdapter

    /**
     * Binds one browsing record: time, visit count, cover image and title, with the price view
     * hidden.
     */
    class WorkAdapter : BaseQuickAdapter<WorkVisitor, BaseViewHolder>(R.layout.time_line){
        override fun convert(viewHolder: BaseViewHolder, listBean: WorkVisitor) {

            // Cleared first because holders are recycled; otherwise a row without a usable time
            // would show a previous row's text.
            viewHolder.setText(R.id.time, "")
            listBean.createTime?.let {
                if (StringUtils.isNotEmpty(it)) {
                    // The text is parsed and re-printed with the same pattern and the GMT zone.
                    // Text that fails to parse leaves the time view empty.
                    val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss.SSSZ")

                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")


                    // Parsing and formatting use the same zone, so the printed fields match the
                    // parsed ones with no shift; parse(String) may stop before the end of the
                    // text, so anything after the seconds is dropped.
                    format.timeZone =
                        TimeZone.getTimeZone("GMT")

                    var date: Date? = null
                    try {
                        date = format.parse(listBean.createTime)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    LogUtil.Log("日期" + date + "===" + listBean.createTime)

                    date?.let {
                        var s = format.format(it)
                        viewHolder.setText(R.id.time, s)


                    }
                }
            }

            listBean.dayCount?.let {
                // For example, a dayCount of 3 yields 第3次在小程序浏览作品.
                viewHolder.setText(R.id.requestPath,  "第"+it+"次在小程序浏览作品")
            }

            // The no-data drawable is set first so that a record without a cover URL does not keep
            // a recycled row's image.
            viewHolder.setImageResource(R.id.image, R.drawable.product_nodata)
            listBean.workCoverImage?.let {


                // Glide shows the placeholder while loading and the no-data drawable if the load
                // fails; dontAnimate skips the fade-in.
                val apply = Glide.with(mContext)
                    .load(it)
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata)

                apply.into(viewHolder.getView<ImageView>(R.id.image))

            }

            // Reset for the same recycling reason as the time text, so a record without a title
            // shows nothing.
            viewHolder.setText(R.id.noticeTitle, "")
            listBean.dynamicTitle?.let {
            viewHolder.setText(R.id.noticeTitle, "" + it )
        }

            // Passing false to setGone hides the price view for every record.
            viewHolder.setGone(R.id.price, false)
        }



    }
}
