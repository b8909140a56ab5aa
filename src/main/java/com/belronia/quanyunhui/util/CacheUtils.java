/*
 * Deletes and measures two cache folders: a fixed subfolder under the external cache dir and a
 * "cache" subfolder of the internal cache dir. Each path is built by appending the subfolder name
 * to the dir that Context returns. getCacheSize adds the two folder sizes and formats the sum in
 * megabytes. Errors inside deleteFile and getFolderSize are printed and swallowed.
 */
package com.belronia.quanyunhui.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

  public static void clearExternalCache(Context context) {
    File imageCache = new File(context.getExternalCacheDir().getPath() +
        "/image_manager_disk_cache");
    deleteFile(imageCache);
  }

  public static void clearInternalCache(Context context) {
    File internalCache = new File(context.getCacheDir().getPath() + "/cache");
    deleteFile(internalCache);
  }


  public static String getExternalImageCachePath(Context context) {
    return context.getExternalCacheDir().getPath() + "/image_manager_disk_cache";
  }

  public static String getInternalCachePath(Context context) {
    return context.getCacheDir().getPath() + "/cache";
  }

  public static void deleteFile(File file) {
    try {
      if (file != null && file.exists()) {
        if (file.isDirectory()) {
          File[] files = file.listFiles();
          // An empty directory is deleted, but a non-empty one only has its children deleted and
          // itself stays. Example: a dir holding a.txt and an empty sub loses both entries and
          // keeps dir.
          if(files.length==0){
            file.delete();
          }else{
            for (File f : files) {
              deleteFile(f);
            }
          }
        } else
          file.delete();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static long getFolderSize(File dir) {
    long size = 0;
    try {
      if (dir != null && dir.exists()) {
        // Adds file lengths recursively; if listFiles throws or returns null, the exception is
        // caught and the size counted so far is returned.
        for (File file : dir.listFiles()) {
          size += file.isDirectory() ? getFolderSize(file) : file.length();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return size;
  }

  public static String getCacheSize(File internal,File external) throws Exception {
    return formatSize(getFolderSize(internal)+getFolderSize(external));

  }

  public static String formatSize(double size){
    // Divides the byte count by 1024 twice and rounds half-up to 2 places: 1572864 bytes gives
    // 1.5, shown as "1.50M".
    BigDecimal bd=new BigDecimal(Double.toString(size/1024/1024));
    return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"M";
  }

}
