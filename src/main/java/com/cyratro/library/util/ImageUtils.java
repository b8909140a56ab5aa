/*
 * Shrinks photos on disk and offers assorted bitmap helpers. compressImage and scaleImage read
 * only the image bounds and the EXIF orientation, and pick a target size and a target file size
 * from the aspect ratio and the long side. They then call compressAndSave, which decodes with a
 * sample size, rotates the image upright, re-encodes it as JPEG at falling quality over the source
 * path and returns a fresh decode. One lazily created instance holds settings given through
 * chained setters. Static helpers decode thumbnails, shrink bitmaps in memory, add watermarks,
 * load CheckBox backgrounds from URLs and read files into bytes.
 */
package com.cyratro.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

/**
 * 图片压缩工具（根据尺寸、质量）
 */
public class ImageUtils {
    //采样
    public static final int MODE_SAMPLE = 1;
    public static final int MODE_COMPRESS = 3;
    /**
     * Created on the first getInstance call and shared afterwards, so values set through the
     * setters stay in place for later callers.
     */
    private static volatile ImageUtils instance;
    private static final String TAG = "ImageUtils";
    private int mode = MODE_COMPRESS; // 默认压缩模式
    // 原文件路径
    private String filePath;
    // 输出路径
    private String outputPath;
    private ImageCallback callback;
    private ImageUtils() {

    }
    /**
     * The Context argument is neither stored nor used.
     */
    public static ImageUtils getInstance(Context context) {
        if (instance == null)
            instance = new ImageUtils();
        return instance;
    }

    /**
     * 通过尺寸压缩
     */
    private Bitmap scaleImage(@NonNull String imagePath) {
        // One fifth of the file length in bytes. It stays the size target only in the two
        // narrow-ratio branches below, which don't assign qualitys.
        File file = new File(imagePath);
        // 根据原文件大小计算质量
        long sourceSize = file.length() / 5; // 原文件的1/5
        // 获取旋转角度
        int rotation = readRotation(imagePath);
        //读取图片宽高度
        int[] filesize = getImageSize(imagePath);
        // 目标宽高
        int destWidth = 0;
        int destHeight = 0;
        // 压缩目标质量
        long qualitys = sourceSize;
        // Portrait or square: m is width over height. For 3000x4000, m = 0.75, so the width is
        // capped at 1280 and the height follows as 4000 * 1280 / 3000 = 1706 in integer math, with
        // a target of 60. For 1000x3000, m is about 0.33, so the height is capped at 720 and the
        // width becomes 240. The last else is reached only when m is NaN, such as with 0x0 bounds,
        // and leaves a zero size and a zero target.
        if (filesize[0] <= filesize[1]) { // 如果宽度比高度要小
            double m = filesize[0] * 1.0 / filesize[1];
            if ((m <= 1 && m > 0.5625)) {
                //处理（宽高比例符合一般的手机拍摄的照片）,比例约为16:9
                int n = filesize[0] <= 1280 ? filesize[0] : 1280;
                destWidth = n;
                destHeight = filesize[1] * n / filesize[0];
                qualitys = 60;
            } else if (m <= 0.5625) {
                //高最大720，宽度自适应
                destHeight = filesize[1] > 720 ? 720 : filesize[1];
                destWidth = filesize[0] * destHeight / filesize[1];
            } else {
                qualitys = 0;
            }
        } else {
            // Landscape mirror of the branch above, with m as height over width. 4000x3000 gives a
            // height of 1280 and a width of 1706. 3000x1000 caps the width at 720 and gives a
            // height of 240.
            double m = filesize[1] * 1.0 / filesize[0];
            if ((m <= 1 && m > 0.5625)) {
                //（宽高比例符合一般的手机拍摄的照片）保持高度
                int n = filesize[1] <= 1280 ? filesize[1] : 1280;
                destWidth = filesize[0] * n / filesize[1];
                destHeight = n;
                qualitys = 60;
            } else if (m <= 0.5625) {
                //宽最大720，高度自适应
                destWidth = filesize[0] > 720 ? 720 : filesize[0];
                destHeight = filesize[1] * destWidth / filesize[0];
            } else {
                qualitys = 0;
            }
        }
        // 压缩
        return compressAndSave(imagePath, imagePath, destWidth, destHeight, rotation, qualitys);
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees. Flipped or transposed orientations, a
     * missing tag and an IOException all give 0.
     */
    public static int readExifRotation(String imagePath) {
        int result = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // 读取图片中相机方向信息
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    result = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    result = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    result = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    //读取照片旋转角度
    private int readRotation(String imagePath) {
        // Same mapping as readExifRotation, used by the private resize methods before
        // compressAndSave.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // 读取图片中相机方向信息
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }


    /**
     * 通过url下载一张图片之后，转Drawable。
     *
     * @param url
     * @return
     */
    private static Drawable loadDrawableFromUrl(final String url) {
        // Opens a blocking network stream, so it is called from setStateBackground's background
        // thread. A malformed URL or a failed read returns null.
        Drawable bitmap = null;
        try {
            final URL imageUrl = new URL(url);
            bitmap = Drawable.createFromStream(imageUrl.openStream(),
                    "image.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 按长宽比例和长边计算目标尺寸与容量，压缩并保存
     *
     * @param imagePath
     * @return
     */
    private Bitmap compressImage(@NonNull String imagePath) {
        // Reads the bounds twice, one decode per call, and rounds odd sides up to even, so 1081
        // becomes 1082. In the branches that divide, width receives the short side and height the
        // long side; only the first branch keeps the original orientation.
        File file = new File(imagePath);
        // 获取旋转角度
        int rotation = readRotation(imagePath);
        int width, w = getImageSize(imagePath)[0];
        int height, h = getImageSize(imagePath)[1];
        // 宽高偶数化
        width = w % 2 == 1 ? w + 1 : w;
        height = h % 2 == 1 ? h + 1 : h;
        // 长宽中较短的边
        int t = width > height ? height : width;
        // 长宽中较长的边
        int T = width > height ? width : height;
        double m = t * 1.0 / T; // 长宽比例
        double longs = 0L; // 目标容量
        // Ratio above 0.5625. Example: 1200x1600 at 400 KB has T = 1600, so the target is
        // 1,920,000 / 2,768,896 * 150, about 104 KB, at full size. A file under 150 KB is returned
        // as decoded, without rotation or saving.
        if (m <= 1 && m > 0.5625) { // 宽高比 > 9/16
            if (T < 1664) { // 长边 < 1664
                if (file.length() / 1024 < 150) { // 如果文件小于150KB容量
                    return BitmapFactory.decodeFile(imagePath); // 直接返回
                }
                // 如果文件大于150KB，目标容量（t * T）/ (1664 * 1664) * 150
                longs = ((t * T) / Math.pow(1664, 2)) * 150;
                longs = longs < 60 ? 60 : longs;
            } else if (T >= 1664 && T < 4990) { // 长边的区间 [1664, 4990)
                // 目标容量（t * T）/ (2495 * 2495) * 300
                width = t / 2;
                height = T / 2;
                longs = ((width * height) / Math.pow(2495, 2)) * 300;
                longs = longs < 60 ? 60 : longs;
            } else if (T >= 4990 && T < 10240) { // 长边的区间 [4990,10240)
                // 目标容量（t * T）/ (2560 * 2560) * 300
                width = t / 4;
                height = T / 4;
                longs = ((width * height) / Math.pow(2560, 2)) * 300;
                longs = longs < 100 ? 100 : longs;
            } else { // 长边 >= 10240
                // b brings the long side near 1280. T = 12800 gives b = 10, so 9600x12800 becomes
                // 960x1280, and the 56 KB target is raised to the floor of 100.
                int b = T / 1280;
                b = b == 0 ? 1 : b;
                // 目标容量（t * T）/ (2560 * 2560) * 300
                width = t / b;
                height = T / b;
                longs = ((width * height) / Math.pow(2560, 2)) * 300;
                longs = longs < 100 ? 100 : longs;
            }
        } else if (m <= 0.5625 && m > 0.5) { // 宽高比 <= 9/16
            // 如果长边 < 1280，并且文件 < 200KB时
            if (T < 1280 && file.length() / 1024 < 200) {
                return BitmapFactory.decodeFile(imagePath);
            }
            // 1080x1920 has m = 0.5625 and lands here. b = 1, so the size stays, and the target is
            // 2,073,600 / 3,686,400 * 400 = 225 KB.
            int b = T / 1280;
            b = b == 0 ? 1 : b;
            // 目标容量（t * T）/ (1920 * 1920) * 400
            width = t / b;
            height = T / b;
            longs = ((width * height) / Math.pow(1920, 2)) * 400;
            longs = longs < 100 ? 100 : longs;
        } else { // (0, 0.5]
            // T / (1280 / m) equals t / 1280, so b scales the short side to at most 1280. For
            // 1000x3000, b = 1 and the target is 3,000,000 / (1,638,400 / 0.333) * 500, about 305
            // KB. An m of exactly 0.5 also lands here.
            int b = (int) Math.ceil(T / (1280.0 / m));
            // 目标容量（t * T）/ (1280 * 1280 / m) * 500
            width = t / b;
            height = T / b;
            longs = ((width * height) / (Math.pow(1280, 2) / m)) * 500;
            longs = longs < 100 ? 100 : longs;
        }
        // The cast drops the fraction, so 305.2 becomes 305. The source file is overwritten in
        // place.
        return compressAndSave(imagePath, imagePath, width, height, rotation, (long) longs);
    }

    /**
     * Returns this so that setters can be chained on the shared instance.
     */
    public ImageUtils setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public ImageUtils setOutputPath(String outputPath) {
        this.outputPath = outputPath;
        return this;
    }

    /**
     * 略缩图
     *
     * @param filepath
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static Bitmap decodeSampledBitmap(String filepath, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
        // outHeight, which calculateInSampleSize then reads.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filepath, options);
    }

    public ImageUtils setCallback(ImageCallback callback) {
        this.callback = callback;
        return this;
    }

    public ImageUtils setMode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Returns {width, height} from a bounds-only decode. When the file can't be decoded, both are
     * -1.
     */
    public int[] getImageSize(String imagePath) {
        int[] res = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeFile(imagePath, options);
        res[0] = options.outWidth;
        res[1] = options.outHeight;
        return res;
    }

    /**
     * 为了告知解码器我们想要已存在的的图片的小尺寸版本，设置inJustDecodeBounds为true派上用场了，
     * 通过它，解码器可以返回图片的尺寸大小在BitmapFactory.Options对象里面
     *
     * @return
     */
    private Bitmap decodeSampledFile(String imagePath, int w, int h) {
// 首先，将BitmapFactory.Options的inJustDecodeBounds属性设置为true，解析一次图片
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
// 然后，将我们得到的图片高和宽，与真实的想要的高和宽对比，计算出具体的inSampleSize的值
        int bh = options.outHeight;
        int bw = options.outWidth;
        int inSampleSize = 1;
        // This power-of-two result is kept only when neither side exceeds its target; otherwise
        // the ceiling ratios below replace it.
        if (bh > h || bw > w) {
            int bhh = bh / 2;
            int bww = bw / 2;
// 计算缩放比，inSampleSize的期望值为2的指数
            while (bhh / inSampleSize > h && bww / inSampleSize > w) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
// 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        // The final sample size is the larger rounded-up ratio, or 1. For 4000x3000 bounds and a
        // 1500x2000 target, ceil(3000/2000) = 2 and ceil(4000/1500) = 3, so inSampleSize is 3,
        // which BitmapFactory rounds down to 2.
        float heightRatio = (float) options.outHeight / (float) h;
        float widthRatio = (float) options.outWidth / (float) w;
        heightRatio = (float) Math.ceil(heightRatio);
        widthRatio = (float) Math.ceil(widthRatio);
        if (heightRatio > 1 || widthRatio > 1) {
            if (heightRatio > widthRatio) {
                options.inSampleSize = (int) heightRatio;
            } else {
                options.inSampleSize = (int) widthRatio;
            }
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * The decode and rotate steps must run before saveBitmap writes, because both callers pass the
     * source path as the output path. A file that can't be decoded gives null, and rotateBitmap
     * then throws NullPointerException.
     */
    private Bitmap compressAndSave(String imagePath, String file, int w, int h, int rotation, long quality) {
        // 采样率压缩，生成Bitmap
        Bitmap bitmap = decodeSampledFile(imagePath, w, h);
        // 根据文件的相机方向信息，将图片旋转回来
        bitmap = rotateBitmap(rotation, bitmap);
        // 保存Bitmap至本地，并且质量压缩
        return saveBitmap(file, bitmap, quality);
    }

    /**
     * For 90 or 270 degrees the result has its width and height swapped; filtering smooths the
     * resampled pixels.
     */
    private static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // 旋转图片 动作
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 保存bitmap至指定的路径
     *
     * @param fPath  目标路径
     * @param bitmap 数据源
     * @param maxSizeKb 目标容量（KB）
     * @return 保存后重新解码的图片，目录无法创建时为null
     */
    private Bitmap saveBitmap(String fPath, Bitmap bitmap, long maxSizeKb) {
        requireNonNull(bitmap, "ImageUtilsbitmap cannot be null");
        // The parent directory is everything before the last slash. A path with no slash makes
        // substring throw StringIndexOutOfBoundsException.
        File pathFile = new File(fPath.substring(0, fPath.lastIndexOf("/")));
        if (!pathFile.exists()) {
            if (!pathFile.mkdirs()) {
                return null;
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // This first encode at quality 100 sets the baseline size that the loop tests against
            // maxSizeKb.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            int options = 100;
            // Quality drops by 6 from 100 (94, 88, … 4). The loop stops at 4, so the file can
            // still exceed maxSizeKb. Size is compared in whole KB, so 150.9 KB passes a target of 150.
            while (out.toByteArray().length / 1024 > maxSizeKb && options > 6) {
                out.reset();
                options -= 6;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, out);
            }
            // The input bitmap is recycled here, so callers must not draw it afterwards. The
            // returned bitmap is a fresh decode of the written file, and an IOException still
            // falls through to that decode.
            bitmap.recycle();
            FileOutputStream fos = new FileOutputStream(fPath);
            fos.write(out.toByteArray());
            fos.flush();
            fos.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return BitmapFactory.decodeFile(fPath);
    }

    /**
     * Local null checks. The message goes through String.valueOf, so a null message becomes the
     * text null.
     */
    static <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

    static <T> T requireNonNull(T obj, @Nullable Object message) {
        if (obj == null)
            throw new NullPointerException(String.valueOf(message));
        return obj;
    }

    /**
     * Result hook stored by setCallback.
     */
    public interface ImageCallback {
        void onSuccess(Bitmap bitmap);

        void onError(Throwable e);
    }

    /**
     * 设置inSampleSize(缩放比例)
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) (reqHeight > reqWidth ? reqHeight : reqWidth));
            final int widthRatio = Math.round((float) width / (float) (reqHeight > reqWidth ? reqHeight : reqWidth));
            // 选择宽和高中较大的比率作为inSampleSize的值
            inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 比例压缩
     *
     * @param bitmap  源图片
     * @param maxSize 压缩目标
     * @return 目标图片
     */
    public static Bitmap compressToSize(Bitmap bitmap, long maxSize) {
        try {
            // maxSize is compared with the raw byte count, not KB. After the baseline at 100, the
            // loop tries qualities 90, 80 and so on down to 0, at most eleven encodes; if even 0
            // is too large, that last encoding is kept. Pixel dimensions never change, the input
            // bitmap is not recycled, and null is returned only if close throws.
            int quality = 90; // 设置初始的压缩质量的参数为90
            // 创建一个baos输出流用于接收压缩后的数据
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // 判断如果图片大于最大值,质量减少10，质量不能低于0
            while (baos.toByteArray().length > maxSize && quality >= 0) {
                // 首先要将baos重置，避免与上次的结果重叠
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                quality -= 10;
            }
            // 既然已经压缩好了到指定范围类的图片，将baos中的数据读出到bitmap然后返回
            byte[] bytes = baos.toByteArray();
            Bitmap resultBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // 关闭baos
            baos.close();
            return resultBitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 通过旋转角度将图片旋转回来
     *
     * @param bitmap
     * @param degrees
     * @return
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Same rotation as the private overload with the arguments swapped; the input bitmap is
        // not recycled.
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    /**
     * 添加水印
     *
     * @param bitmap
     * @param top
     * @param bottom
     * @return
     */
    public static Bitmap addWatermark(Context context, Bitmap bitmap, String top, String bottom) {
        // Text is gray at 20 dp and is drawn on a mutable copy, so the input stays unchanged.
        // drawText takes the baseline as y: the bottom string's baseline sits 15 dp above the
        // bottom edge, and the top string's baseline is raised by the top string's own bounds
        // height. Both strings end 15 dp from the right edge.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.GRAY);
        paint.setTextSize(StatusBarUtils.dpToPx(context, 20.0F));

        Rect topRect = new Rect();
        Rect bottomRect = new Rect();

        paint.getTextBounds(top, 0, top.length(), topRect);
        paint.getTextBounds(bottom, 0, bottom.length(), bottomRect);

        Bitmap.Config bitmapConfig = bitmap.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);

        paint.setDither(true);
        paint.setFilterBitmap(true);
        Canvas canvas = new Canvas(bitmap);
        int pading = StatusBarUtils.dpToPx(context, 15.0F);
        // 从右下角开始绘制
        canvas.drawText(top, bitmap.getWidth() - topRect.width() - pading,
                bitmap.getHeight() - topRect.height() - pading, paint);
        canvas.drawText(bottom, bitmap.getWidth() - bottomRect.width() - pading,
                bitmap.getHeight() - pading, paint);
        return bitmap;
    }

    /**
     * 设置CheckBox的BackgroundDrawable
     *
     * @param checkBox
     */
    public static void setStateBackground(final CheckBox checkBox, final String normalUrl, final String checkedUrl) {
        // Downloads both images off the main thread, and onPostExecute applies the result on the
        // main thread. StateListDrawable picks the first matching entry, so checked and pressed
        // come before enabled and the empty catch-all. A failed download leaves a null drawable
        // for its states.
        AsyncTask<Void, Void, Drawable> loadStateTask = new AsyncTask<Void, Void, Drawable>() {
            @Override
            protected Drawable doInBackground(Void... params) {
                StateListDrawable sld = new StateListDrawable();
                Drawable normalDrawable = loadDrawableFromUrl(normalUrl);
                Drawable checkedDrawable = loadDrawableFromUrl(checkedUrl);
                sld.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
                sld.addState(new int[]{android.R.attr.state_pressed}, checkedDrawable);
                sld.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
                sld.addState(new int[]{}, normalDrawable);
                return sld;
            }

            @Override
            protected void onPostExecute(Drawable result) {
                super.onPostExecute(result);
                checkBox.setBackgroundDrawable(result);
            }
        };
        loadStateTask.execute();
    }

    /**
     * 读取File的bytes。
     *
     * @param file
     * @return
     */
    public static byte[] readFileBytes(File file) {
        byte[] bytes = null;
        FileInputStream fileInputStream;
        ByteArrayOutputStream baops;

        try {
            fileInputStream = new FileInputStream(file);
            baops = new ByteArrayOutputStream();
            // Reads in 2024-byte chunks until read returns -1. Any exception returns null, because
            // bytes is assigned only after the full read.
            byte buff[] = new byte[2024];
            int length = -1;
            while (-1 != (length = fileInputStream.read(buff))) {
                baops.write(buff, 0, length);
            }
            bytes = baops.toByteArray();
            fileInputStream.close();
            baops.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }
}
