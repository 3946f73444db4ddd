/*
 * Shows a paged list of the visitors who viewed one shared work, whose id comes from the intent
 * extras. initView sets the title, the list layout, the adapter and its empty view. initViewEvent
 * ties pull-to-refresh and load-more to resetting or advancing currentPage before calling
 * loadData, and initData reads the id and loads the first page. loadData asks for 12 rows per
 * page. It replaces the adapter data for the first page and appends it otherwise, then updates
 * whether more pages remain and stops the matching refresh or load-more animation.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.mvp.views.activitys.ChatWindowActivity
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.GlideCircleTransform
import com.sellavio.sceneGuide.ui.component.SpaceVerticalItemDecoration
import com.sellavio.sceneGuide.ui.component.TopLayout
import com.sellavio.sceneGuide.ui.entities.MineWorksBrowseList
import com.sellavio.sceneGuide.ui.entities.MineWorksListData
import com.sellavio.sceneGuide.ui.entities.SessionListVO
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.DateUtil
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.tencent.bugly.Bugly

import io.reactivex.observers.DisposableObserver

class MineShareWorkVistorBrowseActivity : BaseActivity() {

    /**
     * Shared by the refresh listener and loadData. It is advanced before a load-more request and
     * rolled back by onError if that request fails.
     */
    private var currentPage = 1 //  当前的页码标识符
    /**
     * Set in initData from the "id" extra and sent as "shareId". It becomes null when the intent
     * carries no extras.
     */
    private var id: Long? = 0  //  接受传递的分享作品展示ID
    private lateinit var aboutProductAdapter: AboutProductAdapter

    override fun initLayout(): Int {
        return R.layout.activity_vistor_browse
    }

    /**
     * Each row shows the visitor's nickname, a circular avatar, the visit count and the visit
     * time. It also shows a chat button, but only when the row has a chat session id.
     */
    inner class AboutProductAdapter : BaseQuickAdapter<MineWorksBrowseList, BaseViewHolder>(R.layout.item_about_product) {
        override fun convert(viewHolder: BaseViewHolder, item: MineWorksBrowseList) {
            viewHolder.setText(R.id.nickName, item.nickName ?: "")
            Glide.with(this.mContext)
                    .load(item.avatarUrl ?: "")
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later)
                    .bitmapTransform(GlideCircleTransform(mContext))
                    .error(R.drawable.product_nodata)
                    .into(viewHolder.getView<ImageView>(R.id.productIv))

            var textView = viewHolder.getView<TextView>(R.id.counts)
            textView.text = item.number?.toString() + "次"//查看次数
            val sql = textView.text.toString()
            val builder = SpannableStringBuilder(sql)
            // The span covers every character but the last. For "15次", "15" is drawn at 24dp and
            // "次" keeps the TextView's own size.
            builder.setSpan(AbsoluteSizeSpan(24, true), 0, textView.text.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = builder

            // createTime is parsed with the full pattern and reformatted without year or seconds.
            // "2023-05-01 14:30:00" becomes "05-01 14:30 第15次 浏览作品" when the count is 15.
            viewHolder.setText(R.id.productContent, DateUtil.getDateDetail(DateUtil.getTimeStamp(item.createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm") + " 第" + item.number?.toString() + "次" + " 浏览作品")


            // Copying the id to a local val lets it smart-cast to non-null inside the click
            // listener.
            val chatSessionId = item.chatSessionId
            if (chatSessionId != null) {//聊天
                // In this adapter library true makes the view visible. Both branches set
                // visibility because recycled holders keep the state of their previous row.
                viewHolder.setGone(R.id.chatTv, true)
                viewHolder.setOnClickListener(R.id.chatTv, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Builds a minimal session holding only the session id and one
                        // participant, the visitor with their avatar and nickname. It is passed to
                        // the chat screen as a Serializable under "ListBean".
                        var _listBean = SessionListVO.ListBean()
                        val participantsBean = SessionListVO.ListBean.ParticipantsBean()
                        val sgpChannelUserInfoBean = SessionListVO.ListBean.ParticipantsBean.SgpChannelUserInfoBean()
                        sgpChannelUserInfoBean.avatarUrl = item.avatarUrl
                        sgpChannelUserInfoBean.nickName = item.nickName
                        participantsBean.id = item.visitorChannelUserId
                        participantsBean.sgpChannelUserInfo = sgpChannelUserInfoBean
                        _listBean!!.participants = ArrayList<SessionListVO.ListBean.ParticipantsBean>()
                        _listBean!!.participants.add(participantsBean)
                        _listBean!!.id = chatSessionId
                        val bundle = Bundle()
                        bundle.putSerializable("ListBean", _listBean)
                        LogUtil.Log("发消息" + _listBean.toString())
                        gotoActivity(ChatWindowActivity::class.java, bundle)
                    }
                })
            } else {//不可点击聊天
                viewHolder.setGone(R.id.chatTv, false)
            }

        }
    }

    override fun hideProgress() {

    }

    override fun initView() {

        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.title).text = "作品访客记录"

        val manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.vistorRecyclerView).layoutManager = manager
        // Adds 5dp of spacing between rows, converted to pixels for the decoration.
        findViewById<RecyclerView>(R.id.vistorRecyclerView).addItemDecoration(SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(applicationContext, 5)))

        aboutProductAdapter = AboutProductAdapter()
        // The view is inflated without a parent. The adapter shows it in place of rows whenever
        // its data is empty.
        val inflate = LayoutInflater.from(Bugly.applicationContext).inflate(R.layout.layout_emptyview, null)

        aboutProductAdapter.setEmptyView(inflate)
        findViewById<RecyclerView>(R.id.vistorRecyclerView).adapter = aboutProductAdapter
    }

    override fun initViewEvent() {

        // Allows load-more even when the first page does not fill the screen.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadmoreWhenContentNotFull(true)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Resetting to 1 makes onNext replace the list instead of appending to it.
                currentPage = 1
                loadData()
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                currentPage++
                loadData()
            }
        })
    }

    override fun setupActivityComponent(appComponent: AppComponent?) {

    }

    override fun initData() {

        // The default of 0 applies only when extras exist but have no "id".
        id = intent.extras?.getLong("id", 0)
        loadData()
    }

    override fun showProgress() {

    }

    private fun loadData() {
        val map = HashMap<String, Any?>()
        // Requests 12 rows per page, using the 1-based page counter.
        map["pageSize"] = 12
        map["pageNum"] = currentPage
        map["shareId"] = id
        RetrofitUtil.getInstance().DescribeDynamicShareVisitorByPage(map, object : DisposableObserver<WorkEntity<MineWorksListData>>() {
            override fun onError(e: Throwable) {
                EfficacyJsonUtils.catchException(e)
                // A failed first page only ends the refresh. For a later page the counter is
                // stepped back, so the next load-more asks for the same page again.
                if (currentPage <= 1) {
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                } else {
                    currentPage--
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadmore()
                }
            }

            override fun onComplete() {

            }

            override fun onNext(t: WorkEntity<MineWorksListData>) {

                LogUtil.Log("返回结果作品浏览数我的分享作品" + t.data)

                // Page 0 is also treated as a first page, so its rows replace the current data. A
                // null list leaves the adapter unchanged.
                if (currentPage == 1 || currentPage == 0) {//第一页热和刷新整体均适用
                    t.data.list?.let {
                        aboutProductAdapter.replaceData(it)
                    }
                } else {
                    t.data.list?.let {
                        aboutProductAdapter.addData(it)
                    }
                    }

                // For example, with pages = 3 and currentPage = 3, load-more is marked finished.
                // When total is 0, the finished flag keeps its previous value.
                if (t.data.total > 0) {
                    //尾页
                    if (currentPage < t.data.pages) {
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setLoadmoreFinished(false)
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setLoadmoreFinished(true)
                    }

                }
                // Stops whichever animation started this request: refresh for page 1, load-more
                // for later pages.
                if (currentPage > 0) {
                    if (currentPage == 1) {
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadmore()
                    }
                }
            }

        })
    }
}
