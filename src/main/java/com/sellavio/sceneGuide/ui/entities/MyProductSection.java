/*
 * Row for the library's SectionEntity list, either a header with a title and a customer id or a
 * product row wrapping a ProductVO. The product constructor also keeps the ProductVO in its own
 * field, so getProductVO works without the base class. On header rows productVO stays null, and
 * customerID stays null on product rows.
 */
package com.sellavio.sceneGuide.ui.entities;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class MyProductSection extends SectionEntity<ProductVO> implements Serializable {
    private boolean isSelected;
    private Long customerID;
    /**
     * Public, starts false, and is set independently of the selection flag.
     */
    public boolean loseeffectiveness = false;
    public ProductVO productVO;

    public boolean isSelected() {
        return isSelected;
    }

    public ProductVO getProductVO() {
        return productVO;
    }

    public void setProductVO(ProductVO productVO) {
        this.productVO = productVO;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isLoseeffectiveness() {
        return loseeffectiveness;
    }

    public void setLoseeffectiveness(boolean loseeffectiveness) {
        this.loseeffectiveness = loseeffectiveness;
    }

    public MyProductSection(ProductVO productVO) {
        super(productVO);
        this.productVO = productVO;
    }

    public MyProductSection(boolean isheader, String header, Long customerID) {
        super(isheader, header);
        this.customerID = customerID;
    }

    public Long getCustomerID() {
        return customerID;
    }

    public void setCustomerID(Long customerID) {
        this.customerID = customerID;
    }
}
