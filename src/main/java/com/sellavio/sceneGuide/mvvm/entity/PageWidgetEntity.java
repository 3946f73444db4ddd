/*
 * Describes one widget placed on a page and carries the whole object tree between Android
 * components as a Parcelable. The tree holds a flag, a relation id, a basic-info part (image URL,
 * name, event type, category) and a custom-info part (image list, store works, store products,
 * style, text). The outer writeToParcel writes the flag as a byte and passes each part to
 * writeParcelable, which calls that bean's own writeToParcel. The Parcel constructor reverses this
 * through each nested CREATOR, so at all three levels the read order must match the write order.
 */
package com.sellavio.sceneGuide.mvvm.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;

import java.util.ArrayList;
import java.util.List;

public class PageWidgetEntity implements Parcelable {
    private boolean haveBlank;
    private String pageAndWidgetRelationsId;
    private PageWidgetBasicInfoBean pageWidgetBasicInfo;
    /**
     * This field is public and also has a getter and setter, so code can replace this part
     * directly without calling setPageWidgetCustomInfo.
     */
    public PageWidgetCustomInfoBean pageWidgetCustomInfo;

    public boolean getHaveBlank() {
        return haveBlank;
    }

    public void setHaveBlank(boolean haveBlank) {
        this.haveBlank = haveBlank;
    }

    public String getPageAndWidgetRelationsId() {
        return pageAndWidgetRelationsId;
    }

    public void setPageAndWidgetRelationsId(String pageAndWidgetRelationsId) {
        this.pageAndWidgetRelationsId = pageAndWidgetRelationsId;
    }

    public PageWidgetBasicInfoBean getPageWidgetBasicInfo() {
        return pageWidgetBasicInfo;
    }

    public void setPageWidgetBasicInfo(PageWidgetBasicInfoBean pageWidgetBasicInfo) {
        this.pageWidgetBasicInfo = pageWidgetBasicInfo;
    }

    public PageWidgetCustomInfoBean getPageWidgetCustomInfo() {
        return pageWidgetCustomInfo;
    }

    public void setPageWidgetCustomInfo(PageWidgetCustomInfoBean pageWidgetCustomInfo) {
        this.pageWidgetCustomInfo = pageWidgetCustomInfo;
    }

    public static class PageWidgetBasicInfoBean implements Parcelable {
        private String imageUrl;
        private String name;
        private String eventType;
        private int category;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEventType() {
            return eventType;
        }

        public void setEventType(String eventType) {
            this.eventType = eventType;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.imageUrl);
            dest.writeString(this.name);
            dest.writeString(this.eventType);
            dest.writeInt(this.category);
        }

        public PageWidgetBasicInfoBean() {
        }

        protected PageWidgetBasicInfoBean(Parcel in) {
            this.imageUrl = in.readString();
            this.name = in.readString();
            this.eventType = in.readString();
            this.category = in.readInt();
        }

        public static final Creator<PageWidgetBasicInfoBean> CREATOR = new Creator<PageWidgetBasicInfoBean>() {
            @Override
            public PageWidgetBasicInfoBean createFromParcel(Parcel source) {
                return new PageWidgetBasicInfoBean(source);
            }

            @Override
            public PageWidgetBasicInfoBean[] newArray(int size) {
                return new PageWidgetBasicInfoBean[size];
            }
        };
    }

    public static class PageWidgetCustomInfoBean implements Parcelable {
        /**
         * The three lists are public fields as well as having accessors. The setters store the
         * caller's list itself, not a copy.
         */
        public List<String> images;
        public List<SchemeStoreVO> storeWorksList;
        public List<ProductNewVO> storeProductList;
        private String style;
        private String text;

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<SchemeStoreVO> getStoreWorksList() {
            return storeWorksList;
        }

        public void setStoreWorksList(List<SchemeStoreVO> storeWorksList) {
            this.storeWorksList = storeWorksList;
        }

        public List<ProductNewVO> getStoreProductList() {
            return storeProductList;
        }

        public void setStoreProductList(List<ProductNewVO> storeProductList) {
            this.storeProductList = storeProductList;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // images goes through writeStringList, so it must hold only strings. The other two
            // lists go through writeList, which encodes each element by its runtime type, so each
            // element has to be a type Parcel can write.
            dest.writeStringList(this.images);
            dest.writeList(this.storeWorksList);
            dest.writeList(this.storeProductList);
            dest.writeString(this.style);
            dest.writeString(this.text);
        }

        public PageWidgetCustomInfoBean() {
        }

        protected PageWidgetCustomInfoBean(Parcel in) {
            this.images = in.createStringArrayList();
            // The list is created before readList because readList fills an existing list. A null
            // list written by writeList reads back as this empty list, so storeWorksList and
            // storeProductList are never null after unparceling, while images can be.
            this.storeWorksList = new ArrayList<SchemeStoreVO>();
            // Passing the element class's loader lets Parcel resolve SchemeStoreVO when it
            // rebuilds each element.
            in.readList(this.storeWorksList, SchemeStoreVO.class.getClassLoader());
            this.storeProductList = new ArrayList<ProductNewVO>();
            in.readList(this.storeProductList, ProductNewVO.class.getClassLoader());
            this.style = in.readString();
            this.text = in.readString();
        }

        public static final Creator<PageWidgetCustomInfoBean> CREATOR = new Creator<PageWidgetCustomInfoBean>() {
            @Override
            public PageWidgetCustomInfoBean createFromParcel(Parcel source) {
                return new PageWidgetCustomInfoBean(source);
            }

            @Override
            public PageWidgetCustomInfoBean[] newArray(int size) {
                return new PageWidgetCustomInfoBean[size];
            }
        };
    }


    /**
     * Returns 0 here and in both nested beans, since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false; the constructor treats
        // any nonzero byte as true.
        dest.writeByte(this.haveBlank ? (byte) 1 : (byte) 0);
        dest.writeString(this.pageAndWidgetRelationsId);
        // writeParcelable writes the class name before the bean's own data, or a null marker when
        // the part is null, so a missing part is read back as null.
        dest.writeParcelable(this.pageWidgetBasicInfo, flags);
        dest.writeParcelable(this.pageWidgetCustomInfo, flags);
    }

    /**
     * An explicit no-arg constructor is needed because declaring the Parcel constructor removes
     * the implicit one.
     */
    public PageWidgetEntity() {
    }

    protected PageWidgetEntity(Parcel in) {
        this.haveBlank = in.readByte() != 0;
        this.pageAndWidgetRelationsId = in.readString();
        // Each nested class's loader is passed so that readParcelable can resolve its CREATOR.
        this.pageWidgetBasicInfo = in.readParcelable(PageWidgetBasicInfoBean.class.getClassLoader());
        this.pageWidgetCustomInfo = in.readParcelable(PageWidgetCustomInfoBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PageWidgetEntity> CREATOR = new Parcelable.Creator<PageWidgetEntity>() {
        @Override
        public PageWidgetEntity createFromParcel(Parcel source) {
            return new PageWidgetEntity(source);
        }

        @Override
        public PageWidgetEntity[] newArray(int size) {
            return new PageWidgetEntity[size];
        }
    };
}
