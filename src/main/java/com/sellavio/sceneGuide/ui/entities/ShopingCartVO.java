/*
 * Holds a list of cart entries in plain Serializable beans. Each entry pairs its own id with a
 * store product id, a creation-time string and a nested ProductNewVO view. Getters return the
 * stored references, and all object fields start as null.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

public class ShopingCartVO implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String id;
        /**
         * Stored apart from the nested product view, and nothing here checks that the two refer to
         * the same product.
         */
        private String storeProductId;
        private String createTime;
        private ProductNewVO sgpStoreProductView;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStoreProductId() {
            return storeProductId;
        }

        public void setStoreProductId(String storeProductId) {
            this.storeProductId = storeProductId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public ProductNewVO getSgpStoreProductView() {
            return sgpStoreProductView;
        }

        public void setSgpStoreProductView(ProductNewVO sgpStoreProductView) {
            this.sgpStoreProductView = sgpStoreProductView;
        }

    }

}
