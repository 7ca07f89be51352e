// Replacement of the app's REST API server, which can't be had: a small working server for runs
// and tests, its state in memory, seeded from seed.json beside it.
package stubserver;

import ajad.com.ajokeaday.com.ajad.globalvariables.AllApisUrl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * The replacement of the app's REST server, for runs and tests: the real one can't be had. It
 * serves every endpoint of network/RestService on 127.0.0.1 with the JDK's HttpServer, keeps its
 * state in memory (fresh from seed.json on each start) and computes each answer from the request
 * and that state, in the JSON shapes the app's model classes read: {"Status":"200","Message":...,
 * "JsonData":...}. Point the app at it with System.setProperty("ajad.api.url", server.url()).
 * <p>
 * Checks on every request, as MyApplication builds them: the HashKey header must be the
 * lower-case hex SHA-1 of [SessionID, on /user paths] + TimeStamp + LicenseKey + DeviceToken + "2",
 * else HTTP 401; on /user paths an unknown SessionID answers Status "203" (the app's
 * session-expiry path). Refusals of a valid request answer HTTP 200 with Status "400" (bad input,
 * wrong password, taken e-mail, not allowed) or "404" (unknown user, joke, comment or e-mail) and a
 * readable Message. A trailing "/" of a path is ignored. Uploaded profile pictures are served,
 * without checks, at BASE/pics/{UserID} (the ProfilePicture and UserProfilePic values point there),
 * and so are the static pages of seed.json's "pages", as HTML at BASE/home/{Name}: point the app's
 * WebViews at them with System.setProperty("ajad.pages.url", server.url()).
 */
public final class ApiServer {

    private static final String BASE = "/api";
    private static final int PAGE = 10;

    private interface Handler { Map<String, Object> run(Req q) throws Exception; }

    /** One request: route data, parameters from the query string and form body, JSON body, caller. */
    private static final class Req {
        String sid = "", device = "";
        State.User user;
        final Map<String, String> p = new HashMap<>();
        JsonElement body = JsonNull.INSTANCE;
        JsonObject o() { return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
    }

    private final HttpServer http;
    private final State st;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        st = new State(url());
        routes();
        http.createContext(BASE, ex -> {
            try { serve(ex); } catch (Throwable t) { t.printStackTrace(); } finally { ex.close(); }
        });
    }

    /** Binds 127.0.0.1 on a free port with fresh state from seed.json, and starts serving. */
    public static ApiServer start() {
        try {
            ApiServer s = new ApiServer();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("could not start the API server's replacement", e);
        }
    }

    /** The base address for the system property "ajad.api.url", e.g. http://127.0.0.1:PORT/api. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last password-reset code issued for this e-mail (as if mailed), or null. */
    public synchronized String resetCodeFor(String email) {
        return email == null ? null : st.resetCodes.get(email.trim().toLowerCase(Locale.ROOT));
    }

    // ------------------------------------------------------------------ dispatch table

    private void routes() {
        on("POST /home/Login", this::login);
        on("POST /home/RegisterUser", this::register);
        on("POST /home/FacebookLogin", this::facebookLogin);
        on("POST /home/CheckFBUser", this::checkFb);
        on("POST /home/SendForgotPassword", this::forgotPassword);
        on("POST /home/ResetPassword", this::resetPassword);
        on("GET /home/GetCountries", this::countries);
        on("GET /home/GetAllCategories", this::categories);
        on("GET /home/GetAllComments", this::comments);
        both("POST", "GetAllJokes", this::allJokes);
        both("POST", "GetRandomJokes", this::randomJokes);
        both("POST", "TopOrBestJokes", this::topJokes);
        both("POST", "LeaderBoard", this::leaderBoard);
        both("POST", "Search", this::sortedJokes);
        both("POST", "MyJokesSorting", this::sortedJokes);
        both("POST", "GetWinners", this::winners);
        both("GET", "GetFollowers", q -> followList(q, true));
        both("GET", "GetFollowings", q -> followList(q, false));
        both("GET", "GetUserInformation", this::userInfo);
        both("POST", "Subscribe", this::subscribe);
        on("POST /user/GetJoke", this::getJoke);
        on("POST /user/GetMyFavoriteJokes", this::favJokes);
        on("POST /user/PostAJoke", this::postJoke);
        on("POST /user/LikeOrUnlikeJoke", this::like);
        on("GET /user/FavoriteUnFavorite", this::favourite);
        on("POST /user/RateAJoke", this::rate);
        on("POST /user/FlagUnFlagJoke", this::flag);
        on("POST /user/PostComment", this::postComment);
        on("POST /user/FollowUnfollowUser", this::follow);
        on("POST /user/UpdateUser", this::updateUser);
        on("POST /user/UploadProfilePic", this::uploadPic);
        on("POST /user/ChangePassword", this::changePassword);
        on("POST /user/Logout", this::logout);
        on("GET /user/GetUserNotificaionSettings", this::notificationSettings);
        on("POST /user/UserNotificaionSettings", this::saveNotificationSettings);
    }

    private void on(String key, Handler h) { routes.put(key, h); }
    private void both(String verb, String name, Handler h) { on(verb + " /home/" + name, h); on(verb + " /user/" + name, h); }

    // ------------------------------------------------------------------ HTTP, checks

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(BASE.length());
        if (path.endsWith("/")) path = path.substring(0, path.length() - 1);   // "/user/GetJoke/" and "/user/GetJoke"
        if (path.startsWith("/pics/")) { servePicture(ex, path.substring(6)); return; }
        String page = path.startsWith("/home/") ? st.s.pages.get(path.substring(6)) : null;
        if (page != null && ex.getRequestMethod().equals("GET")) { servePage(ex, page); return; }
        byte[] raw = ex.getRequestBody().readAllBytes();
        Map<String, Object> answer;
        int code = 200;
        synchronized (this) {
            Handler h = routes.get(ex.getRequestMethod() + " " + path);
            Req q = new Req();
            Headers hd = ex.getRequestHeaders();
            q.sid = header(hd, AllApisUrl.SESSION_ID);
            q.device = header(hd, AllApisUrl.DEVICE_TOKEN);
            boolean userPath = path.startsWith("/user/");
            String tail = header(hd, AllApisUrl.TIME_STAMP) + header(hd, AllApisUrl.LICENSE_KEY) + q.device + "2";
            String hash = header(hd, AllApisUrl.HASH_KEY);
            boolean hashOk = hash.equalsIgnoreCase(sha1((userPath ? q.sid : "") + tail))
                    || (!userPath && !q.sid.isEmpty() && hash.equalsIgnoreCase(sha1(q.sid + tail)));
            if (h == null) {
                code = 404;
                answer = fail("404", "No such API: " + ex.getRequestMethod() + " " + path);
            } else if (!hashOk) {
                code = 401;
                answer = fail("401", "The request could not be verified (HashKey does not match).");
            } else if (userPath && (q.user = st.user(st.sessions.get(q.sid))) == null) {
                answer = fail("203", "Your session has expired. Please log in again.");
            } else {
                if (!userPath) q.user = st.user(st.sessions.get(q.sid));
                try {
                    params(q.p, ex.getRequestURI().getRawQuery());
                    String text = new String(raw, StandardCharsets.UTF_8).trim();
                    if (text.startsWith("{") || text.startsWith("[")) q.body = JsonParser.parseString(text);
                    else params(q.p, text);
                    answer = h.run(q);
                } catch (com.google.gson.JsonParseException e) {
                    code = 400;
                    answer = fail("400", "The request body is not valid JSON: " + e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    code = 500;
                    answer = fail("500", "Server error: " + e);
                }
            }
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** Uploaded profile pictures, fetched by Picasso without the API headers. */
    private void servePicture(HttpExchange ex, String id) throws IOException {
        byte[] pic;
        synchronized (this) {
            State.User u = st.user(toInt(id));
            pic = u == null ? null : u.picture;
        }
        if (pic == null) { ex.sendResponseHeaders(404, -1); return; }
        boolean png = pic.length > 3 && pic[1] == 'P' && pic[2] == 'N' && pic[3] == 'G';
        ex.getResponseHeaders().set("Content-Type", png ? "image/png" : "image/jpeg");
        ex.sendResponseHeaders(200, pic.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(pic); }
    }

    /** A static page, loaded by a WebView without the API headers (an unknown one falls to the routes' 404). */
    private static void servePage(HttpExchange ex, String html) throws IOException {
        byte[] out = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static String header(Headers h, String name) { String v = h.getFirst(name); return v == null ? "" : v; }

    private static void params(Map<String, String> into, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static String sha1(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ small helpers

    private static Map<String, Object> answer(String status, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Status", status);
        m.put("Message", msg);
        if (data != null) m.put("JsonData", data);
        return m;
    }
    private static Map<String, Object> ok(String msg, Object data) { return answer("200", msg, data); }
    private static Map<String, Object> fail(String status, String msg) { return answer(status, msg, null); }

    /** A member of a JSON body by its exact key, else by the key in any case (e.g. "JokeId"). */
    private static JsonElement get(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) for (String k : o.keySet()) if (k.equalsIgnoreCase(key) && !o.get(k).isJsonNull()) e = o.get(k);
        return e == null || e.isJsonNull() ? null : e;
    }
    private static String str(JsonObject o, String key) { JsonElement e = get(o, key); return e == null ? null : e.getAsString(); }
    private static Integer num(JsonObject o, String key) { return toInt(str(o, key)); }
    private static boolean flag(JsonObject o, String key) { JsonElement e = get(o, key); return e != null && e.getAsBoolean(); }
    private static Integer toInt(String s) {
        try { return s == null || s.trim().isEmpty() ? null : (int) Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return null; }
    }
    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    /** One page of jokes as LatestJokeResponseModel reads it; pageNumber from 1, TotalRecords = page size. */
    private Map<String, Object> page(List<State.Joke> list, JsonObject b, State.User viewer, String noneMsg,
                                     Function<State.Joke, Map<String, Object>> view) {
        int size = num(b, "TotalRecords") == null || num(b, "TotalRecords") <= 0 ? PAGE : Math.min(num(b, "TotalRecords"), 100);
        int pageNo = num(b, "pageNumber") == null ? 1 : Math.max(1, num(b, "pageNumber"));
        int from = Math.min((pageNo - 1) * size, list.size()), to = Math.min(from + size, list.size());
        List<Map<String, Object>> rows = list.subList(from, to).stream()
                .map(view == null ? j -> st.jokeJson(j, viewer) : view).collect(Collectors.toList());
        String msg = !rows.isEmpty() ? "Jokes found: " + list.size() : pageNo > 1 ? "No more jokes." : noneMsg;
        Map<String, Object> m = ok(msg, rows);
        m.put("TotalRecords", list.size());
        return m;
    }

    private List<State.Joke> approved() {
        return st.s.jokes.stream().filter(j -> j.approved).collect(Collectors.toList());
    }

    /** Newest first; of two posted in the same second, the later one (higher id) first. */
    private static final Comparator<State.Joke> NEWEST = Comparator.comparing((State.Joke j) -> j.posted).thenComparingInt(j -> j.id).reversed();

    private Comparator<State.Joke> byVotes() {
        return Comparator.comparingInt((State.Joke j) -> -st.likes(j)).thenComparingDouble(j -> -st.rating(j)).thenComparing(NEWEST);
    }

    /** Matches every word of the keywords against title, text, keywords, category and author. */
    private boolean matches(State.Joke j, String keywords) {
        if (blank(keywords)) return true;
        State.Category c = st.category(j.categoryId);
        State.User a = st.user(j.userId);
        String hay = (j.title + " " + j.text + " " + j.keywords + " " + (c == null ? "" : c.name) + " " + (a == null ? "" : a.displayName)).toLowerCase(Locale.ROOT);
        for (String w : keywords.toLowerCase(Locale.ROOT).trim().split("[\\s,]+")) if (!hay.contains(w)) return false;
        return true;
    }

    /** CategoryID as the app sends it: "", one id, or several separated by commas. */
    private static boolean inCategories(State.Joke j, String ids) {
        if (blank(ids)) return true;
        for (String id : ids.split(",")) if (String.valueOf(j.categoryId).equals(id.trim())) return true;
        return false;
    }

    private State.Joke jokeParam(Req q) {
        Integer id = toInt(q.p.get("JokeID"));
        if (id == null) id = num(q.o(), "JokeID");
        return st.joke(id);
    }

    private Map<String, Object> userAnswer(String msg, State.User u, State.User viewer, String sid) {
        return ok(msg, st.userJson(u, viewer, sid));
    }

    private String newSession(State.User u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        st.sessions.put(sid, u.id);
        u.lastLogin = State.now();
        return sid;
    }

    // ------------------------------------------------------------------ accounts

    private Map<String, Object> login(Req q) {
        JsonObject b = q.o();
        State.User u = st.userByEmail(str(b, "Email"));
        String pw = str(b, "Password");
        if (blank(str(b, "Email")) || blank(pw)) return fail("400", "Please enter your e-mail and password.");
        if (u == null || u.password == null || !u.password.equals(pw)) return fail("400", "The e-mail or password is incorrect.");
        return userAnswer("Welcome back, " + u.displayName + "!", u, u, newSession(u));
    }

    /** Fills a user from a RegisterRequestModel body; only the keys present change anything. */
    private String applyProfile(State.User u, JsonObject b) {
        String name = str(b, "DisplayName");
        if (name != null) {
            if (blank(name)) return "Please enter a user name.";
            for (State.User o : st.s.users) if (o != u && name.trim().equalsIgnoreCase(o.displayName)) return "The user name \"" + name.trim() + "\" is already taken.";
            u.displayName = name.trim();
        }
        if (str(b, "FullName") != null) u.fullName = str(b, "FullName").trim();
        if (num(b, "CountryID") != null) u.countryId = num(b, "CountryID");
        if (num(b, "StateID") != null) u.stateId = num(b, "StateID");
        if (num(b, "City") != null) u.cityId = num(b, "City");
        if (str(b, "ZipCode") != null) u.zip = str(b, "ZipCode");
        if (str(b, "OtherState") != null) u.otherState = str(b, "OtherState");
        if (str(b, "OtherCity") != null) u.otherCity = str(b, "OtherCity");
        if (get(b, "Subscribe") != null) u.subscribed = flag(b, "Subscribe");
        String pic = str(b, "ProfilePicture");
        if (isImage(decode(pic))) { u.picture = decode(pic); u.pictureVersion++; }   // a bad one is left out
        return null;
    }

    private static byte[] decode(String base64) {
        try { return blank(base64) ? null : Base64.getMimeDecoder().decode(base64); } catch (IllegalArgumentException e) { return null; }
    }

    /** PNG, JPEG, GIF, WebP or BMP, by their first bytes. */
    private static boolean isImage(byte[] b) {
        if (b == null || b.length < 4) return false;
        String head = new String(b, 0, Math.min(b.length, 12), StandardCharsets.ISO_8859_1);
        return head.startsWith("\u0089PNG") || (b[0] == (byte) 0xFF && b[1] == (byte) 0xD8) || head.startsWith("GIF8")
                || (head.startsWith("RIFF") && head.endsWith("WEBP")) || head.startsWith("BM");
    }

    private State.User newUser(JsonObject b) {
        State.User u = new State.User();
        u.id = State.nextId(st.s.users);
        u.email = str(b, "Email").trim();
        u.created = State.now();
        u.notifications.addAll(List.of(1, 2, 3, 4));
        return u;
    }

    private Map<String, Object> register(Req q) {
        JsonObject b = q.o();
        String email = str(b, "Email"), pw = str(b, "Password");
        if (blank(email) || !email.contains("@")) return fail("400", "Please enter a valid e-mail address.");
        if (blank(pw) || pw.length() < 6) return fail("400", "The password needs at least 6 characters.");
        if (st.userByEmail(email) != null) return fail("400", "The e-mail " + email.trim() + " is already registered.");
        State.User u = newUser(b);
        u.password = pw;
        defaultName(b, u);
        String err = applyProfile(u, b);
        if (err != null) return fail("400", err);
        st.s.users.add(u);
        if (st.guestSubscribers.remove(u.email.toLowerCase(Locale.ROOT))) u.subscribed = true;   // now kept on the account
        return userAnswer("Thanks for signing up! You can log in now.", u, u, "");
    }

    private Map<String, Object> checkFb(Req q) {
        String fb = q.p.get("FacebookUserID");
        if (blank(fb)) return fail("400", "FacebookUserID is missing.");
        // The app opens the sign-up form on 200, and logs in through FacebookLogin otherwise.
        return st.userByFb(fb) == null ? ok("No account for this Facebook user yet.", 0)
                : answer("201", "This Facebook user already has an account.", 1);
    }

    /** Logs a Facebook user in; an unknown one is linked by e-mail or registered. */
    private Map<String, Object> facebookLogin(Req q) {
        JsonObject b = q.o();
        String fb = str(b, "FacebookUserID");
        if (blank(fb)) return fail("400", "FacebookUserID is missing.");
        State.User u = st.userByFb(fb);
        if (u == null) u = st.userByEmail(str(b, "Email"));
        if (u != null) {
            u.fbId = fb;
            return userAnswer("Welcome back, " + u.displayName + "!", u, u, newSession(u));
        }
        if (blank(str(b, "Email")) || !str(b, "Email").contains("@")) return fail("400", "An e-mail address is needed to sign up with Facebook.");
        u = newUser(b);
        u.fbId = fb;
        u.registerVia = 5;
        defaultName(b, u);
        String err = applyProfile(u, b);
        if (err != null) return fail("400", err);
        st.s.users.add(u);
        return userAnswer("Welcome to A Joke A Day, " + u.displayName + "!", u, u, newSession(u));
    }

    /** Without a DisplayName, one is made from the full name or the e-mail, with digits added if taken. */
    private void defaultName(JsonObject b, State.User u) {
        if (!blank(str(b, "DisplayName"))) return;
        String base = blank(str(b, "FullName")) ? u.email.substring(0, u.email.indexOf('@')) : str(b, "FullName").replace(" ", ""), name = base;
        while (nameTaken(name)) name = base + random.nextInt(1000);
        b.addProperty("DisplayName", name);
    }

    private boolean nameTaken(String name) {
        for (State.User o : st.s.users) if (name.equalsIgnoreCase(o.displayName)) return true;
        return false;
    }

    private Map<String, Object> forgotPassword(Req q) {
        String email = q.p.get("UserEmail");
        if (blank(email)) return fail("400", "Please enter your e-mail address.");
        State.User u = st.userByEmail(email);
        if (u == null) return fail("404", "There is no account with the e-mail " + email.trim() + ".");
        String code = String.format("%06d", random.nextInt(1_000_000));
        st.resetCodes.put(u.email.toLowerCase(Locale.ROOT), code);
        return ok("A reset code was sent to " + u.email + ".", null);
    }

    private Map<String, Object> resetPassword(Req q) {
        JsonObject b = q.o();
        State.User u = st.userByEmail(str(b, "UserEmail"));
        if (u == null) return fail("404", "There is no account with this e-mail.");
        String code = st.resetCodes.get(u.email.toLowerCase(Locale.ROOT)), pw = str(b, "NewPassword");
        if (code == null || !code.equals(blank(str(b, "ResetCode")) ? "" : str(b, "ResetCode").trim())) return fail("400", "The reset code is wrong.");
        if (blank(pw) || pw.length() < 6) return fail("400", "The new password needs at least 6 characters.");
        u.password = pw;
        st.resetCodes.remove(u.email.toLowerCase(Locale.ROOT));
        return ok("Your password was reset. You can log in now.", null);
    }

    private Map<String, Object> changePassword(Req q) {
        JsonObject b = q.o();
        String old = str(b, "OldPassword"), pw = str(b, "NewPassword");
        if (q.user.password == null) return fail("400", "This account signs in with Facebook and has no password.");
        if (!q.user.password.equals(old)) return fail("400", "The old password is wrong.");
        if (blank(pw) || pw.length() < 6) return fail("400", "The new password needs at least 6 characters.");
        q.user.password = pw;
        return ok("Your password was changed.", null);
    }

    private Map<String, Object> logout(Req q) {
        st.sessions.remove(q.sid);
        return ok("You have been logged out.", null);
    }

    private Map<String, Object> updateUser(Req q) {
        String err = applyProfile(q.user, q.o());
        if (err != null) return fail("400", err);
        return userAnswer("Your profile was updated.", q.user, q.user, q.sid);
    }

    private Map<String, Object> uploadPic(Req q) {
        String img = str(q.o(), "Base64ImageString");
        byte[] pic = decode(img);
        if (!isImage(pic)) return fail("400", "The picture could not be read.");
        q.user.picture = pic;
        q.user.pictureVersion++;
        return ok("Your profile picture was updated.", 1);
    }

    private Map<String, Object> userInfo(Req q) {
        State.User u = st.user(toInt(q.p.get("UserID")));
        if (u == null) return fail("404", "User not found.");
        return userAnswer("User information", u, q.user, q.user == u ? q.sid : "");
    }

    private Map<String, Object> subscribe(Req q) {
        String email = blank(q.p.get("Email")) && q.user != null ? q.user.email : q.p.get("Email");
        String status = q.p.get("Status");
        if (blank(email) || !email.contains("@")) return fail("400", "Please enter a valid e-mail address.");
        boolean on = "1".equals(status);
        if (!on && !"2".equals(status) && !"0".equals(status)) return fail("400", "Status must be 1 (subscribe) or 2 (unsubscribe).");
        String key = email.trim().toLowerCase(Locale.ROOT);
        State.User u = st.userByEmail(key);
        if (u != null) u.subscribed = on;
        else if (on) st.guestSubscribers.add(key);
        else st.guestSubscribers.remove(key);
        return ok(on ? "You are subscribed to the daily joke at " + email.trim() + "." : "You are unsubscribed from the daily joke.", null);
    }

    private Map<String, Object> notificationSettings(Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int type : q.user.notifications) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("NotificationType", type);
            m.put("DateCreated", State.fmt(q.user.created));
            m.put("UserID", q.user.id);
            m.put("isEmailSubscribed", q.user.subscribed ? 1 : 2);
            rows.add(m);
        }
        return ok("Notification settings", rows);
    }

    private Map<String, Object> saveNotificationSettings(Req q) {
        if (!q.body.isJsonArray()) return fail("400", "Expected a list of notification types.");
        List<Integer> types = new ArrayList<>();
        for (JsonElement e : q.body.getAsJsonArray()) {
            int t = e.getAsInt();
            if (t < 1 || t > 4) return fail("400", "Unknown notification type " + t + ".");
            if (!types.contains(t)) types.add(t);
        }
        Collections.sort(types);
        q.user.notifications = types;
        return ok("Your notification settings were saved.", null);
    }

    // ------------------------------------------------------------------ follows

    private Map<String, Object> followList(Req q, boolean followers) {
        State.User u = st.user(toInt(q.p.get("UserID")));
        if (u == null) return fail("404", "User not found.");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String f : st.follows) {
            String[] ab = f.split(">");
            String other = followers ? (ab[1].equals("" + u.id) ? ab[0] : null) : (ab[0].equals("" + u.id) ? ab[1] : null);
            State.User o = other == null ? null : st.user(Integer.parseInt(other));
            if (o != null) rows.add(st.userJson(o, q.user, ""));
        }
        return ok(rows.isEmpty() ? (followers ? "No followers yet." : "Not following anyone yet.") : (followers ? "Followers" : "Following"), rows);
    }

    private Map<String, Object> follow(Req q) {
        State.User u = st.user(toInt(q.p.get("UserID")));
        if (u == null) return fail("404", "User not found.");
        if (u.id == q.user.id) return fail("400", "You can't follow yourself.");
        String key = q.user.id + ">" + u.id;
        boolean now = !st.follows.remove(key) && st.follows.add(key);
        return ok(now ? "You are now following " + u.displayName + "." : "You unfollowed " + u.displayName + ".", st.followers(u.id));
    }

    // ------------------------------------------------------------------ lists of things

    private Map<String, Object> countries(Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Country c : st.s.countries) rows.add(row("CountryID", c.id, "CountryName", c.name));
        return ok("Countries", rows);
    }

    private Map<String, Object> categories(Req q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Category c : st.s.categories) {
            long n = st.s.jokes.stream().filter(j -> j.approved && j.categoryId == c.id).count();
            rows.add(row("CategoryID", c.id, "CategoryName", c.name, "TotalJokes", n));
        }
        return ok("Categories", rows);
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ------------------------------------------------------------------ jokes

    private Map<String, Object> allJokes(Req q) {
        JsonObject b = q.o();
        List<State.Joke> list = approved().stream()
                .filter(j -> inCategories(j, str(b, "CategoryID")) && matches(j, str(b, "SearchKeywords")))
                .sorted(flag(b, "IsAscending") ? NEWEST.reversed() : NEWEST).collect(Collectors.toList());
        return page(list, b, q.user, "No jokes found.", null);
    }

    /** Random order, kept per device while it pages on; page 1 shuffles again. */
    private Map<String, Object> randomJokes(Req q) {
        JsonObject b = q.o();
        List<Integer> order = st.randomOrders.get(q.device);
        if (order == null || num(b, "pageNumber") == null || num(b, "pageNumber") <= 1) {
            order = approved().stream().map(j -> j.id).collect(Collectors.toList());
            Collections.shuffle(order, random);
            st.randomOrders.put(q.device, order);
        }
        List<State.Joke> list = new ArrayList<>();
        for (int id : order) { State.Joke j = st.joke(id); if (j != null && j.approved) list.add(j); }
        return page(list, b, q.user, "No jokes found.", null);
    }

    /** Best jokes posted on or after "Date" (empty: of all time), most votes first. */
    private Map<String, Object> topJokes(Req q) {
        JsonObject b = q.o();
        LocalDateTime from = State.parseDate(str(b, "Date"));
        LocalDateTime since = from == null ? null : from.toLocalDate().atStartOfDay();
        List<State.Joke> list = approved().stream().filter(j -> since == null || !j.posted.isBefore(since))
                .sorted(byVotes()).collect(Collectors.toList());
        return page(list, b, q.user, "No jokes in this period yet.", null);
    }

    /** This week's jokes that can still win, ranked by votes; RewardTypeID is the place (top 10). */
    private Map<String, Object> leaderBoard(Req q) {
        List<State.Joke> list = st.s.jokes.stream().filter(st::eligible).sorted(byVotes()).collect(Collectors.toList());
        return page(list, q.o(), q.user, "No jokes on the leaderboard yet.", j -> {
            Map<String, Object> m = st.jokeJson(j, q.user);
            int place = list.indexOf(j) + 1;
            if (place <= 10) m.put("RewardTypeID", place);
            if (place <= st.s.prizes.size()) m.put("RewardAmount", st.s.prizes.get(place - 1));
            return m;
        });
    }

    /**
     * SortingRequestModel lists (Search, MyJokesSorting): UserID limits to one user's jokes (one's
     * own include those still pending), CategoryID, SearchKeywords, StartDate..EndDate, and
     * SortingType: newest/oldest (SortingOrder ASC or IsAscending), most comments, most votes,
     * winners only, eligible to win.
     */
    private Map<String, Object> sortedJokes(Req q) {
        JsonObject b = q.o();
        Integer uid = num(b, "UserID");
        boolean own = uid != null && q.user != null && q.user.id == uid;
        LocalDateTime from = State.parseDate(str(b, "StartDate")), end = State.parseDate(str(b, "EndDate"));
        LocalDateTime to = end == null ? null : end.toLocalTime().toSecondOfDay() == 0 ? end.plusDays(1) : end.plusSeconds(1);
        String type = blank(str(b, "SortingType")) ? "" : str(b, "SortingType").toLowerCase(Locale.ROOT);
        boolean asc = "ASC".equalsIgnoreCase(str(b, "SortingOrder")) || (blank(str(b, "SortingOrder")) && flag(b, "IsAscending"));
        List<State.Joke> list = st.s.jokes.stream()
                .filter(j -> (j.approved || own) && (uid == null || j.userId == uid))
                .filter(j -> inCategories(j, str(b, "CategoryID")) && matches(j, str(b, "SearchKeywords")))
                .filter(j -> (from == null || !j.posted.isBefore(from)) && (to == null || j.posted.isBefore(to)))
                .collect(Collectors.toList());
        if (type.contains("eligible")) {
            list.removeIf(j -> !st.eligible(j));
            list.sort(byVotes());
        } else if (type.contains("winner") || type.contains("won")) {
            list.removeIf(j -> st.winnerOf(j) == null);
            Comparator<State.Joke> c = Comparator.comparing((State.Joke j) -> st.winnerOf(j).drawOn);
            list.sort(("ASC".equalsIgnoreCase(str(b, "OrderBy")) ? c : c.reversed()).thenComparingInt(j -> st.winnerOf(j).place));
        } else if (type.contains("comment")) {
            list.sort(Comparator.comparingInt((State.Joke j) -> -st.commentCount(j.id)).thenComparing(NEWEST));
        } else if (type.contains("vote") || type.contains("like")) {
            list.sort(byVotes());
        } else {
            list.sort(asc ? NEWEST.reversed() : NEWEST);
        }
        String none = !blank(str(b, "SearchKeywords")) ? "No jokes found for \"" + str(b, "SearchKeywords").trim() + "\"." : "No jokes found.";
        return page(list, b, q.user, none, null);
    }

    private Map<String, Object> favJokes(Req q) {
        List<State.Joke> list = st.s.jokes.stream().filter(j -> j.favBy.contains(q.user.id) && (j.approved || j.userId == q.user.id))
                .sorted(NEWEST).collect(Collectors.toList());
        return page(list, q.o(), q.user, "You have no favourite jokes yet.", null);
    }

    /** WinnerJokeModel: draws by DrawOn (OrderBy or SortingOrder "ASC" for oldest first), then place. */
    private Map<String, Object> winners(Req q) {
        JsonObject b = q.o();
        LocalDateTime from = State.parseDate(str(b, "StartDate")), end = State.parseDate(str(b, "EndDate"));
        LocalDateTime to = end == null ? null : end.toLocalDate().plusDays(1).atStartOfDay();
        boolean asc = "ASC".equalsIgnoreCase(str(b, "OrderBy")) || "ASC".equalsIgnoreCase(str(b, "SortingOrder"));
        Comparator<State.Winner> c = Comparator.comparing((State.Winner w) -> w.drawOn);
        List<State.Winner> list = st.s.winners.stream()
                .filter(w -> st.joke(w.jokeId) != null && (from == null || !w.drawOn.isBefore(from.toLocalDate().atStartOfDay())) && (to == null || w.drawOn.isBefore(to)))
                .filter(w -> inCategories(st.joke(w.jokeId), str(b, "CategoryID")) && matches(st.joke(w.jokeId), str(b, "SearchKeywords")))
                .filter(w -> num(b, "UserID") == null || st.joke(w.jokeId).userId == num(b, "UserID"))
                .sorted((asc ? c : c.reversed()).thenComparingInt(w -> w.place)).collect(Collectors.toList());
        int size = num(b, "TotalRecords") == null || num(b, "TotalRecords") <= 0 ? PAGE : num(b, "TotalRecords");
        int pageNo = num(b, "pageNumber") == null ? 1 : Math.max(1, num(b, "pageNumber"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Winner w : list.subList(Math.min((pageNo - 1) * size, list.size()), Math.min(pageNo * size, list.size()))) {
            rows.add(row("JokeWinnerID", w.id, "DrawOn", State.fmt(w.drawOn), "CreatedOn", State.fmt(w.drawOn),
                    "ApprovedOn", State.fmt(w.drawOn.plusHours(10)), "RewardAmount", w.amount, "RewardTypeID", w.place,
                    "JokeDetails", st.jokeJson(st.joke(w.jokeId), q.user)));
        }
        return ok(rows.isEmpty() ? (pageNo > 1 ? "No more winners." : "No winners found.") : "Winners: " + list.size(), rows);
    }

    private Map<String, Object> getJoke(Req q) {
        State.Joke j = st.joke(num(q.o(), "jokeID"));
        if (j == null || !(j.approved || j.userId == q.user.id)) return fail("404", "This joke does not exist any more.");
        j.views++;
        return ok("Joke", st.jokeJson(j, q.user));
    }

    /** New joke (JokeID 0) or an edit of one's own (JokeID or JokeId set); both wait for approval. */
    private Map<String, Object> postJoke(Req q) {
        JsonObject b = q.o();
        Integer id = num(b, "JokeID");
        if (id == null || id == 0) id = toInt(b.has("JokeId") && !b.get("JokeId").isJsonNull() ? b.get("JokeId").getAsString() : null);
        String text = str(b, "Joke");
        Integer cat = num(b, "CategoryID");
        if (blank(text)) return fail("400", "Please write the joke.");
        if (cat == null || st.category(cat) == null) return fail("400", "Please choose a category.");
        State.Joke j;
        if (id != null && id > 0) {
            j = st.joke(id);
            if (j == null) return fail("404", "This joke does not exist any more.");
            if (j.userId != q.user.id) return fail("400", "You can only edit your own jokes.");
        } else {
            j = new State.Joke();
            j.id = State.nextId(st.s.jokes);
            j.userId = q.user.id;
            j.posted = State.now();
            st.s.jokes.add(j);
        }
        j.text = text.trim();
        j.title = blank(str(b, "Title")) ? "" : str(b, "Title").trim();
        j.keywords = blank(str(b, "SearchKeywords")) ? "" : str(b, "SearchKeywords").trim();
        j.categoryId = cat;
        j.approved = false;
        return ok(id != null && id > 0 ? "Your joke was updated and will appear once it is approved."
                : "Thanks! Your joke was submitted and will appear once it is approved.", j.id);
    }

    /** jokeLikeStatus 1 votes, 0 takes the vote back; JsonData is always there, as the app reads it on any status. */
    private Map<String, Object> like(Req q) {
        State.Joke j = jokeParam(q);
        if (j == null) return answer("404", "This joke does not exist any more.", likeData(false, 0));
        String msg;
        String status = "200";
        if (j.userId == q.user.id) { status = "400"; msg = "You can't vote for your own joke."; }
        else if ("0".equals(q.p.get("jokeLikeStatus"))) msg = j.likedBy.remove(q.user.id) ? "Your vote was taken back." : "You had not voted for this joke.";
        else msg = j.likedBy.add(q.user.id) ? "Thanks for your vote!" : "You have already voted for this joke.";
        return answer(status, msg, likeData(j.likedBy.contains(q.user.id), st.likes(j)));
    }

    private static Map<String, Object> likeData(boolean liked, int total) { return row("isLiked", liked, "totalLikes", total); }

    /** Toggles; JsonData is the new favourite count. */
    private Map<String, Object> favourite(Req q) {
        State.Joke j = jokeParam(q);
        if (j == null) return fail("404", "This joke does not exist any more.");
        if (j.userId == q.user.id) return answer("400", "You can't favourite your own joke.", st.favs(j));
        boolean now = !j.favBy.remove(q.user.id) && j.favBy.add(q.user.id);
        return ok(now ? "Added to your favourites." : "Removed from your favourites.", st.favs(j));
    }

    /** JsonData is the joke's new average rating. */
    private Map<String, Object> rate(Req q) {
        JsonObject b = q.o();
        State.Joke j = st.joke(num(b, "JokeID"));
        JsonElement r = get(b, "Rating");
        if (j == null) return fail("404", "This joke does not exist any more.");
        if (j.userId == q.user.id) return answer("400", "You can't rate your own joke.", st.rating(j));
        if (r == null || r.getAsDouble() < 1 || r.getAsDouble() > 5) return answer("400", "A rating is from 1 to 5 stars.", st.rating(j));
        j.ratedBy.put(q.user.id, r.getAsDouble());
        return ok("Thanks for rating this joke!", st.rating(j));
    }

    /** flagtype set: flags the joke with that reason; flagtype null: takes one's flag back. */
    private Map<String, Object> flag(Req q) {
        JsonObject b = q.o();
        State.Joke j = st.joke(num(b, "JokeID"));
        if (j == null) return fail("404", "This joke does not exist any more.");
        if (j.userId == q.user.id) return fail("400", "You can't flag your own joke.");
        Integer type = num(b, "flagtype");
        if (type == null) {
            return j.flaggedBy.remove(q.user.id) != null ? ok("Your flag was removed.", st.flags(j)) : fail("400", "You have not flagged this joke.");
        }
        if (type < 1 || type > 3) return fail("400", "Please choose why you flag this joke.");
        if (type == 3 && blank(str(b, "flagreason"))) return fail("400", "Please give a reason.");
        if (j.flaggedBy.containsKey(q.user.id)) return fail("400", "You have already flagged this joke.");
        j.flaggedBy.put(q.user.id, type + ": " + (str(b, "flagreason") == null ? "" : str(b, "flagreason")));
        return ok("Thanks, the joke was flagged for review.", st.flags(j));
    }

    // ------------------------------------------------------------------ comments

    /** CommentResponseModel: comments newest first, each with its replies oldest first. */
    private Map<String, Object> comments(Req q) {
        State.Joke j = st.joke(toInt(q.p.get("JokeID")));
        if (j == null) return fail("404", "This joke does not exist any more.");
        List<Map<String, Object>> rows = new ArrayList<>();
        List<State.Comment> top = st.s.comments.stream().filter(c -> c.jokeId == j.id && c.parentId == 0)
                .sorted(Comparator.comparing((State.Comment c) -> c.on).thenComparingInt(c -> c.id).reversed()).collect(Collectors.toList());
        for (State.Comment c : top) {
            Map<String, Object> m = st.commentJson(c);
            m.put("Replies", st.s.comments.stream().filter(r -> r.parentId == c.id)
                    .sorted(Comparator.comparing((State.Comment r) -> r.on).thenComparingInt(r -> r.id)).map(st::commentJson).collect(Collectors.toList()));
            rows.add(m);
        }
        return ok(rows.isEmpty() ? "No comments yet." : "Comments: " + st.commentCount(j.id), rows);
    }

    /** ParentID set: a reply (to the comment's thread). JsonData is the joke's new comment count. */
    private Map<String, Object> postComment(Req q) {
        JsonObject b = q.o();
        State.Joke j = st.joke(num(b, "JokeID"));
        String text = str(b, "Comment");
        if (j == null) return fail("404", "This joke does not exist any more.");
        if (blank(text)) return fail("400", "Please write a comment.");
        State.Comment c = new State.Comment();
        Integer parent = num(b, "ParentID");
        if (parent != null && parent > 0) {
            State.Comment p = st.comment(parent);
            if (p == null || p.jokeId != j.id) return fail("404", "The comment you reply to does not exist any more.");
            c.parentId = p.parentId == 0 ? p.id : p.parentId;
        }
        c.id = State.nextId(st.s.comments);
        c.jokeId = j.id;
        c.userId = q.user.id;
        c.text = text.trim();
        c.on = State.now();
        st.s.comments.add(c);
        return ok(c.parentId == 0 ? "Your comment was posted." : "Your reply was posted.", st.commentCount(j.id));
    }
}
