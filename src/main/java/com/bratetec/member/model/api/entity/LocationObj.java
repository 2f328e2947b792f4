/*
 * Station list response. Each station has identifiers, an address and a phone number, and its
 * opening hours as strings. It also has coordinates and a distance as doubles, and one boolean
 * flag for each fuel grade, payment method and on-site service.
 */
package com.bratetec.member.model.api.entity;

import java.util.ArrayList;

public class LocationObj extends BasicObj {
  public LocationData Data;

  public static class LocationData {
    public ArrayList<LocationStation> LocationStationses;
  }

  public static class LocationStation {
    public String LocationName;
    public boolean H24; // 24小時
    public boolean WashCar;
    public boolean WashCarDiy;
    public int Id;
    public String LocationNo;
    public String City;
    public String County;
    public boolean Oil92;
    public boolean Oil95;
    public boolean Oil98;
    public boolean OilDIY;
    public boolean OilDiesel;
    public boolean AutoVacuum; // 吸塵
    public boolean IPass;
    public boolean EasyCard;
    public boolean NCCC;
    public boolean Used; // 汰舊
    public boolean GiftCenter; // 禮品中心
    public boolean Toilet;
    public boolean Store; // 便利商店
    public String Tel;
    public String Address;
    public double Latitude;
    public double Longitude;
    /**
     * Taken as delivered; nothing here computes it from Latitude and Longitude.
     */
    public double Distance;
    public String WashOpenTime;
    public String WashEndTime;
    public String OpenTime;
    public String EndTime;
  }

}
