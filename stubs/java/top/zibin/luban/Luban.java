// Stand-in for Luban (top.zibin.luban, image compression; not served by a registry): really
// compresses: samples the image down so its long side is at most 1280 px and writes it as a JPEG into
// the target directory, off the main thread. Files under ignoreBy KB, or refused by the filter, are
// handed back unchanged.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String path;
        private int ignoreByKb = 100;
        private String targetDir;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * Only a single path is taken; the real Builder's load also accepts a File, a Uri or a
         * list.
         */
        public Builder load(String path) {
            this.path = path;
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            this.ignoreByKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            // onStart runs at once on the caller's thread, and each launch gets its own thread;
            // real Luban sends start, success and error through a main-thread handler from its
            // serial executor.
            if (listener != null) listener.onStart();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    File out = null;
                    Throwable error = null;
                    try {
                        out = compress();
                    } catch (Throwable t) {
                        error = t;
                    }
                    final File result = out;
                    final Throwable failure = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener == null) return;
                            if (failure != null) listener.onError(failure);
                            else listener.onSuccess(result);
                        }
                    });
                }
            }).start();
        }

        private File compress() throws Exception {
            File source = new File(path);
            if (!source.exists()) throw new java.io.FileNotFoundException(path);
            if ((predicate != null && !predicate.apply(path)) || source.length() <= ignoreByKb * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            // The loop doubles the sample until the long side fits MAX_SIDE, so a 3000 px side
            // decodes at 750 px (3000, 1500, 750); real Luban derives the sample size by its own
            // ratio rule instead.
            int sample = 1;
            while (longSide / sample > MAX_SIDE) sample *= 2;
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) throw new java.io.IOException("not an image: " + path);
            // Without a target directory, output goes straight into the cache directory, where
            // real Luban uses a luban_disk_cache folder inside it.
            File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getPath());
            dir.mkdirs();
            File out = new File(dir, "luban_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            OutputStream os = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            } finally {
                os.close();
                bitmap.recycle();
            }
            return out;
        }
    }
}
