/*
 * Response carrying a list of counties, with helpers that list their names and look one up by
 * name.
 */
package com.bratetec.member.model.api.entity;

import android.text.TextUtils;

import java.util.ArrayList;

public class CountyObj extends BasicObj {
  public CountyData Data;

  public static class CountyData {
    public ArrayList<County> Counties;

    /**
     * Names come in list order; a null list gives an empty result, not null.
     */
    public ArrayList<String> getCountyNames() {
      ArrayList<String> countyNames = new ArrayList<>();
      if (Counties != null) {
        for (County county : Counties) {
          countyNames.add(county.CountyName);
        }
      }
      return countyNames;
    }

    /**
     * Returns the first county whose name matches exactly, case-sensitively, where null matches
     * only a null name. Returns null when nothing matches or the list is null.
     */
    public County findCountyByName(String locationName) {
      if (Counties == null) {
        return null;
      }
      for (County county : Counties) {
        if (TextUtils.equals(locationName, county.CountyName)) {
          return county;
        }
      }
      return null;
    }
  }

  public static class County {
    public String CountyName;
    public int Id;
    public int OrderNo;
  }
}
