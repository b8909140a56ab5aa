package com.cyratro.library.net;

import com.bumptech.glide.o;
import com.bumptech.glide.t.j.d_2;

import h.c0;
import h.e0;
import h.f0;
import h.z;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Uses OkHttp to fetch an {@link InputStream} for a given {@link d_2}.
 */
public class OkHttpStreamFetcher implements com.bumptech.glide.t.h.c_2<InputStream> {

    private final z client;
    private final d_2 model;
    private InputStream stream;
    private f0 response;

    public OkHttpStreamFetcher(z client, d_2 url) {
        this.client = client;
        this.model = url;
    }

    @Override
    public String getId() {
        return model.a();
    }

    @Override
    public InputStream a(o priority) throws Exception {
        c0.a_2 r = new c0.a_2().b(model.c());
        for (Map.Entry<String, String> headerEntry : model.b().entrySet()) {
            r.a(headerEntry.getKey(), headerEntry.getValue());
        }
        c0 request = r.a();
        e0 result = client.a(request).execute();
        response = result.a();
        if (!result.i()) {
            throw new IOException("Request failed with code: " + result.e());
        }
        long contentLength = response.contentLength();
        stream = com.bumptech.glide.y.b_2.a(response.byteStream(), contentLength);
        return stream;
    }

    @Override
    public void a() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // ignored
        }
        if (response != null) {
            response.close();
        }
    }

    @Override
    public void cancel() {
    }
}
