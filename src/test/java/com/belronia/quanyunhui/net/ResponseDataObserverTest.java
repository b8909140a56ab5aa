/*
 * Builds an ApiService for a given base URL with the app's FastJsonConverterFactory and the
 * RxJava2 adapter, subscribes a ResponseDataObserver to the SMS-code call, and logs each callback
 * into calls. This lets each test read the exact order of success, failure and completed
 * callbacks. The plain RxJava2CallAdapterFactory runs the call during subscribe, so calls is
 * complete as soon as requestSmsCode returns. A fresh TestHttpServer for each test supplies the
 * body, status and delay.
 */
package com.belronia.quanyunhui.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.belronia.quanyunhui.AppContext;
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.entity.LoginData;
import com.belronia.quanyunhui.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** The envelope and transport rules every presenter relies on, through the app's ApiService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ResponseDataObserverTest {
    private TestHttpServer server;
    /**
     * Each callback is appended here as one string, in the order it arrives.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new TestHttpServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Sends the SMS-code request to baseUrl and records what reaches the callback. */
    private void requestSmsCode(String baseUrl) {
        // The 300 ms read timeout lets a 1500 ms server delay reach the timeout path quickly.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(300, TimeUnit.MILLISECONDS).build();
        ApiService api = new Retrofit.Builder().client(client).baseUrl(baseUrl)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService.class);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), "{\"mobile\":\"13800000000\"}");
        api.requestSmsCode(body).subscribe(new ResponseDataObserver<>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                calls.add("success " + code + " " + data);
            }

            @Override
            public void onFailure(int code, String message) {
                calls.add("failure " + code + " " + message);
            }

            @Override
            public void onCompleted() {
                calls.add("completed");
            }
        }));
    }

    @Test
    public void successAndFailureCodes() {
        // Code 1 counts as success and passes data to onSuccess; code 1001 goes to onFailure with
        // the message, and completed follows either one.
        server.body = "{\"code\":1,\"message\":\"ok\",\"data\":\"sent\"}";
        requestSmsCode(server.url());
        server.body = "{\"code\":1001,\"message\":\"手机号格式错误\"}";
        requestSmsCode(server.url());
        assertEquals(List.of("success 1 sent", "completed", "failure 1001 手机号格式错误", "completed"), calls);
    }

    @Test
    public void networkErrorAndTimeout() throws Exception {
        int closedPort;
        // Port 0 gives a free port; once the socket is closed nothing listens there, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        requestSmsCode("http://127.0.0.1:" + closedPort + "/");
        server.delayMillis = 1500;
        requestSmsCode(server.url());
        // A refused connection maps to code -2 and a read timeout to -3, and each is followed by
        // completed.
        assertEquals(List.of("failure -2 网络异常, 请检查网络连接！", "completed",
                "failure -3 数据请求超时，请重试！", "completed"), calls);
    }

    @Test
    public void http401ClearsLoginAnd402ClearsClient() {
        LoginData login = new LoginData();
        login.setToken("t1");
        SpHelper.saveObject("login_data", login);
        ClientData client = new ClientData();
        client.setAc("ac1");
        SpHelper.saveObject("client_data", client);

        server.status = 401;
        requestSmsCode(server.url());
        // HTTP 401 removes only the stored login, and the client record survives until a 402
        // removes it.
        assertNull(SpHelper.getObject("login_data", LoginData.class));
        assertNotNull(SpHelper.getObject("client_data", ClientData.class));

        server.status = 402;
        requestSmsCode(server.url());
        assertNull(SpHelper.getObject("client_data", ClientData.class));
        assertEquals(List.of("failure 401 用户信息过期，请重新登录", "completed",
                "failure 402 服务器异常，请重新登录", "completed"), calls);
    }
}
