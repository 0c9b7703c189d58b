// Stand-in for the app's web API server (the real one can't be had here): a small HTTP server
// that answers every endpoint of IApiService from the seed data in data/seed.json, keeping users,
// device tokens, likes per user, view counts and uploads in memory (uploaded images on disk).
// Start: java ... com.ixravik.sarikamis.server.ApiServer [port] [uploadFolder]
package com.ixravik.sarikamis.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class ApiServer {
    public static final int DEFAULT_PORT = 8089;

    /** An upload kept for approval; it is not listed anywhere until approved. */
    public static class Upload {
        public final String userID, name, text;
        public final int eventID;
        public final File image;

        Upload(String userID, int eventID, String name, String text, File image) {
            this.userID = userID;
            this.eventID = eventID;
            this.name = name;
            this.text = text;
            this.image = image;
        }
    }

    private final HttpServer http;
    private final File uploadFolder;
    private final JsonArray events;
    private final int pageSize;
    private final Map<String, String> deviceTokens = new HashMap<>();
    private final Map<Integer, Set<String>> likes = new HashMap<>();
    private final Map<Integer, JsonObject> visitorBook = new HashMap<>();
    private final List<Upload> uploads = new ArrayList<>();
    private final Map<String, Integer> requests = new HashMap<>();
    private int nextUserID = 1000;

    public ApiServer(int port, File uploadFolder) throws IOException {
        this.uploadFolder = uploadFolder;
        JsonObject seed = new JsonParser().parse(new InputStreamReader(resource("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        events = seed.getAsJsonArray("events");
        pageSize = seed.get("pageSize").getAsInt();
        for (JsonElement event : events) {
            for (JsonElement entry : event.getAsJsonObject().getAsJsonArray("visitorBook")) {
                JsonObject item = entry.getAsJsonObject();
                Set<String> users = new HashSet<>();
                for (JsonElement user : item.getAsJsonArray("Likes")) {
                    users.add(user.getAsString());
                }
                likes.put(item.get("ID").getAsInt(), users);
                visitorBook.put(item.get("ID").getAsInt(), item);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::api);
        http.createContext("/files/", this::file);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File folder = args.length > 1 ? new File(args[1]) : Files.createTempDirectory("uploads").toFile();
        new ApiServer(port, folder);
        System.out.println("API server on http://localhost:" + port + "/api/, uploads in " + folder);
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized int userCount() {
        return nextUserID - 1000;
    }

    public synchronized String deviceToken(String userID) {
        return deviceTokens.get(userID);
    }

    /** How many times an endpoint was asked. */
    public synchronized int requests(String endpoint) {
        return requests.getOrDefault(endpoint, 0);
    }

    public synchronized List<Upload> uploads() {
        return new ArrayList<>(uploads);
    }

    /** Sets what GetLiveStreamUrl answers for an event, as the broadcaster does. */
    public synchronized void setLiveStream(int eventID, String link) {
        event(Map.of("eventID", String.valueOf(eventID))).addProperty("LiveStream", link);
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = ApiServer.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            throw new IOException("missing " + name);
        }
        return in;
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        try (InputStream in = resource("images/" + name)) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            send(exchange, 200, in.readAllBytes());
        } catch (IOException e) {
            send(exchange, 404, new byte[0]);
        }
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String endpoint = exchange.getRequestURI().getPath().substring("/api/".length());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        Object answer;
        try {
            synchronized (this) {
                answer = answer(endpoint, query, exchange.getRequestBody(), base);
            }
        } catch (RuntimeException e) {
            answer = null;
        }
        if (answer == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        boolean json = answer instanceof JsonElement;
        exchange.getResponseHeaders().set("Content-Type", json ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String endpoint, Map<String, String> q, InputStream body, String base) throws IOException {
        requests.merge(endpoint, 1, Integer::sum);
        switch (endpoint) {
            case "CreateUser":
                return String.valueOf(nextUserID++);
            case "UpdateUserToken":
                deviceTokens.put(q.get("userID"), q.get("deviceToken"));
                return "true";
            case "GetEventList":
                return list(events, base, "ID", "Name", "Photo", "Background");
            case "GetCalendarCategoryList":
                return list(event(q).getAsJsonArray("calendar"), base, "ID", "Title", "PhotoPath");
            case "GetCalendarList":
                return list(category("calendar", q.get("categoryID")), base, "PhotoPath");
            case "GetHarekatCategoryList":
                return list(event(q).getAsJsonArray("harekat"), base, "ID", "Title", "PhotoPath");
            case "GetHarekatCalendarList":
                return list(category("harekat", q.get("categoryID")), base, "Title", "Tarih", "Description", "PhotoPath");
            case "GetVideoList":
                return list(event(q).getAsJsonArray("videos"), base, "Code", "Photo");
            case "GetLiveStreamUrl":
                return event(q).get("LiveStream").getAsString();
            case "GetPlaceList":
                return list(event(q).getAsJsonArray("places"), base, "ID", "Title", "Adres", "Photo", "Lat", "Long");
            case "GetPlaceDetail":
                return place(Integer.parseInt(q.get("id")), base);
            case "GetSizdenGelenList":
                return list(page(event(q).getAsJsonArray("fromYou"), q), base, "Name", "Tarih", "PhotoPath");
            case "GetVisitorBookList":
                JsonArray entries = list(page(event(q).getAsJsonArray("visitorBook"), q), base, "ID", "Name", "Text", "PhotoPath");
                for (JsonElement entry : entries) {
                    likeState(entry.getAsJsonObject(), entry.getAsJsonObject().get("ID").getAsInt(), q.get("userID"));
                }
                return entries;
            case "GetVisitorBookDetail":
                int id = Integer.parseInt(q.get("visitorBookID"));
                JsonObject item = visitorBook.get(id);
                item.addProperty("ViewCount", item.get("ViewCount").getAsInt() + 1);
                JsonObject detail = copy(item, base, "Name", "Text", "PhotoPath", "ViewCount");
                likeState(detail, id, q.get("userID"));
                return detail;
            case "SetLike":
            case "RemoveLike":
                Set<String> users = likes.get(Integer.parseInt(q.get("visitorBookID")));
                if (endpoint.equals("SetLike")) {
                    users.add(q.get("userID"));
                } else {
                    users.remove(q.get("userID"));
                }
                return String.valueOf(users.size());
            case "UpdateUserPhoto":
                return String.valueOf(upload(new JsonParser().parse(new InputStreamReader(body, StandardCharsets.UTF_8)).getAsJsonObject()));
            default:
                return null;
        }
    }

    private boolean upload(JsonObject photo) throws IOException {
        String name = text(photo, "Name"), text = text(photo, "Text"), base64 = text(photo, "Base64");
        if (name.isEmpty() || text.isEmpty() || base64.isEmpty()) {
            return false;
        }
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (ImageIO.read(new ByteArrayInputStream(image)) == null) {
            return false;
        }
        File file = new File(uploadFolder, "upload-" + (uploads.size() + 1) + ".jpg");
        Files.write(file.toPath(), image);
        uploads.add(new Upload(text(photo, "UserID"), photo.get("EventID").getAsInt(), name, text, file));
        return true;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private void likeState(JsonObject target, int id, String userID) {
        target.addProperty("LikeCount", likes.get(id).size());
        target.addProperty("IsLikedbyUser", likes.get(id).contains(userID));
    }

    private JsonObject event(Map<String, String> q) {
        for (JsonElement event : events) {
            if (event.getAsJsonObject().get("ID").getAsString().equals(q.get("eventID"))) {
                return event.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no event " + q.get("eventID"));
    }

    private JsonArray category(String kind, String id) {
        for (JsonElement event : events) {
            for (JsonElement category : event.getAsJsonObject().getAsJsonArray(kind)) {
                if (category.getAsJsonObject().get("ID").getAsString().equals(id)) {
                    return category.getAsJsonObject().getAsJsonArray("items");
                }
            }
        }
        throw new IllegalArgumentException("no category " + id);
    }

    private JsonObject place(int id, String base) {
        for (JsonElement event : events) {
            for (JsonElement place : event.getAsJsonObject().getAsJsonArray("places")) {
                if (place.getAsJsonObject().get("ID").getAsInt() == id) {
                    JsonObject detail = copy(place.getAsJsonObject(), base, "Title", "Adres", "Text", "Lat", "Long");
                    JsonArray photos = new JsonArray();
                    for (JsonElement photo : place.getAsJsonObject().getAsJsonArray("Photos")) {
                        photos.add(base + photo.getAsString());
                    }
                    detail.add("Photos", photos);
                    return detail;
                }
            }
        }
        throw new IllegalArgumentException("no place " + id);
    }

    // The items from offset index on, pageSize at most; an offset past the end gives none.
    private JsonArray page(JsonArray items, Map<String, String> q) {
        int index = Integer.parseInt(q.get("index"));
        JsonArray page = new JsonArray();
        for (int i = Math.max(index, 0); i < items.size() && i < index + pageSize; i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private static JsonArray list(JsonArray items, String base, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            out.add(copy(item.getAsJsonObject(), base, keys));
        }
        return out;
    }

    // Copies the keys the app reads; image file names become URLs of this server's files.
    private static JsonObject copy(JsonObject item, String base, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            JsonElement value = item.get(key);
            if (key.equals("Photo") || key.equals("PhotoPath") || key.equals("Background")) {
                out.addProperty(key, base + value.getAsString());
            } else {
                out.add(key, value);
            }
        }
        return out;
    }
}
