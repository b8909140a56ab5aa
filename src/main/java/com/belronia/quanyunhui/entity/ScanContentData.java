/*
 * Holds the text decoded from a scanned code in its single code field.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

/**
 * 扫码内容
 */
public class ScanContentData extends BaseData {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
