// Stand-in for the app's remote config server: answers POST /api/queryConfigByKey from a
// JSON data file that is re-read on every request.
package configserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ConfigServer {
    private static final Gson GSON = new Gson();

    // Port 0 picks a free port; read it back from getAddress().getPort(), stop with stop(0).
    public static HttpServer start(int port, String dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/api/queryConfigByKey", exchange -> handle(exchange, dataFile));
        server.start();
        return server;
    }

    // Args: [port (default 8765)] [data file (default stubs/configserver/configs.json)].
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        String dataFile = args.length > 1 ? args[1] : "stubs/configserver/configs.json";
        HttpServer server = start(port, dataFile);
        System.out.println("Config server on http://127.0.0.1:" + server.getAddress().getPort()
                + "/ serving " + dataFile);
    }

    private static void handle(HttpExchange exchange, String dataFile) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String key = formField(readBody(exchange.getRequestBody()), "key");
            JsonObject data;
            try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(reader).getAsJsonObject();
            }
            JsonElement entry = key == null ? null : data.get(key);
            JsonObject answer = new JsonObject();
            if (entry != null && entry.isJsonObject()) {
                answer.addProperty("code", 200);
                answer.add("closeAd", entry.getAsJsonObject().get("closeAd"));
                answer.add("obj", entry.getAsJsonObject().get("obj"));
            } else {
                answer.addProperty("code", 404);
                answer.addProperty("msg", "no config for key");
            }
            send(exchange, 200, GSON.toJson(answer));
        } catch (RuntimeException e) {
            // Unreadable data file or malformed request.
            JsonObject error = new JsonObject();
            error.addProperty("code", 500);
            error.addProperty("msg", String.valueOf(e));
            send(exchange, 500, GSON.toJson(error));
        } finally {
            exchange.close();
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // The URL-decoded value of one field of an application/x-www-form-urlencoded body, or null.
    private static String formField(String body, String name) throws IOException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (k.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
