package com.cyratro.library.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.cyratro.library.widget.BlurTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.o;
import com.bumptech.glide.t.i.c_2;
import com.bumptech.glide.t.k.g.b_2;
import com.bumptech.glide.w.j.j_2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class ImageLoader {

    private static com.bumptech.glide.f_2<String> buildRequest(Context context, String url, ImageView imageView) {
        return Glide.with(context)
                .a(url)
                .a(c_2.RESULT)
                .f()
                .a();
    }

    /**
     * 1.根据URL加载图片
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        buildRequest(context, url, imageView).a(imageView);
    }

    /**
     * 带占位符加载
     */
    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholderResId) {
        Glide.with(context).a(url)
                .c(placeholderResId)
                .a(c_2.RESULT)
                .f()
                .a(imageView);
    }

    /**
     * 2.圆形加载
     */
    public static void loadCircle(Context context, String url, ImageView imageView) {
        buildRequest(context, url, imageView).c().a(imageView);
    }


    /**
     * 直接加载
     */
    public static void loadDirect(Context context, String url, ImageView imageView) {
        Glide.with(imageView.getContext()).a(url).a(c_2.RESULT).a(imageView);
    }

    /**
     * 指定优先级加载
     */
    public static void loadWithPriority(Context context, String url, ImageView imageView) {
        buildRequest(context, url, imageView).a(o.NORMAL).a(imageView);
    }

    public static void loadThumbnail(Context context, String url, ImageView imageView) {
        buildRequest(context, url, imageView).b(0.1f).a(imageView);

    }

    /**
     * 指定缓存策略加载
     */
    public static void loadWithCache(Context context, String url, ImageView imageView, c_2 diskCacheStrategy) {
        buildRequest(context, url, imageView).a(diskCacheStrategy).a(imageView);
    }

    /**
     * 指定 URL 加载带占位符和错误回退
     */
    public static void loadWithPlaceholderAndError(Context context, String url, ImageView imageView, int placeholder) {
        buildRequest(context, url, imageView)
                .e(placeholder)
                .c(placeholder).a(imageView);
    }

    public static void loadRoundedCorners(Context context, String url, ImageView imageView, int placeholder, int error) {
        buildRequest(context, url, imageView)
                .e(placeholder)
                .c(error)
                .a(new com.bumptech.glide.load.resource.bitmap.e_2[]{new RoundedTransform(context, 10)})
                .a(imageView);
    }

    /**
     * 指定 URL 加载错误回退
     */
    public static void loadWithErrorAndPlaceholder(Context context, String url, ImageView imageView, int placeholder, int errorResId) {
        buildRequest(context, url, imageView)
                .e(placeholder)
                .c(errorResId)
                .a(imageView);
    }

    public static void clearMemory2(Context context) {
        Glide.get(context).clearMemory();
    }

    // 暂停请求
    public static void pauseRequests(Context context) {
        Glide.with(context).n();
    }

    /**
     * 3.黑白加载
     */
    public static void loadGrayscale(Context context, String url, ImageView imageView, int placeholderResId) {
        buildRequest(context, url, imageView)
                .e(placeholderResId)
                .a(new com.bumptech.glide.load.resource.bitmap.e_2[]{new GrayscaleTransform(context)})
                .c(placeholderResId)
                .a(imageView);
    }


    /**
     * 以Bitmap的形式加载图片
     */
    public static void loadBitmap(String url, ImageView imageView) {
        Glide.with(imageView.getContext())
                .a(url)
                .i() // 说明加载的是静态图片
                .a(imageView);
    }

    /**
     * 指定尺寸加载图片
     */
    public static void loadWithSize(Context context, String url, int width, int height, ImageView imageView) {
        buildRequest(context, url, imageView)
                .d(width, height).a(imageView);
    }

    /**
     * 头像加载
     */
    public static void loadAvatar(Activity context, String url, ImageView imageView, int placeHolder) {
        buildRequest(context, url, imageView)
                .d(ImageLoader.dp2px(imageView.getContext(), 150f), ImageLoader.dp2px(imageView.getContext(), 150f))
                .e(placeHolder)
                .f()
                .a(imageView);
    }

    /**
     * 跳过内存加载
     */
    public static void loadSkipMemory(Context context, String url, ImageView imageView) {
        buildRequest(context, url, imageView).a(true).a(imageView);
    }

    //指定尺寸，并指定加载过程中的占位图和错误图片。
    public static void loadWithSizePlaceholderError(Context context, String url, final int width, final int height, ImageView imageView, int placeholderResID, int errorResID) {
        buildRequest(context, url, imageView)
                .d(width, height)
                .e(placeholderResID)
                .c(errorResID)
                .a(imageView);
    }

    //清除磁盘缓存
    public static void clearDiskCacheAsync(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    public static void loadWithError(Context context, String url, int errorResID, ImageView imageView) {
        buildRequest(context, url, imageView).b(errorResID).a(imageView);
    }

    public static void clearAllCache(Context context) {
        clearDiskCacheAsync(context);
        clearMemory2(context);
    }

    public static void loadGif(String url, ImageView imageView) {
        Glide.with(imageView.getContext())
                .a(url)
                .j() // 说明加载的是gif图
                .a(imageView);
    }

    public static void loadBlurred(Activity context, String url, ImageView imageView, int placeholder) {
        buildRequest(context, url, imageView)
                .a()
                .e(placeholder)
                .a(new com.bumptech.glide.load.resource.bitmap.e_2[]{new BlurTransform(imageView.getContext())})
                .f()
                .a(imageView);
    }

    public static void loadBackground(String url, final View view) {
        Glide.with(view
                .getContext())
                .a(url)
                .i()
                .b(new j_2<Bitmap>() {
                    @Override
                    public void a(Bitmap bitmap, com.bumptech.glide.w.i.c_2<? super Bitmap> transition) {
                        BitmapDrawable bd = new BitmapDrawable(bitmap);
                        // 设置为背景
                        view.setBackgroundDrawable(bd);
                    }
                });
    }

    /**
     * 同步加载的调用方式
     */
    public static Bitmap loadBitmapSync(Context context, String url) {
        Bitmap returnBitmap = null;
        try {
            returnBitmap = Glide.with(context)
                    .a(url)
                    .i()
                    .c(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return returnBitmap;
    }


    /**
     * 异步回调的方式
     */
    public static void loadWithListener(Activity context, String url, ImageView imageView, com.bumptech.glide.w.f_2<String, b_2> listener) {
        buildRequest(context, url, imageView).a(listener).a(imageView);
    }


    public static void loadIntoTarget(Context context, String url, j_2<b_2> target) {
        Glide.with(context)
                .a(url)
                .c()
                .b(target);

    }

    // 保存图片到本地
    public static String saveBitmap(Bitmap bitmap, String name, String fileName) {
        File f = null;
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + name + "/");
        if (!myDir.exists()) myDir.mkdir();

        f = new File(root + "/" + name + "/" + fileName);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(f));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

        try {
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return f.getAbsolutePath();
    }

    public static void resumeRequests(Context context) {
        Glide.with(context).l();
    }

    /**
     * Value of dp to value of px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
