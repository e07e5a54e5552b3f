// Stand-in for the app's backend (/webservice/index.php, /en/info, /pt/info): an in-memory HTTP server fed from seed.json.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers every action of the app from data held in memory; what the app changes stays for later answers.
 * Seed day offsets count from the server's own day. Live events have event_status "2" (the app lists only those).
 */
public class BackendServer {
    private static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern PART = Pattern.compile("name=\"(image\\[(\\d+)])\"(?:;\\s*filename=\"([^\"]*)\")?");
    // AddEvent parameter -> stored event key
    private static final String[][] EVENT_KEYS = {{"event_status", "event_status"}, {"place_id", "place_id"}, {"user_id", "editor_id"},
            {"event_types", "event_type_id"}, {"name_en", "name_en"}, {"name_pt", "name_pt"}, {"description_en", "description_en"},
            {"description_pt", "description_pt"}, {"recurrent", "recurrent"}};

    private final HttpServer server;
    private final JsonObject seed;
    private final JsonArray places = new JsonArray();
    private final List<String> deletedPlaces = new ArrayList<>();
    private final JsonArray events = new JsonArray();
    private final List<String> deletedEvents = new ArrayList<>();
    private final List<Map<String, String>> deviceTokens = new ArrayList<>();
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();
    private int lastEventId, lastImageId;

    private BackendServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(BackendServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("places")) {
            JsonElement deleted = e.getAsJsonObject().remove("deleted");
            if (deleted != null && deleted.getAsBoolean()) {
                deletedPlaces.add(str(e, "place_id"));
            } else {
                places.add(e);
            }
        }
        LocalDate today = LocalDate.now();
        for (JsonElement e : seed.getAsJsonArray("events")) {
            JsonObject s = e.getAsJsonObject();
            LocalDateTime start = today.plusDays(s.remove("day").getAsInt()).atTime(LocalTime.parse(s.remove("start").getAsString()));
            s.addProperty("date_start", DT.format(start));
            s.addProperty("date_end", DT.format(start.plusHours(s.remove("hours").getAsInt())));
            s.addProperty("recurrent_date_end", s.has("end_day") ? today.plusDays(s.remove("end_day").getAsInt()).toString() : "");
            s.addProperty("repeat_forever", "1".equals(str(s, "recurrent")));
            s.addProperty("event_status_type", statusType(str(s, "event_status")));
            s.addProperty("suspend", "0");
            for (JsonElement i : s.getAsJsonArray("event_images")) {
                i.getAsJsonObject().addProperty("event_id", str(s, "event_id"));
                lastImageId = Math.max(lastImageId, intOf(i, "event_image_id"));
            }
            lastEventId = Math.max(lastEventId, intOf(s, "event_id"));
            events.add(s);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on port (0 = a free port) with the seed loaded fresh. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).endpoint());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String endpoint() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** For tests: a copy of the events held now (stored form, without sortdate). */
    public synchronized JsonArray events() {
        return events.deepCopy();
    }

    /** For tests: the device tokens registered, each {device_token, device_type, device_id, language}. */
    public synchronized List<Map<String, String>> deviceTokens() {
        return new ArrayList<>(deviceTokens);
    }

    /** For tests: the query values of the last request with this action (AddEvent also has image[i] -> file name). */
    public synchronized Map<String, String> lastParams(String action) {
        return lastParams.get(action);
    }

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), type = "application/json; charset=utf-8", out;
        byte[] body = x.getRequestBody().readAllBytes();
        int code = 200;
        if ("GET".equals(x.getRequestMethod()) && path.matches("/(en|pt)/info")) {
            type = "text/html; charset=utf-8";
            out = seed.getAsJsonObject("info").get(path.substring(1, 3)).getAsString();
        } else if ("POST".equals(x.getRequestMethod()) && path.equals("/webservice/index.php")) {
            out = GSON.toJson(answer(query(x.getRequestURI().getRawQuery()), images(x.getRequestHeaders().getFirst("Content-Type"), body)));
        } else {
            code = 404;
            type = "text/plain";
            out = "Not found";
        }
        byte[] b = out.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    private synchronized JsonObject answer(Map<String, String> q, List<String[]> images) {
        String action = String.valueOf(q.get("action"));
        Map<String, String> params = new LinkedHashMap<>(q);
        for (String[] i : images) {
            params.put(i[0], i[1]);
        }
        lastParams.put(action, params);
        switch (action) {
            case "ListTypes": {
                JsonObject data = new JsonObject();
                data.add("ListType", seed.getAsJsonArray("categories").deepCopy());
                data.add("placeList", places.deepCopy());
                data.add("eventSlider", seed.getAsJsonArray("eventSlider").deepCopy());
                JsonObject o = ok(null);
                o.add("weather", weather());
                o.add("data", data);
                return o;
            }
            case "ListEvents":
                return with(ok(null), "data", eventList());
            case "feed_test": {
                JsonObject data = new JsonObject();
                data.add("placelist", places.deepCopy());
                data.add("weather", weather());
                data.add("eventlist", eventList());
                data.add("eventSlider", seed.getAsJsonArray("eventSlider").deepCopy());
                data.add("place_type", seed.getAsJsonArray("categories").deepCopy());
                data.addProperty("placeDelete", String.join(",", deletedPlaces));
                return with(ok(null), "data", data);
            }
            case "Login": {
                JsonObject u = find(seed.getAsJsonArray("users"), "email", q.get("email"));
                if (u == null || !str(u, "password").equals(q.get("password"))) {
                    return fail("Incorrect email or password");
                }
                JsonObject user = u.deepCopy();
                user.remove("password");
                JsonObject data = new JsonObject();
                data.add("user", user);
                return with(ok("Login successful"), "data", data);
            }
            case "AddEvent":
                return addEvent(q, images);
            case "OrderEventImage": {
                JsonObject e = find(events, "event_id", q.get("event_id"));
                if (e == null) {
                    return fail("Event not found");
                }
                List<JsonElement> list = new ArrayList<>();
                for (JsonElement i : e.getAsJsonArray("event_images")) {
                    String p = q.get("imageData[" + str(i, "event_image_id") + "]");
                    if (p != null) {
                        i.getAsJsonObject().addProperty("position", p);
                    }
                    list.add(i);
                }
                list.sort(Comparator.comparingInt(i -> intOf(i, "position")));
                JsonArray sorted = new JsonArray();
                list.forEach(sorted::add);
                e.add("event_images", sorted);
                return ok("Image order saved");
            }
            case "DeleteEventImage": {
                JsonObject e = find(events, "event_id", q.get("event_id"));
                if (e == null) {
                    return fail("Event not found");
                }
                for (Iterator<JsonElement> it = e.getAsJsonArray("event_images").iterator(); it.hasNext();) {
                    if (str(it.next(), "event_image_id").equals(q.get("event_image_id"))) {
                        it.remove();
                    }
                }
                return ok("Image deleted");
            }
            case "DeleteEvent": {
                JsonObject e = find(events, "event_id", q.get("event_id"));
                if (e == null) {
                    return fail("Event not found");
                }
                events.remove(e);
                deletedEvents.add(str(e, "event_id"));
                return ok("Event deleted");
            }
            case "UserDeviceToken": {
                Map<String, String> t = new LinkedHashMap<>();
                for (String k : new String[]{"device_token", "device_type", "device_id", "language"}) {
                    t.put(k, q.get(k));
                }
                deviceTokens.removeIf(o -> Objects.equals(o.get("device_id"), t.get("device_id")));
                deviceTokens.add(t);
                return ok("Device token saved");
            }
            default:
                return fail("Unknown action");
        }
    }

    /** Creates an event (no event_id) or updates one; uploaded images go after its images, in image[i] order. */
    private JsonObject addEvent(Map<String, String> q, List<String[]> images) {
        JsonObject e;
        if (q.containsKey("event_id")) {
            e = find(events, "event_id", q.get("event_id"));
            if (e == null) {
                return fail("Event not found");
            }
        } else {
            e = new JsonObject();
            e.addProperty("event_id", String.valueOf(++lastEventId));
            JsonObject u = find(seed.getAsJsonArray("users"), "user_id", q.get("user_id"));
            e.addProperty("event_status", u != null && "3".equals(str(u, "user_type")) ? "1" : "2");
            e.addProperty("suspend", "0");
            e.add("event_images", new JsonArray());
            events.add(e);
        }
        for (String[] k : EVENT_KEYS) {
            if (q.containsKey(k[0])) {
                e.addProperty(k[1], q.get(k[0]));
            }
        }
        for (String k : new String[]{"date_start", "date_end"}) {
            if (q.containsKey(k)) {
                e.addProperty(k, q.get(k).length() == 16 ? q.get(k) + ":00" : q.get(k));
            }
        }
        e.addProperty("recurrent_date_end", q.getOrDefault("recurrent_end_date", ""));
        e.addProperty("repeat_forever", "1".equals(str(e, "recurrent")));
        e.addProperty("event_status_type", statusType(str(e, "event_status")));
        JsonArray list = e.getAsJsonArray("event_images");
        int position = 0;
        for (JsonElement i : list) {
            position = Math.max(position, intOf(i, "position"));
        }
        for (String[] f : images) {
            JsonObject i = new JsonObject();
            i.addProperty("event_image_id", String.valueOf(++lastImageId));
            i.addProperty("event_id", str(e, "event_id"));
            i.addProperty("filename", f[1]);
            i.addProperty("position", String.valueOf(++position));
            list.add(i);
        }
        JsonArray data = new JsonArray();
        data.add(render(e, true));
        return with(ok("Event saved"), "data", data);
    }

    private JsonObject eventList() {
        JsonArray data = new JsonArray();
        List<String> ids = new ArrayList<>();
        for (JsonElement e : events) {
            ids.add(str(e, "event_id"));
            JsonObject r = render(e.getAsJsonObject(), false);
            if (r != null) {
                data.add(r);
            }
        }
        JsonObject o = new JsonObject();
        o.add("eventData", data);
        o.add("eventTypes", seed.getAsJsonArray("eventTypes").deepCopy());
        o.addProperty("eventAvail", String.join(",", ids));
        o.addProperty("eventDelete", String.join(",", deletedEvents));
        return o;
    }

    /**
     * A copy of the event with "sortdate" = the start of its occurrence on or after today (recurring events repeat
     * daily at their start time) and "recurrent_next_date" = the one after; null when it is over, unless always.
     */
    private JsonObject render(JsonObject e, boolean always) {
        LocalDateTime start = LocalDateTime.parse(str(e, "date_start"), DT), end = LocalDateTime.parse(str(e, "date_end"), DT);
        LocalDateTime today = LocalDate.now().atStartOfDay(), occurrence = start;
        String recurrent = str(e, "recurrent"), until = str(e, "recurrent_date_end");
        if (!"0".equals(recurrent) && start.isBefore(today)) {
            occurrence = today.with(start.toLocalTime());
        }
        boolean limited = "2".equals(recurrent) && until != null && !until.isEmpty();
        boolean over = limited && occurrence.toLocalDate().isAfter(LocalDate.parse(until))
                || occurrence.plus(Duration.between(start, end)).isBefore(today);
        if (over && !always) {
            return null;
        }
        LocalDateTime next = occurrence.plusDays(1);
        JsonObject r = e.deepCopy();
        r.addProperty("sortdate", DT.format(occurrence));
        r.addProperty("recurrent_next_date", "0".equals(recurrent) || limited && next.toLocalDate().isAfter(LocalDate.parse(until))
                ? "" : DT.format(next));
        return r;
    }

    private JsonArray weather() {
        JsonArray w = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("weather")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("date", LocalDate.now().plusDays(o.remove("day").getAsInt()).toString());
            w.add(o);
        }
        return w;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) {
                q.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
            }
        }
        return q;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** The multipart parts named image[i], as {name, file name}, sorted by i. */
    private static List<String[]> images(String contentType, byte[] body) {
        List<String[]> parts = new ArrayList<>();
        if (contentType == null || !contentType.startsWith("multipart/form-data")) {
            return parts;
        }
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            Matcher m = PART.matcher(part.split("\r\n\r\n", 2)[0]);
            if (m.find()) {
                String file = m.group(3) == null ? "" : m.group(3);
                parts.add(new String[]{m.group(1), new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), m.group(2)});
            }
        }
        parts.sort(Comparator.comparingInt(p -> Integer.parseInt(p[2])));
        return parts;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (str(e, key).equalsIgnoreCase(String.valueOf(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static int intOf(JsonElement e, String key) {
        return Integer.parseInt(str(e, key));
    }

    private static String statusType(String status) {
        return "2".equals(status) ? "published" : "pending";
    }

    private static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        if (msg != null) {
            o.addProperty("msg", msg);
        }
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "fail");
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }
}
