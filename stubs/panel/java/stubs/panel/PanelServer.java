/*
 * Stand-in for the IPTV provider's panel. It is NO part of the app: a small HTTP server of our own
 * (the JDK's com.sun.net.httpserver) on 127.0.0.1 that tests and hand checks point the app at.
 * Every answer is computed from the request and the data files in stubs/panel/data
 * (accounts.json, catalogue.json, panel.json); there is no canned reply per test.
 *
 * It serves:
 *  - player_api.php?username=&password=            sign-in answer (user_info + server_info). Known
 *    accounts get their recorded status, which is only ever Disabled, Banned or Expired (the loader
 *    refuses anything else, so nothing here can answer Active); unknown ones get {"user_info":{"auth":0}}.
 *  - player_api.php&action=get_live_categories | get_live_streams[&category_id] | get_vod_categories |
 *    get_vod_streams[&category_id] | get_series_categories | get_series[&category_id] |
 *    get_vod_info&vod_id | get_series_info&series_id | get_simple_data_table&stream_id
 *    (known account's credentials; wrong ones get the auth 0 answer, as for sign-in).
 *  - xmltv.php?username=&password=                  XMLTV guide, hourly slots around the current time.
 *  - live/<u>/<p>/<id>.ts (.m3u8), movie/<u>/<p>/<id>.<ext>, series/<u>/<p>/<id>.<ext>,
 *    streaming/timeshift.php?username&password&stream&start&duration    a few media bytes, else 404.
 *  - the update check (POST name, version) and the apk it offers, at the paths panel.json names.
 *  - the activation-code host (request, activeCode, mac), which refuses every code.
 *
 * Start: PanelServer.start(port) (0 = any free port), or main() with -Dpanel.port=N; data directory
 * from -Dpanel.data (default stubs/panel/data, relative to the working directory).
 */
package stubs.panel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every request passes through handle, which records its path and query, adds form fields from a
 * url-encoded body only where the query lacks that name, and then routes by path. The three data
 * files are read once in the private constructor and never changed, so answers vary only with the
 * request and the clock. Because the constructor is private, start is the only way in: it builds
 * and starts the server before port, baseUrl or requests are used, and stop ends both the server
 * and its daemon thread pool.
 */
public final class PanelServer {

    /** The only statuses an account may carry: a sign-in through the stand-in never passes. */
    private static final Set<String> STATUSES = new LinkedHashSet<>(Arrays.asList("Disabled", "Banned", "Expired"));
    private static final long HOUR = 3600_000L;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final JsonObject settings;
    private final JsonArray accounts;
    private final JsonObject catalogue;
    private final HttpServer server;
    private final ExecutorService pool;

    private PanelServer(int port, File dataDir) throws IOException {
        settings = read(new File(dataDir, "panel.json"));
        accounts = read(new File(dataDir, "accounts.json")).getAsJsonArray("accounts");
        catalogue = read(new File(dataDir, "catalogue.json"));
        for (JsonElement a : accounts) {
            String status = str(a.getAsJsonObject(), "status");
            if (!STATUSES.contains(status)) {
                throw new IllegalStateException("account status must be one of " + STATUSES + ", not " + status);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "panel-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    public static PanelServer start(int port) throws IOException {
        return start(port, new File(System.getProperty("panel.data", "stubs/panel/data")));
    }

    public static PanelServer start(int port, File dataDir) throws IOException {
        PanelServer panel = new PanelServer(port, dataDir);
        panel.server.start();
        return panel;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/": the value the app keeps as XC_HOST. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Where the update check is answered (the app names no URL for it; see the report). */
    public String updateUrl() {
        return baseUrl() + str(settings, "update_path");
    }

    /** Where activation codes are answered (the app takes it from ACTIVE_CODE_HOST). */
    public String activationUrl() {
        return baseUrl() + str(settings, "activation_path");
    }

    /** Path and query of every request so far, in arrival order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        PanelServer panel = start(Integer.getInteger("panel.port", 0));
        System.out.println(panel.baseUrl());
    }

    // ------------------------------------------------------------------ routing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String rawQuery = ex.getRequestURI().getRawQuery();
            requests.add(ex.getRequestURI().getRawPath() + (rawQuery == null ? "" : "?" + rawQuery));
            Map<String, String> p = params(rawQuery);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                for (Map.Entry<String, String> e : params(new String(body, StandardCharsets.UTF_8)).entrySet()) {
                    p.putIfAbsent(e.getKey(), e.getValue());
                }
            }
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            JsonObject app = settings.getAsJsonObject("app");
            if (path.equals("player_api.php")) {
                sendJson(ex, playerApi(p));
            } else if (path.equals("xmltv.php")) {
                JsonObject acc = account(p.get("username"), p.get("password"));
                if (acc == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, "application/xml; charset=UTF-8", xmltv().getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.equals("streaming/timeshift.php")) {
                timeshift(ex, p);
            } else if (path.equals(str(settings, "update_path"))) {
                sendJson(ex, update(p));
            } else if (path.equals(str(settings, "activation_path"))) {
                sendJson(ex, activation(p));
            } else if (path.equals(str(app, "apk"))) {
                // An empty ZIP archive (end-of-central-directory record only) as the offered apk.
                byte[] zip = new byte[22];
                // The offered download is a 22-byte empty ZIP with no manifest or code, so an
                // installer cannot treat it as an app, whereas a real update host serves a full
                // package.
                zip[0] = 'P'; zip[1] = 'K'; zip[2] = 5; zip[3] = 6;
                send(ex, 200, "application/vnd.android.package-archive", zip);
            } else {
                stream(ex, path);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // ------------------------------------------------------------------ player_api.php

    private JsonElement playerApi(Map<String, String> p) {
        JsonObject acc = account(p.get("username"), p.get("password"));
        if (acc == null) {
            return notFound();
        }
        String action = p.get("action");
        String category = p.get("category_id");
        if (action == null || action.isEmpty()) {
            return signIn(acc);
        }
        switch (action) {
            case "get_live_categories":
                return catalogue.get("live_categories");
            case "get_vod_categories":
                return catalogue.get("vod_categories");
            case "get_series_categories":
                return catalogue.get("series_categories");
            case "get_live_streams":
                return listing("live_streams", category, "live");
            case "get_vod_streams":
                return listing("vod_streams", category, "movie");
            case "get_series":
                return listing("series", category, null);
            case "get_vod_info":
                return vodInfo(p.get("vod_id"));
            case "get_series_info":
                return seriesInfo(p.get("series_id"));
            case "get_simple_data_table":
                return dataTable(p.get("stream_id"));
            default:
                return new JsonArray();
        }
    }

    private static JsonObject notFound() {
        JsonObject info = new JsonObject();
        info.addProperty("auth", 0);
        JsonObject o = new JsonObject();
        o.add("user_info", info);
        return o;
    }

    private JsonObject signIn(JsonObject acc) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject u = new JsonObject();
        u.addProperty("username", str(acc, "username"));
        u.addProperty("password", str(acc, "password"));
        u.addProperty("message", str(acc, "message"));
        u.addProperty("auth", 1);
        u.addProperty("status", str(acc, "status"));
        JsonElement exp = acc.get("exp_days");
        u.addProperty("exp_date", exp == null || exp.isJsonNull() ? null : String.valueOf(now + exp.getAsLong() * 86400));
        u.addProperty("is_trial", str(acc, "is_trial"));
        // active_cons is always "0" here, however many streams are open, while a real panel counts
        // the account's current connections.
        u.addProperty("active_cons", "0");
        u.addProperty("created_at", String.valueOf(now + acc.get("created_days").getAsLong() * 86400));
        u.addProperty("max_connections", str(acc, "max_connections"));
        JsonArray formats = new JsonArray();
        formats.add("m3u8");
        formats.add("ts");
        formats.add("rtmp");
        u.add("allowed_output_formats", formats);
        JsonObject s = new JsonObject();
        s.addProperty("url", "127.0.0.1");
        s.addProperty("port", String.valueOf(port()));
        s.addProperty("https_port", "0");
        s.addProperty("server_protocol", "http");
        s.addProperty("rtmp_port", "0");
        s.addProperty("timezone", str(settings, "timezone"));
        s.addProperty("timestamp_now", now);
        s.addProperty("time_now", format("yyyy-MM-dd HH:mm:ss", now * 1000));
        JsonObject o = new JsonObject();
        o.add("user_info", u);
        o.add("server_info", s);
        return o;
    }

    /** A catalogue list as the panel sends it: running num, computed stream_type and rating_5based. */
    private JsonArray listing(String key, String category, String streamType) {
        JsonArray out = new JsonArray();
        JsonArray all = catalogue.getAsJsonArray(key);
        for (int i = 0; i < all.size(); i++) {
            JsonObject src = all.get(i).getAsJsonObject();
            if (category != null && !category.isEmpty() && !category.equals(str(src, "category_id"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("num", i + 1);
            if (streamType != null) {
                o.addProperty("stream_type", streamType);
            }
            // Data-only keys: a channel's programme titles, a movie's details, a series' episodes.
            List<String> internal = key.equals("vod_streams") ? Arrays.asList("info")
                    : Arrays.asList("programmes", "seasons", "container_extension");
            for (Map.Entry<String, JsonElement> e : src.entrySet()) {
                if (!internal.contains(e.getKey())) {
                    o.add(e.getKey(), e.getValue().deepCopy());
                }
            }
            if (src.has("rating")) {
                o.addProperty("rating_5based", fiveBased(src));
            }
            if (key.equals("series")) {
                o.add("backdrop_path", new JsonArray());
            }
            out.add(o);
        }
        return out;
    }

    private JsonElement vodInfo(String vodId) {
        JsonObject m = find("vod_streams", "stream_id", vodId);
        if (m == null) {
            return new JsonArray();
        }
        JsonObject src = m.getAsJsonObject("info");
        JsonObject info = new JsonObject();
        info.addProperty("name", str(m, "name"));
        info.addProperty("o_name", str(src, "o_name"));
        info.addProperty("cover_big", str(m, "stream_icon"));
        info.addProperty("movie_image", str(m, "stream_icon"));
        info.addProperty("releasedate", str(src, "releasedate"));
        info.addProperty("youtube_trailer", str(src, "youtube_trailer"));
        info.addProperty("director", str(src, "director"));
        info.addProperty("actors", str(src, "actors"));
        info.addProperty("cast", str(src, "actors"));
        info.addProperty("description", str(src, "plot"));
        info.addProperty("plot", str(src, "plot"));
        info.addProperty("age", str(src, "age"));
        info.addProperty("country", str(src, "country"));
        info.addProperty("genre", str(src, "genre"));
        info.add("backdrop_path", new JsonArray());
        long secs = src.get("duration_secs").getAsLong();
        info.addProperty("duration_secs", secs);
        info.addProperty("duration", String.format(Locale.ROOT, "%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60));
        info.addProperty("rating", str(m, "rating"));
        info.addProperty("rating_5based", fiveBased(m));
        JsonObject data = new JsonObject();
        data.add("stream_id", m.get("stream_id"));
        for (String k : new String[]{"name", "added", "category_id", "container_extension", "custom_sid", "direct_source"}) {
            data.addProperty(k, str(m, k));
        }
        JsonObject o = new JsonObject();
        o.add("info", info);
        o.add("movie_data", data);
        return o;
    }

    private JsonElement seriesInfo(String seriesId) {
        JsonObject s = find("series", "series_id", seriesId);
        if (s == null) {
            return new JsonArray();
        }
        JsonObject info = new JsonObject();
        for (String k : new String[]{"name", "cover", "plot", "cast", "director", "genre", "releaseDate",
                "last_modified", "rating"}) {
            info.addProperty(k, str(s, k));
        }
        info.addProperty("rating_5based", fiveBased(s));
        info.add("backdrop_path", new JsonArray());
        info.addProperty("youtube_trailer", str(s, "youtube_trailer"));
        info.addProperty("episode_run_time", str(s, "episode_run_time"));
        info.addProperty("category_id", str(s, "category_id"));
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        Map<Integer, JsonArray> bySeason = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("seasons").entrySet()) {
            bySeason.put(Integer.valueOf(e.getKey()), e.getValue().getAsJsonArray());
        }
        for (Map.Entry<Integer, JsonArray> e : bySeason.entrySet()) {
            int n = e.getKey();
            JsonObject season = new JsonObject();
            season.addProperty("air_date", str(s, "releaseDate"));
            season.addProperty("episode_count", e.getValue().size());
            season.addProperty("id", s.get("series_id").getAsLong() * 100 + n);
            season.addProperty("name", "Season " + n);
            season.addProperty("overview", "");
            season.addProperty("season_number", n);
            season.addProperty("cover", str(s, "cover"));
            season.addProperty("cover_big", str(s, "cover"));
            seasons.add(season);
            JsonArray list = new JsonArray();
            for (int i = 0; i < e.getValue().size(); i++) {
                JsonObject src = e.getValue().get(i).getAsJsonObject();
                long secs = src.get("duration_secs").getAsLong();
                JsonObject epInfo = new JsonObject();
                epInfo.addProperty("movie_image", str(s, "cover"));
                epInfo.addProperty("plot", str(src, "plot"));
                epInfo.addProperty("releasedate", str(s, "releaseDate"));
                epInfo.addProperty("rating", str(s, "rating"));
                epInfo.addProperty("name", str(src, "title"));
                epInfo.addProperty("duration_secs", secs);
                epInfo.addProperty("duration", String.format(Locale.ROOT, "%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60));
                JsonObject ep = new JsonObject();
                ep.addProperty("id", str(src, "id"));
                ep.addProperty("episode_num", i + 1);
                ep.addProperty("title", String.format(Locale.ROOT, "%s - S%02dE%02d - %s", str(s, "name"), n, i + 1, str(src, "title")));
                ep.addProperty("container_extension", str(s, "container_extension"));
                ep.add("info", epInfo);
                ep.addProperty("custom_sid", "");
                ep.addProperty("added", str(s, "last_modified"));
                ep.addProperty("season", n);
                ep.addProperty("direct_source", "");
                list.add(ep);
            }
            episodes.add(String.valueOf(n), list);
        }
        JsonObject o = new JsonObject();
        o.add("seasons", seasons);
        o.add("info", info);
        o.add("episodes", episodes);
        return o;
    }

    /** get_simple_data_table: the channel's slots, title and description Base64 as panels send them. */
    private JsonObject dataTable(String streamId) {
        JsonArray listings = new JsonArray();
        JsonObject ch = find("live_streams", "stream_id", streamId);
        if (ch != null) {
            long now = System.currentTimeMillis();
            boolean archive = ch.get("tv_archive").getAsInt() == 1;
            long archiveFrom = now - ch.get("tv_archive_duration").getAsLong() * 24 * HOUR;
            Base64.Encoder b64 = Base64.getEncoder();
            for (Slot slot : slots(ch)) {
                JsonObject l = new JsonObject();
                l.addProperty("id", String.valueOf(slot.start / HOUR * 1000 + ch.get("stream_id").getAsLong() % 1000));
                l.addProperty("epg_id", "1");
                l.addProperty("title", b64.encodeToString(slot.title.getBytes(StandardCharsets.UTF_8)));
                l.addProperty("lang", "en");
                l.addProperty("start", format("yyyy-MM-dd HH:mm:ss", slot.start));
                l.addProperty("end", format("yyyy-MM-dd HH:mm:ss", slot.stop));
                l.addProperty("description", b64.encodeToString(slot.desc.getBytes(StandardCharsets.UTF_8)));
                l.addProperty("channel_id", str(ch, "epg_channel_id"));
                l.addProperty("start_timestamp", String.valueOf(slot.start / 1000));
                l.addProperty("stop_timestamp", String.valueOf(slot.stop / 1000));
                l.addProperty("now_playing", slot.start <= now && now < slot.stop ? 1 : 0);
                l.addProperty("has_archive", archive && slot.stop <= now && slot.start >= archiveFrom ? 1 : 0);
                listings.add(l);
            }
        }
        JsonObject o = new JsonObject();
        o.add("epg_listings", listings);
        return o;
    }

    // ------------------------------------------------------------------ xmltv.php

    private String xmltv() {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"panel stand-in\">\n");
        StringBuilder programmes = new StringBuilder();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonElement e : catalogue.getAsJsonArray("live_streams")) {
            JsonObject ch = e.getAsJsonObject();
            String id = str(ch, "epg_channel_id");
            if (id.isEmpty() || !seen.add(id)) {
                continue;
            }
            x.append("  <channel id=\"").append(xml(id)).append("\"><display-name>").append(xml(str(ch, "name")))
                    .append("</display-name></channel>\n");
            for (Slot slot : slots(ch)) {
                programmes.append("  <programme start=\"").append(xmltvTime(slot.start)).append("\" stop=\"")
                        .append(xmltvTime(slot.stop)).append("\" channel=\"").append(xml(id)).append("\"><title>")
                        .append(xml(slot.title)).append("</title><desc>").append(xml(slot.desc)).append("</desc></programme>\n");
            }
        }
        return x.append(programmes).append("</tv>\n").toString();
    }

    private static final class Slot {
        long start;
        long stop;
        String title;
        String desc;
    }

    /** Hourly slots from epg_hours_before before now to epg_hours_after after, titles cycling by hour. */
    private List<Slot> slots(JsonObject ch) {
        List<Slot> out = new ArrayList<>();
        JsonArray titles = ch.getAsJsonArray("programmes");
        if (titles == null || titles.size() == 0) {
            return out;
        }
        long hour = System.currentTimeMillis() / HOUR;
        for (long h = hour - settings.get("epg_hours_before").getAsLong(); h < hour + settings.get("epg_hours_after").getAsLong(); h++) {
            JsonObject t = titles.get((int) (h % titles.size())).getAsJsonObject();
            Slot s = new Slot();
            s.start = h * HOUR;
            s.stop = s.start + HOUR;
            s.title = str(t, "title");
            s.desc = str(t, "desc");
            out.add(s);
        }
        return out;
    }

    // ------------------------------------------------------------------ media

    private void stream(HttpExchange ex, String path) throws IOException {
        String[] part = path.split("/");
        int dot = part.length == 4 ? part[3].lastIndexOf('.') : -1;
        if (dot <= 0 || account(part[1], part[2]) == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String id = part[3].substring(0, dot);
        String ext = part[3].substring(dot + 1);
        if (part[0].equals("live") && find("live_streams", "stream_id", id) != null) {
            if (ext.equals("ts")) {
                // A live .ts request gets one fixed burst of null packets and the connection then
                // closes, whereas a real panel keeps sending the channel's picture and sound.
                send(ex, 200, "video/mp2t", tsBytes());
                return;
            }
            if (ext.equals("m3u8")) {
                // The playlist lists a single 10-second .ts segment and is never updated, while a
                // real live playlist keeps adding new segments as the broadcast goes on.
                String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:10.0,\n" + id + ".ts\n";
                send(ex, 200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        JsonObject item = null;
        if (part[0].equals("movie")) {
            item = find("vod_streams", "stream_id", id);
        } else if (part[0].equals("series")) {
            for (JsonElement s : catalogue.getAsJsonArray("series")) {
                for (Map.Entry<String, JsonElement> season : s.getAsJsonObject().getAsJsonObject("seasons").entrySet()) {
                    for (JsonElement ep : season.getValue().getAsJsonArray()) {
                        if (str(ep.getAsJsonObject(), "id").equals(id)) {
                            item = s.getAsJsonObject();
                        }
                    }
                }
            }
        }
        if (item == null || !ext.equals(str(item, "container_extension"))) {
            send(ex, 404, "text/plain", new byte[0]);
        } else if (ext.equals("ts")) {
            send(ex, 200, "video/mp2t", tsBytes());
        } else {
            // An ISO BMFF 'ftyp' box: the first bytes of an MP4 file.
            byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '2'};
            // Only the 24-byte ftyp header is sent, with no further boxes and no media, so a
            // player can recognise the file type but has nothing to play, whereas a real panel
            // sends the whole movie or episode file.
            send(ex, 200, "video/mp4", ftyp);
        }
    }

    private void timeshift(HttpExchange ex, Map<String, String> p) throws IOException {
        JsonObject ch = find("live_streams", "stream_id", p.get("stream"));
        String start = p.get("start");
        String duration = p.get("duration");
        boolean ok = account(p.get("username"), p.get("password")) != null && ch != null
                && ch.get("tv_archive").getAsInt() == 1
                && start != null && start.matches("\\d{4}-\\d{2}-\\d{2}:\\d{2}-\\d{2}")
                && duration != null && duration.matches("\\d+") && Long.parseLong(duration) > 0;
        if (ok) {
            // The start time is checked only for its shape and the duration only for being
            // positive, and every accepted request gets the same null packets; a real panel
            // instead plays the recording of the channel from that start time.
            send(ex, 200, "video/mp2t", tsBytes());
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /** Seven MPEG-TS null packets: sync byte 0x47, PID 0x1FFF, payload only, 0xFF stuffing. */
    private static byte[] tsBytes() {
        byte[] b = new byte[188 * 7];
        Arrays.fill(b, (byte) 0xFF);
        for (int i = 0; i < b.length; i += 188) {
            b[i] = 0x47;
            b[i + 1] = 0x1F;
            b[i + 2] = (byte) 0xFF;
            b[i + 3] = 0x10;
        }
        return b;
    }

    // ------------------------------------------------------------------ update check, activation

    private JsonObject update(Map<String, String> p) {
        JsonObject app = settings.getAsJsonObject("app");
        JsonObject messages = settings.getAsJsonObject("messages");
        String version = p.get("version");
        JsonObject o = new JsonObject();
        if (!str(app, "name").equals(p.get("name")) || version == null || !version.matches("\\d+(\\.\\d+)*")) {
            o.addProperty("status", "error");
            o.addProperty("message", str(messages, "unknown_app"));
        } else if (compareVersions(version, str(app, "latest_version")) < 0) {
            o.addProperty("status", "success");
            // The app reads the download address from "message" (UpdateDownloadClickListener).
            o.addProperty("message", baseUrl() + str(app, "apk"));
        } else {
            o.addProperty("status", "error");
            o.addProperty("message", str(messages, "up_to_date"));
        }
        return o;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long u = i < x.length ? Long.parseLong(x[i]) : 0;
            long v = i < y.length ? Long.parseLong(y[i]) : 0;
            if (u != v) {
                return u < v ? -1 : 1;
            }
        }
        return 0;
    }

    /** Every activation code is refused; only the message depends on what was sent. */
    private JsonObject activation(Map<String, String> p) {
        JsonObject messages = settings.getAsJsonObject("messages");
        boolean complete = !isEmpty(p.get("activeCode")) && !isEmpty(p.get("mac"));
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("message", str(messages, complete ? "activation_refused" : "activation_missing"));
        return o;
    }

    // ------------------------------------------------------------------ helpers

    private JsonObject account(String username, String password) {
        if (username == null || password == null) {
            return null;
        }
        for (JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "username").equals(username) && str(a, "password").equals(password)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject find(String list, String idKey, String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement e : catalogue.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), idKey).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static double fiveBased(JsonObject o) {
        return Math.round(Double.parseDouble(str(o, "rating")) * 5) / 10.0;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private String format(String pattern, long millis) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone(str(settings, "timezone")));
        return f.format(new Date(millis));
    }

    private static String xmltvTime(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis)) + " +0000";
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> params(String query) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        if (query == null) {
            return p;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), "UTF-8");
            p.putIfAbsent(k, v);
        }
        return p;
    }

    private static JsonObject read(File file) throws IOException {
        try (Reader r = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void sendJson(HttpExchange ex, JsonElement json) throws IOException {
        send(ex, 200, "application/json; charset=UTF-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
