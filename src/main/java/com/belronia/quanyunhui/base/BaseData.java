/*
 * Serializable data base whose toString renders the object as JSON with fastjson.
 */
package com.belronia.quanyunhui.base;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 数据基类，toString 输出 JSON
 */
public abstract class BaseData implements Serializable{
    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

}
