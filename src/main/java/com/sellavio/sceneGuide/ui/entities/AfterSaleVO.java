/*
 * Data holder for one after-sale record: order link, two integer codes, creator, apply and approve
 * texts with their times, the product involved, and a list of attached images. Every field is
 * private with a plain get/set pair, with no checks or conversion, the shape Java serialization
 * and reflection-based mappers work with.
 */
package com.sellavio.sceneGuide.ui.entities;

import java.io.Serializable;
import java.util.List;

public class AfterSaleVO implements Serializable {
    private String id;
    private String orderId;
    /**
     * The int codes default to 0 when never set; their meanings are not defined in this class.
     */
    private int state;
    private int type;
    private String createBy;
    /**
     * Times are kept as strings; nothing here parses them or checks their format.
     */
    private String createTime;
    private String applyDescription;
    private String approveDescription;
    private String approveTime;
    /**
     * Reuses the nested product type from SgpOrderVO, so changes to that type change this field
     * too.
     */
    private SgpOrderVO.ListBean.SgpOrderProductViewListBean sgpOrderProductView;
    /**
     * Null until set; callers must check before iterating.
     */
    private List<SgpOrderAfterSaleImgFileListBean> sgpOrderAfterSaleImgFileList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getApplyDescription() {
        return applyDescription;
    }

    public void setApplyDescription(String applyDescription) {
        this.applyDescription = applyDescription;
    }

    public String getApproveDescription() {
        return approveDescription;
    }

    public void setApproveDescription(String approveDescription) {
        this.approveDescription = approveDescription;
    }

    public String getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(String approveTime) {
        this.approveTime = approveTime;
    }

    public SgpOrderVO.ListBean.SgpOrderProductViewListBean getSgpOrderProductView() {
        return sgpOrderProductView;
    }

    public void setSgpOrderProductView(SgpOrderVO.ListBean.SgpOrderProductViewListBean sgpOrderProductView) {
        this.sgpOrderProductView = sgpOrderProductView;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<SgpOrderAfterSaleImgFileListBean> getSgpOrderAfterSaleImgFileList() {
        return sgpOrderAfterSaleImgFileList;
    }

    public void setSgpOrderAfterSaleImgFileList(List<SgpOrderAfterSaleImgFileListBean> sgpOrderAfterSaleImgFileList) {
        this.sgpOrderAfterSaleImgFileList = sgpOrderAfterSaleImgFileList;
    }

    /**
     * One attached image, with URLs for several fixed sizes plus the original file, its key and
     * its suffix.
     */
    public static class SgpOrderAfterSaleImgFileListBean implements Serializable {
        private String id;
        /**
         * Because of the underscores, the bean property name derived from the accessors is
         * ext_100_100_url, spelled exactly as the field is.
         */
        private String ext_100_100_url;
        private String ext_300_300_url;
        private String ext_500_500_url;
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

}
