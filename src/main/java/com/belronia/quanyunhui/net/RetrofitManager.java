/*
 * Builds the single shared ApiService on the first getInstance() call. The OkHttp client has a 100
 * MB disk cache under the app cache directory, a logging interceptor set to log nothing, and
 * AuthInterceptor. Retrofit adds the fastjson converter and the RxJava2 call adapter.
 * AuthInterceptor reads stored client, login and venue data on every request, so headers follow
 * what was last saved, not what was stored when the client was built.
 */
package com.belronia.quanyunhui.net;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyratro.library.util.CommonUtils;
import com.belronia.quanyunhui.AppContext;
import com.belronia.quanyunhui.Constants;
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.entity.LoginData;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.util.SpHelper;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitManager {
    public ApiService api;
    public static final int TIMEOUT_MILLIS = 10000;    // 超时时间（毫秒）

    /**
     * The holder class is loaded only when getInstance() first reads it. Class initialisation then
     * builds INSTANCE once, even with concurrent callers. Building it needs
     * AppContext.getInstance() to return a context.
     */
    private static class SingletonHolder {
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }

    public static RetrofitManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    private RetrofitManager() {
        //日志显示级别
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        //设置 请求的缓存的大小跟位置
        File cacheFile = new File(AppContext.getInstance().getCacheDir(), "cache");
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb
        AuthInterceptor interceptor = new AuthInterceptor();
        // Only the connect timeout is set; the read and write timeouts keep OkHttp's defaults.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(interceptor)
                .cache(cache)
                .build();
        api = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(Constants.BASE_URL)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Adds headers in three tiers based on the saved state. header() replaces any existing value
     * with the same name, including one set by an ApiService annotation.
     */
    static class AuthInterceptor implements Interceptor {

        @NonNull
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            ClientData clientData = SpHelper.getObject("client_data", ClientData.class);
            final Request request;
            // With no client data or an empty Ac, the request gets only a fresh nonce and the
            // current Unix timestamp.
            if (clientData == null || TextUtils.isEmpty(clientData.getAc())) {
                request = original.newBuilder()
                        .header("NonceStr", CommonUtils.generateUuid())
                        .header("TimeStamp", CommonUtils.getUnixTime() + "")
                        .build();
            } else {
                LoginData loginData = SpHelper.getObject("login_data", LoginData.class);

                VenueDetailData venueData = SpHelper.getObject("VENUES_DATA", VenueDetailData.class);
                // With a token saved, the request also carries Ac, the bearer token and the venue
                // id. The venue id is an empty string when no venue is saved.
                if (loginData != null && !TextUtils.isEmpty(loginData.getToken())) {
                    String authorization = "Bearer " + loginData.getToken();
                    request = original.newBuilder()
                            .header("NonceStr", CommonUtils.generateUuid())
                            .header("TimeStamp", CommonUtils.getUnixTime() + "")
                            .header("Ac", clientData.getAc())
                            .header("Authorization", "Bearer " + loginData.getToken())
                            .header("Venue", venueData != null ? venueData.getId() : "")
                            .build();
                } else {
                    // With client data but no token, the request carries Ac without authorization.
                    request = original.newBuilder()
                            .header("NonceStr", CommonUtils.generateUuid())
                            .header("TimeStamp", CommonUtils.getUnixTime() + "")
                            .header("Ac", clientData.getAc())
                            .build();
                }
            }
            return chain.proceed(request);
        }
    }
}
