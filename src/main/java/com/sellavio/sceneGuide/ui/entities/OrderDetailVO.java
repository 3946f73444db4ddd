/*
 * Describes one order in detail: scalar fields for its number, state, type and payment, money
 * amounts as BigDecimal, a nested invoice record, a nested receiver record and a list of
 * ProductOrderListBean lines. Nothing here computes or checks totals; totalPrice and
 * logisticsPrice are stored as given and not derived from the product lines. Getters return the
 * stored references, so the nested records and the list are shared with whoever holds them.
 * Serialization walks into the invoice object, the receiver object and every product line, and
 * each must be Serializable for it to succeed.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderDetailVO implements Serializable {
    /**
     * Boxed Long, while OrderVO uses a primitive long id; here an unset id is null, there it is 0.
     */
    private Long id;
    private String orderNumber;
    /**
     * Three int codes; each reads 0 when never set, and their meanings are not defined in this
     * class.
     */
    private int orderState;
    private int orderType;
    private int payMethodID;
    private String payMethodName;
    private String userName;
    private String orderRemark;
    /**
     * A primitive long, so it cannot be null and reads 0 when unset; OrderDetailByOrderIDVO keeps
     * its createdDateTime as a String instead.
     */
    private long createdDateTime;
    /**
     * BigDecimal avoids binary rounding for money; BigDecimal.equals also compares scale, so 1.0
     * and 1.00 differ under equals but match under compareTo.
     */
    private BigDecimal totalPrice;
    private BigDecimal logisticsPrice;
    /**
     * Reuses InvoiceInformationVO unchanged, including its delete and modify flags.
     */
    private InvoiceInformationVO orderInvoiceInfoVO;
    private ReceiverInformationVO orderReceiptInfoVO;
    private List<ProductOrderListBean> productOrderList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPayMethodID() {
        return payMethodID;
    }

    public void setPayMethodID(int payMethodID) {
        this.payMethodID = payMethodID;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    public void setPayMethodName(String payMethodName) {
        this.payMethodName = payMethodName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public long getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(long createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public BigDecimal getLogisticsPrice() {
        return logisticsPrice;
    }

    public void setLogisticsPrice(BigDecimal logisticsPrice) {
        this.logisticsPrice = logisticsPrice;
    }

    public InvoiceInformationVO getOrderInvoiceInfoVO() {
        return orderInvoiceInfoVO;
    }

    public void setOrderInvoiceInfoVO(InvoiceInformationVO orderInvoiceInfoVO) {
        this.orderInvoiceInfoVO = orderInvoiceInfoVO;
    }

    public ReceiverInformationVO getOrderReceiptInfoVO() {
        return orderReceiptInfoVO;
    }

    public void setOrderReceiptInfoVO(ReceiverInformationVO orderReceiptInfoVO) {
        this.orderReceiptInfoVO = orderReceiptInfoVO;
    }

    public List<ProductOrderListBean> getProductOrderList() {
        return productOrderList;
    }

    public void setProductOrderList(List<ProductOrderListBean> productOrderList) {
        this.productOrderList = productOrderList;
    }

    /**
     * Distinct from OrderVO.ProductOrderListBean despite the same simple name; code that uses both
     * must qualify one with its outer class.
     */
    public static class ProductOrderListBean implements Serializable {
        /**
         * A primitive long, unlike the boxed Long id of the outer order.
         */
        private long productID;
        private String productName;
        private String imageName;
        private String imageSuffix;
        private String productParamData;
        /**
         * Count and price are stored separately and never multiplied here; whether the price is
         * per unit or per line is not fixed by this class.
         */
        private int productBuyCount;
        private BigDecimal productBuyPrice;

        public long getProductID() {
            return productID;
        }

        public void setProductID(long productID) {
            this.productID = productID;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getImageName() {
            return imageName;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public String getImageSuffix() {
            return imageSuffix;
        }

        public void setImageSuffix(String imageSuffix) {
            this.imageSuffix = imageSuffix;
        }

        public String getProductParamData() {
            return productParamData;
        }

        public void setProductParamData(String productParamData) {
            this.productParamData = productParamData;
        }

        public int getProductBuyCount() {
            return productBuyCount;
        }

        public void setProductBuyCount(int productBuyCount) {
            this.productBuyCount = productBuyCount;
        }

        public BigDecimal getProductBuyPrice() {
            return productBuyPrice;
        }

        public void setProductBuyPrice(BigDecimal productBuyPrice) {
            this.productBuyPrice = productBuyPrice;
        }

    }

}
