// Stand-in for every server the app talks to: its own API (streams.example, favourites.example, app.example,
// streamcast.example, media.example:8182, recordings.example:8182), newsapi.org (articles on news.example),
// TMDB (api.themoviedb.org, image.tmdb.org), Google Places (maps.googleapis.com), the YouTube Data API
// (www.googleapis.com), YouTube's video info and streams (www.youtube.com, i.ytimg.com) and Facebook profile
// pictures (graph.facebook.com). HTTP on 80 and 8182, HTTPS on 443; requests are routed by Host and path.
// Data is kept in memory, loaded from seed.json. Pictures are generated PNGs, media files a few bytes.
// Run (see backend.sh): java -cp gson-2.8.5.jar stubs/backend/Backend.java stubs/backend/seed.json [keystore]
import com.google.gson.*;
import com.sun.net.httpserver.*;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.*;

public class Backend {
    // Comment addresses on streams.example (VideoPlayerActivity.URLAddComment and URLAllComment).
    static final String COMMENTS_ADD = "/api/Comments/add", COMMENTS_LIST = "/api/Comments/list";
    static final String RTMP = "rtmp://media.example:1935/app/_definst_/", VOD = "http://media.example/vod/";
    static final String IMG = "https://streams.example/img/", UPLOADS = "https://streams.example/uploads/";
    // YouTube formats every video is offered in: itag, ext, height, audio bitrate (-1: none).
    static final Object[][] FORMATS = {{18, "mp4", 360, 96}, {22, "mp4", 720, 192}, {137, "mp4", 1080, -1}, {140, "m4a", -1, 128}};
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final List<Route> routes = new ArrayList<>();
    static Data db;

    interface Handler { Object handle(Req r) throws Exception; }
    record Route(Set<String> hosts, String path, boolean prefix, Handler handler) {}
    record Raw(int status, String type, byte[] body) {}

    static class User { String id, firstname, lastname, email, password, badge = "", account_type = "email", account_id = ""; }
    static class Stream { String id, user_id, title = "", url, streamName, description = "", category_id = "29", Duartion = ""; int views, count, rating, onBusiness; }
    static class Comment { String video_id, user_id, comment; Comment(String v, String u, String c) { video_id = v; user_id = u; comment = c; } }
    static class Data {
        List<User> users; List<Stream> streams; List<List<String>> follows; List<Comment> comments;
        Map<String, List<JsonObject>> news; List<JsonObject> movies, places, videos; int moviesPerPage = 20;
        transient Map<String, Raw> files = new HashMap<>();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        db = GSON.fromJson(Files.readString(Path.of(args[0])), Data.class);
        for (Stream s : db.streams) {
            if (s.streamName == null) s.streamName = "stream" + s.id;
            if (s.url == null) s.url = VOD + s.streamName + ".mp4";
        }
        routes();
        for (int port : new int[]{80, 8182}) start(HttpServer.create(new InetSocketAddress(port), 50));
        char[] pass = "changeit".toCharArray();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(new File(args.length > 1 ? args[1] : "target/backend/keystore.jks"), pass), pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        start(https);
        System.out.println("backend: listening on 80, 8182 and 443");
    }

    static void start(HttpServer server) {
        server.createContext("/", Backend::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    static void routes() {
        String s = "streams.example";
        on(s, "/api/signin", Backend::signin);
        on(s, "/api/Home/getAllStreams", Backend::allStreams);
        on(s, "/api/Home/getStreams", Backend::userStreams);
        on(s, "/api/Home/searchStreamsTitle", Backend::searchTitle);
        on(s, "/api/Home/count", Backend::count);
        on(s, "/api/Home/createStream", Backend::createStream);
        on(s, "/api/Home/changePassword", Backend::changePassword);
        on(s, "/api/Home/profile", Backend::profile);
        on(s, "/api/Home/videoUpload", Backend::upload);
        on(s, "/api/Streams/views", Backend::addView);
        on(s + " favourites.example", "/api/Favourite/add", Backend::follow);
        on(s, COMMENTS_ADD, Backend::addComment);
        on(s, COMMENTS_LIST, Backend::comments);
        on("streamcast.example", "/api/Streams/views", Backend::views);
        on("app.example", "/api/Home/search", Backend::searchUsers);
        on("media.example", "/api/v1/searchVideo", Backend::searchVideo);
        on("recordings.example", "/api/v1/Recordinglist", Backend::recordings);
        on("newsapi.org", "/v1/articles", Backend::articles);
        on("api.themoviedb.org", "/3/movie/popular", Backend::popular);
        on("api.themoviedb.org", "/3/search/movie", Backend::searchMovies);
        on("maps.googleapis.com", "/maps/api/place/details/json", Backend::placeDetails);
        on("maps.googleapis.com", "/maps/api/place/textsearch/json", Backend::placeSearch);
        on("maps.googleapis.com", "/maps/api/place/photo", Backend::image);
        on("www.googleapis.com", "/youtube/v3/search", Backend::youtubeSearch);
        on("www.youtube.com", "/get_video_info", Backend::videoInfo);
        prefix("api.themoviedb.org", "/3/movie/", Backend::movieVideos);
        prefix(s, "/uploads/", r -> db.files.getOrDefault(r.path, notFound()));
        prefix("*", "/img/", Backend::image);
        prefix("i.ytimg.com image.tmdb.org graph.facebook.com", "/", Backend::image);
        prefix("media.example", "/vod/", r -> mp4(r.path));
        prefix("www.youtube.com", "/videoplayback/", r -> mp4(r.path));
        prefix("news.example", "/", Backend::articlePage);
    }

    static void on(String hosts, String path, Handler h) { routes.add(new Route(Set.of(hosts.split(" ")), path, false, h)); }

    static void prefix(String hosts, String path, Handler h) { routes.add(new Route(Set.of(hosts.split(" ")), path, true, h)); }

    static Handler find(String host, String path) {
        for (Route r : routes) if (!r.prefix && r.hosts.contains(host) && r.path.equals(path)) return r.handler;
        for (Route r : routes)
            if (r.prefix && (r.hosts.contains(host) || r.hosts.contains("*")) && path.startsWith(r.path)) return r.handler;
        return null;
    }

    static void serve(HttpExchange x) throws IOException {
        Raw out;
        String what = x.getRequestMethod() + " " + x.getRequestHeaders().getFirst("Host") + x.getRequestURI();
        try {
            Req r = new Req(x);
            what += " " + r.p.keySet();
            Handler h = find(r.host, r.path);
            Object o;
            synchronized (Backend.class) { o = h == null ? notFound() : h.handle(r); }
            out = o instanceof Raw raw ? raw : json(200, o);
        } catch (Exception e) {
            e.printStackTrace();
            out = json(500, err(String.valueOf(e)));
        }
        System.out.println(what + " -> " + out.status);
        x.getResponseHeaders().set("Content-Type", out.type);
        x.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream body = x.getResponseBody()) { body.write(out.body); }
    }

    /** A request's host, path and parameters: query, then form, JSON or multipart body, whatever the content type says. */
    static class Req {
        final String host, path;
        final Map<String, String> p = new HashMap<>();
        byte[] file;
        String fileType = "";

        Req(HttpExchange x) throws IOException {
            host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
            path = x.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("(.)/$", "$1");
            form(x.getRequestURI().getRawQuery());
            byte[] body = x.getRequestBody().readAllBytes();
            String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, UTF_8).trim();
            if (text.startsWith("{"))
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet())
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            else if (type.startsWith("multipart/")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            else form(text);
        }

        void form(String text) {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                p.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
            }
        }

        void multipart(byte[] body, String boundary) {
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (split < 0 || !name.find() || name.start() > split) continue;
                String head = part.substring(0, split), content = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
                Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                if (head.contains("filename=")) {
                    file = content.getBytes(ISO_8859_1);
                    fileType = type.find() ? type.group(1) : "";
                } else p.put(name.group(1), new String(content.getBytes(ISO_8859_1), UTF_8));
            }
        }

        String raw(String k) { return p.getOrDefault(k, ""); }

        String s(String k) { return raw(k).trim(); }

        double d(String k, double dflt) {
            try { return Double.parseDouble(s(k)); } catch (NumberFormatException e) { return dflt; }
        }

        int i(String k, int dflt) { return (int) d(k, dflt); }
    }

    // ---- replies

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> err(String message) { return obj("error", true, "message", message); }

    static Map<String, Object> ok(String message) { return obj("error", false, "message", message); }

    static Raw json(int status, Object o) { return new Raw(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(UTF_8)); }

    static Raw notFound() { return json(404, err("Not found")); }

    // ---- users and follows

    static User user(String id) { return db.users.stream().filter(u -> u.id.equals(id)).findFirst().orElse(null); }

    static boolean follows(String follower, String followed) { return db.follows.contains(Arrays.asList(follower, followed)); }

    static List<Map<String, Object>> followList(User u, int me, int other) {
        return db.follows.stream().filter(f -> f.get(me).equals(u.id)).map(f -> user(f.get(other)))
                .filter(Objects::nonNull).map(Backend::userBrief).toList();
    }

    static String userPic(User u) { return IMG + "user/" + u.id + "-" + u.firstname + ".png"; }

    static Map<String, Object> userBrief(User u) {
        return obj("id", u.id, "firstname", u.firstname, "lastname", u.lastname, "email", u.email,
                "account_id", u.account_id, "account_type", u.account_type);
    }

    /** The user with badge, picture and both follow lists with their counts. */
    static Map<String, Object> userFull(User u) {
        Map<String, Object> m = obj("error", false);
        m.putAll(userBrief(u));
        List<Map<String, Object>> following = followList(u, 0, 1), follower = followList(u, 1, 0);
        m.putAll(obj("badge", u.badge, "image", userPic(u), "no_of_following", "" + following.size(),
                "no_of_follower", "" + follower.size(), "following", following, "follower", follower));
        return m;
    }

    static Object signin(Req r) {
        User u = db.users.stream().filter(x -> x.email.equalsIgnoreCase(r.s("email"))).findFirst().orElse(null);
        if (u == null || !u.password.equals(r.raw("password"))) return err("Invalid email or password.");
        Map<String, Object> m = userFull(u);
        m.putAll(obj("image_url", m.remove("image"), "device_token", "", "device_type", "android"));
        return m;
    }

    static Object profile(Req r) {
        User u = user(r.s("uid"));
        if (u == null) return err("User not found.");
        Map<String, Object> m = userFull(u);
        long main = db.streams.stream().filter(s -> s.user_id.equals(u.id) && !isSub(s)).count();
        m.putAll(obj("mainPosts", main, "subPosts", db.streams.stream().filter(s -> s.user_id.equals(u.id)).count() - main));
        return m;
    }

    static Object changePassword(Req r) {
        User u = user(r.s("id"));
        if (u == null) return err("User not found.");
        if (!u.password.equals(r.raw("oldPass"))) return err("Old password is incorrect.");
        if (r.raw("newPass").isEmpty()) return err("New password is required.");
        u.password = r.raw("newPass");
        return ok("Password changed successfully.");
    }

    /** Toggles sender_id following reciever_id. */
    static Object follow(Req r) {
        User a = user(r.s("sender_id")), b = user(r.p.containsKey("reciever_id") ? r.s("reciever_id") : r.s("receiver_id"));
        if (a == null || b == null) return err("User not found.");
        if (a == b) return err("You can't follow yourself.");
        if (db.follows.remove(Arrays.asList(a.id, b.id))) return ok("unfavourite Successfully.");
        db.follows.add(new ArrayList<>(List.of(a.id, b.id)));
        return ok("favourite Successfully.");
    }

    static Object searchUsers(Req r) {
        String q = r.s("search").toLowerCase();
        return obj("error", false, "users", db.users.stream()
                .filter(u -> (u.firstname + " " + u.lastname).toLowerCase().contains(q) || u.email.toLowerCase().contains(q))
                .map(u -> obj("id", u.id, "firstname", u.firstname, "lastname", u.lastname, "account_id", u.account_id, "account_type", u.account_type))
                .toList());
    }

    // ---- streams

    static String[] fields(Stream s) { return s.title.split("=", -1); }

    static boolean isSub(Stream s) { String[] f = fields(s); return f[f.length - 1].equals("sub"); }

    /** A main stream's sub-streams: those whose title is its title with main turned into sub. */
    static List<Stream> subs(Stream m) {
        String title = m.title.replace("main", "sub");
        return isSub(m) ? List.of() : db.streams.stream().filter(s -> s != m && isSub(s) && s.title.equals(title)).toList();
    }

    static List<Stream> streams(Predicate<Stream> p) {
        return db.streams.stream().filter(p).sorted(Comparator.comparingLong((Stream s) -> Long.parseLong(s.id)).reversed()).toList();
    }

    static Stream byName(String name) {
        return db.streams.stream().filter(s -> s.streamName.equals(name) || s.id.equals(name)).findFirst().orElse(null);
    }

    static <T> List<T> page(List<T> all, int pageNo, int limit) {
        if (limit <= 0) limit = 10;
        int from = Math.min(all.size(), (Math.max(pageNo, 1) - 1) * limit);
        return all.subList(from, Math.min(all.size(), from + limit));
    }

    static String photoUrl(String ref) { return "https://maps.googleapis.com/maps/api/place/photo?maxwidth=400&photoreference=" + ref + "&key=backend"; }

    /** The picture of a stream, from its title's layout. */
    static String thumbnail(Stream s) {
        String[] f = fields(s);
        switch (f[0]) {
            case "Image": return s.url;
            case "News": if (f.length > 2) return f[2].replaceAll("[()]", ""); break;
            case "Media": case "Youtube Video": case "Movie": if (f.length > 2) return f[2]; break;
            case "Location": if (f.length > 5 && !f[5].isEmpty()) return photoUrl(f[5]); break;
        }
        return IMG + "thumb/" + s.streamName + ".png";
    }

    /** The mean of the ratings given to a stream and its sub-streams, or -1 when none is. */
    static double avgRating(Stream s, List<Stream> subs) {
        List<Stream> all = new ArrayList<>(subs);
        all.add(s);
        return all.stream().filter(x -> x.rating > 0).mapToInt(x -> x.rating).average().orElse(-1);
    }

    static Map<String, Object> streamJson(Stream s, String viewer) {
        User u = user(s.user_id);
        List<Stream> subs = subs(s);
        return obj("id", s.id, "user_id", s.user_id, "username", u.firstname, "email", u.email, "profile_url", userPic(u),
                "account_id", u.account_id, "account_type", u.account_type, "badge", u.badge,
                "title", s.title, "stream_type", isSub(s) ? "sub" : "main", "category_id", s.category_id,
                "streamName", s.streamName, "url", s.url, "thumbnail", thumbnail(s), "views", "" + s.views,
                "Duartion", s.Duartion, "description", s.description, "rating", s.rating, "avgRating", avgRating(s, subs),
                "count", s.count, "onBusiness", s.onBusiness, "favourite", follows(viewer, s.user_id) ? 1 : 0,
                "subStreams", subs.stream().map(c -> streamJson(c, viewer)).toList());
    }

    static List<Map<String, Object>> json(List<Stream> list, String viewer) { return list.stream().map(s -> streamJson(s, viewer)).toList(); }

    /** Main streams, newest first, pages of limit; following=1: only of users uid follows. */
    static Object allStreams(Req r) {
        String uid = r.s("uid");
        boolean following = r.s("following").equals("1");
        List<Stream> all = streams(s -> !isSub(s) && (!following || follows(uid, s.user_id)));
        return obj("error", false, "list", json(page(all, r.i("pageNo", 1), r.i("limit", 10)), uid));
    }

    /** uid's main streams, newest first, as seen by streamUid. */
    static Object userStreams(Req r) {
        User u = user(r.s("uid"));
        if (u == null) return err("User not found.");
        List<Stream> all = streams(s -> !isSub(s) && s.user_id.equals(u.id));
        return obj("error", false, "message", all.size() + " streams", "list", json(page(all, r.i("pageNo", 1), r.i("limit", 10)), r.s("streamUid")));
    }

    /** Streams whose shown title (the second '='-field, or the whole title) holds q. */
    static Predicate<Stream> titleHas(String q) {
        return s -> (fields(s).length > 1 ? fields(s)[1] : s.title).toLowerCase().contains(q.toLowerCase());
    }

    static Object searchTitle(Req r) { return obj("error", false, "data", json(streams(titleHas(r.s("title"))), r.s("uid"))); }

    static Object searchVideo(Req r) { return obj("error", false, "list", json(streams(titleHas(r.s("search"))), r.s("uid"))); }

    /** user_id's streams from start_number to end_number (from 1), with the user as receiver_id sees them. */
    static Object recordings(Req r) {
        User u = user(r.s("user_id"));
        if (u == null) return err("User not found.");
        List<Stream> all = streams(s -> s.user_id.equals(u.id));
        int from = Math.min(all.size(), Math.max(1, r.i("start_number", 1)) - 1);
        List<Stream> list = all.subList(from, Math.max(from, Math.min(all.size(), r.i("end_number", all.size()))));
        Map<String, Object> user = userFull(u);
        user.remove("error");
        user.put("Favourite", follows(r.s("receiver_id"), u.id) ? "True" : "False");
        return obj("error", false, "user_object", user, "list", json(list, r.s("receiver_id")));
    }

    /** A Location post's visit within 5 km: counts it. */
    static Object count(Req r) {
        Stream s = byName(r.s("postId"));
        if (s == null) return err("Post not found.");
        s.count++;
        return obj("error", false, "message", "Count updated.", "count", s.count);
    }

    static Stream newStream(User u, String title) {
        Stream s = new Stream();
        s.id = "" + (db.streams.stream().mapToLong(x -> Long.parseLong(x.id)).max().orElse(0) + 1);
        s.user_id = u.id;
        s.title = title;
        s.streamName = "stream" + s.id;
        s.url = VOD + s.streamName + ".mp4";
        db.streams.add(s);
        return s;
    }

    /** Goes live: a new stream, listed at once, whose RTMP address is handed back. */
    static Object createStream(Req r) {
        User u = user(r.s("user_id"));
        if (u == null) return err("User not found.");
        Stream s = newStream(u, r.raw("title"));
        s.category_id = r.s("category_id");
        s.description = r.raw("description");
        s.rating = (int) Math.round(r.d("rating", 0));
        s.onBusiness = r.i("onBusiness", 0);
        return obj("error", false, "message", "Stream created.", "urls", List.of(obj("stream_name", s.streamName, "id", s.id, "url", RTMP + s.streamName)));
    }

    /** UserContent: the file (multipart part, or Base64 in the form field file) becomes an Image or Media stream. */
    static Object upload(Req r) throws IOException {
        User u = user(r.s("user_id"));
        if (u == null) return err("User not found.");
        String title = r.s("title").replace("=", " ");
        if (title.isEmpty()) return err("Title is required.");
        byte[] bytes = r.file != null ? r.file : Base64.getMimeDecoder().decode(r.raw("file"));
        if (bytes.length == 0) return err("No file.");
        String type = !r.fileType.isEmpty() ? r.fileType : Objects.requireNonNullElse(URLConnection.guessContentTypeFromStream(
                new ByteArrayInputStream(bytes)), r.s("type").startsWith("image") ? "application/octet-stream" : "video/mp4");
        boolean image = type.startsWith("image") || r.s("type").startsWith("image");
        String ext = type.startsWith("image/") ? type.substring(6).replace("jpeg", "jpg") : image ? "img" : "mp4";
        Stream s = newStream(u, "");
        s.url = UPLOADS + s.streamName + "." + ext;
        db.files.put(s.url.replace("https://streams.example", ""), new Raw(200, type, bytes));
        s.title = (image ? "Image=" : "Media=") + title + "=" + (image ? s.url : IMG + "thumb/" + s.streamName + ".png")
                + "=STR" + Long.toString(System.nanoTime(), 36) + "=main";
        s.category_id = "1";
        if (image) s.description = s.url;
        return obj("error", false, "message", "Upload successful.", "id", s.id, "url", s.url);
    }

    /** The player's report: one more view of Stream_Name. */
    static Object addView(Req r) {
        Stream s = byName(streamName(r));
        if (s == null) return err("Stream not found.");
        s.views++;
        return obj("error", false, "views", s.views);
    }

    /** The live screen's poll: the views Stream_Name has so far. */
    static Object views(Req r) {
        Stream s = byName(streamName(r));
        return s == null ? err("Stream not found.") : obj("error", false, "views", s.views);
    }

    static String streamName(Req r) {
        for (String k : new String[]{"Stream_Name", "stream_name", "streamName", "video_id"}) if (!r.s(k).isEmpty()) return r.s(k);
        return "";
    }

    static Object addComment(Req r) {
        Stream s = byName(r.s("video_id"));
        User u = user(r.s("user_id"));
        if (s == null || u == null) return err(s == null ? "Video not found." : "User not found.");
        if (r.s("comment").isEmpty()) return err("Comment is empty.");
        db.comments.add(new Comment(s.streamName, u.id, r.raw("comment")));
        return ok("Comment added.");
    }

    static Object comments(Req r) {
        Stream s = byName(r.s("video_id"));
        if (s == null) return obj("error", true, "message", "Video not found.", "comment", List.of());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment c : db.comments) {
            User u = user(c.user_id);
            if (!c.video_id.equals(s.streamName) || u == null) continue;
            Map<String, Object> m = obj("user_id", u.id);
            m.putAll(userBrief(u));
            m.putAll(obj("image_url", userPic(u), "comment", c.comment));
            list.add(m);
        }
        return obj("error", false, "comment", list);
    }

    // ---- news, movies, places, YouTube

    static Object articles(Req r) {
        // The apiKey parameter is ignored here; News API itself rejects a request that lacks a
        // valid key.
        List<JsonObject> list = db.news.get(r.s("source"));
        if (list == null)
            return json(400, obj("status", "error", "code", "sourceDoesntExist", "message", "The news source you've entered doesn't exist."));
        return obj("status", "ok", "source", r.s("source"), "sortBy", "top", "articles", list);
    }

    static Object articlePage(Req r) {
        String url = "https://" + r.host + r.path;
        for (List<JsonObject> list : db.news.values())
            for (JsonObject a : list)
                if (a.get("url").getAsString().equals(url))
                    return new Raw(200, "text/html; charset=utf-8", ("<html><head><title>" + html(a, "title") + "</title></head><body><h1>"
                            + html(a, "title") + "</h1><img src=\"" + html(a, "urlToImage") + "\"><p>" + html(a, "description")
                            + "</p><p>" + html(a, "author") + ", " + html(a, "publishedAt") + "</p></body></html>").getBytes(UTF_8));
        return notFound();
    }

    static String str(JsonObject o, String k) { return o.get(k).getAsString(); }

    static String html(JsonObject o, String k) { return str(o, k).replace("&", "&amp;").replace("<", "&lt;"); }

    static Object moviePage(List<JsonObject> all, int page) {
        page = Math.max(page, 1);
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject m : page(all, page, db.moviesPerPage)) {
            JsonObject c = m.deepCopy();
            c.remove("videos");
            results.add(c);
        }
        return obj("page", page, "results", results, "total_results", all.size(),
                "total_pages", (all.size() + db.moviesPerPage - 1) / db.moviesPerPage);
    }

    /** Whether text holds every word of q. */
    static boolean hasWords(String text, String q) {
        return Arrays.stream(q.toLowerCase().split("[\\s,]+")).allMatch(text.toLowerCase()::contains);
    }

    static List<JsonObject> movies(String q) {
        return db.movies.stream().filter(m -> hasWords(str(m, "title"), q))
                .sorted(Comparator.comparingDouble((JsonObject m) -> m.get("popularity").getAsDouble()).reversed()).toList();
    }

    static Object popular(Req r) { return moviePage(movies(""), r.i("page", 1)); }

    static Object searchMovies(Req r) { return moviePage(r.s("query").isEmpty() ? List.of() : movies(r.s("query")), r.i("page", 1)); }

    /** /3/movie/<id>/videos */
    static Object movieVideos(Req r) {
        String[] path = r.path.split("/");
        for (JsonObject m : db.movies)
            if (path.length == 5 && path[4].equals("videos") && m.get("id").getAsString().equals(path[3]))
                return obj("id", m.get("id"), "results", m.get("videos"));
        return json(404, obj("success", false, "status_code", 34, "status_message", "The resource you requested could not be found."));
    }

    static JsonObject place(String id) {
        return db.places.stream().filter(p -> p.get("place_id").getAsString().equals(id)).findFirst().orElse(null);
    }

    static Object placeDetails(Req r) {
        JsonObject p = place(r.s("placeid"));
        return p == null ? obj("html_attributions", List.of(), "status", "NOT_FOUND") : obj("html_attributions", List.of(), "result", p, "status", "OK");
    }

    /** Places whose name and address hold every word of the query. */
    static Object placeSearch(Req r) {
        // Returns the seeded places whose name and address contain every query word, in seed
        // order, with no relevance ranking, location bias or page token. The key parameter is
        // never checked, whereas Google refuses a request without a valid key.
        List<JsonObject> found = db.places.stream().filter(p -> hasWords(str(p, "name") + " " + str(p, "formatted_address"), r.s("query"))).toList();
        return obj("html_attributions", List.of(), "results", found, "status", found.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    static JsonObject video(String id) {
        return db.videos.stream().filter(v -> v.get("videoId").getAsString().equals(id)).findFirst().orElse(null);
    }

    /**
     * These thumbnail addresses end in .png; YouTube's own thumbnails are .jpg.
     */
    static String ytThumb(String id, String size) { return "https://i.ytimg.com/vi/" + id + "/" + size + ".png"; }

    static Object videoInfo(Req r) {
        String id = r.s("video_id");
        JsonObject v = video(id);
        if (v == null) return json(404, err("Video unavailable"));
        List<Map<String, Object>> streams = new ArrayList<>();
        for (Object[] f : FORMATS)
            streams.add(obj("itag", f[0], "ext", f[1], "height", f[2], "audioBitrate", f[3],
                    "url", "https://www.youtube.com/videoplayback/" + id + "/" + f[0] + "." + f[1]));
        return obj("videoId", id, "title", v.get("title"), "author", v.get("author"), "channelId", v.get("channelId"),
                "lengthSeconds", v.get("lengthSeconds"), "thumbUrl", ytThumb(id, "hqdefault"), "streams", streams);
    }

    /** Videos whose title or description holds the words of q (all for an empty q), or those related to relatedToVideoId. */
    static Object youtubeSearch(Req r) {
        String q = r.s("q"), related = r.s("relatedToVideoId");
        // With relatedToVideoId set, the result is every other seeded video in seed order, not
        // videos YouTube would find related. No nextPageToken is returned, so only the first page
        // can be fetched.
        List<Map<String, Object>> items = db.videos.stream()
                .filter(v -> related.isEmpty() ? hasWords(str(v, "title") + " " + str(v, "description"), q) : !str(v, "videoId").equals(related))
                .limit(r.i("maxResults", 5))
                .map(v -> {
                    String id = str(v, "videoId");
                    return obj("kind", "youtube#searchResult", "id", obj("kind", "youtube#video", "videoId", id),
                            "snippet", obj("title", v.get("title"), "description", v.get("description"), "channelId", v.get("channelId"),
                                    "channelTitle", v.get("author"), "thumbnails", obj("default", obj("url", ytThumb(id, "default")),
                                            "medium", obj("url", ytThumb(id, "mqdefault")), "high", obj("url", ytThumb(id, "hqdefault")))));
                }).toList();
        return obj("kind", "youtube#searchListResponse", "pageInfo", obj("totalResults", items.size(), "resultsPerPage", items.size()), "items", items);
    }

    // ---- media

    /** A PNG coloured after the address, labelled with what it shows. */
    static Object image(Req r) throws IOException {
        // Every picture address gets a generated PNG instead of a real photo, poster or avatar.
        // Its colour comes from the label's hash, and the label is drawn on it. Sizes are set here
        // by host and path: 128x128 for user and Facebook pictures and 200x300 for TMDB posters,
        // whatever size the path asks for. Any other picture takes maxwidth (default 320, at most
        // 400) at a 16:9 height.
        String[] seg = r.path.split("/");
        String label = r.path.endsWith("/place/photo") ? r.s("photoreference") : switch (r.host) {
            case "i.ytimg.com" -> seg[2];
            case "graph.facebook.com" -> seg[1];
            default -> seg[seg.length - 1].replaceAll("\\.\\w+$", "");
        };
        int w = r.path.contains("/user/") || r.host.equals("graph.facebook.com") ? 128 : r.host.equals("image.tmdb.org") ? 200
                : Math.min(r.i("maxwidth", 320), 400);
        int h = r.host.equals("image.tmdb.org") ? 300 : w == 128 ? 128 : w * 9 / 16;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((label.hashCode() & 0xfff) / 4096f, 0.55f, 0.75f));
        g.fillRect(0, 0, w, h);
        try {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(11, w / 14)));
            FontMetrics fm = g.getFontMetrics();
            g.drawString(label, Math.max(4, (w - fm.stringWidth(label)) / 2), (h + fm.getAscent() - fm.getDescent()) / 2);
        } catch (Throwable noFonts) {
            System.out.println("backend: no fonts, image without label");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw(200, "image/png", out.toByteArray());
    }

    /** A few bytes for a media address: an mp4 header box and the address. */
    static Raw mp4(String path) {
        // The bytes are not a playable video: only an ftyp box and a free box carrying the path,
        // with no moov box, so a player finds no tracks.
        byte[] name = path.getBytes(UTF_8);
        ByteBuffer b = ByteBuffer.allocate(32 + name.length);
        b.putInt(24).put("ftypisom".getBytes(US_ASCII)).putInt(0x200).put("isommp42".getBytes(US_ASCII));
        b.putInt(8 + name.length).put("free".getBytes(US_ASCII)).put(name);
        return new Raw(200, "video/mp4", b.array());
    }
}
