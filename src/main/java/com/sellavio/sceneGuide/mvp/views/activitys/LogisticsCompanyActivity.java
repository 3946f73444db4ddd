/*
 * Shows the logistics companies fetched for the current store, grouped by the first letter of each
 * company's logistics code, with an alphabet bar beside the list. When the response arrives,
 * onNext sorts the list and builds sortLogisticsCompanyVOList, one entry for each letter in
 * wordsNavigation.words that has companies. The outer ListView, the scroll listener and the
 * letter-touch handling all index into that shared list. Each group row holds a nested recycler
 * list of company names. Tapping a name returns that company to the caller and closes the screen.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.LogisticsCompanyVO;
import com.sellavio.sceneGuide.ui.entities.SortLogisticsCompanyVO;
import com.sellavio.sceneGuide.ui.util.AlphabeticIndexWidget.view.WordsNavigation;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.MyRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * 物流公司列表
 */

public class LogisticsCompanyActivity extends BaseActivity implements WordsNavigation.onWordsChangeListener {

    /**
     * Filled by LogisticsCompanyActivity_ViewBinding; row i shows group i of
     * sortLogisticsCompanyVOList.
     */
    @BindView(R.id.mListView)
    ListView mListView;

    /**
     * Overlay that shows the letter just touched; updateWord hides it again after 500 ms.
     */
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.wordsNavigation)
    WordsNavigation wordsNavigation;
    @BindView(R.id.topLayout)
    TopLayout topLayout;

    /**
     * Looked up inside topLayout in initView rather than bound by ButterKnife.
     */
    private TextView title;
    private Handler handler;
    /**
     * Reassigned every time getView binds a group row, so it refers to the adapter of the last row
     * bound.
     */
    private QuickAdapter mAdapter;//物流公司列表适配器
    /**
     * Raw server list, which onNext sorts in place.
     */
    List<LogisticsCompanyVO> logisticsCompanyVOlist;

    //排序的物流公司列表
    private List<SortLogisticsCompanyVO> sortLogisticsCompanyVOList = new ArrayList<SortLogisticsCompanyVO>();

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initView() {
        //注册监听
        wordsNavigation.setOnWordsChangeListener(this);
        // The no-argument Handler binds to the calling thread's looper, which is the UI thread
        // here, so the delayed runnable in updateWord can change tv.
        handler = new Handler();
        title = topLayout.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("物流公司列表");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_logistics_company;
    }

    @Override
    public void initViewEvent() {

    }

    private MyAdapter myAdapter;

    @Override
    public void initData() {
        // The only request parameter is the store id.
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().getLogisticsCompanyList(map, new BaseSubscriber<BaseResponse<List<LogisticsCompanyVO>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable t) {
                // On failure the error is only logged and the list stays empty.
                super.onError(t);
                LogUtil.Log("获取快递公司列表" + t);
            }

            @Override
            public void onNext(BaseResponse<List<LogisticsCompanyVO>> value) {
                // A null data field shows nothing; an empty list is skipped by the isNotEmpty
                // check below.
                if (value.getData() != null) {
                    LogUtil.Log("获取快递公司列表" + value.getData() + "");
                    logisticsCompanyVOlist = value.getData();

                    if (CollectionUtils.isNotEmpty(logisticsCompanyVOlist)) {
                        //排序
                        Collections.sort(logisticsCompanyVOlist, new Comparator<LogisticsCompanyVO>() {
                            @Override
                            public int compare(LogisticsCompanyVO logisticsCompanyVO, LogisticsCompanyVO t1) {
                                // Only the first character is compared, case-sensitively. With
                                // codes "ZTO", "sto", "SF", the order becomes "SF", "ZTO", "sto"
                                // because 'S' < 'Z' < 's'. Grouping below is case-insensitive, so
                                // this order only decides the order of companies within a group.
                                String logisticsCompanyVO_a = logisticsCompanyVO.getLogisticsCode().substring(0, 1);
                                String logisticsCompanyVO_b = t1.getLogisticsCode().substring(0, 1);
                                return logisticsCompanyVO_a.compareTo(logisticsCompanyVO_b);
                            }
                        });
                        // Cleared first so that a repeated response does not duplicate groups.
                        sortLogisticsCompanyVOList.clear();
                        // The outer loop over the navigation letters sets the group order. A code
                        // whose first character matches none of the letters appears in no group.
                        for (int i = 0; i < wordsNavigation.words.length; i++) {
                            SortLogisticsCompanyVO sortLogisticsCompanyVO = new SortLogisticsCompanyVO();
                            List<LogisticsCompanyVO> list = new ArrayList<LogisticsCompanyVO>();
                            for (int j = 0; j < logisticsCompanyVOlist.size(); j++) {
                                // With equalsIgnoreCase, the code "sto" joins the group whose
                                // letter is "s" or "S".
                                if (logisticsCompanyVOlist.get(j).getLogisticsCode().substring(0, 1).equalsIgnoreCase(wordsNavigation.words[i])) {
                                    list.add(logisticsCompanyVOlist.get(j));
                                }
                            }

                            if (CollectionUtils.isNotEmpty(list)) {
                                sortLogisticsCompanyVO.setKey(wordsNavigation.words[i]);
                                sortLogisticsCompanyVO.setLogisticsCompanyVOS(list);
                                sortLogisticsCompanyVOList.add(sortLogisticsCompanyVO);
                                // The adapter and scroll listener are set again for each non-empty
                                // group. The last setting wraps the same list, which by then holds
                                // every group.
                                myAdapter = new MyAdapter(LogisticsCompanyActivity.this, sortLogisticsCompanyVOList);
                                mListView.setAdapter(myAdapter);
                                mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                                    @Override
                                    public void onScrollStateChanged(AbsListView absListView, int i) {

                                    }

                                    @Override
                                    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                                        // Here i is the first visible row and equals a group
                                        // index, so the navigation bar receives the key of the top
                                        // group.
                                        wordsNavigation.setTouchIndex(sortLogisticsCompanyVOList.get(i).getKey());
                                    }
                                });

                            }


                        }
                    }

                }
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void wordsChange(String words) {
        // Scrolls the list first, then shows the letter overlay.
        updateListView(words);
        updateWord(words);
    }

    private void updateListView(String words) {
        // Linear search by key. A letter with no group leaves the list where it is.
        for (int i = 0; i < sortLogisticsCompanyVOList.size(); i++) {
            if (words.equals(sortLogisticsCompanyVOList.get(i).getKey())) {
                mListView.setSelection(i);
                return;
            }
        }
    }

    private void updateWord(String words) {
        tv.setText(words);
        tv.setVisibility(View.VISIBLE);
        // Cancels any pending hide, so quick successive touches keep tv visible until 500 ms after
        // the last one.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Outer adapter with one row per letter group. It keeps the reference to
     * sortLogisticsCompanyVOList, so groups added later are included in getCount.
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        public List<SortLogisticsCompanyVO> list;
        private Context context;

        public MyAdapter(Context context, List<SortLogisticsCompanyVO> mlist) {
            this.inflater = LayoutInflater.from(context);
            this.list = mlist;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a new view is inflated only when none is offered, and the holder
            // is stored in the view's tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_logisticscompany_pinyin, null);
                viewHolder.name = (TextView) convertView.findViewById(R.id.item_name);
                viewHolder.myRecyclerView = (MyRecyclerView) convertView.findViewById(R.id.superRecyclerView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String name = list.get(position).getKey();
            viewHolder.name.setText(name);
            // The nested list is configured only if the row layout contains it.
            if (viewHolder.myRecyclerView != null) {
                //添加布局管理器
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                viewHolder.myRecyclerView.setLayoutManager(linearLayoutManager);
                // The check stops a recycled row from gaining another 1dp divider each time it is
                // bound.
                if (viewHolder.myRecyclerView.getItemDecorationCount() == 0) {
                    viewHolder.myRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(context, R.color.mainDivideColor), LinearLayoutManager.VERTICAL, DensityUtil.convertDIP2PX(context, 1), -1));
                }
                // A new adapter on every bind replaces whatever a recycled row showed before.
                mAdapter = new QuickAdapter();
                mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_emptyview, null);
                mAdapter.setEmptyView(emptyView);
                viewHolder.myRecyclerView.setAdapter(mAdapter);
                // Fills the nested list with the companies of this row's letter.
                mAdapter.replaceData(list.get(position).getLogisticsCompanyVOS());
            }
            return convertView;
        }

        private class ViewHolder {
            private TextView name;
            private MyRecyclerView myRecyclerView;
        }
    }

    /**
     * Inner adapter that shows the company names of one letter group.
     */
    public class QuickAdapter extends BaseQuickAdapter<LogisticsCompanyVO, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_logisticscompany);
        }

        @Override
        protected void convert(BaseViewHolder helper, final LogisticsCompanyVO listBean) {
            if (listBean != null) {
                helper.setText(R.id.item_name, listBean.getLogisticsName());

                // A click puts the company into the "logisticsCompanyVO" extra, sets result code 5
                // and closes the screen.
                helper.setOnClickListener(R.id.item_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("logisticsCompanyVO", listBean);
                        setResult(5, intent);
                        finish();
                        // Called after finish so that the slide animation applies to closing this
                        // screen.
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                });
            }
        }
    }

}
