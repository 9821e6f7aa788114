package portal;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the TV portal (tv.portal.example), which does not exist here. The app reaches it as
 * its HTTP proxy (http.proxyHost and http.proxyPort), so each request names the portal's address in
 * full, and the reply is the file of the data folder that its path and query name:
 * /api/NAME?a=1&amp;b=2 is api/NAME_1_2.json, any other path is the file at that path, and a path
 * with no file is a 404.
 * Run: java -cp target/classes portal.PortalServer PORT DATA_FOLDER
 */
public class PortalServer {

    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String name = uri.getPath();
            if (name.startsWith("/api/")) {
                if (uri.getQuery() != null) {
                    for (String pair : uri.getQuery().split("&")) {
                        name += "_" + pair.substring(pair.indexOf('=') + 1);
                    }
                }
                name += ".json";
            }
            File file = new File(data, name);
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath())
                    : ("No " + name).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Portal stand-in on 127.0.0.1:" + args[0] + ", data from " + args[1]);
    }
}
