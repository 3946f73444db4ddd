/*
 * Shows a paged list of visitors who viewed one work, fetched from the server and shown in a
 * RecyclerView with pull-to-refresh and load-more. initView sets up the list and adapter, initData
 * reads the work id from the intent and loads the first page, and initViewEvent wires refresh and
 * load-more. Both gestures change the shared currentPage before calling loadData, and the response
 * handler uses that value to decide between replacing and appending rows. Each row shows the
 * visitor's avatar, visit count and time, plus a chat button that opens a chat window when the
 * visitor has a chat session.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.MineWorksBrowseList
import com.sellavio.sceneGuide.ui.entities.MineWorksListData
import com.sellavio.sceneGuide.ui.entities.SessionListVO
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.DateUtil
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.tencent.bugly.Bugly
import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.activity_vistor_browse.*

/**
 * 作品浏览记录
 */
class MineWorkVistorBrowseActivity : BaseActivity() {
    private lateinit var aboutProductAdapter : AboutProductAdapter
    // Shared between the gesture handlers and loadData: set to 1 on refresh and incremented on
    // load-more before each request, so its value tells the response handlers which kind of load
    // is finishing.
    private var currentPage =1  //当前第几页
    private var id: Long? = 0

    override fun initLayout(): Int {
       return R.layout.activity_vistor_browse
    }
    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initView() {
        topLayout.findViewById<TextView>(R.id.title).setVisibility(View.VISIBLE)
        topLayout.findViewById<TextView>(R.id.title).setText("作品访客记录")

        //获取展示的布局风格
        val layoutManager = LinearLayoutManager(this)
        vistorRecyclerView.setLayoutManager(layoutManager)
        vistorRecyclerView.addItemDecoration(SpaceVerticalItemDecoration(
            DensityUtil.convertDIP2PX(
                applicationContext,
                5
            )
        ))
        //进行绑定
        aboutProductAdapter = AboutProductAdapter()
        //设置空视图
        val emptyView = LayoutInflater.from(Bugly.applicationContext).inflate(R.layout.layout_emptyview, null)
        aboutProductAdapter.setEmptyView(emptyView)
        vistorRecyclerView.setAdapter(aboutProductAdapter)

    }

    override fun initData() {
        val bundle = intent.extras
        // Falls back to 0 when the "id" key is missing, and becomes null if the intent has no
        // extras at all; the value is sent as dynamicId.
        id = bundle?.getLong("id",0)

        loadData()
    }

    private fun loadData() {
        val map= HashMap<String,Any?>()
        map.put("pageSize",12)
        map.put("pageNum",currentPage)
        map.put("dynamicId",id)
        // Sent as null when Constant.salesclerkInfoVO is not set.
        map.put("storeUserId",Constant.salesclerkInfoVO?.id)
        RetrofitUtil.getInstance().DescribeDynamicVisitorByPage(map,object : DisposableObserver<WorkEntity<MineWorksListData>>(){
            override fun onError(e: Throwable) {
                  EfficacyJsonUtils.catchException(e);
                  // Load-more increments currentPage before the request, so a failure steps it
                  // back; the next load-more then asks for the same page again instead of skipping
                  // it.
                  if (currentPage > 1) {
                      currentPage--
                      smartRefreshLayout.finishLoadmore()
                  } else {
                      smartRefreshLayout.finishRefresh()
                  }
            }

            override fun onComplete() {

            }

            override fun onNext(t: WorkEntity<MineWorksListData>) {
                LogUtil.Log("返回结果作品浏览数我的作品"+t.data)
                // Page 1 (or 0) replaces the adapter's rows, and any later page appends; a null
                // list leaves the rows unchanged.
                if (currentPage == 0 || currentPage ==1) {
                    t.data.list?.let { aboutProductAdapter.replaceData(it) }
                } else {
                    t.data.list?.let { aboutProductAdapter.addData(it) }
                }
                // The no-more-data flag is only updated when the server reports at least one
                // record. For example, with pages = 3, pages 1 and 2 keep load-more open, while
                // page 3 closes it.
                if(t.data.total>0){
                    if (currentPage < t.data.pages) {
                        smartRefreshLayout.setLoadmoreFinished(false)
                    } else {
                        smartRefreshLayout.setLoadmoreFinished(true)
                    }
                }
                // Ends whichever indicator is running: refresh for page 1 and load-more for later
                // pages.
                if (currentPage > 0) {
                    if (currentPage == 1) {
                        smartRefreshLayout.finishRefresh()
                    } else {
                        smartRefreshLayout.finishLoadmore()
                    }
                }
            }

        })

    }

    override fun initViewEvent() {
        // Lets load-more trigger even when the first page is too short to fill the screen.
        smartRefreshLayout.setEnableLoadmoreWhenContentNotFull(true)
        smartRefreshLayout.setOnRefreshLoadmoreListener(object :OnRefreshLoadmoreListener{
            override fun onRefresh(refreshlayout: RefreshLayout) {
                currentPage = 1
                loadData()
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                currentPage++
                loadData()
            }
        })
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }


    inner class AboutProductAdapter :
        BaseQuickAdapter<MineWorksBrowseList, BaseViewHolder>(R.layout.item_about_product) {

        override fun convert(
            viewHolder: BaseViewHolder, item: MineWorksBrowseList
        ) {
            //设置获取的数据
            viewHolder.setText(R.id.nickName,item.nickName?:"")
            // 加载头像
            Glide.with(mContext).load(item.avatarUrl?:"").dontAnimate().placeholder(R.drawable.placeholder_product_later)
                .bitmapTransform(GlideCircleTransform(mContext))
                .error(R.drawable.product_nodata)
                .into(viewHolder.getView<ImageView>(R.id.productIv))
            //第X次浏览作品
            var countText =viewHolder.getView<TextView>(R.id.counts)
            // Builds text such as "7次" from the visit count; the span below enlarges everything
            // except the trailing character.
            countText.text = item.number?.toString()+"次"
            var  span =  SpannableStringBuilder( countText.text.toString());
            val bigSize = AbsoluteSizeSpan(24, true)
            // For "7次" the length is 2, so the span covers index 0 to 1 and only "7" is drawn at
            // 24dp, because the second argument makes the size density-independent.
            span.setSpan(bigSize, 0, countText.text.length -1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            countText.text = span

            // Parses createTime with the pattern "yyyy-MM-dd HH:mm:ss" and reformats it as "MM-dd
            // HH:mm". For example, "2020-05-01 13:45:00" becomes "05-01 13:45", followed by the
            // visit-count phrase.
            viewHolder.setText(R.id.productContent,DateUtil.getDateDetail(DateUtil.getTimeStamp(item.createTime,"yyyy-MM-dd HH:mm:ss"),"MM-dd HH:mm")+" "+"第"+item.number?.toString()+"次"+" "+"浏览作品")
            // With BaseQuickAdapter's setGone, passing true makes the chat button visible and
            // false hides it, so the button appears only for rows that have a chatSessionId.
            item.chatSessionId?.let { chatSessionId ->
                viewHolder.setGone(R.id.chatTv,true)
                viewHolder.setOnClickListener(R.id.chatTv, View.OnClickListener {
                    val dataBean = SessionListVO.ListBean()
                    var participantsBean = SessionListVO.ListBean.ParticipantsBean()
                    var sgpChannelUserInfoBean = SessionListVO.ListBean.ParticipantsBean.SgpChannelUserInfoBean()
                    sgpChannelUserInfoBean.avatarUrl = item.avatarUrl
                    sgpChannelUserInfoBean.nickName = item.nickName
                    participantsBean.id = item.visitorChannelUserId
                    participantsBean.sgpChannelUserInfo = sgpChannelUserInfoBean
                    dataBean.participants = arrayListOf()
                    dataBean.participants.add(participantsBean)
                    // The session id, together with a single participant built from the visitor's
                    // avatar, nickname and channel user id, forms the ListBean that
                    // ChatWindowActivity receives serialized under the key "ListBean".
                    dataBean.id = chatSessionId
                    //打开聊天窗口
                    val bundle = Bundle()
                    bundle.putSerializable("ListBean", dataBean)
                    LogUtil.Log("发消息" + dataBean.toString())
                    gotoActivity(ChatWindowActivity::class.java, bundle)
                })
            } ?: viewHolder.setGone(R.id.chatTv,false)

        }
    }
}
