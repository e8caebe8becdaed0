// Stand-in for the game's content server: serves the JSON and pictures under stubs/server/files over HTTP.
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * A file server on this machine: GET /data/galleries.json answers with files/data/galleries.json,
 * GET /items/<id>/cover.png with that picture. Usage: ContentServer [port] [root]; the port
 * defaults to the system property "puzzle.server.port", else 8765.
 */
public class ContentServer {
    private final HttpServer server;

    public ContentServer(int port, final File root) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File(root, path).getCanonicalFile();
            byte[] body = null;
            if (file.getPath().startsWith(root.getCanonicalPath()) && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", path.endsWith(".json") ? "application/json; charset=utf-8" : "image/png");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
    }

    public ContentServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("puzzle.server.port", 8765);
        File root = new File(args.length > 1 ? args[1] : "stubs/server/files");
        new ContentServer(port, root.getCanonicalFile()).start();
        System.out.println("content server on http://127.0.0.1:" + port + "/ serving " + root);
    }
}
