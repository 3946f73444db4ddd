/*
 * Wraps a list of entries, each holding an id, two int codes and the order product view it refers
 * to, typed as a bean nested two levels inside SgpOrderVO.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

public class RefundOrAftersaleVO implements Serializable {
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
         * Both state and type are primitive ints defaulting to 0, and this class attaches no
         * meaning to their values.
         */
        private int state;
        private int type;
        /**
         * Null until set; the entry holds the reference passed in, not a copy.
         */
        private SgpOrderVO.ListBean.SgpOrderProductViewListBean sgpOrderProductView;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public SgpOrderVO.ListBean.SgpOrderProductViewListBean getSgpOrderProductView() {
            return sgpOrderProductView;
        }

        public void setSgpOrderProductView(SgpOrderVO.ListBean.SgpOrderProductViewListBean sgpOrderProductView) {
            this.sgpOrderProductView = sgpOrderProductView;
        }

    }

}
