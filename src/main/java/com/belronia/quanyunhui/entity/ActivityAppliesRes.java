/*
 * Holds the server's answer to an activity sign-up, carrying only the id of the created
 * application.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

/**
 * 活动报名结果
 */
public class ActivityAppliesRes extends BaseData {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
