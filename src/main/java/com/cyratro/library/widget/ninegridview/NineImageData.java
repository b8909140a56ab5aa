/*
 * Serializable holder for one preview image, given either as a local path or as a host path plus
 * an image name; only the local path has a setter.
 */
package com.cyratro.library.widget.ninegridview;

import java.io.Serializable;

/**
 * 一张预览图：本地路径，或者服务器目录加文件名
 */
public class NineImageData implements Serializable {

    private String localImage;
    private String hostPath;
    private String imgName;

    public String getLocalImage() {
        return localImage;
    }

    public void setLocalImage(String localImage) {
        this.localImage = localImage;
    }

    public String getHostPath() {
        return hostPath;
    }

    public String getImgName() {
        return imgName;
    }
}
