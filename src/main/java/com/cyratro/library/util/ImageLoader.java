/*
 * Static helpers that load images through Glide's v3 request API into image views, view
 * backgrounds, caller-supplied targets or a blocking Bitmap, plus controls for Glide's caches and
 * request pausing, a JPEG file writer and a dp-to-pixel converter. Most load methods start from
 * buildRequest, which sets result disk caching, cross-fade and center crop, then chain their own
 * options before into() starts the request. The class keeps no state of its own; caches and paused
 * requests live in Glide. pauseRequests and resumeRequests act on the request manager for the
 * given context, so a pause lasts until resumeRequests is called with that same context.
 */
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
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class ImageLoader {

    /**
     * Shared starting builder: RESULT caches the transformed, resized image on disk rather than
     * the source, so the same URL at another size or transform is decoded again; later calls on
     * the returned builder, such as diskCacheStrategy in loadWithCache, replace these defaults.
     */
    private static DrawableRequestBuilder<String> buildRequest(Context context, String url, ImageView imageView) {
        return Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .centerCrop();
    }

    /**
     * 1.根据URL加载图片
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        buildRequest(context, url, imageView).into(imageView);
    }

    /**
     * 带占位符加载
     */
    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholderResId) {
        // Skips buildRequest, so no center crop is applied, and the resource id is set only
        // through error, so it appears once the load fails rather than while loading.
        Glide.with(context).load(url)
                .error(placeholderResId)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .into(imageView);
    }

    /**
     * 2.圆形加载
     */
    public static void loadCircle(Context context, String url, ImageView imageView) {
        // corners larger than the cropped picture meet in its middle, so a square view shows a circle
        buildRequest(context, url, imageView).dontAnimate()
                .transform(new CenterCrop(context), new RoundedTransform(context, Integer.MAX_VALUE)).into(imageView);
    }


    /**
     * 直接加载
     */
    public static void loadDirect(Context context, String url, ImageView imageView) {
        // The request is bound to the view's own context instead of the passed context, so its
        // lifecycle follows whatever activity hosts the view.
        Glide.with(imageView.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);
    }

    /**
     * 指定优先级加载
     */
    public static void loadWithPriority(Context context, String url, ImageView imageView) {
        buildRequest(context, url, imageView).priority(Priority.NORMAL).into(imageView);
    }

    public static void loadThumbnail(Context context, String url, ImageView imageView) {
        // A copy at 0.1 of the target size is requested alongside the full image and shown first;
        // for a 400 by 400 view that is about 40 by 40 pixels.
        buildRequest(context, url, imageView).thumbnail(0.1f).into(imageView);

    }

    /**
     * 指定缓存策略加载
     */
    public static void loadWithCache(Context context, String url, ImageView imageView, DiskCacheStrategy diskCacheStrategy) {
        // Calling diskCacheStrategy again replaces the RESULT default set in buildRequest.
        buildRequest(context, url, imageView).diskCacheStrategy(diskCacheStrategy).into(imageView);
    }

    /**
     * 指定 URL 加载带占位符和错误回退
     */
    public static void loadWithPlaceholderAndError(Context context, String url, ImageView imageView, int placeholder) {
        buildRequest(context, url, imageView)
                .placeholder(placeholder)
                .error(placeholder).into(imageView);
    }

    public static void loadRoundedCorners(Context context, String url, ImageView imageView, int placeholder, int error) {
        buildRequest(context, url, imageView)
                .placeholder(placeholder)
                .error(error)
                .transform(new BitmapTransformation[]{new RoundedTransform(context, 10)})
                .into(imageView);
    }

    /**
     * 指定 URL 加载错误回退
     */
    public static void loadWithErrorAndPlaceholder(Context context, String url, ImageView imageView, int placeholder, int errorResId) {
        buildRequest(context, url, imageView)
                .placeholder(placeholder)
                .error(errorResId)
                .into(imageView);
    }

    public static void clearMemory2(Context context) {
        // Glide requires memory clearing on the main thread, so callers, including clearAllCache,
        // must be on it.
        Glide.get(context).clearMemory();
    }

    // 暂停请求
    public static void pauseRequests(Context context) {
        // Pending and new requests for this context wait until resumeRequests is called with the
        // same context.
        Glide.with(context).pauseRequests();
    }

    /**
     * 3.黑白加载
     */
    public static void loadGrayscale(Context context, String url, ImageView imageView, int placeholderResId) {
        buildRequest(context, url, imageView)
                .placeholder(placeholderResId)
                .transform(new BitmapTransformation[]{new GrayscaleTransform(context)})
                .error(placeholderResId)
                .into(imageView);
    }


    /**
     * 以Bitmap的形式加载图片
     */
    public static void loadBitmap(String url, ImageView imageView) {
        // asBitmap decodes a single still frame, so an animated GIF shows only its first frame; no
        // cache strategy or crop is set here.
        Glide.with(imageView.getContext())
                .load(url)
                .asBitmap() // 说明加载的是静态图片
                .into(imageView);
    }

    /**
     * 指定尺寸加载图片
     */
    public static void loadWithSize(Context context, String url, int width, int height, ImageView imageView) {
        buildRequest(context, url, imageView)
                .override(width, height).into(imageView);
    }

    /**
     * 头像加载
     */
    public static void loadAvatar(Activity context, String url, ImageView imageView, int placeHolder) {
        // The avatar is decoded at a fixed 150 dp square; at density 2.0 dp2px gives 300 pixels
        // per side, whatever the view's measured size.
        buildRequest(context, url, imageView)
                .override(ImageLoader.dp2px(imageView.getContext(), 150f), ImageLoader.dp2px(imageView.getContext(), 150f))
                .placeholder(placeHolder)
                .crossFade()
                .into(imageView);
    }

    /**
     * 跳过内存加载
     */
    public static void loadSkipMemory(Context context, String url, ImageView imageView) {
        // Only the memory cache is skipped; the RESULT disk cache from buildRequest still serves
        // repeat loads.
        buildRequest(context, url, imageView).skipMemoryCache(true).into(imageView);
    }

    //指定尺寸，并指定加载过程中的占位图和错误图片。
    public static void loadWithSizePlaceholderError(Context context, String url, final int width, final int height, ImageView imageView, int placeholderResID, int errorResID) {
        buildRequest(context, url, imageView)
                .override(width, height)
                .placeholder(placeholderResID)
                .error(errorResID)
                .into(imageView);
    }

    //清除磁盘缓存
    public static void clearDiskCacheAsync(final Context context) {
        // Glide forbids clearing the disk cache on the main thread, so the work runs on a fresh
        // thread and this method returns before the cache is empty.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    public static void loadWithError(Context context, String url, int errorResID, ImageView imageView) {
        // A fallback image is shown when the URL itself is null, not when a non-null URL fails to
        // load.
        buildRequest(context, url, imageView).fallback(errorResID).into(imageView);
    }

    public static void clearAllCache(Context context) {
        // The disk clear runs in the background while the memory clear runs at once on the calling
        // thread, and neither waits for the other.
        clearDiskCacheAsync(context);
        clearMemory2(context);
    }

    public static void loadGif(String url, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(url)
                .asGif() // 说明加载的是gif图
                .into(imageView);
    }

    public static void loadBlurred(Activity context, String url, ImageView imageView, int placeholder) {
        buildRequest(context, url, imageView)
                .centerCrop()
                .placeholder(placeholder)
                .transform(new BitmapTransformation[]{new BlurTransform(imageView.getContext())})
                .crossFade()
                .into(imageView);
    }

    public static void loadBackground(String url, final View view) {
        // SimpleTarget built with no size loads the image at its original dimensions, and the
        // target is not tied to the view, so a reused view may still receive this bitmap later.
        Glide.with(view
                .getContext())
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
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
            // Integer.MIN_VALUE for both sides asks Glide for the original image size; get()
            // blocks until the load ends, so this must run off the main thread.
            returnBitmap = Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Stays null when the wait is interrupted or the load fails, so callers must check before
        // using it.
        return returnBitmap;
    }


    /**
     * 异步回调的方式
     */
    public static void loadWithListener(Activity context, String url, ImageView imageView, RequestListener<String, GlideDrawable> listener) {
        // The listener hears both success and failure; if it returns true, Glide leaves the view
        // untouched.
        buildRequest(context, url, imageView).listener(listener).into(imageView);
    }


    public static void loadIntoTarget(Context context, String url, SimpleTarget<GlideDrawable> target) {
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .into(target);

    }

    // 保存图片到本地
    public static String saveBitmap(Bitmap bitmap, String name, String fileName) {
        File f = null;
        String root = Environment.getExternalStorageDirectory().toString();
        // With name "Pics" and fileName "a.jpg" the file becomes root/Pics/a.jpg; mkdir creates
        // only that last folder and its result is not checked.
        File myDir = new File(root + "/" + name + "/");
        if (!myDir.exists()) myDir.mkdir();

        f = new File(root + "/" + name + "/" + fileName);
        BufferedOutputStream bos = null;
        try {
            // FileOutputStream overwrites any existing file of the same name, and it fails here
            // when the folder is missing or the app lacks storage access.
            bos = new BufferedOutputStream(new FileOutputStream(f));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        // JPEG at quality 100 keeps the most detail but drops any transparency, and the compress
        // result is ignored.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

        try {
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The path is returned even if writing or closing failed; null comes back only when the
        // file could not be opened.
        return f.getAbsolutePath();
    }

    public static void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * Value of dp to value of px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 15 dp at
        // density 1.5 gives 22.5 plus 0.5, so 23 pixels.
        return (int) (dpValue * scale + 0.5f);
    }

}
