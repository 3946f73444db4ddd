/*
 * Serializable holder for five product statistics: visitor, browse, buy and visitor-buy counts
 * plus a buy price, each read and written through plain getters and setters.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import java.io.Serializable;

public class ProductStaticVO implements Serializable {
    /**
     * All five values are kept as Strings, so a caller doing arithmetic has to parse them; each
     * stays null until its setter runs.
     */
    private String visitorCount;
    private String browseCount;
    private String buyCount;
    private String visitorBuyCount;
    private String buyPrice;

    public String getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(String visitorCount) {
        this.visitorCount = visitorCount;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public String getVisitorBuyCount() {
        return visitorBuyCount;
    }

    public void setVisitorBuyCount(String visitorBuyCount) {
        this.visitorBuyCount = visitorBuyCount;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

}
