/*
 * Stand-in for the app's servers, which can't be had here: the radio API (stations, categories,
 * moods, schedules, featured stations, search, local news, events and contests, favourites), the
 * album cover API, the S3 JSON files, the kill-switch service, the now-playing data of the stream
 * player stand-in, and the images and pages they link to. Its data ships in backend/data; each
 * answer is computed from the request. It checks the credentials the app sends against the
 * settings in /environment.properties (the PROD section).
 *
 * Start: java -cp <classes> backend.BackendServer [port], or BackendServer.start(port) in-process.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BackendServer {
    public static final int DEFAULT_PORT = 8089;
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String RADIO_API = "/ihr/restapi/site/Radio.d/radio/";
    private static final long DAY_MS = 24 * 3600 * 1000L;

    private final HttpServer server;
    private final String base;
    private final Properties settings = new Properties();
    private final Map<String, Set<String>> favouritesByUser = new HashMap<>();

    private BackendServer(int port) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/environment.properties");
        settings.load(in);
        in.close();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts a server on the port, 0 for any free one.
     */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Back-end stand-in listening on " + server.base);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            Answer answer;
            if (path.startsWith(RADIO_API)) {
                answer = radioApi(path.substring(RADIO_API.length()), query, exchange.getRequestHeaders().getFirst("Authorization"));
            } else if (path.equals("/covers")) {
                answer = covers(query);
            } else if (path.equals("/killswitch")) {
                answer = killswitch(query.get("key"), query.get("version"), exchange.getRequestHeaders().getFirst("Accept-Language"));
            } else if (path.startsWith("/nowplaying/")) {
                answer = nowPlaying(URLDecoder.decode(path.substring("/nowplaying/".length()), "UTF-8"));
            } else if (path.startsWith("/s3/")) {
                answer = s3(path.substring("/s3/".length()));
            } else if (path.startsWith("/images/")) {
                answer = new Answer(200, "image/png", readResource("image.png"));
            } else if (path.startsWith("/pages/")) {
                answer = new Answer(200, "text/html", ("<html><body><h1>" + path.substring("/pages/".length()) + "</h1></body></html>").getBytes(UTF_8));
            } else {
                answer = notFound();
            }
            exchange.getResponseHeaders().set("Content-Type", answer.contentType);
            exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer.body);
            out.close();
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        }
    }

    private Answer radioApi(String endpoint, Map<String, String> query, String authorization) {
        String credentials = setting("iHeartBasicAuthUser") + ":" + setting("iHeartBasicAuthPassword");
        if (!("Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(UTF_8))).equals(authorization)) {
            return new Answer(401, "{\"error\":\"unauthorized\"}");
        }
        switch (endpoint) {
            case "metadata/stations":
            case "metadata/categories":
            case "metadata/moods":
                return json(data(endpoint.substring("metadata/".length())));
            case "featured/stations":
                return json(data("featured"));
            case "metadata/schedules":
                return json(schedules(Long.parseLong(query.get("start")), Long.parseLong(query.get("end"))));
            case "station_api":
                return json(search(query.get("p")));
            case "favourites/GET":
            case "favourites/POST":
            case "favourites/DELETE":
                return favourites(endpoint.substring("favourites/".length()), query);
            default:
                return local(endpoint);
        }
    }

    /**
     * The shows of every station that overlap [start, end], from each station's daily slots.
     */
    private JsonObject schedules(long start, long end) {
        JsonArray schedules = new JsonArray();
        for (JsonElement element : data("schedules").getAsJsonArray("schedules")) {
            JsonObject station = element.getAsJsonObject();
            JsonArray shows = new JsonArray();
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(start - DAY_MS);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            for (; day.getTimeInMillis() <= end; day.add(Calendar.DAY_OF_MONTH, 1)) {
                for (JsonElement slotElement : station.getAsJsonArray("shows")) {
                    JsonObject slot = slotElement.getAsJsonObject();
                    long showStart = day.getTimeInMillis() + slot.get("start_hour").getAsLong() * 3600000L;
                    long showEnd = day.getTimeInMillis() + slot.get("end_hour").getAsLong() * 3600000L;
                    if (showStart < end && showEnd > start) {
                        JsonObject show = new JsonObject();
                        show.add("id_show", slot.get("id_show"));
                        show.add("name", slot.get("name"));
                        show.addProperty("start", showStart);
                        show.addProperty("end", showEnd);
                        show.add("categorization", slot.get("categorization"));
                        shows.add(show);
                    }
                }
            }
            JsonObject schedule = new JsonObject();
            schedule.add("id_station", station.get("id_station"));
            schedule.add("shows", shows);
            schedules.add(schedule);
        }
        JsonObject result = new JsonObject();
        result.add("schedules", schedules);
        return result;
    }

    /**
     * The ids of the stations whose name contains the terms, whatever their case.
     */
    private JsonObject search(String terms) {
        JsonArray ids = new JsonArray();
        String wanted = terms == null ? "" : terms.trim().toLowerCase(Locale.ROOT);
        for (JsonElement station : data("stations").getAsJsonArray("stations")) {
            if (!wanted.isEmpty() && station.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(wanted)) {
                ids.add(station.getAsJsonObject().get("id"));
            }
        }
        return stationIds(ids);
    }

    /**
     * A user's favourite stations: read, added to or removed from, when the request carries the
     * token the app computes for that user (sha1 of client id, user id and secret key).
     */
    private synchronized Answer favourites(String method, Map<String, String> query) {
        String user = query.get("gigyaUID");
        if (user == null || !setting("iHeartClientId").equals(query.get("clientId"))
                || !sha1(setting("iHeartClientId") + user + setting("secretKey")).equals(query.get("token"))) {
            return new Answer(403, "{\"error\":\"invalid token\"}");
        }
        Set<String> favourites = favouritesByUser.computeIfAbsent(user, key -> new LinkedHashSet<>());
        String station = query.get("contentId");
        if (method.equals("GET")) {
            JsonArray ids = new JsonArray();
            for (String id : favourites) {
                ids.add(id);
            }
            return json(stationIds(ids));
        }
        if (station(station) == null) {
            return notFound();
        }
        if (method.equals("POST")) {
            favourites.add(station);
        } else {
            favourites.remove(station);
        }
        return new Answer(200, "{}");
    }

    /**
     * local/news//{externalId}, local/events//{externalId} and local/contests//{externalId}; the
     * data gives dates as days from now.
     */
    private Answer local(String endpoint) {
        String[] parts = endpoint.split("//", 2);
        String[] kinds = {"local/news", "news", "pub_date", "local/events", "events", "event_date", "local/contests", "contests", "end_date"};
        for (int i = 0; i < kinds.length; i += 3) {
            if (parts.length == 2 && parts[0].equals(kinds[i])) {
                JsonObject station = data("local").getAsJsonObject(parts[1]);
                JsonArray items = new JsonArray();
                if (station != null) {
                    int n = 0;
                    for (JsonElement element : station.getAsJsonArray(kinds[i + 1])) {
                        JsonObject item = new JsonObject();
                        for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                            item.add(field.getKey(), field.getValue());
                        }
                        item.addProperty(kinds[i + 2], System.currentTimeMillis() + item.remove("days").getAsLong() * DAY_MS);
                        item.addProperty("image", base + "/images/" + kinds[i + 1] + "-" + parts[1] + "-" + n + ".png");
                        item.addProperty("link", base + "/pages/" + kinds[i + 1] + "-" + parts[1] + "-" + n++);
                        items.add(item);
                    }
                }
                JsonObject result = new JsonObject();
                result.add(kinds[i + 1], items);
                return json(result);
            }
        }
        return notFound();
    }

    /**
     * The album cover API: album.getinfo by artist and album, track.getInfo by artist and track.
     */
    private Answer covers(Map<String, String> query) {
        if (!setting("albumCoverApiKey").equals(query.get("api_key"))) {
            return new Answer(403, "{\"error\":10,\"message\":\"Invalid API key\"}");
        }
        for (JsonElement element : data("music").getAsJsonArray("albums")) {
            JsonObject album = element.getAsJsonObject();
            if (!album.get("artist").getAsString().equalsIgnoreCase(query.get("artist"))) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.add("artist", album.get("artist"));
            info.add("title", album.get("title"));
            info.add("name", album.get("title"));
            info.addProperty("mbid", Integer.toHexString(album.get("title").getAsString().hashCode()));
            JsonArray images = new JsonArray();
            for (String size : new String[]{"small", "large", "extralarge"}) {
                JsonObject image = new JsonObject();
                image.addProperty("#text", base + "/images/cover-" + info.get("mbid").getAsString() + "-" + size + ".png");
                image.addProperty("size", size);
                images.add(image);
            }
            info.add("image", images);
            JsonObject result = new JsonObject();
            if ("album.getinfo".equals(query.get("method")) && album.get("title").getAsString().equalsIgnoreCase(query.get("album"))) {
                result.add("album", info);
                return json(result);
            }
            for (JsonElement track : album.getAsJsonArray("tracks")) {
                if ("track.getInfo".equals(query.get("method")) && track.getAsString().equalsIgnoreCase(query.get("track"))) {
                    JsonObject trackInfo = new JsonObject();
                    trackInfo.add("name", track);
                    trackInfo.add("album", info);
                    result.add("track", trackInfo);
                    return json(result);
                }
            }
        }
        return new Answer(404, "{\"error\":6,\"message\":\"Not found\"}");
    }

    /**
     * The kill-switch rule of the key for the version: below the minimum version the app is
     * killed, below the recommended one it is alerted, else it is fine. The message and buttons
     * follow the Accept-Language.
     */
    private Answer killswitch(String key, String version, String language) {
        JsonObject rule = key == null ? null : data("killswitch").getAsJsonObject(key);
        if (rule == null || version == null) {
            return notFound();
        }
        boolean french = language != null && language.startsWith("fr");
        JsonObject result = new JsonObject();
        JsonArray buttons = new JsonArray();
        if (compareVersions(version, rule.get("minimumVersion").getAsString()) < 0) {
            result.addProperty("action", "kill");
        } else if (compareVersions(version, rule.get("recommendedVersion").getAsString()) < 0) {
            result.addProperty("action", "alert");
            buttons.add(button(french ? "Plus tard" : "Later", "cancel"));
        } else {
            result.addProperty("action", "ok");
            return json(result);
        }
        result.add("message", rule.get(french ? "message_fr" : "message_en"));
        JsonObject update = button(french ? "Mettre à jour" : "Update", "url");
        update.addProperty("url", "market://details?id=ca.zenvazo.iheartradio");
        buttons.add(update);
        result.add("buttons", buttons);
        return json(result);
    }

    private static JsonObject button(String label, String type) {
        JsonObject button = new JsonObject();
        button.addProperty("label", label);
        button.addProperty("type", type);
        return button;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int difference = (i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0)
                    - (i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0);
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    /**
     * The song the mount plays now: its playlist loops from midnight, one song after another.
     */
    private Answer nowPlaying(String mount) {
        JsonArray playlist = data("music").getAsJsonObject("mounts").getAsJsonArray(mount);
        if (playlist == null) {
            return notFound();
        }
        long total = 0;
        for (JsonElement song : playlist) {
            total += song.getAsJsonObject().get("duration_ms").getAsLong();
        }
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long now = System.currentTimeMillis();
        long songStart = now - (now - midnight.getTimeInMillis()) % total;
        long position = now - songStart;
        for (JsonElement element : playlist) {
            JsonObject song = element.getAsJsonObject();
            long duration = song.get("duration_ms").getAsLong();
            if (position < duration || song == playlist.get(playlist.size() - 1)) {
                JsonObject cuePoint = new JsonObject();
                cuePoint.add("cue_title", song.get("title"));
                cuePoint.add("track_artist_name", song.get("artist"));
                if (song.has("album")) {
                    cuePoint.add("track_album_name", song.get("album"));
                }
                cuePoint.add("track_genre", song.get("genre"));
                cuePoint.addProperty("cue_time_start", now - position);
                cuePoint.addProperty("cue_time_duration", (int) duration);
                return json(cuePoint);
            }
            position -= duration;
        }
        return notFound();
    }

    private Answer s3(String file) {
        String name = file.replace(".json", "");
        if (!name.equals("stations") && !name.equals("categories") && !name.equals("moods")) {
            return notFound();
        }
        return new Answer(200, data(name).getAsJsonArray(name).toString());
    }

    private JsonObject station(String id) {
        for (JsonElement station : data("stations").getAsJsonArray("stations")) {
            if (station.getAsJsonObject().get("id").getAsString().equals(id)) {
                return station.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject stationIds(JsonArray ids) {
        JsonObject result = new JsonObject();
        result.add("stations", ids);
        return result;
    }

    private JsonObject data(String name) {
        String text = new String(readResource(name + ".json"), UTF_8).replace("{base}", base);
        return new JsonParser().parse(text).getAsJsonObject();
    }

    private static byte[] readResource(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data/" + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("Missing data " + name, e);
        }
    }

    private String setting(String key) {
        return settings.getProperty("PROD." + key);
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private static Answer json(JsonObject object) {
        return new Answer(200, new Gson().toJson(object));
    }

    private static Answer notFound() {
        return new Answer(404, "{\"error\":\"not found\"}");
    }

    private static final class Answer {
        final int status;
        final String contentType;
        final byte[] body;

        Answer(int status, String json) {
            this(status, "application/json; charset=utf-8", json.getBytes(UTF_8));
        }

        Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }
}
