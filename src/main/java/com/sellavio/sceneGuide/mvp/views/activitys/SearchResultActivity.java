/*
 * Shows a paged list of visitor records that match a search query for the current store,
 * optionally limited to one salesclerk. initView reads the query and the salesclerk id from the
 * intent extras, and initData requests page 1. Pull-to-refresh, load-more and a "refresh" string
 * on the RxBus all go through getPage. processingData parses each reply, then replaces or extends
 * the adapter rows and sets the refresh layout's finished states from the server's page count. All
 * these paths share the page field, which moves forward before a load-more request and back again
 * if the request fails.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.VisitorVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.GlideRoundTransform;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchResultActivity extends BaseActivity {

    /**
     * Holds the page being requested, starting at 1. processingData reads this field, not the
     * request's own argument, so the field must already hold the number of the page being
     * answered.
     */
    private int page = 1;
    private QuickAdapter mAdapter;
    //数据
    protected List<VisitorVO.ListBean> mDataList;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    private TextView title;
    /**
     * Both values come from intent extras and stay null if no extras were passed. salesclerkId is
     * sent to the server only when it is not blank.
     */
    public String queryString;
    public String salesclerkId;
    /**
     * Created at most once in onResume and cancelled in onDestroy, so returning to the screen does
     * not add a second bus listener.
     */
    Subscription rxSubscription;
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initView() {
        //连接title的控件
        title = topLayout.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("搜索结果");
        // Extras are optional: without a bundle both fields remain null and the request goes out
        // with a null queryString.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            queryString = bundle.getString("queryString");
            salesclerkId =bundle.getString("salesclerkId");
        }
        initUI();
    }

    private void initUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);//这里用线性显示 类似于listview
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(ContextCompat.getColor(this,R.color.mainDivideColor),1, DensityUtil.convertDIP2PX(this,1),-1);
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Inflated without a parent. The adapter shows this view whenever its data list is empty,
        // for example after page 1 returns no rows.
        View empty_view = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        mAdapter.setEmptyView(empty_view);
        mRecyclerView.setAdapter(mAdapter);

        // Opens the client info screen for the tapped row. It passes the row's creator id, the
        // current salesclerk, the service type and, when present, the service state as an int.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("channelUserId" , mAdapter.getData().get(position).getCreateBy());
                bundle.putString("salesclerkId" ,salesclerkId);
                bundle.putString("customerServiceType" , mAdapter.getData().get(position).getCustomerServiceType());
                // The state extra is put only when the string is not blank, so ClientInfoActivity
                // may get no "state" key at all.
                if(StringUtils.isNotBlank(mAdapter.getData().get(position).getCustomerServiceState())){
                    bundle.putInt("state" , Integer.parseInt(mAdapter.getData().get(position).getCustomerServiceState()));
                }

                gotoActivity(ClientInfoActivity.class, bundle);
            }
        });

        // Lets load-more fire even when the rows do not fill the screen, for example when the
        // first page has only 3 rows.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        //下拉刷新 上拉加载
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // Refresh restarts from page 1, which makes processingData replace all rows
                // instead of appending.
                page = 1;
                getPage(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refresh) {
                // Increments the field before the call, so a list showing page 2 asks for page 3
                // and processingData treats the reply as page 3.
                getPage(++page);
            }
        });
    }

    private void getPage(int page) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("storeId", Constant.storeID);
        params.put("queryString", queryString);
        if(StringUtils.isNotBlank(salesclerkId)){
            params.put("salesclerkId",salesclerkId);
        }
        params.put("pageNum", page);
        // Each request asks for 9 rows.
        params.put("pageSize",9);
        RetrofitUtil.getInstance().getVisitorsList(params, new BaseSubscriber<BaseResponse<JSONObject>>() {

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Here page is the parameter. A failed refresh just stops the spinner. A failed
                // load-more sets the field back one step, for example from 3 to 2, so the next
                // pull asks for page 3 again.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    SearchResultActivity.this.page = page - 1;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                LogUtil.Log("获取店铺中全部访客" + String.valueOf(jsonObjectBaseResponse.getData()));
                JSONObject result = jsonObjectBaseResponse.getData();
                processingData(result);
            }
        });
    }

    /**
     * Turns one response into VisitorVO.ListBean rows and updates the list and the refresh layout.
     * A null json or missing keys give pages 0 and an empty row list.
     */
    public void processingData(JSONObject json) {
        Integer pages = 0;
        if (json != null && json.containsKey("pages")) {
            pages = json.getInteger("pages");
        }

        // A new list on each call, so addData gets only this page's rows.
        mDataList = new ArrayList<>();
        if (json != null && json.containsKey("list")) {
            JSONArray list = json.getJSONArray("list");
            if (CollectionUtils.isNotEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    JSONObject obj = (JSONObject) list.get(i);
                    // Each array element is cast to JSONObject and mapped onto a ListBean.
                    VisitorVO.ListBean keyWordsInfo = JSONObject.toJavaObject(obj, VisitorVO.ListBean.class);
                    mDataList.add(keyWordsInfo);
                }
            }
        }

        // Marks load-more as finished once the last page is reached. With pages 3, page 3 sets it.
        // With no "pages" key, pages is 0, so even page 1 sets it.
        if (page >= pages) {
            refreshLayout.setLoadmoreFinished(true);
        }

        // Page 1 replaces all rows. Later pages within range are appended below rows
        // already shown. A page past the last adds nothing.
        if (page == 1) {
            mAdapter.replaceData(mDataList);
            refreshLayout.finishRefresh();
            // Page 1 turns load-more back on only when more pages exist, undoing a finished state
            // left from earlier. With pages 3 it is turned on; with pages 1 it stays finished.
            if (page < pages) refreshLayout.setLoadmoreFinished(false);
        } else if (page <= pages) {
            mAdapter.addData(mDataList);
            refreshLayout.finishLoadmore();
        } else {
            // Past the last page, for example page 4 of 3, only the load-more spinner stops and
            // the rows stay as they are.
            refreshLayout.finishLoadmore();
        }
    }





    @Override
    public void initViewEvent() {

    }

    @Override
    public void initData() {
        // First load after the views are built. page is reset so that processingData treats the
        // reply as page 1.
        page = 1;
        getPage(1);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
    @Override
    public void onResume() {
        super.onResume();
        // Subscribes once per activity instance, even though onResume runs each time the screen
        // comes back to the foreground.
        if (null==rxSubscription){
            rxSubscription= RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String o) {
                            // Only the exact string "refresh" reloads page 1; any other String
                            // posted on the bus is ignored.
                            if ("refresh".equals(o)) {
                                page = 1;
                                getPage(page);
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Bus errors are received here and ignored instead of going unhandled.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the bus listener so it no longer calls getPage on this destroyed activity.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    //自定义adapter
    public class QuickAdapter extends BaseQuickAdapter<VisitorVO.ListBean, BaseViewHolder> {
        /**
         * Every row uses the item_mefans layout, and convert fills it in.
         */
        public QuickAdapter() {
            super(R.layout.item_mefans);
        }

        /**
         * Fills one row with a coloured timestamp plus an action label picked by request path, the
         * display name, the avatar and the customer-type tag.
         */
        @Override
        protected void convert(BaseViewHolder helper, VisitorVO.ListBean info) {
            if (info!= null) {
                //请求时间
                String str = DateUtil.getDateDetail(DateUtil.getTimeStamp(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm");
                // createTime is parsed as yyyy-MM-dd HH:mm:ss and shown as MM-dd HH:mm. It is then
                // joined with the action label in two font tags that Html.fromHtml renders.
                String html = null;
                // Paths must match exactly. Two paths share the product-in-scheme label and two
                // share the scheme label. Any other path gets the last, generic label.
                if(info.getRequestPath().equals("/shoppingcart/save")) {
                    html = "<font color='#FE5508'>" + str + "</font> <font color='#3F3F3F'>加入购物车</font>";
                }else if(info.getRequestPath().equals("/order/save")){
                    html = "<font color='#FE5508'>" + str + "</font> <font color='#3F3F3F'>拍下订单</font>";
                }else if(info.getRequestPath().equals("/store/works/get/list")){
                    html = "<font color='#FE5508'>" + str + "</font> <font color='#3F3F3F'>浏览方案列表</font>";
                }else if(info.getRequestPath().equals("/store/works/get/list/recommend")){
                    html = "<font color='#FE5508'>" + str + "</font> <font color='#3F3F3F'>浏览推荐方案列表</font>";
                }else if(info.getRequestPath().equals("/store/product/get/list")){
                    html = "<font color='#FE5508'>" + str + "</font> <font color='#3F3F3F'>浏览商品列表</font>";
                }else if(info.getRequestPath().equals("/store/product/get/detail")){
                    html = "<font color='#FE5508'>" + str + "</font> <font color='#3F3F3F'>浏览商品</font>";
                }else if(info.getRequestPath().equals("/wx/small/program/message/event/callback")){
                    html = "<font color='#FE5508'>" + str + "</font> <font color='#3F3F3F'>向客服咨询</font>";
                }else if(info.getRequestPath().equals("/store/works/get/detail/product/list") || info.getRequestPath().equals("/salesclerk/works/get/detail/product/list")){
                    html = "<font color='#FE5508'>" + str + "</font> <font color='#3F3F3F'>浏览方案中的商品</font>";
                }else if(info.getRequestPath().equals("/store/works/get/detail") || info.getRequestPath().equals("/salesclerk/works/get/detail")){
                    html = "<font color='#FE5508'>" + str + "</font> <font color='#3F3F3F'>浏览方案</font>";
                }else{
                    html = "<font color='#FE5508'>" + str + "</font> <font color='#3F3F3F'>浏览了小程序</font>";
                }
                if(html!=null) {
                    helper.setText(R.id.fansTime, Html.fromHtml(html));
                }
                //昵称
                if(StringUtils.isNotBlank(info.getNoteName())){
                    // A non-blank note name is shown in place of the nickname.
                    helper.setText(R.id.fansName, info.getNoteName());
                }else {
                    helper.setText(R.id.fansName, info.getNickName());
                }
                //头像
                if (info.getAvatarUrl() != null) {
                    // Rounds the avatar's corners by 3 and shows the default head image while it
                    // loads or if it fails. A null URL loads the default image directly.
                    Glide.with(mContext).load(info.getAvatarUrl())
                            .transform(new GlideRoundTransform(SearchResultActivity.this, 3))
                            .placeholder(R.drawable.loginhead)
                            .error(R.drawable.loginhead)
                            .into((ImageView) helper.getView(R.id.fansImg));
                } else {
                    Glide.with(mContext).load(R.drawable.loginhead)
                            .transform(new GlideRoundTransform(SearchResultActivity.this, 3))
                            .into((ImageView) helper.getView(R.id.fansImg));
                }
                // Types "1" and "2" each get a tag text. Any other or blank value sets an empty
                // string, which clears text left over from a recycled row.
                if(StringUtils.isNotBlank(info.getCustomerServiceType())){
                    if(info.getCustomerServiceType().equals("1")){
                        helper.setText(R.id.state, "我报备的客户");
                    }else if(info.getCustomerServiceType().equals("2")){
                        helper.setText(R.id.state, "我参与的客户");
                    }else{
                        helper.setText(R.id.state, "");
                    }
                }else {
                    helper.setText(R.id.state, "");
                }

            }
        }
    }
}
