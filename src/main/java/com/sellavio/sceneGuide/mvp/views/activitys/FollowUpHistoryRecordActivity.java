/*
 * Shows a customer's follow-up history as a paged list with pull-to-refresh and pull-up loading.
 * initView reads customerServiceId from the launching intent and wires the list and refresh
 * listener. initData and both refresh callbacks go through getPage, which sends storeId,
 * customerServiceId and pageNum, then replaces the rows (page 1) or appends them (later pages).
 * Records of type 0 use view type 1 (avatar, text or a playable voice note, image grid); other
 * records use view type 2 (text, optional place, type icon, image grid). Tapping a grid image
 * opens a Transferee full-screen preview that animates from the grid cells; page and pageCount are
 * shared between the listener and the network callbacks.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClientInfoVO;
import com.sellavio.sceneGuide.ui.entities.CustomerFollowServiceVO;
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
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 *历史跟进记录
 */
public class FollowUpHistoryRecordActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, through the binding class that looks each view up by
     * id.
     */
    @BindView(R.id.product_recycleview)
    RecyclerView productRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    /**
     * Full-screen image previewer created in initView and reused for every thumbnail tap in either
     * row type.
     */
    Transferee transferee;

    /**
     * Number of the last requested page, starting at 1; load-more pre-increments it and a failed
     * load-more rolls it back.
     */
    public int page=1;
    private TextView title;
    private String customerServiceId;
    /**
     * One player shared by all voice rows; it is made on the first bind of a voice row, and each
     * tap resets it before loading a new source.
     */
    public MediaPlayer mPlayer;

    private MultipleItemAdapter multipleItemAdapter;
    /**
     * Holds only the adapter from the latest image-grid bind; each row keeps its own instance
     * through its inner RecyclerView.
     */
    private SecondAdapter secondAdapter;
    /**
     * Backing list handed to the adapter; replaceData and addData on the adapter change what it
     * shows.
     */
    private List<MyMultipleItem> datas02;
    /**
     * Total page count from the response's pages key; 0 until a response carries it.
     */
    private int pageCount;

    @Override
    public void initViewEvent() {
    }

    @Override
    public void initView() {
        title = topLayout.findViewById(R.id.title);
        title.setText("历史跟进记录");
        title.setVisibility(View.VISIBLE);
        transferee = Transferee.getDefault(this);

        // Without extras customerServiceId stays null and is still sent as a request parameter.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            customerServiceId=b.getString("customerServiceId");
            LogUtil.Log("测试传递至"+customerServiceId);

        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        productRecycleview.setLayoutManager(layoutManager);
        int dividerColor = ContextCompat.getColor(getApplicationContext(), R.color.mainDivideColor);

        DefaultItemDecoration itemDecoration=new DefaultItemDecoration(dividerColor);
        productRecycleview.addItemDecoration(itemDecoration);//设置分隔线
        // 多 Item 往往需要对不同的 Item 元素进行特定的数据适配，我们需要重写 convert 方法，通过 holder.getItemViewType() 来区分。
        datas02 = new ArrayList<>();

        multipleItemAdapter = new MultipleItemAdapter(datas02);
        multipleItemAdapter.setPreLoadNumber(6);
        multipleItemAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);//使用默认动画
        // Shown by the adapter while its data is empty, for example before the first page arrives
        // or when page 1 has no records.
        View emptyview= LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_emptyview,null);
        multipleItemAdapter.setEmptyView(emptyview);
        productRecycleview.setAdapter(multipleItemAdapter);

        //当内容不满一页时不能上拉加载更多需设置
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        // A pull refresh starts again from page 1; a pull-up load asks for the next page.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // The refresh indicator closes at once instead of after the response; load-more is
                // re-enabled because reaching the last page turns it off.
                FollowUpHistoryRecordActivity.this.refreshLayout.finishRefresh();

                FollowUpHistoryRecordActivity.this.refreshLayout.setLoadmoreFinished(false);
                page=1;
                getPage(1);

            }
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Pre-increment moves the field before the call, so from page 2 this requests page
                // 3; onError sets it back to 2 if that request fails.
                getPage(++page);
            }
        });
    }

    /**
     * First load; page is reset so the next load-more asks for page 2.
     */
    @Override
    public void initData() {
        page=1;
        getPage(1);
    }

    /**
     * The parameter shadows the field: inside the callbacks page is the requested number, and the
     * field is written only as FollowUpHistoryRecordActivity.this.page.
     */
    public void getPage(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", Constant.storeID);
        params.put("customerServiceId", customerServiceId);
        params.put("pageNum", page);

        RetrofitUtil.getInstance().getCustomerFollowHistoryServiceList(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed first page only closes the refresh indicator; a failed later page rolls
                // the field back so the same page is requested again, unless another request has
                // already moved the field.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    if (FollowUpHistoryRecordActivity.this.page == page) {
                        FollowUpHistoryRecordActivity.this.page = page - 1;
                    }
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                if (jsonObjectBaseResponse.getData() != null) {
                    LogUtil.Log("加载数据" + jsonObjectBaseResponse.getData().toJSONString());

                    JSONObject jsonObject = jsonObjectBaseResponse.getData();
                    if (jsonObject != null) {
                        // When pages is missing, pageCount keeps its last value, 0 at first, so
                        // the check below ends loading after the first page.
                        if (jsonObject.containsKey("pages")) {
                            pageCount = jsonObject.getInteger("pages");

                        }
                     // Records are read from list; an empty or missing list leaves the rows as
                     // they were.
                     JSONArray jsonArray = jsonObject.getJSONArray("list");
                    if (CollectionUtils.isNotEmpty(jsonArray)) {
                        List<CustomerFollowServiceVO> follows = new ArrayList<>();

                        List<MyMultipleItem> temp = new ArrayList<>();

                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Each list element is converted to a CustomerFollowServiceVO with
                            // fastjson.
                            CustomerFollowServiceVO customerFollowServiceVO = JSONObject.toJavaObject((JSONObject) jsonArray.get(i), CustomerFollowServiceVO.class);
                            follows.add(customerFollowServiceVO);

                        }
                        // Record type 0 maps to view type 1 (first layout); every other record
                        // type maps to view type 2.
                        for (int j = 0; j < follows.size(); j++) {
                            if (follows.get(j).getType() == 0) {
                                temp.add(new MyMultipleItem(1, follows.get(j)));
                            } else {
                                temp.add(new MyMultipleItem(2, follows.get(j)));
                            }
                           }
                          
                     // Page 1 replaces all rows, so a refresh drops earlier pages; later pages are
                     // appended and close the load-more indicator.
                     if (page == 1) {
                             multipleItemAdapter.replaceData(temp);

                     } else {
                            multipleItemAdapter.addData(temp);
                            refreshLayout.finishLoadmore();
                    }

                         // With pages equal to 3, loading page 3 gives 3 >= 3 and disables
                         // load-more until the next refresh.
                         if (page >= pageCount) {
                           refreshLayout.setLoadmoreFinished(true);
                 }
                }


                    }


                }
            }
        });
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initLayout() {
        return R.layout.activity_follow_up_history_record;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills productRecycleview, refreshLayout and topLayout from the activity's view tree;
        // code that touches them needs this to have run first.
        ButterKnife.bind(this);
        

    }

 public class MultipleItemAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, BaseViewHolder>{

        public MultipleItemAdapter(List<MyMultipleItem> data) {
            super(data);
            // These keys match the view types set in getPage: 1 for record type 0, 2 for all other
            // types.
            addItemType(1, R.layout.layout_first_type);
            addItemType(2, R.layout.layout_second_type);
        }

        /**
         * Rows are recycled, so each bind sets visibility, text and listeners again for its view
         * type.
         */
        @Override
        protected void convert(BaseViewHolder helper, MyMultipleItem item) {
            RecyclerView recyclerView0;
            ExpandableTextView instructionTv;
            switch (helper.getItemViewType()) {
                case 1:
                    // The avatar shows placeholder_product_later while loading and product_nodata
                    // if loading fails.
                    Glide.with(mContext).load(item.getData().getAvatarUrl())
                            .dontAnimate()
                            .placeholder(R.drawable.placeholder_product_later)
                            .error(R.drawable.product_nodata)
                            .into(((ImageView) helper.getView(R.id.people_imgv)));//设置类型01部分
                    RecyclerView recyclerView = helper.getView(R.id.innerRecycleview);

                    // The content is first set as plain text; the setContent calls below choose
                    // the final text of the expandable view.
                    helper.setText(R.id.instructionTv, item.getData().getContent());

                    ExpandableTextView instructionTv02 = helper.getView(R.id.instructionTv);
                    instructionTv02.setmNeedAnimation(false);//固定不动

                    // A row with a voice file shows the player and displays the voice's text
                    // instead of the written content.
                    if (StringUtils.isNotEmpty(item.getData().getVoiceFileId())) {
                        helper.getView(R.id.voicePlayer).setVisibility(View.VISIBLE);
                        // The first bind of a voice row creates the activity's MediaPlayer. The
                        // click handler reads the activity field at click time.
                        if (mPlayer == null) {
                            mPlayer = new MediaPlayer();
                        }
                        instructionTv02.setContent(item.getData().getVoiceText());
                        helper.getView(R.id.voicePlayer).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // reset clears any earlier source so setDataSource can be called
                                // again on the same player.
                                mPlayer.reset();
                                //将mPlayer.setDataSource()设置为播放源

                                if (item.getData().getVoiceFile() != null && StringUtils.isNotBlank(item.getData().getVoiceFile().getOrgFileUrl())) {
                                    try {
                                        // prepareAsync() returns at once and the player starts
                                        // when the source is ready; an IOException is only
                                        // printed.
                                        mPlayer.setDataSource(item.getData().getVoiceFile().getOrgFileUrl());
                                        //进行缓冲等一些初始化工作，然后调用start（）方法进行播放
                                        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                            @Override
                                            public void onPrepared(MediaPlayer mp) {
                                                mp.start();//开始播放
                                            }
                                        });
                                        mPlayer.prepareAsync();//准备异步
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        });
                    } else {
                        helper.getView(R.id.voicePlayer).setVisibility(View.GONE);
                        instructionTv02.setContent(item.getData().getContent());

                    }

                    helper.setText(R.id.name_tv, item.getData().getSalesclerkName());
                    // createTime is parsed with the full date-time pattern and shown again as
                    // month-day hour:minute.
                    helper.setText(R.id.recordTime, DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(item.getData().getCreateTime(), "yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm"));

                    // Three-column image grid, hidden unless the record has images; nested
                    // scrolling is off so the outer list does the scrolling.
                    recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setVisibility(View.GONE);

                    if (CollectionUtils.isNotEmpty(item.getData().getImgFileList())) {
                        recyclerView.setVisibility(View.VISIBLE);
                        // A new SecondAdapter for each bind holds this record's images.
                        secondAdapter = new SecondAdapter();
                        recyclerView.setAdapter(secondAdapter);
                        secondAdapter.replaceData(item.getData().getImgFileList());
                        LogUtil.Log("图片数量" + item.getData().getImgFileList().size());
                        secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Full images come from each file's original URL and thumbnails
                                // from its 300x300 URL, in the same order as the grid cells.
                                ArrayList<String> imgs = new ArrayList<>();//图片地址集合
                                ArrayList<String> imgThumbnails = new ArrayList<>();
                                if (CollectionUtils.isNotEmpty(item.getData().getImgFileList())) {
                                    for (int i = 0; i < item.getData().getImgFileList().size(); i++) {//遍历集合，为图片地址集合赋值
                                        imgs.add(item.getData().getImgFileList().get(i).getOrgFileUrl());
                                        imgThumbnails.add(item.getData().getImgFileList().get(i).getExt_300_300_url());
                                    }

                                    TransferConfig config = TransferConfig.build()
                                            .setIndexIndicator(new NumberIndexIndicator())
                                            .setThumbnailImageList(imgThumbnails)
                                            .setSourceImageList(imgs)
                                            .setMissPlaceHolder(R.drawable.placeholder_product_later)
                                            .setErrorPlaceHolder(R.drawable.product_nodata)
                                            .setProgressIndicator(new ProgressBarIndicator())
                                            .setIndexIndicator(new CircleIndexIndicator())
                                            .setJustLoadHitImage(true)
                                            .setImageLoader(GlideImageLoader.with(getApplicationContext()))
                                            .create();
                                    // The preview opens at the tapped cell; the cell views let it
                                    // animate from and back to the grid.
                                    config.setNowThumbnailIndex(position);
                                    config.setOriginImageList(wrapOriginImageViewList(imgs.size(), recyclerView));
                                    transferee.apply(config).show();


                                }


                            }
                        });

                    }
                    break;

                case 2:

                    Glide.with(mContext).load(item.getData().getAvatarUrl())
                            .dontAnimate()
                            .placeholder(R.drawable.placeholder_product_later)
                            .error(R.drawable.product_nodata)
                            .into(((ImageView) helper.getView(R.id.people_imgv)));
                    helper.setText(R.id.instructionTv, item.getData().getContent());
                    instructionTv = helper.getView(R.id.instructionTv);
                    instructionTv.setmNeedAnimation(false);
                    instructionTv.setContent(item.getData().getContent());

                    LinearLayout locationLayout = helper.getView(R.id.locationLayout);
                    RelativeLayout placeNameLayout = helper.getView(R.id.placeNameLayout);

                    // Both location views start hidden on each bind; only the place-name block is
                    // shown, and only when a place name exists.
                    locationLayout.setVisibility(View.GONE);
                    placeNameLayout.setVisibility(View.GONE);

                    if (StringUtils.isNotEmpty(item.getData().getAddress())) {
                        // Tapping the place block opens BaiduMapActivity with a ClientInfoVO
                        // holding the record's address and city under the key clientInfoVO; the
                        // listener is attached only when an address exists.
                        placeNameLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle b = new Bundle();
                                ClientInfoVO clientInfoVO = new ClientInfoVO();
                                clientInfoVO.setAddress(item.getData().getAddress());
                                clientInfoVO.setCity(item.getData().getCity());
                                LogUtil.Log("测试地址" + item.getData().getAddress() + "===" + item.getData().getCity());
                                b.putSerializable("clientInfoVO", clientInfoVO);
                                gotoActivity(BaiduMapActivity.class, b);

                            }
                        });
                    }
                    if (StringUtils.isNotEmpty(item.getData().getPlaceName())) {
                        placeNameLayout.setVisibility(View.VISIBLE);

                    }

                    helper.setText(R.id.name_tv, item.getData().getSalesclerkName());
                    // location and addressDetail both show the address, while place_name shows the
                    // place name.
                    helper.setText(R.id.location, item.getData().getAddress());
                    helper.setText(R.id.place_name, item.getData().getPlaceName());
                    helper.setText(R.id.addressDetail, item.getData().getAddress());
                    helper.setText(R.id.recordTime, DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(item.getData().getCreateTime(), "yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm"));
                    //类别02的部分
                    if (item.getData().getType() == 1) {
                        helper.setImageResource(R.id.typeIcon, R.drawable.record_signin_icon);
                    } else if (item.getData().getType() == 2) {
                        helper.setImageResource(R.id.typeIcon, R.drawable.record_onlinevisit_icon);
                    } else if (item.getData().getType() == 3) {
                        helper.setImageResource(R.id.typeIcon, R.drawable.record_imagetext_icon);
                    } else if (item.getData().getType() == 4) {
                        helper.setImageResource(R.id.typeIcon, R.drawable.record_worksummary_icon);
                    }

                    recyclerView0 = helper.getView(R.id.innerRecycleview);

                    recyclerView0.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                    recyclerView0.setNestedScrollingEnabled(false);
                    recyclerView0.setVisibility(View.GONE);

                    if (CollectionUtils.isNotEmpty(item.getData().getImgFileList())) {
                        recyclerView0.setVisibility(View.VISIBLE);

                        secondAdapter = new SecondAdapter();
                        recyclerView0.setAdapter(secondAdapter);
                        secondAdapter.replaceData(item.getData().getImgFileList());
                        LogUtil.Log("图片数量" + item.getData().getImgFileList().size());

                        secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                ArrayList<String> imgs = new ArrayList<>();//图片地址集合
                                if (CollectionUtils.isNotEmpty(item.getData().getImgFileList())) {
                                    for (int i = 0; i < item.getData().getImgFileList().size(); i++) {//遍历集合，为图片地址集合赋值
                                        // This preview uses the 500x500 URLs as its full images
                                        // and gives no separate thumbnail list.
                                        imgs.add(item.getData().getImgFileList().get(i).getExt_500_500_url());

                                    }

                                    TransferConfig config = TransferConfig.build()
                                            .setIndexIndicator(new NumberIndexIndicator())
                                            .setSourceImageList(imgs)
                                            .setMissPlaceHolder(R.drawable.placeholder_product_later)
                                            .setErrorPlaceHolder(R.drawable.product_nodata)
                                            .setProgressIndicator(new ProgressBarIndicator())
                                            .setIndexIndicator(new CircleIndexIndicator())
                                            .setJustLoadHitImage(true)
                                            .setImageLoader(GlideImageLoader.with(getApplicationContext()))
                                            .create();
                                    config.setNowThumbnailIndex(position);
                                    // The cell views come from this row's grid, recyclerView0, so
                                    // the animation starts from the tapped cell.
                                    config.setOriginImageList(wrapOriginImageViewList(imgs.size(), recyclerView0));
                                    transferee.apply(config).show();
                                }


                            }
                        });
                    }

                    break;

            }

        }

     //取出每个格子里的缩略图控件
        protected List<ImageView> wrapOriginImageViewList(int size, RecyclerView recyclerView0) {
            // Collects one ImageView per image: child i of the grid is cast to the cell's
            // ConstraintLayout and its first child is taken as the thumbnail, so the grid must
            // have at least size attached cells laid out as item_followrecordinner.
            List<ImageView> originImgList = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                ConstraintLayout itemView =(ConstraintLayout) recyclerView0.getChildAt(i);
                ImageView thumbnailImg = (ImageView) itemView.getChildAt(0);
                originImgList.add(thumbnailImg);
            }
            return originImgList;
        }
    }
 
    //底层嵌套
    public class SecondAdapter extends BaseQuickAdapter<CustomerFollowServiceVO.ImgFileListBean, BaseViewHolder> {
        /**
         * One layout for all cells; each cell loads one image file's 500x500 URL into collocateIv,
         * with the same placeholder and error drawables as the avatars.
         */
        public SecondAdapter() {
            super(R.layout.item_followrecordinner);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, CustomerFollowServiceVO.ImgFileListBean imgFileListBean) {
            Glide.with(mContext).load(imgFileListBean. getExt_500_500_url())
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata)
                    .into((ImageView) viewHolder.getView(R.id.collocateIv));

        }
    }
}
