package com.belronia.quanyunhui.net;

import android.text.TextUtils;

import androidx.annotation.h0;

import com.cyratro.library.util.CommonUtils;
import com.belronia.quanyunhui.AppContext;
import com.belronia.quanyunhui.Constants;
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.entity.LoginData;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.util.SpHelper;

import h.c0;
import h.e0;
import h.w;
import h.z;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Holds one shared ApiService. The holder class creates the instance on the first getInstance
 * call, and JVM class initialisation makes that happen only once across threads.
 */
public class RetrofitManager {
    public ApiService api;
    /**
     * 10000 ms is 10 seconds.
     */
    public static final int TIMEOUT_MILLIS = 10000;    // 超时时间（毫秒）

    private static class SingletonHolder {
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }

    public static RetrofitManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    private RetrofitManager() {
        //日志显示级别
        h.l0.a_2 loggingInterceptor = new h.l0.a_2();
        loggingInterceptor.a(h.l0.a_2.a_3.NONE);
        //设置 请求的缓存的大小跟位置
        File cacheFile = new File(AppContext.getInstance().getCacheDir(), "cache");
        // 1024 * 1024 * 100 = 104,857,600 bytes, stored in a "cache" folder under the app cache
        // dir.
        h.c_2 cache = new h.c_2(cacheFile, 1024 * 1024 * 100); //100Mb
        AuthInterceptor interceptor = new AuthInterceptor();
        z okHttpClient = new z.b_2()
                .b(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .a(loggingInterceptor)
                .a(interceptor)
                .a(cache)
                .a();
        api = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Reads the stored entries on every request, so login and logout take effect on the next call
     * without rebuilding the client. With no Ac, only NonceStr and TimeStamp are sent. With Ac but
     * no token, Ac is added.
     */
    static class AuthInterceptor implements w {

        @h0
        @Override
        public e0 a(w.a_2 chain) throws IOException {
            c0 original = chain.request();
            ClientData clientData = SpHelper.getObject("client_data", ClientData.class);
            final c0 request;
            if (clientData == null || TextUtils.isEmpty(clientData.getAc())) {
                // Each request gets a fresh UUID nonce and the current Unix time.
                request = original.f()
                        .b("NonceStr", CommonUtils.generateUuid())
                        .b("TimeStamp", CommonUtils.getUnixTime() + "")
                        .a();
            } else {
                LoginData loginData = SpHelper.getObject("login_data", LoginData.class);

                VenueDetailData venueData = SpHelper.getObject("VENUES_DATA", VenueDetailData.class);
                // With a token, Authorization is "Bearer " plus the token. Venue is sent as an
                // empty string when no venue is stored.
                if (loginData != null && !TextUtils.isEmpty(loginData.getToken())) {
                    String authorization = "Bearer " + loginData.getToken();
                    request = original.f()
                            .b("NonceStr", CommonUtils.generateUuid())
                            .b("TimeStamp", CommonUtils.getUnixTime() + "")
                            .b("Ac", clientData.getAc())
                            .b("Authorization", "Bearer " + loginData.getToken())
                            .b("Venue", venueData != null ? venueData.getId() : "")
                            .a();
                } else {
                    request = original.f()
                            .b("NonceStr", CommonUtils.generateUuid())
                            .b("TimeStamp", CommonUtils.getUnixTime() + "")
                            .b("Ac", clientData.getAc())
                            .a();
                }
            }
            return chain.a(request);
        }
    }
}
