/*
 * BasicObj response listing product categories. Each category may carry its own list of banners.
 * Category and banner Priority values are plain ints.
 */
package com.bratetec.member.model.api.entity;

import java.util.ArrayList;

// 加油機取得所有商品庫類型
public class StoreProdCatListObj extends BasicObj {
    public StoreProdCatList Data;

    public static class StoreProdCatList {
        public ArrayList<StoreProdCat> ProductCats;
    }

    public static class StoreProdCat {
        public int Id;
        public String ProdCatNo;
        public String ProdCatName;
        /**
         * These initializers give ProdCatType "5" and Priority 99 whenever they are not
         * overwritten after construction.
         */
        public String ProdCatType = "5";

        public String ProdCatIcon;
        public String Ratio;
        public int Priority = 99;

        public String URL;

        /**
         * Explicitly null, so code iterating Banners must check for null before using it.
         */
        public ArrayList<Banner> Banners = null;
    }

    public static class Banner {
        public String BannerId;
        public String BannerName;
        public String BannerIcon;
        public int Priority;
    }

}
