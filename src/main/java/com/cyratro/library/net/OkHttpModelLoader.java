/*
 * Adapts OkHttp to Glide's loading pipeline for GlideUrl models. Glide asks a Factory to build a
 * loader, and the loader gives each request its own OkHttpStreamFetcher, which makes the HTTP
 * call. Every loader built by one Factory shares that Factory's client. The no-argument Factory
 * uses one process-wide client that is created lazily on first use.
 */
package com.cyratro.library.net;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import okhttp3.OkHttpClient;

import java.io.InputStream;

/**
 * A simple model loader for fetching media over http/https using OkHttp.
 */
public class OkHttpModelLoader implements ModelLoader<GlideUrl, InputStream> {

    private final OkHttpClient client;

    /**
     * Constructor for a ModelLoader that uses the provided <code>OkHttpClient</code>.
     *
     * @param client An {@link OkHttpClient} to use for all http requests.
     */
    public OkHttpModelLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl url, int width, int height) {
        // width and height are not used; the fetcher always streams the full response body.
        return new OkHttpStreamFetcher(client, url);
    }


    /**
     * The default factory for {@link OkHttpModelLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * volatile so that, together with the double check in getDefaultClient, a thread that sees
         * a non-null value also sees the fully built client.
         */
        private static volatile OkHttpClient defaultClient;

        private OkHttpClient client;

        /**
         * The unlocked check keeps later calls cheap, and the second check inside the lock stops
         * two racing threads from each building a client.
         */
        private static OkHttpClient getDefaultClient() {
            if (defaultClient == null) {
                synchronized (Factory.class) {
                    if (defaultClient == null) {
                        defaultClient = new OkHttpClient();
                    }
                }
            }
            return defaultClient;
        }

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public Factory() {
            this(getDefaultClient());
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         *
         * @param client this is typically an instance of {@code OkHttpClient}.
         */
        public Factory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
            return new OkHttpModelLoader(client);
        }

        /**
         * The client is not closed here because it may be the shared default that other factories
         * also use.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
