/*
 * Answers every request on a free loopback port from one handler: it records the request headers,
 * drains the body, waits delayMillis, then replies with the current status and body as JSON. Tests
 * change the volatile fields between requests, read url() for the address, and call stop() to
 * close the server at once.
 */
package com.belronia.quanyunhui.net;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** A one-route server for the net tests: answers every request with the status and body set last. */
class TestHttpServer {
    private final HttpServer server;
    volatile int status = 200;
    volatile String body = "{}";
    volatile long delayMillis;
    volatile Headers lastHeaders;

    TestHttpServer() throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back from the bound address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastHeaders = exchange.getRequestHeaders();
            // The request body is read in full before any reply is sent.
            exchange.getRequestBody().readAllBytes();
            try {
                // A delayMillis of 0 answers at once; a larger value holds the reply back.
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    void stop() {
        server.stop(0);
    }
}
