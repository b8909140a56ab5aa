/*
 * Makes one blocking OkHttp GET for a GlideUrl and hands Glide the response body as a stream.
 * loadData copies the URL's headers into the request, runs it, and keeps both the body and the
 * wrapped stream in fields so that cleanup, called afterwards, can close them.
 */
package com.cyratro.library.net;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Uses OkHttp to fetch an {@link InputStream} for a given {@link GlideUrl}.
 */
public class OkHttpStreamFetcher implements DataFetcher<InputStream> {

    private final OkHttpClient client;
    private final GlideUrl model;
    private InputStream stream;
    private ResponseBody response;

    public OkHttpStreamFetcher(OkHttpClient client, GlideUrl url) {
        this.client = client;
        this.model = url;
    }

    @Override
    public String getId() {
        // The id is the GlideUrl's cache key, so Glide treats fetchers with equal keys as the same
        // data.
        return model.getCacheKey();
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        Request.Builder requestBuilder = new Request.Builder().url(model.toStringUrl());
        for (Map.Entry<String, String> headerEntry : model.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        Response result = client.newCall(requestBuilder.build()).execute();
        // The body is stored before the status check so that cleanup can still close it when the
        // request fails with a code outside 200 to 299.
        response = result.body();
        if (!result.isSuccessful()) {
            throw new IOException("Request failed with code: " + result.code());
        }
        long contentLength = response.contentLength();
        stream = ContentLengthInputStream.obtain(response.byteStream(), contentLength);
        return stream;
    }

    @Override
    public void cleanup() {
        // A close error on the stream is swallowed so that the body below is still closed.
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
