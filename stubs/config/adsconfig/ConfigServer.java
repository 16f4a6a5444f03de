// Stand-in for the ad configuration server behind Constant.adsJson, which can't be had here
// (see README): serves one JSON configuration over HTTP on this machine's loopback address.
package adsconfig;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class ConfigServer {
    private final HttpServer server;
    private volatile String body;

    /** Serves stubs/config/ads.json until serve() hands it another body. */
    public ConfigServer() throws IOException {
        body = new String(Files.readAllBytes(Paths.get("stubs/config/ads.json")), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ads/app.json", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public String body() {
        return body;
    }

    public void serve(String body) {
        this.body = body;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ads/app.json";
    }

    public void stop() {
        server.stop(0);
    }
}
