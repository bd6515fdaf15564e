/*
 * Keeps the current location in static fields and mirrors it to Hawk storage. initLocation reloads
 * the saved values, falling back to the same defaults the fields start with, and saveLocation
 * writes all four back under the key-name constants below.
 */
package com.calderio.basicres.statics;

import com.orhanobut.hawk.Hawk;

public class LocationStatic {
    public static String city="福州市";
    public static String cityId="350100000000";
    public static String latitude="";
    public static String longitude="";
    /**
     * Neither loaded nor saved by the methods below.
     */
    public static String province="";
    public static String CITY_ID = "cityId";
    public static String LATITUDE = "latitude";
    public static String LONGITUDE = "longitude";
    public static String CITY = "city";

    public static void initLocation(){
        latitude = Hawk.get(LATITUDE,"");
        longitude = Hawk.get(LONGITUDE,"");
        cityId = Hawk.get(CITY_ID,"350100000000");
        city = Hawk.get(CITY,"福州市");
    }

    public static void saveLocation(){
        Hawk.put(LATITUDE, latitude);
        Hawk.put(LONGITUDE, longitude);
        Hawk.put(CITY_ID, cityId);
        Hawk.put(CITY, city);
    }
}
