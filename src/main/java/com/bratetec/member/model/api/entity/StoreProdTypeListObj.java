/*
 * BasicObj response listing product types. Each type has a code, a display name and a Priority
 * that starts at 99 unless overwritten.
 */
package com.bratetec.member.model.api.entity;

import java.util.ArrayList;

// 加油機取得商品庫類型
public class StoreProdTypeListObj extends BasicObj {
    public StoreProdTypeList Data;

    public static class StoreProdTypeList {
        public ArrayList<StoreProdType> ProductTypes;
    }

    public static class StoreProdType {
        public String ProdType;
        public String ProdTypeName;
        public int Priority = 99;
    }
}
