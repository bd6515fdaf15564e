/*
 * Starts driving routes in Baidu, Amap (GaoDe) or Tencent maps through their URI schemes, and
 * reports whether each app is installed. The Amap and Tencent paths build the whole URI at once.
 * The Baidu path converts the start point locally with gaoDeToBaidu, but converts the destination
 * through WebService.myTencentToBaiDu and finishes the same StringBuilder in the main-thread
 * callback. It opens the app only when the reply status is 0. In all three paths a start latitude
 * of exactly 0 leaves the start point out of the URI.
 */
package com.calderio.basicres.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.AppUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MapUtil {

    /**
     * These package names serve both for setPackage, which ties each Intent to one app, and for
     * the install checks.
     */
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    /**
     * Sent together with mcode on every coordinate-conversion request.
     */
    public static final String ak = "YOUR_BAIDU_AK";

    public static final String mcode = "YOUR_BAIDU_MCODE";


    /**
     * 起点由高德坐标转换为百度坐标，终点经接口由腾讯坐标转换为百度坐标后打开百度地图导航
     *
     * @param toLat  终点纬度
     * @param toLng  终点经度
     * @param toName 目的地名称
     */
    public static void openBaiDuNavi(final Context context, double fromLat, double fromLng, String fromName, double toLat, double toLng, String toName) {
        // Null names become empty before Uri.encode. The start name gets the same treatment
        // inline.
        if (toName == null) toName = "";
        // Final because the Rx callback captures it and appends the destination later.
        final StringBuilder loc = new StringBuilder();
        loc.append("baidumap://map/direction?mode=driving&");
        final String finalToName = toName;
        if (fromLat != 0) {
            double[] gData;
            // Comes back latitude first, then longitude.
            gData = gaoDeToBaidu(fromLat, fromLng);
            fromLat = gData[0];
            fromLng = gData[1];
            // For a start point at 39.9,116.4 this appends "origin=latlng:<converted
            // lat>,<converted lng>|name:<encoded name>".
            loc.append("origin=latlng:").append(fromLat).append(",").append(fromLng).append("|name:").append(Uri.encode(fromName == null ? "" : fromName));
        }

        // The coordinates go longitude first: toLat 39.9 and toLng 116.4 send "116.4,39.9". The
        // request runs on the io scheduler, and its result is handled on the main thread, where
        // startActivity is called.
        WebService.Companion.getInstance().myTencentToBaiDu(toLng + "," + toLat, ak, mcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaiduLonLatResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaiduLonLatResult data) {
                        // Only status 0 launches the app. Any other status ends without opening
                        // anything, and so does onError.
                        if (data.getStatus() == 0) {
                            final double[] gData = new double[2];
                            // Uses only the first converted point. Y goes into slot 0 and X into
                            // slot 1, matching the latitude,longitude order that goToBaidu writes.
                            gData[0] = data.getResult().get(0).getY();
                            gData[1] = data.getResult().get(0).getX();
                            navigateToBaidu(context, loc, gData, finalToName);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * 打开高德地图导航
     *
     * @param toLat  终点纬度
     * @param toLng  终点经度
     * @param toName 目的地名称
     */
    public static void openGaoDeNavi(Context context, double fromLat, double fromLng, String fromName, double toLat, double toLng, String toName) {
        if (toName == null) toName = "";

        StringBuilder loc = new StringBuilder();
        // Start and destination are plain lat/lon query parameters. Names are percent-encoded so
        // that Chinese text or an "&" cannot break the query.
        loc.append("amapuri://route/plan?sourceApplication=maxuslife");

        if (fromLat != 0) {
            loc.append("&sname=").append(Uri.encode(fromName == null ? "" : fromName)).append("&slat=").append(fromLat).append("&slon=").append(fromLng);
        }

        loc.append("&dlat=").append(toLat).append("&dlon=").append(toLng).append("&dname=").append(Uri.encode(toName)).append("&dev=0&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // With the package set, startActivity throws ActivityNotFoundException if that app cannot
        // handle the URI. The dialog therefore checks install state first, and the other two
        // openers follow the same pattern.
        intent.setPackage(PN_GAODE_MAP);
        intent.setData(Uri.parse(loc.toString()));
        context.startActivity(intent);
    }


    /**
     * 打开腾讯地图导航
     *
     * @param toLat  终点纬度
     * @param toLng  终点经度
     * @param toName 目的地名称
     */
    public static void openTencentMap(Context context, double fromLat, double fromLng, String fromName, double toLat, double toLng, String toName) {
        if (toName == null) toName = "";

        StringBuilder loc = new StringBuilder();
        loc.append("qqmap://map/routeplan?type=drive&policy=0&referer=zhongshuo");

        if (fromLat != 0) {
            // Both fromcoord and tocoord are written as "latitude,longitude".
            loc.append("&from=").append(Uri.encode(fromName == null ? "" : fromName)).append("&fromcoord=").append(fromLat).append(",").append(fromLng);
        }

        loc.append("&to=").append(Uri.encode(toName)).append("&tocoord=").append(toLat).append(",").append(toLng);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_TENCENT_MAP);
        intent.setData(Uri.parse(loc.toString()));
        context.startActivity(intent);
    }

    /**
     * Reverses gaoDeToBaidu: it subtracts the fixed offsets first, then applies the sine and
     * cosine corrections with the opposite sign. Unlike gaoDeToBaidu, it returns longitude first.
     * Example: (0.006, 0.0065) gives x = 0 and y = 0, hence z = 0, so the result is {0, 0}.
     */
    public static double[] bdToGaoDe(double lat, double lon) {
        double[] gps = new double[2];

        double bd_lat = lat, bd_lon = lon;
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        double g_lon = z * Math.cos(theta);
        double g_lat = z * Math.sin(theta);
        gps[0] = g_lon;
        gps[1] = g_lat;
        return gps;
    }

    /**
     * Converts (lon, lat) to polar form, adds small sine and cosine corrections to the radius and
     * angle, converts back, and shifts by 0.0065 in longitude and 0.006 in latitude. Example: (0,
     * 0) gives z = 0, so the result is {0.006, 0.0065}, with latitude first.
     */
    private static double[] gaoDeToBaidu(double lat, double lon) {
        double gd_lat = lat, gd_lon = lon;
        double x = gd_lon, y = gd_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        double bd_x = z * Math.cos(theta) + 0.0065;
        double bd_y = z * Math.sin(theta) + 0.006;
        return new double[]{bd_y, bd_x};
    }

    /**
     * Appends the destination to the caller's builder in place. A builder passed twice would
     * therefore carry two destinations.
     */
    private static void goToBaidu(Context context, StringBuilder loc, double[] data, String dname) {
        loc.append("&destination=latlng:");
        loc.append(data[0]);
        loc.append(",");
        loc.append(data[1]);
        loc.append("|name:");
        loc.append(Uri.encode(dname));

        String uri = loc.toString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_BAIDU_MAP);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }

    public static boolean isGdMapInstalled() {
        return isInstallPackage(PN_GAODE_MAP);
    }

    /**
     * Install state is asked of the package manager; the packages are listed under queries in the
     * manifest, so Android 11 and later show them.
     */
    private static boolean isInstallPackage(String packageName) {
        return AppUtils.isAppInstalled(packageName);
    }

    public static boolean isTencentMapInstalled() {
        return isInstallPackage(PN_TENCENT_MAP);
    }

    /**
     * Public route into goToBaidu, called by openBaiDuNavi once the destination has been
     * converted.
     */
    public static void navigateToBaidu(Context context, StringBuilder loc, double[] data, String dname) {
        goToBaidu(context, loc, data, dname);
    }

    /**
     * 经接口将坐标转换为百度坐标.
     */
    private static void myGaoDeToBaiDu(double lat, double lon) {
        // Filled asynchronously on the main thread. The method returns before the reply arrives,
        // and this request sends the coordinates as "lat,lon".
        final double[] data = new double[2];
        WebService.Companion.getInstance().myTencentToBaiDu(lat + "," + lon, ak, mcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaiduLonLatResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaiduLonLatResult baseResult) {
                        int i = baseResult.getStatus();
                        if (i == 0) {
                            data[0] = baseResult.getResult().get(0).getY();
                            data[1] = baseResult.getResult().get(0).getX();
                        } else {
                            // A non-zero status and onError both leave the array at {0, 0}.
                            data[0] = 0;
                            data[1] = 0;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        data[0] = 0;
                        data[1] = 0;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
