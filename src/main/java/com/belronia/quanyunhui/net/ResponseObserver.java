/*
 * Like ResponseDataObserver but for plain values with no envelope. Any non-null value counts as
 * success, null is reported as CODE_EMPTY, and every error collapses to CODE_ERROR. onCompleted
 * follows both normal completion and errors.
 */
package com.belronia.quanyunhui.net;

import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ResponseObserver<T> extends io.reactivex.subscribers.ResourceSubscriber<T> {
    public static int CODE_ERROR = - 1;
    public static int CODE_EMPTY = 0;

    private ResponseExtCallback callback;

    public ResponseObserver(ResponseExtCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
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
        // HTTP error statuses and unresolved hosts share one retry message. Other exceptions pass
        // their message through.
        if (e instanceof HttpException || e instanceof UnknownHostException) {
            callback.onFailure(CODE_ERROR, "网络异常, 请重试！");
        } else {
            callback.onFailure(CODE_ERROR, e.getMessage());
        }
        callback.onCompleted();
    }

    @Override
    public void onNext(T responseData) {
        if (responseData != null) {
            callback.onSuccess(responseData);
        } else {
            callback.onFailure(CODE_EMPTY, "数据返回为空！");
        }
    }
}
