/*
 * Working replacement of the app's server, which can't be had: the JDK's own HTTP server on a free
 * loopback port, serving what UBETAPI, BNBStoreAPI and ConnectivityHelper call from a data folder
 * (stubs/data unless another is given). Stores are kept per user for the server's life.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {
    private static final Gson GSON = new Gson();
    private static final String BASE_PATH = "/mobile/";

    private final File dataDir;
    private final HttpServer server;
    private final Map<String, JsonArray> storesByUser = new HashMap<>();
    private int nextStoreId = 1;

    public ApiServer() throws IOException {
        this(new File("stubs/data"));
    }

    public ApiServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to give the app's "api.base.url" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The app asks for the base plus "/is_online", so leading slashes after the base are dropped.
        String path = exchange.getRequestURI().getPath();
        path = path.startsWith(BASE_PATH) ? path.substring(BASE_PATH.length()).replaceFirst("^/+", "") : "";
        try {
            if (path.isEmpty()) {
                send(exchange, 404, "{}");
            } else if ("GET".equals(exchange.getRequestMethod())) {
                get(exchange, path);
            } else if ("POST".equals(exchange.getRequestMethod()) && path.startsWith("json/stores/")) {
                JsonObject body = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
                JsonObject reply = post(path.substring("json/stores/".length()), body == null ? new JsonObject() : body);
                if (reply == null) {
                    send(exchange, 404, "{}");
                } else {
                    send(exchange, 200, GSON.toJson(reply));
                }
            } else {
                send(exchange, 404, "{}");
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{}");
        }
    }

    private void get(HttpExchange exchange, String path) throws IOException {
        if (path.equals("is_online")) {
            send(exchange, 200, "{}");
            return;
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            send(exchange, 401, "{}");
            return;
        }
        File file = new File(dataDir, path);
        if (path.matches("[A-Za-z0-9_.-]+\\.json") && file.isFile()) {
            send(exchange, 200, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "{}");
        }
    }

    private synchronized JsonObject post(String call, JsonObject body) throws IOException {
        if (call.equals("login")) {
            return login(body);
        }
        String userId = string(body, "user_id");
        JsonArray stores = storesByUser.computeIfAbsent(userId, k -> new JsonArray());
        switch (call) {
            case "register":
                stores.add(newStore(body));
                return status(1, "Store registered");
            case "upload/offline":
                JsonArray uploaded = body.has("stores") ? body.getAsJsonArray("stores") : new JsonArray();
                for (JsonElement store : uploaded) {
                    stores.add(newStore(store.getAsJsonObject()));
                }
                return status(1, uploaded.size() + " stores uploaded");
            case "update":
                for (int i = 0; i < stores.size(); i++) {
                    if (string(stores.get(i).getAsJsonObject(), "id").equals(string(body, "id"))) {
                        JsonObject store = body.deepCopy();
                        store.addProperty("synced_online", true);
                        stores.set(i, store);
                        return status(1, "Store updated");
                    }
                }
                return status(0, "No store with id " + string(body, "id"));
            case "listing":
                JsonObject reply = status(1, stores.size() + " stores");
                reply.add("stores", stores.deepCopy());
                return reply;
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject body) throws IOException {
        JsonArray accounts = GSON.fromJson(new String(Files.readAllBytes(new File(dataDir, "accounts.json").toPath()), StandardCharsets.UTF_8), JsonArray.class);
        for (JsonElement element : accounts) {
            JsonObject account = element.getAsJsonObject();
            if (string(account, "email").equalsIgnoreCase(string(body, "email"))
                    && string(account, "password").equals(string(body, "password"))) {
                JsonObject reply = status(1, "Welcome");
                for (String key : new String[]{"first_name", "surname", "encrypted_id"}) {
                    reply.add(key, account.get(key));
                }
                return reply;
            }
        }
        return status(0, "Invalid email or password");
    }

    private JsonObject newStore(JsonObject fields) {
        JsonObject store = fields.deepCopy();
        store.addProperty("id", String.valueOf(nextStoreId++));
        store.addProperty("synced_online", true);
        return store;
    }

    private static JsonObject status(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
