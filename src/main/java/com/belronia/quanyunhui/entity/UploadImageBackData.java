/*
 * Maps the upload answer: id refers to the stored file in later requests, and url is where the
 * uploaded image can be loaded.
 */
package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

/**
 * 上传文件结果；id 之后作为 face_id 发送
 */
public class UploadImageBackData extends BaseData {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
