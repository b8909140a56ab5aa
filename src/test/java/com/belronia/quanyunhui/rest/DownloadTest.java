/*
 * Exercises DownloadManager against a com.sun HttpServer on a free loopback port that serves 64
 * KiB of seeded random bytes in 4 KiB chunks. Fields set by each test (pauseMillis, failNext,
 * ignoreRange) shape the responses, and every honoured Range header is recorded so a test can
 * check the offset the manager asked for. attempt starts a download with a Recorder observer and
 * keeps idling the Robolectric main looper until the download finishes, fails, is disposed or ten
 * seconds pass, so work posted to the main looper gets to run.
 */
package com.belronia.quanyunhui.rest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belronia.quanyunhui.util.DownloadManager;
import com.belronia.quanyunhui.util.DownloadObserver;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** DownloadManager over HTTP from a server on this machine: progress while it streams, and resuming a partial file. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * A fresh folder per test keeps partial files from one test out of the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The fixed seed 7 fills it with the same bytes on every run, so files can be compared byte
     * for byte.
     */
    private final byte[] content = new byte[64 * 1024];
    private final List<String> ranges = new ArrayList<>();
    /**
     * Volatile because the handler reads these on the server's pool threads while the test thread
     * sets them.
     */
    private volatile long pauseMillis;
    private volatile boolean failNext, ignoreRange;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        new Random(7).nextBytes(content);
        // Port 0 lets the system choose a free port; attempt reads it back through getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/files/", exchange -> {
            // serves content, from the first byte a RANGE header asks for (its end is past the last byte)
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = 0;
            // The failure fires only on a request that carries a Range header, and only once; a
            // length of -1 sends the 500 with no body.
            if (range != null && failNext) {
                failNext = false;
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            // With ignoreRange set the header is neither recorded nor honoured, so the whole
            // content comes back with status 200.
            if (range != null && !ignoreRange) {
                ranges.add(range);
                Matcher m = Pattern.compile("bytes=(\\d+)-").matcher(range);
                if (m.find()) from = Integer.parseInt(m.group(1));
            }
            // The body length is what remains after the offset: from 20000 it is 65536 - 20000 =
            // 45536 bytes, sent as 206.
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, content.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // From byte 0 this writes 16 chunks of 4096 bytes, flushing and pausing after
                // each, so the client sees the file arrive in steps.
                for (int i = from; i < content.length; i += 4096) {
                    out.write(content, i, Math.min(4096, content.length - i));
                    out.flush();
                    Thread.sleep(pauseMillis);
                }
            } catch (Exception closedByClient) {
                // the size request closes its answer after the headers
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static class Recorder extends DownloadObserver {
        /**
         * Each entry is the downloaded size at one progress report; finished and error keep only
         * the last callback of each kind.
         */
        final List<Long> progress = new ArrayList<>();
        DownloadManager.DownloadInfo finished;
        String error;

        @Override
        public void onProgress(DownloadManager.DownloadInfo item) {
            progress.add(item.getDownloadedSize());
        }

        @Override
        public void onFinish(DownloadManager.DownloadInfo item) {
            finished = item;
        }

        @Override
        public void onFailure(String error) {
            this.error = error;
        }
    }

    private Recorder download(String name) throws Exception {
        // A download helper for the cases that must succeed: any reported failure fails the test
        // here.
        Recorder recorder = attempt(name);
        assertNull(recorder.error);
        return recorder;
    }

    private Recorder attempt(String name) throws Exception {
        Recorder recorder = new Recorder();
        DownloadManager.getInstance().setSaveDir(tmp.getRoot().getPath())
                .download("http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name, recorder);
        // The ten-second deadline ends the wait if no callback ever comes, so a stalled download
        // fails the assertions instead of hanging the run.
        long end = System.currentTimeMillis() + 10_000;
        while (recorder.finished == null && recorder.error == null && !recorder.isDisposed() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle after the loop runs anything posted just as the loop ended.
        shadowOf(Looper.getMainLooper()).idle();
        return recorder;
    }

    @Test
    public void downloadReportsProgressAndWritesTheFile() throws Exception {
        // A 40 ms pause after each of the 16 chunks spreads the transfer out, so at least two
        // progress reports arrive and the first comes before the end.
        pauseMillis = 40;
        Recorder recorder = download("plan.bin");
        assertTrue(recorder.progress.size() >= 2);
        assertTrue(recorder.progress.get(0) < content.length);
        assertEquals(content.length, recorder.finished.getTotalSize());
        assertEquals(content.length, recorder.finished.getDownloadedSize());
        assertArrayEquals(content, Files.readAllBytes(new File(recorder.finished.getFilePath()).toPath()));
    }

    @Test
    public void partialFileIsResumedFromItsLength() throws Exception {
        File partial = new File(tmp.getRoot(), "map.bin");
        // The first 20000 bytes go under the exact name the download saves to, so the manager
        // finds a partial file to resume.
        Files.write(partial.toPath(), Arrays.copyOf(content, 20000));
        Recorder recorder = download("map.bin");
        // The manager asks for bytes 20000 to 65536; the handler reads only the start of the
        // range.
        assertEquals("bytes=20000-" + content.length, ranges.get(ranges.size() - 1));
        assertEquals(partial.getPath(), recorder.finished.getFilePath());
        assertEquals(content.length, recorder.finished.getDownloadedSize());
        assertArrayEquals(content, Files.readAllBytes(partial.toPath()));
    }

    @Test
    public void aFailedDownloadCanBeRetriedAndAnIgnoredRangeRewritesTheFile() throws Exception {
        failNext = true;
        // The first ranged request fails, and the manager reports that failure as "文件读取异常".
        assertEquals("文件读取异常", attempt("plan.bin").error);
        // A retry with the same name then succeeds and the file matches the content exactly.
        Recorder retry = download("plan.bin");
        assertArrayEquals(content, Files.readAllBytes(new File(retry.finished.getFilePath()).toPath()));

        ignoreRange = true; // the whole file comes back from the first byte
        File partial = new File(tmp.getRoot(), "map.bin");
        Files.write(partial.toPath(), Arrays.copyOf(content, 20000));
        // When the range is ignored the whole file arrives from byte 0, and the file must be
        // rewritten rather than appended: exactly 65536 bytes, equal to the content.
        assertEquals(content.length, download("map.bin").finished.getDownloadedSize());
        assertArrayEquals(content, Files.readAllBytes(partial.toPath()));
    }
}
