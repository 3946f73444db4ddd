/*
 * Summarises an order with a primitive id, int state and payment codes, two BigDecimal amounts and
 * two lists of lines, one of products and one of packages. It carries fewer fields than
 * OrderDetailVO and no invoice or receiver record; its product line class adds productPrice but
 * lacks productID and productParamData. All three classes are Serializable with no custom hooks,
 * and every accessor stores or returns references unchanged.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderVO implements Serializable {
    /**
     * Primitive long, so it reads 0 when never set and cannot be null.
     */
    private long id;
    private int orderState;
    private int payMethodID;
    private String payMethodName;
    private String userName;
    /**
     * Held as given; not recomputed from the product or package lists.
     */
    private BigDecimal totalPrice;
    private BigDecimal logisticsPrice;
    /**
     * Two separate lists; either may be null independently, and nothing here merges them or counts
     * their entries.
     */
    private List<ProductOrderListBean> productOrderList;
    private List<PackageOrderListBean> packageOrderList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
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

    public List<ProductOrderListBean> getProductOrderList() {
        return productOrderList;
    }

    public void setProductOrderList(List<ProductOrderListBean> productOrderList) {
        this.productOrderList = productOrderList;
    }

    public List<PackageOrderListBean> getPackageOrderList() {
        return packageOrderList;
    }

    public void setPackageOrderList(List<PackageOrderListBean> packageOrderList) {
        this.packageOrderList = packageOrderList;
    }

    /**
     * Shares its simple name with OrderDetailVO.ProductOrderListBean but is a separate class, so
     * values cannot be assigned between them without copying field by field.
     */
    public static class ProductOrderListBean implements Serializable {
        private String productName;
        private String imageName;
        private String imageSuffix;
        private int productBuyCount;
        /**
         * Two BigDecimal prices sit side by side; this class never compares or combines them, and
         * equality between them should be tested with compareTo since equals also checks scale.
         */
        private BigDecimal productBuyPrice;
        private BigDecimal productPrice;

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

        public BigDecimal getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(BigDecimal productPrice) {
            this.productPrice = productPrice;
        }

    }

    /**
     * Carries only a package name and an image name and suffix; no price or count is kept per
     * package line.
     */
    public static class PackageOrderListBean implements Serializable {
        private String packageName;
        /**
         * Image name and suffix are stored apart and never joined into a file name here.
         */
        private String imageName;
        private String imageSuffix;

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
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

    }

}
