/*
 * Wraps one AMap location client, created in the constructor with the option from
 * createDefaultOption, and forwards listener, start, stop and option calls to it. Callers set a
 * listener before startLocation to receive results. With the default option the client delivers a
 * single fix per start. After destroy the client is null, so every later call does nothing.
 */
package com.belronia.quanyunhui.location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belronia.quanyunhui.Constants;

/**
 * 定位客户端
 */

public class LocationHelper {

    private Object lock = new Object();
    private AMapLocationClient client = null;

    public LocationHelper(Context context) {
        synchronized (lock) {
            if (client == null) {
                client = new AMapLocationClient(context);
                client.setLocationOption(createDefaultOption());
            }
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        // A null listener is ignored instead of clearing the current one.
        if (client != null && listener != null) {
            client.setLocationListener(listener);
        }
    }

    public void removeLocationListener(AMapLocationListener listener) {
        if (client != null && listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public void startLocation() {
        if (client != null) {
            client.startLocation();
        }
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
    }

    public void setOption(AMapLocationClientOption option) {
        if (client != null && option != null) {
            client.setLocationOption(option);
        }
    }

    /**
     * Builds a fresh option on each call; mock locations are accepted only when Constants.IS_DEBUG
     * is true.
     */
    public AMapLocationClientOption createDefaultOption() {
        // 初始化定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位是否返回地址信息
        option.setNeedAddress(true);
        // 设置是否单次定位
        option.setOnceLocation(true);
        //设置是否允许模拟位置
        option.setMockEnable(Constants.IS_DEBUG);
        // setLocationProtocol is static, so HTTP applies to AMap location clients in general, not
        // only to this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //设置是否使用传感器
        option.setSensorEnable(false);
        option.setWifiScan(true);
        // Lets the client answer from its cached location.
        option.setLocationCacheEnable(true);
        return option;
    }

    /**
     * Call once when done; the client cannot be restarted afterwards because the field is set to
     * null.
     */
    public void destroy() {
        if (client != null) {
            //销毁定位客户端
            client.onDestroy();
            client = null;
        }
    }
}
