package com.cyratro.library.net;

import android.content.Context;

import com.bumptech.glide.t.j.d_2;
import com.bumptech.glide.t.j.l;
import com.bumptech.glide.t.j.m;

import h.z;

import java.io.InputStream;

/**
 * A simple model loader for fetching media over http/https using OkHttp.
 */
public class OkHttpModelLoader implements l<d_2, InputStream> {

    private final z client;

    /**
     * Constructor for a ModelLoader that uses the provided <code>OkHttpClient</code>.
     *
     * @param client An {@link z} to use for all http requests.
     */
    public OkHttpModelLoader(z client) {
        this.client = client;
    }

    @Override
    public com.bumptech.glide.t.h.c_2<InputStream> a(d_2 u, int width, int height) {
        return new OkHttpStreamFetcher(client, u);
    }


    /**
     * The default factory for {@link OkHttpModelLoader}s.
     */
    public static class Factory implements m<d_2, InputStream> {
        private static volatile z defaultClient;

        private z client;

        private static z getDefaultClient() {
            if (defaultClient == null) {
                synchronized (Factory.class) {
                    if (defaultClient == null) {
                        defaultClient = new z();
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
        public Factory(z client) {
            this.client = client;
        }

        @Override
        public l<d_2, InputStream> a(Context context, com.bumptech.glide.t.j.c_2 multiFactory) {
            return new OkHttpModelLoader(client);
        }

        @Override
        public void a() {
            // Do nothing.
        }
    }
}
