/*
 * Wraps a list of ErpProductTypeListBean entries, each a Long id, a name and a selected flag, with
 * no logic beyond getters and setters.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

public class ErpProductTypeVO implements Serializable {
    private List<ErpProductTypeListBean> erpProductTypeList;

    public List<ErpProductTypeListBean> getErpProductTypeList() {
        return erpProductTypeList;
    }

    public void setErpProductTypeList(List<ErpProductTypeListBean> erpProductTypeList) {
        this.erpProductTypeList = erpProductTypeList;
    }

    public static class ErpProductTypeListBean implements Serializable {
        /**
         * Boxed Long, so it can be null; unboxing an unset id into a long throws
         * NullPointerException.
         */
        private Long id;
        private String name;
        /**
         * Starts false for each new entry.
         */
        private boolean selected;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }

}
