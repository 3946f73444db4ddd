/*
 * Shows the store's schemes in a paged list whose rows can be dragged into a new order. initView
 * sets up the list, the drag listeners, the pull-to-refresh callbacks and a sort popup, and
 * initData then asks for page 1 through getPage. getPage sends a query built from the shared page
 * field. Its callback either replaces the adapter data (page 1) or appends to it, and closes the
 * matching refresh or load-more animation. Dragging a row swaps items in the adapter's own list
 * and pauses refresh and load more until the row is released.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.adapter.SchemeSortAdapter;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;

import rx.Observer;

public class SchemeSortActivity extends BaseActivity {
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.my_recyclerview)
    SwipeMenuRecyclerView myRecyclerview;
    @BindView(R.id.sortOrder)
    TextView sortOrder;
    @BindView(R.id.shadowView)
    RelativeLayout shadowView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sortTitle)
    TextView sortTitle;
    @BindView(R.id.finish)
    TextView finishButton;
    @BindView(R.id.emptyView)
    View emptyView;
    /**
     * Title text view inside the top bar; initView looks it up by id, since it is not a bound
     * field.
     */
    private TextView title;
    /**
     * The popup and its content view are built once in initView and reused each time the sort
     * control is tapped.
     */
    PopupWindow popupWindowSort;
    public SchemeSortAdapter mAdapter;
    private View parentView;
    /**
     * One-based number of the page last requested. Refresh, load more, getPage and its callback
     * all read and change it.
     */
    public int page = 1;

    @Override
    public void initView() {
        title = topLayout.findViewById(R.id.title);
        title.setText("排序设置");
        title.setVisibility(View.VISIBLE);
        sortOrder.setVisibility(View.INVISIBLE);
        sortTitle.setVisibility(View.INVISIBLE);
        // 使用默认的布局管理器，就是 LinearLayoutManager。
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SchemeSortActivity.this);
        myRecyclerview.setLayoutManager(linearLayoutManager);// 布局管理器。
        myRecyclerview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor)));// 分割线。
        //设置当前item状态监听
        myRecyclerview.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // While a row is dragged, refresh and load more are both switched off so the drag
                // is not read as a pull gesture. They come back once the row returns to idle. The
                // swipe state changes nothing.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    refreshLayout.setEnableLoadmore(false);
                    refreshLayout.setEnableRefresh(false);
                } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    refreshLayout.setEnableLoadmore(true);
                    refreshLayout.setEnableRefresh(true);
                }
            }
        });
        myRecyclerview.setOnItemMoveListener(new OnItemMoveListener() { // Item拖拽移动监听。
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Returning false refuses the move, so a row is never swapped with a row of
                // another view type.
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                    return false;
                }

                // 得到Item原来的position。
                int fromPosition = srcHolder.getAdapterPosition() - myRecyclerview.getHeaderItemCount();
                // 得到目标Item的position。
                int toPosition = targetHolder.getAdapterPosition() - myRecyclerview.getHeaderItemCount();
                // 向Adapter提供数据的集合中交换不同position的Item。
                Collections.swap(mAdapter.mDataList, fromPosition, toPosition);

                // 更新Adapter，这样RecyclerView才显示最新的顺序。
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;// 返回true表示处理了，返回false表示你没有处理。
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }

        });

        //item监听
        myRecyclerview.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
            }
        });

        // createAdapter hands over myRecyclerview, so this must run after that field is bound.
        mAdapter = createAdapter();

        myRecyclerview.setAdapter(mAdapter);  // 设置数据接口。
        // Lets load more fire even when the rows do not fill the screen, for example when the
        // first page holds only a few items.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh goes back to page 1, so its result replaces the whole list.
                page = 1;
                getPage(1);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load more advances page before the request. The error path steps it back, so
                // after a failed load of page 3 the next attempt asks for page 3 again.
                page++;
                getPage(page);
            }
        });
        // The content is inflated without a parent, so its width and height come from the popup
        // settings below.
        parentView = (LayoutInflater.from(this).inflate(R.layout.dialog_content_sort, null));
        parentView.setBackgroundResource(R.drawable.rounded_corners_pop);
        popupWindowSort = new PopupWindow(parentView);
        popupWindowSort.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowSort.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus and outside touches enabled, a tap outside the popup or the back key
        // dismisses it, which runs the dismiss listener that hides the shade.
        popupWindowSort.setFocusable(true);
        popupWindowSort.setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_corners_pop));
        popupWindowSort.setOutsideTouchable(true);
        popupWindowSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shadowView.setVisibility(View.GONE);
            }
        });

    }
    /**
     * Requests one page of the store's schemes and passes the rows to the adapter. The request
     * sends the page field, not the pages argument, so callers set page first, as refresh, load
     * more and initData do. It needs mAdapter and refreshLayout, both set in initView.
     */
    public void getPage(int pages) {
        Map<String, Object> map = new HashMap();
        map.put("storeId", Constant.storeID);//门店ID
        map.put("queryString", "");//搜索字段参数
        map.put("state", "1");//状态
        map.put("startTime", "");//开始时间
        map.put("endTime", "");//结束时间
        map.put("pageNum", page);
        // Each request asks for at most 12 rows.
        map.put("pageSize", 12);
        map.put("orderBy", "");//排序
        RetrofitUtil.getInstance().getStoreSchemeList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure, page 1 only ends the refresh spinner. A later page steps page back
                // so the same page is asked for next time.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    page--;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> data) {
                if (data.data != null) {
                    JSONObject list = data.data;
                    // pages stays 0 when the response has no "pages" key, which makes page >=
                    // pages true and closes load more. Page 2 of 3 leaves load more open, while
                    // page 3 of 3 closes it.
                    Integer pages = 0;
                    if (list != null && list.containsKey("pages")) {
                        pages = list.getInteger("pages");
                    }
                    if (page >= pages) {
                        refreshLayout.setLoadmoreFinished(true);

                    }
                    JSONArray jsonArray = list.getJSONArray("list");
                    List<SchemeStoreVO> datas = new ArrayList<SchemeStoreVO>();
                    // Each array element is converted to a SchemeStoreVO through fastjson. A
                    // missing or empty array leaves datas empty.
                    if (CollectionUtils.isNotEmpty(jsonArray)) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jb = (JSONObject) jsonArray.get(i);
                            SchemeStoreVO goods = JSONObject.toJavaObject(jb, SchemeStoreVO.class);
                            datas.add(goods);

                        }
                    }

                    // The empty view follows only the rows of the page just received.
                    if (CollectionUtils.isNotEmpty(datas)) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    // Page 1 replaces the adapter data and reopens load more when more pages
                    // remain, clearing a finished flag from an earlier run. Any other page
                    // appends.
                    if (page == 1) {
                        mAdapter.notifySchemeDataSetChanged(datas);
                        refreshLayout.finishRefresh();
                        //如果加载的数据没有加载完,还可以加载下一页
                        if (page < pages) {
                            refreshLayout.setLoadmoreFinished(false);
                        }
                    } else {
                        mAdapter.addData(datas);
                        refreshLayout.finishLoadmore();
                    }


                }

            }
        });
    }

    private SchemeSortAdapter createAdapter() {
        return new SchemeSortAdapter(SchemeSortActivity.this, myRecyclerview);
    }

    @Override
    public void initViewEvent() {
        // throttleFirst passes only the first click in each one-second window, so a double tap
        // opens the popup once.
        RxView.clicks(sortOrder).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }


            @Override
            public void onNext(Object o) {
                // measure(0, 0) passes unspecified size specs, so the content reports its natural
                // size before it has ever been laid out.
                parentView.measure(0, 0);
                int popupHeight = parentView.getMeasuredHeight();
                int popupWidth = parentView.getMeasuredWidth();
                int[] location = new int[2];
                sortOrder.getLocationOnScreen(location);

                LogUtil.Log("测试显示参数"+location[0]+"===="+popupWidth/2+"===="+location[1]+"===="+popupHeight);
                // Places the popup's bottom at the control's top, shifted left by half the popup's
                // width. A control at (500, 1200) and a 400x300 popup give (300, 900).
                popupWindowSort.showAtLocation(sortOrder, Gravity.NO_GRAVITY, location[0]-popupWidth/2, location[1]-popupHeight);
                // The shade appears with the popup, and the dismiss listener set in initView hides
                // it again.
                shadowView.setVisibility(View.VISIBLE);
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    @Override
    public void initData() {
        // Every initial load starts over from page 1.
        page = 1;
        getPage(page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks up each @BindView id in the activity's view tree, so the layout must already
        // be set when this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_sort;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
}
