/*
 * Same header-or-product row shape as MyProductSection but without a customer id; header rows
 * leave productVO null, and the selection flag starts false and changes only through setSelected.
 */
package com.sellavio.sceneGuide.ui.entities;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class MySection extends SectionEntity<ProductVO> implements Serializable {
    private boolean isSelected;
    public ProductVO productVO;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public MySection(boolean isheader, String header) {
        super(isheader, header);
    }

    public MySection(ProductVO productVO) {
        super(productVO);
        this.productVO = productVO;
    }
}
