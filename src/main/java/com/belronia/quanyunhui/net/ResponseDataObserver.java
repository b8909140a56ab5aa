/*
 * Turns RxJava results carrying ResponseData envelopes into ResponseCallback calls. onStart fires
 * before the request. onNext sorts each envelope into success or failure by its code. onError maps
 * transport and parsing exceptions to local negative codes and user-facing messages. Both
 * onComplete and onError end with onCompleted, so a caller can hide loading state in one place.
 * HTTP 401 and 402 also clear the stored login or client data that AuthInterceptor reads.
 */
package com.belronia.quanyunhui.net;

import com.alibaba.fastjson.JSONException;
import com.belronia.quanyunhui.util.SpHelper;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ResponseDataObserver<T> extends io.reactivex.subscribers.ResourceSubscriber<ResponseData<T>> {
    /**
     * Negative codes are produced only in this class. CODE_SUCCESS is the envelope code that
     * onNext treats as success.
     */
    public static int CODE_ERROR = - 1;
    public static int CODE_NETWORK_ERROR = - 2;
    public static int CODE_TIMEOUT = - 3;
    public static int CODE_PARSE_ERROR = - 4;
    public static int CODE_SUCCESS = 1;
    public static int CODE_UNAUTHORIZED = 401;

    private ResponseCallback callback;

    public ResponseDataObserver(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onStart() {
        super.onStart();
        callback.onStart();
    }

    @Override
    public void onComplete() {
        callback.onCompleted();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // An unresolved host and a refused connection share the network message. A timeout gets
        // its own code.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            callback.onFailure(CODE_NETWORK_ERROR, "网络异常, 请检查网络连接！");
        } else if (e instanceof SocketTimeoutException) {
            callback.onFailure(CODE_TIMEOUT, "数据请求超时，请重试！");
        } else if (e instanceof JSONException || e instanceof HttpException) {
            // a JSONException carries no HTTP status and falls through to the parse error
            HttpException httpException = e instanceof HttpException ? (HttpException) e : null;
            // Clears the saved login data under the key AuthInterceptor reads for the
            // Authorization header, then reports 401.
            if (httpException != null && httpException.code() == 401) {
                SpHelper.saveObject("login_data", null);
                callback.onFailure(CODE_UNAUTHORIZED, "用户信息过期，请重新登录");
            } else if (httpException != null && httpException.code() == 402) {
                // Clears the client data that AuthInterceptor checks first, and reports the raw
                // 402 rather than a named constant.
                SpHelper.saveObject("client_data", null);
                callback.onFailure(402, "服务器异常，请重新登录");
            } else {
                callback.onFailure(CODE_PARSE_ERROR, "数据解析异常, 请联系管理员！");
            }
        } else {
            // Any other exception passes its own message through, which may be null.
            callback.onFailure(CODE_ERROR, e.getMessage());
        }
        // onError ends the stream and onComplete does not follow it, so onCompleted is called here
        // to close the lifecycle.
        callback.onCompleted();
    }

    @Override
    public void onNext(ResponseData<T> responseData) {
        // Success calls both onSuccess overloads, first with the unwrapped data and then with the
        // whole envelope. Failure calls both onFailure overloads the same way, so a callback may
        // handle either form.
        if (responseData != null) {
            if (responseData.getCode() == CODE_SUCCESS) {
                callback.onSuccess(responseData.getCode(), responseData.getData());
                callback.onSuccess(responseData.getCode(), responseData);
            } else {
                callback.onFailure(responseData.getCode(), responseData.getMessage());
                callback.onFailure(responseData.getCode(), responseData);
            }
        } else {
            // A null envelope is reported with the same value as CODE_ERROR.
            callback.onFailure(- 1, "系统数据返回异常");
        }
    }
}
