/*
 * Response carrying a list of cities; getCityNames returns their names in list order, or an empty
 * list when Cities is null.
 */
package com.bratetec.member.model.api.entity;

import java.util.ArrayList;

public class CityObj extends BasicObj {
  public CityData Data;

  public static class CityData {
    public ArrayList<City> Cities;

    public ArrayList<String> getCityNames() {
      ArrayList<String> cityNames = new ArrayList<>();
      if (Cities != null) {
        for (City city : Cities) {
          cityNames.add(city.CityName);
        }
      }
      return cityNames;
    }
  }

  public static class City {
    public String CityName;
    public int Id;
    public int CountyId;
    public int OrderNo;

    public City() {}

    /**
     * Sets only the name and leaves the numeric fields at zero.
     */
    public City(String cityName) {
      CityName = cityName;
    }
  }
}
