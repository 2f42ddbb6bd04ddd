/*
 * Builds a SKU price request from goods-detail SKUs, pairing each SKU code with the catalog
 * version code read from the site info config. The static factory is the only logic; the nested
 * class holds one code pair per SKU.
 */
package com.zennomex.glzbaselibrary.dto;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;

import java.util.ArrayList;
import java.util.List;

public class SkuPriceRequest {
    private List<PlatformSku> platformSkuList;

    public List<PlatformSku> getPlatformSkuList() {
        return platformSkuList;
    }

    public void setPlatformSkuList(List<PlatformSku> platformSkuList) {
        this.platformSkuList = platformSkuList;
    }

    public static SkuPriceRequest createSkuPriceBySkuList(List<GoodsDetails.Sku> skuList) {
        // Casts the config stored under the key site_info to SiteInfo; a value of another type
        // there throws ClassCastException.
        SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");
        // Without site info no catalog version is known, so an empty request is returned whose SKU
        // list stays null rather than empty.
        if (siteInfo == null) {
            return new SkuPriceRequest();
        }
        SkuPriceRequest skuPriceRequest = new SkuPriceRequest();
        List<PlatformSku> platformSkuList = new ArrayList<>();
        // Keeps the input order; an empty skuList gives an empty list, and a null one throws
        // NullPointerException. Example: SKUs A and B with catalog version V give the entries (A,
        // V) and (B, V).
        for (GoodsDetails.Sku sku : skuList) {
            PlatformSku request = new PlatformSku();
            request.setPlatformSkuCode(sku.getPlatformSkuCode());
            request.setCatalogVersionCode(siteInfo.getCatalogVersionCode());
            platformSkuList.add(request);
        }
        skuPriceRequest.setPlatformSkuList(platformSkuList);
        return skuPriceRequest;
    }

    public static class PlatformSku {
        private String platformSkuCode;
        private String catalogVersionCode;

        public String getPlatformSkuCode() {
            return platformSkuCode;
        }

        public void setPlatformSkuCode(String platformSkuCode) {
            this.platformSkuCode = platformSkuCode;
        }

        public String getCatalogVersionCode() {
            return catalogVersionCode;
        }

        public void setCatalogVersionCode(String catalogVersionCode) {
            this.catalogVersionCode = catalogVersionCode;
        }
    }
}
