/*
 * Converts coordinates between two map datums and opens an external navigation app on a
 * destination given as latitude and longitude strings. One launcher puts the strings straight into
 * a URI, while the other first converts them with bdToGaoDe and targets one package. isAvilible
 * lets callers check that a package is installed before launching, because startActivity throws
 * ActivityNotFoundException when nothing handles the intent.
 */
package com.brarevex.ge.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class NaviUtil {
    /**
     * Equals pi * 3000 / 180, about 52.3599.
     */
    public static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;


    /**
     * Returns {lat, lon}, the reverse order of bdToGaoDe's result. The point's radius and angle
     * get small sinusoidal nudges, then fixed offsets are added. For (0, 0), z = 0 and theta =
     * 0.000003, so the result is {0.006, 0.0065}.
     */
    public static double[] Gcj02ToBd09(double gg_lat, double gg_lon) {
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lat, bd_lon};
    }

    /**
     * Inverse of Gcj02ToBd09: it subtracts the offsets first, then reverses the nudges, and
     * returns {lon, lat}. Feeding it {0.006, 0.0065} gives x = y = 0, so the result is about {0,
     * 0}.
     */
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        double gg_lat;
        double gg_lon;
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        gg_lon = z * Math.cos(theta);
        gg_lat = z * Math.sin(theta);
        return new double[]{gg_lon, gg_lat};
    }

    /**
     * 跳转百度地图
     */
    public static void goBaiduMap(Context context, String dstLat, String dstLong) {
        Intent intent = new Intent();
        double destLatidue = Double.valueOf(dstLat);
        double destLongitude = Double.valueOf(dstLong);
        // The coordinates go in unconverted, and no package is set, so any app registered for this
        // scheme can take the intent.
        intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:"
                + destLatidue + "," + destLongitude + "|name:目的地名称&mode=driving"));
        context.startActivity(intent);

    }

    /**
     * 跳转高德地图驾车导航
     */
    public static void goGaodeMap(Context context, String dstLat, String dstLong) {
        // zb[0] is longitude and zb[1] is latitude, which matches the dlon and dlat parameters
        // below.
        double[] zb = bdToGaoDe(Double.valueOf(dstLat), Double.valueOf(dstLong));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        //将功能Scheme以URI的方式传入data
        Uri uri = Uri.parse("amapuri://route/plan/?did=BGVIS2&dlat="+zb[1]+"&dlon="+zb[0]+"&dname=&dev=0&t=0");
        intent.setPackage("com.autonavi.minimap");
        intent.setData(uri);
        //启动该页面即可
        context.startActivity(intent);
    }

    /**
     * 检测地图软件
     */

    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);// 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
    }
}
