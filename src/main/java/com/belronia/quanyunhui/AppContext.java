/*
 * Runs at app start to keep a static handle to the Application and to route push events. Each
 * notification becomes a PushReceiveData, built from either a JSON extras string or an extras map.
 * notifyPush then adds the title and body and posts it on the default EventBus; the device id is
 * only stored. locate() races one location request against a main-looper timeout, so the caller's
 * event tag receives a LocationInfo either way.
 */
package com.belronia.quanyunhui;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.belronia.quanyunhui.entity.PushReceiveData;
import com.belronia.quanyunhui.location.LocationHelper;
import com.belronia.quanyunhui.location.LocationInfo;
import com.belronia.quanyunhui.service.PushCallback;
import com.belronia.quanyunhui.service.PushManager;
import com.belronia.quanyunhui.util.LogUtils;
import com.belronia.quanyunhui.util.SpHelper;

import org.simple.eventbus.EventBus;

import java.util.Map;

/**
 * 应用入口：定位、推送
 */
public class AppContext extends Application {
    private static AppContext instance;
    /**
     * 15000 ms, i.e. 15 seconds, that locate() waits for a fix before posting an invalid result.
     */
    private static final long LOCATE_TIMEOUT_MILLIS = 15000;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PushManager.init(this, new PushCallback() {
            @Override
            public void onDeviceIdReady(Context context, String deviceId) {
                // HomeFragment reports it to the server once a user is logged in
                SpHelper.saveObject("push_token", deviceId);
            }

            @Override
            public void onNotification(Context context, String title, String summary, String extraParams) {
                // A null extras string gives no data, and notifyPush then gets a fresh empty
                // PushReceiveData. Title and body are still delivered, with msgType and value left
                // null.
                PushReceiveData data = extraParams == null ? null : JSON.parseObject(extraParams, PushReceiveData.class);
                notifyPush(data == null ? new PushReceiveData() : data, title, summary);
            }

            @Override
            public void onNotificationWithExtras(Context context, String title, String summary, Map<String, String> extraParams) {
                // Only msgType and value are copied out of the map; other keys are dropped, and a
                // null map leaves both null.
                PushReceiveData data = new PushReceiveData();
                if (extraParams != null) {
                    data.setMsgType(extraParams.get("msgType"));
                    data.setValue(extraParams.get("value"));
                }
                notifyPush(data, title, summary);
            }

            @Override
            public void onRegisterFailed(String errorCode) {
                // Failure is only logged; no device id is saved and nothing is retried here.
                LogUtils.e("push", "register failed: " + errorCode);
            }
        });
    }

    /**
     * The open screen shows it as a SnackBar (BaseActivity).
     */
    private void notifyPush(PushReceiveData data, String title, String summary) {
        // Title and body come from the notification itself and overwrite anything parsed from the
        // extras.
        data.setTitle(title);
        data.setBody(summary);
        EventBus.getDefault().post(data, "event_notify_snackbar");
    }

    /**
     * Runs one location fix and posts a LocationInfo under eventTag; without a fix it is not valid.
     * When the SDK gives no answer within LOCATE_TIMEOUT_MILLIS, an invalid one is posted.
     */
    public void locate(final String eventTag) {
        final LocationHelper helper = new LocationHelper(this);
        final Handler handler = new Handler(Looper.getMainLooper());
        // Timeout path: releases the helper and posts a LocationInfo with nothing set.
        final Runnable noFix = new Runnable() {
            @Override
            public void run() {
                helper.destroy();
                EventBus.getDefault().post(new LocationInfo(), eventTag);
            }
        };
        helper.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Cancelling the pending timeout first keeps noFix from posting a second result
                // after this one.
                handler.removeCallbacks(noFix);
                LocationInfo info = new LocationInfo();
                // The SDK reports success as error code 0; a null location or any other code
                // leaves the info invalid with all its fields unset.
                info.setValid(location != null && location.getErrorCode() == 0);
                if (info.isValid()) {
                    info.setLatitude(location.getLatitude());
                    info.setLongitude(location.getLongitude());
                    info.setAddress(location.getAddress());
                    info.setProvince(location.getProvince());
                    info.setCity(location.getCity());
                    info.setDistrict(location.getDistrict());
                    info.setStreet(location.getStreet());
                    info.setStreetNumber(location.getStreetNum());
                    info.setAdCode(location.getAdCode());
                    info.setCityCode(location.getCityCode());
                    info.setAoi(location.getAoiName());
                    info.setPoi(location.getPoiName());
                }
                helper.destroy();
                EventBus.getDefault().post(info, eventTag);
            }
        });
        // The timeout is scheduled before starting, so even an immediate callback finds it
        // registered and can cancel it.
        handler.postDelayed(noFix, LOCATE_TIMEOUT_MILLIS);
        helper.startLocation();
    }
}
