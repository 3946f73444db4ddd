/*
 * Holds a list of order entries in nested Serializable beans. Each entry has scalar order fields,
 * one receipt object, a list of product lines and a list of image-file records. Getters return the
 * stored references and setters replace them, so a list obtained from a getter is the same object
 * the bean holds. Money fields use BigDecimal so decimal amounts keep their exact digits, while
 * order state and buy count are primitive ints that read as 0 until set.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SgpOrderVO implements Serializable {
    /**
     * A bean given an empty list returns that empty list, while one never filled returns null, so
     * callers must handle both cases.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order. No serialVersionUID is declared here or in the nested beans, so the runtime
     * derives one from each class's shape, and any field change stops older serialized copies from
     * loading.
     */
    public static class ListBean implements Serializable {
        private String id;
        /**
         * Primitive int, so an order whose state was never set reads as 0 and cannot be told apart
         * from a real 0 value.
         */
        private int orderState;
        private String orderTradeNo;
        /**
         * BigDecimal equality checks scale: new BigDecimal("2.0").equals(new BigDecimal("2.00"))
         * is false, while compareTo returns 0, so compare amounts with compareTo.
         */
        private BigDecimal totalPrice;
        /**
         * Held separately from totalPrice, and nothing in this class adds one to the other. Either
         * may be null, so arithmetic on them needs a null check first.
         */
        private BigDecimal logisticsPrice;
        /**
         * Kept as a String rather than a date type, so any parsing happens outside this bean, and
         * sorting these values sorts them as text rather than as times.
         */
        private String createTime;
        private String description;
        private String orderSupplierRemark;
        private String channelUserName;
        private String salesclerkName;
        /**
         * One receipt object per order, null when not supplied; its address parts are kept in
         * separate fields.
         */
        private SgpOrderReceiptBean sgpOrderReceipt;
        /**
         * Stored as given, so a caller that keeps and edits the list it passed in also changes
         * this order's product lines.
         */
        private List<SgpOrderProductViewListBean> sgpOrderProductViewList;
        private List<SupplierRemarkImageFilesBean> supplierRemarkImageFiles;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public String getOrderTradeNo() {
            return orderTradeNo;
        }

        public void setOrderTradeNo(String orderTradeNo) {
            this.orderTradeNo = orderTradeNo;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getOrderSupplierRemark() {
            return orderSupplierRemark;
        }

        public void setOrderSupplierRemark(String orderSupplierRemark) {
            this.orderSupplierRemark = orderSupplierRemark;
        }

        public String getChannelUserName() {
            return channelUserName;
        }

        public void setChannelUserName(String channelUserName) {
            this.channelUserName = channelUserName;
        }

        public String getSalesclerkName() {
            return salesclerkName;
        }

        public void setSalesclerkName(String salesclerkName) {
            this.salesclerkName = salesclerkName;
        }

        public SgpOrderReceiptBean getSgpOrderReceipt() {
            return sgpOrderReceipt;
        }

        public void setSgpOrderReceipt(SgpOrderReceiptBean sgpOrderReceipt) {
            this.sgpOrderReceipt = sgpOrderReceipt;
        }

        public List<SgpOrderProductViewListBean> getSgpOrderProductViewList() {
            return sgpOrderProductViewList;
        }

        public void setSgpOrderProductViewList(List<SgpOrderProductViewListBean> sgpOrderProductViewList) {
            this.sgpOrderProductViewList = sgpOrderProductViewList;
        }

        public List<SupplierRemarkImageFilesBean> getSupplierRemarkImageFiles() {
            return supplierRemarkImageFiles;
        }

        public void setSupplierRemarkImageFiles(List<SupplierRemarkImageFilesBean> supplierRemarkImageFiles) {
            this.supplierRemarkImageFiles = supplierRemarkImageFiles;
        }

        /**
         * One product line. Price and buyPrice are separate BigDecimal fields, and no method here
         * relates them to each other or to buyCount.
         */
        public static class SgpOrderProductViewListBean implements Serializable {
            private String id;
            private String storeProductId;
            private String name;
            private BigDecimal price;
            private BigDecimal buyPrice;
            /**
             * Primitive int defaulting to 0. Any line total must be formed by the caller, for
             * example buyPrice.multiply(BigDecimal.valueOf(buyCount)), where 12.50 with a count of
             * 3 gives 37.50.
             */
            private int buyCount;
            private String createTime;
            private String createBy;
            /**
             * Reuses the nested image-file class of SchemeStoreVO here and ProductNewVO for the
             * product view below, so changes to those classes change what a product line can hold.
             */
            private SchemeStoreVO.CollocationImageFileBean imageFile;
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public BigDecimal getPrice() {
                return price;
            }

            public void setPrice(BigDecimal price) {
                this.price = price;
            }

            public BigDecimal getBuyPrice() {
                return buyPrice;
            }

            public void setBuyPrice(BigDecimal buyPrice) {
                this.buyPrice = buyPrice;
            }

            public int getBuyCount() {
                return buyCount;
            }

            public void setBuyCount(int buyCount) {
                this.buyCount = buyCount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreateBy() {
                return createBy;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public SchemeStoreVO.CollocationImageFileBean getImageFile() {
                return imageFile;
            }

            public void setImageFile(SchemeStoreVO.CollocationImageFileBean imageFile) {
                this.imageFile = imageFile;
            }

            public ProductNewVO getSgpStoreProductView() {
                return sgpStoreProductView;
            }

            public void setSgpStoreProductView(ProductNewVO sgpStoreProductView) {
                this.sgpStoreProductView = sgpStoreProductView;
            }

        }

        /**
         * The getters keep the underscores of the field names, so bean introspection sees property
         * names such as ext_100_100_url unchanged.
         */
        public static class SupplierRemarkImageFilesBean implements Serializable {
            private String id;
            private String ext_100_100_url;
            private String ext_300_300_url;
            private String ext_500_500_url;
            /**
             * Each URL field is set on its own and may be null independently of the others, so
             * code picking one cannot assume the rest are present.
             */
            private String orgFileUrl;
            private String fileKey;
            private String fileSuffix;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getExt_100_100_url() {
                return ext_100_100_url;
            }

            public void setExt_100_100_url(String ext_100_100_url) {
                this.ext_100_100_url = ext_100_100_url;
            }

            public String getExt_300_300_url() {
                return ext_300_300_url;
            }

            public void setExt_300_300_url(String ext_300_300_url) {
                this.ext_300_300_url = ext_300_300_url;
            }

            public String getExt_500_500_url() {
                return ext_500_500_url;
            }

            public void setExt_500_500_url(String ext_500_500_url) {
                this.ext_500_500_url = ext_500_500_url;
            }

            public String getOrgFileUrl() {
                return orgFileUrl;
            }

            public void setOrgFileUrl(String orgFileUrl) {
                this.orgFileUrl = orgFileUrl;
            }

            public String getFileKey() {
                return fileKey;
            }

            public void setFileKey(String fileKey) {
                this.fileKey = fileKey;
            }

            public String getFileSuffix() {
                return fileSuffix;
            }

            public void setFileSuffix(String fileSuffix) {
                this.fileSuffix = fileSuffix;
            }

        }

        /**
         * The address is split into province, city, district and address fields. No method joins
         * them, so a caller building a display string must skip any null part itself.
         */
        public static class SgpOrderReceiptBean implements Serializable {
            private String receiptName;
            private String contactPhoneNumber;
            private String province;
            private String city;
            private String district;
            private String address;

            public String getReceiptName() {
                return receiptName;
            }

            public void setReceiptName(String receiptName) {
                this.receiptName = receiptName;
            }

            public String getContactPhoneNumber() {
                return contactPhoneNumber;
            }

            public void setContactPhoneNumber(String contactPhoneNumber) {
                this.contactPhoneNumber = contactPhoneNumber;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

        }

    }

}
