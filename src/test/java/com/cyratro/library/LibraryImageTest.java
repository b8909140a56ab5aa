/*
 * Checks the library's image helpers on real pixel data under Robolectric's native graphics.
 * Sizing, rotation and marking are traced on one 400x300 file. Rounded corners are checked by
 * sampling a corner pixel and a centre pixel. Glide loading goes through the registered OkHttp
 * loader against an HttpServer on an ephemeral port, which records each request's headers. That
 * server is always stopped in finally, even when an assertion fails.
 */
package com.cyratro.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.cyratro.library.net.OkHttpModelLoader;
import com.cyratro.library.net.OkHttpStreamFetcher;
import com.cyratro.library.util.ImageUtils;
import com.cyratro.library.util.RoundedTransform;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;

/** ImageUtils' sizing, RoundedTransform's corners, and Glide loading over OkHttp from a server on this machine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryImageTest {
    /**
     * The Robolectric application, used for directories, ImageUtils and Glide.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Encodes a solid red bitmap as PNG. PNG is lossless, so the quality argument of 100 has no
     * effect.
     */
    private static byte[] png(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // the native decodeFile needs java.io opened to it
    public void imageUtilsSamplesRotatesAndMarks() throws Exception {
        // ImageIO writes a 400x300 image of the default black pixels.
        File file = new File(context.getCacheDir(), "court.png");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", file);
        assertArrayEquals(new int[]{400, 300}, ImageUtils.getInstance(context).getImageSize(file.getPath()));
        // Sampling into 100x100 keeps the aspect ratio: 400 / 100 = 4, and 300 / 4 = 75.
        Bitmap sampled = ImageUtils.decodeSampledBitmap(file.getPath(), 100, 100);
        assertEquals(100, sampled.getWidth());
        assertEquals(75, sampled.getHeight());
        // A 90° turn swaps the sides, so the 100-wide bitmap becomes 100 high.
        assertEquals(100, ImageUtils.rotateBitmap(sampled, 90).getHeight());
        // The watermark is drawn on a new bitmap of the same width, not on the input.
        Bitmap marked = ImageUtils.addWatermark(context, sampled, "top", "bottom");
        assertEquals(100, marked.getWidth());
        assertNotEquals(marked, sampled);
        // Compressing to 1024 keeps the pixel size, so the height stays at 75.
        assertEquals(75, ImageUtils.compressToSize(sampled, 1024).getHeight());
        assertArrayEquals(Files.readAllBytes(file.toPath()), ImageUtils.readFileBytes(file));
        // The ImageIO PNG carries no EXIF orientation, so the rotation is 0.
        assertEquals(0, ImageUtils.readExifRotation(file.getPath()));
    }

    @Test
    public void roundedTransformsKeepTheirOwnRadius() {
        Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        RoundedTransform wide = new RoundedTransform(context, 10);
        RoundedTransform narrow = new RoundedTransform(context, 1);
        // The two transforms must have different ids, one per radius.
        assertNotEquals(wide.getId(), narrow.getId());
        // With radius 10, corner pixel (2,2) is cut away and turns fully transparent while the
        // centre stays red. With radius 1, the same corner pixel stays red.
        Bitmap rounded = wide.transform(BitmapResource.obtain(square, new BitmapPoolAdapter()), 40, 40).get();
        assertEquals(0, Color.alpha(rounded.getPixel(2, 2)));
        assertEquals(Color.RED, rounded.getPixel(20, 20));
        assertEquals(Color.RED, narrow.transform(BitmapResource.obtain(square, new BitmapPoolAdapter()), 40, 40).get().getPixel(2, 2));
    }

    @Test
    public void glideLoadsOverOkHttpWithTheUrlsHeaders() throws Exception {
        byte[] image = png(64, 48);
        List<String> agents = new ArrayList<>();
        // Port 0 lets the system choose a free port, which is read back to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/img/", exchange -> {
            // Records the User-Agent and the custom token header of each request for the check
            // further down.
            agents.add(exchange.getRequestHeaders().getFirst("User-Agent") + " " + exchange.getRequestHeaders().getFirst("token"));
            boolean found = exchange.getRequestURI().getPath().endsWith("logo.png");
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? image.length : -1);
            if (found) exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/";
            // Registering the OkHttp factory makes Glide fetch GlideUrl models through OkHttp, so
            // the recorded agent comes from OkHttp.
            Glide.get(context).register(GlideUrl.class, InputStream.class, new OkHttpModelLoader.Factory());
            ImageView view = new ImageView(context);
            // With the disk cache off and the memory cache skipped, the request always reaches the
            // server.
            Glide.with(context).load(new GlideUrl(base + "logo.png", new LazyHeaders.Builder().addHeader("token", "t-9").build()))
                    .override(64, 48).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(view);
            // Polls for at most 500 × 10 ms = 5 s, idling the main looper so Glide's main-thread
            // delivery can set the drawable.
            for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Drawable drawable = view.getDrawable();
            assertNotNull(drawable);
            assertEquals(64, drawable.getIntrinsicWidth());
            // The first request carries OkHttp's own User-Agent and the "t-9" token copied from
            // the LazyHeaders.
            assertEquals("okhttp/3.14.9 t-9", agents.get(0));

            // Called directly, the fetcher must turn the server's 404 into an IOException, and
            // cleanup is run after the failure.
            OkHttpStreamFetcher missing = new OkHttpStreamFetcher(new OkHttpClient(), new GlideUrl(base + "none.png"));
            try {
                missing.loadData(Priority.NORMAL);
                fail("a 404 must fail the load");
            } catch (IOException expected) {
                missing.cleanup();
            }
        } finally {
            server.stop(0);
        }
    }
}
