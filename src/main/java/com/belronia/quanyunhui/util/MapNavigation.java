/*
 * Launches installed navigation apps with a driving route, and converts coordinates between two
 * systems for one of those apps. Each open method builds a URI string from an optional start point
 * and a destination, then starts an ACTION_VIEW intent restricted to that app's package.
 * startActivity throws when no activity handles the intent, so the matching installed check
 * belongs before each open call. The conversion pair applies a small polar distortion plus fixed
 * offsets, and its inverse.
 */
package com.belronia.quanyunhui.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps2d.model.LatLng;
import com.belronia.quanyunhui.AppContext;

/**
 * 地图导航工具类
 */
public class MapNavigation {
  //高德
  public final static String AMAP_PACKAGE = "com.autonavi.minimap";
  //百度
  public final static String BAIDU_PACKAGE = "com.baidu.BaiduMap";
  //腾讯
  public final static String TENCENT_PACKAGE = "com.tencent.map";

  public static boolean isBaiduMapInstalled() {
    return isAppInstalled(BAIDU_PACKAGE);
  }

  public static boolean isAmapInstalled() {
    return isAppInstalled(AMAP_PACKAGE);
  }

  public static boolean isTencentMapInstalled() {
    return isAppInstalled(TENCENT_PACKAGE);

  }

  /**
   * Asks the package manager, as other apps' data folders are hidden from this process.
   */
  private static boolean isAppInstalled(String packageName) {
    try {
      // Flag 0 requests no extra package data; only whether the lookup succeeds matters.
      AppContext.getInstance().getPackageManager().getPackageInfo(packageName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
   * Treats (lon, lat) as a point, grows its radius by 0.00002·sin(lat·x_pi) and turns its angle by
   * 0.000003·cos(lon·x_pi), then adds 0.006 to latitude and 0.0065 to longitude; returns {lat,
   * lon}. Example: (0, 0) gives z = 0, so the result is {0.006, 0.0065}.
   */
  private static double[] bd09Encrypt(double gg_lat, double gg_lon) {
    double[] bd_latlon = new double[2];
    double x_pi = 52.35987755982988;
    double x = gg_lon, y = gg_lat;
    double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
    double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
    bd_latlon[0] = z * Math.sin(theta) + 0.006;
    bd_latlon[1] = z * Math.cos(theta) + 0.0065;
    return bd_latlon;
  }

  public static void openTencentMap(Context context,
                                    double slat, double slng,
                                    String sname, double dlat,
                                    double dlng, String dname) {
    StringBuilder sb = new StringBuilder();
    sb.append("qqmap://map/routeplan?type=drive&policy=0&referer=examplecorp");
    // A start latitude of exactly 0 leaves out the start parameters.
    if (slat != 0) {
      //起点
      sb.append("&from=").append(sname)
           .append("&fromcoord=")
           .append(slat).append(",")
           .append(slng);
    }
    //终点
    sb.append("&to=").append(dname)
         .append("&tocoord=").append(dlat).append(",")
         .append(dlng);

    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setPackage(TENCENT_PACKAGE);
    intent.setData(Uri.parse(sb.toString()));
    context.startActivity(intent);
  }


  public static double[] bd09Decrypt(double bd_lat, double bd_lon) {
    // Undoes bd09Encrypt in reverse order, removing the offsets first and then subtracting the
    // radius and angle corrections. Example: (0.006, 0.0065) gives x = y = 0, so the result is {0,
    // 0}. Other inputs come back close to the original but not exactly, because the corrections
    // are computed from shifted values.
    double x = bd_lon - 0.0065;
    double y = bd_lat - 0.006;
    double x_pi = 52.35987755982988;
    double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
    double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
    double gg_lat = z * Math.sin(theta);
    double gg_lon = z * Math.cos(theta);
    return new double[]{gg_lat, gg_lon};
  }

  /**
   * Same steps as bd09Encrypt, taking and returning a LatLng instead of an array.
   */
  public static LatLng encryptLatLng(LatLng latLng) {
    double x = latLng.longitude;
    double y = latLng.latitude;
    double x_pi = 52.35987755982988;
    double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(latLng.latitude * x_pi);
    double theta = Math.atan2(latLng.latitude, latLng.longitude) + 0.000003 * Math.cos(latLng.longitude * x_pi);
    double newLat = z * Math.sin(theta);
    double newLng = z * Math.cos(theta);

    newLat += 0.006;
    newLng += 0.0065;
    return new LatLng(newLat,newLng);
  }

  //获取百度和腾讯的坐标
  public static LatLng decryptLatLng(LatLng latLng) {
    // Same steps as bd09Decrypt, taking and returning a LatLng.
    double x = latLng.longitude - 0.0065;
    double y = latLng.latitude - 0.006;
    double x_pi = 52.35987755982988;
    double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
    double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);

    double gg_lat = z * Math.sin(theta);
    double gg_lon = z * Math.cos(theta);
    return new LatLng(gg_lat, gg_lon);
  }


  public static void openAmap(Context context,
                              double slat, double slng,
                              String sname, double dlat,
                              double dlng, String dname) {
    StringBuilder sb = new StringBuilder();
    sb.append("amapuri://route/plan?sourceApplication=exampleapp");
    // Start parameters are sent only when slat is non-zero; dev=0 and t=0 are always appended.
    if (slat != 0) {
      //起点
      sb.append("&sname=").append(sname)
           .append("&slat=").append(slat)
           .append("&slon=").append(slng);
    }
    //终点
    sb.append("&dlat=").append(dlat)
         .append("&dlon=").append(dlng)
         .append("&dname=").append(dname)
         .append("&dev=0")
         .append("&t=0");
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setPackage(AMAP_PACKAGE);
    intent.setData(Uri.parse(sb.toString()));
    context.startActivity(intent);
  }


  public static void openBaiduMap(Context context,
                                  double slat, double slng,
                                  String sname, double gg_dlat,
                                  double gg_dlng, String dname) {
    // Only this launcher converts coordinates: the destination, and the start point when given, go
    // through bd09Encrypt, while the other two launchers pass their inputs unchanged.
    double[] bd09_latlng = MapNavigation.bd09Encrypt(gg_dlat, gg_dlng);
    double dlat=bd09_latlng[0];
    double dlng=bd09_latlng[1];
    StringBuilder sb = new StringBuilder();
    sb.append("baidumap://map/direction?mode=driving&");
    if (slat != 0) {
      //起点
      double[] bd09_slatlng = MapNavigation.bd09Encrypt(slat, slng);
      double _slat=bd09_slatlng[0];
      double _slng=bd09_slatlng[1];

      sb.append("origin=latlng:").append(_slat).append(",")
           .append(_slng)
           .append("|name:")
           .append(sname);
    }
    //终点
    sb.append("&destination=latlng:").append(dlat).append(",")
         .append(dlng)
         .append("|name:")
         .append(dname);

    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setPackage(BAIDU_PACKAGE);
    intent.setData(Uri.parse(sb.toString()));
    context.startActivity(intent);
  }
}
