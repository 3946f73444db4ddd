/*
 * Shows a full-screen list of the products passed in under the "productList" argument, with
 * repeated product IDs merged into one row that carries a count. The list lets the user change
 * counts, select rows and open a product's detail screen. Selection is shared with the hosting
 * SelectMarkingsActivity through its temporaryList. getSampleData seeds that list with products
 * already marked selected, and the row buttons and the select-all button add or remove MySection
 * entries. Each time a row is bound, the selected-item count and the price total are rebuilt from
 * that list. Counts and selection flags are written onto the ProductVO objects read from the
 * arguments, and the save button dismisses the dialog before calling the activity's
 * saveSchmeMethod.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductMjDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SelectMarkingsActivity;
import com.sellavio.sceneGuide.ui.entities.MySection;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.ProductVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 说明：购物车
 */

public class InventoryDialogFragment extends DialogFragment {
    public View rootView;
    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.selectButton)
    ImageView selectButton;
    @BindView(R.id.hasSelectNumber)
    TextView hasSelectNumber;
    @BindView(R.id.allPriceText)
    TextView allPriceText;
    @BindView(R.id.saveSchemeLayout)
    TextView saveSchemeLayout;
    private Unbinder bind;
    /**
     * Products read from the arguments; the same product ID may appear more than once, and
     * getSampleData folds such repeats into one row.
     */
    private List<ProductVO> productList;
    private SectionAdapter adapter;//清单适配器
    /**
     * True when every product row is selected. The header select button flips it, and convert
     * recomputes it by comparing the size of temporaryList with the number of product rows.
     */
    private boolean isAllChoose = false;//是否全选

    //必须要求有一个空参数的构造函数，用以fragment的重建
    public InventoryDialogFragment() {

    }

    /**
     * setStyle has to run before the dialog is created, so it is called here rather than in
     * onCreateView; the theme makes the dialog full-screen with no title bar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setCancelable(true);
        rootView = inflater.inflate(R.layout.layout_dialogfragment_inventory, null);
        bind = ButterKnife.bind(this, rootView);
        // Without arguments productList stays null, getSampleData returns an empty list and the
        // adapter shows its empty view.
        if (getArguments() != null) {
            productList = (List<ProductVO>) getArguments().getSerializable("productList");
        }
        // initUI has to run after productList is read, because it builds the rows from it;
        // initUIEvent needs the adapter that initUI creates.
        initUI();
        initUIEvent();
        return rootView;
    }

    private void initUI() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.mainDivideColor)));
        List<MySection> data = null;
        // Besides building the rows, this call appends every preselected row to the activity's
        // temporaryList.
        data = getSampleData();
        adapter = new SectionAdapter(R.layout.item_menu_main, R.layout.item_menu_sticky, data);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_emptyview, null);
        // The empty view is shown only when getSampleData returned nothing; with products there is
        // always a header row as well.
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);


        // Styles the price label's current text: the first five characters get a 16dp black span,
        // and everything from index 5 to the end turns orange. The text must be at least five
        // characters long, or setSpan throws.
        String allPriceTextStr = allPriceText.getText().toString();
        SpannableStringBuilder allPriceBuilder = new SpannableStringBuilder(allPriceTextStr);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        AbsoluteSizeSpan orderPriceAll = new AbsoluteSizeSpan(16, true);
        // The true flag makes 16 a dp value rather than pixels.
        allPriceBuilder.setSpan(orderPriceAll, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan fcsOrderPriceAll = new ForegroundColorSpan(getResources().getColor(R.color.colorBlack));
        allPriceBuilder.setSpan(fcsOrderPriceAll, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcsOrderPriceAll2 = new ForegroundColorSpan(getResources().getColor(R.color.colorOrangeDeep));
        allPriceBuilder.setSpan(fcsOrderPriceAll2, 5, allPriceText.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        allPriceText.setText(allPriceBuilder);
    }

    private void initUIEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Select-all first clears temporaryList, then either deselects every product row or
        // selects every row and adds each one back, so the list ends with no repeats. Header rows
        // are skipped because they carry no product. It does nothing when the host is not a
        // SelectMarkingsActivity, and with no data isAllChoose stays unchanged.
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof SelectMarkingsActivity) {
                    ((SelectMarkingsActivity) getActivity()).temporaryList.clear();
                    if (isAllChoose) {
                        if (CollectionUtils.isNotEmpty(adapter.getData())) {
                            for (MySection mySection : adapter.getData()) {
                                if (!mySection.isHeader) {
                                    mySection.productVO.setIsSelected(false);
                                }
                            }
                            isAllChoose = false;
                        }
                    } else {
                        if (CollectionUtils.isNotEmpty(adapter.getData())) {
                            for (MySection mySection : adapter.getData()) {
                                if (!mySection.isHeader) {
                                    mySection.productVO.setIsSelected(true);
                                    ((SelectMarkingsActivity) getActivity()).temporaryList.add(mySection);
                                }
                            }
                            isAllChoose = true;
                        }
                    }
                    // Redrawing calls convert for each visible row, which refreshes the row icons,
                    // the header button, the item count and the total.
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Closes the dialog, then asks the host activity to save; the instanceof check also covers
        // a null activity.
        saveSchemeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (getActivity() != null && getActivity() instanceof SelectMarkingsActivity) {
                    ((SelectMarkingsActivity) getActivity()).saveSchmeMethod();
                }
            }
        });

    }

    /**
     * Releases the view fields bound in onCreateView, so they must not be used after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    /**
     * Builds the adapter rows: one header, then one row for each distinct product ID, in
     * first-seen order. For IDs [A, B, A] with no edited counts, A gets count 1, B gets 1, and the
     * second A finds A in productVOList and raises its count to 2. The rows are header, A(2),
     * B(1). The duplicate entry object itself is not added. A product that was edited gets its
     * stored modifiedCountInWorks instead. Selected products are appended to temporaryList, which
     * is not cleared here.
     */
    public List<MySection> getSampleData() {
        List<MySection> mMDatas=new ArrayList<>();
        List<ProductVO> productVOList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(productList)) {
            // A single header is added only when there are products, so convert can treat
            // getData().size() - 1 as the number of product rows.
            mMDatas.add(new MySection(true,"Section 1"));
            if (CollectionUtils.isNotEmpty(productList)) {
                for (int i = 0; i < productList.size(); i++) {
                    ProductVO productVO = productList.get(i);
                    boolean isCount = false;
                    for (ProductVO productVO1 : productVOList) {
                        // A match needs a non-empty ID on the kept product and a non-null ID on
                        // the current one, so products with a null ID never merge and each gets
                        // its own row.
                        if (productVO1 != null && StringUtils.isNotEmpty(productVO1.getProductID()) && productVO.getProductID() != null &&
                                productVO1.getProductID().equals(productVO.getProductID())) {
                            // When a kept product is hit again, an edited count is reset to its
                            // stored value; otherwise the hit counts as one more unit.
                            if (StringUtils.isNotBlank(productVO1.getIsEditProductCount())) {
                                //修改过的数据
                                productVO1.setCountInWorks(productVO1.getModifiedCountInWorks());
                            } else {
                                productVO1.setCountInWorks(productVO1.getCountInWorks() + 1);
                            }
                            isCount = true;
                        }
                    }
                    // First occurrence of this ID: it starts at count 1, or at its edited count,
                    // and becomes a row.
                    if (!isCount) {
                        if (StringUtils.isNotBlank(productVO.getIsEditProductCount())) {
                            //修改过的数据
                            productVO.setCountInWorks(productVO.getModifiedCountInWorks());
                            LogUtil.Log("是否编译过----------" + productVO.getModifiedCountInWorks());
                        } else {
                            productVO.setCountInWorks(1);
                        }
                        MySection mySection = new MySection(productVO);
                        if (productVO.isSelected()) {//判断是否被选中
                            mySection.setSelected(true);
                            if (getActivity() instanceof SelectMarkingsActivity) {
                                ((SelectMarkingsActivity) getActivity()).temporaryList.add(mySection);
                            }
                        } else {
                            mySection.setSelected(false);
                        }
                        mMDatas.add(mySection);
                        productVOList.add(productVO);
                    }
                }
            }
        }
        LogUtil.Log("测试清单集合======="+mMDatas.size());
        return mMDatas;
    }

    /**
     * Inner class, so the row binding can reach the fragment's header views, isAllChoose and
     * getActivity. convertHead is left empty, so the header row shows only its layout.
     */
    public class SectionAdapter extends BaseSectionQuickAdapter<MySection,BaseViewHolder> {

        public SectionAdapter(int layoutResId, int sectionHeadResId, List<MySection> mMDatas) {
            super(layoutResId, sectionHeadResId, mMDatas);
        }

        @Override
        protected void convertHead(BaseViewHolder holder, MySection item) {

        }

        @Override
        protected void convert(BaseViewHolder holder, MySection item) {
            // Rows are filled only when the host is a SelectMarkingsActivity; otherwise the
            // holder's views are left as they were.
            if (getActivity() instanceof SelectMarkingsActivity) {
                Glide.with(mContext)
                        .load(item.productVO.getImageURL("300_300"))
                        .dontAnimate()
                        .placeholder(R.drawable.placeholder_product_later)
                        .error(R.drawable.product_nodata)
                        .into((ImageView) holder.getView(R.id.productIv));

                if (StringUtils.isNotEmpty(item.productVO.getName())) {
                    holder.setText(R.id.productNameTv, item.productVO.getName());
                } else {
                    holder.setText(R.id.productNameTv, "暂无");
                }

                if (StringUtils.isNotEmpty(item.productVO.getCategoryName())) {
                    holder.setText(R.id.categoryName, item.productVO.getCategoryName());
                } else {
                    holder.setText(R.id.categoryName, "暂无");
                }

                if (StringUtils.isNotEmpty(item.productVO.getPartNumber())) {
                    holder.setText(R.id.versionName, item.productVO.getPartNumber());
                } else {
                    holder.setText(R.id.versionName, "暂无");
                }

                // Formats to two decimals; for example, a price of 12.5 and a count of 3 show
                // 12.50 and a subtotal of 37.50, and the count itself shows as 3.00.
                DecimalFormat sigleDf = new DecimalFormat("0.00");
                // With a null price, the single-price and subtotal views are not set.
                if (item.productVO.getPrice() != null) {
                    holder.setText(R.id.singlePrice, sigleDf.format(item.productVO.getPrice().floatValue()));
                    holder.setText(R.id.subtotal, sigleDf.format(item.productVO.getCountInWorks() * item.productVO.getPrice().floatValue()));
                }


                holder.setText(R.id.count, sigleDf.format(item.productVO.getCountInWorks()));

                //商品参数
                if (CollectionUtils.isNotEmpty(item.productVO.getProductParamList())) {
                    for (int j = 0; j < item.productVO.getProductParamList().size(); j++) {
                        if ("风格".equals(item.productVO.getProductParamList().get(j).getParamName())) {
                            if (StringUtils.isNotBlank(item.productVO.getProductParamList().get(j).getParamValue())) {
                                holder.setText(R.id.styleName, item.productVO.getProductParamList().get(j).getParamValue());
                            } else {
                                holder.setText(R.id.styleName, "暂无");
                            }
                        }

                        if ("颜色".equals(item.productVO.getProductParamList().get(j).getParamName())) {
                            if (StringUtils.isNotBlank(item.productVO.getProductParamList().get(j).getParamValue())) {
                                holder.setText(R.id.colorName, item.productVO.getProductParamList().get(j).getParamValue());
                            } else {
                                holder.setText(R.id.colorName, "暂无");
                            }
                        }

                        if ("材质".equals(item.productVO.getProductParamList().get(j).getParamName())) {
                            if (StringUtils.isNotBlank(item.productVO.getProductParamList().get(j).getParamValue())) {
                                holder.setText(R.id.materialName, item.productVO.getProductParamList().get(j).getParamValue());
                            } else {
                                holder.setText(R.id.materialName, "暂无");
                            }
                        }

                        if ("规格".equals(item.productVO.getProductParamList().get(j).getParamName())) {
                            if (StringUtils.isNotBlank(item.productVO.getProductParamList().get(j).getParamValue())) {
                                holder.setText(R.id.dimensionName, item.productVO.getProductParamList().get(j).getParamValue());
                            } else {
                                holder.setText(R.id.dimensionName, "暂无");
                            }
                        }
                    }
                }

                if (StringUtils.isNotBlank(item.productVO.getBrandName())) {
                    holder.setText(R.id.brandName, item.productVO.getBrandName());
                } else {
                    holder.setText(R.id.brandName, "暂无");
                }


                // Marks the product as edited and copies the new count into modifiedCountInWorks,
                // so getSampleData restores it the next time the dialog is built. The redraw then
                // recomputes the subtotal and the total.
                holder.setOnClickListener(R.id.addCount, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.productVO.setIsEditProductCount("1");
                        item.productVO.setCountInWorks(item.productVO.getCountInWorks() + 1);
                        item.productVO.setModifiedCountInWorks(item.productVO.getCountInWorks());
                        notifyDataSetChanged();
                    }
                });

                holder.setOnClickListener(R.id.reduceCount, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count never drops below 1; pressing minus at 1 only shows a toast.
                        if (item.productVO.getCountInWorks() > 1) {
                            item.productVO.setIsEditProductCount("1");
                            item.productVO.setCountInWorks(item.productVO.getCountInWorks() - 1);
                            item.productVO.setModifiedCountInWorks(item.productVO.getCountInWorks());
                            notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(getActivity(), "商品数量不能小于0", 1000);
                        }
                    }
                });


                // Toggles this product's flag and keeps temporaryList in step by adding or
                // removing this MySection; the redraw updates the icons and the total.
                holder.setOnClickListener(R.id.selectButton, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() instanceof SelectMarkingsActivity) {
                            if (item.productVO.isSelected()) {//判断是否被选中
                                item.productVO.setIsSelected(false);

                                ((SelectMarkingsActivity) getActivity()).temporaryList.remove(item);
                            } else {
                                item.productVO.setIsSelected(true);
                                ((SelectMarkingsActivity) getActivity()).temporaryList.add(item);

                            }
                            notifyDataSetChanged();
                        }

                    }
                });
                if (item.productVO.isSelected()) {//商品是选中状态
                    holder.setImageResource(R.id.selectButton, R.drawable.shoppingcart_button_selected);
                } else {
                    holder.setImageResource(R.id.selectButton, R.drawable.shoppingcart_button_noselected);
                }

                // One header row means getData().size() - 1 equals the number of products. With a
                // header and 3 products, a temporaryList of size 3 lights the header select button
                // and sets isAllChoose. Any other size clears both.
                if (getActivity() instanceof SelectMarkingsActivity) { //判断是否全选操作
                    int listSize = ((SelectMarkingsActivity) getActivity()).temporaryList.size();
                    if (getData().size() - 1 == listSize) {
                        isAllChoose = true;
                        selectButton.setImageResource(R.drawable.shoppingcart_button_selected);
                    } else {
                        isAllChoose = false;
                        selectButton.setImageResource(R.drawable.shoppingcart_button_noselected);
                    }
                }


                // Opens a product's details: an ID whose text is longer than 8 characters goes to
                // the store detail screen, wrapped in a ProductNewVO; any other ID goes to the
                // other detail screen as a long. A null ID becomes the text "null" (4 characters),
                // so it takes the second branch, and the blank check then leaves productID out of
                // the bundle.
                holder.setOnClickListener(R.id.rootLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //根据ProductVO对象中商品编号长度来区分商品是否是商城商品
                        if (String.valueOf(item.productVO.getProductID()).length() > 8) {
                            Intent intent = new Intent(getActivity(), ProductStoreDetailActivity.class);
                            Bundle bundle = new Bundle();
                            String productID = String.valueOf(item.productVO.getProductID());
                            ProductNewVO productNewVO = new ProductNewVO();
                            productNewVO.setId(productID);
                            bundle.putSerializable("productNewVO", productNewVO);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ProductMjDetailActivity.class);
                            Bundle bundle = new Bundle();
                            if (StringUtils.isNotBlank(item.productVO.getProductID())) {
                                bundle.putLong("productID", Long.valueOf(item.productVO.getProductID()));
                                LogUtil.Log("测试传递id" + item.productVO.getProductID());
                            }
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                        //进入详情界面添加动画效果
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });


                // Recomputed on every row bind: the number of selected entries, and the total as
                // the sum of price × countInWorks over temporaryList, skipping null prices.
                // Selected rows of 10.00 × 2 and 5.50 × 1 give "价格总计：¥ 25.50".
                hasSelectNumber.setText("共" + ((SelectMarkingsActivity) getActivity()).temporaryList.size() + "件");
                float allCount = 0f;
                for (int i = 0; i < ((SelectMarkingsActivity) getActivity()).temporaryList.size(); i++) {

                    if (((SelectMarkingsActivity) getActivity()).temporaryList.get(i).productVO.getPrice() != null) {
                        allCount = allCount + ((SelectMarkingsActivity) getActivity()).temporaryList.get(i).productVO.getPrice().floatValue() *
                                ((SelectMarkingsActivity) getActivity()).temporaryList.get(i).productVO.getCountInWorks();
                    }
                }

                allPriceText.setText("价格总计：¥ " + sigleDf.format(allCount));

                // setText above replaced the styled text with plain text, so the spans are applied
                // again. The first five characters are the label up to and including the colon,
                // and the rest is the amount.
                String allPriceTextStr = allPriceText.getText().toString();
                SpannableStringBuilder allPriceBuilder = new SpannableStringBuilder(allPriceTextStr);
                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                AbsoluteSizeSpan orderPriceAll = new AbsoluteSizeSpan(16, true);
                allPriceBuilder.setSpan(orderPriceAll, 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan fcsOrderPriceAll = new ForegroundColorSpan(getResources().getColor(R.color.colorBlack));
                allPriceBuilder.setSpan(fcsOrderPriceAll, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan fcsOrderPriceAll2 = new ForegroundColorSpan(getResources().getColor(R.color.colorOrangeDeep));
                allPriceBuilder.setSpan(fcsOrderPriceAll2, 5, allPriceText.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                allPriceText.setText(allPriceBuilder);
            }

        }
    }
}
