/*
 * Carries one push message to the screen that shows it. AppContext fills msgType and value from
 * the push extras and sets title and body from the notification, then posts it on the EventBus.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

/**
 * 推送消息：msgType 为 NOTICE、ACTIVITY、ORDER 或 INVOICE_ASK_FOR
 */
public class PushReceiveData extends BaseData {
    private String title;
    private String body;
    private String msgType;
    /** for ACTIVITY, comma-separated ids */
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
