/*
 * Shows the change history of one product. initView reads the product passed in the launch intent
 * and sets up a list, and initData sends that product's ids to QueryProjectChangeByDetail and
 * fills the header views and the list from the reply. QuickAdapter then draws each record. When
 * the first record is unread, its row shows two buttons whose requests post "refreshProductChange"
 * on RxBusUtil, and the bus subscriber set up in onStart answers that string by calling initData
 * again, so each successful action reloads the screen. The reply also supplies storeProductId,
 * mjProductId and mjCircleId, which the item actions and the edit button read later.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvvm.entity.ProductChangeMessageDetailEntity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem;
import com.sellavio.sceneGuide.ui.entities.ProductChangeMessageItemEntitys;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.coorchice.library.SuperTextView;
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

/**
 * 变更消息详情
 */
public class ProductChangeMessageDetailActivity extends BaseActivity {
    /**
     * Product passed in the launch intent under "productChangeModel"; its ids are the request keys
     * in initData, and when it is null no request is made at all.
     */
    private ProductChangeMessageItemEntitys productModel;
    private QuickAdapter adapter;
    /**
     * Raw "records" array of the latest reply; only the record at index 0 can show the action
     * buttons.
     */
    private JSONArray pageWidgetInfos;
    /**
     * Backing list handed to QuickAdapter; initData clears and refills it in place, so this field
     * and the adapter work on the same list.
     */
    public List<MyMultipleItem> myMultipleItems1 = new ArrayList<>();

    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.productIv)
    ImageView productIv;
    @BindView(R.id.productName)
    TextView productName;
    @BindView(R.id.productType)
    TextView productType;
    @BindView(R.id.myRecyclerView)
    RecyclerView myRecyclerView;
    @BindView(R.id.editProduct)
    SuperTextView editProduct;
    /**
     * These ids are taken from the detail reply, not from productModel, so they stay null until
     * the first reply arrives. Both item actions send all three, and the edit button sends
     * storeProductId.
     */
    private String storeProductId;
    private Long mjProductId;
    private Long mjCircleId;
    private Subscription rxSubscription;
    private boolean isClick=true;

    @Override
    protected void onStart() {
        super.onStart();
        // The null check keeps a single subscription, so onStart running again after returning
        // from another screen does not add a second listener that would reload twice.
        if (null == rxSubscription) {
            // Results are observed on the main thread because initData clears the list and
            // notifies the adapter, which must happen on the UI thread.
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            LogUtil.Log("测试执行================" + s);
                            // Only this exact string reloads the screen. The item actions below
                            // post it themselves, so a successful mark reloads the screen
                            // through this bus callback.
                            if ("refreshProductChange".equals(s)) {
                                initData();
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Bus errors are swallowed here; after an error the subscription has
                        // terminated and no further refresh strings arrive.
                        @Override
                        public void call(Throwable throwable) {
                            //RxBus的handler
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription so the callback no longer reaches this activity and its views
        // after destruction.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through ProductChangeMessageDetailActivity_ViewBinding. Each
        // lookup is required, so the layout holding these ids must already be the content view or
        // binding throws.
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_product_change_message_detail;
    }

    @Override
    public void initView() {
        //获取startActivity中的参数
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Null when the extra is absent; initData then sends no request and the empty view
            // stays.
            productModel = (ProductChangeMessageItemEntitys) bundle.getSerializable("productChangeModel");
            if (productModel != null) {
                LogUtil.Log("获取productModel" + productModel.toString()+"==="+productModel.getDisplayProductName());
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        myRecyclerView.setLayoutManager(manager);
        //设置分割线的颜色
        myRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor)));
        adapter = new QuickAdapter(myMultipleItems1);
        //第一次加载 那个动画
        adapter.openLoadAnimation(1);
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        // The empty view is shown whenever myMultipleItems1 is empty: right after initData clears
        // it, and when the reply has no records.
        adapter.setEmptyView(view);
        //设置adapter
        myRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initViewEvent() {
        editProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id is set. storeProductId comes from the last detail reply, so a tap
                // before that reply arrives passes a null id.
                ProductNewVO model=new ProductNewVO();
                model.setId(storeProductId);
                Bundle bundle=new Bundle();
                bundle.putSerializable("productNewVO",model );
                gotoActivity(ProductStoreDetailActivity.class,bundle);
            }
        });
    }

    @Override
    public void initData() {
        isClick=true;
        // Clearing and notifying first removes the previous rows at once, so a reload triggered
        // from the bus shows no stale records while the request is running.
        myMultipleItems1.clear();
        adapter.notifyDataSetChanged();
        if (productModel != null) {
            // Request keys come from the intent's model, while the ids kept for later actions come
            // from the reply.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("storeId", Constant.storeID);
            map.put("storeProductId", productModel.getStoreProductId());
            map.put("mjProductId", productModel.getMjProductId());
            map.put("mjCircleId", productModel.getMjCircleId());
            RetrofitUtil.getInstance().QueryProjectChangeByDetail(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                    if (jsonObjectBaseResponse.getData() != null) {
                        // The same reply object is read twice: mapped to
                        // ProductChangeMessageDetailEntity for the header, and as raw JSON for the
                        // records and ids.
                        ProductChangeMessageDetailEntity productDetailEntity = JSONObject.toJavaObject(jsonObjectBaseResponse.getData(), ProductChangeMessageDetailEntity.class);
                        Glide.with(ProductChangeMessageDetailActivity.this.getApplication())
                                .load(productDetailEntity.getImageFile().getExt_300_300_url())
                                .dontAnimate()
                                .placeholder(R.drawable.placeholder_product_later)
                                .error(R.drawable.product_nodata)
                                .into(productIv);
                        // Each header line is set only when its value is non-empty; an empty value
                        // leaves the text from an earlier load.
                        if (StringUtils.isNotEmpty(productDetailEntity.getDisplayProductName())) {
                            productName.setText("商品名称：" + productDetailEntity.getDisplayProductName());
                        }
                        if (StringUtils.isNotEmpty(productDetailEntity.getDisplayProductPartNumber())) {
                            productType.setText("型号：" + productDetailEntity.getDisplayProductPartNumber());
                        }

                        if (jsonObjectBaseResponse.getData() != null) {
                            JSONObject itemObject = jsonObjectBaseResponse.getData();
                            pageWidgetInfos = itemObject.getJSONArray("records");
                            storeProductId=itemObject.getString("storeProductId");
                            mjCircleId=itemObject.getLong("mjCircleId");
                            mjProductId=itemObject.getLong("mjProductId");
                            // With no records, replaceData is skipped and the cleared list keeps
                            // showing the empty view, although the ids above are still updated.
                            if (CollectionUtils.isNotEmpty(pageWidgetInfos)) {
                                // Record 0 always comes first as a type 1 row. Example with three
                                // records: if record 0 is unread the rows are record0, header,
                                // record1, record2 (four rows); if it is read they are the three
                                // records only. A single unread record gets no header, because the
                                // header needs size greater than 1.
                                ProductChangeMessageDetailEntity.RecordsBean item = JSONObject.toJavaObject((JSONObject) pageWidgetInfos.get(0), ProductChangeMessageDetailEntity.RecordsBean.class);
                                myMultipleItems1.add(new MyMultipleItem(1, item));
                                // 最新记录未读时，在历史记录前插入分隔标题
                                if (item.isReadStatus()) {
                                    for (int i = 1; i < pageWidgetInfos.size(); i++) {
                                        item  = JSONObject.toJavaObject((JSONObject) pageWidgetInfos.get(i), ProductChangeMessageDetailEntity.RecordsBean.class);
                                        myMultipleItems1.add(new MyMultipleItem(1, item));
                                    }
                                } else {
                                    if (pageWidgetInfos.size()>1) {
                                        // The header row carries an empty RecordsBean only to fill
                                        // MyMultipleItem; case 2 of convert reads nothing from it.
                                        item  = new ProductChangeMessageDetailEntity.RecordsBean();
                                        myMultipleItems1.add(new MyMultipleItem(2, item));
                                    }
                                    for (int i = 1; i < pageWidgetInfos.size(); i++) {
                                        item  = JSONObject.toJavaObject((JSONObject) pageWidgetInfos.get(i), ProductChangeMessageDetailEntity.RecordsBean.class);
                                        myMultipleItems1.add(new MyMultipleItem(1, item));
                                    }
                                }
                                adapter.replaceData(myMultipleItems1);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Maps view type 1 to the record row layout and type 2 to the history header layout; the type
     * is the first MyMultipleItem constructor argument used in initData.
     */
    public class QuickAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, BaseViewHolder> {
        public QuickAdapter(List<MyMultipleItem> data) {
            super(data);
            addItemType(1, R.layout.layout_productchangemessage_item3);
            addItemType(2, R.layout.layout_productchangemessage_item2);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyMultipleItem item) {
            switch (helper.getItemViewType()) {
                case 1:
                    // Both buttons are hidden first because row views are recycled; without this
                    // reset, a later row could keep the buttons that were shown for the first row.
                    helper.setGone(R.id.markReaded, false);
                    helper.setGone(R.id.editProduct, false);
                    // Only the row at position 0 of the adapter's data, and only while its record
                    // is unread, makes markReaded and editProduct visible.
                    if (getData().indexOf(item) == 0) {
                        if (!item.getRecordsBean().isReadStatus()) {
                            helper.setGone(R.id.markReaded, true);
                            helper.setGone(R.id.editProduct, true);
                        }
                    }
                    if (StringUtils.isNotEmpty(item.getRecordsBean().getRecordCreateTime())) {
                        // Parses the record time as yyyy-MM-dd HH:mm:ss into a timestamp and shows
                        // it as MM-dd HH:mm. When the time is empty, the text view keeps whatever
                        // a recycled row set.
                        helper.setText(R.id.productTime, "变更时间：" + DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(item.getRecordsBean().getRecordCreateTime(), "yyyy-MM-dd HH:mm:ss")),"MM-dd HH:mm"));
                    }
                    if (StringUtils.isNotEmpty(item.getRecordsBean().getRecordDescription())) {
                        helper.setText(R.id.productNameChange, item.getRecordsBean().getRecordDescription());
                    }
                    // Listeners are attached on every type 1 row, but the buttons are visible only
                    // on the unread first row, so only there can they be tapped.
                    helper.setOnClickListener(R.id.editProduct, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("storeId",Constant.storeID);
                            map.put("storeProductId",storeProductId);
                            map.put("mjProductId",mjProductId);
                            map.put("mjCircleId",mjCircleId);
                            // The body uses the ids from the activity's last reply, not anything
                            // from this row's record, so the request targets the whole product.
                            RetrofitUtil.getInstance().MarkProductSync(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                    // The first post reloads this screen through this activity's
                                    // own subscriber and tells other screens to refresh.
                                    RxBusUtil.getDefault().post("refreshProductChange");
                                    RxBusUtil.getDefault().post("refreshProductData");
                                }
                            });
                        }
                    });
                    helper.setOnClickListener(R.id.markReaded, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("storeId",Constant.storeID);
                            map.put("storeProductId",storeProductId);
                            map.put("mjProductId",mjProductId);
                            map.put("mjCircleId",mjCircleId);
                            // Sends the same body as the edit action and, on success, posts the
                            // same two strings, so marking also reloads this screen through the
                            // activity's own subscriber.
                            RetrofitUtil.getInstance().markProjectChange(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                    RxBusUtil.getDefault().post("refreshProductChange");
                                    RxBusUtil.getDefault().post("refreshProductData");
                                }
                            });
                        }
                    });
                    break;
                case 2:
                    // The header row shows fixed text only.
                    helper.setText(R.id.tv,"以下是历史通知");
                    break;
            }
        }
    }
}
