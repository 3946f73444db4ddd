/*
 * Wraps one payload object together with an integer view type, so a multi-type list adapter from
 * the BaseRecyclerViewAdapterHelper library can choose a layout through getItemType. Each
 * constructor stores the type and at most one payload, and every other payload field stays null.
 * Readers must therefore call the getter that matches the constructor used. The selection flag is
 * separate state that starts false and changes only through setSelected.
 */
package com.sellavio.sceneGuide.ui.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sellavio.sceneGuide.mvvm.entity.PageWidgetEntity;
import com.sellavio.sceneGuide.mvvm.entity.ProductChangeMessageDetailEntity;

import java.io.Serializable;

public class MyMultipleItem<T> implements MultiItemEntity, Serializable {
    /**
     * Type codes 1 to 14 returned by getItemType; this class gives them no meaning, so whatever
     * adapter registers layouts for them decides what each one shows.
     */
    public static final int FIRST_TYPE = 1;
    public static final int SECOND_TYPE = 2;
    public static final int THIRD_TYPE = 3;
    public static final int FOURTH_TYPE = 4;
    public static final int FIFTH_TYPE = 5;
    public static final int SIXTH_TYPE = 6;
    public static final int SEVENTH_TYPE = 7;
    public static final int EIGHT_TYPE = 8;
    public static final int NINE_TYPE = 9;
    public static final int TEN_TYPE = 10;
    public static final int ELEVEN_TYPE = 11;
    public static final int TWELVE_TYPE = 12;
    public static final int THIRTEEN_TYPE = 13;
    public static final int FOURTHEEN_TYPE = 14;

    private int itemType;
    private boolean isSelected;
    /**
     * Generic payload for items that have no dedicated field; public, so it can also be read or
     * replaced without a getter.
     */
    public T customData;

    private CustomerFollowServiceVO customerFollowServiceVO;
    private MyProductSection myProductSection;
    private PageWidgetEntity pageWidgetEntity;
    private HistoryFollowUpServiceVO historyFollowUpServiceVO;
    /**
     * Nested type of ProductChangeMessageDetailEntity, not the RecordsBean declared inside
     * ProductChangeMessageItemEntitys.
     */
    private ProductChangeMessageDetailEntity.RecordsBean recordsBean;

    public ProductChangeMessageDetailEntity.RecordsBean getRecordsBean() {
        return recordsBean;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setRecordsBean(ProductChangeMessageDetailEntity.RecordsBean recordsBean) {
        this.recordsBean = recordsBean;
    }

    public MyMultipleItem(int itemType, ProductChangeMessageDetailEntity.RecordsBean recordsBean) {
        this.itemType = itemType;
        this.recordsBean = recordsBean;
    }

    public ProductChangeMessageItemEntitys getProductChangeMessageItemEntitys() {
        return productChangeMessageItemEntitys;
    }

    public void setProductChangeMessageItemEntitys(ProductChangeMessageItemEntitys productChangeMessageItemEntitys) {
        this.productChangeMessageItemEntitys = productChangeMessageItemEntitys;
    }

    /**
     * Declared after its accessors but, like the other payload fields, null unless the matching
     * constructor or setter fills it.
     */
    private ProductChangeMessageItemEntitys productChangeMessageItemEntitys;

    public MyMultipleItem(int itemType, CustomerFollowServiceVO customerFollowServiceVO) {
        this.itemType = itemType;
        this.customerFollowServiceVO = customerFollowServiceVO;
    }

    public MyMultipleItem(int itemType, HistoryFollowUpServiceVO historyFollowUpServiceVO) {
        this.itemType = itemType;
        this.historyFollowUpServiceVO = historyFollowUpServiceVO;
    }

    public MyMultipleItem(int itemType, PageWidgetEntity pageWidgetEntity) {
        this.itemType = itemType;
        this.pageWidgetEntity = pageWidgetEntity;
    }

    public MyMultipleItem(int itemType) {
        this.itemType = itemType;
    }

    public MyMultipleItem(int itemType, MyProductSection myProductSection) {
        this.itemType = itemType;
        this.myProductSection = myProductSection;
    }

    public MyMultipleItem(int itemType, ProductChangeMessageItemEntitys productChangeMessageItemEntitys) {
        this.itemType = itemType;
        this.productChangeMessageItemEntitys = productChangeMessageItemEntitys;
    }

    /**
     * Java picks the most specific overload by static type, so an argument declared as a dedicated
     * payload class goes into its own field, while the same object held in an Object variable
     * lands in customData. A bare null as the second argument does not compile, because several
     * unrelated overloads match it equally.
     */
    public MyMultipleItem(int itemType, T customData) {
        this.itemType = itemType;
        this.customData = customData;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    /**
     * Returns only the CustomerFollowServiceVO payload; items built with any other constructor
     * give null here.
     */
    public CustomerFollowServiceVO getData() {
        return this.customerFollowServiceVO;
    }

    public MyProductSection getMyProductSection() {
        return this.myProductSection;
    }

    public HistoryFollowUpServiceVO getHistoryFollowUpServiceSection() {
        return this.historyFollowUpServiceVO;
    }
}
