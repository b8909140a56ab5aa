/*
 * Holds compile-time settings shared across the app: the API root, a debug switch, the camera
 * folder name, and three permission lists, two of them chosen at start by Android version.
 */
package com.belronia.quanyunhui;

import android.Manifest;

/**
 * 全局常量
 */
public class Constants {
    /**
     * API root; the paths in ApiService are relative, so it ends with "/". It points at the backend
     * stand-in on this machine.
     */
    public static final String BASE_URL = "http://localhost:8090/";

    /**
     * Allows mock locations (LocationHelper).
     */
    public static final boolean IS_DEBUG = false;

    /**
     * Folder name for the camera's temporary files.
     */
    public static final String APP_NAME = "quanyunhui";

    /**
     * Asked for at start below Android 10: the device id and storage.
     */
    public static final String[] PERMISSIONS_MAIN = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Asked for at start from Android 10 on: the main ones plus location and camera.
     */
    public static final String[] PERMISSIONS_ALL = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA
    };

    /**
     * The two location permissions alone, the same pair that PERMISSIONS_ALL ends with; fine and
     * coarse are both listed because each is a separate runtime grant.
     */
    public static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
}
