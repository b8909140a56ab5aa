/*
 * Generic envelope for an API reply: an int status code, a message and a payload of type T. Only
 * plain getters and setters, so data is meaningful only after the caller has checked code.
 */
package com.belronia.quanyunhui.net;

import com.belronia.quanyunhui.base.BaseData;

/**
 * 接口返回的统一结构：code 为 1 表示成功（ResponseDataObserver.CODE_SUCCESS），否则 message 说明原因
 */
public class ResponseData<T> extends BaseData {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
