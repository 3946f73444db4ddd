/*
 * Shows a customer's follow-up records in a pull-to-refresh list, loaded from the server page by
 * page, with that customer's history service sections at the end. onViewCreated builds the list
 * and calls lazyLoad, which fetches page 1. Refresh and load-more then drive getPage through the
 * shared page counter. Normally each page of records is followed by a second request for history
 * sections, which are appended only on the last page; in history mode only those sections are
 * shown, in one unpaged load. Rows can play a downloaded voice note through one shared
 * MediaPlayer, open images in a full-screen viewer, or open the map and history screens.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.BaiduMapActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ClientInfoActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.FollowUpHistoryRecordActivity;
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClientInfoVO;
import com.sellavio.sceneGuide.ui.entities.CustomerFollowServiceVO;
import com.sellavio.sceneGuide.ui.entities.HistoryFollowUpServiceVO;
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.hitomi.glideloader.GlideImageLoader;
import com.hitomi.tilibrary.style.index.CircleIndexIndicator;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.functions.Action1;

public class FollowUpRecordsFragment extends BaseFragment{

    /**
     * Log tag for the download progress lines written by writeResponseBodyToDisk.
     */
    private static final String TAG = "FollowUpRecordsFragment";

    /**
     * Butter Knife binding made in onCreateView; onDestroyView releases it so the bound views are
     * not kept after the view is gone.
     */
    private Unbinder bind;
    /**
     * Set true in onViewCreated and cleared by lazyLoad after it fetches, so lazyLoad fetches once
     * per created view unless something else sets it again.
     */
    public boolean isViewCreated;
    @BindView(R.id.product_recycleview)
    public RecyclerView productRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Adapter for the outer list, created over datas02 in initUI; getPage fills it through
     * replaceData and addData.
     */
    private MultipleItemAdapter multipleItemAdapter;
    /**
     * Each bind of a row that has images creates a fresh grid adapter and stores it here just
     * before configuring it, so this holds only the most recent one.
     */
    private SecondAdapter secondAdapter;
    /**
     * Starts empty; it is the list the outer adapter is created with.
     */
    private List<MyMultipleItem> datas02;
    /**
     * Total page count taken from the "pages" key of the latest follow-up response. It keeps its
     * previous value (0 at first) when the key is absent. It decides when history sections are
     * appended and when load-more is closed.
     */
    private int pageCount;
    /**
     * Customer id sent as channelUserId in every request getPage makes; this class never assigns
     * it.
     */
    public String channelUserId;
    /**
     * Last page requested: onLoadmore increments it before calling getPage, refresh and lazyLoad
     * reset it to 1, and a failed load-more steps it back.
     */
    public int page = 1;
    /**
     * When true, getPage loads only the history service sections, with no paging; when false, it
     * loads paged follow-up records and then the sections. This class never assigns it.
     */
    public boolean isHistory;
    /**
     * Sent unchanged as the "state" filter of the paged follow-up request; history mode does not
     * send it.
     */
    public Integer state;
    /**
     * Holds the one player shared by all voice rows, created when the first voice row is bound.
     * writeResponseBodyToDisk plays through whatever this field holds at that moment.
     */
    public MediaPlayer mPlayer;
    //图片查看
    Transferee transferee;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_followuprecordsfragment, null);
        bind = ButterKnife.bind(this, view);
        transferee = Transferee.getDefault(getContext());

        return view;
    }


    /**
     * Required by BaseFragment; this fragment has no progress indicator or returned data of its
     * own, so these three callbacks are left empty.
     */
    @Override
    public void showProgress() {

    }


    @Override
    public void hideProgress() {

    }

    @Override
    public void returnData(Object data) {

    }


    /**
     * Order matters: initUI must run before lazyLoad, because getPage writes into the adapter and
     * refresh layout that initUI creates. isViewCreated is set first so lazyLoad's check can pass.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initUI();
        initUIEvent();
        lazyLoad();
    }

    private void initUIEvent() {

    }

    /**
     * Sets up the outer list: a linear layout with divider lines, the multi-type adapter with its
     * empty view, and the refresh listener that maps pull-down to page 1 and pull-up to the next
     * page.
     */
    private void initUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        productRecycleview.setLayoutManager(linearLayoutManager);
        productRecycleview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.mainDivideColor)));
        datas02 = new ArrayList<>();
        multipleItemAdapter = new MultipleItemAdapter(datas02);

        // Preload threshold of the adapter's own load-more; in this fragment paging is started by
        // the refresh layout's callback set below.
        multipleItemAdapter.setPreLoadNumber(6);
        //开启动画
        multipleItemAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        // Inflated without a parent; the adapter shows it while it holds no rows, for example when
        // page 1 and the history list both come back empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_emptyview, null);
        multipleItemAdapter.setEmptyView(emptyView);
        productRecycleview.setAdapter(multipleItemAdapter);
        // Lets the user pull up for more even when the rows do not fill the screen, so a short
        // first page can still lead to page 2.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advances the page before the request. If this load-more fails, getPage's error
                // handler steps it back, so the next pull asks for the same page again.
                page++;
                getPage(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh spinner closes at once rather than when data arrives. Load-more is
                // re-enabled because a previous last page or history-mode load may have marked it
                // finished.
                FollowUpRecordsFragment.this.refreshLayout.finishRefresh();
                FollowUpRecordsFragment.this.refreshLayout.setLoadmoreFinished(false);
                page = 1;
                getPage(1);
            }
        });



        // When the finger lifts over the list, hides the input panel and soft keyboard of a
        // ClientInfoActivity host. Returning false leaves the touch to the list, so scrolling and
        // clicks still work.
        productRecycleview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (getActivity()  instanceof ClientInfoActivity){
                        KPSwitchConflictUtil.hidePanelAndKeyboard(((ClientInfoActivity)getActivity()).panelRoot);
                    }
                }
                return false;
            }
        });

    }

    /**
     * Loads one page into the list. The parameter page shadows the field of the same name, so the
     * callbacks below see the page that was requested, not a later value of the field. History
     * mode ignores the parameter and always replaces the whole list.
     */
    public void getPage(int page) {
        LogUtil.Log("测试跟进记录"+isHistory);
        // History mode: one unpaged request whose result replaces the list with a header row (type
        // 4) followed by one type 3 row per section.
        if (isHistory) {
            //历史服务
            Map<String, Object> params1 = new HashMap<>();
            params1.put("storeId", Constant.storeID);
            params1.put("channelUserId", channelUserId);
            // salesclerkId is sent only when Constant holds a salesclerk with a non-empty id; each
            // request below repeats the same rule.
            if (Constant.salesclerkInfoVO != null && StringUtils.isNotEmpty(Constant.salesclerkInfoVO.getId())) {
                params1.put("salesclerkId", Constant.salesclerkInfoVO.getId());
            }

            RetrofitUtil.getInstance().getHistoryServiceList(params1, new BaseSubscriber<BaseResponse<List<HistoryFollowUpServiceVO>>>() {

                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(BaseResponse<List<HistoryFollowUpServiceVO>> listBaseResponse) {
                    // The refreshLayout null check skips the update once the views are unbound. A
                    // missing or empty list changes nothing, so the previous rows stay. Otherwise
                    // load-more is closed, since this mode has no further pages.
                    if (refreshLayout != null && listBaseResponse.data != null && CollectionUtils.isNotEmpty(listBaseResponse.getData())) {
                        List<MyMultipleItem> datas03 = new ArrayList<>();
                        List<HistoryFollowUpServiceVO> historyFollowUpServiceVOList = listBaseResponse.getData();
                        datas03.add(new MyMultipleItem(4));
                        for (int m = 0; m < historyFollowUpServiceVOList.size(); m++) {
                            datas03.add(new MyMultipleItem(3, historyFollowUpServiceVOList.get(m)));
                        }
                        multipleItemAdapter.replaceData(datas03);
                        refreshLayout.setLoadmoreFinished(true);
                    }
                }
            });

        } else {

            // Normal mode: requests the given page of follow-up records, 12 per page, filtered by
            // state.
            Map<String, Object> params = new HashMap<>();
            params.put("storeId", Constant.storeID);
            params.put("channelUserId", channelUserId);
            if (Constant.salesclerkInfoVO != null && StringUtils.isNotEmpty(Constant.salesclerkInfoVO.getId())) {
                params.put("salesclerkId", Constant.salesclerkInfoVO.getId());
            }
            params.put("state", state);
            params.put("pageNum", page);
            params.put("pageSize", 12);
            LogUtil.Log("获取跟进记录");

            RetrofitUtil.getInstance().getCustomerFollowServiceList(params, new BaseSubscriber<BaseResponse<JSONObject>>() {

                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtil.Log("加载数据========" + e.getMessage());
                    // After a failed load-more, rolls the field back one page and stops the
                    // spinner. For example, a failed request for page 3 leaves page at 2, so
                    // onLoadmore asks for 3 again; a failed page 1 changes nothing.
                    if (refreshLayout != null && page > 1) {
                        FollowUpRecordsFragment.this.page = page - 1;
                        refreshLayout.finishLoadmore();
                    }

                }

                @Override
                public void onNext(BaseResponse<JSONObject> response) {
                    LogUtil.Log("加载数据------------");
                    if (response.data != null) {
                        LogUtil.Log("加载数据" + response.getData().toJSONString());
                        JSONObject jsonObject = response.data;
                        // jsonObject is response.data, already checked non-null above. pageCount
                        // keeps its old value when "pages" is missing.
                        if (jsonObject!=null && jsonObject.containsKey("pages")){
                            pageCount = jsonObject.getInteger("pages");
                        }
                        // Each "list" entry is converted to a CustomerFollowServiceVO. A missing
                        // or empty list leaves datas03 empty, but the history request below still
                        // runs.
                        JSONArray cusFollowUpServiceArray = jsonObject.getJSONArray("list");
                        List<CustomerFollowServiceVO> customerFollowServiceVOList = new ArrayList<>();
                        final List<MyMultipleItem> datas03 = new ArrayList<>();
                        if (CollectionUtils.isNotEmpty(cusFollowUpServiceArray)) {
                            for (int n = 0; n < cusFollowUpServiceArray.size(); n++) {
                                customerFollowServiceVOList.add(JSONObject.toJavaObject((JSONObject) cusFollowUpServiceArray.get(n), CustomerFollowServiceVO.class));
                            }

                            for (int i = 0; i < customerFollowServiceVOList.size(); i++) {
                                // Records of type 0 become type 1 rows (text, optional voice note
                                // and images); every other type becomes a type 2 row (location and
                                // type icon).
                                if (customerFollowServiceVOList.get(i).getType() == 0) {
                                    datas03.add(new MyMultipleItem(1, customerFollowServiceVOList.get(i)));
                                } else {
                                    datas03.add(new MyMultipleItem(2, customerFollowServiceVOList.get(i)));
                                }
                            }
                        }

                        //获取历史服务记录
                        Map<String, Object> params1 = new HashMap<>();
                        params1.put("storeId", Constant.storeID);
                        params1.put("channelUserId", channelUserId);
                        if (Constant.salesclerkInfoVO != null && StringUtils.isNotEmpty(Constant.salesclerkInfoVO.getId())) {
                            params1.put("salesclerkId", Constant.salesclerkInfoVO.getId());
                        }

                        // The history sections are fetched after every page, and onNext below
                        // decides whether to use them. datas03 is final so both callbacks can add
                        // to it.
                        RetrofitUtil.getInstance().getHistoryServiceList(params1, new BaseSubscriber<BaseResponse<List<HistoryFollowUpServiceVO>>>() {

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            // If the history request fails, the page's records are still shown.
                            // Page 1 replaces the list, later pages are appended and their spinner
                            // is stopped, and reaching pageCount closes load-more.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (refreshLayout != null) {
                                    if (page == 1) {
                                        multipleItemAdapter.replaceData(datas03);
                                    } else {
                                        multipleItemAdapter.addData(datas03);
                                        refreshLayout.finishLoadmore();
                                    }
                                    if (page >= pageCount) {
                                        refreshLayout.setLoadmoreFinished(true);
                                    }
                                }
                            }

                            @Override
                            public void onNext(BaseResponse<List<HistoryFollowUpServiceVO>> listBaseResponse) {
                                if (refreshLayout != null) {
                                    // With a known page count, the sections are added only on the
                                    // exact last page. For example, with pages 3, pages 1 and 2
                                    // show only records, and page 3 shows its records, then the
                                    // header, then the sections.
                                    if (pageCount > 0) {
                                        if (page == pageCount && listBaseResponse.data != null && CollectionUtils.isNotEmpty(listBaseResponse.getData())) {
                                            List<HistoryFollowUpServiceVO> historyFollowUpServiceVOList = listBaseResponse.getData();
                                            datas03.add(new MyMultipleItem(4));
                                            for (int m = 0; m < historyFollowUpServiceVOList.size(); m++) {
                                                datas03.add(new MyMultipleItem(3, historyFollowUpServiceVOList.get(m)));
                                            }
                                            LogUtil.Log("获取历史服务记录----" + historyFollowUpServiceVOList.size());
                                        }

                                        // Page 1 replaces the rows so a refresh drops the old
                                        // ones; later pages are appended after what is already
                                        // shown.
                                        if (page == 1){
                                            multipleItemAdapter.replaceData(datas03);
                                        }else{
                                            multipleItemAdapter.addData(datas03);
                                            refreshLayout.finishLoadmore();
                                        }
                                        if (page >= pageCount) {
                                            refreshLayout.setLoadmoreFinished(true);
                                        }
                                    }else{
                                        // When pageCount is not positive, the list is replaced
                                        // only if history sections exist, and load-more is then
                                        // closed. Otherwise the rows and spinner are left as they
                                        // were.
                                        if (listBaseResponse.data != null && CollectionUtils.isNotEmpty(listBaseResponse.getData())){
                                            List<HistoryFollowUpServiceVO> historyFollowUpServiceVOList = listBaseResponse.getData();
                                            datas03.add(new MyMultipleItem(4));
                                            for (int m = 0; m < historyFollowUpServiceVOList.size(); m++) {
                                                datas03.add(new MyMultipleItem(3, historyFollowUpServiceVOList.get(m)));
                                            }
                                            LogUtil.Log("获取历史服务记录=====" + historyFollowUpServiceVOList.size());
                                            multipleItemAdapter.replaceData(datas03);
                                            refreshLayout.setLoadmoreFinished(true);
                                        }
                                    }

                                }

                            }
                        });

                    }
                }
            });


        }
    }

    /**
     * Fetches page 1 only when the view exists and the isVisible flag inherited from BaseFragment
     * is set. It then clears both flags, so later calls do nothing until they are set again.
     */
    @Override
    protected void lazyLoad() {
        LogUtil.Log("加载跟进记录"+isViewCreated + "===" + isViewCreated);
        if (isViewCreated && (isVisible )) {
            LogUtil.Log("加载跟进记录");
            page = 1;
            getPage(1);
            isViewCreated = false;
            isVisible = false;

        }
    }


    /**
     * Binds four row types: 1 and 2 are follow-up records, 3 is a history service section and 4 is
     * the header placed before the sections. As an inner class, it uses the fragment's player,
     * image viewer, navigation helper and download writer.
     */
    public class MultipleItemAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, BaseViewHolder> {

        public MultipleItemAdapter(List<MyMultipleItem> data) {
            super(data);
            addItemType(1, R.layout.layout_first_type);
            addItemType(2, R.layout.layout_second_type);
            addItemType(3, R.layout.layout_third_type);
            addItemType(4, R.layout.layout_fourth_type);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyMultipleItem item) {

            // Each case hides its optional views before showing the ones the item needs, because a
            // recycled row keeps the state of the item it showed last.
            switch (helper.getItemViewType()) {
                case 1:

                    Glide.with(mContext).load(item.getData().getAvatarUrl()).dontAnimate().placeholder(R.drawable.loginhead).error(R.drawable.loginhead).into((ImageView) helper.getView(R.id.head_view));
                    helper.setText(R.id.content, item.getData().getContent());
                    ExpandableTextView expandableTextView = helper.getView(R.id.content);
                    expandableTextView.setmNeedAnimation(false);
                    ImageView voicePlayer = helper.getView(R.id.voicePlayer);
                    voicePlayer.setVisibility(View.GONE);

                    // A voice note shows the play button and replaces the text with its
                    // transcription. The shared player is created on the first such row and reused
                    // for every later one.
                    if (StringUtils.isNotEmpty(item.getData().getVoiceFileId())) {
                        voicePlayer.setVisibility(View.VISIBLE);
                        if (mPlayer == null) {
                            mPlayer = new MediaPlayer();
                        }
                        expandableTextView.setContent(item.getData().getVoiceText());
                        helper.setOnClickListener(R.id.voicePlayer, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtil.Log("测试播放----------");
                                // Storage permissions are requested on each tap. Only when they
                                // are granted and the note has a download url is the file fetched,
                                // then written and played by writeResponseBodyToDisk.
                                RxPermissions.getInstance(getContext()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        if (aBoolean && item.getData().getVoiceFile()!=null && StringUtils.isNotBlank(item.getData().getVoiceFile().getOrgFileUrl())){
                                            RetrofitUtil.getInstance().downloadFileWithDynamicUrlSync(item.getData().getVoiceFile().getOrgFileUrl(), new BaseSubscriber<ResponseBody>() {
                                                @Override
                                                public void onComplete() {
                                                    super.onComplete();
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                }

                                                @Override
                                                public void onNext(ResponseBody responseBody) {
                                                    writeResponseBodyToDisk(responseBody);
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        expandableTextView.setContent(item.getData().getContent());
                    }

                    helper.setText(R.id.place_title, item.getData().getSalesclerkName()+"  ("+item.getData().getStoreName()+")");
                    // createTime is parsed with the full date-time pattern into a timestamp, then
                    // shown as month-day hour:minute.
                    helper.setText(R.id.recordTime, DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(item.getData().getCreateTime(), "yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm"));

                    // Images show in a three-column grid inside the row; nested scrolling is off
                    // so the outer list does the scrolling.
                    RecyclerView innerRecycleView = helper.getView(R.id.innerRecycleview);
                    innerRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    innerRecycleView.setNestedScrollingEnabled(false);
                    innerRecycleView.setVisibility(View.GONE);
                    if (CollectionUtils.isNotEmpty(item.getData().getImgFileList())) {
                        innerRecycleView.setVisibility(View.VISIBLE);
                        secondAdapter = new SecondAdapter();
                        innerRecycleView.setAdapter(secondAdapter);
                        secondAdapter.replaceData(item.getData().getImgFileList());
                        LogUtil.Log("图片数量" + item.getData().getImgFileList().size());

                        // Tapping an image opens the viewer at that position, with original urls
                        // as full images and the ext_300_300 urls as thumbnails. The grid's image
                        // views are handed over as the origin views.
                        secondAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                ArrayList<String> imageUrls = new ArrayList<>();
                                ArrayList<String> sourceUrls = new ArrayList<>();

                                if (CollectionUtils.isNotEmpty(item.getData().getImgFileList())) {
                                    for (int n = 0; n < item.getData().getImgFileList().size(); n++) {
                                        sourceUrls.add(item.getData().getImgFileList().get(n).getExt_300_300_url());
                                        imageUrls.add(item.getData().getImgFileList().get(n).getOrgFileUrl());
                                    }

                                    TransferConfig transferConfig = TransferConfig.build()
                                            .setIndexIndicator(new NumberIndexIndicator())
                                            .setSourceImageList(imageUrls)
                                            .setThumbnailImageList(sourceUrls)
                                            .setMissPlaceHolder(R.drawable.placeholder_product_later)
                                            .setErrorPlaceHolder(R.drawable.product_nodata)
                                            .setProgressIndicator(new ProgressBarIndicator())
                                            .setIndexIndicator(new CircleIndexIndicator())
                                            .setJustLoadHitImage(true)
                                            .setImageLoader(GlideImageLoader.with(getContext()))
                                            .create();

                                    transferConfig.setNowThumbnailIndex(position);
                                    transferConfig.setOriginImageList(wrapOriginImageViewList(imageUrls.size(), innerRecycleView));
                                    transferee.apply(transferConfig).show();
                                }
                            }
                        });


                    }

                    break;

                case 2:
                    Glide.with(mContext).load(item.getData().getAvatarUrl()).dontAnimate().placeholder(R.drawable.loginhead).error(R.drawable.loginhead).into((ImageView) helper.getView(R.id.head_view));
                    helper.setText(R.id.content, item.getData().getContent());
                    ExpandableTextView expandableTextView01 = helper.getView(R.id.content);
                    expandableTextView01.setmNeedAnimation(false);

                    LinearLayout locationLayout = helper.getView(R.id.locationLayout);
                    RelativeLayout linearLayout = helper.getView(R.id.location_detail);
                    locationLayout.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.GONE);

                    // The map screen can be opened only for records with an address; it receives a
                    // ClientInfoVO carrying just that address and city.
                    if (StringUtils.isNotEmpty(item.getData().getAddress())){
                        helper.setOnClickListener(R.id.location_detail, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                ClientInfoVO clientInfoVO = new ClientInfoVO();
                                clientInfoVO.setAddress(item.getData().getAddress());
                                clientInfoVO.setCity(item.getData().getCity());
                                LogUtil.Log("测试地址"+item.getData().getAddress()+"==="+item.getData().getCity());
                                bundle.putSerializable("clientInfoVO", clientInfoVO);
                                gotoActivity(BaiduMapActivity.class, bundle);
                            }
                        });
                    }

                    // The place panel with name and address is shown only when a place name is
                    // present; locationLayout stays hidden in this row.
                    if (StringUtils.isNotEmpty(item.getData().getPlaceName())) {
                        linearLayout.setVisibility(View.VISIBLE);
                    }

                    helper.setText(R.id.place_title, item.getData().getSalesclerkName()+"  ("+item.getData().getStoreName()+")");
                    helper.setText(R.id.location, item.getData().getAddress());
                    helper.setText(R.id.place_name, item.getData().getPlaceName());
                    helper.setText(R.id.addressDetail, item.getData().getAddress());
                    helper.setText(R.id.recordTime, DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(item.getData().getCreateTime(), "yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm"));

                    // Record types 1 to 4 pick the sign-in, online visit, image-text and work
                    // summary icons; any other type sets no icon here.
                    if (item.getData().getType() == 1) {
                        helper.setImageResource(R.id.typeIcon, R.drawable.record_signin_icon);
                    } else if (item.getData().getType() == 2) {
                        helper.setImageResource(R.id.typeIcon, R.drawable.record_onlinevisit_icon);
                    } else if (item.getData().getType() == 3) {
                        helper.setImageResource(R.id.typeIcon, R.drawable.record_imagetext_icon);
                    } else if (item.getData().getType() == 4) {
                        helper.setImageResource(R.id.typeIcon, R.drawable.record_worksummary_icon);
                    }

                    RecyclerView innerRecycleView01 = helper.getView(R.id.innerRecycleview);
                    innerRecycleView01.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    innerRecycleView01.setNestedScrollingEnabled(false);
                    innerRecycleView01.setVisibility(View.GONE);
                    if (CollectionUtils.isNotEmpty(item.getData().getImgFileList())) {
                        innerRecycleView01.setVisibility(View.VISIBLE);
                        secondAdapter = new SecondAdapter();
                        innerRecycleView01.setAdapter(secondAdapter);
                        secondAdapter.replaceData(item.getData().getImgFileList());
                        LogUtil.Log("图片数量" + item.getData().getImgFileList().size());

                        secondAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                ArrayList<String> imageUrls = new ArrayList<>();
                                ArrayList<String> sourceUrls = new ArrayList<>();

                                if (CollectionUtils.isNotEmpty(item.getData().getImgFileList())) {
                                    for (int n = 0; n < item.getData().getImgFileList().size(); n++) {
                                        // Same viewer as in type 1 rows, except the thumbnails use
                                        // the ext_500_500 urls, the same ones the grid shows.
                                        sourceUrls.add(item.getData().getImgFileList().get(n).getExt_500_500_url());
                                        imageUrls.add(item.getData().getImgFileList().get(n).getOrgFileUrl());
                                    }

                                    TransferConfig transferConfig = TransferConfig.build()
                                            .setIndexIndicator(new NumberIndexIndicator())
                                            .setSourceImageList(imageUrls)
                                            .setThumbnailImageList(sourceUrls)
                                            .setMissPlaceHolder(R.drawable.placeholder_product_later)
                                            .setErrorPlaceHolder(R.drawable.product_nodata)
                                            .setProgressIndicator(new ProgressBarIndicator())
                                            .setIndexIndicator(new CircleIndexIndicator())
                                            .setJustLoadHitImage(true)
                                            .setImageLoader(GlideImageLoader.with(getContext()))
                                            .create();

                                    transferConfig.setNowThumbnailIndex(position);
                                    transferConfig.setOriginImageList(wrapOriginImageViewList(imageUrls.size(), innerRecycleView01));
                                    transferee.apply(transferConfig).show();
                                }
                            }
                        });
                    }
                    break;

                case 3:
                    // Shows the section's creation time and last service time as a range. Tapping
                    // it opens the history record screen with the section's id as
                    // customerServiceId.
                    helper.setText(R.id.serviceRecord, "服务记录：" + item.getHistoryFollowUpServiceSection().getCreateTime() + "~" + item.getHistoryFollowUpServiceSection().getLastServiceTime());
                    helper.setOnClickListener(R.id.serviceRecord, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.Log("测试点击反应");
                            Bundle bundle = new Bundle();
                            bundle.putString("customerServiceId", item.getHistoryFollowUpServiceSection().getId());
                            gotoActivity(FollowUpHistoryRecordActivity.class, bundle);
                            //跳转
                        }
                    });
                    break;

                // The header row has nothing to bind; its layout is shown as inflated.
                case 4:
                    break;
            }
        }

        /**
         * Collects each grid cell's image view, in order, for the viewer. It relies on each cell's
         * root being a ConstraintLayout whose first child is the image.
         */
        protected List<ImageView> wrapOriginImageViewList(int imageCount, RecyclerView innerRecycleView) {
            List<ImageView> originImgList = new ArrayList<>();
            for (int i = 0; i < imageCount; i++) {
                ConstraintLayout constraintLayout = (ConstraintLayout) innerRecycleView.getChildAt(i);
                ImageView imageView = (ImageView) constraintLayout.getChildAt(0);
                originImgList.add(imageView);
            }
            return originImgList;
        }
    }


    /**
     * Grid of a record's images: loads each one's ext_500_500 url, with a placeholder while
     * loading and an error image on failure.
     */
    public class SecondAdapter extends BaseQuickAdapter<CustomerFollowServiceVO.ImgFileListBean, BaseViewHolder> {

        public SecondAdapter() {
            super(R.layout.item_followrecordinner);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomerFollowServiceVO.ImgFileListBean item) {
            Glide.with(mContext).load(item.getExt_500_500_url()).dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into((ImageView) helper.getView(R.id.collocateIv));
        }
    }


    /**
     * Unbinds the views and releases the shared player. Clearing mPlayer lets the next bound voice
     * row create a new one, and makes writeResponseBodyToDisk skip playback for a download that
     * finishes after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }


    /**
     * Streams the downloaded voice file to one fixed path on external storage in 4 KB chunks,
     * overwriting the previous download, then plays it through mPlayer. It returns false on an I/O
     * error while writing or closing. It returns true otherwise, even when the player was released
     * or setDataSource failed.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            String savePathStr = Environment.getExternalStorageDirectory() + "/Luban/image/" + "voice" + ".mp4";

            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                // OkHttp reports -1 here when the response has no length; the value only appears
                // in the progress log.
                final long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(savePathStr);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Log.d(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();

                // mPlayer is null after onDestroyView has run; the file is then kept but not
                // played.
                if (mPlayer == null) {
                    return true;
                }
                // Stopping and resetting return the shared player to idle, so a new tap cuts off
                // any note still playing before the new file is set.
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.reset();
                try {
                    mPlayer.setDataSource(savePathStr);

                    LogUtil.Log("测试播放===========" + savePathStr);
                    // Preparation runs asynchronously; playback starts in the prepared callback
                    // below, not here.
                    mPlayer.prepareAsync();
                    mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            LogUtil.Log("测试播放");
                            mp.start();
                        }
                    });
                } catch (IOException e) {
                    LogUtil.Log("测试播放9090909");
                    e.printStackTrace();
                }

                return true;
            } catch (IOException e) {

                return false;
            } finally {
                // Both streams are closed whether the copy succeeded or failed; an IOException
                // from close reaches the outer catch and returns false.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
