/*
 * Plain holder of map drawing values: coordinates labelled my, mark and center, a zoom level, map
 * width and height, two tag strings and a key.
 */
package com.melsalor.cloudphone.baidu.bean;

public class TDTMapObj {

    public String myTagStr = "%E6%88%91";
    public String xunTagStr = "%E9%80%89";
    public String key = "YOUR_TIANDITU_API_KEY";
    public double myLng;
    public double myLat;
    public double markLng;
    public double markLat;
    public double centerLng;
    public double centerLat;
    public int zoom;
    public int mapW;
    public int mapH;

}
